/*
 * Static helpers that build the order dialogs for an Android screen: bottom menus to reach support
 * or staff by chat or phone, bottom sheets to pick a cancel or after-sales refusal reason, a
 * pay-password entry that confirms a plan, and a shared confirm dialog that several actions reuse.
 * Each dialog collects input, sends it through OrderRequest to an endpoint taken from Contacts,
 * and on success dismisses itself and calls the caller's OrderRequestCall. The chosen reasons, the
 * penalty-check flag and the pay dialog live in static fields, and each is reset or replaced when
 * its dialog opens. The bottom-menu methods cast the context to AppCompatActivity, and
 * confirmArtisanOrder casts it to Activity, so other contexts fail with ClassCastException.
 */
package garneren.com.GongJiang.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.GongJiang.order.adapter.CancelSelectAdapter;
import garneren.com.GongJiang.order.bean.CheckBreakBean;
import garneren.com.GongJiang.order.bean.OrderProgressBean;
import garneren.com.R;
import garneren.com.Utils.DialogHelper;
import garneren.com.Utils.PhoneUtil;
import garneren.com.Utils.StartActivityUtils;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.PayDialog.PayPassDialog;
import garneren.com.View.PayDialog.PayPassView;
import garneren.com.YunXin.SessionHelper;

public class OrderWork {
    /**
     * Reason for cancelOrder. It is cleared each time that dialog opens, set by a list tap, and
     * then replaced on confirm by the note text if the note is not blank.
     */
    private static String cancel_reason = "";
    /**
     * Reason for refuseSellAfter, with the same lifecycle as cancel_reason: cleared on open, set
     * by a tap, replaced by non-blank note text on confirm.
     */
    private static String refuseReason = "";
    /**
     * Replaced on every confirmArtisanOrder call. The listener callbacks read this field when they
     * run and dismiss whatever dialog it holds at that moment.
     */
    private static PayPassDialog payPassDialog;
    /**
     * Password view of the current payPassDialog. It is kept so the click listener can be attached
     * right after the dialog is built.
     */
    private static PayPassView payViewPass;
    /**
     * Set true only in the success callback of the penalty check started by the current
     * cancelOrder. cancelOrder resets it to false on open, and confirm is refused while it is
     * false.
     */
    private static boolean isCheckBreak;

    /**
     * 联系客服底部弹框
     *
     * @param context
     * @param order_type 订单类型
     * @param oid        订单ID
     * @param order_id   订单号
     * @param yx_account 客服云信账号
     */
    public static void contactCustom(Context context, String order_type, String oid, String order_id, String yx_account) {
        // Menu order matters: index 0 starts a chat and index 1 places a call, matching the switch
        // below.
        String[] cancelReasons = {"在线聊天", "拨打电话"};
        // Assigns the dialog library's static style value before showing. Because it is global, it
        // also applies to later dialogs from that library.
        DialogSettings.type = 2;
        BottomMenu.show(((AppCompatActivity) context), cancelReasons, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        // Chat opens only when the support account is non-empty. Otherwise the tap
                        // does nothing.
                        if (!TextUtils.isEmpty(yx_account))
                            SessionHelper.startP2PSession(context, yx_account);
                        break;
                    case 1:
                        // The support number is fetched from the server using order type, order id
                        // and order number. The success object is cast to String and dialed, so
                        // nothing is dialed unless the request succeeds.
                        OrderRequest.getCallphoneNumber(context, order_type, oid, order_id, new OrderRequest.OrderRequestCall() {
                            @Override
                            public void onSuccess(Object obj) {
                                PhoneUtil.callPhone((String) obj);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 联系客服底部弹框
     *
     * @param context
     * @param order_type 订单类型
     * @param id         订单ID
     * @param type
     * @param order_id   订单号
     */
    public static void contactCustom(Context context, String order_type, String id, int type, String order_id,String yx_account) {
        String[] cancelReasons = {"在线聊天", "拨打电话"};
        DialogSettings.type = 2;
        BottomMenu.show(((AppCompatActivity) context), cancelReasons, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        if (!TextUtils.isEmpty(yx_account))
                            SessionHelper.startP2PSession(context, yx_account);
                        break;
                    case 1:
                        // Differs from the other overload only in passing the extra int type to
                        // the phone-number request. showStaffInfo uses this same request form with
                        // type 2.
                        OrderRequest.getCallphoneNumber(context, order_type, id, type, order_id, new OrderRequest.OrderRequestCall() {
                            @Override
                            public void onSuccess(Object obj) {
                                PhoneUtil.callPhone((String) obj);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * 订单详情联系客服弹框
     *
     * @param context
     * @param phoneNumber 客服电话
     */
    public static void contactCustom(Context context, String phoneNumber,String yx_account) {
        String[] cancelReasons = {"在线聊天", "拨打电话"};
        DialogSettings.type = 2;
        BottomMenu.show(((AppCompatActivity) context), cancelReasons, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        if (!TextUtils.isEmpty(yx_account))
                            SessionHelper.startP2PSession(context, yx_account);
                        break;
                    case 1:
                        // A null or empty phoneNumber is passed on as an empty string, so
                        // callPhone never receives null.
                        String phone = "";
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            phone = phoneNumber;
                        }
                        PhoneUtil.callPhone(phone);
                        break;
                }
            }
        });
    }

    /**
     * 订单取消
     * @param context
     * @param oid
     * @param order_type
     * @param orderRequestCall
     */
    public static void cancelOrder(Context context, String oid, String order_type, OrderRequest.OrderRequestCall orderRequestCall) {
        // Declared null and then assigned, so the variable is not effectively final. The
        // finalMaterialDialog copies below are needed for the anonymous listeners to capture it.
        MaterialDialog materialDialog = null;
        // Resets shared state so a reason or a passed penalty check from an earlier cancel dialog
        // cannot carry into this one.
        cancel_reason = "";
        isCheckBreak = false;
        materialDialog = DialogHelper.getBottmDialog(context, R.layout.dialog_cancel_layout);
        // Removes the window background so only the layout's own background shows.
        materialDialog.getWindow().setBackgroundDrawable(null);
        View view = materialDialog.getCustomView();
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);  //取消
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);  //确定
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_cancel);
        EditText mEtNote = (EditText) view.findViewById(R.id.et_note);
        TextView mBreakNo = (TextView) view.findViewById(R.id.tv_break_no);
        TextView mBreakYes = (TextView) view.findViewById(R.id.tv_break_yes);

        // The reason list depends on order type. "order_artisan" gets four reasons for refusing
        // service, and every other type gets five buyer-side reasons.
        List<String> list = new ArrayList<>();
        if(order_type.equals("order_artisan")){
            list.add("计划改变，但不能修改预约时间");
            list.add("客户预约地址填错，找不到位置");
            list.add("未能成功联系上客户，不能服务");
            list.add("用户有不合理的要求，拒绝服务");
        }else {
            list.add("不想要了/买多了/买错了");
            list.add("商品价格不满意");
            list.add("计划改变,不能修改预约时间");
            list.add("商家未能及时联系我");
            list.add("已通过其它方式解决");
        }


        final CancelSelectAdapter cancelSelectAdapter = new CancelSelectAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(cancelSelectAdapter);

        // Only the latest tap is kept. Each tap overwrites cancel_reason with that item's text.
        cancelSelectAdapter.setOnItemClickListener(new CancelSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String cancel, int location) {
                cancel_reason = cancel;
            }
        });

        // Checks asynchronously whether cancelling carries a penalty. If break_status is 1,
        // tv_break_yes shows the note; otherwise tv_break_no does. Either way the note is prefixed
        // with "*". The flag is set only on success, so confirm stays blocked while the request is
        // pending or if it fails.
        OrderRequest.checkBreakRequest(context, oid, order_type, new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess(Object obj) {
                CheckBreakBean.DataBean data = (CheckBreakBean.DataBean) obj;
                if (data.getBreak_status() == 1) {
                    mBreakYes.setVisibility(View.VISIBLE);
                    mBreakNo.setVisibility(View.GONE);
                    mBreakYes.setText("*"+data.getBreak_note());
                } else {
                    mBreakNo.setVisibility(View.VISIBLE);
                    mBreakYes.setVisibility(View.GONE);
                    mBreakNo.setText("*"+data.getBreak_note());
                }
                isCheckBreak = true;
            }
        });
        MaterialDialog finalMaterialDialog = materialDialog;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMaterialDialog.dismiss();
            }
        });
        MaterialDialog finalMaterialDialog1 = materialDialog;
        // Confirm validates in a fixed order: pick the reason (the note wins), require a reason,
        // require a finished penalty check, then submit.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text takes priority over the tapped item. For example, tapping the first
                // reason and then typing "late" sends "late" as the note.
                String etMessage = mEtNote.getText().toString().trim();
                if (!TextUtils.isEmpty(etMessage))
                    cancel_reason = etMessage;
                if (TextUtils.isEmpty(cancel_reason)) {
                    ToastUtil.showShortToast("请选择取消原因");
                    return;
                }
                if (!isCheckBreak) {
                    ToastUtil.showShortToast("违约金检查失败，请重试");
                    return;
                }

                Map<String, String> params = new HashMap<>();
                String url = "";
                //不同的订单不同的取消接口
                if(order_type.equals("order_artisan")){ //工匠订单取消的id字段名不同
                    params.put("id", oid);
                    url = Contacts.artisanCancel;
                }else if(order_type.equals("order_purchase")){
                    params.put("oid", oid);
                    url = Contacts.cancelOrder;
                }else if(order_type.equals("order_needs")){
                    params.put("id", oid);
                    url = Contacts.needsCancel;
                }
                params.put("note", cancel_reason);
                // The sheet closes only on success. After the toast, the caller's no-argument
                // onSuccess runs so it can refresh.
                OrderRequest.commonRequest(context, url, params, new OrderRequest.OrderRequestCall() {
                    @Override
                    public void onSuccess() {
                        finalMaterialDialog1.dismiss();
                        ToastUtil.showShortToast("取消成功");
                        orderRequestCall.onSuccess();
                    }
                });
            }
        });
    }


    /**
     * 需求确定方案
     */
    public static void confirmArtisanOrder(Context context, String url, String oid, String payType, OrderRequest.OrderRequestCall orderRequestCall) {
        // A new pay dialog is built on every call and stored in the static field, replacing any
        // earlier one.
        payPassDialog = new PayPassDialog(context, "0");
        payViewPass = payPassDialog.getPayViewPass();
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                Map<String, String> params = new HashMap<>();
                params.put("id", oid);
                params.put("safe_code", passContent);
                OrderRequest.commonRequest(context, url, params, new OrderRequest.OrderRequestCall() {
                    @Override
                    public void onSuccess() {
                        // Order on success: dismiss, notify the caller, then finish the hosting
                        // Activity. The caller's callback therefore runs while the Activity is
                        // still alive.
                        payPassDialog.dismiss();
                        orderRequestCall.onSuccess();
                        ((Activity) context).finish();
                    }
                });
            }

            @Override
            public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                payPassDialog.dismiss();
                StartActivityUtils.startsActivity(context, SettingPayPasswordActivity.class);
            }
        }, "2");
    }

    /**
     * 通用弹框
     * @param context
     * @param url
     * @param icon
     * @param title
     * @param cancelButtonCaption
     * @param okButtonCaption
     */
    public static void commonDialog(Context context,Map<String, String> map,String url,int icon, String title, String cancelButtonCaption, String okButtonCaption, OrderRequest.OrderRequestCall orderRequestCall) {
        DialogSettings.type = 2;
        CustomDialog.show(context, R.layout.item_delect_address, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ImageView iv_image = v.findViewById(R.id.iv_image);
                TextView tv_title = v.findViewById(R.id.tv_title);
                TextView tv_cancel = v.findViewById(R.id.tv_cancel_delect);
                TextView tv_determine = v.findViewById(R.id.tv_determine_delect);
                // Both captions are forced to black, whatever color the layout gives them.
                tv_cancel.setTextColor(Color.parseColor("#000000"));
                tv_determine.setTextColor(Color.parseColor("#000000"));
                // A resource id of 0 or less shows no icon. The image view then keeps whatever
                // visibility the layout gives it.
                if (icon > 0){
                    iv_image.setVisibility(View.VISIBLE);
                    iv_image.setImageResource(icon);
                }

                tv_title.setText(title);
                tv_cancel.setText(cancelButtonCaption);
                tv_determine.setText(okButtonCaption);
                // Cancel only dismisses the dialog. No request is made and the caller is not
                // called.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                tv_determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open until the request succeeds, so after a failure the
                        // user can press OK again.
                        OrderRequest.commonRequest(context, url, map, new OrderRequest.OrderRequestCall() {
                            @Override
                            public void onSuccess() {
                               dialog.doDismiss();
                               orderRequestCall.onSuccess();
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * 工匠上门
     * @param context
     * @param id
     * @param orderRequestCall
     */
    public static void artisanDoor(Context context,String id,OrderRequest.OrderRequestCall orderRequestCall){
        // Wraps commonDialog for the artisan's arrival at the door. It posts id to
        // order_artisan_agree and toasts before passing success on to the caller.
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        commonDialog(context,params,Contacts.order_artisan_agree,R.mipmap.neworderlisticon,"确定要进行上门吗？","取消","确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showShortToast("上门成功");
                orderRequestCall.onSuccess();
            }
        });
    }

    /**
     * 工匠需求/商品/订单删除
     * @param context
     * @param id
     * @param type
     * @param orderRequestCall
     */
    public static void delOrder(Context context,String id,String type,OrderRequest.OrderRequestCall orderRequestCall){
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        String url = "";
        // Artisan orders are deleted through artisanDel. Needs and purchase orders share
        // memberDel. The same id key is used in every case.
        if(type.equals("order_artisan")){
            url = Contacts.artisanDel;
        }else if(type.equals("order_needs") || type.equals("order_purchase")){
            url = Contacts.memberDel;
        }

        commonDialog(context,params,url,R.mipmap.icon_order_dialog,"确定要删除订单吗？","取消","确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showShortToast("订单删除成功");
                orderRequestCall.onSuccess();
            }
        });
    }

    /**
     * 同意售后
     * @param context
     * @param orderid
     * @param afterid
     * @param orderRequestCall
     */
    public static void agreeSellAfter(Context context,String orderid,String afterid,OrderRequest.OrderRequestCall orderRequestCall){
        // The order number is sent as order_id and the after-sales record id as id, then confirmed
        // through commonDialog.
        Map<String, String> params = new HashMap<>();
        params.put("order_id",orderid);
        params.put("id",afterid);
        commonDialog(context,params,Contacts.agree_applinafter,R.mipmap.neworderlisticon,"确定要同意售后吗？","取消","确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showShortToast("售后已同意");
                orderRequestCall.onSuccess();
            }
        });
    }


    /**
     * 拒绝售后
     * @param context
     * @param order_id
     * @param after_id
     * @param orderRequestCall
     */
    public static void refuseSellAfter(Context context, String order_id, String after_id, OrderRequest.OrderRequestCall orderRequestCall){
        // Reuses the cancel sheet layout, relabelled for refusing after-sales. No penalty check
        // runs here, so only a reason is required.
        MaterialDialog materialDialog = null;
        // Clears any reason left from an earlier refusal dialog before this one opens.
        refuseReason = "";
        materialDialog = DialogHelper.getBottmDialog(context, R.layout.dialog_cancel_layout);
        materialDialog.getWindow().setBackgroundDrawable(null);
        View view = materialDialog.getCustomView();
        TextView tv_cancel_title = (TextView) view.findViewById(R.id.tv_dialog_title);  //title
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);  //取消
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);  //确定
        RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.recyclerview_cancel);
        EditText mEtNote = (EditText) view.findViewById(R.id.et_note);
        TextView mBreakNo = (TextView) view.findViewById(R.id.tv_break_no);
        TextView mBreakYes = (TextView) view.findViewById(R.id.tv_break_yes);

        List<String> list = new ArrayList<>();
        list.add("1.服务已完成，无任何操作不当，拒绝售后");
        list.add("2.用户自己操作失误导致，拒绝售后");
        list.add("3.已联系用户沟通解决了，不用售后了");
        list.add("4.已经过了售后时间了，拒绝售后");
        // This item's own text is sent as the reason if it is tapped and the note is left blank.
        list.add("5.手填其他售后原因");

        final CancelSelectAdapter cancelSelectAdapter = new CancelSelectAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(cancelSelectAdapter);
        // The two penalty labels inherited from the cancel layout are filled with a single space.
        mBreakNo.setText(" ");
        mBreakYes.setText(" ");
        tv_cancel.setText("取消");
        tv_confirm.setText("确定");
        tv_cancel_title.setText("请选择拒绝售后的原因");
        mEtNote.setHint("请您填写一下拒绝售后的原因，以便用户了解原因");

        cancelSelectAdapter.setOnItemClickListener(new CancelSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String cancel, int location) {
                refuseReason = cancel;
            }
        });

        MaterialDialog finalMaterialDialog = materialDialog;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalMaterialDialog.dismiss();
            }
        });

        MaterialDialog finalMaterialDialog1 = materialDialog;
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etMessage = mEtNote.getText().toString().trim();
                if (!TextUtils.isEmpty(etMessage))
                    refuseReason = etMessage;

                // Params are built before the empty check. When the reason is empty, a toast is
                // shown and nothing is sent.
                Map<String, String> params = new HashMap<>();
                params.put("order_id", order_id);
                params.put("id", after_id);
                params.put("note", refuseReason);
                if (TextUtils.isEmpty(refuseReason)) {
                    ToastUtil.showShortToast("请选拒绝售后的原因");
                    return;
                }

                // On success the sheet is dismissed and the caller notified. A failed request
                // leaves the sheet open.
                OrderRequest.commonRequest(context, Contacts.refuse_applinafter, params, new OrderRequest.OrderRequestCall() {
                    @Override
                    public void onSuccess() {
                        finalMaterialDialog1.dismiss();
                        ToastUtil.showShortToast("售后拒接成功");
                        orderRequestCall.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 选择商品售后服务类型
     * @param context
     * @param orderRequestCall
     */
    public static void selectAppayServer(Context context,OrderRequest.OrderRequestCall orderRequestCall){
        // Maps the tapped index to a code passed to the caller: "申请退款" (index 0) gives 1, and
        // "售后维修" (index 1) gives 2.
        String[] cancelReasons = {"申请退款", "售后维修"};
        DialogSettings.type = 2;
        BottomMenu menu = BottomMenu.show(((AppCompatActivity) context), cancelReasons, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        orderRequestCall.onSuccess(1);
                        break;
                    case 1:
                        orderRequestCall.onSuccess(2);
                        break;
                }
            }
        },false);
        // The title is set on the menu object returned by show, after the menu has been created.
        menu.setTitle("选择售后类型");

    }

    /**
     * 售后取消
     */
    public static void cancelServer(Context context,String orderType,String id,OrderRequest.OrderRequestCall orderRequestCall){
        // Purchase orders send the after-sales id as a_id to purchaseCancelServed. Every other
        // order type sends it as id to needsCancelServed.
        Map<String, String> params = new HashMap<>();
        String url = "";
        if(orderType.equals("order_purchase")){
            url = Contacts.purchaseCancelServed;
            params.put("a_id",id);
        }else {
            url = Contacts.needsCancelServed;
            params.put("id",id);
        }
        commonDialog(context,params,url,R.mipmap.icon_order_dialog,"确定要取消售后吗？","取消","确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showShortToast("售后已取消");
                orderRequestCall.onSuccess();
            }
        });
    }


    /**
     * 售后完成
     */
    public static void finishServer(Context context,String orderType,String id,OrderRequest.OrderRequestCall orderRequestCall) {
        // Same split as cancelServer: purchase orders use a_id with purchaseServedFinish, and all
        // other types use id with needsServedFinish.
        Map<String, String> params = new HashMap<>();
        String url = "";
        if(orderType.equals("order_purchase")){
            url = Contacts.purchaseServedFinish;
            params.put("a_id",id);
        }else {
            url = Contacts.needsServedFinish;
            params.put("id",id);
        }
        commonDialog(context,params,url,R.mipmap.icon_order_dialog,"确定要完成售后吗？","取消","确定", new OrderRequest.OrderRequestCall() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.showShortToast("售后已完成");
                orderRequestCall.onSuccess();
            }
        });
    }

    /**
     * Bottom sheet showing a staff member's avatar, name and mobile number, with buttons to call
     * or chat. If staffsBean is null, the fields keep their layout defaults and both buttons do
     * nothing.
     */
    public static void showStaffInfo(Context context, String order_id, OrderProgressBean.StaffsBean staffsBean){
        MaterialDialog materialDialog = DialogHelper.getBottmDialog(context, R.layout.dialog_staff_info_layout);
        materialDialog.getWindow().setBackgroundDrawable(null);
        View view = materialDialog.getCustomView();
        Button btn_close = (Button)view.findViewById(R.id.btn_close);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
        TextView tv_phone = (TextView)view.findViewById(R.id.tv_phone);
        ImageView iv_phone = (ImageView)view.findViewById(R.id.iv_phone);
        ImageView iv_im = (ImageView)view.findViewById(R.id.iv_message);

        if(staffsBean!=null){
            // Glide loads the avatar URL into the view asynchronously.
            Glide.with(context).load(staffsBean.getAvatar_url()).into(iv_avatar);
            tv_name.setText(staffsBean.getName());
            tv_phone.setText(staffsBean.getMobile());
        }

        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(staffsBean!=null){
                    // The call number comes from the server, not from the displayed mobile. The
                    // request uses "order_purchase", the staff id converted to a String, type 2
                    // and the order number.
                    OrderRequest.getCallphoneNumber(context, "order_purchase", staffsBean.getId()+"", 2, order_id, new OrderRequest.OrderRequestCall() {
                        @Override
                        public void onSuccess(Object obj) {
                            PhoneUtil.callPhone((String) obj);
                        }
                    });
                }
            }
        });

        iv_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chat starts only when there is a staff bean with a non-empty Yunxin account id.
                if(staffsBean!=null && !TextUtils.isEmpty(staffsBean.getYunxin_accid())){
                    SessionHelper.startP2PSession(context, staffsBean.getYunxin_accid());
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // materialDialog is assigned once here, so it is effectively final. The listener
                // captures it directly, with no copy as in cancelOrder.
                materialDialog.dismiss();
            }
        });
    }
}
