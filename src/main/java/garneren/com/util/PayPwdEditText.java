/*
 * Lays a transparent, cursorless numeric EditText over a row of equal boxes split by thin lines.
 * Typed digits go to the hidden EditText. Its TextWatcher copies each digit, or a dot when hidden,
 * into the matching box and reports the code once the length equals the box count. initStyle must
 * run before clearText or setFocus, since it creates the EditText.
 */
package garneren.com.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** A row of digit boxes over a hidden input; reports the code once every box is filled. */
public class PayPwdEditText extends RelativeLayout {

    private EditText editText;
    private TextView[] boxes = new TextView[0];
    /**
     * True shows typed digits, false shows a dot in each filled box.
     */
    private boolean showPwd = true;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initStyle(int bgDrawable, int pwdLength, float splitLineWidth, int splitLineColor, int pwdTextColor, int pwdTextSize) {
        // A second call replaces the row and the EditText, losing any typed text.
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundResource(bgDrawable);
        boxes = new TextView[pwdLength];
        // Converts the split width from dp to pixels, at least 1: 0.5 dp at density 1.5 truncates
        // to 0 and is raised to 1.
        int line = Math.max(1, (int) (splitLineWidth * getResources().getDisplayMetrics().density));
        for (int i = 0; i < pwdLength; i++) {
            // A line goes before each box but the first, so 6 boxes get 5 lines.
            if (i > 0) {
                TextView split = new TextView(getContext());
                split.setBackgroundColor(getResources().getColor(splitLineColor));
                row.addView(split, new LinearLayout.LayoutParams(line, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            boxes[i] = new TextView(getContext());
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(getResources().getColor(pwdTextColor));
            boxes[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdTextSize);
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        editText = new EditText(getContext());
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Hiding text, background and cursor leaves only the boxes visible; because it is added
        // last, the EditText lies on top and receives taps.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at the box count, so the text never has more characters than there are boxes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showText(s.toString());
                // With 6 boxes this fires when the sixth digit is typed, passing all six.
                if (s.length() == boxes.length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showText(String text) {
        for (int i = 0; i < boxes.length; i++) {
            // With "12" in 4 boxes, the boxes show 1, 2, empty, empty, or two dots and two empties
            // when hidden.
            boxes[i].setText(i < text.length() ? (showPwd ? String.valueOf(text.charAt(i)) : "●") : "");
        }
    }

    public void setShowPwd(boolean showPwd) {
        this.showPwd = showPwd;
        if (editText != null) {
            // Redraws at once, so switching mode needs no new input.
            showText(editText.getText().toString());
        }
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void clearText() {
        editText.setText("");
    }

    public void setFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
