/*
 * Lets the user choose an address from a map. It takes a location fix, centres the map on it, and
 * lists nearby points of interest found by asynchronous AMap POI searches. Location fixes, camera
 * moves, the city picker and the search box each start searches, and every result lands in
 * onPoiSearched. That method rebuilds the single data list shared by the nearby list and the
 * search-result list, so whichever answer arrives last decides what both lists show. Reverse
 * geocoding builds an address prefix that is copied into every list entry. Picking an entry stores
 * it in the "token" preferences, notifies the static callback and the event bus, and returns the
 * entry as the activity result.
 */
package garneren.com.GongJiang.myactivitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.PoiAdapter;
import garneren.com.GongJiang.Adapter.SearchAdapter;
import garneren.com.GongJiang.Gson.AddressBean;
import garneren.com.GongJiang.Gson.AllCityData;
import garneren.com.GouMaiFuWu.GouwucheActivity.UtilTool;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.amap.BxsAmapAnim.BounceLoadingView1;
import garneren.com.util.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements every listener interface itself, so the map, the location client, the
 * geocoder, the text box and all POI searches call back into this one instance and share its
 * fields. No callback needs its own copy of the state.
 */
public class AMapActivity extends AppCompatActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMapClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,TextWatcher, PoiSearch.OnPoiSearchListener {
    private MapView mapView;
    private AMap aMap;
    /**
     * Created lazily in activate and nulled in deactivate, so a non-null value means locating has
     * already been set up for the current activation.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Handed in by the map through activate and cleared by deactivate. Fixes are passed on only
     * while it is set, and passing them on is what draws the location dot.
     */
    private OnLocationChangedListener mListener = null;//定位监听器
    private RecyclerView recyclerView,recyclerView_search;
    /**
     * One list instance is given to both adapters. Each POI result clears and refills it in place,
     * so both lists always show the same entries. The field must never be reassigned, or the
     * adapters would keep showing the old list.
     */
    private ArrayList<AddressBean> data = new ArrayList<>();
    private PoiSearch.Query query;//Poi查询条件类
    private PoiSearch poiSearch;//POI搜索
    /**
     * A pipe-separated list of category codes. It is the type argument of the search after a
     * location fix, of the search from the later camera listener, and of the text search. The
     * first camera listener passes a fixed text category instead.
     */
    private String POI_MA = "120201|120302|141200|170100|060101|050101|110101|150500";
    private TextView tv_city;
    /**
     * A bouncing marker in the map centre. It is lowered when the camera starts moving and raised
     * again when the movement finishes.
     */
    private BounceLoadingView1 loadingView;
    /**
     * Made visible in activate when locating starts, and hidden by the first successful fix.
     */
    private RelativeLayout gif1;
    /**
     * True while the marker is lowered and the timer is running. It is set on the first camera
     * change of a movement and cleared when the movement finishes, so down() runs only once per
     * movement.
     */
    private boolean flag = false;
    private CountDownTimer countDownTimer;
    /**
     * The last successful fix, written only in onLocationChanged. Camera moves and picked cities
     * never change these values.
     */
    private Double Latitude,Longitude;
    /**
     * cityCode is the city used by the searches and is overwritten both by fixes and by the
     * picker. loccityCode, cityName and province keep the values from the fix and feed the
     * picker's located city.
     */
    private String cityName,cityCode,loccityCode,province;
    /**
     * Stays null until the city-list request succeeds, so the picker can be opened before this
     * list exists.
     */
    private ArrayList<City> allCities;
    /**
     * The recent-city history parsed from the "citylist" preference. putJson relies on its order
     * and size to build the next history.
     */
    private ArrayList<HotCity> hotCities;
    private String stringlist;
    private AllCityData allCityData;
    private int anim;
    private LinearLayout ll_title_bar;
    /**
     * Codes from the latest reverse geocode. They are used as fallbacks for POIs whose own codes
     * are empty, and they start empty.
     */
    private String cityCodes = "",adCodes = "";
    /**
     * The latest reverse-geocode result, or null before the first one. Every AddressBean takes its
     * township and town code from it.
     */
    private RegeocodeAddress address;
    private EditText et_add_search;
    private PoiAdapter poiAdapter;
    private SearchAdapter searchAdapter;
    private LinearLayout ll_city;
    /**
     * The address text built by the latest reverse geocode. It is copied as the prefix of every
     * AddressBean; while it is null, the prefix is an empty string.
     */
    private StringBuffer stringBuffer;
    private ImageView iv_return_position;
    private RelativeLayout back;
    /**
     * Static so that start can hand it over before an instance exists. onDestroy clears it.
     */
    private static LocationProvider.Callback callback;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onCreate(Bundle savedInstanceState) {
        // mapView.onCreate must receive the saved state before setUpMap calls getMap.
        super.onCreate(savedInstanceState);
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_amap);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
        mapView = findViewById(R.id.map);

        mapView.onCreate(savedInstanceState);
        // The history is stored as {"data":[{name, province, code, ...}]}. On first run the stored
        // value is an empty string, so the parse throws JSONException and hotCities stays empty.
        SharedPreferences remember = getSharedPreferences("token", MODE_PRIVATE);
        //定位
        stringlist = remember.getString("citylist","");
        hotCities = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(stringlist);
            JSONArray data_array = data.getJSONArray("data");
            for (int i = 0; i < data_array.length(); i++) {
                hotCities.add(new HotCity(data_array.getJSONObject(i).getString("name"),data_array.getJSONObject(i).getString("province"),data_array.getJSONObject(i).getString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // initView must run before setUpMap. setUpMap enables the location layer, which calls
        // activate, and activate uses gif1; setUpMap also attaches listeners to the search box.
        initView();
        setUpMap();
        cityListData();
    }

    /**
     * Stores the callback in the static field before the activity launches, because the new
     * instance cannot receive it through the intent.
     */
    public static void start(Context context, LocationProvider.Callback callbacks) {
        callback = callbacks;
        context.startActivity(new Intent(context, AMapActivity.class));
    }

    /**
     * Posts an empty parameter map and, on success, flattens the letter groups of the reply into
     * allCities. Only onSuccess is overridden, so allCities stays null unless a reply is parsed.
     */
    private void cityListData() {
        Map<String, String> maps = new HashMap<>();
        OkgoRequest.OkgoPostWay(this, Contacts.selectCityLb, maps, new OkgoCallback() {
            @Override
            public void onSuccess(String success, String jsonString) {
                allCityData = new Gson().fromJson(success,AllCityData.class);
                allCities = new ArrayList<City>();
                // There is one loop per letter group, run in getter order (A to Z without I, O, U
                // and V). Each group is appended whole, so every A city comes before every B city.
                // Each City is built from fullname, shortname, first and city_code.
                for (int i = 0; i < allCityData.getData().getList().getA().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getA().get(i).getFullname(), allCityData.getData().getList().getA().get(i).getShortname(), allCityData.getData().getList().getA().get(i).getFirst(), allCityData.getData().getList().getA().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getB().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getB().get(i).getFullname(), allCityData.getData().getList().getB().get(i).getShortname(), allCityData.getData().getList().getB().get(i).getFirst(), allCityData.getData().getList().getB().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getC().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getC().get(i).getFullname(), allCityData.getData().getList().getC().get(i).getShortname(), allCityData.getData().getList().getC().get(i).getFirst(), allCityData.getData().getList().getC().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getD().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getD().get(i).getFullname(), allCityData.getData().getList().getD().get(i).getShortname(), allCityData.getData().getList().getD().get(i).getFirst(), allCityData.getData().getList().getD().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getE().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getE().get(i).getFullname(), allCityData.getData().getList().getE().get(i).getShortname(), allCityData.getData().getList().getE().get(i).getFirst(), allCityData.getData().getList().getE().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getF().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getF().get(i).getFullname(), allCityData.getData().getList().getF().get(i).getShortname(), allCityData.getData().getList().getF().get(i).getFirst(), allCityData.getData().getList().getF().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getG().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getG().get(i).getFullname(), allCityData.getData().getList().getG().get(i).getShortname(), allCityData.getData().getList().getG().get(i).getFirst(), allCityData.getData().getList().getG().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getH().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getH().get(i).getFullname(), allCityData.getData().getList().getH().get(i).getShortname(), allCityData.getData().getList().getH().get(i).getFirst(), allCityData.getData().getList().getH().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getJ().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getJ().get(i).getFullname(), allCityData.getData().getList().getJ().get(i).getShortname(), allCityData.getData().getList().getJ().get(i).getFirst(), allCityData.getData().getList().getJ().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getK().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getK().get(i).getFullname(), allCityData.getData().getList().getK().get(i).getShortname(), allCityData.getData().getList().getK().get(i).getFirst(), allCityData.getData().getList().getK().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getL().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getL().get(i).getFullname(), allCityData.getData().getList().getL().get(i).getShortname(), allCityData.getData().getList().getL().get(i).getFirst(), allCityData.getData().getList().getL().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getM().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getM().get(i).getFullname(), allCityData.getData().getList().getM().get(i).getShortname(), allCityData.getData().getList().getM().get(i).getFirst(), allCityData.getData().getList().getM().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getN().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getN().get(i).getFullname(), allCityData.getData().getList().getN().get(i).getShortname(), allCityData.getData().getList().getN().get(i).getFirst(), allCityData.getData().getList().getN().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getP().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getP().get(i).getFullname(), allCityData.getData().getList().getP().get(i).getShortname(), allCityData.getData().getList().getP().get(i).getFirst(), allCityData.getData().getList().getP().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getQ().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getQ().get(i).getFullname(), allCityData.getData().getList().getQ().get(i).getShortname(), allCityData.getData().getList().getQ().get(i).getFirst(), allCityData.getData().getList().getQ().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getR().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getR().get(i).getFullname(), allCityData.getData().getList().getR().get(i).getShortname(), allCityData.getData().getList().getR().get(i).getFirst(), allCityData.getData().getList().getR().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getS().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getS().get(i).getFullname(), allCityData.getData().getList().getS().get(i).getShortname(), allCityData.getData().getList().getS().get(i).getFirst(), allCityData.getData().getList().getS().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getT().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getT().get(i).getFullname(), allCityData.getData().getList().getT().get(i).getShortname(), allCityData.getData().getList().getT().get(i).getFirst(), allCityData.getData().getList().getT().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getW().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getW().get(i).getFullname(), allCityData.getData().getList().getW().get(i).getShortname(), allCityData.getData().getList().getW().get(i).getFirst(), allCityData.getData().getList().getW().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getX().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getX().get(i).getFullname(), allCityData.getData().getList().getX().get(i).getShortname(), allCityData.getData().getList().getX().get(i).getFirst(), allCityData.getData().getList().getX().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getY().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getY().get(i).getFullname(), allCityData.getData().getList().getY().get(i).getShortname(), allCityData.getData().getList().getY().get(i).getFirst(), allCityData.getData().getList().getY().get(i).getCity_code()));
                }
                for (int i = 0; i < allCityData.getData().getList().getZ().size(); i++) {
                    allCities.add(new City(allCityData.getData().getList().getZ().get(i).getFullname(), allCityData.getData().getList().getZ().get(i).getShortname(), allCityData.getData().getList().getZ().get(i).getFirst(), allCityData.getData().getList().getZ().get(i).getCity_code()));
                }
            }
        }, 3);
    }

    /**
     * Finds the views and wires the click handlers. It also builds both lists over the shared data
     * list.
     */
    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        //城市
        tv_city = (TextView) findViewById(R.id.tv_city);
        iv_return_position = (ImageView) findViewById(R.id.iv_return_position);
        iv_return_position.setOnClickListener(this);
        //搜索地址
        et_add_search = (EditText) findViewById(R.id.et_add_search);
        et_add_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_add_search.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        ll_title_bar = (LinearLayout)findViewById(R.id.ll_title_bar);
        ll_city = (LinearLayout)findViewById(R.id.ll_city);
        ll_city.setOnClickListener(this);
        gif1 = (RelativeLayout) findViewById(R.id.gif1);
        recyclerView_search = (RecyclerView)findViewById(R.id.recyclerView_search);
        loadingView = (BounceLoadingView1) findViewById(R.id.loading_view);

        // Configures the centre marker's image, shadow colour and bounce duration.
        loadingView.addBitmap(R.mipmap.newselectposition);
        loadingView.setShadowColor(R.color.alpha_black_4D);
        loadingView.setDuration(200);

        //状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_title_bar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        ll_title_bar.setLayoutParams(layoutParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both adapters wrap the same data list, so a refill in onPoiSearched updates both lists
        // at once.
        poiAdapter = new PoiAdapter(data);
        recyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new PoiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Bundle bundle = new Bundle();
                SharedPreferences.Editor remember = getSharedPreferences("token", MODE_PRIVATE).edit();
                remember.putString("loaction_lon",String.valueOf(data.get(position).getLongitude()));
                remember.putString("location_lat",String.valueOf(data.get(position).getLatitude()));
                remember.putString("location_adcode",data.get(position).getAdCode());
                // Stores the current search city code from the field, not the POI's own code. That
                // is the fix's city, or the last picked city.
                remember.putString("location_citycode",cityCode);
                remember.putString("location_province",data.get(position).getProvinceName());
                // This key receives the POI's city name, not its street address.
                remember.putString("loaction_address",data.get(position).getCityName());
                remember.commit();
                Log.e("cityCode",cityCode);
                if (callback != null) {
                    // The callback gets longitude first, then latitude, then the detail text
                    // followed by the title.
                    callback.onSuccess(data.get(position).getLongitude(),data.get(position).getLatitude(),data.get(position).getAddress_detail()+data.get(position).getTitle());
                }
                // The event carries the code 88 for whoever listens on the event bus.
                EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(88));
                // The cast requires AddressBean to be Serializable, or it throws
                // ClassCastException. The bean goes back under the key "data" with result code 4,
                // on the launching intent.
                bundle.putSerializable("data",(Serializable) data.get(position));
                setResult(4,getIntent().putExtras(bundle));
                finish();
            }

            @Override
            public void onLongClick(int position) {

            }
        });

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        recyclerView_search.setLayoutManager(linearLayoutManager1);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        searchAdapter = new SearchAdapter(data);
        recyclerView_search.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position,ArrayList<AddressBean> data) {
                recyclerView_search.setVisibility(View.GONE);
                //关闭软键盘
                utils.hideSoftKeyboard(AMapActivity.this);//手机键盘管理类
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(data.get(position).getLatitude(),data.get(position).getLongitude())));
            }

            @Override
            public void onLongClick(int position,ArrayList<AddressBean> data) {

            }
        });

    }

    private void setUpMap() {

        // Because this activity is the location source and the layer is enabled below, the map
        // calls activate to start locating.
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        //地图的移动事件
        aMap.setOnCameraChangeListener(cameraChangeListener);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // A negative bottom margin moves the map logo down toward the edge.
        aMap.getUiSettings().setLogoBottomMargin(-50);
        // Zoom 15 is set once here. Later moves use changeLatLng, which keeps the zoom the user
        // has chosen.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        aMap.getUiSettings().setScaleControlsEnabled(true);
        et_add_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard. Returning false lets the edit text handle the key
                // as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    UtilTool.gethideKeyboard(AMapActivity.this);
                }
                return false;
            }
        });
        // The activity's own TextWatcher methods run a search on every edit.
        et_add_search.addTextChangedListener(this);
    }

    /**
     * 地图的移动事件 防抖
     */
    AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // The first camera change creates the timer and lowers the marker. Later changes reuse
            // the same timer.
            if (countDownTimer == null) {
                // Ticks do nothing, and onFinish starts the timer again, so once started it cycles
                // every 3000 ms until onCameraChangeFinish cancels it.
                countDownTimer = new CountDownTimer(3000, 200) {

                    @Override
                    public void onTick(long millisUntilFinishe) {

                    }

                    @Override
                    public void onFinish() {
                        countDownTimer.start();
                    }
                };

                flag = true;
                loadingView.down();
                countDownTimer.start();
            } else {
                // Only the first change of a new movement lowers the marker again. Changes while
                // flag is true are ignored.
                if (!flag) {
                    flag = true;
                    loadingView.down();
                    countDownTimer.start();
                }
            }
        }


        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LatLng target = cameraPosition.target;
            // The marker is raised only if it was lowered, so up() and down() stay paired.
            if (flag) {
                loadingView.up();
            }
            // 取消倒数计时器
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            flag = false;
            //设置poi查询条件
            PoiSearch.Query query = new PoiSearch.Query("", "生活服务",cityCode);
            //设置每页最多返回多少条POIItem
            query.setPageSize(20);
            PoiSearch poiSearch = null;
            try {
                //构造PoiSearch对象，并设置监听
                poiSearch = new PoiSearch(AMapActivity.this,query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(target.latitude, target.longitude), 10000));
            //设置查询监听回调
            poiSearch.setOnPoiSearchListener(AMapActivity.this);
            // 异步搜索
            poiSearch.searchPOIAsyn();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // Closes the screen without a result, so the callback, the preferences and the
                // event bus are left untouched.
                finish();
                break;
            case R.id.iv_return_position:
                // Latitude and Longitude stay null until the first successful fix, so the camera
                // moves only once they are set.
                if (Latitude != null && Longitude != null) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(Latitude,Longitude)));
                }
                break;
            case R.id.ll_city:
                // The history is reloaded from preferences before the picker opens, so it includes
                // every putJson write made since onCreate. A parse error is ignored and leaves
                // hotCities empty after the clear.
                SharedPreferences remember = getSharedPreferences("token", MODE_PRIVATE);
                stringlist = remember.getString("citylist","");
                hotCities.clear();
                try {
                    JSONObject data = new JSONObject(stringlist);
                    JSONArray data_array = data.getJSONArray("data");
                    for (int i = 0; i < data_array.length(); i++) {
                        hotCities.add(new HotCity(data_array.getJSONObject(i).getString("name"),data_array.getJSONObject(i).getString("province"),data_array.getJSONObject(i).getString("code")));
                    }
                } catch (JSONException e) {
                }

                // The located city is built from the fix values, which are null before the first
                // fix. The hot cities are the stored history, and allCities is the server list.
                CityPicker.from(this)
                        //启用动画效果，默认无
                        .enableAnimation(true)
                        .setAnimationStyle(anim)
                        //APP自身已定位的城市，传null会自动定位（默认）
                        .setLocatedCity(new LocatedCity(cityName,province,loccityCode))
                        //指定热门城市
                        .setHotCities(hotCities)
                        //自定义城市数
                        .setAllCities(allCities)
                        .setOnPickListener(new OnPickListener() {
                            @Override
                            public void onPick(int position, City data) {
                                // Updates the label and the search city, then geocodes the city
                                // name to move the map. It then records the pick in the history,
                                // using the hotCities loaded when the picker was opened.
                                tv_city.setText(data.getName());
                                cityCode = data.getCode();
                                getLatlon(data.getName(),data.getCode());
                                putJson(data.getName(),data.getProvince(),data.getCode());
                                if (allCities != null) {
                                    //移除列表开头的两项
                                    allCities.remove(0);
                                    allCities.remove(0);
                                }

                            }

                            @Override
                            public void onCancel() {
                                if (allCities != null) {
                                    //移除列表开头的两项
                                    allCities.remove(0);
                                    allCities.remove(0);
                                }
                            }

                            @Override
                            public void onLocate() {
                            }
                        })
                        .show();

                break;
        }


    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                int locationType = aMapLocation.getLocationType();
                // Saves the coordinates that the return-position button uses later.
                Latitude = aMapLocation.getLatitude();
                Longitude = aMapLocation.getLongitude();
                float Accuracy = aMapLocation.getAccuracy();

                String address = aMapLocation.getAddress();
                String country = aMapLocation.getCountry();
                province = aMapLocation.getProvince();
                cityName = aMapLocation.getCity();
                // Both codes start as the fix's city code. Later, only cityCode is changed, by the
                // picker.
                cityCode = aMapLocation.getCityCode();
                loccityCode = aMapLocation.getCityCode();
                String district = aMapLocation.getDistrict();
                String Street = aMapLocation.getStreet();
                String StreetNum= aMapLocation.getStreetNum();
                String adCode = aMapLocation.getAdCode();
                String AoiName = aMapLocation.getAoiName();
                String buildingId = aMapLocation.getBuildingId();
                String floor = aMapLocation.getFloor();
                float gpsAccuracyStatus = aMapLocation.getGpsAccuracyStatus();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                String time = sdf.format(date);
                // Shows the fix's city and recentres the map on the fix without changing the zoom.
                tv_city.setText(aMapLocation.getCity());
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude())));
                //设置poi查询条件
                PoiSearch.Query query = new PoiSearch.Query("",POI_MA,cityCode);
                //设置每页最多返回多少条POIItem
                query.setPageSize(20);
                PoiSearch poiSearch = null;
                try {
                    //构造PoiSearch对象，并设置监听
                    poiSearch = new PoiSearch(AMapActivity.this,query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 10000));
                //设置查询监听回调
                poiSearch.setOnPoiSearchListener(AMapActivity.this);
                // 异步搜索
                poiSearch.searchPOIAsyn();
                // The POI search and this reverse geocode run at the same time.
                // onRegeocodeSearched empties the shared list, so the list shown depends on which
                // answer arrives last.
                regeocodeSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 2000);
                // Hides the locating indicator that activate showed.
                gif1.setVisibility(View.GONE);

            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode()
                        + ": " + aMapLocation.getErrorInfo();
            }
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // This log runs on every callback whatever the result code is.
        Log.e("rCode",String.valueOf(rCode));
        // The list is emptied and both adapters are refreshed before the result code is checked,
        // so a failed lookup also leaves the lists empty.
        data.clear();
        poiAdapter.refreshData(data);
        searchAdapter.notifyDataSetChanged();
        // Only result code 1000 rebuilds the address and replaces the camera listener.
        if (rCode == 1000) {
            address = result.getRegeocodeAddress();
            String currentAdd = "";
            // A fresh buffer joins the parts without separators, in this order: province, city if
            // it differs from the province, district, township, first road, street number. For
            // example, province "P", city "P" and district "D" give "PD" followed by the rest.
            stringBuffer = new StringBuffer();
            String province = address.getProvince();
            if (province != null) {
                stringBuffer.append(province);
                currentAdd += province;
            }
            String city = address.getCity();
            if (city != null && !province.equals(city)) {
                stringBuffer.append(city);
                currentAdd += city;
            }
            String district = address.getDistrict();
            String cityCode = address.getCityCode();
            // These codes become the fallbacks that onPoiSearched uses for POIs with empty codes.
            this.adCodes = address.getAdCode();
            this.cityCodes = cityCode;
            if(district != null) {
                stringBuffer.append(district);
                currentAdd += district;
            }
            String township = address.getTownship();
            if (township != null) {
                stringBuffer.append(township);
            }
            List<RegeocodeRoad> roads = address.getRoads();
            String road = null;
            if (roads != null && roads.size() > 0) {
                // Only the first road is used; the other roads are ignored.
                RegeocodeRoad regeocodeRoad = roads.get(0);
                if (regeocodeRoad != null) {
                    road = regeocodeRoad.getName();
                }
            }
            if (road != null) {
                stringBuffer.append(road);
            }
            StreetNumber streetNumber = address.getStreetNumber();
            String number = null;
            if (streetNumber != null) {
                number = streetNumber.getNumber();
            }
            if (number != null) {
                stringBuffer.append(number);
            }
            String building = address.getBuilding();
            // The building name, followed by a fixed suffix, is used only when neither a road nor
            // a number was found and the building differs from the district.
            if (road == null && number == null && building != null && !district.equals(building)) {
                stringBuffer.append(building + "附近");
            }
            // Replaces the bouncing listener with one that has no animation. From now on, every
            // camera stop starts two searches.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LatLng target = cameraPosition.target;
                    // This cityCode is the local value from this reverse geocode, captured by the
                    // anonymous class, not the field. Searches keep that code until the next
                    // successful reverse geocode installs a new listener.
                    PoiSearch.Query query = new PoiSearch.Query("",POI_MA,cityCode);
                    query.setExtensions("all");
                    //设置每页最多返回多少条POIItem
                    query.setPageSize(20);
                    PoiSearch poiSearch = null;
                    try {
                        //构造PoiSearch对象，并设置监听
                        poiSearch = new PoiSearch(AMapActivity.this,query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(target.latitude, target.longitude), 10000));
                    //设置查询监听回调
                    poiSearch.setOnPoiSearchListener(AMapActivity.this);
                    // 异步搜索
                    poiSearch.searchPOIAsyn();
                    // Also runs an untyped search within 800 m. Both searches report to
                    // onPoiSearched, which clears the list each time, so the later answer replaces
                    // the earlier one.
                    querySearched("",cameraPosition.target.latitude,cameraPosition.target.longitude);
                }
            });
        }
    }

    /**
     * 创建查询
     *
     * @param keyWord 搜索关键字
     * @param lat
     * @param lng
     */
    private void querySearched(String keyWord, double lat, double lng) {

        // No category or city is given, so the 800 m circle alone limits the results. There are at
        // most 50 items, from page 0. The camera listener calls this with an empty keyword.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(50);//设置每页数量
        query.setPageNum(0);//设置查询页码

        PoiSearch poiSearch = null;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 800);//设置搜索范围
        poiSearch.setBound(bound);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();  //开始搜索
    }

    /**
     * 逆地理编码
     *
     * @param lat
     * @param lng
     * @param radius 查询范围
     */
    private void regeocodeSearch(double lat, double lng, float radius) {
        LatLonPoint point = new LatLonPoint(lat, lng);
        GeocodeSearch geocoderSearch = null;
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, radius, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    protected void onDestroy() {
        // Forwards destruction to the map and the location client. It then drops the static
        // callback so the caller's callback is not held after this screen is gone.
        super.onDestroy();
        mapView.onDestroy();
        if(null != mlocationClient){
            mlocationClient.onDestroy();
        }
        callback = null;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {

            AMapLocationClient.updatePrivacyShow(this,true,true);
            AMapLocationClient.updatePrivacyAgree(this,true);
            try {
                //声明AMapLocationClient类对象
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            // A single fix is requested with an address, an active Wi-Fi scan, a 30000 ms timeout
            // and the location cache enabled. The result reaches onLocationChanged.
            mLocationOption.setOnceLocation(true);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(5000L);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);
            //设置定位请求超时时间
            mLocationOption.setHttpTimeOut(30000L);

            mLocationOption.setLocationCacheEnable(true);

            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
            // Shows the locating indicator until onLocationChanged hides it.
            gif1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void deactivate() {
        // Stops the client and nulls it, so the next activate builds a new client.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
        mlocationClient = null;
    }
    /**
     * 地理编码,通过城市名字获取城市的经纬度
     */
    private void getLatlon(String normallocation, String citys) {
        GeocodeSearch geocodeSearch = null;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rcode) {
                // Requires success and at least one address, and uses the first address.
                if (rcode == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longitude = address.getLatLonPoint().getLongitude();
                        String adcode = address.getAdcode();
                        String township = address.getTownship();
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                        // The reverse geocode goes to onRegeocodeSearched, which rebuilds the
                        // address prefix and installs a camera listener with the new city code.
                        regeocodeSearch(latitude, longitude, 1000);
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }
        });
        // With a null name, nothing is searched and the map stays where it is. The name is trimmed
        // first.
        if (normallocation != null) {
            GeocodeQuery geocodeQuery = new GeocodeQuery(normallocation.trim(), citys);
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery); // 设置名称
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence seb, int start, int before, int count) {
        if (seb.length() <= 0) {
            recyclerView_search.setVisibility(View.GONE);
        } else {
            recyclerView_search.setVisibility(View.VISIBLE);
            seach(seb.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Searches keyword s in the POI_MA categories within cityCode, with up to 300 items from page
     * 0. No bound is set, so the city alone limits the search.
     */
    private void seach(String s) {
        //第一个参数表示搜索字符串，第二个参数表示POI搜索类型，cityCode表示POI搜索区域
        query = new PoiSearch.Query(s, POI_MA, cityCode);
        query.setPageSize(300);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(this);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (poiResult != null) {
            Log.e("poiResult",poiResult.getPois().toString());
        }
        if (data != null) {
            data.clear();
        }
        if (i == 1000) {
            if (poiResult != null) {
                String logs = "poi";
                List<PoiItem> pois = poiResult.getPois();
                if (pois != null && pois.size() > 0) {
                    for (int q = 0;q < pois.size();q++) {
                        // Each POI becomes an AddressBean. The address prefix and the township
                        // data come from the latest reverse geocode, not from the POI.
                        String poiTtitle = pois.get(q).getTitle();
                        String poiAddress = pois.get(q).getSnippet();
                        LatLonPoint point = pois.get(q).getLatLonPoint();
                        double latitude = point.getLatitude();
                        double longitude = point.getLongitude();
                        String cityName = pois.get(q).getCityName();
                        String cityCode = pois.get(q).getCityCode();
                        String adCode = pois.get(q).getAdCode();
                        String getProvinceName = pois.get(q).getProvinceName();
                        String adName = pois.get(q).getAdName();
                        logs += ",provinceName="+getProvinceName+",cityName="+cityName+",cityCode="+cityCode+",adName="+adName+",adCode="+adCode;
                        // Empty codes fall back to the reverse-geocoded codes. For example, a POI
                        // with adCode "" gets adCodes.
                        if (cityCode.equals("")) {
                            cityCode = this.cityCodes;
                        }
                        if (adCode.equals("")) {
                            adCode = this.adCodes;
                        }
                        data.add(new AddressBean(stringBuffer == null ? "" : stringBuffer.toString(),longitude,latitude,poiTtitle,poiAddress,cityCode,adCode,address == null ? null : address.getTownship(),address == null ? null : address.getTowncode(),getProvinceName,cityName,adName));
                    }
                }
                // Both lists are refreshed because they share the data list.
                poiAdapter.refreshData(data);
                searchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 根据城市编码判断该城市在历史城市中的位置,不存在时返回4
     */
    private int panduancity(String city, String province, String code) {
        // Compares codes only, and the first match wins. The value 4 lies outside the valid
        // positions 0 to 2 of a history of at most three entries.
        for (int i = 0; i < hotCities.size(); i++) {
            if (code.equals(hotCities.get(i).getCode())) {
                return i;
            }
        }
        return 4;
    }
    /**
     * Rebuilds the history of up to three cities, most recent first, from hotCities and the picked
     * city, and stores it.
     */
    private void putJson(String city, String province, String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            int num = panduancity(city, province, code);
            // The current history size and the picked city's position (num) together choose the
            // new order.
            switch (hotCities.size()) {
                // With an empty history, the new list holds only the picked city.
                case 0:
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("name",city);
                    jsonObject1.put("province",province);
                    jsonObject1.put("pinyin","历史城市");
                    jsonObject1.put("code",code);
                    jsonArray.put(jsonObject1);
                    break;
                case 1:
                    // With one entry, a new city gives [new, h0]. Picking the existing city keeps
                    // [h0].
                    if (num == 4){
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("name",city);
                        jsonObject2.put("province",province);
                        jsonObject2.put("pinyin","历史城市");
                        jsonObject2.put("code",code);
                        jsonArray.put(jsonObject2);
                        jsonArray.put(getCityjson(0));
                    } else {
                        jsonArray.put(getCityjson(0));
                    }
                    break;
                // With two entries, picking h0 keeps the order, picking h1 gives [h1, h0], and a
                // new city gives [new, h0, h1].
                case 2:
                    switch (num) {
                        case 0:
                            jsonArray.put(getCityjson(0));
                            jsonArray.put(getCityjson(1));
                            break;
                        case 1:
                            jsonArray.put(getCityjson(1));
                            jsonArray.put(getCityjson(0));
                            break;
                        case 4:
                            JSONObject jsonObject3 = new JSONObject();
                            jsonObject3.put("name",city);
                            jsonObject3.put("province",province);
                            jsonObject3.put("pinyin","历史城市");
                            jsonObject3.put("code",code);
                            jsonArray.put(jsonObject3);
                            jsonArray.put(getCityjson(0));
                            jsonArray.put(getCityjson(1));
                            break;
                    }
                    break;
                // With three entries, num 1 gives [h1, h0, h2] and num 2 gives [h2, h1, h0]. A new
                // city gives [new, h0, h1] and drops h2.
                case 3:
                    switch (num) {
                        case 0:
                            jsonArray.put(getCityjson(0));
                            jsonArray.put(getCityjson(1));
                            jsonArray.put(getCityjson(2));
                            break;
                        case 1:
                            jsonArray.put(getCityjson(1));
                            jsonArray.put(getCityjson(0));
                            jsonArray.put(getCityjson(2));
                            break;
                        case 2:
                            jsonArray.put(getCityjson(2));
                            jsonArray.put(getCityjson(1));
                            jsonArray.put(getCityjson(0));
                            break;
                        case 4:
                            JSONObject jsonObject4 = new JSONObject();
                            jsonObject4.put("name",city);
                            jsonObject4.put("province",province);
                            jsonObject4.put("pinyin","历史城市");
                            jsonObject4.put("code",code);
                            jsonArray.put(jsonObject4);
                            jsonArray.put(getCityjson(0));
                            jsonArray.put(getCityjson(1));
                            break;
                    }
                    break;
            }
            // Stored with commit as {"data":[...]}, the same shape that onCreate and the city
            // click parse. A size above three matches no case, so an empty list is stored.
            SharedPreferences.Editor remember = getSharedPreferences("token", MODE_PRIVATE).edit();
            jsonObject.put("data",jsonArray);
            remember.putString("citylist",jsonObject.toString());
            remember.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Copies hotCities entry index into JSON with the fixed pinyin label. The index must be below
     * the list size. A JSONException is only printed, and the partly filled object is still
     * returned.
     */
    private JSONObject getCityjson (int index) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name",hotCities.get(index).getName());
            jsonObject.put("province",hotCities.get(index).getProvince());
            jsonObject.put("pinyin","历史城市");
            jsonObject.put("code",hotCities.get(index).getCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
