/*
 * Provides ImageWatcher's loading indicator: an ImageView centred in its parent that shows the
 * dice_action drawable. start makes the view visible and runs the frame animation, and stop halts
 * it and hides the view with GONE.
 */
package garneren.com.GongJiang.plot.ImageWatcher;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import garneren.com.R;

public class CustomLoadingUIProvider implements ImageWatcher.LoadingUIProvider {

    /**
     * One LayoutParams instance is shared by every view this provider creates, and its gravity is
     * set again on each initialView call.
     */
    private final FrameLayout.LayoutParams lpCenterInParent;

    {
        lpCenterInParent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View initialView(Context context) {
        ImageView frameLoading = new ImageView(context);

        lpCenterInParent.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        frameLoading.setLayoutParams(lpCenterInParent);

        frameLoading.setImageResource(R.drawable.dice_action);
        return frameLoading;
    }

    @Override
    public void start(View loadingView) {
        loadingView.setVisibility(View.VISIBLE);
        // The view must come from initialView, so that its drawable is an AnimationDrawable; any
        // other view or drawable throws ClassCastException.
        AnimationDrawable dice_action = (AnimationDrawable) ((ImageView) loadingView).getDrawable();
        dice_action.start();
    }

    @Override
    public void stop(View loadingView) {
        AnimationDrawable dice_action = (AnimationDrawable) ((ImageView) loadingView).getDrawable();
        dice_action.stop();
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        loadingView.setVisibility(View.GONE);
    }
}
