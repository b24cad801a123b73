/*
 * Builds an EasyPopup anchored to a view and shows it immediately. The popup has a full-width
 * content layout, focus and outside touches enabled, and a 0.5 dim applied over the anchor view.
 */
package garneren.com.Utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zyyoona7.popup.EasyPopup;

public class PopupHelper {

    public static EasyPopup getAlignTopPopup(Context context, View anchorView, int contentViewId,
                                             int contentHeight) {
        // 3: align with the top of the anchor view
        return getPopup(context, anchorView, contentViewId, contentHeight, 3);
    }

    public static EasyPopup getPopup(Context context, View anchorView, int contentViewId, int contentHeight,int gravity){
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A contentHeight of 0 or less keeps WRAP_CONTENT. A positive value is taken in dp and
        // converted with DensityUtils.dpToPx.
        if (contentHeight > 0){
            height = DensityUtils.dpToPx(context,contentHeight);
        }
        EasyPopup popup = EasyPopup.create(context)
                .setContentView(contentViewId, ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimView((ViewGroup) anchorView)
                .apply();

        // The popup is shown with zero vertical offset before it is returned, so callers receive a
        // popup already on screen.
        popup.showAtAnchorView(anchorView, gravity, 0);

        return popup;
    }
}
