/** Stand-in for SmartRefreshLayout 1.x TwoLevelHeader (not served): holds a header and opens the second floor through its listener. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    private OnTwoLevelListener twoLevelListener;
    private boolean opened;

    public TwoLevelHeader(Context context) {
        this(context, null);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        this.twoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader openTwoLevel(boolean widthOnTwoLevelListener) {
        // Only a flag here and nothing moves, unlike the library, which scrolls the layout open to
        // the second floor.
        opened = true;
        if (widthOnTwoLevelListener && twoLevelListener != null && getParent() instanceof RefreshLayout) {
            opened = twoLevelListener.onTwoLevel((RefreshLayout) getParent());
        }
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        opened = false;
        return this;
    }
}
