/*
 * Enables a button only while every registered EditText holds more than five characters, and
 * reports each check to a listener. addAllEditText attaches one TextWatcher per field, and each
 * text change rechecks all fields, toggles the button and notifies the listener. The listener is
 * one static field shared by every instance, so setChangeListener must run before any typing.
 */
package garneren.com.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import garneren.com.GongJiang.Interface.IEditTextChangeListener;
import garneren.com.View.ProgressButton;

/**
 * 注意
 * 框架使用：
 * <p>
 * 简单来说就两步，1.设置接口回调2.调用工具类
 * 1.注册一个接口设置setChangeListener（工具类中带的code接口，）2.注册工具类。调用addAllEditText(每个easittext)
 * (可以添加很多个EditText控件)
 */

public class WorksSizeCheckUtil {
    /**
     * Null until setChangeListener runs; onTextChanged calls it without a check, so a null value
     * throws NullPointerException on the first keystroke.
     */
    static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener listener) {
        mChangeListener = listener;

    }

    public static class textChangeListener {
        private EditText[] editTexts;
        private View button;

        public textChangeListener(TextView view1) {
            button = view1;
        }

        public textChangeListener(ProgressButton progressButton) {
            button = progressButton;
        }

        /**
         * Replaces the field array and registers a new watcher on each field; calling it again on
         * the same fields adds further watchers.
         */
        public textChangeListener addAllEditText(EditText... views) {
            this.editTexts = views;
            initEditListener();
            return this;
        }

        private void initEditListener() {
            Log.i("TAG", "调用了遍历editext的方法");
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());

            }
        }

        // 每个输入框都超过5个字符才算全部有值
        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // Each field needs at least six characters: "abcde" (5) fails and "abcdef" (6)
                // passes, and one short field fails the whole check.
                if (editText.getText().length() <= 5) {
                    return false;
                }

            }

            return true;
        }

        private class textChange implements TextWatcher {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke in any field and rechecks all fields, not just the one
                // being edited.
                if (checkAllEdit()) {
                    Log.i("TAG", "所有edittext有值了");
                    mChangeListener.textChange(true);
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                    Log.i("TAG", "有edittext没值了");
                    mChangeListener.textChange(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }
}
