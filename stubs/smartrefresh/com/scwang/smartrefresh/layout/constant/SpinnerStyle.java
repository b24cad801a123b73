/** Stand-in for SmartRefreshLayout 1.x SpinnerStyle (not served): how a header or footer moves. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
