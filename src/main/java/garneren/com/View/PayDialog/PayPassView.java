/*
 * Builds its whole layout in code: a header with cancel, title and forgot-password, a hidden error
 * line, six digit boxes and a 3x4 keypad. Keys go to onKey, which keeps the typed digits in a
 * StringBuilder, redraws the boxes as dots and passes the six-digit string to
 * OnPayClickListener.onPassFinish. The owner resets entry with cleanAllTv and shows errors with
 * setErrorText.
 */
package garneren.com.View.PayDialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Six-digit pay password entry with its own number keyboard, close and forgot-password. */
public class PayPassView extends LinearLayout {

    private static final int LENGTH = 6;
    /**
     * Each box shows a dot for a typed digit and never holds the digit itself.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * The typed digits. It never grows past LENGTH, because onKey ignores digits once six are in.
     */
    private final StringBuilder password = new StringBuilder();
    private TextView tvTitle;
    private TextView tvError;
    private OnPayClickListener listener;
    private String type;

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(pad, pad, pad, pad);
        TextView close = text("取消", 14, Color.parseColor("#666666"));
        tvTitle = text("请输入支付密码", 16, Color.parseColor("#333333"));
        tvTitle.setGravity(Gravity.CENTER);
        TextView forget = text("忘记密码?", 14, Color.parseColor("#FE5B4C"));
        header.addView(close);
        // Weight 1 with zero width lets the title take all the space between cancel and forgot, so
        // it is centred between them.
        header.addView(tvTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(forget);
        addView(header);
        tvError = text("", 13, Color.parseColor("#F81717"));
        tvError.setGravity(Gravity.CENTER);
        tvError.setVisibility(GONE);
        addView(tvError);
        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setGravity(Gravity.CENTER);
        boxRow.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = text("", 18, Color.BLACK);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundColor(Color.parseColor("#F2F2F2"));
            LayoutParams lp = new LayoutParams(dp(40), dp(40));
            lp.setMargins(dp(3), 0, dp(3), 0);
            boxRow.addView(boxes[i], lp);
        }
        addView(boxRow);
        GridLayout keyboard = new GridLayout(context);
        keyboard.setColumnCount(3);
        // Twelve keys fill four rows of three. The blank key under 7 keeps 0 in the middle column,
        // and onKey ignores it.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (final String key : keys) {
            TextView k = text(key, 20, Color.BLACK);
            k.setGravity(Gravity.CENTER);
            // Column weight 1 with width 0 makes the three columns share the width equally.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.height = dp(50);
            k.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            keyboard.addView(k, lp);
        }
        addView(keyboard);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClose();
                }
            }
        });
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayForget();
                }
            }
        });
    }

    private void onKey(String key) {
        // Delete on an empty entry does nothing.
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (!key.isEmpty() && password.length() < LENGTH) {
            password.append(key);
        }
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires whenever a digit key is pressed while the entry holds six digits. Each extra digit
        // press on a full entry fires it again with the same string, until cleanAllTv empties the
        // entry.
        if (!key.isEmpty() && !"删除".equals(key) && password.length() == LENGTH && listener != null) {
            listener.onPassFinish(password.toString());
        }
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; 3 dp at density 2.75 gives 8.25 + 0.5, truncated to 8.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setPayClickListener(OnPayClickListener listener, String type) {
        this.listener = listener;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void cleanAllTv() {
        // Clears only the digits and boxes; the error text stays until setErrorText changes it.
        password.setLength(0);
        for (TextView box : boxes) {
            box.setText("");
        }
    }

    public void setErrorText(String error) {
        tvError.setText(error);
        // Null or empty text hides the error line, so it takes no space.
        tvError.setVisibility(error == null || error.isEmpty() ? GONE : VISIBLE);
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();
    }
}
