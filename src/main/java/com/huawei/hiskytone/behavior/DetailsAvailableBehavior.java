/*
 * Stretches an app bar and its header background when a nested scroll pulls down at the collapsed
 * position, then springs both back when the scroll stops. On the first layout, views tagged
 * "headerDetail", "headerBackground" and "scrollView" are looked up in the coordinator. A layout
 * listener on the detail view re-sizes the bar, the background and the scroll view's margin
 * whenever the tagged "headerContent" view changes height. Pre-scroll events move the bar's bottom
 * by up to maxOffset and widen the background by up to 65%. On release the bar animates back over
 * 200 ms, or snaps back after a fast fling, and the animating flag blocks new nested scrolls
 * meanwhile.
 */
package com.huawei.hiskytone.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.util.Objects;
import java.util.Optional;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;

public class DetailsAvailableBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "DetailsAvailableBehavior";
    /**
     * At full stretch the background's horizontal scale reaches 1 + 0.65 = 1.65.
     */
    private static final float MAX_SCALE_FACTOR = 0.65f;//放大系数
    private ViewGroup headerDetail;
    private View headerBackground;
    /**
     * Accumulated pull in pixels, capped at maxOffset and reset to 0 by resetState.
     */
    private float scrollOffset;//滑动距离
    private float pendingOffset;//暂存距离
    private float maxOffset;//最大滑动距离
    /**
     * Bar bottom at rest, equal to headerHeight from applyBaseHeight. Every bottom set on the bar
     * is held at or below... rather, is never set above this value on the screen: it is clamped so
     * it never goes below it.
     */
    private int collapsedBottom; // 折叠后appbar_layout距离（顶部) 的高度
    /**
     * Added to the bar's bottom to place the background's bottom, so the background always reaches
     * this far past the bar.
     */
    private int titleOffset;//titleBar高度，滑动需要补上
    /**
     * scrollOffset / maxOffset, which is 1 at full stretch. It is also the start point of the
     * release animation.
     */
    private float scrollProgress;//进度
    /**
     * Cleared by a fast fling so that release snaps back instead of animating. It is set again by
     * each new nested scroll and by resetState.
     */
    private boolean animateOnRelease = true;
    private boolean animating = false;
    /**
     * Last content height that was applied. refreshHeight skips an identical height so the views
     * are not re-sized on every layout pass.
     */
    private int baseHeight;

    public DetailsAvailableBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A height of zero (content not yet measured) or an unchanged height is ignored.
     * applyBaseHeight therefore runs only when the content height really changes.
     */
    private void refreshHeight(CoordinatorLayout parent, AppBarLayout child, View view) {
        int height = view.getHeight();
        if (height <= 0 || height == baseHeight) {
            return;
        }
        Logger2.info(TAG, "refresh Layout,height=" + height
                + "--baseHeight=" + baseHeight);
        applyBaseHeight(height, parent, child);
    }

    /**
     * Looks in the last child of the detail view for the "headerContent" tag. An empty detail view
     * or a missing tag leaves all sizes as they are.
     */
    private void onHeaderLayoutChanged(CoordinatorLayout parent, AppBarLayout child, View v,
            int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        ViewGroup headerDetail = this.headerDetail;
        if (headerDetail == null) {
            return;
        }
        int count = headerDetail.getChildCount();
        if (count == 0) {
            return;
        }
        View headerContent = headerDetail.getChildAt(headerDetail.getChildCount() - 1);
        if (headerContent == null) {
            return;
        }
        Optional.ofNullable(headerContent.<View>findViewWithTag("headerContent"))
            .ifPresent(view -> refreshHeight(parent, child, view));
    }

    /**
     * The animator runs from scrollProgress + 1 down to 1, so subtracting 1 gives the remaining
     * progress. For example, starting from progress 0.5 with maxOffset 180 px, the first frame
     * puts the bar 90 px below collapsedBottom and scales the background to 1.325. The last frame
     * lands on collapsedBottom at scale 1.
     */
    private void applyAnimationFrame(AppBarLayout child, ValueAnimator update) {
        float remainProg = ((Float) update.getAnimatedValue() - 1);
        float clippedY = remainProg * maxOffset;
        float scaleX = Math.max(1f + remainProg * MAX_SCALE_FACTOR, 1f);
        int calcBottom = (int) Math.max(collapsedBottom + clippedY, collapsedBottom);
        child.setBottom(calcBottom);
        if (headerBackground != null) {
            headerBackground.setScaleX(scaleX);
            headerBackground.setBottom(calcBottom + titleOffset);
        }
    }

    /**
     * Puts the bar and background back at rest and clears the gesture state. It runs at the end of
     * the release animation, or directly when release skips the animation.
     */
    private void resetState(@NonNull AppBarLayout child) {
        scrollOffset = 0;//置零
        scrollProgress = 0;
        animateOnRelease = true;
        animating = false;
        child.setBottom(collapsedBottom);
        if (headerBackground != null) {
            headerBackground.setScaleX(1.0f);
            headerBackground.setBottom(collapsedBottom + titleOffset);
        }
    }

    // header布局的默认高度，折叠时的高度及放大参数，背景缩放的基准高度初始化
    private void applyBaseHeight(int baseHeight, @NonNull CoordinatorLayout parent,
            @NonNull AppBarLayout child) {
        // Returns before baseHeight is stored, so the same height is still treated as new on a
        // later layout change.
        if (headerBackground == null) {
            return;
        }

        this.baseHeight = baseHeight;
        // Both heights below include the status bar height, with common_notify_height as the
        // fallback.
        int notifyHeight = SystemBarUtils.getStatusBarHeightOrDefault(ContextUtils.getContext(),
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        // 背景的默认高度设置
        ViewGroup.LayoutParams bgLayoutParams = headerBackground.getLayoutParams();
        // The background is 24 dp taller than baseHeight and the bar is 16 dp shorter. At rest the
        // background therefore ends 40 dp below the bar, the same distance as titleOffset.
        bgLayoutParams.height = this.baseHeight
                + ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp) + notifyHeight;
        headerBackground.setLayoutParams(bgLayoutParams);

        // headerLayout的默认高度设置
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        int headerHeight = this.baseHeight
                - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp) + notifyHeight;
        layoutParams.height = headerHeight;
        child.setLayoutParams(layoutParams);

        // scrollView的marginTop设置
        View scrollView = parent.findViewWithTag("scrollView");
        // requireNonNull throws NullPointerException when no view tagged "scrollView" exists in
        // the coordinator.
        View nonNullScroll = Objects.requireNonNull(scrollView);

        CoordinatorLayout.LayoutParams lp = ClassCastUtils.cast(
                nonNullScroll.getLayoutParams(), CoordinatorLayout.LayoutParams.class);
        if (lp != null) {
            // scrollView滑动到顶部，header折叠时的目标位置
            lp.setMargins(0, -headerHeight, 0, 0);
        }
        nonNullScroll.setLayoutParams(lp);

        // 标题相关及放大参数设置
        maxOffset = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_60_dp);
        titleOffset = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_40_dp);
        // The rest position that scrolling clamps to and that resetState returns the bar to.
        collapsedBottom = headerHeight;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
            int layoutDirection) {
        // The views are looked up only once; later layouts return right after the default layout.
        // Both tags must exist, or requireNonNull throws, and the detail view must be a ViewGroup
        // for the cast to succeed.
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        if (headerDetail != null) {
            return result;
        }
        //列表背景view
        View headerDetail = parent.findViewWithTag("headerDetail");
        this.headerDetail = (ViewGroup) Objects.requireNonNull(headerDetail);
        //大背景view
        View headerBackground = parent.findViewWithTag("headerBackground");
        this.headerBackground = Objects.requireNonNull(headerBackground);

        // The listener captures this parent and child, so each header height change re-runs
        // applyBaseHeight against them.
        this.headerDetail
                .addOnLayoutChangeListener((v, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom) ->
                        onHeaderLayoutChanged(parent, child, v, left, top,
                                right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child,
            View target, int dx, int dy, int[] consumed, int type) {
        // The header takes the scroll instead of the list in two cases: pulling down with the bar
        // at or past rest, or pushing up while the bar is still stretched. During the release
        // animation the default handling runs instead.
        boolean headerCanScroll = !animating && (
                // 手指向下滑动列表，header如果还未恢复,header需要优先滑动
                dy < 0 && child.getBottom() >= collapsedBottom ||
                // dy>0说明,列表需要向上滑动,但是如果Header还没恢复的话,Header要优先与list滑动
                dy > 0 && child.getBottom() > collapsedBottom);
        if (headerCanScroll) {
            if (pendingOffset == 0f) {
                pendingOffset = 0f;
            }
            // dy is negative when pulling down, so negating it grows the offset. For example, with
            // maxOffset 180, a pull of dy = -60 from rest gives offset 60 and progress 1/3. That
            // puts the background scale at about 1.217 and the bar bottom 60 px below
            // collapsedBottom.
            scrollOffset += -dy;
            scrollOffset = Math.min(scrollOffset, maxOffset);
            scrollProgress = (scrollOffset / maxOffset);
            float scaleX = Math.max(1f + scrollProgress * MAX_SCALE_FACTOR, 1f);
            // The max keeps the bar's bottom from going above collapsedBottom even if scrollOffset
            // drops below zero.
            int calcBottom = (int) Math.max(collapsedBottom + scrollOffset, collapsedBottom);
            child.setBottom(calcBottom);
            //给背景设置缩放量
            if (headerBackground != null) {
                headerBackground.setScaleX(scaleX);
                headerBackground.setBottom(calcBottom + titleOffset);
            }
            // Keeps the list at its top while the header takes the motion. The consumed array is
            // not written on this path.
            target.setScrollY(0);
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Refusing here means no nested scroll starts while the release animation runs.
        if (animating) {
            return false;
        }
        animateOnRelease = true;
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, View target, int type) {
        // Springs back only when the bar was actually stretched. animating is set first so scroll
        // events are ignored until resetState clears it.
        if (!animating && scrollOffset > 0 && child.getBottom() > collapsedBottom) {
            animating = true;
            if (animateOnRelease) {
                ValueAnimator animator =
                        ValueAnimator.ofFloat(scrollProgress + 1, 1)
                                .setDuration(200);
                animator.addUpdateListener(update -> applyAnimationFrame(child, update));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        resetState(child);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            } else {
                resetState(child);
            }
            // Pins the list back to its top so the spring-back starts from a list at scroll 0.
            target.setScrollY(0);
        }
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY) {
        // A fling with velocityY above 1000 makes the next release snap back without animation.
        if (velocityY > 1000) {
            animateOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
}
