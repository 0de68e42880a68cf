/*
 * Lets the user pull an AppBarLayout down past its collapsed bottom to stretch it, moving an icon
 * and three text views along and enlarging the icon. When the scroll stops, it animates or snaps
 * the stretch back. Nested pre-scrolls feed applyScrollDelta, which turns the pulled distance into
 * a 0-to-1 progress. applyCollapseProgress maps that progress onto the bar's bottom and the view
 * positions. onLayoutChild must first find the views and measure the limits. animating and
 * allowFlingExpand are state shared across callbacks.
 */
package com.huawei.hiskytone.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * AppBarLayout behavior for my page level step collapsing.
 *
 */
public class UserAppBarBehavior extends AppBarLayout.Behavior {
    private View loginIconView;
    private View loginUserNameView;
    private View loginReminderView;
    private View loginSubtitleView;

    /**
     * Pulled distance in pixels, clamped to 0..maxCollapseDistance; any value above 0 means the
     * bar is stretched.
     */
    private float accumulatedScroll;
    /**
     * Y positions recorded on the first stretch. resetState keeps them, so every later stretch is
     * offset from these same originals.
     */
    private float iconStartY;
    private float userNameStartY;
    private float subtitleStartY;
    private float collapseProgress;
    private float maxCollapseDistance;
    /**
     * App bar height plus status bar height, taken when the icon is first found; the bar's bottom
     * is never set below this value.
     */
    private int collapsedBottom;
    private boolean allowFlingExpand = true;
    private boolean animating = false;

    public UserAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, appBarLayout, layoutDirection);
        if (loginUserNameView == null) {
            loginUserNameView = ViewUtils.findViewOfType(parent, R.id.login_user_name, View.class);
        }
        if (loginReminderView == null) {
            loginReminderView = ViewUtils.findViewOfType(parent, R.id.login_reminder, View.class);
        }
        if (loginSubtitleView == null) {
            loginSubtitleView = ViewUtils.findViewOfType(parent, R.id.login_subtitle, View.class);
        }
        if (loginIconView == null) {
            loginIconView = ViewUtils.findViewOfType(parent, R.id.login_icon, View.class);
            if (loginIconView != null) {
                // Clipping is turned off so the moved and scaled children can draw outside the
                // bar's bounds. Example: a parent 2000 px tall gives a maxCollapseDistance of 800.
                appBarLayout.setClipChildren(false);
                collapsedBottom = appBarLayout.getHeight() + UiUtils.getStatusBarHeight();
                maxCollapseDistance = parent.getHeight() * 0.4f;
            }
        }
        return result;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
            View directTargetChild, View target, int nestedScrollAxes, int type) {
        if (animating) {
            return false;
        }
        allowFlingExpand = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
            int dx, int dy, int[] consumed, int type) {
        // Stretches when pulling down with the bar at or past its collapsed bottom, and shrinks
        // the stretch when pushing up while the bar is still extended past it. Any other scroll
        // goes to the default behavior; the custom branch leaves consumed untouched.
        if ((!animating && dy < 0 && child.getBottom() >= collapsedBottom)
                || dy > 0 && child.getBottom() > collapsedBottom) {
            applyScrollDelta(child, target, dy);
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (!animating) {
            collapseIfNeeded(child, target);
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
                                    float velocityX, float velocityY) {
        // A fast fling skips the restore animation
        if (velocityY > 1000) {
            allowFlingExpand = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    private void applyScrollDelta(AppBarLayout appBarLayout, View target, int dy) {
        if (loginIconView == null || loginUserNameView == null || loginSubtitleView == null
                || loginReminderView == null) {
            return;
        }

        // A value of 0 stands for not recorded, so a view sitting exactly at Y 0 is re-read on
        // every call.
        if (iconStartY == 0) {
            iconStartY = loginIconView.getY();
        }
        if (userNameStartY == 0) {
            userNameStartY = loginUserNameView.getY();
        }
        if (subtitleStartY == 0) {
            subtitleStartY = loginSubtitleView.getY();
        }
        // dy is negative when pulling down, so pulls add to the stretch and pushes take it back;
        // the sum is kept between 0 and maxCollapseDistance.
        accumulatedScroll += -dy;
        accumulatedScroll = Math.max(0f, Math.min(accumulatedScroll, maxCollapseDistance));
        // A zero limit would divide by zero, so progress jumps to 1. Example: a limit of 800 and
        // an accumulated 200 give a progress of 0.25.
        if (maxCollapseDistance == 0) {
            collapseProgress = 1;
        } else {
            collapseProgress = accumulatedScroll / maxCollapseDistance;
        }
        applyCollapseProgress(appBarLayout, collapseProgress);
        target.setScrollY(0);
    }

    private void collapseIfNeeded(AppBarLayout appBarLayout, View target) {
        if (loginIconView == null || loginUserNameView == null || loginSubtitleView == null
                || loginReminderView == null || accumulatedScroll <= 0
                || appBarLayout.getBottom() <= collapsedBottom) {
            return;
        }
        // Setting animating first blocks new nested scrolls and the pull branch of
        // onNestedPreScroll; the snap path clears it again at once through resetState.
        animating = true;
        // do animation when there is no fling to direct expand
        if (allowFlingExpand) {
            animateProgress(appBarLayout);
        } else {
            applyCollapseProgress(appBarLayout, 0);
            resetState();
        }
        target.setScrollY(0);
    }

    private void animateProgress(final AppBarLayout appBarLayout) {
        // Values run from progress+1 down to 1, and 1 is subtracted on each update, so the applied
        // progress falls from its current value to 0 in 200 ms. Example: a progress of 0.25
        // animates 1.25 to 1.
        ValueAnimator collapseProgressAnimator = ValueAnimator.ofFloat(collapseProgress + 1, 1).setDuration(200);
        collapseProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyCollapseProgress(appBarLayout, ((float) animation.getAnimatedValue()) - 1);
            }
        });
        collapseProgressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resetState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        collapseProgressAnimator.start();
    }

    private void applyCollapseProgress(AppBarLayout appBarLayout, float progress) {
        if (loginIconView == null || loginUserNameView == null || loginSubtitleView == null
                || loginReminderView == null) {
            return;
        }
        // Example: maxCollapseDistance 800, collapsedBottom 300 and progress 0.5 give an offset of
        // 250 and a scale of 1.05. The bar's bottom goes to 550, the text views move down 250, and
        // the icon moves about 238, because its shift is divided by its scale.
        float offset = (maxCollapseDistance - collapsedBottom) * progress;
        float scale = 1 + progress * 0.1f;
        // The max holds the bottom at collapsedBottom when offset is negative, which happens when
        // maxCollapseDistance is below collapsedBottom; the views still get the negative offset.
        appBarLayout.setBottom((int) Math.max(collapsedBottom + offset, collapsedBottom));
        loginIconView.setY(iconStartY + offset / scale);
        if (!Float.isNaN(scale)) {
            loginIconView.setScaleX(scale);
            loginIconView.setScaleY(scale);
        }
        loginUserNameView.setY(userNameStartY + offset);
        loginReminderView.setY(userNameStartY + offset);
        loginSubtitleView.setY(subtitleStartY + offset);
    }

    private void resetState() {
        accumulatedScroll = 0;
        collapseProgress = 0;
        allowFlingExpand = true;
        animating = false;
    }
}
