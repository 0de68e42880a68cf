package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * Listener for the pull-up rebound. It centres the horizontal touch point and enters the
 * pull-up-to-load state.
 */
class AutoLoadMoreAnimatorListener extends AnimatorListenerAdapter {
    final CommonRefreshLayout this$0;

    AutoLoadMoreAnimatorListener(CommonRefreshLayout commonRefreshLayout) {
        this.this$0 = commonRefreshLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.this$0.mLastTouchX = this.this$0.getMeasuredWidth() / 2.0f;
        this.this$0.mKernel.setState(RefreshState.PullUpToLoad);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.this$0.reboundAnimator = null;
        // Forces the released state before overSpinner runs.
        if (this.this$0.mState != RefreshState.ReleaseToLoad) {
            this.this$0.mKernel.setState(RefreshState.ReleaseToLoad);
        }
        // Auto load more is switched off around overSpinner and then restored. overSpinner runs
        // exactly once on either path.
        if (this.this$0.mEnableAutoLoadMore) {
            this.this$0.mEnableAutoLoadMore = false;
            this.this$0.overSpinner();
            this.this$0.mEnableAutoLoadMore = true;
            return;
        }
        this.this$0.overSpinner();
    }
}
