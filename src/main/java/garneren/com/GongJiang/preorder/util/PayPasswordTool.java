/*
 * Gets the user's pay password and hands it to a PayPasswordToolListener. The one-argument
 * constructor first checks that a pay password has been set, and offers the settings screen if
 * not. Otherwise it uses the password-free flow when that is enabled, and falls back to the input
 * dialog if that flow fails. The two-argument constructor goes straight to the input dialog with
 * the given type. Every path ends in the same listener, which is read only when the user finishes,
 * so it can be set right after construction.
 */
package garneren.com.GongJiang.preorder.util;

import android.content.Context;
import android.content.Intent;

import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.View.PayDialog.PayPassDialog;
import garneren.com.util.PrintPayUtils;

/**
 *调用获取密码，优先使用免密支付的密码， 如果没有避免支付就使用弹窗获取 如果没有设置就提示设置
 */
public class PayPasswordTool {

    /**
     * Holds the dialog from the latest inputPassword call. On the password-free path it stays null
     * until that path falls back to input.
     */
    private PayPassDialog payPassDialog;

    //输入支付成功密码会走的回调
    private  PayPasswordToolListener payPasswordToolListener;
    public void setPayPasswordToolListener(PayPasswordToolListener payPasswordToolListener) {
        this.payPasswordToolListener = payPasswordToolListener;
    }
    public PayPasswordTool(Context context, String type) {
            inputPassword(context, type);
    }

    public PayPasswordTool(final Context context) {


        String pay_password = RequestPermissionsUtil.getPayPassword(context);

        //1、如果未设置支付密码，提示立即设置
        if (!pay_password.equals("1")) {
            PrintPayUtils.SelectDialogs(context, "江湖提示", "您尚未设置支付密码，请前往设置", "去设置", "取消", new PrintPayUtils.SelectDialogCall() {
                @Override
                public void onOk() {
                    Intent intent = new Intent(context, SettingPayPasswordActivity.class);
                    intent.putExtra("type", "setting");
                    context.startActivity(intent);

                }
            });
            return;
        }

        //2、判断是不是设置了免密支付
        if (RequestPermissionsUtil.IsOpenPrintPassword(context)) {


            printPassword(context);

        } else {
            inputPassword(context, "0");
        }


    }

    public PayPassDialog getInputPayPassDialog() {
        return payPassDialog;
    }

    public PayPassDialog hideInputPayPassDialog() {
        payPassDialog.dismiss();
        return payPassDialog;
    }

    public void printPassword(final Context context) {

        PrintPayUtils.showPrintPasswordDialog(context, new PrintPayUtils.PrintPayCall() {
            @Override
            public void onSuccess() {
                // On success the stored password-free password is passed on instead of typed
                // input; on failure the input dialog opens.
                payPasswordToolListener.onSuccess(RequestPermissionsUtil.getPrintPassword(context));
            }

            @Override
            public void onFails() {
                inputPassword(context, "0");
            }
        });

    }

    public void inputPassword(Context context, String type) {
        payPassDialog = new PayPassDialog(context, type);
        payPassDialog.setPayPassDialogListener(new PayPassDialog.PayPassDialogListener() {
            @Override
            public void onSuccess(String payPassword) {
                payPasswordToolListener.onSuccess(payPassword);
            }
        });

    }

    public interface PayPasswordToolListener {
        void onSuccess(String payPassword);
    }
}
