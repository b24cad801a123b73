/*
 * Shows a searchable, filterable list of craftsmen that is loaded from a server one page at a
 * time. A drop-down menu has four tabs: a category grid, an area and distance picker, a sort
 * order, and a deposit switch with a reset. Each tab's handler stores its choice in activity
 * fields, clears the search box, closes the menu and calls autoRefresh. That leads to onRefresh,
 * which sets page to 1 and calls RequestData(1) to rebuild the list, while onLoadMore raises page
 * and calls RequestData(2) to append. RequestData reads every filter field and the search text
 * when it runs, so those fields are the state the menus share with the request.
 */
package garneren.com.GongJiang.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.GJLBAdapter;
import garneren.com.GongJiang.Adapter.GirdDropDownAdapter;
import garneren.com.GongJiang.Adapter.ListDropDownAdapter;
import garneren.com.GongJiang.Adapter.MenuLeftAdapter;
import garneren.com.GongJiang.Adapter.MenuRightAdapter;
import garneren.com.GongJiang.Gson.AreaAnnexBean;
import garneren.com.GongJiang.Gson.BxsFenLeiGson;
import garneren.com.GongJiang.Gson.FenLeiAnnexBean;
import garneren.com.GongJiang.Gson.GJLBGson;
import garneren.com.GongJiang.Gson.GjlbArea;
import garneren.com.GongJiang.plot.ShaiXuanDialog.DropDownMenu;
import garneren.com.GongJiang.view.SwitchButton;
import garneren.com.R;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;

/**
 * Serves as the back button's click listener and as the refresh layout's refresh and load-more
 * listener.
 */
public class GJLB2Activity extends AppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edtext)
    EditText edtext;
    @BindView(R.id.fanback)
    ImageView fanback;

    /**
     * Display items for the category grid, kept index-aligned with list_gridview_id so that a grid
     * position maps to a category id.
     */
    private List<FenLeiAnnexBean> annexBeanList = new ArrayList<>();
    private GirdDropDownAdapter adapter;
    private RecyclerView recyclerView, recyclerView_left, recyclerView_right;
    private int[] list_image = {R.mipmap.newblacksearch};
    /**
     * Parameters shared by the category and area requests; the area requests overwrite its adcode
     * entry each time.
     */
    private Map<String, String> map = new HashMap<>();
    private BxsFenLeiGson bxsFenLeiGson;
    /**
     * Tab titles in the same order as popupViews; the reset button restores all of them.
     */
    private String headers[] = {"全部分类", "附近", "智能分类", "筛选"};
    private List<View> popupViews = new ArrayList<>();
    private View contentView;
    /**
     * Index i matches the branch in the sort click handler that sets order and sort_type for that
     * label.
     */
    private String[] intelligent_sorting = new String[]{"智能排序", "离我最近", "好评优先", "接单量优先",};
    private SwitchButton switch_button;
    private SmartRefreshLayout refreshLayout;
    private GjlbArea area_Street;
    private List<AreaAnnexBean> list = new ArrayList<>();
    /**
     * Fixed right-column options shown while the left entry at position 0 is selected; the
     * right-item handler turns index 0 into an empty distance, index 1 into 2km and the rest into
     * their own label.
     */
    private String[] custom_street = new String[]{"全城", "附近", "1km", "3km", "5km", "10km",};
    /**
     * Right-column data for the fixed distance options, rebuilt from custom_street whenever the
     * left entry at position 0 is picked.
     */
    private List<GjlbArea.DataBean> dataBeans_list = new ArrayList<>();
    private MenuRightAdapter menuRightAdapter;
    private GJLBAdapter gjlbAdapter;
    private GJLBGson gjlbGson;
    /**
     * Reset to 1 by each refresh, raised by onLoadMore and lowered again if that load fails.
     */
    private int page = 1;//page：页数
    /**
     * Parameters for the craftsman list; RequestData writes every key on each call, so no value
     * from an earlier query is left behind.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Category ids in grid order, filled in the same loop as annexBeanList.
     */
    private List<Integer> list_gridview_id = new ArrayList<>();
    //lon：经度
    //lat：纬度
    //cid：分类id整数类型，默认0
    //order：排序方式
    //根据附近来排序值为location
    //根据好评来排序值为good_comment_rate
    //根据接单量来排序值为order_num
    //默认为空
    //sort_type：asc为升序，desc为降序

    private int gridview_id = 0;
    /**
     * 4 while the filter switch is on, 0 while it is off; sent as earnest_money_status.
     */
    private int earnest_money_status = 0;
    private String order = "";//默认为空
    private String sort_type = "";
    private String street_name = "";

    /**
     * area_code and street_name are set together when a street is picked and cleared together when
     * a fixed distance is picked, so a query carries either a street filter or a distance, not
     * both.
     */
    private String area_code = "";
    private String distance = "";//为空代表全城，附近对应2km

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gjlb2);
        // Binding has to happen before initData and sousuo, because both use the injected views.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        fanback.setOnClickListener(this);
        initData();
        sousuo();
    }

    /**
     * Builds the four menu panels in header order, starts the category and district requests, and
     * wires each panel's selection handler to the shared filter fields.
     */
    private void initData() {
        //分类列表
        OkgoRequest.OkgoPostWay(this, Contacts.bxsFenleiurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // Fills the list object that the grid adapter created below also holds, so the
                // grid shows the same items.
                bxsFenLeiGson = new Gson().fromJson(data, BxsFenLeiGson.class);
                for (int i = 0; i < bxsFenLeiGson.getData().size(); i++) {
                    FenLeiAnnexBean svideo = new FenLeiAnnexBean();
                    svideo.setTexts(bxsFenLeiGson.getData().get(i).getName());
                    svideo.setImage(bxsFenLeiGson.getData().get(i).getList_img());
                    annexBeanList.add(svideo);
                    // The id goes in at the same index as the display item, which the grid click
                    // handler relies on.
                    list_gridview_id.add(bxsFenLeiGson.getData().get(i).getId());
                }
            }
        }, 0);
        //gridview 布局
        View mheadView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView gridView = ButterKnife.findById(mheadView, R.id.gridView);
        adapter = new GirdDropDownAdapter(this, annexBeanList);
        gridView.setAdapter(adapter);

        //smartnetview 布局(附近)
        View headView = getLayoutInflater().inflate(R.layout.item_turnable, null);
        recyclerView_left = headView.findViewById(R.id.recyclerView_left);
        recyclerView_right = headView.findViewById(R.id.recyclerView_right);

        menuRightAdapter = new MenuRightAdapter(this);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_right.setLayoutManager(gridLayoutManager);
        recyclerView_right.setAdapter(menuRightAdapter);

        // Seeds the right column with the fixed distance options before any district is chosen.
        for (int i = 0; i < custom_street.length; i++) {
            GjlbArea.DataBean ren = new GjlbArea.DataBean();
            ren.setName(custom_street[i]);
            dataBeans_list.add(ren);
        }
        menuRightAdapter.setNewData(dataBeans_list);

        //智能排序
        final ListView sortListView = new ListView(this);
        final ListDropDownAdapter sortAdapter = new ListDropDownAdapter(this, Arrays.asList(intelligent_sorting));
        sortListView.setPadding(0, 10, 0, 10);
        sortListView.setBackgroundColor(Color.parseColor("#ffffff"));
        sortListView.setDividerHeight(0);
        sortListView.setAdapter(sortAdapter);

        //筛选布局
        View headView3 = getLayoutInflater().inflate(R.layout.item_gongjiang_dengji, null);
        switch_button = (SwitchButton) headView3.findViewById(R.id.switch_button);
        TextView tv_reset = (TextView) headView3.findViewById(R.id.tv_reset);

        // The order must match headers: category grid, area panel, sort list, filter panel.
        popupViews.add(mheadView);
        popupViews.add(headView);
        popupViews.add(sortListView);
        popupViews.add(headView3);

        contentView = getLayoutInflater().inflate(R.layout.item_gjlb_list_head, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_image = contentView.findViewById(R.id.iv_image);
        TextView tv_content_text = contentView.findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("此地区暂无可服务的工匠~");

        //列表刷新布局
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // autoRefresh leads to onRefresh and a page-1 load; every menu handler and the search key
        // reuse this path instead of calling RequestData directly.
        refreshLayout.autoRefresh();
        //init urban menu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        // Asks for the districts of the current city, whose code is sent as adcode.
        map.put("adcode", RequestPermissionsUtil.getCityCode(this));
        OkgoRequest.OkgoPostWay(this, Contacts.gjlb_area_url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                // fastjson parses the data string, turns it back into text and then maps that text
                // onto GjlbArea.
                GjlbArea area = JSON.parseObject(JSON.parse(data).toString(), GjlbArea.class);
                // An extra 附近 entry goes in at index 0 of the left column, built from the device
                // location; OkgoRequestStreet treats position 0 as this entry.
                AreaAnnexBean str = new AreaAnnexBean();
                str.setAdcode(RequestPermissionsUtil.getAdCode(GJLB2Activity.this));
                str.setName("附近");
                str.setCenter(RequestPermissionsUtil.getLon(GJLB2Activity.this) + RequestPermissionsUtil.getLat(GJLB2Activity.this));
                str.setCitycode(RequestPermissionsUtil.getCityCode(GJLB2Activity.this));
                str.setLevel("district");
                list.add(str);
                for (int i = 0; i < area.getData().size(); i++) {
                    AreaAnnexBean areaAnnexBean = new AreaAnnexBean();
                    areaAnnexBean.setAdcode(area.getData().get(i).getAdcode());
                    areaAnnexBean.setName(area.getData().get(i).getName());
                    areaAnnexBean.setCenter(area.getData().get(i).getCenter());
                    areaAnnexBean.setCitycode(area.getData().get(i).getCitycode());
                    areaAnnexBean.setLevel(area.getData().get(i).getLevel());
                    list.add(areaAnnexBean);
                }
                MenuLeftAdapter menuLeftAdapter = new MenuLeftAdapter(GJLB2Activity.this, list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GJLB2Activity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_left.setLayoutManager(linearLayoutManager);
                recyclerView_left.setAdapter(menuLeftAdapter);

                menuLeftAdapter.setOnItemClickListener(new MenuLeftAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String area_adcode) {
                        // Loads the right column for the chosen left entry: the fixed list for
                        // position 0, or that district's streets otherwise.
                        OkgoRequestStreet(position, area_adcode);
                    }
                });
            }
        }, 0);

        /**
         * 全部分类
         */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtext.setText("");
                edtext.setHint("输入您需要的工匠类型...");//搜索框置空
                // position indexes both list_gridview_id and bxsFenLeiGson's data, which were
                // filled in parallel.
                gridview_id = list_gridview_id.get(position);
                mDropDownMenu.setTabText(bxsFenLeiGson.getData().get(position).getName());
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });

        /**
         * 条目点击
         */
        menuRightAdapter.setOnItemClickListener(new MenuRightAdapter.OnItemClickListener() {
            //position条目id
            //value查询条件值
            @Override
            public void OnItemClick(int position, String value, String area_name) {
                //先清空
                edtext.setText("");
                edtext.setHint("输入您需要的工匠类型...");//搜索框置空
                // A non-null value means a street from the district request was picked; null means
                // one of the custom_street options.
                if (value != null) {
                    area_code = value;
                    street_name = area_name;
                    distance = "";
                } else {
                    // For example, position 3 (3km) sends distance "3km" unchanged, while position
                    // 1 (附近) is sent as "2km".
                    if (position == 0) {
                        distance = "";//0自定义为空，代表全城
                    } else if (position == 1) {
                        distance = "2km";//1自定义为2km
                    } else {
                        distance = area_name;
                    }
                    area_code = "";
                    street_name = "";
                }
                //请求网络数据
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
        /**
         * 智能排序点击
         */
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //sort_type    asc为升序，desc为降序
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //先清空
                edtext.setText("");
                edtext.setHint("输入您需要的工匠类型...");//搜索框置空
                // Position 0 clears order but still sends "asc"; the reset button clears sort_type
                // as well.
                if (position == 0) {//智能排序
                    order = "";
                    sort_type = "asc";
                } else if (position == 1) {//离我最近
                    order = "location";
                    sort_type = "asc";
                } else if (position == 2) {//好评优先
                    order = "good_comment_rate";
                    sort_type = "desc";
                } else if (position == 3) {//接单量优先
                    order = "order_num";
                    sort_type = "desc";
                }
                // position is 0 to 3 here, matching the four sort labels.
                mDropDownMenu.setTabText(intelligent_sorting[position]);
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
        /**
         * 筛选点击
         */
        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //先清空
                edtext.setText("");
                edtext.setHint("输入您需要的工匠类型...");//搜索框置空
                if (isChecked) {
                    earnest_money_status = 4;
                } else {
                    earnest_money_status = 0;
                }
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtext.setText("");
                edtext.setHint("输入您需要的工匠类型...");//搜索框置空
                gridview_id = 0;
                order = "";
                sort_type = "";
                area_code = "";
                street_name = "";
                distance = "";
                // earnest_money_status is not set here directly; it changes only through the
                // switch listener.
                switch_button.setChecked(false);
                // Restores all four tab titles, undoing any setTabText from the category and sort
                // picks.
                mDropDownMenu.setTabTexts(Arrays.asList(headers));
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * type 1 replaces the list with page 1 and type 2 appends the current page; filter fields are
     * read at call time, so whatever a handler set before autoRefresh is sent.
     */
    private void RequestData(final int type) {
        String search_text = "";
        // Both branches give the box's text; an empty box sends an empty keyword.
        if (edtext.getText().toString().isEmpty()) {
            search_text = "";
        } else {
            search_text = edtext.getText().toString();
        }
        mMap.put("lon", RequestPermissionsUtil.getLon(this));
        mMap.put("lat", RequestPermissionsUtil.getLat(this));
        mMap.put("city_code", RequestPermissionsUtil.getCityCode(this));
        // cid 0 means no category filter, which is the value set at start and by the reset button.
        mMap.put("cid", "" + gridview_id);
        mMap.put("earnest_money_status", "" + earnest_money_status);
        mMap.put("order", order);
        mMap.put("sort_type", sort_type);
        mMap.put("area_code", area_code);
        mMap.put("street_name", street_name);
        mMap.put("distance", distance);
        mMap.put("page", "" + page);
        mMap.put("keyword", search_text);
        Log.e("mapdata", mMap.toString());

        OkgoRequest.OkgoPostWay(this, Contacts.gjlburl, mMap, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                gjlbGson = new Gson().fromJson(data, GJLBGson.class);
                if (type == 1) {
                    // On an empty first page the refresh layout is hidden, leaving the empty-state
                    // image and text of contentView in view.
                    if (gjlbGson.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // A new adapter on each refresh replaces the earlier results rather than
                        // adding to them.
                        gjlbAdapter = new GJLBAdapter(GJLB2Activity.this, gjlbGson.getData());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(GJLB2Activity.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(gjlbAdapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    if (gjlbGson.getData().size() > 0) {
                        // gjlbAdapter is non-null here because onLoadMore runs a refresh instead
                        // when it is null.
                        gjlbAdapter.add(gjlbGson.getData());
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    }
                }
            }

            @Override
            public void onFaild(String error) {
                super.onFaild(error);
                ToastUtil.showShortToast(error);
                if (type == 2) {
                    // Undoes the increment from onLoadMore, so the next attempt asks for the same
                    // page again.
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Ends the refresh indicator for both request types.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    /**
     * 递进显示
     */
    private void OkgoRequestStreet(int position, String area_adcode) {
        if (position == 0) {
            // Clearing first stops repeated picks of position 0 from stacking six more options
            // each time.
            dataBeans_list.clear();
            for (int i = 0; i < custom_street.length; i++) {
                GjlbArea.DataBean ren = new GjlbArea.DataBean();
                ren.setName(custom_street[i]);
                dataBeans_list.add(ren);
            }
            menuRightAdapter.setNewData(dataBeans_list);
        } else {
            // Overwrites the shared map's adcode with the chosen district.
            map.put("adcode", area_adcode);
            OkgoRequest.OkgoPostWay(this, Contacts.gjlb_area_url, map, new OkgoCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    area_Street = JSON.parseObject(JSON.parse(data).toString(), GjlbArea.class);
                    menuRightAdapter.setNewData(area_Street.getData());
                }
            }, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses this listener, so any click closes the screen.
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // No adapter means no first page has shown yet, so the load-more is ended and a page-1
        // refresh runs instead.
        if (gjlbAdapter == null) {
            refreshLayout.finishLoadMore();
            onRefresh(refreshLayout);
            return;
        }
        // Page is raised before the request and is rolled back if that request fails.
        page++;
        RequestData(2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;//开始请求
        RequestData(1);
    }

    /**
     * 搜索
     */
    private void sousuo() {
        // Sets the keyboard's action to search; a key-down of Enter in the box runs autoRefresh,
        // so the keyword is sent on a page-1 query along with the current filters.
        edtext.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edtext.setInputType(InputType.TYPE_CLASS_TEXT);
        edtext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //关键词搜索
                    refreshLayout.autoRefresh();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
    }
}
