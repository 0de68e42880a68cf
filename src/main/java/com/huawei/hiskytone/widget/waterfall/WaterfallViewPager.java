/*
 * An inner pager that, when an outer ViewPager is set, stops the outer pager from taking
 * horizontal drags until the user drags outward past the first or last page. On down it blocks the
 * outer pager's interception. On move it releases that block once the finger has gone more than
 * half the touch slop rightward on the first page or leftward on the last. On up or cancel it
 * releases the block again. Every event still goes on to the superclass, and without an outer
 * pager it behaves as a plain ViewPager.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * tab切换的卡片view pager,
 * 实现处理屏幕滑动时,根据屏幕滑动的触点,来更新上层传来的ViewPager,
 * 当切换到第一个或最后一个页面并继续向外滑动时,上层的ViewPager可拖动
 *
 */
public class WaterfallViewPager extends ViewPager {

    /**
     * 强引用 -上层ViewPager
     */
    private ViewPager outerViewPager;

    /**
     * 日志tag
     */
    private static final String TAG = "WaterfallViewPager";

    private float downX;

    private float lastX;

    private float lastY;

    /**
     * Half the scaled touch slop is the outward distance that hands the drag to the outer pager;
     * for example, a slop of 16 gives 8 px.
     */
    private final int halfTouchSlop;

    /**
     * The edge check runs at most once per gesture: after it releases the outer pager, later moves
     * are not checked again until the next down.
     */
    private boolean isEdgeCheckEnabled = true;


    /**
     * 重写构造方法
     *
     * @param context 上下文
     */
    public WaterfallViewPager(@NonNull Context context) {
        super(context);
        halfTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
    }

    /**
     * 重写构造方法
     *
     * @param context 上下文
     * @param attrs   属性值集合
     */
    public WaterfallViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        halfTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
    }

    /**
     * 通过更外层ViewPager，处理水平滑动
     *
     * @param ev ev
     * @return boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (outerViewPager == null) {
            Logger2.debug(TAG, "viewPager is null");
            return super.dispatchTouchEvent(ev);
        }
        float currentX = ev.getX();
        // The unmasked action is used, so secondary-pointer actions fall to the default branch and
        // are only logged.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                outerViewPager.requestDisallowInterceptTouchEvent(true);
                isEdgeCheckEnabled = true;
                downX = currentX;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isEdgeCheckEnabled) {
                    // A rightward drag on the first page hands over; for example, down at x 100
                    // and a move to x 110 gives 10, which is more than 8.
                    if ((currentX - downX) > halfTouchSlop && getCurrentItem() == 0) {
                        isEdgeCheckEnabled = false;
                        outerViewPager.requestDisallowInterceptTouchEvent(false);
                    }
                    int count = 0;
                    PagerAdapter pagerAdapter = getAdapter();
                    if (pagerAdapter != null) {
                        count = pagerAdapter.getCount();
                    }
                    // A leftward drag on the last page hands over; with three pages that is item
                    // 2, and an empty or missing adapter gives a count of 0.
                    if ((currentX - downX) < (-halfTouchSlop) && getCurrentItem() == count - 1) {
                        isEdgeCheckEnabled = false;
                        outerViewPager.requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                outerViewPager.requestDisallowInterceptTouchEvent(false);
                break;
            default:
                Logger2.debug(TAG, "ev.getAction is default");
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置上层ViewPager
     *
     * @param viewPager 上层ViewPager引用
     */
    public void setViewPager(ViewPager viewPager) {
        this.outerViewPager = viewPager;
    }
}
