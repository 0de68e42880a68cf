/*
 * Provides a data-binding adapter that shows or hides a view, either at once or through a given
 * show or hide Animation, and keeps a static count of animations that have started but not ended.
 * The public adapter unboxes the nullable Boolean attributes and passes them to the private
 * overload, which skips redundant requests, cancels any running animation and starts the new one.
 * A hide sets the view to GONE only when its animation ends.
 */
package com.huawei.hicloud.widget.databinding.animator;

import android.view.View;
import android.view.animation.Animation;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class AnimatorBindingAdapters {
    private static final String TAG = "AnimatorBindingAdapters";

    /**
     * Shared by every view using this adapter; raised in onAnimationStart, lowered in
     * onAnimationEnd, and forced back to zero by resetAnimationStatus.
     */
    private static int sAnimatingCount = 0;

    public static boolean isAnimating() {
        return sAnimatingCount > 0;
    }

    public static void resetAnimationStatus() {
        sAnimatingCount = 0;
    }

    /**
     * With requireAll = false, each attribute may be left out of the layout, and its parameter
     * then arrives as null.
     */
    @BindingAdapter(value = {"animationVisible", "withAnimation", "showAnimation", "hideAnimation", "animationListener"}, requireAll = false)
    public static void doVisibleAnimation(View view, Boolean isVisible,
                                          Boolean animationNeeded, Animation showAnimation,
                                          Animation hideAnimation,
                                          Animation.AnimationListener listener) {
        doVisibleAnimation(view, SafeUnbox.unbox(isVisible), SafeUnbox.unbox(animationNeeded),
                showAnimation, hideAnimation, listener);
    }

    private static void doVisibleAnimation(View view, boolean isVisible,
                                           boolean animationNeeded, Animation showAnimation,
                                           Animation hideAnimation, Animation.AnimationListener listener) {
        Logger.i(TAG, "mainMenuAnimShow: " + isVisible + ", " + animationNeeded + ", " + sAnimatingCount);
        if (!animationNeeded) {
            // The listener is detached before cancelling so the old animation's end callback
            // cannot later hide the view over the visibility set here.
            Animation lastAnimation = view.getAnimation();
            if (lastAnimation != null) {
                lastAnimation.setAnimationListener(null);
                lastAnimation.cancel();
            }
            view.setVisibility(isVisible ?  View.VISIBLE : View.GONE);
            Logger.d(TAG, "doVisibleAnimation has set visibility with no animation ");
            return;
        }

        // Hiding a view that is already not visible does nothing.
        if (!isVisible && view.getVisibility() != View.VISIBLE) {
            Logger.d(TAG, "doVisibleAnimation view has hide already!");
            return;
        }
        Animation runningAnimation = view.getAnimation();
        // A show is skipped when the view is visible and either nothing is pending, the last
        // animation has ended, or this same show animation is already running.
        if (isVisible && view.getVisibility() == View.VISIBLE && (runningAnimation == null
                || runningAnimation.hasEnded() || runningAnimation == showAnimation)) {
            Logger.d(TAG, "doVisibleAnimation view has show already!");
            return;
        }
        Animation animation;
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
            animation = showAnimation;
        } else {
            // Focus is cleared before the hide begins so it does not stay on a view that is about
            // to become GONE.
            view.clearFocus();
            animation = hideAnimation;
        }
        if (animation == null) {
            Logger.e(TAG, "doVisibleAnimation animation is null!");
            return;
        }

        Animation lastAnimation = view.getAnimation();
        if (lastAnimation != null) {
            Logger.d(TAG, "cancel last animation!");
            lastAnimation.cancel();
            // Cancelling a running hide can fire its end callback while it is still the view's
            // animation, which sets GONE, so VISIBLE is set again.
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            }
        }

        // This wrapper replaces any listener already on the Animation object and passes each event
        // on to the caller's listener.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.d(TAG, "onAnimationStart");
                sAnimatingCount++;
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.d(TAG, "onAnimationEnd");
                sAnimatingCount--;
                // A cancelled hide may report its end after a show has started; it then hides
                // nothing.
                Animation current = view.getAnimation();
                // Only a hide sets GONE, and only if the ending animation is still the view's
                // current one or the view has none.
                if (!isVisible && (current == null || current == animation)) {
                    view.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat(animation);
                }
            }
        });
        view.startAnimation(animation);
    }
}
