/** Stand-in for FlycoDialog's OnBtnClickL (not served): a dialog button's click. */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
