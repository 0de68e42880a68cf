/*
 * Sets its window's status bar color to each animated value, which must be an Integer; window must
 * be set before updates arrive.
 */
package com.huawei.hiskytone.utils;

import android.animation.ValueAnimator;
import android.view.Window;

/**
 * 更新状态栏颜色过渡动画监听器.
 */
final class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {

    Window window;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        window.setStatusBarColor((int) valueAnimator.getAnimatedValue());
    }
}
