/*
 * ViewPager whose swipe paging can be switched off, with a page switch that can be deferred by
 * posting it to the view's queue. initPager and setScrollEnable both turn swiping back on.
 */
package com.huawei.hiskytone.widget.tab.basepager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 子Tab页面的ViewPager：可关闭手势滑动，切页可延迟到下一帧执行
 *
 */
public class CustomViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化：打开手势滑动，页面切换不保留多余的离屏页
     */
    public void initPager() {
        scrollEnabled = true;
    }

    /**
     * 关闭手势滑动，只能通过Tab切换页面
     */
    public void disableScroll() {
        scrollEnabled = false;
    }

    /**
     * 打开手势滑动
     */
    public void setScrollEnable() {
        scrollEnabled = true;
    }

    /**
     * 切换页面，needDelay为true时在下一帧切换（布局完成后）
     */
    public void setCurrentItemDelayed(final int item, final boolean smoothScroll, boolean needDelay) {
        if (!needDelay) {
            setCurrentItem(item, smoothScroll);
            return;
        }
        // Queued on the view's message queue, so the switch runs after the current main-thread
        // work finishes.
        post(new Runnable() {
            @Override
            public void run() {
                setCurrentItem(item, smoothScroll);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, the pager neither intercepts nor consumes touches, so only
        // setCurrentItem changes the page.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
