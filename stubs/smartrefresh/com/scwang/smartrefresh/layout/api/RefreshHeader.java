/** Stand-in for SmartRefreshLayout 1.x RefreshHeader (not served): marks a view as a refresh header. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
