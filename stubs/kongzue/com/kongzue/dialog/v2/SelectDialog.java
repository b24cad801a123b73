/** Stand-in for Kongzue Dialog v2 SelectDialog (not served): an AlertDialog with a title, a message, an OK and a cancel button. */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog {

    private AlertDialog alertDialog;

    public static SelectDialog show(Context context, String title, String message, String okButtonCaption, DialogInterface.OnClickListener onOkButtonClickListener) {
        return show(context, title, message, okButtonCaption, onOkButtonClickListener, "取消", null);
    }

    public static SelectDialog show(Context context, String title, String message, String okButtonCaption, DialogInterface.OnClickListener onOkButtonClickListener,
                                    String cancelButtonCaption, DialogInterface.OnClickListener onCancelButtonClickListener) {
        SelectDialog selectDialog = new SelectDialog();
        selectDialog.alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButtonCaption, onOkButtonClickListener)
                .setNegativeButton(cancelButtonCaption, onCancelButtonClickListener)
                .setCancelable(false)
                .show();
        return selectDialog;
    }

    public SelectDialog setCanCancel(boolean canCancel) {
        alertDialog.setCancelable(canCancel);
        return this;
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public void doDismiss() {
        alertDialog.dismiss();
    }
}
