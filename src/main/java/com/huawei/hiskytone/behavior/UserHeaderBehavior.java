/*
 * Moves and shrinks an image view that tracks an AppBarLayout sibling. As the bar's bottom falls
 * from its first observed value toward toolbarHeight, the image travels from a horizontally
 * centred spot near the top margin to a fixed fold X just below the status bar. Along the way it
 * scales down to the ratio of the small header size to the large one. onLayoutChild recentres the
 * image and picks the fold X once, based on layout direction and fold mode. While the image is
 * mid-transition it returns false, so the coordinator lays the image out by default.
 */
package com.huawei.hiskytone.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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
 * my页面Header Behavior
 */
public class UserHeaderBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private static final float DEFAULT_SCALE = 1.0F;
    private float startX = 0f;
    // 折叠的X坐标
    private float foldX = 0f;
    /**
     * The bar's bottom at the first dependency change, taken as the expanded position where
     * progress is 1.
     */
    private float initialBottom = 0f;
    // 是否达到最大的珊距离
    private boolean atTarget = true;
    /**
     * Ratio of my_header_small to my_header_large; the image is never scaled below it.
     */
    private float minScale = 0f;
    private int parentWidth;
    private final float statusBarHeight;
    private final float topMargin;
    private final float toolbarHeight;

    public UserHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarHeight = SystemBarUtils.getStatusBarHeightOrDefault(ContextUtils.getContext(),
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        // Both values include the status bar height, so the Y interpolation starts and ends below
        // the status bar.
        topMargin = ResourceUtils.getDimension(R.dimen.my_header_margin_top) + statusBarHeight;
        toolbarHeight = ResourceUtils.getDimension(R.dimen.my_toolbar_height) + statusBarHeight;
        minScale = ResourceUtils.getDimension(R.dimen.my_header_small) / ResourceUtils.getDimension(
                R.dimen.my_header_large);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        if (initialBottom == 0f) {
            initialBottom = dependency.getBottom();
        }

        //未滚动以前使用center_horizontal
        if (dependency.getBottom() > initialBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }

        startX = parentWidth / 2f - child.getMeasuredWidth() / 2f;
        // Progress is 1 at initialBottom and 0 when the bar's bottom reaches toolbarHeight. For
        // example, initialBottom 900, toolbarHeight 300 and a bar bottom of 600 give 0.5. That
        // places the image halfway between foldX and the centred X, with a scale halfway between
        // minScale and 1.
        float progress = (dependency.getBottom() - toolbarHeight) / (initialBottom - toolbarHeight);
        // This uses exact float equality, so only an unscrolled bar counts as at target and lets
        // onLayoutChild reposition the image.
        atTarget = progress == DEFAULT_SCALE;
        float startY = topMargin - statusBarHeight;
        float offsetX = startX - foldX;
        float offsetY = startY;

        float x = offsetX * progress + foldX;
        float y = offsetY * progress + statusBarHeight;
        float scale = progress * (DEFAULT_SCALE - minScale) + minScale;
        // Progress turns negative when the bar goes past toolbarHeight. Only the scale is clamped
        // then; X and Y keep extrapolating.
        if (scale <= minScale) {
            scale = minScale;
        }

        child.setX(x);
        child.setY(y);
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull ImageView child, int layoutDirection) {
        // The width is taken from the screen, not from the parent view.
        parentWidth = ScreenUtils.getScreenWidth(true);
        if (!atTarget) {
            return false;
        }

        int childWidth = child.getMeasuredWidth();
        startX = parentWidth / DEFAULT_SCALE / 2 - childWidth / DEFAULT_SCALE / 2;
        child.setX(startX);
        // foldX is chosen once, after the image has a measured width. In RTL it is measured from
        // the right edge of the screen.
        if (foldX == 0f && childWidth > 0) {
            if (FrameworkUtils.isRtl()) {
                if (ScreenModeManager.getInstance().isFoldMode()) {
                    foldX = parentWidth - ResourceUtils.getDimension(R.dimen.my_header_fold_x_ring_rtl);
                } else {
                    foldX = parentWidth - ResourceUtils.getDimension(R.dimen.my_header_fold_x_rtl);
                }
            } else {
                if (ScreenModeManager.getInstance().isFoldMode()) {
                    foldX = ResourceUtils.getDimension(R.dimen.my_header_fold_x_ring);
                } else {
                    foldX = ResourceUtils.getDimension(R.dimen.my_header_fold_x);
                }
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }
}
