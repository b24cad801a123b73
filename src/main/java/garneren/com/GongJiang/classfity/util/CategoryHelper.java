/*
 * Builds four anchored popups (shop selection, filter screen, sales and sort) and runs the POST
 * requests that fill them, parsing each JSON reply with Gson and reporting back through
 * CategoryHelperCall, whose methods are empty by default. Callers that go through getInstance
 * share one instance, so fields such as type_price, type_Intimeof, mlist, mtv_confirm, msebar_mm
 * and the chart carry over between calls. dialogScreen must bind the seek bar, label and chart
 * before iniOkgo runs, because iniOkgo reads the progress and its reply writes a shop total and
 * draws a line series. Each filter toggle repeats that request, and setTimeLyDelivery picks the
 * endpoint it uses.
 */
package garneren.com.GongJiang.classfity.util;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zyyoona7.popup.BasePopup;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.App;
import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.CatescreenSearch;
import garneren.com.GongJiang.classfity.adapter.CategoryShopAdapter;
import garneren.com.GongJiang.classfity.adapter.CategorySortAdapter;
import garneren.com.GongJiang.classfity.bean.CategoryScreenBean;
import garneren.com.GongJiang.classfity.bean.CategoryShopBean;
import garneren.com.GongJiang.classfity.bean.CategorySortBean;
import garneren.com.R;
import garneren.com.Utils.EventBusUtil;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PopupHelper;
import garneren.com.View.SeekBarRelativeLayout;
import garneren.com.util.SpUtils;

import org.eazegraph.lib.charts.ValueLineChart;
import org.eazegraph.lib.models.ValueLinePoint;
import org.eazegraph.lib.models.ValueLineSeries;
import org.greenrobot.eventbus.EventBus;

public class CategoryHelper {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static CategoryHelper mInstance;
    /**
     * Price toggle state: "0" is off and "2" is on; the screen dialog flips only between these two
     * values.
     */
    private String type_price="0";
    /**
     * Shop-count label, rebound by both dialogScreen and dialogSales, so iniOkgo replies and
     * seek-bar updates write into whichever popup bound it last.
     */
    private TextView mtv_confirm;
    /**
     * Last filter search result; entry i holds the figures for seek-bar progress i + 1.
     */
    private List<CatescreenSearch.DataBean> mlist;
    private String url_lb;
    private int mprocess;
    private ValueLineChart mcubiclinechart;
    private ValueLineSeries mseries;
    private ValueLinePoint mvalueLinePoint;
    /**
     * Fast-delivery toggle state: "0" is off and "1" is on.
     */
    private String type_Intimeof="0";
    /**
     * When it matches the string literal tested in iniOkgo, searches go to the timely-delivery
     * endpoint with a different parameter set.
     */
    private String mTimeLyDelivery;
    private SeekBarRelativeLayout msebar_mm;
    private Button mBtnConfirm;
    private ArrayList<Integer> mtotal;
    private TextView mseekbartext;

    /**
     * Lazy creation without locking; every caller using this method gets the same instance and its
     * leftover state.
     */
    public static CategoryHelper getInstance() {
        if (mInstance == null) {
            mInstance = new CategoryHelper();
        }
        return mInstance;
    }

    /**
     * Shop selection reported by the shop popup; as a field of the shared instance it keeps its
     * contents between dialogShop calls until reset clears it.
     */
    List<String> selectedListss = new ArrayList<>();


    /**
     * 显示商家弹窗
     *
     * @param context
     * @param anchor
     * @param dataList
     * @param selectedList
     * @param showStyle    1：有数据时直接使用，否则弹窗自己请求数据，2：使用外部请求的数据
     * @param useCallBack
     */
    public void dialogShop(Context context, View anchor, String idTwo,String idThree, List<CategoryShopBean.DataBean> dataList,
                           List<String> selectedList, int showStyle, final CategoryHelperCall useCallBack) {

        final EasyPopup popup = getPopup(context, anchor, R.layout.dialog_category_shop, 200);
        final Button btnCancel = popup.findViewById(R.id.btn_reset);
        final Button btnConfirm = popup.findViewById(R.id.btn_confirm);

        final CategoryShopAdapter adapter = new CategoryShopAdapter(selectedList);
        RecyclerView rvView = popup.findViewById(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        rvView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CategoryShopAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, List<String> selectedList) {
                // Stores a reference to the adapter's list rather than a copy, so a later clear()
                // acts on that same list.
                selectedListss = selectedList;
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Clearing before the callback makes reset report an empty selection.
                selectedListss.clear();
                useCallBack.onShopSuccess(selectedListss);
            }
        });

        // showStyle 1 fetches only when no list is given; 2 shows the given list even if it is
        // empty; any other value leaves the adapter without data.
        if (showStyle == 1) {
            if (dataList == null || dataList.size() <= 0) {
                requestShop(context, idTwo, idThree, new CategoryHelperCall() {
                    @Override
                    public void onSuccess(Object data) {
                        List<CategoryShopBean.DataBean> dataBeans = (List<CategoryShopBean.DataBean>) data;
                        adapter.setNewData(dataBeans);
                        // The fetched list also goes to the caller, who can pass it back as
                        // dataList next time and skip the request.
                        useCallBack.onSuccess(data);
                    }
                });
            } else {
                adapter.setNewData(dataList);
            }
        } else if (showStyle == 2) {
            adapter.setNewData(dataList);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Reports whatever the last item click handed over, or the list left by an earlier
                // dialog if nothing was clicked this time.
                useCallBack.onShopSuccess(selectedListss);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                useCallBack.onDismiss(true);
            }
        });

        // Fires once the popup's real width and height are known; the caller gets onDismiss(false)
        // here and onDismiss(true) when the popup closes.
        popup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int i1, int y, int x1, int x) {
                useCallBack.onDismiss(false);
            }
        });

    }

    public void dialogScreen(Context context, int showStyle, View anchor,String idTwo,String idThree,String strjingwei,String latintude,
                               String longitude, String type_Intimeof, String type_price,String sort_type, final CategoryHelperCall useCallBack) {

        final EasyPopup popup = getPopup(context, anchor, R.layout.dialog_category_shop, 320);

        final TextView tv_reset = popup.findViewById(R.id.btn_reset);
        mtv_confirm = popup.findViewById(R.id.tv_confirm);

        msebar_mm = popup.findViewById(R.id.msebar_mm);
        final TextView mtv_price = popup.findViewById(R.id.tv_price);
        final TextView mtv_Intimeof = popup.findViewById(R.id.tv_Intimeof);

        mcubiclinechart = popup.findViewById(R.id.cubiclinechart);
        mseekbartext = popup.findViewById(R.id.seek_bar_relative_layout_text_view);

        // The parameters shadow the fields of the same names, so the click handlers below read the
        // fields through CategoryHelper.this to see toggled values.
        this.type_price=type_price;
        this.type_Intimeof=type_Intimeof;

        // Only "0" and "1" get a style here; any other value leaves the layout's default look.
        if ("0".equals(this.type_Intimeof)) {
            mtv_Intimeof.setBackgroundResource(R.drawable.new_2_aaaaaa_radius);
            mtv_Intimeof.setTextColor(Color.parseColor("#000000"));
        } else if ("1".equals(this.type_Intimeof)) {
            mtv_Intimeof.setBackgroundResource(R.drawable.new_2_ffe5e0_radius);
            mtv_Intimeof.setTextColor(Color.parseColor("#FB370E"));
        }

        if ("0".equals(this.type_price)) {
            mtv_price.setBackgroundResource(R.drawable.new_2_aaaaaa_radius);
            mtv_price.setTextColor(Color.parseColor("#000000"));
        } else if ("2".equals(this.type_price)) {
            mtv_price.setBackgroundResource(R.drawable.new_2_ffe5e0_radius);
            mtv_price.setTextColor(Color.parseColor("#FB370E"));
        }

            mtv_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between "0" and "2"; any other stored value stays unchanged, but the
                    // search below still runs.
                    if ("0".equals(CategoryHelper.this.type_price)) {
                        Log.e("type_price","0");
                        CategoryHelper.this.type_price = "2";
                        mtv_price.setBackgroundResource(R.drawable.new_2_ffe5e0_radius);
                        mtv_price.setTextColor(Color.parseColor("#FB370E"));
                    } else if ("2".equals(CategoryHelper.this.type_price)) {
                        Log.e("type_price","2");
                        CategoryHelper.this.type_price = "0";
                        mtv_price.setBackgroundResource(R.drawable.new_2_aaaaaa_radius);
                        mtv_price.setTextColor(Color.parseColor("#000000"));
                    }
                    // Each toggle re-runs the search with both current toggles so the count and
                    // chart follow the filter; event 54 carries the new price value.
                    iniOkgo(strjingwei,showStyle,latintude,longitude,CategoryHelper.this.type_Intimeof,CategoryHelper.this.type_price,sort_type,idTwo,idThree);
                    EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(54, CategoryHelper.this.type_price));
                }
            });

            mtv_Intimeof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(CategoryHelper.this.type_Intimeof)) {
                        Log.e("type_Intimeof","0");
                        mtv_Intimeof.setBackgroundResource(R.drawable.new_2_ffe5e0_radius);
                        mtv_Intimeof.setTextColor(Color.parseColor("#FB370E"));
                        CategoryHelper.this.type_Intimeof = "1";
                    } else if ("1".equals(CategoryHelper.this.type_Intimeof)) {
                        Log.e("type_Intimeof","1");
                        mtv_Intimeof.setBackgroundResource(R.drawable.new_2_aaaaaa_radius);
                        mtv_Intimeof.setTextColor(Color.parseColor("#000000"));
                        CategoryHelper.this.type_Intimeof = "0";
                    }
                    // In this dialog only the fast-delivery toggle is saved to SpUtils; event 53
                    // carries its new value.
                    SpUtils.setString("type_Intimeof",CategoryHelper.this.type_Intimeof);
                    iniOkgo(strjingwei,showStyle,latintude,longitude,CategoryHelper.this.type_Intimeof,CategoryHelper.this.type_price,sort_type,idTwo,idThree);
                    EventBusUtil.sendEvent(new EventBusUtil.MessageEvent(53, CategoryHelper.this.type_Intimeof));
                }
            });

            tv_reset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset reports a fixed empty price, fast flag "0" and distance "20" without
                    // touching the toggle fields, which keep their values on the shared instance.
                    useCallBack.onselectSuccess("","0","20");
                    popup.dismiss();
                }
            });

        msebar_mm.initSeekBar();
            String spdistance = SpUtils.getString("distance", "");

            // A stored "0" or empty value falls back to progress 10; any other stored value must
            // be an integer string for parseInt to succeed.
            if ("0".equals(spdistance) || spdistance.isEmpty()) {
                msebar_mm.setProgress(10);//设置初始进度
            }else {
                msebar_mm.setProgress(Integer.parseInt(spdistance));//设置初始进度
            }
        msebar_mm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Progress p reads entry p - 1, so progress 10 shows the total of
                    // mlist.get(9); this needs 1 <= p <= mlist.size().
                    mprocess = msebar_mm.getProcess();
                    // mlist is filled only by the asynchronous response from iniOkgo, so a drag
                    // before that response arrives leaves the count as it is.
                    if (mlist == null || mlist.size() == 0) {
                        return;
                    }
                    Log.e("mBtnConfirm", (mprocess) + "======查看" + mlist.get(mprocess - 1).getTotal() + "个商家====" + mlist.size());
                    mtv_confirm.setText("查看" + mlist.get(mprocess -1).getTotal() + "个商家");
                }
            });

            // Runs after the initial progress is set, because iniOkgo captures that progress to
            // choose which total to show.
            iniOkgo(strjingwei,showStyle,latintude,longitude,type_Intimeof,type_price,sort_type,idTwo,idThree);

            mtv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The distance is the seek-bar progress as text, for example "10".
                    useCallBack.onselectSuccess(CategoryHelper.this.type_price,CategoryHelper.this.type_Intimeof,msebar_mm.getProcess()+"");
                    popup.dismiss();
                }
            });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                useCallBack.onDismiss(true);
            }
        });

        popup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int i1, int y, int x1, int x) {
                useCallBack.onDismiss(false);
            }
        });

    }

    private void iniOkgo(String strjingwei, int showStyle, String latintude, String longitude, String type_Intimeof, String type_price, String sort_type, String idTwo, String idThree) {

        // Captured before the request, so the reply labels the total for the progress at send time
        // even if the bar moves meanwhile.
        final int process = msebar_mm.getProcess();
        Map<String, String> mapData = new HashMap<>();
        mapData.put("lat", latintude);
        mapData.put("lon", longitude);
        // A null or empty sort is sent as ""; a null or empty price type is sent as "1".
        mapData.put("sort", TextUtils.isEmpty(sort_type) ? "" : sort_type);
        if (TextUtils.isEmpty(type_price)) {
            mapData.put("price_type", "1");
        } else {
            mapData.put("price_type", type_price);
        }
        // The timely-delivery search sends idThree as category_two with an empty category_three,
        // and sends neither is_fast nor keyword.
        if ("及时达".equals(mTimeLyDelivery)) {
            url_lb = Contacts.timelyDeliveryShopScreenSearch;
            mapData.put("category_three", "");
            mapData.put("category_two", idThree);
        } else {
            url_lb = Contacts.catescreenSearch;
            if (TextUtils.isEmpty(type_Intimeof)) {
                mapData.put("is_fast", "0");
            } else {
                mapData.put("is_fast", type_Intimeof);
            }
            // showStyle 1 searches by the two category ids with an empty keyword; any other value
            // searches by the strjingwei keyword with both categories empty.
            if (showStyle == 1) {
                mapData.put("keyword", "");
                mapData.put("category_three", idThree);
                mapData.put("category_two", idTwo);
            } else {
                mapData.put("keyword", strjingwei);
                mapData.put("category_three", "");
                mapData.put("category_two", "");
            }
        }

        Log.i("category____", url_lb + "=====" + mapData.toString());

        OkgoRequest.OkgoPostWay(App.mContext, url_lb, mapData, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                Log.e("map", "mapaaa: " + data);

                // Each reply replaces mlist, which the seek-bar handler reads as well.
                CatescreenSearch bean = new Gson().fromJson(data, CatescreenSearch.class);
                mlist = bean.getData();

                if (mlist != null && mlist.size() > 0) {
                    // With process 10 this shows the total of mlist.get(9).
                    mtv_confirm.setText("查看" + mlist.get(process -1).getTotal() + "个商家");
                    mseries = new ValueLineSeries();
                    mseries.setColor(0xFF999999);
                    mseries.setColor(0xFFE5E5E5);

                    // Each entry's num becomes one chart point in list order, going through its
                    // string form into a Float; every reply builds a new series and adds it to the
                    // chart.
                    ArrayList<String> numList =new ArrayList<String>() ;
                    for (int i = 0; i <mlist.size() ; i++) {
                        numList.add(""+mlist.get(i).getNum());
                        Float f = Float.valueOf(numList.get(i));
                        mseries.addPoint(new ValueLinePoint(f));
                    }

                    mcubiclinechart.addSeries(mseries);
                    mcubiclinechart.startAnimation();
                }
            }
        },3);
    }


    /**
     * 显示销量弹窗
     *
     * @param context
     * @param anchor
     * @param url_one
     * @param url_two
     * @param useCallBack
     */
    public void dialogSales(Context context, View anchor, String url_one, String url_two, final CategoryHelperCall useCallBack) {

        final EasyPopup popup = getPopup(context, anchor, R.layout.dialog_category_shop, 320);

        final TextView tv_reset = popup.findViewById(R.id.btn_reset);
        mtv_confirm = popup.findViewById(R.id.tv_confirm);

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mtv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                useCallBack.onDismiss(true);
            }
        });

        popup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int i1, int y, int x1, int x) {
                useCallBack.onDismiss(false);
            }
        });

    }

    /**
     * 显示排序弹窗，列表为空时先请求排序数据
     *
     * @param anchor
     * @param list
     * @param showStyle    选中项的位置
     * @param useCallBack
     */
    public void dialogSort(final Context mContext, final View anchor, List<String> list,
                           final int showStyle,
                           final CategoryHelperCall useCallBack) {
        // A non-empty list is shown at once; a null or empty one triggers requestSort, and the
        // fetched list is both shown and passed to onSuccess.
        if (list != null && list.size() > 0) {
            sortDialogShow(mContext, anchor, list, showStyle, useCallBack);
        } else {
            requestSort(mContext, new CategoryHelperCall() {
                @Override
                public void onSuccess(Object data) {
                    List<String> sortList = (List<String>) data;
                    sortDialogShow(mContext, anchor, sortList, showStyle, useCallBack);
                    useCallBack.onSuccess(sortList);
                }
            });
        }


    }

    public void sortDialogShow(Context context, View anchor, List<String> list, int showStyle,
                               final CategoryHelperCall useCallBack) {

        final EasyPopup popup = getPopup(context, anchor, R.layout.dialog_category_sort, 0);
        RecyclerView rvView = popup.findViewById(R.id.rv_view);
        rvView.setLayoutManager(new LinearLayoutManager(context));
        final CategorySortAdapter adapter = new CategorySortAdapter();
        // In this method showStyle is the index of the item to mark as selected.
        adapter.setSelected(showStyle);
        rvView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new CategorySortAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, String text) {
                // Picking an item closes the popup, then reports the item's index and text.
                popup.dismiss();
                useCallBack.onSortSuccess(position, text);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                useCallBack.onDismiss(true);
            }
        });

        popup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup basePopup, int i1, int y, int x1, int x) {
                useCallBack.onDismiss(false);
            }
        });

    }


    /**
     * An empty third-level id is sent as "0"; the parsed data list goes to onSuccess.
     */
    public void requestShop(final Context context, String categoryIdTwo, String categoryIdThree,
                            final CategoryHelperCall useCallBack) {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("cid_two", categoryIdTwo);
        mapData.put("cid_three", TextUtils.isEmpty(categoryIdThree) ? "0" : categoryIdThree);

        OkgoRequest.OkgoPostWay(context, Contacts.categoryShop, mapData, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                CategoryShopBean bean = new Gson().fromJson(data, CategoryShopBean.class);
                useCallBack.onSuccess(bean.getData());
            }
        },3);
    }

    /**
     * The ids shift one level: categoryIdTwo is sent as cid_one and categoryIdThree as cid_two,
     * with "0" when the third id is empty.
     */
    public void requestScreen(Context context, String categoryIdTwo, String categoryIdThree,
                              final CategoryHelperCall useCallBack) {
        Map<String, String> mapData = new HashMap<>();
        mapData.put("cid_one", categoryIdTwo);
        mapData.put("cid_two", TextUtils.isEmpty(categoryIdThree) ? "0" : categoryIdThree);

        OkgoRequest.OkgoPostWay(context, Contacts.categoryAttribute, mapData, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                CategoryScreenBean bean = new Gson().fromJson(data, CategoryScreenBean.class);
                useCallBack.onSuccess(bean.getData());
            }
        },3);
    }

    public void requestSort(Context context, final CategoryHelperCall useCallBack) {
        // Sends no parameters; the parsed list goes to onSuccess, which dialogSort casts to
        // List<String>.
        OkgoRequest.OkgoPostWay(context, Contacts.categorySort, null, new OkgoCallback() {
            @Override
            public void onSuccess(String data, String msg) {
                CategorySortBean bean = new Gson().fromJson(data, CategorySortBean.class);
                useCallBack.onSuccess(bean.getData());
            }
        },3);
    }

    /**
     * Stays on the shared instance and steers every later iniOkgo call until it is set again.
     */
    public void setTimeLyDelivery(String mTimeLyDelivery) {
        this.mTimeLyDelivery = mTimeLyDelivery;
    }

    /**
     * Heights passed in: 200 for the shop popup, 320 for the screen and sales popups, 0 for the
     * sort popup.
     */
    public EasyPopup getPopup(Context context, View anchor, int layoutId, int height) {
        return PopupHelper.getAlignTopPopup(context, anchor, layoutId, height);
    }

    /**
     * 弹窗和请求的回调，按需重写
     */
    public static abstract class CategoryHelperCall {

        /**
         * Receives fetched data as Object; the receiver casts it to the list type of the request
         * that produced it.
         */
        public void onSuccess(Object data) {
        }

        /**
         * true when a popup closes, false once its real size is known.
         */
        public void onDismiss(boolean isDismiss) {
        }

        public void onSortSuccess(int index, String sort) {
        }

        /**
         * The selected shop list; empty after reset.
         */
        public void onShopSuccess(List<String> selectedList) {
        }

        public void onCommit(String price_type) {
        }

        /**
         * Confirm sends the current toggles and the seek-bar progress; reset sends "", "0" and
         * "20".
         */
        public void onselectSuccess(String price_type, String isFast, String disances) {
        }

        public void onIntimeofSuccess(String type_Intimeof) {
        }
    }


    /**
     * Nothing registers this helper, as it has no subscriber methods; EventBus only logs that.
     */
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

}
