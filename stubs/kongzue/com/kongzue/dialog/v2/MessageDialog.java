/** Stand-in for Kongzue Dialog v2 MessageDialog (not served): an AlertDialog with a title, a message and one button. */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MessageDialog {

    private AlertDialog alertDialog;

    public static MessageDialog show(Context context, String title, String message, String buttonCaption, DialogInterface.OnClickListener onOkButtonClickListener) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonCaption, onOkButtonClickListener)
                .setCancelable(false)
                .show();
        return messageDialog;
    }

    public MessageDialog setCanCancel(boolean canCancel) {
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
