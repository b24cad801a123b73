/** Stand-in for ysnows' PageContainer (not served): holds the pages, reports reaching the bottom and scrolls back to the top. */
package com.ysnows.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PageContainer extends FrameLayout {
    private PageBehavior.OnPageChanged onPageChanged;

    public PageContainer(Context context) {
        this(context, null);
    }

    public PageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChanged(PageBehavior.OnPageChanged onPageChanged) {
        this.onPageChanged = onPageChanged;
    }

    void onPageBottom() {
        if (onPageChanged != null) {
            onPageChanged.toBottom();
        }
    }

    public void backToTop() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
        if (onPageChanged != null) {
            onPageChanged.toTop();
        }
    }
}
