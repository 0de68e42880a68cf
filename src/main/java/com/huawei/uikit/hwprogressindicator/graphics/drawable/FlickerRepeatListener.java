/*
 * Stops the flicker animator at a repeat once HwFlickerDrawable.draw has flagged the pass as
 * finished. It then clears the flag so a later start runs normally.
 */
package com.huawei.uikit.hwprogressindicator.graphics.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FlickerRepeatListener extends AnimatorListenerAdapter {

    final HwFlickerDrawable owner;

    FlickerRepeatListener(HwFlickerDrawable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        if (owner.finished) {
            owner.stop();
            owner.finished = false;
        }
    }
}
