/*
 * Shows a list of ArtisanOrderModel items as pages of GridViews inside a ViewPager, with a row of
 * indicator dots beneath. Construction inflates the layout. initArtisan then splits the list into
 * at most three pages and gives each page its own adapter over the full list. It also hooks
 * per-item map, chat and phone actions, plus tap and long-press forwarding. Tap handlers turn a
 * page-local position into a list index using curIndex and pageSize, and the pager listeners added
 * by setOvalLayout keep curIndex current. The setters return this so calls can be chained.
 */
package garneren.com.GongJiang.Gson;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.GridViewPagerArtisanAdapter;
import garneren.com.GongJiang.Interface.GridItemClickListener;
import garneren.com.GongJiang.Interface.GridItemLongClickListener;
import garneren.com.GongJiang.test.Common;
import garneren.com.GouMaiFuWu.View.ViewPagerAdapter;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.utils;

public class GridViewPagerArtisan extends RelativeLayout {

    /**
     * Used for inflating, for the bottom menu and for dialling; those paths cast it to
     * AppCompatActivity and Activity, so it must be an activity of that kind.
     */
    private Context mContext;
    /**
     * Set by initArtisan and kept by reference; every item handler reads it with mData.get when
     * tapped, so the list must still hold the tapped index then.
     */
    private List<ArtisanOrderModel> mData;
    /**
     * 底部小圆点的父布局
     **/
    private LinearLayout mLlDot;
    /**控件是否包含指定layout*/
    private boolean hasCustomOval=false;
    private List<GridView> mPagerList;
    /**
     * Number of pages, ceil(size / pageSize) capped at 3; it also sets how many dots
     * setOvalLayout() builds.
     */
    private int pageCount;

    private GridItemClickListener gridItemClickListener;
    private GridItemLongClickListener gridItemLongClickListener;
    private LayoutInflater inflater;
    /**
     * 一页中最多显示多少条
     */
    private int pageSize = 8;
    /**
     * 当前页的下标,即位于第几页
     **/
    private int curIndex = 0;

    /**
     * All three constructors run initView, so the layout is inflated whether the view is made in
     * code or from XML.
     */
    public GridViewPagerArtisan(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public GridViewPagerArtisan(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public GridViewPagerArtisan(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout as a child of this view; R.id.viewpager and
     * R.id.ll_dot must exist in it, or later calls on mPager and mLlDot fail.
     */
    private void initView() {
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_jishi_viewpager, this);
        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) view.findViewById(R.id.ll_dot);
    }

    /**
     * Needs a non-null list, since mData.size() is read at once; each call rebuilds every page and
     * returns this.
     */
    public GridViewPagerArtisan initArtisan(List<ArtisanOrderModel> data) {
        mData = data;
        // For example, 17 items with pageSize 8 give ceil(2.125) = 3 pages; an empty list gives 0
        // pages and no grids.
        pageCount = (int) Math.ceil(mData.size() * 1.0 / pageSize);
        if(pageCount>3){
            // 30 items at pageSize 8 give ceil(3.75) = 4, which is cut to 3 grids here.
            pageCount= 3;
        }
        mPagerList = new ArrayList<GridView>();
        for (int i = 0; i < pageCount; i++) {

            // Inflated against mPager for its layout params but not attached here, only collected
            // in mPagerList.
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_artisan, mPager, false);
            // Each page gets its own adapter built from the whole list plus its page index i and
            // the current pageSize.
            GridViewPagerArtisanAdapter gridViewAdapter = new GridViewPagerArtisanAdapter(mContext, mData, i, pageSize);
            gridView.setAdapter(gridViewAdapter);
            mPagerList.add(gridView);
            // The map, chat and phone handlers index mData directly with the position the adapter
            // reports, so that position must be a list index, not a page-local one.
            gridViewAdapter.setOnMapClickListener(new GridViewPagerArtisanAdapter.OnMapClickListener() {
                @Override
                public void onMapClick(final int position) {
                    DialogSettings.type = 2;
                    List<String> menuList = new ArrayList<>();
                    // Only map apps that Common.isAvilible finds installed get an entry, so the
                    // menu can be empty.
                    if (Common.isAvilible(mContext, "com.baidu.BaiduMap"))
                        menuList.add("百度地图");
                    if (Common.isAvilible(mContext, "com.autonavi.minimap"))
                        menuList.add("高德地图");
                    if (Common.isAvilible(mContext, "com.tencent.map"))
                        menuList.add("腾讯地图");
                    // The cast requires mContext to be an AppCompatActivity.
                    BottomMenu.show((AppCompatActivity) mContext, menuList, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String s, int i1) {
                            // The choice is matched by label text, so these strings must stay
                            // identical to the ones added to menuList above.
                            if (s.equals("高德地图")) {
                                utils.openGaodeMap(mContext, mData.get(position).getAddress_detail(), mData.get(position).getLat(), mData.get(position).getLon());
                            } else if(s.equals("百度地图")) {
                                utils.openBaiduMap(mContext, mData.get(position).getAddress_detail(), mData.get(position).getLat(), mData.get(position).getLon());
                            } else if(s.equals("腾讯地图")) {
                                utils.openTencentMap(mContext, mData.get(position).getAddress_detail(),mData.get(position).getLat(), mData.get(position).getLon());
                            }
                        }
                    }, true).setTitle("请选择您要导航使用的地图");
                }
            });

            gridViewAdapter.setOnWeChatClickListener(new GridViewPagerArtisanAdapter.OnWeChatClickListener() {
                @Override
                public void OnWeChatClick(int position) {
                    // Opens a peer-to-peer session with the item's yunxin_accid through
                    // SessionHelper.
                    SessionHelper.startP2PSession(mContext,mData.get(position).getYunxin_accid());
                }
            });

            gridViewAdapter.setOnPhoneClickListener(new GridViewPagerArtisanAdapter.OnPhoneClickListener() {
                @Override
                public void OnPhoneClick(int position) {
                    // The number is not taken from the item; the order id is posted to
                    // Contacts.phone_number and the reply supplies it.
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id", String.valueOf(mData.get(position).getId()));
                    OkgoRequest.OkgoPostWay(mContext, Contacts.phone_number, map, new OkgoCallback() {
                        @Override
                        public void onSuccess(String s, String msg) {
                            // The reply body s is parsed into PhoneGson and its data.mobile is
                            // dialled; the (Activity) cast needs mContext to be an Activity.
                            PhoneGson phoneGson = new Gson().fromJson(s, PhoneGson.class);
                            utils.call(phoneGson.getData().getMobile(), (Activity) mContext);
                        }
                    }, 2);
                }
            });

            // Taps reach the caller through gridItemClickListener; position arrives relative to
            // this page's grid.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (gridItemClickListener == null) {
                        return;
                    }
                    //得到整个viewpage中当前选中item的全局下标
                    position = position + curIndex * pageSize;
                    // The first argument is the page. For example, tap 2 on page 1 with size 8
                    // gives (1, 10).
                    gridItemClickListener.click(curIndex, position, mData.get(position).getTitle());
                }
            });

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                    if (gridItemLongClickListener == null) {
                        // Returning false leaves the long press unconsumed when no listener is
                        // set.
                        return false;
                    }
                    // curIndex is only updated by the pager listener installed in either setOvalLayout,
                    // so without it every page computes indices as if it were page 0.
                    position = position+curIndex*pageSize;
                    // Unlike a tap, the first argument here is the position within the page:
                    // tapping 2 on page 1 with size 8 gives (2, 10).
                    gridItemLongClickListener.click(position-curIndex*pageSize, position, mData.get(position).getTitle());
                    return true;
                }
            });

        }

        mPager.setAdapter(new ViewPagerAdapter<GridView>(mPagerList) );
        return this;
    }

    /**
     * 自定义
     * @param layout
     * @param onPageChangeListener 监听Pager变化
     */
    public void setOvalLayout(View layout, ViewPager.OnPageChangeListener onPageChangeListener) {
        // Replaces the default dots with a caller-supplied view; the caller's listener drives that
        // view, while curIndex is still tracked here.
        hasCustomOval=true;
        mLlDot.removeAllViews();
        mLlDot.addView(layout);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curIndex = position;
            }
        });
        mPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 设置底部小点
     *
     */
    public void setOvalLayout() {
        // Builds one dot per page. It must run after initArtisan, because pageCount is set there;
        // with zero pages no dot is selected.
        mLlDot.removeAllViews();
        // Clearing mLlDot first keeps repeated calls from stacking extra dots.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        if (pageCount > 0) {
            mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        }
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Moving from page 0 to page 2 resets dot 0, highlights dot 2 and sets curIndex to 2;
            // curIndex must still name the old page while the dots change, so it is updated last.
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                mLlDot.getChildAt(position)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            // Only page selection drives the dots; scroll progress and state changes are ignored.
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Handlers read this field when tapped, so it can be set before or after initArtisan.
     */
    public GridViewPagerArtisan setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    public GridViewPagerArtisan setGridItemLongClickListener(GridItemLongClickListener gridItemLongClickListener) {
        this.gridItemLongClickListener = gridItemLongClickListener;
        return this;
    }

    /**
     * Returns the list itself, or null before initArtisan has run.
     */
    public List<GridView> getmPagerList() {
        return mPagerList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Only grids built by a later initArtisan use the new size, while the tap handlers read
     * pageSize when tapped, so set it before initArtisan.
     */
    public GridViewPagerArtisan setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Zero-based index of the page last reported as selected.
     */
    public int getCurIndex() {
        return curIndex;
    }

    private ViewPager mPager;
}
