/*
 * A sub-tab widget that passes vertical drags on itself to a nested-scrolling parent, so dragging
 * on the tab row can scroll the surrounding container. dispatchTouchEvent runs handleTouchEvent on
 * each event before handing the event unchanged to the superclass. handleTouchEvent starts a
 * vertical nested scroll on down, follows the active pointer when fingers are added or lifted, and
 * on move lets handleNestedScroll offer the drag to the parent. handleNestedScroll offers the drag
 * first as a pre-scroll and then, once past the touch slop, as an unconsumed scroll. All
 * nested-scrolling interface methods delegate to a helper created on first use, and the offset
 * arrays carry how far the parent has shifted this view during the gesture.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;

/**
 * 支持嵌套滚动的子tab控件.
 */
public class WaterfallTabLayout extends EmuiHwSubTabWidget implements NestedScrollingChild {

    /**
     * Receives this view's shift in the window from the most recent nested dispatch: index 0 for
     * x, index 1 for y.
     */
    private final int[] scrollOffset = new int[2];

    /**
     * Receives how much of a pre-scroll the parent consumed; only index 1, the vertical part, is
     * used.
     */
    private final int[] scrollConsumed = new int[2];

    /**
     * Total window shift since the last down, added to each tracked copy so its coordinates stay
     * in a frame that does not move with the parent.
     */
    private final int[] nestedOffset = new int[2];

    /**
     * Becomes true once the vertical travel passes the touch slop, and stays true until up or
     * cancel.
     */
    private boolean isBeingDragged;

    /**
     * Id of the pointer being followed; -1 means no gesture is in progress.
     */
    private int activePointerId = -1;

    private int lastMotionY;

    private int lastMotionX;

    /**
     * Scaled touch slop in pixels from ViewConfiguration, set in every constructor.
     */
    private final int touchSlop;

    private NestedScrollingChildHelper nestedScrollingChildHelper;

    /**
     * Created on first call; the enable call inside finds the field already assigned, so it does
     * not create a second helper, and nested scrolling is on from the first use.
     */
    private NestedScrollingChildHelper getChildHelper() {
        if (nestedScrollingChildHelper == null) {
            nestedScrollingChildHelper = new NestedScrollingChildHelper(this);
            setNestedScrollingEnabled(true);
        }
        return nestedScrollingChildHelper;
    }


    /**
     * Coordinate the touch events for nested scrolling.
     *
     * @param ev The original MotionEvent.
     * @return false if the active pointer could not be found on a move event.
     */
    private boolean handleTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // Don't change the original event, it may be used in super.
        MotionEvent trackedCopy = MotionEvent.obtain(ev);
        int actionMasked = MotionEventCompat.getActionMasked(ev);
        int pointerIndex = MotionEventCompat.getActionIndex(ev);

        if (actionMasked == MotionEvent.ACTION_DOWN) {
            nestedOffset[0] = nestedOffset[1] = 0;
        }

        trackedCopy.offsetLocation(nestedOffset[0], nestedOffset[1]);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                lastMotionX = (int) ev.getX();
                lastMotionY = (int) ev.getY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = ev.getPointerId(pointerIndex);
                lastMotionX = (int) ev.getX(pointerIndex);
                lastMotionY = (int) ev.getY(pointerIndex);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When the active finger lifts, another remaining finger takes over.
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    // With two fingers down, when the tracked finger at index 0 lifts the one at
                    // index 1 takes over, and otherwise the one at index 0 does.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastMotionX = (int) ev.getX(newPointerIndex);
                    lastMotionY = (int) ev.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handled = handleNestedScroll(ev, trackedCopy);
                if (handled) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the nested scroll and resets the drag state so the next down starts fresh.
                stopNestedScroll();
                isBeingDragged = false;
                activePointerId = -1;
                break;
            default:
        }

        trackedCopy.recycle();

        return true;
    }

    private boolean handleNestedScroll(MotionEvent ev, MotionEvent trackedCopy) {
        // Find the index of the active pointer and fetch its position
        final int activePointerIndex = ev.findPointerIndex(activePointerId);
        if (activePointerIndex < 0) {
            Logger2.error("TwinklingRefreshLayout", "Error processing scroll; pointer index for id " + activePointerId + " not found. Did any MotionEvents get skipped?");
            return true;
        }

        final int x = (int) ev.getX(activePointerIndex);
        final int y = (int) ev.getY(activePointerIndex);
        // Deltas are last minus current, so moving the finger up gives a positive deltaY; for
        // example, last y 500 and current y 480 give deltaY 20.
        int deltaX = lastMotionX - x;
        int deltaY = lastMotionY - y;

        // The parent may consume part of the drag first; only the vertical part it consumed is
        // taken off deltaY.
        if (dispatchNestedPreScroll(deltaX, deltaY, scrollConsumed, scrollOffset)) {
            deltaY -= scrollConsumed[1];
            trackedCopy.offsetLocation(scrollOffset[0], scrollOffset[1]);
            nestedOffset[0] += scrollOffset[0];
            nestedOffset[1] += scrollOffset[1];
        }

        // After the vertical delta passes the slop, this view stops the parent from intercepting
        // and trims the slop from the delta so the scroll does not jump; for example, with slop 16
        // a delta of 20 becomes 4.
        if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            isBeingDragged = true;
            if (deltaY > 0) {
                deltaY -= touchSlop;
            } else {
                deltaY += touchSlop;
            }
        }

        if (isBeingDragged) {
            // Scroll to follow the motion event
            lastMotionY = y - scrollOffset[1];
            if (dispatchNestedScroll(0, 0, 0, deltaY, scrollOffset)) {
                lastMotionX -= scrollOffset[0];
                lastMotionY -= scrollOffset[1];
                trackedCopy.offsetLocation(scrollOffset[0], scrollOffset[1]);
                nestedOffset[0] += scrollOffset[0];
                nestedOffset[1] += scrollOffset[1];
            }
        }
        return false;
    }


    /**
     * WaterfallTabLayout;.
     *
     * @param context Context
     */
    public WaterfallTabLayout(Context context) {
        super(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * WaterfallTabLayout;.
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public WaterfallTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * WaterfallTabLayout;.
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public WaterfallTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Coordinate the touch events for nested scrolling
        handleTouchEvent(ev);
        // The result of handleTouchEvent is not used; the superclass always receives the original
        // event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
    }
}
