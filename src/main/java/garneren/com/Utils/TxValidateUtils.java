/** Stand-in for the picture-captcha service (not served), inside the project's own class: the check shown before an SMS code is sent shows a local 4-digit code and, once it is typed, keeps it with a random captcha_key and asks SendSmsCode to send. */
package garneren.com.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.UUID;

/**
 * One shared instance shows one check dialog at a time. After a correct entry it holds the matched
 * digits and a random UUID in its public fields, then calls SendSmsCode.getSmsCode.
 */
public class TxValidateUtils {

    private static TxValidateUtils instance;
    public String captcha_value = "";
    public String Captcha_token = "";
    private Dialog dialog;
    private TextView tvError;
    /**
     * The digits currently shown. Every refresh replaces them, and confirm compares them with the
     * typed text.
     */
    private String code;

    public static synchronized TxValidateUtils getInstance() {
        if (instance == null) {
            instance = new TxValidateUtils();
        }
        return instance;
    }

    /**
     * Variant with no action on cancel.
     */
    public void showDialog(Context context, TextView textView, String phone, String type) {
        showDialog(context, textView, phone, type, null);
    }

    /**
     * On cancel, this variant shows tv_show_numbe, ll_et_number and tv_registration and hides
     * ll_show_number and rl_verification_code.
     */
    public void showDialog(Context context, TextView textView, String phone, String type, final TextView tv_show_numbe,
                           final LinearLayout ll_show_number, final LinearLayout ll_et_number, final RelativeLayout rl_verification_code,
                           final TextView tv_registration, TextView tv_phone_number) {
        showDialog(context, textView, phone, type, new Runnable() {
            @Override
            public void run() {
                tv_show_numbe.setVisibility(View.VISIBLE);
                ll_show_number.setVisibility(View.GONE);
                ll_et_number.setVisibility(View.VISIBLE);
                rl_verification_code.setVisibility(View.GONE);
                tv_registration.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the dialog in code on each call: title, tappable code box, number input, error line
     * and confirm button. Cancelling with back or an outside tap only runs onCancel. Confirm does
     * not dismiss the dialog itself.
     */
    private void showDialog(final Context context, final TextView textView, final String phone, final String type, final Runnable onCancel) {
        // Closes any dialog still showing from an earlier call, because dialog and tvError are
        // overwritten below.
        onDismiss();
        // 16 dp in pixels; at density 3.0 this is 48.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("请输入图中的数字");
        layout.addView(title);
        final TextView tvCode = new TextView(context);
        tvCode.setTextSize(26);
        tvCode.setGravity(Gravity.CENTER);
        tvCode.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // Tapping the code box draws new digits, so the old ones stop matching.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(tvCode);
            }
        });
        layout.addView(tvCode);
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input);
        tvError = new TextView(context);
        tvError.setTextColor(Color.parseColor("#F81717"));
        layout.addView(tvError);
        Button confirm = new Button(context);
        confirm.setText("确定");
        layout.addView(confirm);
        // Sets code before any click can reach the confirm check, which needs code to be non-null.
        refresh(tvCode);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onCancel != null) {
                    onCancel.run();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is trimmed, then matched exactly; for example ' 4821 ' matches
                // code 4821.
                if (!code.equals(input.getText().toString().trim())) {
                    showErrMsg("验证码错误，请重新输入");
                    input.setText("");
                    // A wrong entry clears the input and changes the code, so each shown code gets
                    // one try.
                    refresh(tvCode);
                    return;
                }
                captcha_value = code;
                Captcha_token = UUID.randomUUID().toString();
                SendSmsCode.getSmsCode(context, phone, type, textView);
            }
        });
        dialog.show();
    }

    private void refresh(TextView tvCode) {
        // nextInt(9000) gives 0..8999, so the code is always in 1000..9999 and always four digits
        // long.
        code = String.valueOf(1000 + new Random().nextInt(9000));
        tvCode.setText(code);
    }

    public void showErrMsg(String msg) {
        if (tvError != null) {
            tvError.setText(msg);
        }
    }

    public void onDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Also drops the dialog and error view references, so the singleton no longer holds the
     * Context they carry.
     */
    public void onDestory() {
        onDismiss();
        dialog = null;
        tvError = null;
    }
}
