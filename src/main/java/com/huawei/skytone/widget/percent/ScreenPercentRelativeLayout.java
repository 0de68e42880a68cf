/*
 * RelativeLayout whose children get its own LayoutParams, so each child carries screen and self
 * percentages for its top margin. After a layout pass that changed its bounds, it tracks how far
 * its bottom edge moved and passes large moves to the helper as the top offset. It then lets the
 * helper rewrite child margins.
 */
package com.huawei.skytone.widget.percent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 继承RelativeLayout，增强其能力，使子View的margin属性可以取值屏幕的百分比。
 * 通过传入当前窗口的高度变化，得到可用高度，再根据填入的百分比算出Margin值。
 */
public class ScreenPercentRelativeLayout extends RelativeLayout {
    private static final String TAG = "ScreenPercentRelativeLa";

    public ScreenPercentRelativeLayout(Context context) {
        super(context);
    }

    public ScreenPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Params made without XML carry no percentages; getPercentInfo supplies unset values for
        // them.
        return new ScreenPercentRelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ScreenPercentRelativeLayout.LayoutParams(getContext(), attrs);
    }

    private final ScreenPercentLayoutHelper percentHelper;
    private int lastHeight;

    {
        // The initializer runs after the RelativeLayout constructor in every overload, so the
        // helper receives a view whose context is already set.
        percentHelper = new ScreenPercentLayoutHelper(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // b is the bottom edge in the parent's coordinates, and lastHeight stores its previous
        // value. On the first pass lastHeight takes b, so the change is 0.
        if (changed) {
            if (lastHeight == 0) {
                lastHeight = b;
            }
            int changeHeight = lastHeight - b;
            // A move of zero or of more than 500 px replaces the offset, while smaller moves keep
            // the previous one. Example: b going from 2000 to 1400 sets 600, and going back to
            // 2000 sets -600, which the helper treats as 0.
            if (changeHeight == 0 || Math.abs(changeHeight) > 500) {
                percentHelper.setTopOffset(changeHeight);
            }
            lastHeight = b;
            // Runs after super.onLayout, so children have their heights for self percentages.
            percentHelper.applyMargins();
            Log.d(TAG, "onLayout left=" + l + ",top=" + t + ",right=" + r + ",bottom= " + b + ",changeHeight= " + changeHeight);
        }
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams implements ScreenPercentLayoutHelper.LayoutInfoProvider {
        private ScreenPercentLayoutHelper.ScreenPercentLayoutInfo percentInfo;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            percentInfo = ScreenPercentLayoutHelper.parseAttributes(context, attrs);
        }

        @Override
        public ScreenPercentLayoutHelper.ScreenPercentLayoutInfo getPercentInfo() {
            // Created lazily for params built by the size or copy constructors, which parse no
            // attributes, so those children count as having no percentages.
            if (percentInfo == null) {
                percentInfo = new ScreenPercentLayoutHelper.ScreenPercentLayoutInfo();
            }
            return percentInfo;
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            super.setBaseAttributes(a, widthAttr, heightAttr);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
