/** Stand-in for LayoutManagerGroup's OnViewPagerListener (not served): told when paging starts, a page leaves and a page settles. */
package com.dingmouren.layoutmanagergroup.viewpager;

public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
