/*
 * A title-less dialog pinned to the bottom at full width that hosts a PayPassView and shows itself
 * in the constructor, so listeners set afterwards only see later input. Six full digits go to
 * PayPassDialogListener.onSuccess. Cancel dismisses the dialog; forgot-password dismisses it and
 * then opens SettingPayPasswordActivity with type "setting".
 */
package garneren.com.View.PayDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;

/** Bottom dialog holding a PayPassView; it shows as soon as it is made. */
public class PayPassDialog extends Dialog {

    private final PayPassView payPassView;
    private PayPassDialogListener listener;

    public PayPassDialog(final Context context, String type) {
        super(context);
        // requestWindowFeature must come before setContentView, or the dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        payPassView = new PayPassView(context);
        setContentView(payPassView);
        payPassView.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The dialog stays open after a full entry; here only close and forget dismiss it.
                if (listener != null) {
                    listener.onSuccess(passContent);
                }
            }

            @Override
            public void onPayClose() {
                dismiss();
            }

            @Override
            public void onPayForget() {
                dismiss();
                Intent intent = new Intent(context, SettingPayPasswordActivity.class);
                intent.putExtra("type", "setting");
                context.startActivity(intent);
            }
        }, type);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The layout is set on the window after setContentView so the dialog spans the screen
            // width instead of wrapping its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    public PayPassView getPayViewPass() {
        return payPassView;
    }

    public void setOutColse(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);
    }

    public void setErrNum(PayPassView view, String num) {
        view.setErrorText("支付密码错误，您还可以输入" + num + "次");
        view.cleanAllTv();
    }

    public void setErrNum(int num, String kind) {
        setErrNum(String.valueOf(num), kind);
    }

    public void setErrNum(String num, String kind) {
        // kind "sms_code" selects the code-error wording and anything else the password wording;
        // for example ("2", "sms_code") shows 验证码错误，您还可以输入2次. The typed digits are cleared in both
        // cases.
        payPassView.setErrorText(("sms_code".equals(kind) ? "验证码错误" : "支付密码错误") + "，您还可以输入" + num + "次");
        payPassView.cleanAllTv();
    }

    public void setPayPassDialogListener(PayPassDialogListener listener) {
        this.listener = listener;
    }

    public interface PayPassDialogListener {
        void onSuccess(String payPassword);
    }
}
