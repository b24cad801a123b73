/** Stand-in for ysnows' Page (not served): a scrolling page that tells its PageContainer when the user scrolls to its end. */
package com.ysnows.page;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.ViewParent;

public class Page extends NestedScrollView {

    public Page(Context context) {
        this(context, null);
    }

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t > oldt && !canScrollVertically(1)) {
            ViewParent parent = getParent();
            while (parent != null && !(parent instanceof PageContainer)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((PageContainer) parent).onPageBottom();
            }
        }
    }
}
