/*
 * Shows a splash layout that fades in over 200 ms and, when the fade ends, starts the next screen
 * with the intent that opened the splash. onCreate sets up the status bar, orientation and
 * dialog-flow registration before inflating the view, then fadeIn drives alpha from 0 to 1 and
 * calls launchTarget from the end callback.
 */
package com.huawei.skytone.account.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.ui.VsimDialogFlow;
import com.huawei.hiskytone.utils.StatusBarUtil;
import com.huawei.hms.network.networkkit.api.SplashActivityViewFactory;
import com.huawei.hms.network.networkkit.api.SplashParams;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

@StatisticPage("SplashLogoActivity")
public class SplashActivity extends BaseActivityEx {

    private static final String TAG = "SplashActivity";

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 after super.finish() drops the exit animation, so the splash vanishes
        // without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Logger2.debug(TAG, "onCreate: ");

        UIServiceBusMethod.handleCollapsedVSimPage();
        StatusBarUtil.setStatusBarTransparent(true, this);

        ExpandedScreenUtils.setScreenOrientation(this);

        VsimDialogFlow.getInstance().addForbiddenActivity(getClass());

        SplashActivityViewFactory factory = new SplashActivityViewFactory();
        View contentView = factory.inflateSplashLayout(this);
        setContentView(contentView);

        fadeIn(contentView, this::launchTarget);
    }

    private void launchTarget() {
        // The incoming intent is handed on through SplashParams, so whatever started the splash
        // reaches the launched screen.
        Launcher.of(this)
                .target(new SplashParams().setSplashIntent(getIntent()))
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .clearTransition()
                .autoFinish()
                .launch();
    }

    private static void applyAlpha(View view, ValueAnimator animation) {
        // The cast holds because the animator was built with ofFloat, so every animated value is a
        // Float between 0 and 1.
        view.setAlpha((Float) animation.getAnimatedValue());
    }

    private static void clearListeners(ValueAnimator animation) {
        animation.removeAllUpdateListeners();
        animation.removeAllListeners();
    }

    private void fadeIn(View view, Action2 endAction) {
        ValueAnimator animation = ValueAnimator.ofFloat(0f, 1f);
        animation.setDuration(200L);
        // Control points (0.33, 0) and (0.67, 1) form a symmetric ease-in-out curve.
        animation.setInterpolator(new PathInterpolator(0.33f, 0f, 0.67f, 1f));
        animation.addUpdateListener(animation1 -> applyAlpha(view, animation1));
        // Hidden until onAnimationStart, so the view never shows at full opacity before the first
        // alpha update.
        ViewUtils2.setVisibilityValue(view, View.INVISIBLE);

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger2.debug(TAG, "onAnimationStart: ");
                ViewUtils2.setVisibilityValue(view, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger2.debug(TAG, "onAnimationEnd: ");
                endAction.call();
            }
        });

        // Removing all listeners on destroy means a splash torn down mid-fade never reaches
        // onAnimationEnd, so launchTarget is not called.
        addDestroyListener(() -> clearListeners(animation));
        animation.start();
    }

}
