/*
 * Shows a paged, pull-to-refresh list of category search results inside CategoryActivity, choosing
 * among goods, shop, shop-goods and "及时达" delivery lists. Bundle arguments and saved preferences
 * set the first filters, and setView then triggers autoRefresh, whose onRefresh calls setJson to
 * reset paging and pick one of four request methods. showDialog takes a filter type and changes
 * sort and filter state. It saves parts of that state through SpUtils under sort_type,
 * shopCategory and distance, rebuilds the adapter with iniAdapet and reloads. Each request
 * callback either replaces the adapter contents on a page-1 refresh or appends to a kept list on
 * load-more, and tells the SmartRefreshLayout whether more data exists.
 */
package garneren.com.GongJiang.classfity.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.classfity.activity.CategoryActivity;
import garneren.com.GongJiang.classfity.adapter.CateShopDataAdapter;
import garneren.com.GongJiang.classfity.adapter.CategoryListAdapter;
import garneren.com.GongJiang.classfity.adapter.GoodsShopDataAdapter;
import garneren.com.GongJiang.classfity.adapter.TimelyDeliveryAdapter;
import garneren.com.GongJiang.classfity.bean.CategoryListBean;
import garneren.com.GongJiang.classfity.bean.CategoryShopBean;
import garneren.com.GongJiang.classfity.bean.CateshopBean;
import garneren.com.GongJiang.classfity.bean.GoodsshopBean;
import garneren.com.GongJiang.classfity.bean.SearchCategoryBean;
import garneren.com.GongJiang.classfity.bean.TimelyDeliveryBean;
import garneren.com.GongJiang.classfity.util.CategoryHelper;
import garneren.com.GongJiang.classfity.util.WrapContentLinearLayoutManager;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.View.EmptyView;
import garneren.com.util.SpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener; initView registers this instance for both
 * pull-down and pull-up.
 */
public class CategoryFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bundle keys whose values setView reads into cid_two and cid_three.
     */
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    private static final String ARG_PARAM2 = "ARG_PARAM2";
    private View view;
    /**
     * True for a page-1 reload, so callbacks hand the returned page straight to the adapter.
     * onLoadMore sets it false so callbacks append to the kept list instead, and setJson sets it
     * back.
     */
    private boolean isResfresh = true;
    /**
     * isInit is true between onCreateView and onDestroyView; isLoad is set by isCanLoadData only
     * when the view exists and the user-visible hint is true.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    private int fromType;
    private String keywords;
    private String categoty_two;
    /**
     * These "0" defaults are overwritten in setView by the bundle values, which are null when the
     * keys are absent.
     */
    private String cid_two = "0";
    private String cid_three = "0";
    /**
     * One-based page sent with every request; setJson resets it to 1 and onLoadMore increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Row preselected in the sort dialog, updated to the chosen row so reopening the dialog shows
     * the last choice.
     */
    private int sortIndex = 0;
    private CategoryListAdapter clAdapter;
    private CateShopDataAdapter clShopAdapter;
    /**
     * Sort key for requests. showDialog also saves it under the sort_type preference, and
     * searchInitData and initNewData read the preference back rather than this field.
     */
    private String sort_type = "0";
    private String price_type;
    private List<CategoryListBean.DataBean> mcategoryList;
    private List<CategoryShopBean.DataBean> categoryShopList;
    private List<String> shopList = new ArrayList<>();
    /**
     * Kept rows for load-more, one list per result kind; setJson clears all three before a fresh
     * page-1 request.
     */
    private List<CategoryListBean.DataBean> dataList = new ArrayList<>();
    private List<CateshopBean.DataBean> cateShopdataList = new ArrayList<>();
    private List<GoodsshopBean.DataBean>goodsshopdataList=new ArrayList<>();
    /**
     * Preference read once in setView; a value of 3 together with shop 1 or the shopCategory
     * preference selects the shop-goods adapter and request.
     */
    private int cateshop;
    private GoodsShopDataAdapter ReGoodsShopAdapter;
    private String aid = "0";
    /**
     * Price sort toggle that flips between "0" and "1" on each price tap, reversing the sort
     * direction with it.
     */
    private String rise = "0";
    private String km = "litre";
    private String mlat;
    private String mlon;
    private String timely_two_id;
    private String is_right;
    private String is_fast;
    /**
     * Endpoint chosen by initNewData; its response callback compares this field with
     * timelyDeliveryList to decide which bean to parse.
     */
    private String url_lb;//区分
    private CategoryActivity categoryActivity;
    /**
     * setView reads the activity once from this reference into categoryActivity, whose fromType
     * decides in setJson and onLoadMore whether any request is sent.
     */
    private WeakReference<CategoryActivity> cateActivity;

    /**
     * The bundle is expected to carry ARG_PARAM1, ARG_PARAM2, keywords, fast_timely,
     * timely_delivery and the int fromType, all read in setView.
     */
    public static CategoryFragment newInstance(Bundle args) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.rv_category)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_category_fragment)
    RelativeLayout mrlCategoryFragment;// 分类布局


    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.category_fragment_layout, null);
        // Binding must come before setView, which uses refreshLayout and mRecyclerView.
        // Registering lets onEventBusCome receive events until onDestroyView unregisters.
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        isInit =true;
        setView();
        return view;
    }

    /**
     * 初始化数据
     */
    private void isCanLoadData() {
        // Does nothing before onCreateView has run; afterwards it only records in isLoad that the
        // visible fragment may load.
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration made in onCreateView and resets both flags so a recreated view
        // starts unloaded.
        EventBusUtil.unregister(this);
        isInit = false;
        isLoad = false;
    }

    private void setView() {
    // The host must be a CategoryActivity, or this cast throws ClassCastException.
    cateActivity=new WeakReference<CategoryActivity>((CategoryActivity) getActivity());
        categoryActivity = cateActivity.get();
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance or otherwise given arguments.
        cid_two = getArguments().getString(ARG_PARAM1);
        cid_three = getArguments().getString(ARG_PARAM2);
        keywords = getArguments().getString("keywords");
        fast_timely = getArguments().getString("fast_timely");
        timely_delivery = getArguments().getString("timely_delivery");
        fromType = getArguments().getInt("fromType");
        mlat = RequestPermissionsUtil.getLat(getActivity());
        mlon = RequestPermissionsUtil.getLon(getActivity());
        // Overwrites any distance saved by an earlier screen selection with "0" each time a view
        // is built.
        cateshop = SpUtils.getInt("cateshop", 0);
        SpUtils.setString("distance","0");
        // initView installs the first adapter before autoRefresh fires onRefresh, which runs
        // setJson to fetch page 1.
        initView();
        refreshLayout.autoRefresh();
    }


        /**
         * Applies one filter choice. Every case except "screen" resets the dismiss counter,
         * records the type in mCateGoryType, sets shop and sort_type and mirrors them into
         * preferences. It then rebuilds the adapter, reloads page 1 through setJson and tells the
         * activity which tab to mark. The last three arguments are stored first so later requests
         * and the screen dialog use them; an unknown type changes only those three fields.
         */
        public void showDialog(final String categoryType, String timely_two_id, String is_right, String is_fast) {
         this.timely_two_id = timely_two_id;
         this.is_right = is_right;
         this.is_fast = is_fast;
            switch (categoryType) {
         case "sort":
            indexDismiss=0;
           mCateGoryType=categoryType;
            // With shop and the shopCategory preference at 0 and mCateGoryType "sort", iniAdapet
            // and setJson no longer pick the shop-goods list.
            shop=0;
            SpUtils.setInt("shopCategory",shop);
            iniAdapet();
             // shop_type was read from shopCategory when the instance was built, so the preference
             // write just above does not change this test.
             if (shop_type == 1) {
            sort_type = "";
            setJson();
            cateActivity.get().setScreenType(categoryType,false,null);
             } else {
                // Reloads page 1 with the current sort before the dialog opens.
                setJson();
       // Four rows in dialog order; onSortSuccess maps the chosen index 0 to 3 onto sort_type "",
       // "goods_rate desc", "distance" and "door_time".
       ArrayList<String> list = new ArrayList<>();
                  list.add("综合排序");
                  list.add("好评优先");
                 list.add("距离优先");
                 list.add("上门速度最快");
                CategoryHelper.getInstance().dialogSort(getActivity(),mrlCategoryFragment,list, sortIndex, new CategoryHelper.CategoryHelperCall() {
                    @Override
                    public void onSortSuccess(int index,String str) {
                        // Example: picking row 2 stores sortIndex 2 and sort_type "distance". It
                        // posts event 52 with the short label, saves sort_type, marks the tab and
                        // reloads page 1.
                        sortIndex=index;
                        sort_type=str;
                        String sortName="";
                        if (index==0){
                            sort_type="";
                            sortName="综合";
                        } else if (index==1){
                            sort_type="goods_rate desc";
                            sortName="好评";
                        }else if (index == 2) {
                            sort_type="distance";
                            sortName="距离";
                        } else if (index == 3) {
                            sort_type="door_time";
                            sortName="上门";
                        }
                        EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(52,sortName));
                        SpUtils.setString("sort_type", sort_type);
                        cateActivity.get().setScreenType(categoryType,false,null);
                        setJson();
                    }

                    @Override
                    public void onDismiss(boolean is) {
                        // Forwards the dialog's dismiss flag to the activity for the same tab
                        // type.
                        cateActivity.get().setScreenType(categoryType,is,null);
                    }
                });
            }
         break;
          case "price":
              indexDismiss=0;
              mCateGoryType=categoryType;
            shop=0;
              SpUtils.setInt("shopCategory",shop);
              iniAdapet();
              CategoryActivity activity=cateActivity.get();
              // First tap with rise "0" sets rise to "1", passes "0" to the activity and sorts by
              // current_price ascending. The next tap sets rise back to "0", passes "1" and sorts
              // descending.
              if (rise == "0") {
            rise = "1";
         activity.setScreenType(categoryType,false,"0");
        sort_type = "current_price asc";
                  SpUtils.setString("sort_type", sort_type);
         } else if (rise == "1") {
            rise = "0";
                  activity.setScreenType(categoryType,false,"1");
        sort_type = "current_price desc";
                  SpUtils.setString("sort_type", sort_type);
         }
            setJson();
         break;
        case "distance":
            indexDismiss=0;
            mCateGoryType=categoryType;
            shop=0;
            SpUtils.setInt("shopCategory",shop);
            // A fixed ascending distance sort, saved before the adapter is rebuilt.
            sort_type = "distance asc";
            SpUtils.setString("sort_type",sort_type);
            iniAdapet();
            cateActivity.get().setScreenType(categoryType,false,null);
            setJson();

            break;

       // Switches to shop mode: clears the saved sort and sets shop and shopCategory to 1, so
       // iniAdapet installs GoodsShopDataAdapter unless shop_type is 1. Outside 及时达 mode, setJson
       // then reaches searcommodityshopData because mCateGoryType is "store"; in 及时达 mode,
       // initNewData switches to the shop endpoint.
       case "store":
            indexDismiss=0;
            mCateGoryType=categoryType;
            SpUtils.setString("sort_type","");
            shop=1;
            SpUtils.setInt("shopCategory",shop);
            iniAdapet();
            cateActivity.get().setScreenType(categoryType,false,null);
            setJson();
            break;
           case "sales":
            indexDismiss=0;
               mCateGoryType=categoryType;
            // With shop_type 1 the same tab sends "distance desc" instead of "sales desc".
            if(shop_type == 1){
                sort_type="distance desc";
            }else {
                sort_type="sales desc";
            }
            SpUtils.setString("sort_type", sort_type);
            shop=0;
               SpUtils.setInt("shopCategory",shop);

            iniAdapet();
            setJson();
               cateActivity.get().setScreenType(categoryType,false,null);
            break;

       // This case leaves mCateGoryType and indexDismiss untouched so the dismiss callback can
       // restore the tab that was active before the screen dialog.
       case "screen":
            sort_type="0";
           SpUtils.setString("sort_type", sort_type);
            shop=0;
            SpUtils.setInt("shopCategory",shop);
            CategoryHelper.getInstance().dialogScreen(getActivity(),fromType, mrlCategoryFragment, cid_two, SpUtils.getString("categoty_id",""),keywords, mlat, mlon, is_fast, is_right, sort_type,new CategoryHelper.CategoryHelperCall() {
                @Override
                public void onDismiss(boolean is) {
                    // The parity of the dismiss count picks the tab to mark. The first dismissal
                    // gives 1 (odd) and marks "screen"; the second gives 2 (even) and restores
                    // mCateGoryType. Any other case resets the count to 0.
                    indexDismiss++;
                    CategoryActivity activity1=cateActivity.get();
                    if (indexDismiss%2==0){
                        activity1.setScreenType(mCateGoryType,false,null);
                    }else {
                        activity1.setScreenType(categoryType,false,null);
                    }

                }
                @Override
                public void onselectSuccess(String selectprice, String isfast, String value) {
                    // The chosen price, fast flag and distance replace the current filters, and
                    // the distance is also saved. shopCategory 1 is saved before iniAdapet, so the
                    // rebuilt adapter is GoodsShopDataAdapter unless shop_type is 1.
                    price_type = selectprice;
                    fast = isfast;
                    mdistance = value;
                    if ("及时达".equals(timely_delivery)){
                        isTimelyDelivery=2;
                    }
                    SpUtils.setString("distance",mdistance);
                    SpUtils.setInt("shopCategory",1);
                    iniAdapet();
                    setJson();
                    cateActivity.get().setScreenType(mCateGoryType,false,null);
                }

                @Override
                public void onIntimeofSuccess(String intimeof) {
                    Log.e(intimeof, "Intimeof: "+intimeof );
                }
            });

            break;
        }


       }
   /**
    * Set from the bundle; the value "及时达" puts iniAdapet, setJson and onLoadMore into the
    * delivery-list mode.
    */
   public String timely_delivery;
    TimelyDeliveryAdapter timelyDeliveryAdapter;
   /**
    * Configures SmartRefreshLayout before any data arrives. Content is locked while loading,
    * load-more needs a full screen and a manual pull, and this fragment handles both callbacks. It
    * then installs the first adapter.
    */
   public void initView(){
       //加载时禁止操作内容
       refreshLayout.setDisableContentWhenLoading(true);
       //开启越界回弹
       refreshLayout.setEnableOverScrollBounce(true);
       //打开内容越界拖动
       refreshLayout.setEnableOverScrollDrag(true);
       //打开下拉刷新开关
       refreshLayout.setEnableRefresh(true);
       //内容不满一屏时不允许上拉加载
       refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
       //关闭自动加载更多
       refreshLayout.setEnableAutoLoadMore(false);

       // setEnableLastTime makes the header show when the list was last refreshed.
       refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
       refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
       refreshLayout.setOnRefreshListener(this);
       refreshLayout.setOnLoadMoreListener(this);

      iniAdapet();

   }


    /**
     * Replaces the RecyclerView adapter for the current mode, each with the same empty view, and
     * sets the CategoryHelper delivery flag. shop_type 1 gives CateShopDataAdapter. Otherwise
     * GoodsShopDataAdapter wins when cateshop is 3 with shop 1, or when the shopCategory
     * preference is 1 (&& binds before ||). Failing that, it is TimelyDeliveryAdapter in 及时达 mode
     * or CategoryListAdapter. A fresh layout manager is set every time.
     */
    private void iniAdapet() {
        if (shop_type==1){
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
            clShopAdapter=new CateShopDataAdapter(fast_timely);
            mRecyclerView.setAdapter(clShopAdapter);
            clShopAdapter.setEmptyView(EmptyView.getView(mRecyclerView,"暂无服务" , R.mipmap.img_empty_screen));
            CategoryHelper.getInstance().setTimeLyDelivery("");


        }else {
            if (!TextUtils.isEmpty(timely_delivery) && "及时达".equals(timely_delivery)) {
                CategoryHelper.getInstance().setTimeLyDelivery(timely_delivery);
                mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                timelyDeliveryAdapter = new TimelyDeliveryAdapter(fast_timely);
                mRecyclerView.setAdapter(timelyDeliveryAdapter);
                timelyDeliveryAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无服务", R.mipmap.img_empty_screen));
               // In 及时达 mode the delivery adapter is set first and then replaced by the shop-goods
               // adapter when this condition holds.
               if (cateshop == 3 && shop == 1 || SpUtils.getInt("shopCategory",0) == 1) {//判断商家或者商品
                    ReGoodsShopAdapter = new GoodsShopDataAdapter(fast_timely);
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                    mRecyclerView.setAdapter(ReGoodsShopAdapter);
                    ReGoodsShopAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无服务", R.mipmap.img_empty_screen));
                }
            }else {
                CategoryHelper.getInstance().setTimeLyDelivery("");
               if (cateshop == 3 && shop == 1 || SpUtils.getInt("shopCategory",0)==1) {//判断从商家过来的或者从商品的
                    ReGoodsShopAdapter = new GoodsShopDataAdapter(fast_timely);
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                    mRecyclerView.setAdapter(ReGoodsShopAdapter);
                    ReGoodsShopAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无服务", R.mipmap.img_empty_screen));
                }else {
                    mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                    clAdapter =new CategoryListAdapter(fast_timely);
                    mRecyclerView.setAdapter(clAdapter);
                    clAdapter.setEmptyView(EmptyView.getView(mRecyclerView, "暂无服务", R.mipmap.img_empty_screen));
                }

            }
        }
    }


    /**
     * 及时达数据
     */
    public void initData() {
        // Delegates to initNewData; setJson and onLoadMore call it only in 及时达 mode.
        initNewData();
    }
    private List<TimelyDeliveryBean.DataBean> dataTimelyDeliveryList= new ArrayList<>();
    private int isTimelyDelivery=1;//判断筛选的时候调用是哪一种类型

    /**
     * Builds the delivery request from page, location, distance (default "10"), price_type
     * (default "0") and the third-level id, sent as category_two. Store mode or shopCategory 1
     * picks the shop endpoint with is_fast (default "1") and an empty sort. Otherwise it picks the
     * list endpoint with the saved sort_type.
     */
    private void initNewData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(mlat)) {
            params.put("lat", mlat);
        }
        if (!TextUtils.isEmpty(mlon)) {
            params.put("lon", mlon);
        }
        if (!TextUtils.isEmpty(mdistance)) {
            params.put("distance", mdistance);
        }else {
            params.put("distance", "10");
        }
            params.put("category_three", "");
            params.put("category_two", cid_three);
        if (TextUtils.isEmpty(price_type)) {
            params.put("price_type", "0");
        } else {
            params.put("price_type", price_type);
        }
        int shopCategory=SpUtils.getInt("shopCategory",0);
        if ("store".equals(mCateGoryType) || shopCategory == 1){
            if (TextUtils.isEmpty(is_fast)) {
                params.put("is_fast", "1");
            } else {
                params.put("is_fast", is_fast);
            }
            params.put("sort", "");//根据什么排序
            url_lb=Contacts.timelyDeliveryShopList;
        }else {
            params.put("sort", SpUtils.getString("sort_type",""));
            url_lb= Contacts.timelyDeliveryList;
        }


        Log.i("数据测试", "===及时达列表" + params.toString()+"\n"+url_lb+"\n"+mCateGoryType+"\n"+shopCategory);
        OkgoRequest.OkgoPostWay(getActivity(), url_lb, params, new OkgoCallback() {
            @Override
            public void onSuccess(String jsondatas, String msg) {
                Log.e("jsondatas", jsondatas);
                // The response is parsed according to url_lb. A non-empty page closes load-more
                // normally, while an empty or null page marks that no more data exists.
                if (jsondatas != null && !TextUtils.isEmpty(jsondatas)) {
                    if (url_lb.equals(Contacts.timelyDeliveryList)) {
                        TimelyDeliveryBean timelyDeliveryBean = new Gson().fromJson(jsondatas, TimelyDeliveryBean.class);
                        List<TimelyDeliveryBean.DataBean> data = timelyDeliveryBean.getData();
                        if (data != null && data.size() > 0) {
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // On page 1 the kept list is reset to this page and a refresh shows the
                        // page directly. On load-more the page is appended and the whole kept list
                        // is shown. Example: page 1 with 10 rows shows 10, then page 2 with 10
                        // rows shows 20.
                        if (page == 1) {
                            dataTimelyDeliveryList.clear();
                            if (data != null) {
                                dataTimelyDeliveryList.addAll(data);
                            }
                        }
                        if (isResfresh && page == 1) {
                            if (timelyDeliveryAdapter !=null){

                                timelyDeliveryAdapter.setNewData(data);
                            }
                        } else {
                            dataTimelyDeliveryList.addAll(data);
                            if (timelyDeliveryAdapter !=null){
                                timelyDeliveryAdapter.setNewData(dataTimelyDeliveryList);
                            }

                        }
                    } else {
                        // Shop endpoint: the same replace-or-append rule, applied to
                        // goodsshopdataList and ReGoodsShopAdapter.
                        GoodsshopBean goodsshopBean = new Gson().fromJson(jsondatas, GoodsshopBean.class);
                        List<GoodsshopBean.DataBean> data = goodsshopBean.getData();
                        Log.e("msg", msg);
                        if (data != null && data.size() > 0) {
                            refreshLayout.finishLoadMore(true);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        if (page == 1 && data != null) {
                            goodsshopdataList.addAll(data);
                        }
                        if (isResfresh && page == 1) {
                            if (ReGoodsShopAdapter!=null){
                                ReGoodsShopAdapter.setNewData(data);
                            }

                        } else {
                            goodsshopdataList.addAll(data);
                            if (ReGoodsShopAdapter!=null){
                                ReGoodsShopAdapter.setNewData(goodsshopdataList);
                            }

                        }
                    }

                }
            }
            @Override
            public void onFaild(String reason) {
                super.onFaild(reason);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
            }
        }, 0);
    }
    /**
     * Set to 1 by the store tab; together with cateshop 3 it selects the shop-goods adapter.
     */
    public int shop = 0;
    /*
     * 分类搜索数据
     */
    public void searchInitData() {
        Map map = new HashMap();
        map.put("sort", SpUtils.getString("sort_type",""));
        if (!TextUtils.isEmpty(mdistance)) {
            map.put("distance", mdistance);
        }else {
            map.put("distance", "10");
        }
        if (fromType == 1) {
            SpUtils.getString("categoty_id","");
            map.put("category_three", cid_three);
            map.put("category_two", cid_two);
        } else {
            map.put("category_two", "");
            map.put("category_three", "");
            map.put("keyword", TextUtils.isEmpty(keywords)?"":keywords);
        }
        map.put("page", String.valueOf(page));
        String lat = RequestPermissionsUtil.getLat(getActivity());
        String lon = RequestPermissionsUtil.getLon(getActivity());
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            map.put("lon", lon);
        }
        if (TextUtils.isEmpty(price_type)) {
            map.put("price_type", "1");
        } else {
            map.put("price_type", price_type);
        }
        if (TextUtils.isEmpty(fast)) {
            map.put("is_fast", "0");
        } else {
            map.put("is_fast", fast);
        }
        Log.i("数据测试", "===搜索商品" + map.toString());

        OkgoRequest.OkgoPostWay(getActivity(), Contacts.categorySearch, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jsondatas, String msg) {
                Log.i("数据测试", "===搜索商品onSuccess" + jsondatas);
                if (jsondatas != null && !TextUtils.isEmpty(jsondatas)) {
                    SearchCategoryBean categoryBean = new Gson().fromJson(jsondatas, SearchCategoryBean.class);
                    mcategoryList = categoryBean.getData();
                    if (mcategoryList != null && mcategoryList.size() > 0) {
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    if (page == 1 && mcategoryList != null) {
                        dataList.addAll(mcategoryList);
                    }

                    // A refresh shows the returned list directly; load-more appends it to dataList
                    // and shows the full list.
                    if (isResfresh) {
                       if (clAdapter!=null){
                           clAdapter.setNewData(mcategoryList);
                       }

                    } else {
                        dataList.addAll(mcategoryList);
                        if (clAdapter!=null){
                            clAdapter.setNewData(dataList);
                        }

                    }
                }
            }

            @Override
            public void onFaild(String reason) {
                super.onFaild(reason);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    /*
     * 分类查询店铺
     */
    public void searchInitshopData() {
        Map map = new HashMap();
        map.put("sort", sort_type);
        map.put("page", String.valueOf(page));
        String lat = RequestPermissionsUtil.getLat(getActivity());
        String lon = RequestPermissionsUtil.getLon(getActivity());
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            map.put("lon", lon);
        }
        if (TextUtils.isEmpty(is_right)) {
            map.put("is_right", "0");
        } else {
            map.put("is_right", is_right);
        }
        if (!TextUtils.isEmpty(mdistance)) {
            map.put("distance", mdistance);
        }
        if (TextUtils.isEmpty(fast)) {
            map.put("is_fast", "0");
        } else {
            map.put("is_fast", fast);
        }
        map.put("keyword", TextUtils.isEmpty(keywords)?"":keywords);
        Log.i("数据测试", "===搜索店铺" + map.toString());
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.cateshopSearch, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jsondatas, String msg) {
                if (jsondatas != null && !TextUtils.isEmpty(jsondatas)) {
                    CateshopBean cateshopBean = new Gson().fromJson(jsondatas, CateshopBean.class);
                    List<CateshopBean.DataBean> data = cateshopBean.getData();
                    if (data != null && data.size() > 0) {
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (page == 1 && data != null) {
                        cateShopdataList.addAll(data);
                    }
                    if (isResfresh && page == 1) {
                        if (clShopAdapter!=null){
                            clShopAdapter.setNewData(data);
                        }
                    } else {
                        cateShopdataList.addAll(data);
                        if (clShopAdapter!=null){
                            clShopAdapter.setNewData(cateShopdataList);
                        }
                    }
                }
            }

            @Override
            public void onFaild(String reason) {
                super.onFaild(reason);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void after() {
                super.after();
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    /*
     * 分类查询（店铺查询商品）
     */
    public void searcommodityshopData() {
        Map map = new HashMap();
        map.put("sort", "0");
        map.put("page", String.valueOf(page));
        String lat = RequestPermissionsUtil.getLat(getActivity());
        String lon = RequestPermissionsUtil.getLon(getActivity());
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            map.put("lon", lon);
        }
        if (TextUtils.isEmpty(is_right)) {
            map.put("is_right", "0");
        } else {
            map.put("is_right", is_right);
        }
        if (!TextUtils.isEmpty(mdistance)) {
            map.put("distance", mdistance);
        }else{
            map.put("distance", "10");
        }
        if (TextUtils.isEmpty(fast)) {
            if (!TextUtils.isEmpty(is_fast)) {
                map.put("is_fast", is_fast);
            }
        } else {
            map.put("is_fast", fast);
        }
        if (fromType == 1) {
            SpUtils.getString("categoty_id","");
            map.put("category_three", cid_three);
            map.put("category_two", cid_two);
        } else {
            map.put("category_two", "");
            map.put("category_three", "");
            map.put("keyword", TextUtils.isEmpty(keywords)?"":keywords);
        }
        map.put("city_code", RequestPermissionsUtil.getCityCode(getActivity()));
        Log.i("数据测试", "===搜索商品店铺" + map.toString());
        OkgoRequest.OkgoPostWay(getActivity(), Contacts.categoodsSearch, map, new OkgoCallback() {
            @Override
            public void onSuccess(String jsondatas, String msg) {
                if (jsondatas != null && !TextUtils.isEmpty(jsondatas)) {
                    GoodsshopBean goodsshopBean = new Gson().fromJson(jsondatas, GoodsshopBean.class);
                    List<GoodsshopBean.DataBean> data = goodsshopBean.getData();
                    Log.e("msg",msg);
                    if (data != null && data.size() > 0) {
                        refreshLayout.finishLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // On page 1 the returned rows seed goodsshopdataList, which setJson has just
                    // cleared.
                    if (page == 1) {
                        goodsshopdataList.addAll(data);
                    }
                    if (isResfresh && page == 1) {
                        if (ReGoodsShopAdapter!=null){
                            ReGoodsShopAdapter.setNewData(data);
                        }

                    } else {
                        goodsshopdataList.addAll(data);
                        if (ReGoodsShopAdapter!=null){
                            ReGoodsShopAdapter.setNewData(goodsshopdataList);
                        }

                    }
                }
            }
            // Unlike the other requests, neither failure nor completion here closes the header or
            // footer; onRefresh and onLoadMore close them right after sending.
            @Override
            public void onFaild(String reason) {
                super.onFaild(reason);
            }

            @Override
            public void after() {
                super.after();
            }
        }, 3);
    }
/**
 * Counts dismissals of the screen dialog; its parity decides which tab the activity marks.
 */
private int indexDismiss=0;
    /**
     * mdistance and fast are set only by the screen dialog and stay null until then, so requests
     * fall back to their defaults.
     */
    private String mdistance;
    private String fast;
    private String fast_timely;
    /**
     * Read from the shopCategory preference when the instance is built. Later writes to that
     * preference do not change it, so it holds the entry state for the fragment's life.
     */
    private int  shop_type=  SpUtils.getInt("shopCategory",0);

    /**
     * Starts a fresh page-1 load: it resets paging, marks a refresh and clears three kept lists,
     * while the delivery list is reset in its own callback. 及时达 mode uses initData. Otherwise,
     * only when the activity's fromType is 1 or 2, shop_type 1 uses searchInitshopData, the
     * shop-goods condition uses searcommodityshopData and anything else uses searchInitData. Any
     * other fromType sends no request.
     */
    public void setJson() {
        page = 1;
        isResfresh = true;
        dataList.clear();
        cateShopdataList.clear();
        goodsshopdataList.clear();
        if ("及时达".equals(timely_delivery)){
            initData();
        }else {
            if (categoryActivity.fromType == 1 || categoryActivity.fromType==2) {
                if (shop_type==1) {//点击商家来的
                    searchInitshopData();
                }else {
                    // && binds before ||, so a saved shopCategory of 1 also needs cateshop 3,
                    // while the store tab alone is enough.
                    if (SpUtils.getInt("shopCategory",0) == 1 && cateshop==3 || "store".equals(mCateGoryType)) {
                        searcommodityshopData();
                    } else {
                        searchInitData();
                    }
                }

            }

        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Closes the header at once, before the asynchronous response; three of the request
        // callbacks also call finishRefresh in after.
        setJson();
        refreshlayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Advances the page before sending and clears isResfresh so callbacks append. The dispatch
        // is the same as in setJson, except that no kept list is cleared.
        page++;
        isResfresh = false;
        if ("及时达".equals(timely_delivery)){
            initData();
        }else {
            if (categoryActivity.fromType == 1 || categoryActivity.fromType==2) {
                if (shop_type==1) {
                    searchInitshopData();
                }else {
                    if (SpUtils.getInt("shopCategory",0) == 1 && cateshop==3 || "store".equals(mCateGoryType)) {
                        searcommodityshopData();
                    } else {
                        searchInitData();
                    }
                }

            }

        }
        // Closes the footer right away; the callbacks then mark it as finished or as having no
        // more data.
        refreshlayout.finishLoadMore();
    }
    //当前选中的筛选类型
    private String mCateGoryType = "sort";
    /**
     * Delivered on the main thread while registered between onCreateView and onDestroyView; null
     * events are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBusUtil.MessageEvent event) {
        if (event!=null){
            receiveEvent(event);
        }
    }

    /**
     * Every code falls to the default branch, so no event changes state here; being protected, it
     * can be overridden by a subclass.
     */
    protected void receiveEvent(EventBusUtil. MessageEvent event) {
        int code = event.getCode();
        switch (code) {
            default:
                break;
        }
    }


}
