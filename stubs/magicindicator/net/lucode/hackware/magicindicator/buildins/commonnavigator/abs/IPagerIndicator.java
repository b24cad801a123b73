/** Stand-in for MagicIndicator's IPagerIndicator (not served): marks the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageSelected(List<View> titleViews, int position);
}
