/** Stand-in for Kongzue Dialog v2 TipDialog (not served): a short tip that closes itself after a short or long time. */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.TextView;

public class TipDialog {

    public static final int SHOW_TIME_SHORT = 0;
    public static final int SHOW_TIME_LONG = 1;
    public static final int TYPE_WARNING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_FINISH = 2;

    private Dialog dialog;
    private int type;

    /**
     * Only the text is shown here; the library also draws an icon matching type.
     */
    public static TipDialog show(Context context, String tip, int howLong, int type) {
        final TipDialog tipDialog = new TipDialog();
        tipDialog.type = type;
        tipDialog.dialog = new Dialog(context);
        tipDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView textView = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(tip);
        tipDialog.dialog.setContentView(textView);
        tipDialog.dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.doDismiss();
            }
        }, howLong == SHOW_TIME_LONG ? 3000 : 1500);
        return tipDialog;
    }

    public void doDismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
