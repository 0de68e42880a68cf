/*
 * Moves a TextView between a centred position below the status bar and a side position inside the
 * toolbar, following the bottom edge of an AppBarLayout as it collapses. layoutChildPosition
 * places the text at its expanded spot during layout and works out foldX, the collapsed X, which
 * is mirrored for right-to-left languages and uses separate margins on ring screens.
 * updatePosition then interpolates X and Y on each app bar change. The two share centerX, unfoldY
 * and foldX. The expanded flag, set by updatePosition, decides whether a later layout pass may
 * snap the text back to its expanded spot.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * UserName动画处理
 *
 */
public class UserNameBehavior extends CoordinatorLayout.Behavior<TextView> {
    /**
     * TextView居中时的X坐标
     */
    private float centerX = 0f;

    /**
     * TextView展开时的Y坐标
     */
    private float unfoldY = 0f;

    /**
     * TextView折叠时的X坐标
     */
    private float foldX = 0f;

    /**
     * TextView折叠时的Y坐标
     */
    private float collapsedY = 0f;

    /**
     * AppBar展开时的bottom位置，用作基准值
     */
    private float expandedBottom = 0f;

    /**
     * AppBar折叠时的bottom位置，用作基准值
     */
    private float collapsedBottom = 0f;

    /**
     * AppBar是否处于展开状态
     */
    private boolean expanded = true;

    /**
     * 屏幕宽度
     */
    private int screenWidth;

    public UserNameBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(true);
        // Centres headline-7-sized text vertically in the toolbar below the status bar: toolbar/2
        // - text/2 + status bar, e.g. 56/2 - 20/2 + 24 = 42.
        collapsedY = ResUtils.getDimension2(R.dimen.my_toolbar_height) / 2f
            - ResUtils.getDimension2(R.dimen.h_textSizeHeadline7) / 2f
            + UiUtils.getStatusBarHeight();
        // The app bar's bottom once fully collapsed is the toolbar height plus the status bar,
        // matching the ratio's 0 end.
        collapsedBottom = context.getResources().getDimension(R.dimen.my_toolbar_height)
            + UiUtils.getStatusBarHeight();
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, final TextView child, final View dependency) {
        return dependsOnAppBar(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, final TextView child, final View dependency) {
        return updatePosition(parent, child, dependency);
    }

    @Override
    public boolean onLayoutChild(@NonNull final CoordinatorLayout parent,
        @NonNull final TextView child, int layoutDirection) {
        return layoutChildPosition(parent, child, layoutDirection);
    }

    /**
     * 仅依赖AppBarLayout
     */
    public boolean dependsOnAppBar(final CoordinatorLayout parent, final TextView child, final View dependency) {
        // Only an AppBarLayout dependency makes CoordinatorLayout call onDependentViewChanged for
        // this child.
        return dependency instanceof AppBarLayout;
    }

    /**
     * 根据AppBar位置更新文字位置
     */
    public boolean updatePosition(final CoordinatorLayout parent, final TextView child, final View dependency) {
        // 0 means unset, so the first bottom reported is kept as the fully expanded baseline for
        // every later ratio.
        if (expandedBottom == 0f) {
            expandedBottom = dependency.getBottom();
        }
        // A bottom beyond the baseline (e.g. stretched past expanded) defers to the base Behavior,
        // which reports no change and leaves the text where it is.
        if (dependency.getBottom() > expandedBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }
        // Recomputed on each change because the measured width can differ from the value seen at
        // layout.
        centerX = parent.getWidth() / 2f - child.getMeasuredWidth() / 2f;
        if (unfoldY == 0f) {
            unfoldY = ResUtils.getDimension2(R.dimen.my_name_unfold_y) + UiUtils.getStatusBarHeight();
        }

        // 1 when expanded, 0 when collapsed; e.g. collapsedBottom 100, expandedBottom 300, bottom
        // 200 gives 0.5, placing the text halfway between foldX and centerX and halfway between
        // collapsedY and unfoldY.
        float ratio = (dependency.getBottom() - collapsedBottom) / (expandedBottom - collapsedBottom);
        // Only an exact 1 counts as expanded, so layoutChildPosition leaves the text alone while
        // the bar is collapsed or part way.
        expanded = (ratio == 1f);
        child.setX((centerX - foldX) * ratio + foldX);
        child.setY(collapsedY + (unfoldY - collapsedY) * ratio);
        return true;
    }

    /**
     * 布局时设置TextView的展开位置，并计算折叠时的X坐标
     */
    public boolean layoutChildPosition(@NonNull final CoordinatorLayout parent,
        @NonNull final TextView child, int layoutDirection) {
        // Stops a relayout during or after scrolling from snapping the text back to its expanded
        // spot.
        if (!expanded) {
            return false;
        }
        int width = child.getMeasuredWidth();
        centerX = parent.getWidth() / 2f - width / 2f;
        unfoldY = ResUtils.getDimension2(R.dimen.my_name_unfold_y) + UiUtils.getStatusBarHeight();
        child.setX(centerX);
        child.setY(unfoldY);
        // In RTL the text docks on the right, so its right edge sits one margin from the screen
        // edge, e.g. 1080 - 48 - 300 = 732.
        if (FrameworkUtils.isRtlLanguage()) {
            if (RingScreenUtils.getInstance().isRingScreen2()) {
                foldX = screenWidth - ResUtils.getDimension2(R.dimen.my_name_fold_x_ring_rtl) - width;
            } else {
                foldX = screenWidth - ResUtils.getDimension2(R.dimen.my_name_fold_x_rtl) - width;
            }
        } else {
            if (RingScreenUtils.getInstance().isRingScreen2()) {
                foldX = ResUtils.getDimension2(R.dimen.my_name_fold_x_ring);
            } else {
                foldX = ResUtils.getDimension2(R.dimen.my_name_fold_x);
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
