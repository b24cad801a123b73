/*
 * Loads one artisan's order list for a single order status and handles the actions the artisan can
 * take on each order. onCreateView reads the token and type_order, binds the views, and calls
 * initOkHttpOrder, which posts a status filter and passes the returned orders to initOrderAll.
 * initOrderAll builds a new adapter and wires its callbacks to details, phone or chat,
 * confirmation dialogs (delete, cancel, agree) and the completion-code PayDialog. Successful
 * actions, onResume, and a result code of 1 from the details screen all send the list request
 * again, some of them through ReshDatas. The listeners index into the dataBeans list they
 * captured, and PayDialog writes into the fragment's title and error TextView fields.
 */
package garneren.com.GongJiang.MyFragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.kongzue.dialog.v2.TipDialog;
import com.kongzue.dialog.v2.WaitDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Adapter.VipMembersOrderAdapter;
import garneren.com.GongJiang.Gson.OrderAll;
import garneren.com.GongJiang.Gson.TwoSidesGetPhoneNumber;
import garneren.com.GongJiang.myactivitys.ApplicationaftersaleArtisanDetailActivity;
import garneren.com.GongJiang.myactivitys.OrderDetailsArtisanActivity;
import garneren.com.GongJiang.myactivitys.OrderDetailsDoorsActivity;
import garneren.com.GouMaiFuWu.OrderHelper;
import garneren.com.R;
import garneren.com.util.BaseDialog;
import garneren.com.util.PayPwdEditText;
import garneren.com.util.utils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint check is suppressed because of the two-argument constructor. That constructor also
 * copies its values into the arguments Bundle, so a fragment the system recreates through the
 * empty constructor still gets them back in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ArtisanOrderFragment extends Fragment {
    /**
     * Root view inflated in onCreateView. initView and initOrderAll find their child views through
     * it, so neither may run before the inflate.
     */
    private View v;
    /**
     * token is sent with every request in this class. type_order is the status code that
     * initOkHttpOrder turns into the list filter.
     */
    private String token, type_order;
    private TextView tv_title;
    private TopRightMenu mTopRightMenu;
    private RecyclerView recylerView;
    /**
     * height is set to 135 just before each top-right menu is shown and is passed to setHeight.
     */
    private int i = 2, height;
    /**
     * Builder flags for TopRightMenu: no item icons, a dimmed background and the animation style
     * enabled.
     */
    private boolean showIcon = false, dimBg = true, needAnim = true;
    /**
     * These fields are filled by PayDialog.onCreate, not by the fragment's own views, so they
     * point at the most recently created completion dialog.
     */
    private TextView tv_title_top, tv_show_wrong;//会员端完工 验证码对话框的 text
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept in a field so the completion request's callback can dismiss the dialog it belongs to.
     */
    private PayDialog payDialog;
    private RelativeLayout gif1;
    private LinearLayout ll_emptyorderlb;
    /**
     * Replaced on every successful, non-empty list load. initDelete removes rows through whichever
     * adapter is current when its response arrives.
     */
    private VipMembersOrderAdapter adapter;

    /**
     * The system uses this constructor when it recreates the fragment. The fields stay null until
     * onCreateView reads them back from the arguments.
     */
    public ArtisanOrderFragment() {
    }

    /**
     * The values go both into the fields and into the arguments Bundle, so they survive the
     * fragment being recreated.
     */
    public ArtisanOrderFragment(String token, String type_order) {
        this.token = token;
        this.type_order = type_order;
        Bundle args = new Bundle();
        args.putString("token", token);
        args.putString("type_order", type_order);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_artisanorder, container, false);
        // When present, the arguments override the fields. This is the only path that restores
        // token and type_order after recreation through the empty constructor.
        if (getArguments() != null) {
            token = getArguments().getString("token");
            type_order = getArguments().getString("type_order");
        }
        // Assigns a static setting of the dialog library, so it changes the theme of every later
        // dialog from that library, not just this fragment's.
        DialogSettings.type = DialogSettings.TYPE_IOS;//更换对话框主题
        // Views must be bound before the request starts, because the request's onBefore callback
        // makes gif1 visible.
        initView();
        initOkHttpOrder();
        return v;
    }

    /**
     * Binds the loading indicator, the empty-list layout and the refresh container. The
     * RecyclerView is looked up later, in initOrderAll.
     */
    private void initView() {
        gif1 = v.findViewById(R.id.gif1);
        ll_emptyorderlb = v.findViewById(R.id.ll_emptyorderlb);
        refreshLayout = v.findViewById(R.id.refreshLayout);
    }

    /**
     * 请求订单数据
     */
    private void initOkHttpOrder() {

        // The filter key depends on type_order. "200" sends comment_status=200 and "400" sends
        // after_status=400. "0" first sets comment_status to an empty string and then, because it
        // is neither 200 nor 400, also sends merge_status=0. Any other code, such as "9", sends
        // only merge_status=9. type_order must not be null, or equals throws.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
//        0待支付；100待接单；200完成；400售后；1指派中；2待上门；3待开工；4待定损；5待用户确认支付损耗；9待完工；-1已取消；-2已关闭
        if (type_order.equals("0")) {
            map.put("comment_status", "");
        }
        if (type_order.equals("200")) {
            map.put("comment_status", type_order);
        } else if (type_order.equals("400")) {
            map.put("after_status", type_order);
        } else {
            map.put("merge_status", type_order);
        }
        // Only page 1 is ever requested, so each load shows just the first page the server
        // returns.
        map.put("page", "1");

        // onBefore shows gif1 when the request starts, and onSuccess hides it before parsing the
        // response.
        OkGo.<String>post(Contacts.order_artisan)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Log.e("工匠订单返回的数据", s + type_order);
                        gif1.setVisibility(View.GONE);
                        try {
                            JSONObject json = new JSONObject(s);
                            // The raw JSON code is checked first, so a failure response is shown
                            // through its msg field without being mapped onto OrderAll. The second
                            // check repeats the same test on the parsed object.
                            if (json.getString("code").equals("1")) {
                                OrderAll orderall = new Gson().fromJson(s, OrderAll.class);
                                if (orderall.getCode().equals("1")) {
                                    // The empty layout and the refresh container are mutually
                                    // exclusive: an empty list hides the container, and a
                                    // non-empty one shows it and rebuilds the adapter.
                                    if (orderall.getData().isEmpty()) {//为空 显示空布局
                                        ll_emptyorderlb.setVisibility(View.VISIBLE);
                                        refreshLayout.setVisibility(View.GONE);
                                    } else {
                                        ll_emptyorderlb.setVisibility(View.GONE);
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        List<OrderAll.DataBean> dataBeans = orderall.getData();
                                        initOrderAll(dataBeans);
                                    }
                                } else {
                                    ToastUtils.showShortToast(getActivity(), orderall.getMsg());
                                }
                            } else {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        gif1.setVisibility(View.VISIBLE);
                        super.onBefore(request);
                    }
                });
    }

    /**
     * A fresh adapter and layout manager are created on every load. All listeners capture this
     * dataBeans list, and the positions they receive index into it.
     */
    private void initOrderAll(final List<OrderAll.DataBean> dataBeans) {
        recylerView = v.findViewById(R.id.recylerView);
        // The "2" is passed to the adapter as given. Its effect is decided inside
        // VipMembersOrderAdapter.
        adapter = new VipMembersOrderAdapter(dataBeans, "2");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recylerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new VipMembersOrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(getActivity(), OrderDetailsArtisanActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("Yunxin_accid", dataBeans.get(position).getYunxin_accid());
                intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                // Request code 2 pairs with the check in onActivityResult. The details screen must
                // return result code 1 for the list to reload.
                startActivityForResult(intent, 2);
            }
        });
        adapter.setOnItemCallClickListener(new VipMembersOrderAdapter.OnItemCallClickListener() {
            @Override
            public void OnItemCallClick(final int position) {
                //动态的集合
                List<String> data = new ArrayList<>();
                // The two labels are compared as literal strings in onClick below, so renaming one
                // means changing both places.
                data.add("电话");
                data.add("聊天");
                //一个简单的菜单
                BottomMenu.show((AppCompatActivity) getActivity(), data, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                        if (text.equals("电话")) {
                            // The order's uid goes to the phone lookup as subject_id, and the
                            // nickname becomes the title of the call dialog.
                            initCallPhone(String.valueOf(dataBeans.get(position).getUid()), dataBeans.get(position).getUser_nickname());
                        } else if (text.equals("聊天")) {
                            // Opens a one-to-one chat session with the member, addressed by the
                            // order's Yunxin_accid.
                            NimUIKit.startP2PSession(getActivity(), dataBeans.get(position).getYunxin_accid());
                        }
                    }
                }, true);
            }
        });
        adapter.setOnItemGrayClickListener(new VipMembersOrderAdapter.OnItemGrayClickListener() {
            @Override
            public void OnItemGrayClick(int position, TextView tv_gray, TextView tv_renminbi) {
                // The action is chosen by the text the adapter put on the grey button, not by the
                // order status. The text of tv_renminbi is folded into the confirmation message.
                if (tv_gray.getText().toString().equals("删除订单")) {
                    initPopupWindow(tv_gray.getText().toString(), "江湖工匠提示", tv_renminbi.getText().toString() + "，是否删除此订单？", "取消", "确定", position, dataBeans);
                } else if (tv_gray.getText().toString().equals("取消订单")) {
                    // The two-hour rule and the 30 yuan penalty appear only in the message text.
                    // This fragment computes no time window or fee.
                    initPopupWindow(tv_gray.getText().toString(), "江湖工匠提示", "会员" + tv_renminbi.getText().toString() + "，离预约时间两个⼩时之外取消不扣违约⾦；" +
                            "两个⼩时之内取消会产⽣30元违约⾦，是否取消接此订单？", "否", "是", position, dataBeans);
                } else if (tv_gray.getText().toString().equals("分享红包")) {
                    // Shares the order's reward using its id and the literal "2", the same call
                    // the top-right menu makes.
                    OrderHelper.shareReward(getActivity(), String.valueOf(dataBeans.get(position).getId()), "2");
                }
            }
        });
        adapter.setOnItemBlueClickListener(new VipMembersOrderAdapter.OnItemBlueClickListener() {
            @Override
            public void OnItemBlueClick(int position, TextView tv_blue, TextView tv_blue_title) {
                // Also dispatched on the button text. "等待付款" and "待评价" only show an information
                // dialog and send no request.
                if (tv_blue.getText().toString().equals("等待付款")) {
                    initMessageDialog("消息", "会员尚未付款，系统将会尽快通知会员支付订单", "知道了");
                } else if (tv_blue.getText().toString().equals("同意上门")) {
                    initPopupWindow(tv_blue.getText().toString(), "江湖工匠提示", "会员" + tv_blue_title.getText().toString() + "，是否同意上门开工？", "取消", "同意", position, dataBeans);
                } else if (tv_blue.getText().toString().equals("确认完工")) {//弹出验证码输入框
                    // A new dialog is created on each click and stored in payDialog, so the
                    // completion callback dismisses the one currently shown.
                    payDialog = new PayDialog(getActivity(), position, dataBeans);
                    payDialog.show();
                } else if (tv_blue.getText().toString().equals("待评价")) {
                    initMessageDialog("消息", "会员尚未评价此单，系统将会尽快通知会员评价此单", "知道了");
                } else if (tv_blue.getText().toString().equals("售后中")) {//跳转到售后详情页
                    Intent intent = new Intent(getActivity(), ApplicationaftersaleArtisanDetailActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("order_id", String.valueOf(dataBeans.get(position).getId()));
                    startActivity(intent);
                }
            }
        });

        adapter.setOnItemSLHClickListener(new VipMembersOrderAdapter.OnItemSLHClickListener() {
            @Override
            public void OnItemSLHClick(final int position, ImageView iv_slh) {
                // The status meanings listed here are the only source the code has for them. The
                // check below uses the raw integers.
                int status = dataBeans.get(position).getStatus();//0待支付；1指派中；2待上门；3待开工；4待定损；5待用户确认支付损耗；9待完工；100待接单；-2已关闭；-1已取消；
                // The share menu opens only for statuses outside 1, 2, 3, 4, 5, 9 and 100. For
                // example, status 200 or -1 opens it, while status 9 makes the tap do nothing.
                if (status != 1 && status != 2 && status != 3 && status != 4 && status != 5 && status != 9 && status != 100) {
                    mTopRightMenu = new TopRightMenu(getActivity());
                    List<MenuItem> menuItems = new ArrayList<>();
                    menuItems.add(new MenuItem("    分享红包"));
                    // Width 290, height 135 and an x offset of -225 from iv_slh are given to the
                    // library as-is. The menu has a single item, so the click handler ignores the
                    // index.
                    height = 135;
                    mTopRightMenu
                            .setWidth(290)
                            .setHeight(height)
                            .showIcon(showIcon)
                            .dimBackground(dimBg)
                            .needAnimationStyle(needAnim)
                            .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                            .addMenuList(menuItems)
                            .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                                @Override
                                public void onMenuItemClick(int index) {
                                    OrderHelper.shareReward(getActivity(), String.valueOf(dataBeans.get(position).getId()), "2");
                                }
                            })
                            .showAsDropDown(iv_slh, -225, 0);
                }
            }
        });
    }

    /**
     * 确认对话框：删除订单、取消订单、同意上门
     *
     * @param tv_grayText 点击的按钮文字
     */
    private void initPopupWindow(final String tv_grayText, String title, String message, String negativeButtonText, String positiveButtonText, final int position, final List<OrderAll.DataBean> dataBeans) {
        // The positive button runs the action named by tv_grayText, the button label, not by the
        // dialog title. The negative button does nothing, and setCanCancel(true) lets the user
        // dismiss the dialog without choosing.
        SelectDialog.show(getActivity(), title, message,
                positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // These literals must match the button labels the adapter sets. A label
                        // with no match closes the dialog without a request.
                        if (tv_grayText.equals("删除订单")) {//删除订单
                            initDelete(position, dataBeans);
                        } else if (tv_grayText.equals("取消订单")) {//取消订单
                            initCancel(position, dataBeans);
                        } else if (tv_grayText.equals("同意上门")) {//同意上门
                            initAgree(position, dataBeans);
                        }
                    }
                }, negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
    }

    /**
     * 点击同意上门
     *
     * @param position 上门的下标
     * @param dataBeans
     */
    private void initAgree(final int position, final List<OrderAll.DataBean> dataBeans) {
        // Posts the order id. On success it reloads the list and opens the on-site screen with the
        // order's longitude and latitude. Otherwise it shows the server message.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", String.valueOf(dataBeans.get(position).getId()));
        OkGo.<String>post(Contacts.order_artisan_agree)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // WaitDialog is shown in onBefore and dismissed in both onSuccess and
                        // onError, so the spinner closes whichever way the request ends.
                        WaitDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getString("code").equals("1")) {
                                // The reload is posted, not run inline, and this callback keeps
                                // its captured dataBeans. The coordinates are read from the same
                                // order that was tapped.
                                ReshDatas();
                                Intent intent = new Intent(getActivity(), OrderDetailsDoorsActivity.class);
                                // Double.valueOf turns the order's lon and lat into double extras.
                                // A non-numeric value throws NumberFormatException before the
                                // activity starts.
                                intent.putExtra("lon", Double.valueOf(dataBeans.get(position).getLon()));
                                intent.putExtra("lat", Double.valueOf(dataBeans.get(position).getLat()));
                                startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }
                });
    }

    /**
     * 弹出消息提示
     */
    private void initMessageDialog(String title, String message, String buttonText) {
        // A single-button notice whose click handler is empty; pressing the button just closes it.
        MessageDialog.show(getActivity(), title, message, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    /**
     * 取消接此订单
     *
     * @param position 下标
     * @param dataBeans 数据
     */
    private void initCancel(int position, List<OrderAll.DataBean> dataBeans) {

        // Posts the order id to the cancel endpoint. On success it shows the server message and
        // reloads. On failure it shows the message followed by "请重新输入".
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", String.valueOf(dataBeans.get(position).getId()));

        OkGo.<String>post(Contacts.order_artisan_cancel)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(s);
                            // Cancelling does not remove the row locally. The change appears only
                            // after ReshDatas fetches the list again.
                            if (json.getString("code").equals("1")) {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg"));
                                ReshDatas();
                            } else {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg") + "，请重新输入");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param position 下标
     * @param dataBeans 删除的数据
     */
    private void initDelete(final int position, List<OrderAll.DataBean> dataBeans) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", String.valueOf(dataBeans.get(position).getId()));
        // The item is captured before the request so its index can be looked up again when the
        // response arrives, instead of reusing the position from the click.
        final OrderAll.DataBean item = dataBeans.get(position);

        OkGo.<String>post(Contacts.order_artisan_delete)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(s);
                            // A successful delete removes the single row through the adapter and
                            // does not reload the whole list.
                            if (json.getString("code").equals("1")) {
                                // Relies on the list not having been rebuilt in the meantime.
                                adapter.removeData(dataBeans.indexOf(item));
                            } else {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }
                });
    }

    /**
     * 点击电话 获取会员手机号并弹出呼叫对话框
     *
     * @param subjectId 会员id
     * @param nickName  昵称
     */
    private void initCallPhone(String subjectId, final String nickName) {
        // Looks up the member's phone number, sending type "1" and the member id. On success it
        // shows a dialog titled with the nickname, whose "呼叫" button passes the number to
        // utils.call.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", "1");//类型 1 用户
        map.put("subject_id", subjectId);//用户id 或者商户id
        OkGo.<String>post(Contacts.getphone)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WaitDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(s);
                            if (json.getString("code").equals("1")) {
                                // The response is parsed again into TwoSidesGetPhoneNumber, and
                                // its getData().getMobile() supplies both the dialog text and the
                                // number dialled.
                                final TwoSidesGetPhoneNumber twoSidesGetPhoneNumber = new Gson().fromJson(s, TwoSidesGetPhoneNumber.class);
                                SelectDialog.show(getActivity(), "会员-" + nickName, twoSidesGetPhoneNumber.getData().getMobile(),
                                        "呼叫", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                utils.call(twoSidesGetPhoneNumber.getData().getMobile(), getActivity());
                                            }
                                        }, "取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setCanCancel(true);
                            } else {
                                ToastUtils.showShortToast(getActivity(), json.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        WaitDialog.show(getActivity(), "请稍候...");
                        super.onBefore(request);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the details screen opened with request code 2 triggers a reload, and only when it
        // returns result code 1. Other results are ignored.
        if (requestCode == 2 && resultCode == 1) {
            ReshDatas();
        }
    }

    /**
     * 刷新数据
     */
    private void ReshDatas() {
        // The Handler is bound to the calling thread's looper. The posted runnable sleeps 100 ms
        // on that thread and then sends the list request, so the reload starts at least 100 ms
        // after the action that triggered it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                initOkHttpOrder();
            }
        });
    }

    /**
     * 每次回到页面时重新请求订单
     */
    @Override
    public void onResume() {
        super.onResume();
        // Sends the list request every time the fragment resumes. On first display the request
        // therefore goes out from both onCreateView and onResume.
        initOkHttpOrder();
    }


    /**
     * 工匠获取会员端完成验证码的对话框
     */
    class PayDialog extends BaseDialog {
        /**
         * position and dataBeans are fixed when the dialog is built and identify the order whose
         * completion code is checked.
         */
        private int position;
        private List<OrderAll.DataBean> dataBeans;
        private PayPwdEditText payPwdEditText;

        /**
         * The context must be the hosting activity. The list and position come from the adapter's
         * blue-button callback.
         */
        public PayDialog(Context context, int position, List<OrderAll.DataBean> dataBeans) {
            super(context);
            this.position = position;
            this.dataBeans = dataBeans;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The views found here are assigned to fields of the enclosing fragment, not of this
            // dialog.
            setContentView(R.layout.input_dialog_lyaout);

            payPwdEditText = (PayPwdEditText) findViewById(R.id.ppet);
            tv_title_top = (TextView) findViewById(R.id.tv_title_top);
            tv_title = (TextView) findViewById(R.id.tv_title);
            tv_show_wrong = (TextView) findViewById(R.id.tv_show_wrong);
            tv_title_top.setText("江湖工匠提示");
            tv_title.setText("输入会员端完工的验证码");

            payPwdEditText.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.colorBlack, R.color.colorBlack, 20);
            payPwdEditText.setShowPwd(false);
            // onFinish runs once the code input is complete. It posts the order id with the
            // entered code. On success it dismisses the dialog, shows a completion tip and
            // reloads. On failure it clears the input and shows the server message in
            // tv_show_wrong, so the artisan can enter the code again.
            payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
                @Override
                public void onFinish(String code) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("order_id", String.valueOf(dataBeans.get(position).getId()));
                    map.put("validation_code", code);
                    OkGo.<String>post(Contacts.order_artisan_complete)
                            .params(map)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    WaitDialog.dismiss();
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        if (json.getString("code").equals("1")) {
                                            // Dismisses through the fragment's payDialog field.
                                            // That field holds the dialog opened by the most
                                            // recent "确认完工" click.
                                            payDialog.dismiss();
                                            TipDialog.show(getActivity(), "完成", 0, 2);
                                            ReshDatas();
                                        } else {
                                            // Clearing the input lets the next complete entry fire
                                            // onFinish again, which sends a fresh request.
                                            payPwdEditText.clearText();
                                            tv_show_wrong.setText(json.getString("msg"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    WaitDialog.dismiss();
                                }

                                @Override
                                public void onBefore(BaseRequest request) {
                                    WaitDialog.show(getActivity(), "请稍候...");
                                    super.onBefore(request);
                                }
                            });
                }
            });


            // Focus is requested after a 100 ms delay, not directly inside onCreate, which runs
            // before the dialog is on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPwdEditText.setFocus();
                }
            }, 100);
        }
    }
}
