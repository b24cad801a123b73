/*
 * Builds and shows the app's dialogs on top of several libraries: MaterialDialogs custom views,
 * with bottom-anchored and rounded variants; a list popup pinned beside an anchor view; kongzue
 * custom, bottom-menu and select dialogs; plain AlertDialogs filled with inflated layouts; and a
 * date picker. Most helpers call show() themselves and then adjust the window's layout params, so
 * callers receive a dialog that is already on screen. Choices flow back through small callback
 * interfaces declared alongside. The customer-service menu ties these to a login check, a POST
 * request and a chat session.
 */
package garneren.com.Utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnChangeLisener;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import garneren.com.Config.Contacts;
import garneren.com.GongJiang.Gson.KeFuGson;
import garneren.com.R;
import garneren.com.View.listdialog.ContentItemListener;
import garneren.com.View.listdialog.ContentNewAdapter;
import garneren.com.View.listdialog.ListDialog;
import garneren.com.YunXin.SessionHelper;
import garneren.com.util.UIHelper;
import garneren.com.util.utils;

public class DialogHelper {

    //-----------material dialogs-------start-------------

    /**
     * 获取自定义的Dialog
     *
     * @param id
     * @return
     */
    public static MaterialDialog getCustomDialog(Context context, int id) {
        // The layout becomes the custom view without being wrapped in a scroll view. The dialog is
        // shown before it is returned, so later window tweaks by callers apply to a live dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(id, false)
                .build();
        dialog.show();
        return dialog;
    }

    /**
     * 获取bottmMaterial Dialog
     */
    public static MaterialDialog getBottmDialog(Context context, int layoutId) {
        // Zero width and height select the defaults in setBottomDialog: full screen width and
        // wrap-content height.
        return getBottmDialog(context, layoutId, 0, 0);
    }

    public static MaterialDialog getBottmDialog(Context context, int layoutId, int height) {
        // Only the height is given, and setBottomDialog passes it through DensityUtils.dp2px; the
        // width stays the full screen width.
        return getBottmDialog(context, layoutId, 0, height);
    }

    /**
     * 获取bottmMaterial Dialog  layoutId:布局 maxWidth:dialog的宽度 maxHeight:dialog的高度
     */
    public static MaterialDialog getBottmDialog(Context context, int layoutId, int maxWidth, int maxHeight) {
        MaterialDialog customDialog = getCustomDialog(context, layoutId);
        setBottomDialog(context, customDialog, maxWidth, maxHeight);
        return customDialog;
    }

    /**
     * Pins the window to the bottom edge and sizes it. A positive maxWidth is used as raw pixels,
     * while a positive maxHeight goes through DensityUtils.dp2px. Zero or negative values fall
     * back to screen width and wrap-content height, and the enter/exit animation style is set
     * last.
     */
    public static void setBottomDialog(Context context, Dialog customDialog, int maxWidth, int maxHeight) {
        customDialog.getWindow().setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Window dialogWindow = customDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (maxWidth > 0) {
            lp.width = maxWidth; // 宽度
        } else {
            lp.width = dm.widthPixels;
        }
        if (maxHeight > 0) {
            lp.height = DensityUtils.dp2px(maxHeight); // 高度
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度

        }
        // The edited params only take effect on the window once they are set back.
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.EnterExitAnimation);//指定动画
    }

    /**
     * 圆角背景Dialog
     *
     * @param context
     * @param layout
     * @param width
     * @param height
     * @return
     */
    public static MaterialDialog getConnerBgDialog(Context context, int layout, int width, int height) {
        MaterialDialog dialog = getCustomDialog(context, layout);
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // The window background is made transparent so the layout's own shape is what shows at the
        // corners.
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (width > 0) {
            params.width = width;
        } else {
            params.width = dm.widthPixels;
        }
        // A height of zero or less leaves the window's existing height unchanged.
        if (height > 0) {
            params.height = DensityUtils.dp2px(height);
        }
        mWindow.setAttributes(params);
        return dialog;
    }

    //-----------material dialogs-------end-------------


    public interface ListDialogItemClick {
        /**
         * Receives the index of the tapped entry in the data array passed to getListDialog.
         */
        void onItemClick(int position);
    }


    /**
     * 获取Dailog对话框 不带偏移量
     *
     * @param context
     * @param data                      数据源
     * @param adjacent_View             相邻布局 View
     * @param listDialogItemClick
     */
    public static void getListDialog(Context context,String[] data, View adjacent_View, final ListDialogItemClick listDialogItemClick) {
        // Zero offsets line the popup's top-right corner up with the anchor view's top-right
        // corner.
        getListDialog(context,data, adjacent_View,0,0, listDialogItemClick);
    }

    /**
     * 获取Dailog对话框
     *
     * @param context
     * @param data                      数据源
     * @param adjacent_View             相邻布局 View
     * @param offsetX                   相邻布局 View 针对x
     * @param offsetY                   相邻布局 View 针对y
     * @param listDialogItemClick
     */
    public static void getListDialog(Context context, String[] data, View adjacent_View, int offsetX, int offsetY, final ListDialogItemClick listDialogItemClick) {
        final ListDialog listDialog = new ListDialog(context);
        ContentNewAdapter contentAdapter = new ContentNewAdapter(context);
        listDialog.setAdapter(contentAdapter);
        //需要展示的数据资源
        contentAdapter.setNewData(data);
        // Tapping an entry dismisses the popup before forwarding only the position; the item text
        // passed by the adapter is dropped.
        contentAdapter.setContentItemListener(new ContentItemListener() {
            @Override
            public void onItemClick(View v, int position, String date) {
                listDialog.dismiss();
                listDialogItemClick.onItemClick(position);
            }
        });
        Window dialogWindow = listDialog.getWindow();
        // With RIGHT gravity, lp.x below is measured from the screen's right edge rather than its
        // left.
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        windowManager.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        // A dim amount of 0.2 darkens the content behind the popup only lightly.
        lp.dimAmount = (float) 0.2;
        int[] location = new int[2];
        adjacent_View.getLocationInWindow(location);
        adjacent_View.getLocationOnScreen(location);
        // This is the anchor's distance from the right edge. With a 1080 px screen and an anchor
        // at x=900 that is 100 px wide, lp.x = 1080 - 900 - 100 = 80, so the popup's right edge
        // meets the anchor's. A positive offsetX moves the popup further left.
        lp.x = screenWidth - location[0] - adjacent_View.getWidth() + offsetX;
        // The anchor's top on screen, so the popup starts level with the anchor unless offsetY
        // shifts it down.
        lp.y = location[1] + offsetY;
        Log.d("y", offsetY + "");
        Log.d("y--", lp.y + "");
        // A touch outside the popup closes it without calling listDialogItemClick.
        listDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
        listDialog.show();
    }


    //-----------kongzue------------------start-------------

    /**
     * 自己设计样式的Dialog
     *
     * @param context
     * @param layout_id
     * @param bindView
     */
    public static CustomDialog getCustomAlertDialog(final Context context, int layout_id, CustomDialog.BindView bindView) {
        // DialogSettings.type is a static library-wide setting, so assigning it here also affects
        // every kongzue dialog shown afterwards.
        DialogSettings.type = 2;
        // CustomDialog.show creates and displays the dialog in one call, and the returned instance
        // is handed back to the caller.
        CustomDialog mCustomDialog = CustomDialog.show(context, layout_id, bindView);
        return mCustomDialog;
    }

    //-----------kongzue---------------------------------end-------------


    //-----------alertDialog------------start-------------
    public static AlertDialog getAlertDialog(Context context, int layout_id, AlertDialogCustomView customView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.lightMode);
        View view = View.inflate(context, layout_id, null);
        builder.setView(view);
        // Back press and outside taps cannot close this dialog, so the layout wired up in
        // customView must offer its own way to dismiss it.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The window background is removed after show, so only the inflated layout's own
        // background is drawn.
        dialog.getWindow().setBackgroundDrawable(null);
        // Runs after show with both the dialog and its root view, letting the caller bind views
        // and keep the dialog reference for dismissing.
        customView.onView(dialog, view);
        return dialog;
    }

    /**
     * 自定义样式View
     */
    public interface AlertDialogCustomView {
        /**
         * Called once per getAlertDialog call, after the dialog is already showing.
         */
        void onView(AlertDialog dialog, View view);
    }
    //-----------alertDialog------------end-------------

    public static void getCustomerServiceDialog(Context context) {
        // The insertion order fixes the index checked in onClick: 0 is online chat, 1 is phone and
        // 2 is the help center.
        List<String> list = new ArrayList<>();
        list.add("在线客服");
        list.add("电话客服");
        list.add("帮助中心");
        // context must be an AppCompatActivity; the cast throws ClassCastException otherwise.
        BottomMenu.show((AppCompatActivity) context, list, new OnMenuItemClickListener() {
            @Override
            public void onClick(String s, int i) {
                if (i == 0) {
                    // If the login check returns false, the handler stops here and no request is
                    // sent.
                    if (!RequestPermissionsUtil.checkLogin(context)) {
                        return;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    // Posts an empty parameter map to the customer-service endpoint. On success
                    // the JSON is parsed into KeFuGson and its accid opens a peer-to-peer chat
                    // session.
                    OkgoRequest.OkgoPostWay(context, Contacts.customer_Servicechat, hashMap, new OkgoCallback() {
                        @Override
                        public void onSuccess(String result, String msg) {
                            KeFuGson keFuGson = new Gson().fromJson(result, KeFuGson.class);
                            SessionHelper.startP2PSession(context, keFuGson.getData().getAccid());
                        }
                    }, 0);

                } else if (i == 1) {
                    // Dials a fixed hotline number through utils.call, again relying on the
                    // activity cast.
                    utils.call("400 000 0000", (AppCompatActivity) context);
                } else if (i == 2) {
                    UIHelper.showHelperCenterActivity(context);
                }
            }
        }, true);

    }


    //--------------选择时间对话框--------------start----------------------

    public static void getTimerDialog(Context context, DateType type, OnChangeLisener listener, OnSureLisener onSureLisener) {
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(5);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        String format = "yyyy-MM-dd";
        // Only TYPE_HM switches to "HH:mm"; TYPE_YMD and every other type keep the "yyyy-MM-dd"
        // default.
        if (type == DateType.TYPE_YMD) {
            format = "yyyy-MM-dd";
        } else if (type == DateType.TYPE_HM) {
            format = "HH:mm";
        }
        dialog.setMessageFormat(format);
        //设置选择回调
        dialog.setOnChangeLisener(listener);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(onSureLisener);
        dialog.show();
    }
    //--------------选择时间对话框--------------end-----------------


    /**
     *  title message 双按钮确定或取消对话框
     */
    public interface OnTitleMessageCallback {
        /**
         * Invoked when the left (cancel) button is tapped, just before the dialog is dismissed.
         */
        void OnLeftButton();

        void OnRightButton();
    }

    /*
     标题、信息、双按钮对话框
    * */
    public static void setTitleMessageDialog(Context context, String title, String message, String rightButton,final OnTitleMessageCallback onTitleMessageCallback) {
        // Passing an empty left label makes the longer overload hide the cancel button and its
        // divider, leaving a single confirm button.
        setTitleMessageDialog(context, title, message, "", rightButton, onTitleMessageCallback);
    }

    /*
      标题、信息、双按钮对话框
     */
    public static void setTitleMessageDialog(final Context context, String title, String message, String leftButton, String rightButton,
                                             final OnTitleMessageCallback onTitleMessageCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = LayoutInflater.from(context).inflate(R.layout.item_alertdialog_style_one, null);
        final Dialog dialog = builder.create();
        dialog.show();
        // The dialog is created without a view and shown first; setContentView on its window then
        // replaces the standard alert layout entirely with mView.
        dialog.getWindow().setContentView(mView);
        TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) mView.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        TextView tv_commit = (TextView) mView.findViewById(R.id.tv_commit);


        tv_title.setText(title);
        tv_message.setText(message);
        tv_cancel.setText(leftButton);
        tv_commit.setText(rightButton);
        // An empty or null leftButton hides both tv_cancel and the view_line divider.
        if (TextUtils.isEmpty(leftButton)) {
            mView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
            mView.findViewById(R.id.view_line).setVisibility(View.GONE);

        }
        // Each button runs its callback when one was given and then dismisses, so a null callback
        // simply closes the dialog.
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTitleMessageCallback != null) {
                    onTitleMessageCallback.OnLeftButton();
                }
                dialog.dismiss();
            }
        });

        mView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleMessageCallback != null) {
                    onTitleMessageCallback.OnRightButton();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 发票须知
     *
     * @param context
     * @param title
     * @param type    1发票须知 2纳税人识别号填写帮助
     */
    public static void showInvoiceNotice(Context context, String title, int type) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width is the screen width minus 52 dp, leaving a side margin; a height of 0 keeps
        // the window's default height.
        MaterialDialog dialog = getConnerBgDialog(context, R.layout.item_dialog_invoice, dm.widthPixels - DensityUtils.dp2px(52.0F), 0);
        // Neither an outside touch nor back closes the dialog, so tv_confirm is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View customView = dialog.getCustomView();
        TextView textView = (TextView) customView.findViewById(R.id.tv_confirm);
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        WebView webview = (WebView) customView.findViewById(R.id.webview);
        // Type 1 and type 2 each load a bundled asset page; any other type leaves the WebView
        // empty.
        if (type == 1) {
            webview.loadUrl("file:///android_asset/fpxz.html");
        } else if (type == 2) {
            webview.loadUrl("file:///android_asset/nsrsbh.html");
        }
        tv_title.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 定位切换城市
     */
    public interface OnLocateCallback {
        /**
         * Called when the confirm button is tapped, before the dialog is dismissed.
         */
        void OnCommitButton();
    }


    /**
     * Shows the current city and the city to switch to. Only tv_commit gets a listener here; it
     * runs onLocateCallback when that is non-null and then dismisses.
     */
    public static void LocateCityDialog(final Context context, String cityName, String SwichCityName, final OnLocateCallback onLocateCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        final View mView = LayoutInflater.from(context).inflate(R.layout.item_alertdialog_locatecity, null);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(mView);
        TextView tv_cityName = (TextView) mView.findViewById(R.id.tv_current_city);
        TextView tv_SwitchCity = (TextView) mView.findViewById(R.id.tv_switch_city);
        tv_cityName.setText(cityName);
        tv_SwitchCity.setText(SwichCityName);
        mView.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLocateCallback != null) {
                    onLocateCallback.OnCommitButton();
                }
                dialog.dismiss();
            }
        });

    }

}
