/** Stand-in for SmartRefreshLayout 1.x ClassicsHeader (not served): a text header. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    private boolean enableLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("下拉可以刷新");
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        // Only stored here; in the library this shows or hides the header's last-update time.
        this.enableLastTime = enable;
        return this;
    }
}
