/** Stand-in for PhotoView's Info (not served): where a PhotoView sat on screen, for the open and close animations. */
package com.bm.library;

import android.graphics.RectF;

public class Info {
    private final RectF rect;

    public Info(RectF rect) {
        this.rect = rect;
    }

    public RectF getRect() {
        return rect;
    }
}
