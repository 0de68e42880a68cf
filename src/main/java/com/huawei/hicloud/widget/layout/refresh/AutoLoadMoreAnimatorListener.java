/*
 * Runs the animation that autoLoadMore starts. At start it puts the layout into the pull-up state.
 * At the end it clears the shared animator field, forces the release state and hands over to
 * overSpinner, which starts loading. The animator's update listener moves the footer in between.
 */
package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * Listener for the pull-up rebound. It centres the horizontal touch point and enters the
 * pull-up-to-load state.
 */
class AutoLoadMoreAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The layout whose package-visible fields this listener reads and writes.
     */
    final CommonRefreshLayout refreshLayout;

    AutoLoadMoreAnimatorListener(CommonRefreshLayout commonRefreshLayout) {
        this.refreshLayout = commonRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.refreshLayout.mLastTouchX = this.refreshLayout.getMeasuredWidth() / 2.0f;
        this.refreshLayout.mKernel.setState(RefreshState.PullUpToLoad);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Cleared before overSpinner runs, because setStateLoading animates to the footer height
        // only while no rebound animator is set.
        this.refreshLayout.reboundAnimator = null;
        // Forces the released state before overSpinner runs.
        if (this.refreshLayout.mState != RefreshState.ReleaseToLoad) {
            this.refreshLayout.mKernel.setState(RefreshState.ReleaseToLoad);
        }
        // Auto load more is switched off around overSpinner and then restored. overSpinner runs
        // exactly once on either path.
        if (this.refreshLayout.mEnableAutoLoadMore) {
            this.refreshLayout.mEnableAutoLoadMore = false;
            this.refreshLayout.overSpinner();
            this.refreshLayout.mEnableAutoLoadMore = true;
            return;
        }
        this.refreshLayout.overSpinner();
    }
}
