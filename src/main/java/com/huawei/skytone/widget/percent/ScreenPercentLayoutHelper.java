/*
 * Works out top margins for children of ScreenPercentRelativeLayout from a percentage of the
 * usable screen height, optionally plus a percentage of the child's own height. It then turns that
 * screen position into a margin relative to where the parent sits. parseAttributes reads the
 * percentages into each child's layout params. The layout passes window height changes through
 * setTopOffset and calls applyMargins after a layout pass; applyMargins writes a margin only when
 * the new value differs. Screen and status bar heights are read once, when the helper is built.
 */
package com.huawei.skytone.widget.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 扩展布局的边距支持：支持屏幕百分比调整和自身属性可以使用百分比
 */
class ScreenPercentLayoutHelper {
    private static final String TAG = "ScreenPercentLayoutHelper";
    /**
     * Float.MIN_VALUE is the smallest positive float and marks a percentage as unset. Fields are
     * tested against it with Float.compare, so a real 0% stays distinct from unset.
     */
    private static final float UNSET_PERCENT = Float.MIN_VALUE;

    static class ScreenPercentLayoutInfo {
        // 顶部外边距，相对于屏幕
        float topMarginPercentScreen = UNSET_PERCENT;
        // 顶部外边距自身
        float topMarginPercentSelf = UNSET_PERCENT;

        @Override
        public String toString() {
            return "topMarginPercentScreen=" + topMarginPercentScreen + ",topMarginPercentSelf=" + topMarginPercentSelf;
        }
    }

    interface LayoutInfoProvider {
        ScreenPercentLayoutInfo getPercentInfo();
    }

    private final ViewGroup parent;
    private final int statusBarHeight;
    private final int parentHeight;
    /**
     * Latest height change passed in by the layout. It is positive when the window bottom moved
     * up, and only positive values shrink the height used for screen percentages.
     */
    private int topOffset;

    ScreenPercentLayoutHelper(@NonNull ViewGroup parent) {
        this.parent = parent;
        statusBarHeight = SystemBarUtils.getStatusBarHeight(parent.getContext());
        int screenHeight = ScreenUtils.getScreenHeight(true);
        // The status bar is taken off the screen height, so screen percentages apply to the area
        // below it.
        parentHeight = screenHeight - statusBarHeight;
        Logger2.debug(TAG, "screenHeight= " + screenHeight + ",starBarHeight=" + statusBarHeight + ",parentHeight=" + parentHeight);
    }

    private int getMarginTop(View view, ScreenPercentLayoutInfo info) {
        Logger2.debug(TAG, "getMarginTop: ScreenPercentLayoutInfo=" + info + ",view=" + view);
        int marginTop = 0;
        if (Float.compare(info.topMarginPercentScreen, UNSET_PERCENT) != 0) {
            // Example: parentHeight 2000, topOffset 600 and 30% give round(1400 * 0.3) = 420. A
            // negative topOffset counts as 0, which gives 600.
            marginTop = Math.round((parentHeight - Math.max(topOffset, 0)) * info.topMarginPercentScreen);
            Logger2.debug(TAG, "getMarginTop: topMarginPercentScreen = " + marginTop);
        }
        if (Float.compare(info.topMarginPercentSelf, UNSET_PERCENT) != 0) {
            // getHeight is 0 until the child has been laid out, so the self part adds nothing
            // before then.
            int viewHeight = view.getHeight();
            int selfMargin = Math.round(viewHeight * info.topMarginPercentSelf);
            marginTop += selfMargin;
            Logger2.debug(TAG, "getMarginTop: viewHeight=" + viewHeight + ",selfMargin =" + selfMargin + ",marginTop =" + marginTop + ",view=" + view);
        }
        if (marginTop != 0) {
            final int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // Subtracting the status bar puts the parent's top in the same frame as marginTop,
            // which is measured from below the status bar.
            final int locationScreenTop = (location[1] - statusBarHeight);
            Logger2.debug(TAG, "getMarginTop: locationScreenTop = " + locationScreenTop + ", marginTop= " + marginTop + ",view=" + view);
            // The result is the offset from the parent's top to the wanted screen position, and it
            // is negative when the parent sits below it. For example, a marginTop of 300 and a
            // locationScreenTop of 100 give 200.
            return marginTop - locationScreenTop;
        }
        return marginTop;
    }

    static ScreenPercentLayoutInfo parseAttributes(Context context, AttributeSet attrs) {
        ScreenPercentLayoutInfo info = new ScreenPercentLayoutInfo();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScreenPercentRelativeLayout);
        // With base and pbase both 1, a value written as 30% or as 30%p reads as 0.3; an absent
        // attribute returns the unset marker.
        info.topMarginPercentScreen = array.getFraction(
                R.styleable.ScreenPercentRelativeLayout_layout_marginTop_ScreenPercent,
                1, 1, UNSET_PERCENT);
        info.topMarginPercentSelf = array.getFraction(
                R.styleable.ScreenPercentRelativeLayout_layout_marginTop_selfPercent,
                1, 1, UNSET_PERCENT);
        array.recycle();
        return info;
    }

    /**
     * 设置窗口高度变化
     *
     * @param offset 老窗口底部位置-新窗口底部位置
     */
    public void setTopOffset(int offset) {
        topOffset = offset;
    }

    void applyMargins() {
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            final View view = parent.getChildAt(i);
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ScreenPercentRelativeLayout.LayoutParams) {
                final ScreenPercentRelativeLayout.LayoutParams screenParams = (ScreenPercentRelativeLayout.LayoutParams) params;
                final ScreenPercentLayoutInfo info = screenParams.getPercentInfo();
                // Only children with a screen percentage are changed; a self percentage on its own
                // is never applied.
                if (Float.compare(info.topMarginPercentScreen, UNSET_PERCENT) != 0) {
                    int originTopMargin = screenParams.topMargin;
                    // 按百分比重新计算顶部边距
                    int newTopMargin = getMarginTop(view, info);
                    // getMarginTop returns a negative value when the parent sits below the wanted
                    // screen position.
                    if (newTopMargin < 0) {
                        Logger2.warn(TAG, " view:" + view + ", marginTop too large then  " + info.topMarginPercentScreen + " maybe view show exception");
                    }
                    // 一致或者新计算的边距为0时不修改
                    if (originTopMargin == newTopMargin || newTopMargin == 0) {
                        continue;
                    }
                    Logger2.debug(TAG, "Reset success ,LayoutInfo: " + info + ", originTopMargin:" + originTopMargin + ",<newTopMargin>:" + newTopMargin + ",View=" + view);
                    screenParams.topMargin = newTopMargin;
                    view.setLayoutParams(params);
                }
            }
        }
    }
}
