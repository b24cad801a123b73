/*
 * Lets the user request an after-sale refund for one order. Creating the view posts the token and
 * order id to the order-info endpoint, and its response fills the shop name, the total and the
 * item list. Tapping the amount row opens an input dialog that takes only whole numbers from 1 up
 * to the order total. Tapping commit posts the amount and the reason text to the refund endpoint.
 * The amount check relies on the loaded order details, and commit relies on an amount already
 * accepted by the dialog.
 */
package garneren.com.GouMaiFuWu.WodeFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.InputDialog;
import com.kongzue.dialog.v2.Notification;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.AppointCraFm;
import garneren.com.GouMaiFuWu.Adapter.ServiceOrderDetailsAdapter;
import garneren.com.GouMaiFuWu.Gson.ServiceOrderDetails;
import garneren.com.R;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Order id and token come in through the constructor, which also puts them in the arguments. Lint's
 * no-argument-constructor check is suppressed for this.
 */
@SuppressLint("ValidFragment")
public class ApplicationSaleFragment extends Fragment implements View.OnClickListener {
    /**
     * Token and order id are sent with both the order-info request and the refund request.
     */
    private String token;
    private String order_id;
    private View v;
    private TextView tv_commit;
    private TextView tv_shop_name;
    private TextView tv_total_amount;
    private EditText et_aftersale_info;
    /**
     * Stays null until the order-info response arrives, and the amount dialog is blocked until
     * then.
     */
    private ServiceOrderDetails serviceOrderDetails;
    private RecyclerView recylerView;
    private ServiceOrderDetailsAdapter adapter;
    private LinearLayout ll_input_amount;
    private TextView tv_input_amount;
    /**
     * Holds the accepted amount text exactly as typed, and is assigned only when the dialog
     * accepts a value.
     */
    private String aftersale_price;
    /**
     * Passed unchanged as the last argument of every Notification.show call here.
     */
    private int notifactionType = 0;

    public ApplicationSaleFragment() {
    }

    /**
     * Copies both values into the arguments Bundle as well as the fields, so onCreateView can read
     * them again when the fragment is rebuilt from its saved arguments.
     */
    public ApplicationSaleFragment(String token, String order_id) {
        this.token = token;
        this.order_id = order_id;
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("order_id", order_id);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_application_sale, container, false);
        // Reloading from the arguments overwrites the fields, so a fragment rebuilt through the
        // no-argument constructor still has both values.
        if (getArguments() != null) {
            token = getArguments().getString("token");
            order_id = getArguments().getString("order_id");
        }
        // This is a static setting of the dialog library, so it also affects dialogs shown later
        // elsewhere in the app.
        DialogSettings.type = 2;
        // The request completes asynchronously, so by the time onSuccess runs, initView has
        // already found the text views it writes to.
        OrderDetailsOkHttps();
        initView();
        return v;
    }

    private void initView() {
        tv_commit = (TextView) v.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);
        tv_shop_name = (TextView) v.findViewById(R.id.tv_shop_name);
        tv_total_amount = (TextView) v.findViewById(R.id.tv_total_amount);
        et_aftersale_info = (EditText) v.findViewById(R.id.et_aftersale_info);
        ll_input_amount = (LinearLayout) v.findViewById(R.id.ll_input_amount);
        ll_input_amount.setOnClickListener(this);
        tv_input_amount = (TextView) v.findViewById(R.id.tv_input_amount);
    }

    private void OrderDetailsOkHttps() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("order_id", order_id);
        PostRequest orderInfo = OkGo.post(Contacts.url + "order/orderInfo");
        orderInfo.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                serviceOrderDetails = gson.fromJson(s, ServiceOrderDetails.class);
                // Here the response code is compared as a number, while the refund response below
                // compares its code as a string.
                if (serviceOrderDetails.getCode() == 1) {
                    tv_shop_name.setText(serviceOrderDetails.getData().getShop_name());
                    tv_total_amount.setText(serviceOrderDetails.getData().getTotal_amount() + "元");
                    // The list is set up only after a successful response, so on failure it never
                    // gets an adapter.
                    recylerView = (RecyclerView) v.findViewById(R.id.recylerView);
                    adapter = new ServiceOrderDetailsAdapter(serviceOrderDetails);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recylerView.setLayoutManager(layoutManager);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recylerView.setAdapter(adapter);
                } else {
                    ToastUtils.showShortToast(getActivity(), serviceOrderDetails.getMsg());
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_input_amount:
                // The amount is checked against the order total, so it can be entered only once
                // the order details have loaded.
                if (serviceOrderDetails == null || serviceOrderDetails.getData() == null) {
                    break;
                }
                InputDialog.show(getActivity(), "申请", "请输入您需要申请的售后退款金额", new InputDialogOkButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputText) {
                        // Only whole numbers without leading zeros pass, so parseDouble below
                        // cannot throw. For example, "1.5" and "012" are rejected with the format
                        // notification.
                        boolean yes = checkAccountMark(inputText);
                        if (yes) {
                            double amount = Double.parseDouble(inputText);
                            // The order total may carry decimals. With a total of "100.50", an
                            // input of 150 is rejected and 100 is accepted.
                            double totalAmount = Double.parseDouble(serviceOrderDetails.getData().getTotal_amount());
                            // The regex accepts "0", so zero is caught here rather than by the
                            // format check.
                            if (amount == 0) {
                                Notification.show(getActivity(), 2, R.mipmap.logo1, "江湖工匠", "申请金额不能低于0元", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                    @Override
                                    public void OnClick(int clickItemIndex) {
                                        ToastUtils.showShortToast(getActivity(), "申请金额不能少于0元");
                                    }
                                });
                            } else if (amount > totalAmount) {
                                Notification.show(getActivity(), 2, R.mipmap.logo1, "江湖工匠", "申请金额不能大于商品的总金额", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                    @Override
                                    public void OnClick(int clickItemIndex) {
                                        ToastUtils.showShortToast(getActivity(), "申请金额不能大于商品的总金额");
                                    }
                                });
                            } else {
                                // Hides the soft keyboard before the dialog is dismissed. This
                                // happens only on the accepted path, so on a rejection the dialog
                                // stays open for another try.
                                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                tv_input_amount.setText(inputText);
                                aftersale_price = inputText;
                                dialog.dismiss();
                            }
                        } else {
                            // On a format error the dialog is not dismissed, and tapping the
                            // notification does nothing.
                            Notification.show(getActivity(), 2, R.mipmap.logo1, "江湖工匠", "请输入正确格式的金额", 1, notifactionType).setOnNotificationClickListener(new Notification.OnNotificationClickListener() {
                                @Override
                                public void OnClick(int clickItemIndex) {
                                }
                            });
                        }

                    }
                });
                break;
            case R.id.tv_commit:
                // The label keeps its initial text until an amount is accepted, so matching that
                // literal means no amount has been chosen yet.
                if (tv_input_amount.getText().toString().equals("输入退款金额")) {
                    ToastUtils.showShortToast(getActivity(), "请填写您的售后退款金额");
                } else if (et_aftersale_info.getText().toString().isEmpty()) {
                    ToastUtils.showShortToast(getActivity(), "请填写您的售后原因");
                } else {
                    // aftersale_price comes from the same dialog step that changed the label, so
                    // it is set whenever this branch runs.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("order_id", order_id);
                    params.put("aftersale_price", aftersale_price);
                    params.put("aftersale_info", et_aftersale_info.getText().toString());
                    PostRequest refund = OkGo.post(Contacts.url + "order/refund");
                    refund.params(params).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            AppointCraFm appointCraFm = gson.fromJson(s, AppointCraFm.class);
                            // A success message gets a suffix telling the user not to submit
                            // again. A code other than "1" or "-1" shows nothing.
                            if (appointCraFm.getCode().equals("1")) {
                                ToastUtils.showShortToast(getActivity(), appointCraFm.getMsg() + "，请勿重复提交");
                            } else if (appointCraFm.getCode().equals("-1")) {
                                ToastUtils.showShortToast(getActivity(), appointCraFm.getMsg());
                            }
                        }
                    });
                }

                break;
        }
    }

    /**
     * Matches the whole input against "0" or a digit 1 to 9 followed by any digits. For example,
     * "0" and "250" pass, while "", "007", "-5" and "3.2" fail.
     */
    public static boolean checkAccountMark(String accountMark) {
        String regex = "^(0|[1-9][0-9]*)$";//正则表达式验证
        Pattern pattern = Pattern.compile(regex);
        return pattern.matches(regex, accountMark);
    }
}
