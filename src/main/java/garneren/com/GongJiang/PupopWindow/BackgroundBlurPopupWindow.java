/*
 * showAtLocation first attaches darkView to the activity's content frame or decor view and, on API
 * 31 and later, blurs the layout's first child, then opens the window; dismiss undoes both. The
 * other inherited show methods open the popup without shade or blur.
 */
package garneren.com.GongJiang.PupopWindow;

import android.app.Activity;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** PopupWindow that darkens (and, where the platform can, blurs) the screen behind it while shown. */
public class BackgroundBlurPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View darkView;
    /**
     * 0 by default, which skips blurring; the pixel radius is this value times the screen density
     * divided by downScaleFactor, e.g. 10 at density 3 and factor 2 gives 15.
     */
    private int blurRadius;
    private float downScaleFactor = 1f;
    private boolean fillScreen;
    /**
     * Set only when an effect was installed, so dismiss clears the layout's effect only in that
     * case.
     */
    private boolean blurred;

    public BackgroundBlurPopupWindow(View contentView, int width, int height, Activity activity, boolean focusable) {
        super(contentView, width, height, focusable);
        this.activity = activity;
        darkView = new View(activity);
        darkView.setBackgroundColor(0xa0000000);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setDownScaleFactor(float downScaleFactor) {
        this.downScaleFactor = downScaleFactor;
    }

    public void setDarkColor(int color) {
        darkView.setBackgroundColor(color);
    }

    public void resetDarkPosition() {
        fillScreen = false;
    }

    public void darkFillScreen() {
        fillScreen = true;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The shade is attached before super opens the window, so it is already in place when the
        // popup appears.
        showBackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // PopupWindow closes itself through dismiss on outside taps and on back, so this cleanup
        // runs then too; a second call finds nothing attached and does nothing.
        super.dismiss();
        if (darkView.getParent() != null) {
            ((ViewGroup) darkView.getParent()).removeView(darkView);
        }
        if (blurred) {
            content().setRenderEffect(null);
            blurred = false;
        }
    }

    public void onDestroy() {
        dismiss();
    }

    private void showBackground() {
        // fillScreen is read only while the shade is detached, so changing it while the popup is
        // shown takes effect at the next show.
        if (darkView.getParent() == null) {
            ViewGroup root = fillScreen ? (ViewGroup) activity.getWindow().getDecorView() : (ViewGroup) activity.findViewById(android.R.id.content);
            root.addView(darkView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP));
        }
        if (Build.VERSION.SDK_INT >= 31 && blurRadius > 0) {
            float radius = blurRadius * activity.getResources().getDisplayMetrics().density / downScaleFactor;
            content().setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
            blurred = true;
        }
    }

    private View content() {
        // Only the layout's first child is blurred, so the shade appended later and the popup's
        // own window stay sharp.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
