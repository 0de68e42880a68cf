/*
 * Runs the animation that autoRefresh starts. The refresh state is entered as the header begins to
 * open, not when it arrives. The end only drops the shared animator reference.
 */
package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * Listener for the pull-down rebound. It centres the horizontal touch point (width 1080 gives 540)
 * and switches to refreshing.
 */
class AutoRefreshAnimatorListener extends AnimatorListenerAdapter {
    final CommonRefreshLayout refreshLayout;

    AutoRefreshAnimatorListener(CommonRefreshLayout commonRefreshLayout) {
        this.refreshLayout = commonRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.refreshLayout.mLastTouchX = this.refreshLayout.getMeasuredWidth() / 2.0f;
        this.refreshLayout.mKernel.setState(RefreshState.PullDownToRefresh);
        // At this point reboundAnimator is still this animator, so setStateRefreshing skips its
        // own rebound and this animation keeps opening the header.
        this.refreshLayout.setStateRefreshing();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Drops the reference once the rebound has finished.
        this.refreshLayout.reboundAnimator = null;
    }
}
