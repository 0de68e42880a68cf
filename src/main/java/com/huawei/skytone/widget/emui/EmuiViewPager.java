/*
 * A HwViewPager that, when FrameworkUtils reports edge-swipe blocking as enabled, keeps outward
 * swipes at the first and last pages instead of letting a parent take them. Interception, dispatch
 * and onTouchEvent are each wrapped, so an IllegalArgumentException from the superclass is logged
 * and the event is reported as not handled.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.uikit.phone.hwviewpager.widget.HwViewPager;

public class EmuiViewPager extends HwViewPager {
    private static final String TAG = "EmuiViewPager";

    public EmuiViewPager(@NonNull Context context) {
        super(context);
    }

    public EmuiViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * X of the latest ACTION_DOWN; each move is measured from it, not from the previous move.
     */
    private float lastTouchX;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (FrameworkUtils.isEdgeSwipeBlockEnabled()) {
                ViewParent viewParent = getParent();
                float motionX = event.getX();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = motionX;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 在首页或末页向外滑动时，拦截事件并禁止父布局拦截
                        float moveDiff = motionX - lastTouchX;
                        // Example: a touch down at x 100 that moves to 110 on page 0 gives a diff
                        // of 10, above 6, so the pager intercepts and blocks the parent.
                        if (moveDiff > 6.0f && getCurrentItem() == 0) {
                            if (viewParent != null) {
                                viewParent.requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                        // The last page is taken from the adapter's count rather than from how
                        // many page views are attached.
                        if (moveDiff < -6.0f && getAdapter() != null
                                && getCurrentItem() == getAdapter().getCount() - 1) {
                            if (viewParent != null) {
                                viewParent.requestDisallowInterceptTouchEvent(true);
                            }
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                // Small moves, moves away from the edges and all other actions clear the disallow
                // request, so the parent can intercept again.
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(false);
                }
            }
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "onInterceptTouchEvent found IllegalArgumentException. " + e.getMessage());
            // False leaves the event unintercepted, so it continues to the children.
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            return super.dispatchTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "dispatchTouchEvent found IllegalArgumentException. " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "onTouchEvent found IllegalArgumentException. " + e.getMessage());
            return false;
        }
    }
}
