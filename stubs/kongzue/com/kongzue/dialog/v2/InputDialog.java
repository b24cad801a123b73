/** Stand-in for Kongzue Dialog v2 InputDialog (not served): an AlertDialog with a text field; OK hands over the text and leaves closing to the listener. */
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;

public class InputDialog {

    private AlertDialog alertDialog;
    private EditText editText;

    public static InputDialog show(Context context, String title, String message, final InputDialogOkButtonClickListener onOkButtonClickListener) {
        final InputDialog inputDialog = new InputDialog();
        inputDialog.editText = new EditText(context);
        inputDialog.alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(inputDialog.editText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
        inputDialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkButtonClickListener.onClick(inputDialog.alertDialog, inputDialog.editText.getText().toString());
            }
        });
        return inputDialog;
    }

    public InputDialog setCanCancel(boolean canCancel) {
        alertDialog.setCancelable(canCancel);
        return this;
    }

    public void doDismiss() {
        alertDialog.dismiss();
    }
}
