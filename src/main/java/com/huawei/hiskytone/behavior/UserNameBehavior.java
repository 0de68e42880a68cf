/*
 * Moves a name text view along with an AppBarLayout sibling. As the bar's bottom falls from its
 * first observed value to toolbarY, the text slides from horizontally centred at unfoldY to a
 * fixed fold X, vertically centred in the toolbar. At the same time its maximum width shrinks from
 * maxWidth to minWidth. computeLayout fills in the positions and width limits once the text has a
 * height. onLayoutChild recentres the text and picks the fold X from layout direction and fold
 * mode, and onDependentViewChanged interpolates between the two states.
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
import com.huawei.skytone.framework.ability.context.ContextHolder;
import com.huawei.skytone.framework.utils.LocaleUtils;
import com.huawei.skytone.framework.utils.ScreenModeManager;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

/**
 * my页面Name Behavior
 */
public class UserNameBehavior extends CoordinatorLayout.Behavior<TextView> {
    private float startX = 0f;
    /**
     * Collapsed Y of the text: the top that centres it in the toolbar below the status bar.
     */
    private float targetX;
    // 折叠的X坐标
    private float foldX = 0f;
    private float unfoldY;
    private float initialBottom = 0f;
    // 是否达到最大的珊距离
    private boolean atTarget = true;
    /**
     * Bar bottom at which progress reaches 0: toolbar height plus status bar height.
     */
    private float toolbarY;
    /**
     * Width limits for the text: maxWidth at progress 1 and minWidth at progress 0.
     */
    private int minWidth;
    private int maxWidth;
    private int parentWidth;

    public UserNameBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recomputes whenever any value is still 0 and the text has a height. For example, a 56 px
     * toolbar, a 24 px status bar and a 20 px text give a collapsed Y of 28 - 10 + 24 = 42.
     */
    private void computeLayout(int height) {
        boolean needCompute = 0.0f == targetX || 0.0f == unfoldY || 0.0f == toolbarY
                || maxWidth == 0 || minWidth == 0;
        if (height > 0 && needCompute) {
            if (parentWidth == 0) {
                parentWidth = ScreenUtils.getScreenWidth(true);
            }
            float toolbarHeight = ResourceUtils.getDimension(R.dimen.my_toolbar_height);
            float statusBarHeight = SystemBarUtils.getStatusBarHeightOrDefault(ContextUtils.getContext(),
                    ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
            targetX = (toolbarHeight / 2f) - height / 2f + statusBarHeight;
            unfoldY = ResourceUtils.getDimension(R.dimen.my_name_unfold_y) + statusBarHeight;
            toolbarY = toolbarHeight + statusBarHeight;

            // Fold mode uses the ring inset and 24 dp margins; otherwise it uses the normal inset
            // and 16 dp margins. Each is subtracted once for each side.
            if (ScreenModeManager.getInstance().isFoldMode()) {
                minWidth = parentWidth - 2 * ResourceUtils.getDimensionPixelSize(R.dimen.my_name_fold_x_ring);
                maxWidth = (int) (parentWidth - 2 * ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            } else {
                minWidth = parentWidth - 2 * ResourceUtils.getDimensionPixelSize(R.dimen.my_name_fold_x);
                maxWidth = (int) (parentWidth - 2 * ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp));
            }
        }
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull TextView child, @NonNull View dependency) {
        // Runs on every change but only does work until all values are non-zero.
        computeLayout(child.getHeight());
        if (initialBottom == 0f) {
            initialBottom = dependency.getBottom();
        }

        //未滚动以前使用center_horizontal
        if (dependency.getBottom() > initialBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }

        startX = parentWidth / 2f - child.getMeasuredWidth() / 2f;
        // For example, initialBottom 900, toolbarY 300 and a bar bottom of 450 give progress 0.25.
        // The max width is then minWidth plus a quarter of the difference.
        float progress = (dependency.getBottom() - toolbarY) / (initialBottom - toolbarY);
        // Exact float equality: only an unscrolled bar lets onLayoutChild recentre the text.
        atTarget = progress == 1.0f;
        float offsetX = startX - foldX;

        float x = offsetX * progress + foldX;
        float y = (unfoldY - targetX) * progress + targetX;
        // The interpolated value is a width in pixels, truncated to int when applied.
        float scale = progress * (maxWidth - minWidth) + minWidth;

        child.setX(x);
        child.setY(y);
        child.setMaxWidth((int) scale);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull TextView child, int layoutDirection) {
        parentWidth = ScreenUtils.getScreenWidth(true);
        if (!atTarget) {
            return false;
        }

        int childWidth = child.getMeasuredWidth();
        startX = parentWidth / 2f - childWidth / 2f;
        child.setX(startX);

        // foldX is chosen once, after measuring. In RTL the text's own width is subtracted so its
        // right edge sits the inset away from the screen's right edge.
        if (foldX == 0f && childWidth > 0) {
            if (FrameworkUtils.isRtl()) {
                if (ScreenModeManager.getInstance().isFoldMode()) {
                    foldX = parentWidth - ResourceUtils.getDimension(R.dimen.my_name_fold_x_ring_rtl) - childWidth;
                } else {
                    foldX = parentWidth - ResourceUtils.getDimension(R.dimen.my_name_fold_x_rtl) - childWidth;
                }
            } else {
                if (ScreenModeManager.getInstance().isFoldMode()) {
                    foldX = ResourceUtils.getDimension(R.dimen.my_name_fold_x_ring);
                } else {
                    foldX = ResourceUtils.getDimension(R.dimen.my_name_fold_x);
                }
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

}
