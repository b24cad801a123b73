/** Stand-in for FlycoAnimation's SlideBottomExit (not served): the view slides down out of sight. */
package com.flyco.animation.SlideExit;

import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {
    @Override
    public void playOn(View view) {
        view.animate().translationY(200).alpha(0).setDuration(200).start();
    }
}
