/*
 * Moves and fades a TextView in step with an AppBarLayout's bottom edge inside a
 * CoordinatorLayout, blending linearly between an expanded pose (horizontally centred, lower,
 * fully opaque) and a collapsed pose (at foldedX beside the toolbar, higher, transparent). The
 * constructor fixes both Y targets and the collapsed bar bottom from dimension resources plus the
 * status bar height. onLayoutChild refreshes screenWidth and works out foldedX once, and
 * onDependentViewChanged reads both to place the text. In return, onDependentViewChanged sets
 * atFinalPosition, which decides whether onLayoutChild does its own positioning.
 */
package com.huawei.hiskytone.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;

/**
 * 处理根据头像滑动，个人中心“xx的置顶文字”的动画
 */
public class UserSubtitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    // 折叠时的X坐标
    private float foldedX = 0.0F;
    // 展开时的X坐标
    private float centeredX = 0.0F;
    // 展开时的Y坐标
    private final float expandedY;
    // 折叠时的Y坐标
    private final float collapsedY;
    // 标记appbar的展开时实体的bottom坐标
    private float expandedBottom = 0.0F;
    // appbar完全折叠时它的bottom坐标
    private final float minAppBarBottom;
    // 标记是否处于完全展开的最终态
    private boolean atFinalPosition = true;
    // 标记当前屏幕宽度
    private int screenWidth;

    /**
     * 带参的构造
     *
     * @param context  上下文对象
     * @param attrs 属性结合
     */
    public UserSubtitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The toolbar height feeds both collapsedY and minAppBarBottom, so both move together if
        // the toolbar dimension changes.
        float toolbarHeight = ResourceUtils.getDimension(R.dimen.my_toolbar_height);
        // 获取状态栏的高度
        int statusHeight = SystemBarUtils.getStatusBarHeightOrDefault(ApplicationContextHolder.getContext(),
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        // Toolbar高度的一半，加上subtitle自身高度的一半，再加上状态栏高度，是subtitle折叠时的Y坐标
        collapsedY = toolbarHeight / 2.0F + ResourceUtils.getDimension(R.dimen.h_textSizeHeadline7) / 2.0F
                + statusHeight;
        // 展开时的Y坐标由subtitle距离顶部的间距、subtitle的高度和状态栏高度组成
        expandedY = ResourceUtils.getDimension(R.dimen.my_subtitle_unfold_y)
                + ResourceUtils.getDimension(R.dimen.h_textSizeHeadline7) + statusHeight;
        // 折叠后appbar高度为Toolbar高度加状态栏的高度
        minAppBarBottom = toolbarHeight + statusHeight;
    }

    /**
     * 控制当前的布局是否依赖于appbar的布局
     *
     * @param parent 父view
     * @param child 子view
     * @param dependency 依赖关系
     * @return boolean 是否依赖
     */
    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        // 当前持有的view，唯一的依赖是appbar布局
        return dependency instanceof AppBarLayout;
    }

    /**
     * 处理用户中心联动滑动
     *
     * @param parent 父view
     * @param child 子view
     * @param dependency 依赖关系
     * @return boolean 是否过程成功
     */
    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TextView child,
            @NonNull View dependency) {
        // The first bottom seen is taken as the fully expanded bottom and kept for good. If that
        // bottom is 0, the field stays 0 and is captured again on the next call.
        if (expandedBottom == 0.0F) {
            // appbar展开时，实体的bottom高度
            expandedBottom = dependency.getBottom();
        }
        // A bottom beyond the latched expanded bottom leaves the text where it was and skips the
        // interpolation.
        if (dependency.getBottom() > expandedBottom) {
            // dependency.getBottom()比expandedBottom大的情况不处理
            return super.onDependentViewChanged(parent, child, dependency);
        }
        // appbar滑动的百分比，0%为折叠时，100%为展开时，每滑动一点头像，就会相应滑动子view一点，头像移动距离的百分比就是子view移动的百分比
        centeredX = (screenWidth / 2.0F - (child.getMeasuredWidth() / 2.0F));
        // Example: with minAppBarBottom 200, expandedBottom 600 and a bottom of 400, the
        // percentage is (400 - 200) / (600 - 200) = 0.5.
        float percentage = (dependency.getBottom() - minAppBarBottom) / (expandedBottom - minAppBarBottom);
        // Exact equality holds only when the bottom matches expandedBottom, and that gates the
        // extra positioning in onLayoutChild.
        atFinalPosition = percentage == 1.0F;
        // Example: with foldedX 48, centeredX 300 and percentage 0.5, x is 48 + 252 * 0.5 = 174.
        // The same formula gives y between collapsedY and expandedY.
        float x = foldedX + (centeredX - foldedX) * percentage;
        float y = collapsedY + (expandedY - collapsedY) * percentage;
        child.setX(x);
        child.setY(y);
        // Opacity follows the same fraction, so the text is invisible when the bar is fully
        // collapsed.
        child.setAlpha(percentage);
        return true;
    }

    /**
     * 向父view请求重新布局子view
     *
     * @param parent 父view
     * @param child 子view
     * @param layoutDirection 布局方向
     * @return boolean 是否重新布局成功
     */
    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull TextView child, int layoutDirection) {
        // This is refreshed on every layout pass, before the early return, so centeredX in
        // onDependentViewChanged always uses the latest value.
        screenWidth = ScreenUtils.getDisplayMetrics(true);
        // While the bar is partly collapsed, the interpolated Y is not overwritten and foldedX is
        // not worked out. The flag starts true, so the first layout passes through.
        if (!atFinalPosition) {
            return false;
        }
        int textWidth = child.getMeasuredWidth();
        child.setY(expandedY);
        // foldedX uses 0 as an "unset" marker and is computed only once, after the text has a
        // measured width, because the RTL formula needs it.
        if (foldedX == 0.0F && textWidth > 0) {
            if (FrameworkUtils.isRtl()) {
                if (DisplayHelper.getInstance().isRingScreen()) {
                    // In RTL the margin is measured from the right edge. Example: screenWidth
                    // 1080, margin 48 and textWidth 300 give foldedX 1080 - 48 - 300 = 732.
                    foldedX = screenWidth - ResourceUtils.getDimension(R.dimen.my_name_fold_x_ring_rtl) -
                        textWidth;
                } else {
                    foldedX = screenWidth - ResourceUtils.getDimension(R.dimen.my_name_fold_x_rtl) -
                        textWidth;
                }
                // Returning here keeps the LTR assignments below from replacing the RTL value.
                return super.onLayoutChild(parent, child, layoutDirection);
            }
            // In LTR the fold margin is used directly as the left X.
            if (DisplayHelper.getInstance().isRingScreen()) {
                foldedX = ResourceUtils.getDimension(R.dimen.my_name_fold_x_ring);
            } else {
                foldedX = ResourceUtils.getDimension(R.dimen.my_name_fold_x);
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
