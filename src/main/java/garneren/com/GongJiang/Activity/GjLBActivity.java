/*
 * Shows a paged list of craftsmen that can be filtered through a four-tab drop-down menu: a
 * category grid, a two-pane area and street picker, a sort list, and a panel with a switch and a
 * reset button. Each selection writes into filter fields, closes the menu and calls autoRefresh,
 * which leads to onRefresh and RequestData(1). RequestData rebuilds the request parameters from
 * those fields and replaces the list adapter, while load-more calls RequestData(2) to append the
 * next page. The category and area data are fetched asynchronously in initView, and one parameter
 * map is shared by the category, area and street requests.
 */
package garneren.com.GongJiang.Activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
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
import garneren.com.GongJiang.myactivitys.BxsSearchActivity;
import garneren.com.GongJiang.plot.ShaiXuanDialog.DropDownMenu;
import garneren.com.GongJiang.view.SwitchButton;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;

/**
 * Acts as its own refresh and load-more listener, since initView registers this with
 * refreshLayout.
 */
public class GjLBActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Bound through GjLBActivity_ViewBinding; hosts the tabs titled by headers above the
     * contentView body.
     */
    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * The left pane lists areas; the right pane lists either streets of the chosen area or the
     * custom_street distance options.
     */
    private RecyclerView recyclerView_left,recyclerView_right;
    private int[] list_image={R.mipmap.newblacksearch};
    private GirdDropDownAdapter adapter;
    /**
     * Parameters for the category, area and street requests; the adcode entry is overwritten with
     * a district code each time a street list is requested.
     */
    private Map<String,String> map=new HashMap<>();
    /**
     * Grid entries for the category popup, index-aligned with list_gridview_id.
     */
    private List<FenLeiAnnexBean> annexBeanList=new ArrayList<>();
    /**
     * Tab titles, in the same order as popupViews is filled; reset restores them.
     */
    private String[] headers={"全部分类","附近","智能分类","筛选"};
    private List<View> popupViews = new ArrayList<>();
    private View contentView;
    /**
     * Each index maps to an order and sort_type pair in the sort list handler, e.g. index 2 gives
     * good_comment_rate with desc.
     */
    private String[] intelligent_sorting={"智能排序","离我最近","好评优先","接单量优先"};
    private SwitchButton switch_button;
    /**
     * Left pane entries: a "附近" entry built from the device location comes first, then the
     * server's areas.
     */
    private List<AreaAnnexBean> list=new ArrayList<>();
    /**
     * Default right pane options; the right pane handler turns position 0 into an empty distance,
     * position 1 into "2km" and any other into the label itself, e.g. "5km".
     */
    private String[] custom_street={"全城","附近","1km","3km","5km","10km"};
    private MenuRightAdapter menuRightAdapter;
    /**
     * Backing list for the default right pane options, rebuilt when the left pane's first entry is
     * chosen.
     */
    private List<GjlbArea.DataBean> dataBeans_list=new ArrayList<>();
    private GjlbArea area_Street;
    private BxsFenLeiGson bxsFenLeiGson;
    private GJLBAdapter gjlbAdapter;
    private RecyclerView recyclerView;
    /**
     * One-based page number: set to 1 on refresh, raised before a load-more and lowered again if
     * that load fails.
     */
    private int page=1;
    /**
     * List request parameters, filled from the filter fields by RequestData on every call.
     */
    private Map<String,String> mMap=new HashMap<>();
    /**
     * Server category ids in the same order as annexBeanList and bxsFenLeiGson.getData(), so a
     * grid position maps straight to an id.
     */
    private List<Integer> list_gridview_id=new ArrayList<>();
    private SmartRefreshLayout refreshLayout;//没更多时底部显示没有更多数据
    private GJLBGson gjlbGson;
    /**
     * Selected category id sent as cid; 0 until a category is chosen and again after reset.
     */
    private int gridview_id=0;
    /**
     * Sent as earnest_money_status: 4 while the switch is on, 0 while it is off.
     */
    private int earnest_money_status=0;
    private String order="";
    private String sort_type="";
    /**
     * street_name and area_code are set together by a street choice and cleared by a distance
     * choice, so the request carries either a street or a distance filter.
     */
    private String street_name="";
    private String area_code="";
    private String distance="";
    /**
     * Builds the four popups and the list body, starts the first load, and wires every filter
     * control to update its fields and refresh.
     */
    @Override
    protected void initView() {
        setHeaderTitle("江湖排名");

        // The callback adds each category's name and image to annexBeanList and its id to
        // list_gridview_id in the same pass, keeping the two lists aligned.
        OkgoRequest.OkgoPostWay(this, Contacts.bxsFenleiurl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                bxsFenLeiGson=new Gson().fromJson(data,BxsFenLeiGson.class);
                for (int i = 0; i <bxsFenLeiGson.getData().size() ; i++) {
                    FenLeiAnnexBean fenLeiAnnexBean=new FenLeiAnnexBean();
                    fenLeiAnnexBean.setTexts(bxsFenLeiGson.getData().get(i).getName());
                    fenLeiAnnexBean.setImage(bxsFenLeiGson.getData().get(i).getList_img());
                    annexBeanList.add(fenLeiAnnexBean);
                    list_gridview_id.add(bxsFenLeiGson.getData().get(i).getId());
                }

            }
        },0);

        // Category popup: a grid whose adapter is given annexBeanList, which the category callback
        // fills later.
        final View customView = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView gridView= ButterKnife.findById(customView,R.id.gridView);
        adapter=new GirdDropDownAdapter(this,annexBeanList);
        gridView.setAdapter(adapter);

        // Area popup; the right pane gets the custom_street options at once, so it has entries
        // before any area is picked.
        View turnableView = getLayoutInflater().inflate(R.layout.item_turnable, null);
        recyclerView_left = (RecyclerView)turnableView.findViewById(R.id.recyclerView_left);
        recyclerView_right = (RecyclerView)turnableView.findViewById(R.id.recyclerView_right);
        menuRightAdapter = new MenuRightAdapter(this);
        LinearLayoutManager linearLayoutManager_riight = new LinearLayoutManager(this);
        linearLayoutManager_riight.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_right.setLayoutManager(linearLayoutManager_riight);
        recyclerView_right.setAdapter(menuRightAdapter);

        for (int i = 0; i <custom_street.length; i++) {
            GjlbArea.DataBean dataBean=new GjlbArea.DataBean();
            dataBean.setName(custom_street[i]);
            dataBeans_list.add(dataBean);
        }
        menuRightAdapter.setNewData(dataBeans_list);





        // Sort popup, a plain white list of the intelligent_sorting labels.
        final ListView listView = new ListView(this);


        final ListDropDownAdapter adapter =
                new ListDropDownAdapter(this, Arrays.asList(intelligent_sorting));
        listView.setPadding(0, 10, 0, 10);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        // Filter popup with the switch and the reset text.
        View shaiXuanView=getLayoutInflater().inflate(R.layout.item_gongjiang_dengji, null);
        switch_button=shaiXuanView.findViewById(R.id.switch_button);
        TextView tv_reset=(TextView)shaiXuanView.findViewById(R.id.tv_reset);


        // Popups are added in the same order as headers: category, area, sort, filter.
        popupViews.add(customView);
        popupViews.add(turnableView);
        popupViews.add(listView);
        popupViews.add(shaiXuanView);


         // Body below the tabs, holding an empty-state image and message plus the refresh layout
         // with the list.
         contentView = getLayoutInflater().inflate(R.layout.item_gjlb_list_head, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView iv_image=contentView.findViewById(R.id.iv_image);
        TextView tv_content_text=contentView.findViewById(R.id.tv_content_text);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text.setText("此地区暂无可服务的工匠~");
         refreshLayout=contentView.findViewById(R.id.refreshLayout);
         recyclerView = (RecyclerView)contentView.findViewById(R.id.recyclerView);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Starts the first load through onRefresh.
        refreshLayout.autoRefresh();
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        //城市分类 二级
        map.put("adcode",RequestPermissionsUtil.getCityCode(this));
        // Area request for the current city; the callback builds the left pane and its click
        // handler.
        OkgoRequest.OkgoPostWay(this, Contacts.gjlb_area_url, map, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                GjlbArea gjlbArea= JSON.parseObject(JSON.parse(data).toString(),GjlbArea.class);
                // The synthetic first entry stands for the device's own position; its center is
                // the longitude and latitude strings joined together.
                AreaAnnexBean areaAnnexBean1=new AreaAnnexBean();
                areaAnnexBean1.setAdcode(RequestPermissionsUtil.getAdCode(GjLBActivity.this));
                areaAnnexBean1.setName("附近");
                areaAnnexBean1.setCenter(RequestPermissionsUtil.getLon(GjLBActivity.this)+RequestPermissionsUtil.getLat(GjLBActivity.this));
                areaAnnexBean1.setCitycode(RequestPermissionsUtil.getCityCode(GjLBActivity.this));
                areaAnnexBean1.setLevel("district");
                list.add(areaAnnexBean1);
                // Server areas follow the synthetic entry, so server item i sits at left pane
                // position i + 1.
                for (int i = 0; i < gjlbArea.getData().size(); i++) {
                    AreaAnnexBean areaAnnexBean=new AreaAnnexBean();
                    areaAnnexBean.setAdcode(gjlbArea.getData().get(i).getAdcode());
                    areaAnnexBean.setName(gjlbArea.getData().get(i).getName());
                    areaAnnexBean.setCenter(gjlbArea.getData().get(i).getCenter());
                    areaAnnexBean.setCitycode(gjlbArea.getData().get(i).getCitycode());
                    areaAnnexBean.setLevel(gjlbArea.getData().get(i).getLevel());
                    list.add(areaAnnexBean);
                }
                MenuLeftAdapter menuLeftAdapter=new MenuLeftAdapter(GjLBActivity.this,list);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GjLBActivity.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView_left.setLayoutManager(linearLayoutManager);
                recyclerView_left.setAdapter(menuLeftAdapter);
                // Choosing an area fills the right pane through OkgoRequestStreet.
                menuLeftAdapter.setOnItemClickListener(new MenuLeftAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position, String citycode) {
                        OkgoRequestStreet(position,citycode);
                    }
                });
            }
        },0);

        //分类 一级
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes list_gridview_id and bxsFenLeiGson's data, which the
                // category callback filled in the same order.
                gridview_id=list_gridview_id.get(position);
                mDropDownMenu.setTabText(bxsFenLeiGson.getData().get(position).getName());
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });

        //区域选择---街道选择
        menuRightAdapter.setOnItemClickListener(new MenuRightAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, String Adcode, String streettext) {

                // A non-null Adcode selects a street; otherwise the position picks a distance
                // option. For example, position 3 ("3km") sets distance to "3km" and clears
                // area_code and street_name.
                if(Adcode!=null){
                    area_code=Adcode;
                    street_name=streettext;
                    distance="";
                }else {
                    if(position==0){
                        distance="";
                    }else if(position==1){
                        distance="2km";//附近
                    }else {
                       distance=streettext;
                    }
                    area_code="";
                    street_name="";
                }

                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });

        //体系排序
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 sends an empty order with asc; positions 2 and 3 sort descending by
                // rating and by order count.
                if(position==0){
                    order="";
                    sort_type="asc";
                }else if(position==1){
                    order="location";
                    sort_type="asc";
                }else if(position==2){
                    order="good_comment_rate";
                    sort_type="desc";
                }else if(position==3){
                    order="order_num";
                    sort_type="desc";
                }

                // The tab shows the chosen label; intelligent_sorting has one entry per list row.
                mDropDownMenu.setTabText(intelligent_sorting[position]);
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });



        switch_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                // Only the values 4 and 0 are ever sent for this filter.
                if(isChecked){
                    earnest_money_status=4;
                }else {
                    earnest_money_status=0;
                }

                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });


        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // RequestData rebuilds every entry from the fields, so they return to their
                // initial values here before the refresh.
                mMap.clear();
                gridview_id=0;
                earnest_money_status=0;
                order="";
                sort_type="";
                street_name="";
                area_code="";
                distance="";
                switch_button.setChecked(false);
                // Restores the original tab titles after the fields are cleared.
                mDropDownMenu.setTabTexts(Arrays.asList(headers));

                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });

    }

    /**
     * 接口请求
     */
    private void RequestData(final int type) {
        // Type 1 replaces the list with page 1; type 2 appends the current page. Location and city
        // are read again on each call.
        mMap.put("lon", RequestPermissionsUtil.getLon(GjLBActivity.this));
        mMap.put("lat", RequestPermissionsUtil.getLat(GjLBActivity.this));
        mMap.put("city_code", RequestPermissionsUtil.getCityCode(GjLBActivity.this));
        mMap.put("cid", gridview_id+"");
        mMap.put("earnest_money_status", earnest_money_status+"");
        mMap.put("order", order);
        mMap.put("sort_type", sort_type);
        mMap.put("area_code", area_code);
        mMap.put("street_name", street_name);
        mMap.put("distance", distance);
        // Sent as text, e.g. "2" for the first load-more after a refresh.
        mMap.put("page", page+"");




        Log.e("mapdata",mMap.toString());

        OkgoRequest.OkgoPostWay(this, Contacts.gjlburl, mMap, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                gjlbGson=new Gson().fromJson(data,GJLBGson.class);

                // A refresh builds a new adapter from the result; an empty result hides
                // refreshLayout, list included.
                if(type==1){
                    if(gjlbGson.getData().size()>0){
                        refreshLayout.setVisibility(View.VISIBLE);

                        gjlbAdapter=new GJLBAdapter(GjLBActivity.this,gjlbGson.getData());
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(GjLBActivity.this);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(gjlbAdapter);

                    }else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                }else  if(type==2){
                    // A non-empty page is appended; an empty one marks the end, so the footer
                    // shows that there is no more data.
                    if(gjlbGson.getData().size()>0){
                        gjlbAdapter.add(gjlbGson.getData());
                        refreshLayout.finishLoadMore(true);
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onFaild(String Faildata) {
                super.onFaild(Faildata);
                ToastUtil.showShortToast(Faildata);
                // Rolling back a failed load-more makes the next attempt ask for the same page;
                // refresh failures leave page at 1.
                if(type==2){
                    page-=1;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // finishRefresh is called here for both request types, ending the refresh
                // animation.
                refreshLayout.finishRefresh();

            }
        },0);
    }


    /**
     * 二级街道选择
     */
    private void OkgoRequestStreet(final int position, String Adcode) {
        // Position 0 is the synthetic nearby entry, so the default distance options are rebuilt
        // locally without a request.
        if (position==0){
            dataBeans_list.clear();
            for (int i = 0; i < custom_street.length; i++) {
                GjlbArea.DataBean dataBean=new GjlbArea.DataBean();
                dataBean.setName(custom_street[i]);
                dataBeans_list.add(dataBean);
            }
            menuRightAdapter.setNewData(dataBeans_list);
        }else {
            // Overwrites the shared map's adcode with the chosen area before asking for its
            // streets.
            map.put("adcode",Adcode);
            OkgoRequest.OkgoPostWay(this, Contacts.gjlb_area_url, map, new OkgoCallback() {
                @Override
                public void onSuccess(String data, String msg) {
                    // The server's streets replace the right pane; a pick among them goes through
                    // the street branch of the right pane handler when its Adcode is non-null.
                    area_Street= JSON.parseObject(JSON.parse(data).toString(),GjlbArea.class);
                    menuRightAdapter.setNewData(area_Street.getData());
                }
            },0);
        }
    }

    /**
     * 下拉刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Every refresh restarts from page 1.
        page=1;
        RequestData(1);
    }
    /**
     * 加载 更多
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Until a non-empty refresh has created the adapter there is nothing to append to, so
        // load-more is ended and a refresh runs instead.
        if(gjlbAdapter==null){
            refreshlayout.finishLoadMore();
            onRefresh(refreshlayout);
            return;
        }
        // The page advances before the request and is rolled back if that request fails.
        page+=1;
        RequestData(2);
    }

    @Override
    protected int[] getRightImages() {
        // A single search icon on the title bar.
        return list_image;
    }

    @Override
    protected void onRightClick(int viewId) {
        super.onRightClick(viewId);
        // Opens BxsSearchActivity whatever viewId is clicked.
        StartActivityUtils.startsActivity(this, BxsSearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        // Layout providing the dropDownMenu view bound above.
        return R.layout.activity_gj_lb;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected boolean isShowTitleStyles() {
        return false;
    }
}
