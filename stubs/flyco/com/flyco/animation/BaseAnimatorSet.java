/** Stand-in for FlycoAnimation's BaseAnimatorSet (not served): an animation played on a view. */
package com.flyco.animation;

import android.view.View;

public abstract class BaseAnimatorSet {
    public abstract void playOn(View view);
}
