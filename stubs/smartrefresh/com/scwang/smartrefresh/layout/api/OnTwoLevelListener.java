/** Stand-in for SmartRefreshLayout 1.x OnTwoLevelListener (not served): asked when the second floor opens. */
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
