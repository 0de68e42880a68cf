/*
 * Moves and fades a subtitle TextView in step with an AppBarLayout, the same way the name text is
 * moved. It slides from a centred spot under the expanded name to a side spot one headline-7 text
 * size below the toolbar centre, and its alpha follows the collapse ratio. foldX is worked out
 * once during layout, after the child has a measured width. updatePosition interpolates X and Y on
 * each app bar change. Unlike the name behaviour, a layout pass never resets the subtitle's
 * position.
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
 * 通过AppBarLayout滚动，自定义CoordinatorLayout.Behavior改变subtitle位置和透明度
 *
 */

public class UserSubtitleBehavior extends CoordinatorLayout.Behavior<TextView> {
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
     * 屏幕宽度
     */
    private int screenWidth;

    public UserSubtitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth(true);
        // Adds half the headline size where the name subtracts it, so the subtitle starts one
        // headline-7 text size lower, e.g. 28 + 10 + 24 = 62 against the name's 42.
        collapsedY = ResUtils.getDimension2(R.dimen.my_toolbar_height) / 2f
            + ResUtils.getDimension2(R.dimen.h_textSizeHeadline7) / 2f
            + UiUtils.getStatusBarHeight();
        // Same collapsed app bar bottom as the name behaviour, so both texts reach ratio 0
        // together.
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
        return dependency instanceof AppBarLayout;
    }

    /**
     * 根据AppBar位置更新文字位置
     */
    public boolean updatePosition(final CoordinatorLayout parent, final TextView child, final View dependency) {
        // The first bottom seen is kept as the expanded baseline; 0 is the unset marker.
        if (expandedBottom == 0f) {
            expandedBottom = dependency.getBottom();
        }
        // Past the expanded baseline the base Behavior reports no change and the subtitle keeps
        // its current position and alpha.
        if (dependency.getBottom() > expandedBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }
        centerX = parent.getWidth() / 2f - child.getMeasuredWidth() / 2f;
        if (unfoldY == 0f) {
            // The expanded Y sits one headline-7 text size further down than the subtitle's own
            // offset, then below the status bar.
            unfoldY = ResUtils.getDimension2(R.dimen.my_subtitle_unfold_y)
                + ResUtils.getDimension2(R.dimen.h_textSizeHeadline7)
                + UiUtils.getStatusBarHeight();
        }

        // Same ratio as the name text, e.g. bottom 200 between 100 and 300 gives 0.5.
        float ratio = (dependency.getBottom() - collapsedBottom) / (expandedBottom - collapsedBottom);
        child.setX((centerX - foldX) * ratio + foldX);
        child.setY(collapsedY + (unfoldY - collapsedY) * ratio);
        // Reusing the ratio as alpha makes the subtitle fully opaque when expanded, half
        // transparent at 0.5 and invisible when collapsed.
        child.setAlpha(ratio);
        return true;
    }

    /**
     * 计算TextView折叠时的X坐标
     */
    public boolean layoutChildPosition(@NonNull final CoordinatorLayout parent, @NonNull final TextView child,
        int layoutDirection) {
        int width = child.getMeasuredWidth();
        // Worked out once, and only after measuring, because the RTL formula needs a real width;
        // the 0 check keeps later layouts from recomputing it.
        if (foldX == 0f && width > 0) {
            if (FrameworkUtils.isRtlLanguage()) {
                if (RingScreenUtils.getInstance().isRingScreen2()) {
                    // Uses the name's margins, so in left-to-right layouts both texts dock at the
                    // same X, while RTL subtracts the subtitle's own width.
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
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
