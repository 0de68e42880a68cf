/*
 * Moves and scales a header image between a large spot centered in an expanded AppBarLayout and a
 * small folded spot at the top, in step with the bar's bottom edge. Because the header depends on
 * AppBarLayout, CoordinatorLayout calls onDependentViewChanged whenever the bar changes.
 * updateHeaderTransform turns the bar's bottom into a 0-to-1 fraction that interpolates X, Y and
 * scale. The folded target is fixed in the constructor, while the expanded bottom and the start Y
 * are taken on first use.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * user header behavior to expand/fold when my page expanding/collapsing
 *
 */
public class UserHeaderBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private float centerOffsetX = 0;
    private float headerStartY = 0;

    private float appBarExpandedBottom = 0;
    private float toolbarBottom = 0;

    private float foldedX = 0;
    private float foldedY = 0;
    private float minScale = 0;
    private float maxScale = 1;

    public UserHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In right-to-left layouts the folded X is measured back from the screen's right edge;
        // ring screens use their own dimension in each direction.
        if (FrameworkUtils.isRtlLanguage()) {
            if (RingScreenUtils.getInstance().isRingScreen2()) {
                foldedX = ScreenUtils.getScreenWidth(true)
                        - ResUtils.getDimension(R.dimen.my_header_fold_x_ring_rtl);
            } else {
                foldedX = ScreenUtils.getScreenWidth(true)
                        - ResUtils.getDimension(R.dimen.my_header_fold_x_rtl);
            }
        } else {
            if (RingScreenUtils.getInstance().isRingScreen2()) {
                foldedX = ResUtils.getDimension(R.dimen.my_header_fold_x_ring);
            } else {
                foldedX = ResUtils.getDimension(R.dimen.my_header_fold_x);
            }
        }
        foldedY = UiUtils.getStatusBarHeight();

        toolbarBottom = ResUtils.getDimension(R.dimen.my_toolbar_height) + UiUtils.getStatusBarHeight();
        // Ratio of the small header size to the large one, so the image at minScale matches the
        // small size.
        minScale = ResUtils.getDimension(R.dimen.my_header_small)
                / ResUtils.getDimension(R.dimen.my_header_large);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependsOnAppBar(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        return updateHeaderTransform(parent, child, dependency);
    }

    /**
     * header depend on app bar
     *
     * @param parent The coordinator root layout
     * @param child The header image
     * @param dependency Top app bar
     * @return True if dependency on appbar
     */
    public boolean dependsOnAppBar(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * update header icon transformation
     *
     * @param parent The coordinator root layout
     * @param child The header image
     * @param dependency Top app bar
     * @return True if scrolled to a foldable extent
     */
    public boolean updateHeaderTransform(CoordinatorLayout parent, ImageView child, View dependency) {
        // A value of 0 means not recorded, so the bar's bottom at the first call is taken as fully
        // expanded.
        if (appBarExpandedBottom == 0) {
            appBarExpandedBottom = dependency.getBottom();
        }
        // A bottom beyond the recorded one means the bar is stretched, and the header is left
        // where it is.
        if (dependency.getBottom() > appBarExpandedBottom) {
            return super.onDependentViewChanged(parent, child, dependency);
        }

        centerOffsetX = (float) dependency.getWidth() / (float) 2 - (float) child.getWidth() / (float) 2;
        if (headerStartY == 0) {
            headerStartY = ResUtils.getDimension(R.dimen.my_header_margin_top) + UiUtils.getStatusBarHeight();
        }
        // The fraction is 1 at full expansion and 0 when the bar's bottom reaches the toolbar
        // bottom. Example: expanded 900, toolbar 200 and bottom 550 give 0.5, which places the
        // header halfway between its folded and centered positions. With minScale 0.4, the scale
        // is then 0.7.
        float scroll = ((float) dependency.getBottom() - toolbarBottom) / (appBarExpandedBottom - toolbarBottom);
        float dx = centerOffsetX - foldedX;
        float dy = headerStartY - foldedY;
        child.setX(dx * scroll + foldedX);
        child.setY(dy * scroll + foldedY);

        float scale = minScale + (maxScale - minScale) * scroll;
        // Only scale is floored; past the toolbar bottom the fraction turns negative, and X and Y
        // keep following it.
        if (scale <= minScale) {
            scale = minScale;
        }
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }
}
