/*
 * A ViewPager that blocks swiping unless a flag enables it, adjusts page indices before selecting
 * a page, and sizes its height to its tallest child. Touch events reach the base pager only after
 * setScanScroll(true). Otherwise it neither intercepts nor consumes them, so they pass to children
 * and parents. Both setCurrentItem overloads pass the index through adjustItemIndex, and the
 * one-argument form selects without animation. The height fitting in onMeasure runs only when the
 * context is an Activity that BaseActivity reports as valid.
 */
package com.huawei.hiskytone.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.skytone.framework.ui.BaseActivity;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * 不可横向滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts false, so swiping stays off until setScanScroll(true) is called.
     */
    private boolean scanScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCan) {
        scanScroll = isCan;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Returning false here and in onTouchEvent means the pager never claims a gesture while
        // the flag is off.
        if (!scanScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        if (!scanScroll) {
            return false;
        } else {
            return super.onTouchEvent(arg0);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smooth) {
        super.setCurrentItem(adjustItemIndex(item), smooth);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(adjustItemIndex(item), false);
    }


    /**
     * -1 is logged and returned unchanged. Index 0 is always kept. For example, index 3 becomes 2
     * unless the current package matches the literal package name.
     */
    private int adjustItemIndex(int index) {
        if (index == -1) {
            Logger.warn("NoScrollViewPager", "param tab item err:" + index);
            return -1;
        }
        // 非天际通包名时, 非首项的索引减一
        return (index == 0 || PackageUtils.isCurrentPackage(ContextUtils.getContext(), "com.huawei.skytone"))
                ? index : (index - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getContext() != null && getContext() instanceof Activity
                && BaseActivity.isActivityValid((Activity) getContext())) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null) {
                    Logger.error("NoScrollViewPager", "child is null.");
                    continue;
                }
                // Each child is measured with the pager's width spec and an unspecified height, so
                // it reports its natural height. For example, children of 200 and 350 make the
                // pager exactly 350 tall, and a pager with no children gets height 0.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > height) {
                    height = h;
                }
            }
            // 设置ViewPager的高度为内容高度中的最大值
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reports false for both directions regardless of scanScroll.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
