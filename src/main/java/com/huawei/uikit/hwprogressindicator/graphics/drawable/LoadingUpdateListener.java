/*
 * On each loading-animator frame, stores the animated fraction on the owner, lets it compute
 * frameStart and frameEnd from the animated value and fraction, passes them to frameHelper and
 * requests a redraw.
 */
package com.huawei.uikit.hwprogressindicator.graphics.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class LoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private static final String TAG = "HwLoadingDrawable";

    final HwLoadingDrawable owner;

    LoadingUpdateListener(HwLoadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.e(TAG, "onAnimationUpdate: animation is null.");
            return;
        }

        owner.animatedFraction = animation.getAnimatedFraction();
        // The animated value must be a Float, or the cast fails.
        owner.computeFrame((float) animation.getAnimatedValue(), owner.animatedFraction);
        owner.frameHelper.updateFrame(owner.frameStart, owner.frameEnd);
        owner.invalidateSelf();
    }
}
