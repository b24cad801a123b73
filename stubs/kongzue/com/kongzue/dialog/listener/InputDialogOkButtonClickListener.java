/** Stand-in for Kongzue Dialog v2 InputDialogOkButtonClickListener (not served): told the text typed when OK is pressed. */
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
