/*
 * On each animator frame, asks the drawable whether to keep animating; if so, it advances
 * startAngle by elapsed time and invalidates, which schedules draw. The animated value itself is
 * never read.
 */
package com.huawei.uikit.hwprogressindicator.graphics.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class FlickerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final HwFlickerDrawable owner;

    FlickerUpdateListener(HwFlickerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            Log.e("HwFlickerDrawable", "onAnimationUpdate: animation is null.");
            return;
        }
        if (!owner.shouldAnimate()) {
            return;
        }
        owner.advance();
        owner.invalidateSelf();
    }
}
