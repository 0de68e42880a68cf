/*
 * A FrameLayout that still passes hover events to its children but never reports them handled, and
 * refuses every accessibility action on itself.
 */
package com.huawei.hiskytone.widget.bannerlayoutmanager;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支持屏蔽事件分发的FrameLayout
 * package:com.huawei.hiskytone.widget.bannerlayoutmanager
 */
public class BlockHoverFrameLayout extends FrameLayout {
    public BlockHoverFrameLayout(@NonNull Context context) {
        super(context);
    }

    public BlockHoverFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockHoverFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // Calling super lets children react to hover, while returning false tells the parent the
        // event was not consumed.
        super.dispatchHoverEvent(event);
        return false;
    }

    /**
     * Returns without calling super, so actions such as click or focus requested by accessibility
     * services are not carried out by this view.
     */
    @Override
    public boolean performAccessibilityAction(int action, Bundle args) {
        // 忽略所有无障碍操作
        return false;
    }
}
