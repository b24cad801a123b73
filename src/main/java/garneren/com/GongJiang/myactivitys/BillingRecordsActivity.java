/*
 * Shows the user's bills with pull-to-refresh and paged loading, filtered by a date range and a
 * category that are picked in two popups anchored to rl_bill. initData fetches the category names
 * and ids into two parallel lists, and the category popup reads both lists by one shared index,
 * selectPosition; its commit stores the chosen id in ids. RequestData writes the filters and page
 * into the shared map and posts it to money_log_lb. Type 1 replaces the list and type 2 appends to
 * it. The date popup's buttons are routed back into onClick, and the date dialog stores start_time
 * and end_time as second-based strings for the next request.
 */
package garneren.com.GongJiang.myactivitys;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.BillingFenLeiAdapter;
import garneren.com.GongJiang.Adapter.CurrentBillAdapter;
import garneren.com.GongJiang.Gson.BillingRecordsClassification;
import garneren.com.GongJiang.Gson.CurrentBill;
import garneren.com.R;
import garneren.com.Utils.BaseUtilsActivity;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.OkgoCallback;
import garneren.com.Utils.OkgoRequest;
import garneren.com.Utils.PopupHelper;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.util.utils;

/**
 * 功能:账单
 */
public class BillingRecordsActivity extends BaseUtilsActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Request parameters shared by the category request in initData and every RequestData call.
     * RequestData overwrites its four keys each time, so the category request sends whatever keys
     * are in the map when it runs.
     */
    private Map<String, String> map = new HashMap<>();
    private RelativeLayout rl_date_bill,rl_bill;
    private LinearLayout ll_fl_class;
    private RecyclerView recyclerView;
    private EasyPopup popup;
    private TextView tv_start_select_time, tv_end_select_time;
    private TextView tv_reset, tv_commit;
    /**
     * Selected range as Unix-second strings from initDialog. Each is null until it is picked or
     * after a reset, and in that case it is put into the map as null.
     */
    private String start_time, end_time;
    private CurrentBill currentBill;
    private CurrentBillAdapter adapter;
    private TextView tv_content_text;
    private ImageView iv_image;
    private SmartRefreshLayout refreshLayout;
    /**
     * Category names and ids from initData, kept index-aligned so that one position picks the
     * label in list_bin and the id in list_id.
     */
    private List<String> list_bin = new ArrayList<>();
    private List<String> list_id = new ArrayList<>();
    /**
     * page is the server page for the next request and starts at 1. selectPosition indexes both
     * category lists and defaults to the first entry.
     */
    private int page = 1, selectPosition = 0;
    private TextView tvfentitle;
    /**
     * Category id of the current filter. It is empty until a category is committed, and refresh
     * and load-more reuse it.
     */
    private String ids = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activitys_billing_records;
    }

    @Override
    protected boolean isShowTimeStatusBar() {
        return false;
    }

    @Override
    protected void initView() {
        setHeaderTitle("账单");
        rl_date_bill = findViewById(R.id.rl_date_bill);
        rl_date_bill.setOnClickListener(this);
        rl_bill = findViewById(R.id.rl_bill);
        ll_fl_class = findViewById(R.id.ll_fl_class);
        ll_fl_class.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        iv_image = findViewById(R.id.iv_image);
        tvfentitle = findViewById(R.id.tvfentitle);
        iv_image.setImageResource(R.mipmap.newemptyxuqiu);
        tv_content_text = findViewById(R.id.tv_content_text);
        tv_content_text.setText("暂无账单信息哦~");
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // First page with the empty category id. start_time and end_time are still null here.
        RequestData(1, ids);
        if (RequestPermissionsUtil.getCheck_status2(BillingRecordsActivity.this) == 0) {
            SetShowTitleStylesArtBackground("红");
        } else {
            SetShowTitleStylesArtBackground("红");
        }

    }

    @Override
    protected void initData() {
        // Posts the shared map. On success it appends each category in server order; the lists are
        // not cleared first.
        OkgoRequest.OkgoPostWay(this, Contacts.money_log_fl, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String response) {
                BillingRecordsClassification classification = new Gson().fromJson(s, BillingRecordsClassification.class);
                for (int i = 0; i < classification.getData().size(); i++) {
                    list_bin.add(classification.getData().get(i).getName());
                    list_id.add(String.valueOf(classification.getData().get(i).getId()));
                }
            }
        },0);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_date_bill:
                // The date popup's four views send their clicks back to this method, where the
                // tv_* cases below handle them. These view fields are replaced each time the popup
                // opens.
                popup = PopupHelper.getAlignTopPopup(BillingRecordsActivity.this,rl_bill,R.layout.item_bill_select_time,0);
                tv_start_select_time = (TextView) popup.findViewById(R.id.tv_start_select_time);
                tv_end_select_time = (TextView) popup.findViewById(R.id.tv_end_select_time);
                tv_start_select_time.setOnClickListener(this);
                tv_end_select_time.setOnClickListener(this);
                tv_reset = (TextView) popup.findViewById(R.id.tv_reset);
                tv_commit = (TextView) popup.findViewById(R.id.tv_commit);
                tv_reset.setOnClickListener(this);
                tv_commit.setOnClickListener(this);
                break;
            case R.id.ll_fl_class:
                popup = PopupHelper.getAlignTopPopup(BillingRecordsActivity.this,rl_bill,R.layout.item_bill_fenlei,0);
                GridView gridView = (GridView) popup.findViewById(R.id.gridView);
                // A fresh grid adapter over list_bin is built on each opening. If the category
                // request has not returned yet, the grid is empty.
                final BillingFenLeiAdapter adapter = new BillingFenLeiAdapter(BillingRecordsActivity.this, list_bin);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only marks the cell and records the index; nothing is requested until
                        // commit.
                        adapter.setCheckItem(position);
                        selectPosition = position;
                    }
                });
                TextView tv_commit = (TextView) popup.findViewById(R.id.tv_commit);
                tv_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Commit only once the category list has arrived, so the get calls below
                        // have an entry to read.
                        if (!list_id.isEmpty()) {
                            popup.dismiss();
                            refreshLayout.autoRefresh();
                            // selectPosition can carry over from an earlier opening. Because
                            // list_bin and list_id are only ever appended to, an index that was
                            // valid once stays in range.
                            tvfentitle.setText(list_bin.get(selectPosition));
                            ids = list_id.get(selectPosition);
                            RequestData(1, ids);
                        }
                    }
                });
                TextView tv_reset = (TextView) popup.findViewById(R.id.tv_reset);
                tv_reset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // Closes without reloading. The title and ids keep the last committed
                        // category; only the grid pick goes back to the first entry.
                        selectPosition = 0;
                    }
                });
                break;
            case R.id.tv_start_select_time:
                // 1 and 99 are the codes initDialog uses to choose the start or the end field.
                initDialog(1);
                break;
            case R.id.tv_end_select_time:
                initDialog(99);
                break;
            case R.id.tv_reset:
                // Restores the placeholder text and grey colour and clears start_time and end_time.
                start_time = null;
                end_time = null;
                tv_start_select_time.setText("开始时期");
                tv_start_select_time.setTextColor(Color.parseColor("#C9C9C9"));
                tv_end_select_time.setText("结束日期");
                tv_end_select_time.setTextColor(Color.parseColor("#C9C9C9"));
                break;
            case R.id.tv_commit:
                // Reloads with an empty cid, so this request carries no category id even though
                // ids and the title keep the committed one. Later refresh and load-more send ids
                // again.
                popup.dismiss();
                refreshLayout.autoRefresh();
                RequestData(1, "");
                break;
            default:
                break;
        }
    }


    private void initDialog(int status) {
        // Copied into a final local so the anonymous listener can read it.
        final int type = status;
        DialogHelper.getTimerDialog(BillingRecordsActivity.this, DateType.TYPE_YMD, new OnChangeLisener() {
            @Override
            public void onChanged(Date date) {

            }
        }, new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                // Date.getTime() is in milliseconds. Keeping the first 10 characters of a 13-digit
                // value drops its last three digits, so 1234567890123 becomes 1234567890, the
                // whole seconds. This relies on the value having 13 digits.
                String yourChooseDate = date.getTime() + "";
                String time = yourChooseDate.substring(0, 10);
                if (type == 1) {
                    start_time = time;
                    tv_start_select_time.setText(utils.transForDate2(time));
                    tv_start_select_time.setTextColor(Color.parseColor("#000000"));
                } else if (type == 99) {
                    end_time = time;
                    tv_end_select_time.setText(utils.transForDate2(time));
                    tv_end_select_time.setTextColor(Color.parseColor("#000000"));
                }
            }
        });
    }

    private void RequestData(final int type, String cid) {
        // The filters are rewritten on every call, so each request carries the current date range
        // and page even when only cid changes.
        map.put("cid", cid);
        map.put("start_time", start_time);
        map.put("end_time", end_time);
        map.put("page", page + "");
        OkgoRequest.OkgoPostWay(this, Contacts.money_log_lb, map, new OkgoCallback() {
            @Override
            public void onSuccess(String s, String response) {
                // Parses the response to a generic tree and back to text before binding it to
                // CurrentBill.
                currentBill = JSON.parseObject(JSON.parse(s).toString(), CurrentBill.class);
                // Type 1 builds a new adapter and layout manager, so the whole list is replaced by
                // this page. An empty page hides the refresh layout together with its list.
                if (type == 1) {
                    if (currentBill.getData().size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        adapter = new CurrentBillAdapter(BillingRecordsActivity.this, currentBill.getData());
                        LinearLayoutManager manager = new LinearLayoutManager(BillingRecordsActivity.this);
                        recyclerView.setLayoutManager(manager);
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setAdapter(adapter);
                    } else {
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // Type 2 before any list has been shown: the page increment from onLoadMore is
                    // undone and the load is reported as failed.
                    if (adapter == null) {
                        page--;
                        refreshLayout.finishLoadMore(false);
                    } else if (currentBill.getData().size() > 0) {
                        adapter.loadMore(currentBill.getData());
                        refreshLayout.finishLoadMore();
                    } else {
                        // An empty page marks that no more data follows.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onFaild(String message) {
                super.onFaild(message);
                ToastUtil.showShortToast(message);
                // Only load-more rolls back its page increment, so the next attempt asks for the
                // same page.
                if (type == 2) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void after() {
                super.after();
                // Closes the refresh header whichever branch ran, including a refresh started by
                // autoRefresh in onClick.
                refreshLayout.finishRefresh();
            }
        }, 0);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The header is closed at once. The reload runs afterwards, and after() closes the header
        // again when it completes.
        refreshLayout.finishRefresh();
        onRefreshData();
    }

    /**
     * 刷新数据
     */
    private void onRefreshData() {
        page = 1;
        // With no categories loaded, a pull only resets the page and requests nothing.
        if (list_id.size() != 0) {
            RequestData(1, ids);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request. onFaild and the no-adapter branch in RequestData undo
        // it.
        page++;
        RequestData(2, ids);
    }
}
