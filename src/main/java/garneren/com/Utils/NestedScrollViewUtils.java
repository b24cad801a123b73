/*
 * A NestedScrollView that reports each change of its scroll position to one optional listener,
 * passing itself together with the new and old x and y offsets.
 */
package garneren.com.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * @desc    带滚动监听的NestedScrollView
 */
public class NestedScrollViewUtils extends NestedScrollView {

    /**
     * Holds at most one listener; setting another replaces it, and null stops forwarding.
     */
    private ScrollViewListener scrollViewListener = null;

    public NestedScrollViewUtils(@NonNull Context context) {
        super(context);
    }

    public NestedScrollViewUtils(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewUtils(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollViewUtils scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handling runs first, so the listener sees the view after its own scroll
        // processing.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
