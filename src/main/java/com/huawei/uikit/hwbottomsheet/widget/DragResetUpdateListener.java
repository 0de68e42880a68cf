/*
 * Scales the drag indicator's offsets toward zero on each frame of a reset animation and redraws
 * it after every step.
 */
package com.huawei.uikit.hwbottomsheet.widget;

import android.animation.ValueAnimator;

/**
 * Moves the drag indicator back from where it was dragged: the animated value runs from 1 to 0 and
 * scales the offsets the indicator had when the reset began.
 */
class DragResetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwDragImageView owner;

    private final float startOffsetX;

    private final float startOffsetY;

    /**
     * The offsets are captured here, so the listener must be made when the reset starts; one made
     * earlier would scale out-of-date offsets.
     */
    DragResetUpdateListener(HwDragImageView owner) {
        this.owner = owner;
        this.startOffsetX = owner.mOffsetX;
        this.startOffsetY = owner.mOffsetY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            return;
        }
        // The cast requires an animator that produces floats. For example, a start offset of 40
        // with a value of 0.25 gives 10, and a value of 0 leaves the indicator at rest.
        float fraction = (float) valueAnimator.getAnimatedValue();
        owner.mOffsetX = startOffsetX * fraction;
        owner.mOffsetY = startOffsetY * fraction;
        owner.invalidate();
    }
}
