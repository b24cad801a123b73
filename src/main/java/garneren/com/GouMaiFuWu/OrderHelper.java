/*
 * Static helpers that drive actions on a purchase order: contact dialogs, a "more" menu, screen
 * navigation and server calls. The navigation helpers copy fields from an OrderOperationBean or
 * OrderMoreBean into Intent extras and start an activity; some start it for a result, so the
 * calling Activity's onActivityResult sees the outcome. The network helpers put the login token
 * and usually the order_sn into a string map and pass it to RequestUtil together with the caller's
 * SuccessCall. Delete and cancel-service calls run only after a confirmation dialog. Order
 * cancellation keeps its popup and chosen reason in the two static fields. Several methods cast
 * the Context to Activity, so the caller must pass an Activity.
 */
package garneren.com.GouMaiFuWu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.v2.SelectDialog;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garneren.com.GongJiang.PupopWindow.BackgroundBlurPopupWindow;
import garneren.com.GouMaiFuWu.Adapter.CallPhoneListAdapter;
import garneren.com.GouMaiFuWu.Gson.CallPhoneBean;
import garneren.com.GouMaiFuWu.Gson.OrderMoreBean;
import garneren.com.GouMaiFuWu.Gson.OrderOperationBean;
import garneren.com.GouMaiFuWu.Gson.ShareRewardBean;
import garneren.com.GouMaiFuWu.WodeActivity.ApplicationAfterSaleActivity;
import garneren.com.GouMaiFuWu.WodeActivity.ComplaintsSellerActivity;
import garneren.com.GouMaiFuWu.WodeActivity.PublishedEvaluationActivity;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceDetailsActivity;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceHistoryActivity;
import garneren.com.GouMaiFuWu.WodeActivity.ServiceOrderPayActivity;
import garneren.com.R;
import garneren.com.Utils.PhoneUtil;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ShareUtils;
import garneren.com.View.listdialog.ContentAdapter;
import garneren.com.View.listdialog.ContentItemListener;
import garneren.com.View.listdialog.ListDialog;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.DisplayUtil;

/**
 * 功能：订单操作
 */

public class OrderHelper {

    /**
     * Reason text for the cancellation popup, shared by every cancleOrder call. It is reset to the
     * placeholder each time the popup opens, set by the three reason handlers, and sent as
     * main_reason.
     */
    private static String str_select_reason = "";
    /**
     * Popup from the most recent cancleOrder call. The hold-on and success handlers dismiss
     * whatever this field holds when they run, not a captured local.
     */
    private static BackgroundBlurPopupWindow mPopupWindow;

    //联系信息（手机号和即时通讯信息）
    public static void getCallPhone(Context context, String phone, String yx_account) {

        // Shows a two-row list dialog. Row position decides the action: 0 dials phone through
        // PhoneUtil, 1 opens a one-to-one chat with yx_account through SessionHelper.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        List<CallPhoneBean> list = new ArrayList<>();
        // Row order matters: the click handler below matches on position, so reordering these adds
        // changes which action each row runs.
        list.add(new CallPhoneBean("拨打电话", R.mipmap.icon_phone));
        list.add(new CallPhoneBean("即时通讯", R.mipmap.icon_message));
        CallPhoneListAdapter adapter = new CallPhoneListAdapter(R.layout.call_list_item, list);
        // The builder gets a null list callback, so clicks are handled only by the adapter's own
        // listener set below.
        final MaterialDialog dialog = builder.adapter(adapter, null)
                .dividerColorRes(R.color.colorFontGray)
                .backgroundColorRes(R.color.white)
                .build();
        dialog.show();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Any position other than 0 or 1 runs no action, but the dialog is still dismissed
                // after the branch.
                if (position == 0) {
                    PhoneUtil.callPhone(phone);
                } else if (position == 1) {
                    SessionHelper.startP2PSession(context, yx_account);
                }
                dialog.dismiss();
            }
        });
    }

    //弹出更多
    public static ListDialog showPopListView(final Context mContext, List<Integer> list, View imageView, final OrderMoreBean orderMoreBean) {
        // With a null or empty list no dialog is created and the method returns null, so callers
        // must null-check the result.
        if (list != null && list.size() > 0) {
            final ListDialog listDialog = new ListDialog(mContext);
            listDialog.setAdapter(new ContentAdapter(mContext, list, new ContentItemListener() {
                @Override
                public void onItemClick(View view, int position, String option) {
                    // The menu closes before the action runs. Each option string is parsed with
                    // Integer.parseInt and handed with orderMoreBean to OrderUtil.orderMore, which
                    // decides what the number means.
                    listDialog.dismiss();
                    OrderUtil.orderMore(mContext, Integer.parseInt(option), orderMoreBean);
                }
            }));
            Window window = listDialog.getWindow(); // 得到对话框的窗口．
            // With RIGHT|TOP gravity, wl.x is an offset from the right edge and wl.y an offset
            // from the top edge. That anchors the dialog to the trigger view's right and top
            // edges.
            window.setGravity(Gravity.RIGHT | Gravity.TOP);
            WindowManager manager = (WindowManager) mContext.getSystemService("window");
            int width = manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            int[] location = new int[2];
            imageView.getLocationInWindow(location);
            imageView.getLocationOnScreen(location);
            // Example: screen width 1080, anchor left edge at 900 and anchor width 100 give wl.x =
            // 1080 - 900 - 100 = 80. The dialog's right edge then lines up with the anchor's right
            // edge.
            wl.x = width - location[0] - imageView.getWidth();
            wl.y = location[1];

            listDialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
            // The attributes are applied before show() so the dialog first appears at the computed
            // position.
            window.setAttributes(wl);
            listDialog.show();
            return listDialog;
        }
        return null;
    }

    /**
     * 添加评价
     */
    public static void addEvalua(final Context context, final int title_status, OrderOperationBean orderOperationBean) {
        // Opens the evaluation screen with shop and order details, a fixed type_pj01 of "1" and
        // the caller's title_status. It uses request code 1, and the Activity cast fails if
        // context is not an Activity.
        Intent intent = new Intent();
        intent.setClass(context, PublishedEvaluationActivity.class);
        intent.putExtra("shop_name", orderOperationBean.getShop_name());
        intent.putExtra("thumb", orderOperationBean.getShop_thumb());
        intent.putExtra("order_sn", orderOperationBean.getOrder_sn());
        intent.putExtra("type_pj01", "1");
        intent.putExtra("title_status", title_status);
        intent.putExtra("order_id", orderOperationBean.getOrder_id());
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 投诉
     */
    public static void complain(final Context context, final OrderMoreBean orderMoreBean) {
        // Opens the complaint screen for the shop and order in orderMoreBean with request code 1,
        // the same code addEvalua uses, so the caller cannot tell the two results apart by code
        // alone.
        Intent intent = new Intent(context, ComplaintsSellerActivity.class);
        intent.putExtra("shop_id", orderMoreBean.getShop_id());
        intent.putExtra("order_id", orderMoreBean.getOrder_id());
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * 申请售后
     */
    public static void requestService(final Context context, OrderOperationBean orderOperationBean) {
        // Opens the after-sale application with a fixed type_sh02 of "2" and the order's amount.
        // Request code 2 sets its result apart from the code-1 screens.
        Intent intent = new Intent();
        intent.setClass(context, ApplicationAfterSaleActivity.class);
        intent.putExtra("order_sn", orderOperationBean.getOrder_sn());
        intent.putExtra("type_sh02", "2");
        intent.putExtra("shop_id", orderOperationBean.getShop_id());
        intent.putExtra("shop_name", orderOperationBean.getShop_name());
        intent.putExtra("pay_money", orderOperationBean.getPay_money());
        ((Activity) context).startActivityForResult(intent, 2);
    }

    /**
     * 服务进度
     */
    public static void serviceDetails(final Context context, OrderOperationBean orderOperationBean) {
        // Opens service progress with plain startActivity, so no result comes back to the caller.
        Intent intent = new Intent();
        intent.setClass(context, ServiceDetailsActivity.class);
        intent.putExtra("order_sn", orderOperationBean.getOrder_sn());
        intent.putExtra("shop_id", orderOperationBean.getShop_id());
        intent.putExtra("shop_name", orderOperationBean.getShop_name());
        intent.putExtra("pay_money", orderOperationBean.getPay_money());
        intent.putExtra("shop_thumb", orderOperationBean.getShop_thumb());
        intent.putExtra("order_id", orderOperationBean.getOrder_id());
        context.startActivity(intent);
    }

    /**
     * 服务历史
     */
    public static void seriviceHistory(final Context context, String order_sn) {
        // Unlike the other helpers, the extras are wrapped in a Bundle stored under the key
        // "bundle". The receiver must read that bundle to find "oid", which holds the order_sn,
        // and the fixed order_type.
        Intent intent = new Intent();
        intent.setClass(context, ServiceHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("oid", order_sn);
        bundle.putString("order_type", "order_purchase");
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 去付款
     */
    public static void goPay(final Context context, OrderOperationBean orderOperationBean) {
        // Opens payment with the amount and order_sn, started without a result code.
        Intent intent = new Intent();
        intent.putExtra("pay_money", orderOperationBean.getPay_money());
        intent.putExtra("order_sn", orderOperationBean.getOrder_sn());
        intent.setClass(context, ServiceOrderPayActivity.class);
        context.startActivity(intent);
    }

///////////**********网络请求*************//////////

    /**
     * 取消订单
     */
    public static void cancleOrder(final Context context, final OrderOperationBean serviceData,
                                   final RequestUtil.SuccessCall successCall) {
        // Builds a full-screen blurred popup for choosing a cancel reason. Only the cancel button
        // sends a request, and only a successful request closes the popup before calling the
        // caller's successCall.
        View mCancleOrderView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_order, null);
        mPopupWindow = new BackgroundBlurPopupWindow(mCancleOrderView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (Activity) context, true);
        // Focusable, plus a non-null background drawable, lets the popup take input and be closed
        // by touches outside it or the back key.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A TextView from a separately inflated item_service_order layout is passed to
        // showAtLocation as its parent view; CENTER with zero offsets centres the popup.
        View demoOne = LayoutInflater.from(context).inflate(R.layout.item_service_order, null);
        TextView cancelOrderView = (TextView) demoOne.findViewById(R.id.tv_cancel_order);

        // Blur, down-scale and dark overlay are configured before showAtLocation so the first
        // frame already has the darkened background.
        mPopupWindow.setBlurRadius(10);
        mPopupWindow.setDownScaleFactor(1.2f);
        mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
        mPopupWindow.resetDarkPosition();
        mPopupWindow.darkFillScreen();
        mPopupWindow.showAtLocation(cancelOrderView, Gravity.CENTER, 0, 0);

        final RelativeLayout rl_dwons = mCancleOrderView.findViewById(R.id.rl_dwons);
        final RelativeLayout rl_ups = mCancleOrderView.findViewById(R.id.rl_ups);
        final RelativeLayout rl_select_reason = mCancleOrderView.findViewById(R.id.rl_select_reason);
        final RelativeLayout rl_mem_reason = mCancleOrderView.findViewById(R.id.rl_mem_reason);
        TextView holdOnView = (TextView) mCancleOrderView.findViewById(R.id.tv_hold_on);
        TextView cancelView = (TextView) mCancleOrderView.findViewById(R.id.tv_cancel_order);

        // Expanding: hides the collapsed header and the memo area, and shows the collapse header
        // and the reason list.
        rl_dwons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_dwons.setVisibility(View.GONE);
                rl_ups.setVisibility(View.VISIBLE);
                rl_select_reason.setVisibility(View.VISIBLE);
                rl_mem_reason.setVisibility(View.GONE);
            }
        });
        // Collapsing reverses the expand handler exactly, bringing back the memo area and hiding
        // the reason list.
        rl_ups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                rl_dwons.setVisibility(View.VISIBLE);
                rl_ups.setVisibility(View.GONE);
                rl_select_reason.setVisibility(View.GONE);
                rl_mem_reason.setVisibility(View.VISIBLE);
            }
        });

        // "Hold on" closes the popup without any request.
        holdOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        final TextView tv_yybs = mCancleOrderView.findViewById(R.id.tv_yybs);
        final TextView tv_bxml = mCancleOrderView.findViewById(R.id.tv_bxml);
        final TextView tv_wlxsj = mCancleOrderView.findViewById(R.id.tv_wlxsj);
        final EditText et_custom = mCancleOrderView.findViewById(R.id.et_custom);
        final TextView tv_select_reason_show = mCancleOrderView.findViewById(R.id.tv_select_reason_show);

        // Resets the shared reason so a value chosen in an earlier popup does not carry over into
        // this one.
        str_select_reason = "请选择原因";

        // Each of the three reason handlers copies its own label both to the visible field and to
        // str_select_reason, then collapses the list. This keeps the shown text and the sent value
        // the same.
        tv_yybs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_select_reason_show.setText(tv_yybs.getText().toString());
                str_select_reason = tv_yybs.getText().toString();
                rl_dwons.setVisibility(View.VISIBLE);
                rl_ups.setVisibility(View.GONE);
                rl_select_reason.setVisibility(View.GONE);
                rl_mem_reason.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern as the first reason option, for the second label.
        tv_bxml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_select_reason_show.setText(tv_bxml.getText().toString());
                str_select_reason = tv_bxml.getText().toString();
                rl_dwons.setVisibility(View.VISIBLE);
                rl_ups.setVisibility(View.GONE);
                rl_select_reason.setVisibility(View.GONE);
                rl_mem_reason.setVisibility(View.VISIBLE);
            }
        });

        // Same pattern for the third label. A new reason row needs its own handler like these, or
        // it will never update str_select_reason.
        tv_wlxsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_select_reason_show.setText(tv_wlxsj.getText().toString());
                str_select_reason = tv_wlxsj.getText().toString();
                rl_dwons.setVisibility(View.VISIBLE);
                rl_ups.setVisibility(View.GONE);
                rl_select_reason.setVisibility(View.GONE);
                rl_mem_reason.setVisibility(View.VISIBLE);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard compares the visible text with the placeholder string. It relies on
                // that view showing exactly the placeholder until a reason handler has run.
                if (tv_select_reason_show.getText().toString().equals("请选择原因")) {
                    ToastUtils.showShortToast(context, "请选择您要取消订单的原因");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", RequestPermissionsUtil.getToken(context));
                params.put("order_sn", serviceData.getOrder_sn());
                params.put("main_reason", str_select_reason);
                // more_reason is the free text typed in et_custom. It is sent even when empty, so
                // the server gets an empty string rather than a missing key.
                params.put("more_reason", et_custom.getText().toString());

                RequestUtil.cancleOrder(context, params, new RequestUtil.SuccessCall() {
                    @Override
                    public void onSuccess(String result) {
                        // Dismissal comes before the caller's callback, so the caller can refresh
                        // its list once the popup is gone.
                        mPopupWindow.dismiss();
                        successCall.onSuccess(result);
                    }
                });
            }
        });
    }

    //删除订单
    public static void deleteOrder(final Context context, final OrderOperationBean serviceData,
                                   final RequestUtil.SuccessCall successCall) {
        // The delete request is sent only from the confirm button. The second button just
        // dismisses, and setCanCancel(true) also lets the user close the dialog without choosing.
        SelectDialog
                .show(context, "您确认删除此订单么", "您“确定”之后，系统将会删除此订单的信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> params = new HashMap<>();
                                params.put("token", RequestPermissionsUtil.getToken(context));
                                params.put("order_sn", serviceData.getOrder_sn());
                                // The caller's successCall goes straight to RequestUtil, so the
                                // caller owns all post-delete handling.
                                RequestUtil.deleteOrder(context, params, successCall);
                            }
                        },
                        "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setCanCancel(true);

    }

    //删除评价
    public static void deleteEvalua(final Context context, final OrderOperationBean serviceData,
                                    final RequestUtil.SuccessCall successCall) {
        // Same confirm-then-request flow as deleteOrder, but it sends the order_sn to
        // RequestUtil.deleteEvalua to remove the order's evaluation.
        SelectDialog
                .show(context, "您确认删除此订单评价么", "您“确定”之后，系统将会删除此订单评价的信息", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> params = new HashMap<>();
                                params.put("token", RequestPermissionsUtil.getToken(context));
                                params.put("order_sn", serviceData.getOrder_sn());
                                RequestUtil.deleteEvalua(context, params, successCall);
                            }
                        },
                        "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setCanCancel(true);

    }

    /**
     * 取消售后
     */
    public static void cancleService(final Context context, final OrderOperationBean serviceData,
                                     final RequestUtil.SuccessCall successCall) {
        // Confirmation with an empty message body. Confirming sends the token and order_sn to
        // RequestUtil.cancleService.
        SelectDialog
                .show(context, "您确认取消售后么", "", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> params = new HashMap<>();
                                params.put("token", RequestPermissionsUtil.getToken(context));
                                params.put("order_sn", serviceData.getOrder_sn());
                                RequestUtil.cancleService(context, params, successCall);
                            }
                        },
                        "再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setCanCancel(true);

    }

    /**
     * 服务完成
     */
    public static void serviceFinish(final Context context, final OrderOperationBean serviceData,
                                     final RequestUtil.SuccessCall successCall) {

        // Unlike the delete and cancel helpers, marking service complete has no confirmation step
        // and posts as soon as this is called.
        Map<String, String> params = new HashMap<>();
        params.put("token", RequestPermissionsUtil.getToken(context));
        params.put("order_sn", serviceData.getOrder_sn());
        RequestUtil.serviceFinish(context, params, successCall);
    }

    /***
     *  分享
     */
    public static void shareReward(final Context context, String order_id, String group) {
        // Asks the server for share content for this order and group. A successful response opens
        // the share sheet.
        Map<String, String> map = new HashMap<>();
        map.put("token", RequestPermissionsUtil.getToken(context));
        map.put("order_id", order_id);
        map.put("group", group);

        RequestUtil.shareReward(context, map, new RequestUtil.SuccessAbstractCall() {
            @Override
            void onSuccess(Object object) {
                // The callback receives an Object and casts it to ShareRewardBean.DataBean. A null
                // payload returns quietly, and no share sheet is shown.
                ShareRewardBean.DataBean dataBean = (ShareRewardBean.DataBean) object;
                if (dataBean == null) {
                    return;
                }
                showShareDialog(context, dataBean);
            }
        });
    }

    /**
     * 分享
     */
    public static void showShareDialog(final Context context, final ShareRewardBean.DataBean data) {
        // Bottom sheet with four share targets that all share the same link, title, text and image
        // from data.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_share_popupwindow, false)
                .build();
        // show() runs before the window is adjusted. Gravity, background and size are then set on
        // the live dialog window.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(null);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Full screen width in pixels, and a height of 120 dp converted to pixels by
        // DisplayUtil.dip2px.
        lp.width = outMetrics.widthPixels;
        lp.height = DisplayUtil.dip2px(context, 120);
        mWindow.setAttributes(lp);

        View view = dialog.getCustomView();
        View textView = view.findViewById(R.id.tv_cancel);
        // The layout's cancel control is hidden here, so the sheet is closed only by picking a
        // target or by the dialog's own dismissal.
        textView.setVisibility(View.GONE);

        LinearLayout ll_share_qq_friend = (LinearLayout) view.findViewById(R.id.ll_share_qq_friend);
        LinearLayout ll_share_wechat = (LinearLayout) view.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_share_qq_zone = (LinearLayout) view.findViewById(R.id.ll_share_qq_zone);
        LinearLayout ll_share_wechat_zone = (LinearLayout) view.findViewById(R.id.ll_share_wechat_zone);
        // The four fields are read once into finals so the click handlers below can capture them.
        final String share_httpurl = data.getShare_url();
        final String title = data.getTitle();
        final String details = data.getContent();
        final String imageurl = data.getImg();

        ll_share_qq_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each target handler dismisses first, then calls ShareUtils.shareWeb with the
                // same arguments. Only the SHARE_MEDIA value differs. The Activity cast requires
                // an Activity context.
                dialog.dismiss();
                ShareUtils.shareWeb(((Activity) context), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.QQ);
            }
        });
        ll_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Second target; arguments identical to the first apart from SHARE_MEDIA.WEIXIN.
                ShareUtils.shareWeb(((Activity) context), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN);
            }
        });
        ll_share_qq_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Third target, using SHARE_MEDIA.QZONE.
                ShareUtils.shareWeb(((Activity) context), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.QZONE);
            }
        });
        ll_share_wechat_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Fourth target, using SHARE_MEDIA.WEIXIN_CIRCLE. R.mipmap.ic_share_logo is passed
                // alongside the image URL on every target.
                ShareUtils.shareWeb(((Activity) context), share_httpurl, title, details, imageurl, R.mipmap.ic_share_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
    }
}
