/*
 * Keeps an image view in step with a NestedScrollView sibling in a CoordinatorLayout. Whenever the
 * scroll view's Y is zero or negative, the image is moved to the same Y, so it slides up with the
 * content. While the scroll view sits below the top, the default handling runs and the image is
 * not moved.
 */
package com.huawei.hiskytone.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

/**
 * 头部背景的behavior
 */
public class DetailsBackgroundBehavior extends CoordinatorLayout.Behavior<ImageView> {

    public DetailsBackgroundBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        return dependency instanceof NestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        float offset = dependency.getY();
        // For example, a scroll view at Y = -120 puts the image at -120. Returning true reports
        // that the child changed.
        if (offset <= 0) {
            child.setY(offset);
            return true;
        } else {
            return super.onDependentViewChanged(parent, child, dependency);
        }
    }
}
