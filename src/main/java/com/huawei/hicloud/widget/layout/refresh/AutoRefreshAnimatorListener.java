package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * Listener for the pull-down rebound. It centres the horizontal touch point (width 1080 gives 540)
 * and switches to refreshing.
 */
class AutoRefreshAnimatorListener extends AnimatorListenerAdapter {
    final CommonRefreshLayout this$0;

    AutoRefreshAnimatorListener(CommonRefreshLayout commonRefreshLayout) {
        this.this$0 = commonRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.this$0.mLastTouchX = this.this$0.getMeasuredWidth() / 2.0f;
        this.this$0.mKernel.setState(RefreshState.PullDownToRefresh);
        this.this$0.setStateRefreshing();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Drops the reference once the rebound has finished.
        this.this$0.reboundAnimator = null;
    }
}
