/*
 * Draws four concentric rings whose colour follows an int state: grey when idle or for any unknown
 * value, red for wrong, green for correct and blue while scanning. setState stores the state,
 * requests a redraw and then tells the listener.
 */
package garneren.com.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The fingerprint mark of the pay dialog: 0 idle, 1 wrong, 2 correct, 3 scanning. */
public class FingerPrinterView extends View {

    public static final int STATE_NO_SCANING = 0;
    public static final int STATE_WRONG_PWD = 1;
    public static final int STATE_CORRECT_PWD = 2;
    public static final int STATE_SCANING = 3;

    private int state = STATE_NO_SCANING;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FingerPrinterView(Context context) {
        this(context, null);
    }

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public int getState() {
        return state;
    }

    /**
     * The value is not checked; any int outside 1..3 draws in idle grey. The listener is called
     * even when the state has not changed.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
        if (listener != null) {
            listener.onChange(state);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (state) {
            case STATE_WRONG_PWD:
                paint.setColor(Color.parseColor("#F81717"));
                break;
            case STATE_CORRECT_PWD:
                paint.setColor(Color.parseColor("#1FBC5E"));
                break;
            case STATE_SCANING:
                paint.setColor(Color.parseColor("#1FBCFE"));
                break;
            default:
                paint.setColor(Color.parseColor("#999999"));
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The rings fit inside the smaller half-dimension, less one stroke width, so the outer
        // ring's stroke is not cut at the edge.
        float max = Math.min(cx, cy) - paint.getStrokeWidth();
        for (int i = 1; i <= 4; i++) {
            // Radii are a quarter, half, three quarters and all of max; a 100x80 view with a 6 px
            // stroke gives max 34 and radii 8.5, 17, 25.5 and 34.
            canvas.drawCircle(cx, cy, max * i / 4f, paint);
        }
    }

    public interface OnStateChangedListener {
        void onChange(int state);
    }
}
