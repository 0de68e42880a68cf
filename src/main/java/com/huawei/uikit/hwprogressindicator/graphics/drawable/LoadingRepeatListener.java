/*
 * At each repeat of the loading animator, does nothing unless the owner reports a pending finish.
 * If one is pending, it notifies the loading listener, ends the animator and clears the loading
 * flag and stored fraction.
 */
package com.huawei.uikit.hwprogressindicator.graphics.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoadingRepeatListener extends AnimatorListenerAdapter {

    final HwLoadingDrawable owner;

    LoadingRepeatListener(HwLoadingDrawable owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (!owner.isFinishPending()) {
            return;
        }

        // 停止绘制回调
        if (owner.loadingListener != null) {
            owner.loadingListener.onLoadingFinish();
        }

        owner.loadingAnimator.end();
        owner.loading = false;
        owner.animatedFraction = 0;
    }
}
