/*
 * Fills the layout's ll_top_window container with the given view and shows it, or hides the
 * container when the view is null.
 */
package com.netease.nim.uikit.business.session.module.window;

import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.R;

/**
 * 顶部窗口
 *
 */
public class TopWindow {

    public TopWindow(View rootView, View otherView) {
        LinearLayout topWindow = (LinearLayout) rootView.findViewById(R.id.ll_top_window);
        boolean hasOtherView = otherView != null;
        // 窗口，有就显示，null就隐藏
        topWindow.setVisibility(hasOtherView ? View.VISIBLE : View.GONE);

        if (hasOtherView) {

            // otherView must not already have a parent, or addView throws IllegalStateException.
            // Constructing twice on the same root appends a second view.
            topWindow.addView(otherView);

        }
    }
}
