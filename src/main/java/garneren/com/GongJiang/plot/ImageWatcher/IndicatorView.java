/*
 * Draws a horizontal row of square dot images, one of them highlighted. reset rebuilds the dots
 * and dotList from a count and a selected index, and select only swaps the images on the existing
 * dots. The dot size comes from the screen density and is also used as the gap between dots and as
 * the left padding.
 */
package garneren.com.GongJiang.plot.ImageWatcher;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {

    /**
     * Dot edge length in pixels. It also serves as each dot's right margin and the view's left
     * padding, so the leading space matches the gaps.
     */
    private final int size;
    private final List<ImageView> dotList = new ArrayList<>();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // 6dp rounded to pixels; for example, density 3 gives 18 + 0.5 = 18.5, which truncates to
        // 18.
        size = (int)(6 * metrics.density + 0.5);
        setPadding(size, 0, 0, 0);
    }

    public void reset(int all, int selectPos, int normalRes, int selectRes) {
        if (all < 0) {
            all = 0;
        }
        // Clamping to all gives an index with no dot (valid indexes are 0 to all-1), so no dot is
        // highlighted; for example, all=3 and selectPos=5 becomes 3.
        if (selectPos > all) {
            selectPos = all;
        }

        dotList.clear();
        removeAllViewsInLayout();

        // A count of 0 or 1 leaves no dots and an empty dotList, so select then returns early.
        if (all > 1) {
            // One LayoutParams object is shared by every dot.
            LinearLayout.LayoutParams layoutParams = new LayoutParams(size, size);
            layoutParams.setMargins(0, 0, size, 0);
            for (int i = 0; i < all; ++i) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setImageResource(i == selectPos ? selectRes : normalRes);
                dotList.add(imageView);
                addView(imageView);
            }
        }
    }

    public void select(int circulatePos, int normalRes, int selectRes) {
        int size = dotList.size();
        if (size == 0) {
            return;
        }
        // Wraps looping positions; for example, with 4 dots, position 6 becomes 2. A negative
        // position leaves a negative remainder, and no dot is highlighted.
        circulatePos = circulatePos % size;
        for (int i = 0; i < dotList.size(); ++i) {
            dotList.get(i).setImageResource(i == circulatePos ? selectRes : normalRes);
        }
    }
}
