/*
 * Runs a fingerprint confirmation step for payments. showPrintPasswordDialog first checks the
 * stored pay-password flag; if it is not set, it offers a route to the setup screen. Otherwise it
 * opens a non-cancelable dialog and passes that dialog's fingerprint view and status text to
 * checkPrint. checkPrint subscribes an observer to an RxFingerPrinter scan and reports the result
 * through a PrintPayCall, dismissing the dialog on every outcome except a retryable failure.
 * SelectDialogs wraps a two-button SelectDialog whose buttons forward to a SelectDialogCall. The
 * context passed in must be an Activity, because checkPrint casts it.
 */
package garneren.com.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;

import io.reactivex.observers.DisposableObserver;

import garneren.com.GongJiang.myactivitys.SettingPayPasswordActivity;
import garneren.com.R;
import garneren.com.Utils.RequestPermissionsUtil;
import garneren.com.Utils.ToastUtil;
import garneren.com.View.FingerPrinterView;
import garneren.com.View.Fingerprint.FPerException;
import garneren.com.View.Fingerprint.IdentificationInfo;
import garneren.com.View.Fingerprint.RxFingerPrinter;

public class PrintPayUtils {

    /**
     * Shows a two-button dialog with setCanCancel(false). Each button closes the dialog first and
     * then calls onOk or onCancel, so the callback runs after the dialog is gone.
     */
    public static void SelectDialogs(Context context, String title, String msg,String oktext,String cancletext, final SelectDialogCall selectDialogCall) {
        SelectDialog.show(context, title, msg, oktext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectDialogCall.onOk();
            }
        }, cancletext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectDialogCall.onCancel();
            }
        }).setCanCancel(false);
    }

    //判断设备是否支持指纹
    public static boolean isSupportPrint(Context context) {
        //判断SDK版本是否不低于6.0
        if (android.os.Build.VERSION.SDK_INT < 23) {
            return false;
        }
        // getSystemService(Class) only exists from API 23, so the version check above must run
        // first. The result can be null when the service is absent, which is why it is
        // null-checked.
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        //判断硬件是否支持指纹功能
        if (manager != null && manager.isHardwareDetected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts one fingerprint scan, and context must be an Activity because of the cast below.
     * pringdialog is dismissed on success and on every failure except exception code 7. On code 7
     * the text turns red and the view returns to state 0, so the user can try again in the same
     * dialog.
     */
    public static void checkPrint(final Context context, final FingerPrinterView fingerPrinterView, final android.app.Dialog pringdialog, final TextView textView,final PrintPayCall printPayCall) {
        //开始
        RxFingerPrinter print = new RxFingerPrinter((Activity) context);
        print.setLogging(false);
        io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver<IdentificationInfo>() {

            @Override
            protected void onStart() {
                //状态为3时不做处理；状态为1或2时回到0，否则置为3
                if (fingerPrinterView.getState() == 3) {
                    return;
                }
                if (fingerPrinterView.getState() == 2 ||
                        fingerPrinterView.getState() == 1) {
                    fingerPrinterView.setState(0);
                } else {
                    fingerPrinterView.setState(3);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A stream error is handled like a non-retryable result: the dialog closes and
                // onFails is reported.
                pringdialog.dismiss();
                printPayCall.onFails();
            }

            @Override
            public void onNext(IdentificationInfo info) {
                // On success the view goes to state 2 and the status text is updated. onSuccess is
                // called before dismiss, so the callback runs while the dialog is still showing.
                if (info.isSuccessful()) {
                    //验证成功
                    fingerPrinterView.setState(2);
                    ToastUtil.showShortToast("验证成功");
                    textView.setText("验证成功");
                    textView.setTextColor(context.getResources().getColor(R.color.colorFontGray));
                    printPayCall.onSuccess();
                    pringdialog.dismiss();
                } else {
                    FPerException exception = info.getException();
                    if (exception != null) {
                        // Only code 7 keeps the dialog open. The scan result then changes just the
                        // text and the view state, with no callback.
                        if (exception.getCode() == 7) {
                            textView.setText("验证失败，请重试");
                            textView.setTextColor(context.getResources().getColor(R.color.red));
                            fingerPrinterView.setState(0);
                        } else {
                            // Any other exception code closes the dialog, reports failure, and
                            // shows the exception's display message in a separate one-button
                            // dialog.
                            pringdialog.dismiss();
                            printPayCall.onFails();
                            MessageDialog.show(context, "温馨提示", exception.getDisplayMessage(), "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            //开启异常
                            fingerPrinterView.setState(1);
                        }
                    } else {
                        //失败
                        fingerPrinterView.setState(1);
                        // A result that is neither successful nor carries an exception counts as a
                        // plain failure.
                        printPayCall.onFails();
                        pringdialog.dismiss();
                    }
                }

            }
        };
        print.begin().subscribe(observer);//开始识别
    }
    /**
     * 指纹支付弹框
     * @param context
     * @param thisPrintCall
     */
    public static void showPrintPasswordDialog(final Context context ,final PrintPayCall thisPrintCall) {
        String pay_password = RequestPermissionsUtil.getPayPassword(context);

        // Only the stored value "1" counts as a set pay password. Any other value leads to the
        // setup prompt.
        if ( !pay_password.equals("1")){
            // Only the confirm button is handled; cancel falls back to the empty onCancel. The
            // setup screen is opened with the extra type set to "setting".
            SelectDialogs(context, "江湖提示", "您尚未设置支付密码，请前往设置", "去设置", "取消", new SelectDialogCall() {
                @Override
                public void onOk() {
                    Intent intent = new Intent(context, SettingPayPasswordActivity.class);
                    intent.putExtra("type", "setting");
                    context.startActivity(intent);
                }
            });
            // onFails is reported right away, without waiting for the user's choice in the prompt.
            thisPrintCall.onFails();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final android.app.Dialog dialog;
        final View pringdialog = LayoutInflater.from(context).inflate(R.layout.dialog_print_password, null);
        dialog = builder.create();
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would otherwise replace the inflated view. The null background
        // removes the default window frame.
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setContentView(pringdialog);
        final TextView textView = pringdialog.findViewById(R.id.tv_print_content);
        final FingerPrinterView fingerPrinterView = pringdialog.findViewById(R.id.fpv);
        fingerPrinterView.setOnStateChangedListener(new FingerPrinterView.OnStateChangedListener() {
            @Override
            public void onChange(int state) {
                if (state == 1) {
                    //指纹错误时回到初始状态
                    fingerPrinterView.setState(0);
                }
            }
        });
        //开始执行验证
        checkPrint(context, fingerPrinterView, dialog, textView,thisPrintCall);
    }

    /**
     * Callback for SelectDialogs. onOk must be implemented, and onCancel does nothing unless
     * overridden.
     */
    public static abstract class SelectDialogCall {
        public abstract void onOk();

        public void onCancel() {
        }
    }

    /**
     * Result callback for the fingerprint flow, reached from the missing-password path, onError
     * and onNext. onSuccess must be implemented, and onFails does nothing unless overridden.
     */
    public static abstract class PrintPayCall {
        public abstract void onSuccess();

        public void onFails() {
        }
    }
}
