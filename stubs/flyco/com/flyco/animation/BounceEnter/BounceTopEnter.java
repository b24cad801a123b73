/** Stand-in for FlycoAnimation's BounceTopEnter (not served): the view drops in from above. */
package com.flyco.animation.BounceEnter;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.flyco.animation.BaseAnimatorSet;

public class BounceTopEnter extends BaseAnimatorSet {
    @Override
    public void playOn(View view) {
        view.setTranslationY(-200);
        view.animate().translationY(0).setInterpolator(new OvershootInterpolator()).setDuration(300).start();
    }
}
