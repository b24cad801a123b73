/*
 * Shows the follow-up state of an order's after-sale request, together with the operation buttons
 * allowed in that state. onCreate copies the order fields from intent extras and binds views.
 * initOkhttp then posts token and order_sn to order_controller/followDetail and hands a code "1"
 * response, parsed into ServiceDetailsBean, to freshUI. freshUI maps the status to a label and
 * badge, fills dates, reason, amount and images, and asks OrderUtil for the button sets, keeping
 * moreBtnList for the "more" popup. Any operation that succeeds calls initOkhttp again, so the
 * page redraws with the new status.
 */
package garneren.com.GouMaiFuWu.WodeActivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Adapter.OrderOperationAdapter;
import garneren.com.GongJiang.Gson.OrderStatusBean;
import garneren.com.GongJiang.UploadPictures.GridViewAdapter;
import garneren.com.GouMaiFuWu.Gson.OrderMoreBean;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.GouMaiFuWu.Gson.ServiceDetailsBean;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.GouMaiFuWu.OrderUtil;
import garneren.com.GouMaiFuWu.RequestUtil;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售后详情界面
 */
public class ServiceDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout mRlBack;
    private RecyclerView mOrderOperationRecycler;
    private TextView mtvStatus;
    private TextView mtvCurrentMs;
    private TextView mtvRequestDate;
    private TextView mtvPassDate;
    private TextView mtvResult;
    private TextView mtvMoney;
    private GridView mGridView;
    private GridViewAdapter mGridViewAddImgAdapter;
    private LinearLayout mLayoutHistory;
    private ImageView mIamgeBtnMore;
    private ImageView mImageStatus;

    //目前的操作状态
    private int after_status = 0;
    /**
     * These empty defaults are overwritten in onCreate by getStringExtra, which yields null for a
     * missing extra. The values are later copied into OrderOperationBean and OrderMoreBean.
     */
    private String order_sn = "";
    private String shop_id = "";
    private String shop_name = "";
    private String pay_money = "";
    private String shop_thumb = "";
    private String order_id = "";
    //更多按钮状态
    private List<Integer> moreBtnList = new ArrayList<>();
    //标签
    private int[] imgStatusArry = {
            R.mipmap.icon_sale_apply,
            R.mipmap.icon_cancel_sale,
            R.mipmap.icon_sale_doing,
            R.mipmap.icon_refuse_sale,
            R.mipmap.icon_sale_end
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);
        order_sn = getIntent().getStringExtra("order_sn");
        shop_id = getIntent().getStringExtra("shop_id");
        shop_name = getIntent().getStringExtra("shop_name");
        pay_money = getIntent().getStringExtra("pay_money");
        shop_thumb = getIntent().getStringExtra("shop_thumb");
        order_id = getIntent().getStringExtra("order_id");
        initView();
        initData();
    }

    private void initView() {
        mRlBack = findViewById(R.id.back);
        mRlBack.setOnClickListener(this);
        mOrderOperationRecycler = findViewById(R.id.order_service_recycler);
        mtvStatus = findViewById(R.id.tv_service_status);
        mtvCurrentMs = findViewById(R.id.tv_service_current_ms);
        mtvRequestDate = findViewById(R.id.tv_service_request_date);
        mtvPassDate = findViewById(R.id.tv_service_pass_date);
        mtvResult = findViewById(R.id.tv_service_result);
        mtvMoney = findViewById(R.id.tv_service_money);
        mGridView = findViewById(R.id.gridView);
        mLayoutHistory = findViewById(R.id.ll_service_after_history);
        mLayoutHistory.setOnClickListener(this);
        mIamgeBtnMore = findViewById(R.id.img_service_more_btn);
        mIamgeBtnMore.setOnClickListener(this);
        mImageStatus = findViewById(R.id.img_service_status);
    }

    private void initData() {
        initOkhttp();

    }


    public void freshUI(ServiceDetailsBean.ServiceDetailsDataBean bean) {
        String statusText = "";
        // Status strings map to badges out of array order: "0" gives index 0, "1" gives 2, "2"
        // gives 4, "3" gives 3 and "4" gives 1. Any other value leaves the label empty and the
        // badge unchanged, and a non-numeric one makes the parseInt below throw.
        if (bean.getStatus().equals("0")) {
            statusText = "售后申请中";
            mImageStatus.setImageResource(imgStatusArry[0]);
        } else if (bean.getStatus().equals("1")) {
            statusText = "售后处理中";
            mImageStatus.setImageResource(imgStatusArry[2]);
        } else if (bean.getStatus().equals("2")) {
            statusText = "售后已完成";
            mImageStatus.setImageResource(imgStatusArry[4]);
        } else if (bean.getStatus().equals("3")) {
            statusText = "售后被拒绝";
            mImageStatus.setImageResource(imgStatusArry[3]);
        } else if (bean.getStatus().equals("4")) {
            statusText = "售后被取消";
            mImageStatus.setImageResource(imgStatusArry[1]);
        }
        mtvStatus.setText(statusText);
        // The deny reason is what fills the "current message" line.
        mtvCurrentMs.setText(bean.getDeny_reason());
        // Both timestamps go through utils.transForDate2 before display.
        mtvRequestDate.setText(utils.transForDate2(bean.getCreated_at()));
        mtvPassDate.setText(utils.transForDate2(bean.getUpdated_at()));
        mtvResult.setText(bean.getReason());
        // A null or empty amount is shown as "0.00".
        mtvMoney.setText(TextUtils.isEmpty(bean.getMoney()) ? "0.00" : bean.getMoney());
        // With no images the grid keeps whatever adapter it already had, which on the first load
        // is none.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            mGridViewAddImgAdapter = new GridViewAdapter(this, bean.getImages());
            mGridView.setAdapter(mGridViewAddImgAdapter);
        }
        //设置目前状态
        after_status = Integer.parseInt(bean.getStatus());
        //产生当前需操作的状态，售后状态加一后传入
        OrderStatusBean orderStatusBean = OrderUtil.getStatus(2, 0, 0, 1, 1, 2, after_status + 1);
        moreBtnList = orderStatusBean.getOrderMore();
        // Operation 3 is appended to the list returned on every refresh, so the "more" popup
        // offers it in every status.
        moreBtnList.add(3);
        OrderOperationAdapter adapter = new OrderOperationAdapter(this, orderStatusBean.getOrderBtn());
        // Each refresh installs a new horizontal layout manager and adapter for the button row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mOrderOperationRecycler.setLayoutManager(manager);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mOrderOperationRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderOperationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int operation) {
                // The operation bean is built from the intent fields, not from the response. A
                // successful operation requests the details again, which runs freshUI anew.
                OrderUtil.onOrderOperationClick(ServiceDetailsActivity.this, operation, new OrderOperationBean(order_sn, pay_money, shop_name, shop_thumb, shop_id, order_id), new RequestUtil.SuccessCall() {
                    @Override
                    public void onSuccess(String result) {
                        initOkhttp();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img_service_more_btn:
                // Before the first response arrives, moreBtnList is still the empty initial list.
                OrderHelper.showPopListView(this, moreBtnList, mIamgeBtnMore, new OrderMoreBean(order_sn, shop_name, shop_thumb, shop_id, order_id));
                break;
            case R.id.ll_service_after_history:
                OrderHelper.seriviceHistory(this, order_sn);
                break;
        }
    }

    /**
     * 发起售后详情请求
     */
    public void initOkhttp() {
        final Map<String, String> map = new HashMap<>();
        // This request uses the URL base from garneren.com.GouMaiFuWu.View.Contacts and the token
        // from RequestPermissionsUtil.
        map.put("token", RequestPermissionsUtil.getToken(this));
        map.put("order_sn", order_sn);
        OkGo.post(Contacts.url + "order_controller/followDetail")
                .params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    JSONObject jso = new JSONObject(body);
                    // A non-"1" code shows the server's msg as a toast. Malformed JSON is only
                    // logged and leaves the screen as it was.
                    if (jso.getString("code").equals("1")) {
                        Gson gson = new Gson();
                        ServiceDetailsBean bean = gson.fromJson(body, ServiceDetailsBean.class);
                        freshUI(bean.getData());
                    } else {
                        ToastUtils.showShortToast(ServiceDetailsActivity.this, jso.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
