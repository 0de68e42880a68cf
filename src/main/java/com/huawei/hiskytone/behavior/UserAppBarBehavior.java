/*
 * Stretches an app bar downward when a nested scroll pulls at the top of the list, then springs
 * everything back on release. While stretched, it moves and enlarges the login avatar and shifts
 * the name, reminder and subtitle texts with the bar. The four views are looked up by id during
 * layout, and the stretch limit and rest bottom are computed once the icon is found. handleScroll
 * turns the drag into a progress from 0 to 1, which applyProgress converts to positions and scale.
 * handleStopScroll animates back over 200 ms, or snaps back after a fast fling, and the collapsed
 * flag blocks new nested scrolls until that finishes.
 */
package com.huawei.hiskytone.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ContextHolder;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * my页面AppBar Behavior
 */
public class UserAppBarBehavior extends AppBarLayout.Behavior {
    // 控制最大滑动距离的占比
    private static final float COLLAPSE_RATIO = 0.4F;
    // 是否支持回弹动画
    private boolean animateOnRelease = true;
    // 是否处理过收起动画
    private boolean collapsed = false;
    // 当前滑动距离
    private float scrollOffset;
    // 最大滑动距离
    private float maxScrollDistance;
    /**
     * Bar bottom at rest: the bar's laid-out height plus the status bar height.
     */
    private int collapsedBottom;
    /**
     * Stretch fraction from 0 to 1. It is also the start point of the settle animation.
     */
    private float progress;
    // 标题控件
    private View loginUserName;
    private View loginReminder;
    private View loginSubtitle;
    // 头像控件
    private View loginIcon;

    /**
     * Both flags are recomputed on every pre-scroll event.
     */
    private boolean canCollapse = false;
    private boolean canExpand = false;
    /**
     * The base Y values are captured on the first handled scroll. A value of 0 means not yet
     * captured, so a view that really sits at Y 0 is read again on every scroll.
     */
    private float iconBaseY;
    private float nameBaseY;
    private float subtitleBaseY;

    public UserAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses maxScrollDistance - collapsedBottom as the full travel and grows the avatar by up to
     * 10%. For example, maxScrollDistance 800, collapsedBottom 300 and progress 0.5 move the bar
     * bottom and the texts 250 px down and scale the avatar to 1.05.
     */
    private void applyProgress(AppBarLayout child, float progress) {
        if (loginIcon == null || loginUserName == null
                || loginSubtitle == null || loginReminder == null) {
            return;
        }
        float targetY = (maxScrollDistance - collapsedBottom) * progress;
        float scaleIcon = 1 + progress * 0.1F;
        int calcBottom = (int) Math.max(collapsedBottom + targetY, collapsedBottom);
        child.setBottom(calcBottom);
        // scale下缩放需要操作Y值区分 Y值因为放大会变小，所以要加回来
        if (scaleIcon == 0f) {
            return;
        }
        // At scale 1.05 a 250 px travel moves the avatar about 238 px, less than the texts.
        loginIcon.setY(iconBaseY + targetY / scaleIcon);
        if (!Float.isNaN(scaleIcon)) {
            loginIcon.setScaleX(scaleIcon);
            loginIcon.setScaleY(scaleIcon);
        }
        loginUserName.setY(nameBaseY + targetY);
        // The reminder is placed from the name's base Y, not from its own position.
        loginReminder.setY(nameBaseY + targetY);
        loginSubtitle.setY(subtitleBaseY + targetY);
    }

    /**
     * Acts only if the bar is stretched. It sets collapsed, so onStartNestedScroll refuses new
     * scrolls until resetState clears the flag.
     */
    private void handleStopScroll(@NonNull AppBarLayout child, @NonNull View target) {
        if (loginIcon == null || loginUserName == null
                || loginSubtitle == null || loginReminder == null) {
            return;
        }
        if (scrollOffset <= 0 || child.getBottom() <= collapsedBottom) {
            return;
        }
        collapsed = true;
        if (animateOnRelease) {
            animateSettle(child);
        } else {
            // Without animation, the views jump straight to the rest layout at progress 0 before
            // the state is cleared.
            applyProgress(child, 0f);
            resetState();
        }
        target.setScrollY(0);
    }

    private void resetState() {
        // 恢复初始值
        scrollOffset = 0f;
        progress = 0f;
        animateOnRelease = true;
        collapsed = false;
    }

    /**
     * The drag is accumulated, clamped to the range 0 to maxScrollDistance and turned into a
     * progress. For example, maxScrollDistance 800 and a pull of dy = -200 give progress 0.25.
     */
    private void handleScroll(@NonNull AppBarLayout child, @NonNull View target, int dyConsumed) {
        if (loginIcon == null || loginUserName == null
                || loginSubtitle == null || loginReminder == null) {
            return;
        }

        if (iconBaseY == 0f) {
            iconBaseY = loginIcon.getY();
        }
        if (nameBaseY == 0f) {
            nameBaseY = loginUserName.getY();
        }
        if (subtitleBaseY == 0f) {
            subtitleBaseY = loginSubtitle.getY();
        }

        scrollOffset += -dyConsumed;
        scrollOffset = Math.max(0f, Math.min(scrollOffset, maxScrollDistance));

        // 更新滑动距离
        if (maxScrollDistance == 0f) {
            progress = 1;
        } else {
            progress = (scrollOffset / maxScrollDistance);
        }

        applyProgress(child, progress);
        // Keeps the list at its top while the bar takes the drag.
        target.setScrollY(0);
    }

    /**
     * Animates from progress + 1 down to 1 over 200 ms. Subtracting 1 in each frame replays
     * progress from its current value down to 0, and resetState runs at the end.
     */
    private void animateSettle(AppBarLayout child) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress + 1, 1)
                .setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress(child, (Float) animation.getAnimatedValue() - 1);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                resetState();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        // Each lookup repeats on every layout until its view is found.
        if (loginUserName == null) {
            loginUserName = ViewUtils2.findViewOfType(parent, R.id.login_user_name, View.class);
        }

        if (loginReminder == null) {
            loginReminder = ViewUtils2.findViewOfType(parent, R.id.login_reminder, View.class);
        }

        if (loginSubtitle == null) {
            loginSubtitle = ViewUtils2.findViewOfType(parent, R.id.login_subtitle, View.class);
        }

        if (loginIcon == null) {
            loginIcon = ViewUtils2.findViewOfType(parent, R.id.login_icon, View.class);
            if (loginIcon != null) {
                // Child clipping is turned off so the enlarged avatar can draw outside the bar.
                child.setClipChildren(false);
                // The rest bottom and stretch limit are set only once, when the icon is first
                // found. The stretch limit is 40% of the coordinator height, for example 800 px
                // for a 2000 px parent.
                collapsedBottom = child.getHeight() + SystemBarUtils.getStatusBarHeightOrDefault(ContextUtils.getContext(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
                maxScrollDistance = COLLAPSE_RATIO * parent.getHeight();
            }
        }
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // dy < 0 下拉
        canCollapse = dy < 0 && child.getBottom() >= collapsedBottom;
        // dy > 0 上拉
        canExpand = dy > 0 && child.getBottom() > collapsedBottom;

        // Precedence groups this as (!collapsed && canCollapse) || canExpand, so pushing up on a
        // stretched bar is still handled while collapsed is set.
        if (!collapsed && canCollapse || canExpand) {
            handleScroll(child, target, dy);
        } else {
            // 下拉中 上拉消耗
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // collapsed stays set from release until the settle ends, and no nested scroll starts in
        // that window.
        if (collapsed) {
            return false;
        }
        animateOnRelease = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int type) {
        if (!collapsed) {
            handleStopScroll(child, target);
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A fling with velocityY above 1000 makes the next release snap back without animation.
        if (velocityY > 1000) {
            animateOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
