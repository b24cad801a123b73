/*
 * Shows one tab of service orders, filtered by a type code sent to the server, and handles the
 * actions on each order. onCreateView reads the type and token, binds the views, requests the
 * first page of orders and builds a reusable blurred cancel dialog. A successful, non-empty list
 * response builds a new adapter and registers its button listeners: refund cancellation, confirm
 * completion, opening the shop, and a general operation hook passed on to OrderUtil. Each
 * successful action calls ReshDatas, which requests the list again. The listeners find an order by
 * its adapter position in serviceOrder, so that field must hold the same list the adapter shows.
 */
package garneren.com.GouMaiFuWu.WodeFragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.Gson.Cancle;
import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GouMaiFuWu.Activity.DianPuActivity;
import garneren.com.GouMaiFuWu.Adapter.ServiceOrderAdapter;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.GouMaiFuWu.Gson.ServiceOrder;
import garneren.com.GouMaiFuWu.OrderUtil;
import garneren.com.GouMaiFuWu.RequestUtil;
import garneren.com.GouMaiFuWu.View.Contacts;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部
 */
@SuppressLint("ValidFragment")
public class ServiceOrderAllFragment extends Fragment implements View.OnClickListener, PopupWindow.OnDismissListener, ServiceOrderAdapter.OnOrderOperationClickListener {
    /**
     * Root view of the fragment, used for view lookups and as the anchor when the cancel popup is
     * shown.
     */
    private View v;
    /**
     * Becomes true only at the end of onCreateView, so setUserVisibleHint does not touch views or
     * start requests before they exist.
     */
    protected boolean isCreated = false;
    private RelativeLayout rl_gif_view,//加载动画
            rl_gif_jiazai;
    private LinearLayout ll_emptyorderlb;//空列表
    private RecyclerView recylerView;
    /**
     * Order filter sent as the "type" parameter; it stays "0" when the fragment was built with the
     * no-argument constructor and has no arguments.
     */
    private String type = "0";
    private int i = 2;
    /**
     * Login token read once in onCreateView and sent with every request in this fragment.
     */
    private String token;
    /**
     * Most recent successful list response; click listeners index its data by adapter position,
     * and each reload replaces it.
     */
    private ServiceOrder serviceOrder;
    private PopupWindow popupWindow;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_wechat_zone;
    private LinearLayout ll_share_qq_friend;
    private LinearLayout ll_share_qq_zone;
    private LinearLayout ll_share_sina_microblog;
    private LinearLayout ll_share_link;
    private TextView tv_cancel;
    private String details;
    private String title;
    private String share_httpurl;
    private String imageurl;
    private ServiceOrderAdapter adapter;
    /**
     * Cancel dialog built once from vs; the same instance and child views are reused each time a
     * refund cancellation is opened.
     */
    private BackgroundBlurPopupWindow mPopupWindow;
    private View vs;
    private EditText et_custom;
    private TextView tv_yybs;
    private TextView tv_bxml;
    private TextView tv_wlxsj;
    private RelativeLayout rl_dwons;
    private RelativeLayout rl_ups;
    private RelativeLayout rl_select_reason;
    private RelativeLayout rl_mem_reason;
    private TextView tv_hold_on;
    /**
     * Reason sent as main_reason; it is reset to the placeholder each time the dialog opens and
     * overwritten by whichever option was tapped last.
     */
    private String str_select_reason;
    private TextView tv_select_reason_show;
    private ServiceOrder.DataBean dataBean;
    private int p;
    private int navigationHeight; //Navigation高度
    private SmartRefreshLayout refreshLayout;
    private TextView tv_cancel_order;

    /**
     * Public no-argument constructor that the framework uses when it re-creates the fragment; the
     * type is then restored from the arguments.
     */
    public ServiceOrderAllFragment() {
    }

    @SuppressLint("ValidFragment")
    public ServiceOrderAllFragment(String type) {
        // The type is kept both in the field and in the arguments under "ARGS", so a re-created
        // instance reads the same value back in onCreateView.
        this.type = type;
        Bundle args = new Bundle();
        args.putString("ARGS", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.fragment_service_order_all, container, false);
        if (getArguments() != null) {
            type = getArguments().getString("ARGS");
        }
        // Sets a static setting of the dialog library for the whole process, before any
        // SelectDialog from this fragment is shown.
        DialogSettings.type = 2;
        token = RequestPermissionsUtil.getToken(getActivity());
        // Views must be bound before the list request, because its callbacks change the visibility
        // of the loader, the empty view and the refresh layout.
        initView();
        //网络请求
        initOkHttpOrder();
        // The popup is built right after the request is queued; the cancel listener that uses it
        // can only run once a response has filled the list.
        BackgroundBlurPopupWindows();
        isCreated = true;
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes that arrive before onCreateView has finished are ignored; the first
        // load then comes from onCreateView.
        if (!isCreated) {
            //视图尚未创建时不请求
            return;
        }
        // Each time the tab becomes visible again after creation, the list is fetched again from
        // the first page.
        if (isVisibleToUser) {
            //网络请求
            initOkHttpOrder();
        }
    }

    /**
     * 背景模糊弹窗
     */
    private void BackgroundBlurPopupWindows() {
        // Inflated with no parent; the cancel listener later looks up every dialog control from
        // this same view.
        vs = getLayoutInflater().inflate(R.layout.dialog_cancel_order, null);
        mPopupWindow = new BackgroundBlurPopupWindow(vs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, getActivity(), true);
        mPopupWindow.setFocusable(true);
        // Gives the popup a background drawable, which PopupWindow relies on for outside-touch and
        // back-key dismissal.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    private void initView() {
        ll_emptyorderlb = (LinearLayout) v.findViewById(R.id.ll_emptyorderlb);
        rl_gif_jiazai = (RelativeLayout) v.findViewById(R.id.rl_gif_jiazai);
        rl_gif_view = (RelativeLayout) v.findViewById(R.id.rl_gif_view);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
    }

    /**
     * 网络请求  订单列表
     */
    private void initOkHttpOrder() {
        // Always asks for the first page; a reload replaces the whole list rather than appending
        // to it.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("page", "1");
        OkGo.<String>post(Contacts.url + "order_controller/list")
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("s--ts", s);
                        // The loader is hidden before parsing, so it goes away whatever code the
                        // server returns.
                        rl_gif_view.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Code "1" means success and "-1" means an error whose msg is shown as
                            // a toast; any other code changes nothing beyond the loader, and a
                            // body without "code" is only logged.
                            if (jsonObject.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                serviceOrder = gson.fromJson(s, ServiceOrder.class);
                                // Empty data shows the empty-list view and hides the list; for
                                // example, three orders show the list and build an adapter with
                                // three rows.
                                if (serviceOrder.getData().isEmpty()) {
                                    ll_emptyorderlb.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else {
                                    ll_emptyorderlb.setVisibility(View.GONE);
                                    refreshLayout.setVisibility(View.VISIBLE);
                                    // Each non-empty load builds a new adapter and registers every
                                    // listener again, so the listeners capture the newly loaded
                                    // data.
                                    initOkHttp(serviceOrder.getData());
                                }
                            } else if (jsonObject.getString("code").equals("-1")) {
                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        rl_gif_view.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    /**
     * adapter
     *
     * @param data
     */
    private void initOkHttp(final List<ServiceOrder.DataBean> data) {
        recylerView = (RecyclerView) v.findViewById(R.id.recylerView);
        adapter = new ServiceOrderAdapter(data, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerView.setLayoutManager(linearLayoutManager);
        // Vertical is already the default orientation of LinearLayoutManager; the setting only
        // restates it.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);
        adapter.setOnButtonRefundApplicationClickListener(new ServiceOrderAdapter.OnButtonRefundApplicationClickListener() {
            @Override
            public void OnButtonRefundApplicationClick(int position) {
                // The order number is read when the button is tapped and kept final, so the later
                // submit callback sends the order that was tapped.
                final String order_sn = serviceOrder.getData().get(position).getOrder_sn();
                // This inflated item is never attached to the list. The fragment's root view is
                // the anchor passed to showAtLocation.
                View inflate1 = getLayoutInflater().inflate(R.layout.item_service_order, null);
                TextView tv_item_cancel_order = (TextView) inflate1.findViewById(R.id.tv_cancel_order);
                mPopupWindow.setBlurRadius(10);
                mPopupWindow.setDownScaleFactor(1.2f);
                // ARGB colour with alpha 0xa0 over black, drawn as the dark layer behind the
                // blurred dialog.
                mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
                mPopupWindow.resetDarkPosition();
                mPopupWindow.darkFillScreen();
                // Shown centred over the fragment's root view; the listeners below are set after
                // showing and replace those from any earlier opening, because the views in vs are
                // shared.
                mPopupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                rl_dwons = (RelativeLayout) vs.findViewById(R.id.rl_dwons);
                rl_ups = (RelativeLayout) vs.findViewById(R.id.rl_ups);
                rl_select_reason = (RelativeLayout) vs.findViewById(R.id.rl_select_reason);
                rl_mem_reason = (RelativeLayout) vs.findViewById(R.id.rl_mem_reason);
                tv_hold_on = (TextView) vs.findViewById(R.id.tv_hold_on);
                // Local lookup of the submit button inside the dialog view; it is not the field of
                // the same name.
                final TextView tv_cancel_order = (TextView) vs.findViewById(R.id.tv_cancel_order);
                //展开  选项
                rl_dwons.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanded state: the collapse arrow and the reason options are shown, and
                        // the free-text reason area is hidden; rl_ups reverses this.
                        rl_dwons.setVisibility(View.GONE);
                        rl_ups.setVisibility(View.VISIBLE);
                        rl_select_reason.setVisibility(View.VISIBLE);
                        rl_mem_reason.setVisibility(View.GONE);
                    }
                });
                //收起  选项
                rl_ups.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rl_dwons.setVisibility(View.VISIBLE);
                        rl_ups.setVisibility(View.GONE);
                        rl_select_reason.setVisibility(View.GONE);
                        rl_mem_reason.setVisibility(View.VISIBLE);
                    }
                });
                //我再想想
                tv_hold_on.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                tv_yybs = (TextView) vs.findViewById(R.id.tv_yybs);
                tv_bxml = (TextView) vs.findViewById(R.id.tv_bxml);
                tv_wlxsj = (TextView) vs.findViewById(R.id.tv_wlxsj);
                et_custom = (EditText) vs.findViewById(R.id.et_custom);
                tv_select_reason_show = (TextView) vs.findViewById(R.id.tv_select_reason_show);
                // Placeholder restored on each opening so an earlier choice does not carry over;
                // the submit check compares the shown text against this same string.
                str_select_reason="请选择原因";
                tv_select_reason_show.setText("请选择原因");
                tv_yybs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picking an option shows its label, stores it as the reason to send, and
                        // collapses the option list back to the free-text state; the next two
                        // options do the same.
                        tv_select_reason_show.setText(tv_yybs.getText().toString());
                        str_select_reason=tv_yybs.getText().toString();
                        rl_dwons.setVisibility(View.VISIBLE);
                        rl_ups.setVisibility(View.GONE);
                        rl_select_reason.setVisibility(View.GONE);
                        rl_mem_reason.setVisibility(View.VISIBLE);
                    }
                });
                tv_bxml.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_reason_show.setText(tv_bxml.getText().toString());
                        str_select_reason=tv_bxml.getText().toString();
                        rl_dwons.setVisibility(View.VISIBLE);
                        rl_ups.setVisibility(View.GONE);
                        rl_select_reason.setVisibility(View.GONE);
                        rl_mem_reason.setVisibility(View.VISIBLE);
                    }
                });
                tv_wlxsj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tv_select_reason_show.setText(tv_wlxsj.getText().toString());
                        str_select_reason=tv_wlxsj.getText().toString();
                        rl_dwons.setVisibility(View.VISIBLE);
                        rl_ups.setVisibility(View.GONE);
                        rl_select_reason.setVisibility(View.GONE);
                        rl_mem_reason.setVisibility(View.VISIBLE);
                    }
                });
                tv_cancel_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view7) {
                        // When no option has been picked, the displayed text is still the
                        // placeholder, so a toast is shown and nothing is sent.
                        if (tv_select_reason_show.getText().toString().equals("请选择原因")) {
                            ToastUtils.showShortToast(getActivity(), "请选择取消退款的原因");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            map.put("token", token);
                            map.put("order_sn", order_sn);
                            map.put("main_reason", str_select_reason);
                            // Optional extra detail from the text field; it is sent as an empty
                            // string when the user typed nothing.
                            map.put("more_reason", et_custom.getText().toString());
                            OkGo.<String>post(Contacts.url + "order_controller/cancel")
                                    .params(map)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            //申请退款  首页刷新
                                            rl_gif_jiazai.setVisibility(View.GONE);
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                // Success needs both the raw code "1" and a parsed
                                                // Cancle code of 1; only then is the dialog closed
                                                // and the list reloaded. Otherwise the message is
                                                // shown and the dialog stays open.
                                                if (jsonObject.getString("code").equals("1")) {
                                                    Gson gson = new Gson();
                                                    Cancle orderOperation = gson.fromJson(s, Cancle.class);
                                                    if (orderOperation.getCode() == 1) {
                                                        ToastUtils.showShortToast(getActivity(), orderOperation.getMsg());
                                                        mPopupWindow.dismiss();
                                                        ReshDatas();
                                                    } else {
                                                        ToastUtils.showShortToast(getActivity(), orderOperation.getMsg());
                                                    }
                                                } else if (jsonObject.getString("code").equals("-1")) {
                                                    ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                                    mPopupWindow.dismiss();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onBefore(BaseRequest request) {
                                            // The action loader is shown before the request is
                                            // sent and hidden again at the start of onSuccess.
                                            rl_gif_jiazai.setVisibility(View.VISIBLE);
                                            super.onBefore(request);
                                        }
                                    });
                        }
                    }
                });
            }
        });
        adapter.setConfirOrderClickListener(new ServiceOrderAdapter.OnButtonConfirOrderClickListener() {
            @Override
            public void OnConfirOrderClick(final int position) {
                //确认完成
                SelectDialog.show(getActivity(), "提示？", "您确认完成之后，您支付的费用将正式结算给商家，交易完成。", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> map = new HashMap<>();
                        map.put("token", token);
                        // The order is read from serviceOrder when the user confirms, using the
                        // position captured when the button was tapped.
                        map.put("order_sn", serviceOrder.getData().get(position).getOrder_sn());
                        OkGo.<String>post(Contacts.url + "order_controller/confirmComplete")
                                .params(map)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        //确认完成  首页刷新
                                        rl_gif_jiazai.setVisibility(View.GONE);
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // "1" shows the server message and reloads the list;
                                            // "-1" only shows the message.
                                            if (jsonObject.getString("code").equals("1")) {
                                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                                ReshDatas();
                                            } else if (jsonObject.getString("code").equals("-1")) {
                                                ToastUtils.showShortToast(getActivity(), jsonObject.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onBefore(BaseRequest request) {
                                        rl_gif_jiazai.setVisibility(View.VISIBLE);
                                        super.onBefore(request);
                                    }
                                });
                    }
                }, "再想想", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
            }
        });
        adapter.setOnButtonComplaintsSellerClickListener(new ServiceOrderAdapter.OnButtonComplaintsSellerClickListener() {
            @Override
            public void OnButtonComplaintsClickListener(int position) {

            }
        });
        adapter.setOnButtonRelDianPuClickListener(new ServiceOrderAdapter.OnButtonRelDianPuClickListener() {
            @Override
            public void OnButtonRelDianPuClick(int position) {
                // Opens the shop page with the tapped order's shop id under the extra key "id".
                Intent intent = new Intent(getActivity(), DianPuActivity.class);
                intent.putExtra("id", serviceOrder.getData().get(position).getShop_id());
                startActivity(intent);
            }
        });
        // All remaining order buttons are routed to this fragment's onOrderOperationClick.
        adapter.setOnOrderOperationClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when both requestCode and resultCode are 1; any other result is ignored.
        if (requestCode == 1 && resultCode == 1) {
            ReshDatas();
        }
    }

    /**
     * 首页刷新
     */
    private void ReshDatas() {
        // The Handler is bound to the looper of the calling thread, so the reload runs after the
        // current callback returns; that thread then sleeps 100 ms before the list request is
        // made.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                initOkHttpOrder();
            }
        });
    }


    /**
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window: 1.0 is fully opaque and smaller values
        // let what is behind show through.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();

        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        // Restores full opacity when a popup that uses this fragment as its dismiss listener
        // closes.
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        // Only cancel and WeChat friend sharing close popupWindow; the other share targets leave
        // it open, and ids without a case do nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
            case R.id.ll_share_wechat://分享微信好友
                ShareUtils.shareWeb(getActivity(), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();
                break;
            case R.id.ll_share_wechat_zone://分享微信朋友圈
                ShareUtils.shareWeb(getActivity(), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_share_qq_friend://分享qq
                ShareUtils.shareWeb(getActivity(), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
                break;
            case R.id.ll_share_qq_zone://分享qq空间
                ShareUtils.shareWeb(getActivity(), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onOrderOperationClick(ServiceOrder.DataBean dataBean, int operation_code) {
        // Only the first goods entry supplies the thumbnail, so the order must contain at least one
        // item. The shop and order ids are turned into strings by concatenating them
        // with "".
        OrderUtil.onOrderOperationClick(getActivity(), operation_code, new OrderOperationBean(dataBean.getOrder_sn(),
                dataBean.getPay_money(), dataBean.getShop_name(), dataBean.getGoods().get(0).getThumb(),
                dataBean.getShop_id()+"", dataBean.getOrder_id()+""), new RequestUtil.SuccessCall() {
            @Override
            public void onSuccess(String result) {
                ReshDatas();
            }
        });
    }
}
