package garneren.com.GongJiang.plot.TimeSelectorDevice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Vertical picker wheel: shows the selected item between its neighbours; dragging moves the selection. */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String item);
    }

    private static final int VISIBLE = 5;
    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected;
    private float downY;
    private int downSelected;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        selected = Math.max(0, Math.min(index, items.size() - 1));
        invalidate();
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selected);
    }

    public int getSelectedPosition() {
        return selected;
    }

    public int getItemCount() {
        return items.size();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight() * VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centre = getHeight() / 2f;
        for (int i = Math.max(0, selected - VISIBLE / 2); i <= Math.min(items.size() - 1, selected + VISIBLE / 2); i++) {
            paint.setColor(i == selected ? 0xff333333 : 0xffbbbbbb);
            float y = centre + (i - selected) * h - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                return true;
            case MotionEvent.ACTION_MOVE:
                int moved = Math.round((downY - event.getY()) / itemHeight());
                selected = Math.max(0, Math.min(downSelected + moved, items.size() - 1));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getY() == downY) {
                    int tapped = selected + Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    selected = Math.max(0, Math.min(tapped, items.size() - 1));
                    invalidate();
                }
                if (selected != downSelected && listener != null && !items.isEmpty()) {
                    listener.onItemSelected(selected, items.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
