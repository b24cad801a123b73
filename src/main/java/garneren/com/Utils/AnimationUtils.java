/*
 * Both methods drive one ValueAnimator that writes the view's layout height in pixels each frame
 * over 300 ms; showing sets the view VISIBLE before growing from 0, and hiding shrinks to 0 and
 * then sets GONE.
 */
package garneren.com.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/** Folds a view away to no height, or unfolds it back to a given height. */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * The view keeps a fixed pixel height afterwards, not wrap_content; for example, height 200
     * ends with params.height 200.
     */
    public static void visibleAnimator(final View view, int height) {
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, height, false);
    }

    public static void invisibleAnimator(final View view, int height) {
        animateHeight(view, height, 0, true);
    }

    private static void animateHeight(final View view, int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The view must already sit in a parent, since its LayoutParams are edited in
                // place and set back to trigger a relayout.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (hideAtEnd) {
                    view.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
