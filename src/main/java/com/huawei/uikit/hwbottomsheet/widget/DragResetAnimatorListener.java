/*
 * Zeroes the drag indicator's offsets and redraws it once its reset animation stops, so it ends
 * exactly at rest.
 */
package com.huawei.uikit.hwbottomsheet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the drag indicator at its own place once the reset animation ends or is cancelled.
 */
class DragResetAnimatorListener extends AnimatorListenerAdapter {
    final HwDragImageView owner;

    DragResetAnimatorListener(HwDragImageView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The offsets are set outright rather than left to the last update, which may not have run
        // with a value of exactly 0.
        owner.mOffsetX = 0;
        owner.mOffsetY = 0;
        owner.invalidate();
    }
}
