/*
 * Supplies ImageWatcher's page indicator as an IndicatorView pinned at the bottom centre.
 * initialView creates the view and clears initLayout. The first onPageChanged after that builds
 * one dot per item, and later calls only recolour the existing dots. initialView must run before
 * onPageChanged, since onPageChanged uses the view it creates.
 */
package garneren.com.GongJiang.plot.ImageWatcher;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.List;

import garneren.com.R;

public class CustomDotIndexProvider implements ImageWatcher.IndexProvider {

    private IndicatorView indicatorView;
    private boolean initLayout;

    @Override
    public View initialView(Context context) {
        FrameLayout.LayoutParams indexLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        indexLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorView = new IndicatorView(context);
        indicatorView.setLayoutParams(indexLayoutParams);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Converts 50dp to pixels, rounded to the nearest pixel; for example, density 2.75 gives
        // 137.5 + 0.5 = 138.
        int margin = (int)(50 * metrics.density + 0.5);
        indexLayoutParams.setMargins(0, 0, 0, margin);

        // Cleared on each new view, so the next page change rebuilds the dots for the new list
        // size.
        initLayout = false;
        return indicatorView;
    }

    @Override
    public void onPageChanged(ImageWatcher imageWatcher, int position, List<Uri> dataList) {
        if (!initLayout) {
            initLayout = true;
            indicatorView.reset(dataList.size(), position,
                    R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        } else {
            // select wraps the position modulo the dot count built by reset.
            indicatorView.select(position,
                    R.drawable.b_gray_dcdcdc_oval, R.drawable.b_yellow_ffb100_oval);
        }
    }
}
