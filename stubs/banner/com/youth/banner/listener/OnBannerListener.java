/** Stand-in for Banner 1.4 OnBannerListener (not served): told the position of a tapped image. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
