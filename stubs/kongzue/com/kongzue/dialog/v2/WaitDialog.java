/** Stand-in for Kongzue Dialog v2 WaitDialog (not served): a spinner with a tip, one at a time, closed by dismiss(). */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static WaitDialog waitDialog;
    private Dialog dialog;

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        waitDialog = new WaitDialog();
        waitDialog.dialog = new Dialog(context);
        waitDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(tip);
        layout.addView(textView);
        waitDialog.dialog.setContentView(layout);
        waitDialog.dialog.setCancelable(false);
        waitDialog.dialog.show();
        return waitDialog;
    }

    public static void dismiss() {
        if (waitDialog != null && waitDialog.dialog.isShowing()) {
            waitDialog.dialog.dismiss();
        }
        waitDialog = null;
    }
}
