/*
 * Shows categories as pages in a ViewPager, with a MagicIndicator strip of category titles above
 * and a row of filter tabs for sales, price, sort, screen, store and distance. onCreate binds
 * views and registers for EventBus events. It then runs initView, which reads the intent extras
 * and creates the pager adapter, and initData, which either loads the category list over the
 * network or, for from_type 2, builds one page locally. setMagicAndViewPager gives that list to
 * both the adapter and the title navigator and picks the starting page by cid. Filter taps and
 * page changes both go through showDialog, which passes the last chosen filter type plus is_right
 * and is_fast to the fragment at index current; sticky events update those two values, the cart
 * badge and the sort label.
 */
package garneren.com.GongJiang.classfity.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.TimelyHomeBean;
import garneren.com.GongJiang.classfity.adapter.CategoryFragmentAdapter;
import garneren.com.GongJiang.classfity.bean.CategoryBean;
import garneren.com.GongJiang.classfity.fragment.CategoryFragment;
import garneren.com.GongJiang.classfity.util.CategoryHelper;
import garneren.com.R;
import garneren.com.Utils.AnimationUtils;
import garneren.com.Utils.DensityUtils;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.util.SpUtils;
import garneren.com.util.UIHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends AppCompatActivity {

    /**
     * Filter type keys. onClick stores one of them in types and passes it to showDialog, and
     * setScreenType switches on the same strings, so a new key needs a case in both places.
     */
    public static final String SALES = "sales";
    public static final String PRICE = "price";
    public static final String SORT = "sort";
    public static final String SCREEN = "screen";
    public static final String STORE = "store";
    public static final String DISTANCE = "distance";

    @BindView(R.id.tv_store)
    TextView tv_store;
    @BindView(R.id.img_store)
    ImageView img_store;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.img_price)
    ImageView img_price;

    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.img_sales)
    ImageView img_sales;

    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.img_screen)
    ImageView img_screen;

    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.img_sort)
    ImageView img_sort;

    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.img_distance)
    ImageView img_distance;

    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    /**
     * Starts as "0" and is passed as-is as the second argument of every showDialog call.
     */
    String timely_two_id = "0";
    /**
     * is_right and is_fast start as "0" and are replaced by the string data of events 54 and 53 in
     * receiveEvent; every later showDialog call, including the one made on a page change, sends
     * whatever values they hold at that moment.
     */
    String is_right = "0";
    String is_fast = "0";

    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;

    @BindView(R.id.back)
    RelativeLayout back;

    @BindView(R.id.magic_category)
    MagicIndicator mMagicCateGory;

    @BindView(R.id.vp_category)
    ViewPager mViewPager;

    @BindView(R.id.ll_dialog_price)
    FrameLayout mll_dialog_price;
    @BindView(R.id.ll_dialog_store)
    FrameLayout mll_dialog_store;
    @BindView(R.id.ll_dialog_distance)
    FrameLayout mll_dialog_distance;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.iv_sort)
    ImageView iv_sort;

    @BindView(R.id.iv_search)
    ImageView iv_search;

    private CategoryFragmentAdapter fragmentAdapter;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rl_title_bar;


    private CommonNavigator commonNavigator;
    /**
     * Assigned once per item while the categoryOne response is converted, so after that loop it
     * refers to the last converted entry.
     */
    public CategoryBean.DataBean categoryBean;
    public TimelyHomeBean timelyHomeBean;

    /**
     * category_id is sent as cid_two to the category list request and handed to the adapter; cid
     * is used only to pick the starting page by matching a category id. initView overwrites both
     * from intent extras, and getStringExtra returns null when an extra is absent.
     */
    private String category_id = "";
    private String cid = "";
    /**
     * Index of the page that filter taps go to. The title view listeners, the pager's
     * onPageSelected and the cid lookup in setMagicAndViewPager update it.
     */
    private int current = 0;
    /**
     * 1 builds the title navigator and loads categories over the network; 2 hides the indicator
     * and shows one local page. initView reads it from the from_type extra with 1 as default, and
     * any other value leaves the pager without data and commonNavigator null.
     */
    public int fromType=1;
    private int index = 0;
    /**
     * Last filter type chosen in onClick, replayed by onPageSelected on each newly shown page;
     * starts as SALES.
     */
    private String types = SALES;
    /**
     * Touch points of the current gesture in pixels, as MotionEvent.getX and getY return them: x1
     * and y1 are taken at ACTION_DOWN, x2 and y2 at each ACTION_MOVE.
     */
    private float x1 = 0;
    private float y1 = 0;
    private float x2 = 0;
    private float y2 = 0;
    /**
     * Vertical travel in pixels that a move must exceed before the indicator is hidden or shown.
     */
    private int pick_distance = 50;
    /**
     * True while the indicator is shown; it keeps dispatchTouchEvent from starting the same
     * animation again on every further move event of a swipe.
     */
    private boolean pickIsShow = true;
    /**
     * Value of the timely_delivery extra, passed through to the adapter with every setData call.
     */
    private String timely_delivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_category_layout);
        // Dark status bar icons; initBar then moves the title bar down by the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        // Registered after ButterKnife binds views, so a sticky event delivered during
        // registration finds tv_cart_num and tv_sort already bound.
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        // initView must run before initData: it sets fromType and creates fragmentAdapter and
        // commonNavigator, which initData and the network callback use.
        initBar();
        initView();
        initData();
    }

    private void initBar() {
        rl_title_bar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) rl_title_bar.getLayoutParams();
        // Written into the existing params object, so the title bar starts below the status bar
        // instead of under it.
        rllp.topMargin = statusBarHeight;
    }

    /**
     * Sees every touch before any child view does and always passes it on through super, so the
     * swipe check never consumes a touch. Example: down at y=400 and a move to y=340 give y1-y2=60
     * > 50, so a shown indicator slides out and pickIsShow becomes false; a later move to y=460 in
     * the same gesture gives y2-y1=60 and slides it back, because y1 stays fixed at the down
     * point.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // vertical swipes hide or show the category indicator
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                y1 = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                y2 = ev.getY();
                if (y1 - y2 > pick_distance) {
                    if (pickIsShow) {
                        // Both animators use the same 68dp distance converted to pixels, so hiding
                        // and showing move the strip by the same amount.
                        AnimationUtils.invisibleAnimator(mMagicCateGory, DensityUtils.dp2px(68));
                        pickIsShow = !pickIsShow;
                    }
                } else if (y2 - y1 > pick_distance) {
                    if (!pickIsShow) {
                        AnimationUtils.visibleAnimator(mMagicCateGory, DensityUtils.dp2px(68));
                        pickIsShow = !pickIsShow;
                    }
                } else if (x1 - x2 > pick_distance) {
                } else if (x2 - x1 > pick_distance) {
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void initView() {
        // A missing from_type extra keeps the field's current value of 1.
        fromType=getIntent().getIntExtra("from_type",fromType) ;
        category_id = getIntent().getStringExtra("category_id");
        cid = getIntent().getStringExtra("cid");
        String circle_name = getIntent().getStringExtra("title");
        timely_delivery = getIntent().getStringExtra("timely_delivery");

        // type comes from shared preferences, not from the intent; the value 1 switches the filter
        // row to the distance layout below.
        int type = SpUtils.getInt("type", 0);
        tv_title.setText(circle_name);

        // Created before any data exists; initData or the network callback fills it later through
        // setData.
        fragmentAdapter = new CategoryFragmentAdapter(getSupportFragmentManager(), category_id, circle_name);
        mViewPager.setAdapter(fragmentAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A new page gets the last chosen filter type again. current is set to the new
            // position first, so the filter reaches the page now shown.
            @Override
            public void onPageSelected(int position) {
                current = position;
                showDialog(types,timely_two_id,is_right,is_fast);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // commonNavigator exists only for fromType 1. setMagicAndViewPager dereferences it and is
        // reached only through getFisrtTypeData, which initData calls just for fromType 1.
        if (fromType == 1) {
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setFollowTouch(true);
        } else if (fromType == 2) {
            mMagicCateGory.setVisibility(View.GONE);
        }
        // type 1 hides the store and price tabs and the sort arrow and shows the distance tab; any
        // other type leaves the row as laid out and writes 3 to the cateshop preference.
        if (type == 1) {
            mll_dialog_store.setVisibility(View.GONE);
            mll_dialog_price.setVisibility(View.GONE);
            mll_dialog_distance.setVisibility(View.VISIBLE);
            iv_sort.setVisibility(View.GONE);
        } else {
            SpUtils.setInt("cateshop", 3);
        }

        // The sort tab starts in its highlighted look: red text, yellow arrow and its marker
        // visible.
        tv_sort.setTextColor(getResources().getColor(R.color.color_FB370E));
        iv_sort.setImageResource(R.mipmap.icon_allow_down_yellow);
        img_sort.setVisibility(View.VISIBLE);

    }

    protected void initData() {
        // With fromType 1 the pager has no pages until the network response arrives.
        if (fromType == 1) {
            getFisrtTypeData();
        } else if (fromType == 2) {
            // One bean with id 1 and an empty name and image gives the adapter exactly one page;
            // no navigator is built, since initView hid the indicator for this case.
            List<CategoryBean.DataBean> dataBeans = new ArrayList<>();
            CategoryBean.DataBean dataBean0=new CategoryBean.DataBean(1,"","");
            dataBeans.add(dataBean0);
            fragmentAdapter.setData(dataBeans, getIntent().getStringExtra("fast_timely"), timely_delivery, fromType);
        }

        // The cart area opens the shopping cart screen, and back takes the same path as the system
        // back key.
        rl_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showShopCartActivity(CategoryActivity.this);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Chooses the request by the fast_timely extra. When it is absent or empty, the categories for
     * category_id are loaded from categoryList; otherwise the categoryOne list is requested with
     * is_index "0" and each item is converted into a CategoryBean.DataBean. Both branches end in
     * setMagicAndViewPager when a response is parsed.
     */
    public void getFisrtTypeData() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("fast_timely"))) {
            Map<String, String> params = new HashMap<>();
            params.put("cid_two", category_id);
            OkgoRequest.OkgoPostWay(CategoryActivity.this, Contacts.categoryList, params, new OkgoCallback() {
                @Override
                public void onSuccess(String data, String message) {
                    Gson gson = new Gson();
                    // data is the body handed over by OkgoCallback; if getData() yields null, the
                    // navigator count and the cid loop in setMagicAndViewPager both treat it as an
                    // empty list.
                    final CategoryBean bean = gson.fromJson(data, CategoryBean.class);
                    setMagicAndViewPager(bean.getData());
                }
            }, 3);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("is_index", "0");
            OkgoRequest.OkgoPostWay(CategoryActivity.this, Contacts.categoryOne, params, new OkgoCallback() {
                @Override
                public void onSuccess(String data, String message) {

                    Gson gson = new Gson();
                    timelyHomeBean = gson.fromJson(data, TimelyHomeBean.class);
                    List<CategoryBean.DataBean> beans = new ArrayList<>();
                    // Only the id, name and list_img of each item are carried over into the beans
                    // that drive the pages and titles.
                    for (int i = 0; i < timelyHomeBean.getData().size(); i++) {
                        // a new bean per item, so every entry is its own object
                        categoryBean = new CategoryBean.DataBean(timelyHomeBean.getData().get(i).getId(), timelyHomeBean.getData().get(i).getName(), timelyHomeBean.getData().get(i).getList_img());
                        beans.add(categoryBean);
                    }

                    setMagicAndViewPager(beans);
                }
            }, 3);
        }

    }

    /**
     * Needs commonNavigator, so it must only run for fromType 1 after initView. The list goes to
     * the adapter first, then the navigator adapter is set, the navigator attached and bound to
     * the pager, and only then is the starting page chosen, so the title strip is already bound
     * when setCurrentItem runs and follows it.
     */
    public void setMagicAndViewPager(List<CategoryBean.DataBean> categoryList) {
        fragmentAdapter.setData(categoryList, getIntent().getStringExtra("fast_timely"), timely_delivery, fromType);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null and empty lists both give 0 titles.
                return categoryList == null ? 0 : categoryList.size() <= 0 ? 0 : categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each index gets a new title view from category_magic_layout holding the category
                // image and name; the three views looked up here are captured by the listeners
                // below.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(CategoryActivity.this);
                commonPagerTitleView.setContentView(R.layout.category_magic_layout);
                final ImageView iv_avatar = (ImageView) commonPagerTitleView.findViewById(R.id.iv_avatar);
                final TextView tv_title = (TextView) commonPagerTitleView.findViewById(R.id.tv_title);
                final RelativeLayout mrl_avatar = (RelativeLayout) commonPagerTitleView.findViewById(R.id.rl_avatar);
                CategoryBean.DataBean dataBean = categoryList.get(index);
                // A null entry still gets a title view, only without image or name.
                if (dataBean != null) {
                    Glide.with(CategoryActivity.this).load(dataBean.getCate_img()).into(iv_avatar);
                    tv_title.setText(dataBean.getName());
                }
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        SpUtils.setString("categoty_id", String.valueOf(categoryList.get(index).getId()));
                        current = index;
                        mrl_avatar.setBackgroundResource(R.drawable.category_magic_circle_orange);
                        tv_title.setTextColor(Color.parseColor("#F87817"));
                        tv_title.setTextColor(Color.parseColor("#FB370E"));
                       if (TextUtils.isEmpty(getIntent().getStringExtra("fast_timely"))) {
                        }
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Restores the grey circle and black text when the pager moves away from
                        // this title.
                        mrl_avatar.setBackgroundResource(R.drawable.category_magic_circle_grey);
                        tv_title.setTextColor(getResources().getColor(R.color.black));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting current before setCurrentItem means a filter tap right after
                        // this click goes to the clicked page even before the pager reports the
                        // change.
                        current = index;
                        mViewPager.setCurrentItem(index);
                        if (TextUtils.isEmpty(getIntent().getStringExtra("fast_timely"))) {
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles; the selected title's background and text
                // color alone mark the current page.
                return null;
            }
        });
        mMagicCateGory.setNavigator(commonNavigator);
        // Ties pager scrolling and selection to the title strip, which in turn calls the
        // onSelected and onDeselected listeners above.
        ViewPagerHelper.bind(mMagicCateGory, mViewPager);

        if (categoryList != null) {
            if (categoryList.size() > 0) {
                // select the page whose id matches cid
                for (int i = 0; i < categoryList.size(); i++) {
                    // Ids are compared as strings, so a null cid matches nothing, and if several
                    // ids match, the last one wins. Example: ids 5, 8, 12 with cid "8" set current
                    // to 1 and open the second page. With no match, current keeps its earlier
                    // value, 0 on first load.
                    if (String.valueOf(categoryList.get(i).getId()).equals(cid)) {
                        current = i;
                    }
                }
                mViewPager.setCurrentItem(current);
            }
        }
    }


    /**
     * One handler for all six filter tabs. It records the choice in types so a page change repeats
     * it, writes shopCategory to preferences (1 for store; 0 for sales, price, sort and distance;
     * untouched for screen) and sends the choice to the page at index current.
     */
    @OnClick({R.id.ll_dialog_sales, R.id.ll_dialog_price, R.id.ll_dialog_screen, R.id.ll_dialog_sort, R.id.ll_dialog_store,R.id.ll_dialog_distance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_sales:
                types = SALES;
                SpUtils.setInt("shopCategory", 0);
                showDialog(SALES,timely_two_id,is_right,is_fast);
                break;
            case R.id.ll_dialog_distance:
                types = DISTANCE;
                SpUtils.setInt("shopCategory", 0);
                showDialog(DISTANCE,timely_two_id,is_right,is_fast);
                break;
            case R.id.ll_dialog_price:
                types = PRICE;
                SpUtils.setInt("shopCategory", 0);
                showDialog(PRICE,timely_two_id,is_right,is_fast);
                break;
            case R.id.ll_dialog_screen:
                types = SCREEN;
                showDialog(SCREEN,timely_two_id,is_right,is_fast);
                break;
            case R.id.ll_dialog_sort:
                types = SORT;
                SpUtils.setInt("shopCategory", 0);
                showDialog(SORT,timely_two_id,is_right,is_fast);
                break;
            case R.id.ll_dialog_store:
                types = STORE;
                SpUtils.setInt("shopCategory", 1);
                showDialog(STORE,timely_two_id,is_right,is_fast);
                break;
        }
    }

    /**
     * Forwards a filter to the fragment at index current. A null or empty type does nothing, and
     * when the adapter returns no fragment for that index the call is dropped.
     */
    public void showDialog(String type,String timely_two_id, String is_right, String is_fast) {
        if (TextUtils.isEmpty(type))return;
        CategoryFragment categoryFragment = (CategoryFragment) fragmentAdapter.getFragment(current);
        if (categoryFragment != null) {
            categoryFragment.showDialog(type,timely_two_id,is_right,is_fast);
        }
    }

    /**
     * Updates only the filter row. With isClear false, type becomes the active tab (red text, its
     * marker visible) and other tabs are greyed; with isClear true, only that tab is greyed. type
     * must not be null, because a switch on a null String throws NullPointerException; an unknown
     * value changes nothing.
     */
    public void setScreenType(String type, boolean isClear, String positions) {
        switch (type) {
            // SALES and SORT reset every other tab, the distance tab included.
            case SALES:
                if (!isClear) {
                    tv_sales.setTextColor(getResources().getColor(R.color.color_FB370E));
                    img_sales.setVisibility(View.VISIBLE);

                    tv_price.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_price.setImageResource(R.mipmap.ic_upanddown);
                    img_price.setVisibility(View.GONE);

                    tv_store.setTextColor(getResources().getColor(R.color.color_666666));
                    img_store.setVisibility(View.GONE);

                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);

                    tv_distance.setTextColor(getResources().getColor(R.color.color_666666));
                    img_distance.setVisibility(View.GONE);

                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);
                } else {
                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);
                }
                break;
            // PRICE, SCREEN and STORE leave the distance widgets as they are.
            case PRICE:
                if (!isClear) {
                    tv_price.setTextColor(getResources().getColor(R.color.color_FB370E));
                    iv_price.setImageResource(R.mipmap.icon_allow_down_yellow);
                    tv_store.setTextColor(getResources().getColor(R.color.color_666666));
                    img_store.setVisibility(View.GONE);

                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);

                    // positions matters only here: "0" shows the price marker with the ascending
                    // arrow, "1" sets the yellow arrow again, and any other value leaves img_price
                    // as it was.
                    if ("0".equals(positions) && !isClear) {
                        img_price.setVisibility(View.VISIBLE);
                        iv_price.setImageResource(R.mipmap.icon_allow_down_ascending);
                    } else if ("1".equals(positions) && !isClear) {
                        iv_price.setImageResource(R.mipmap.icon_allow_down_yellow);
                    }

                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);

                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);

                } else {
                    tv_price.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_price.setImageResource(R.mipmap.ic_upanddown);
                    img_price.setVisibility(View.GONE);
                }
                break;
            case SCREEN:
                if (!isClear) {
                    tv_screen.setTextColor(getResources().getColor(R.color.color_FB370E));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan_red);
                    img_screen.setVisibility(View.VISIBLE);

                    tv_price.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_price.setImageResource(R.mipmap.ic_upanddown);
                    img_price.setVisibility(View.GONE);

                    tv_store.setTextColor(getResources().getColor(R.color.color_666666));
                    img_store.setVisibility(View.GONE);

                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);

                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);
                } else {
                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);
                }
                break;
            case SORT:
                if (!isClear) {
                    tv_sort.setTextColor(getResources().getColor(R.color.color_FB370E));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_yellow);
                    img_sort.setVisibility(View.VISIBLE);

                    tv_store.setTextColor(getResources().getColor(R.color.color_666666));
                    img_store.setVisibility(View.GONE);

                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);

                    tv_price.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_price.setImageResource(R.mipmap.ic_upanddown);
                    img_price.setVisibility(View.GONE);

                    tv_distance.setTextColor(getResources().getColor(R.color.color_666666));
                    img_distance.setVisibility(View.GONE);

                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);
                } else {
                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);
                }
                break;
            case STORE:
                if (!isClear) {
                    tv_store.setTextColor(getResources().getColor(R.color.color_FB370E));
                    img_store.setVisibility(View.VISIBLE);
                    tv_price.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_price.setImageResource(R.mipmap.ic_upanddown);
                    img_price.setVisibility(View.GONE);

                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);

                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);

                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);
                } else {
                    tv_store.setTextColor(getResources().getColor(R.color.color_666666));
                    img_store.setVisibility(View.GONE);
                }
                break;

            // DISTANCE leaves the price and store widgets as they are.
            case DISTANCE:
                if (!isClear) {
                    tv_distance.setTextColor(getResources().getColor(R.color.color_FB370E));
                    img_distance.setVisibility(View.VISIBLE);

                    tv_sort.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_sort.setImageResource(R.mipmap.icon_allow_down_grey);
                    img_sort.setVisibility(View.GONE);

                    tv_sales.setTextColor(getResources().getColor(R.color.color_666666));
                    img_sales.setVisibility(View.GONE);

                    tv_screen.setTextColor(getResources().getColor(R.color.color_666666));
                    iv_screen.setImageResource(R.mipmap.ic_shuaixuan);
                    img_screen.setVisibility(View.GONE);

                } else {
                    tv_distance.setTextColor(getResources().getColor(R.color.color_666666));
                    img_distance.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, sort_type and shopCategory go back to 0,
        // which also drops a store choice recorded by onClick.
        SpUtils.setString("sort_type", "0");
        SpUtils.setInt("shopCategory", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the distance preference and calls CategoryHelper's onDestory before
        // unregistering; the unregister matches the register call in onCreate.
        SpUtils.setString("distance", "0");
        CategoryHelper.getInstance().onDestory();
        EventBusUtil.unregister(this);


    }

    /**
     * sticky = true delivers the last sticky MessageEvent during registration in onCreate, and the
     * method also receives ordinary posts afterwards, always on the main thread, so the views can
     * be changed directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(EventBusUtil.MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    private void receiveEvent(EventBusUtil.MessageEvent event) {
        // Dispatches on the event code. Each data cast assumes the type its case expects and
        // throws ClassCastException otherwise; codes not listed here are ignored.
        switch (event.getCode()) {
            case 43:
                // Unboxing a null data value throws here. A count of 3 shows "3" on the badge; 0
                // or less hides the badge.
                int current_count = (Integer) event.getData();
                if (current_count > 0) {
                    tv_cart_num.setText(String.valueOf(current_count));
                    tv_cart_num.setVisibility(View.VISIBLE);
                } else {
                    tv_cart_num.setVisibility(View.GONE);
                }
                break;
            case 52:
                // Replaces only the sort tab's label text; its colors and arrow stay under
                // setScreenType's control.
                String sort_name = (String) event.getData();
                tv_sort.setText(sort_name);
                break;
            case 53:
                // 53 and 54 only store their values; these take effect on the next showDialog call
                // from a filter tap or a page change.
                is_fast = (String) event.getData();
                break;
            case 54:
                is_right = (String) event.getData();
                break;
        }
    }

}
