/*
 * A FrameLayout that acts as a nested-scrolling child for vertical drags, passing its own touch
 * moves to a nested-scrolling parent through a NestedScrollingChildHelper. onTouchEvent tracks one
 * pointer and waits until the drag passes half the system touch slop. It then starts a vertical
 * nested scroll, and on each later move offers the delta to the parent before and after passing a
 * shifted copy of the event to the FrameLayout. Every NestedScrollingChild3 method delegates to
 * the helper, with the untyped forms fixed to touch input. Up or cancel stops the nested scroll if
 * a drag was started.
 */
package com.huawei.hicloud.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.huawei.hicloud.base.log.Logger;

public class NestedScrollingFrameLayout extends FrameLayout implements NestedScrollingChild3 {
    private static final String TAG = "NestedScrollingFrameLayout";
    private NestedScrollingChildHelper mChildHelper;
    /**
     * Rounded y of the tracked pointer in the raw event's coordinates, used as the reference for
     * the next move's dy.
     */
    private int mLastY;
    /**
     * Running total of the window offsets reported by the parent during this gesture. It is added
     * to each event copy so the FrameLayout sees stable coordinates while the view itself moves.
     * It is zeroed on each down.
     */
    private int mNestedOffsetY;
    /**
     * Stays -1 until the first down; afterwards it holds the id of the pointer whose y drives
     * scrolling.
     */
    private int mScrollPointerId = -1;
    /**
     * Window-offset out-array filled by the dispatch calls; only index 1 is read.
     */
    private final int[] mScrollingOffset = new int[2];
    /**
     * Out-array where the parent reports what it consumed in pre-scroll; only index 1 is read.
     */
    private final int[] mScrollingConsumed = new int[2];
    /**
     * Half the platform touch slop, e.g. a scaled slop of 16 px gives 8.
     */
    private int mTouchSlop;
    /**
     * True from the move that crosses the slop until up or cancel. It decides when mLastY advances
     * and whether the nested scroll is stopped.
     */
    private boolean mIsBeingDragged = false;

    public NestedScrollingFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The helper must exist before setNestedScrollingEnabled, which delegates to it; reversing
        // these two lines would dereference a null helper.
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
    }

    public static void setNestedScrollingEnabled(NestedScrollingFrameLayout layout, boolean enable) {
        layout.setNestedScrollingEnabled(enable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nested scrolling off, touch handling is the plain FrameLayout behavior and none of
        // the tracking state below is updated.
        if (!isNestedScrollingEnabled()) {
            return super.onTouchEvent(event);
        }

        // A copy is shifted rather than the original, so the caller's event keeps its coordinates
        // while mLastY and dy are still read from the unshifted event.
        final MotionEvent vtev = MotionEvent.obtain(event);
        int action = vtev.getActionMasked();
        int actionIndex = vtev.getActionIndex();
        if (action == MotionEvent.ACTION_DOWN) {
            // Reset the nested scroll.
            mNestedOffsetY = 0;
        }
        vtev.offsetLocation(0, mNestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = event.getPointerId(0);
                Logger.i(TAG, "ACTION_DOWN " + mScrollPointerId + ", " + actionIndex);
                // Adding 0.5 before the int cast rounds a positive y to the nearest pixel, e.g.
                // 10.6 becomes 11.
                mLastY = (int) (event.getY() + 0.5f);

                mIsBeingDragged = false;
                super.onTouchEvent(vtev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger takes over scrolling, and resetting mLastY to its y keeps the next
                // dy from jumping by the distance between fingers. This event is not passed to the
                // FrameLayout.
                mScrollPointerId = event.getPointerId(actionIndex);
                Logger.i(TAG, "ACTION_POINTER_DOWN " + mScrollPointerId + ", " + actionIndex);
                mLastY = (int) (event.getY(actionIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE: {
                // A missing id means the tracked pointer is not in this event; the move is dropped
                // and false is returned.
                final int index = event.findPointerIndex(mScrollPointerId);
                if (index < 0) {
                    Logger.e(TAG, "Error processing scroll; pointer index for id "
                        + mScrollPointerId + " not found. Did any MotionEvents get skipped?");
                    return false;
                }
                int y = (int) (event.getY(index) + 0.5f);
                // Positive when the finger moves up. Example with a slop of 8: down at 100, a move
                // to 95 gives dy 5 and mLastY stays 100; a move to 91 gives dy 9, so mLastY
                // becomes 91 and dragging starts.
                int dy = mLastY - y;
                // Until the slop is crossed, mLastY stays put so dy measures the whole drag.
                if (mIsBeingDragged || Math.abs(dy) > mTouchSlop) {
                    mLastY = y;
                }

                // The move that crosses the slop only starts the vertical nested scroll; its dy is
                // not dispatched and the FrameLayout does not get this event.
                if (!mIsBeingDragged && Math.abs(dy) > mTouchSlop) {
                    mIsBeingDragged = true;
                    Logger.i(TAG, "startNestedScroll");
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                } else  {
                    // This branch runs both during a drag and for moves still under the slop. The
                    // parent may take part of dy first, and the rest stays in dy. The view's
                    // window shift is subtracted from mLastY so the next dy is measured against
                    // where the view now sits.
                    if (dispatchNestedPreScroll(0, dy, mScrollingConsumed, mScrollingOffset)) {
                        dy -= mScrollingConsumed[1];
                        mLastY -= mScrollingOffset[1];
                        vtev.offsetLocation(0, -mScrollingOffset[1]);
                        mNestedOffsetY += mScrollingOffset[1];
                    }
                    // The FrameLayout always gets the move here, shifted by the offsets collected
                    // so far.
                    super.onTouchEvent(vtev);

                    // The remaining dy is offered as unconsumed; any further window shift updates
                    // the copy, mNestedOffsetY and mLastY.
                    if (dispatchNestedScroll(0, mScrollingOffset[1],
                        0, dy, mScrollingOffset)) {
                        // Update the touch position.
                        vtev.offsetLocation(0, mScrollingOffset[1]);
                        mNestedOffsetY += mScrollingOffset[1];
                        mLastY -= mScrollingOffset[1];
                    }

                }
            } break;
            case MotionEvent.ACTION_CANCEL:
                Logger.i(TAG, "ACTION_CANCEL " + mScrollPointerId + ", " + actionIndex);
                // On cancel the FrameLayout only sees the event when no drag was started;
                // otherwise only the nested scroll is stopped.
                if (mIsBeingDragged) {
                    Logger.i(TAG, "stopNestedScroll on cancel");
                    stopNestedScroll();
                    mIsBeingDragged = false;
                } else {
                    super.onTouchEvent(vtev);
                }

                break;
            case MotionEvent.ACTION_UP:
                Logger.i(TAG, "ACTION_UP " + mScrollPointerId + ", " + actionIndex);
                // Unlike cancel, up always reaches the FrameLayout, after any nested scroll is
                // stopped.
                if (mIsBeingDragged) {
                    Logger.i(TAG, "stopNestedScroll on up");
                    stopNestedScroll();
                    mIsBeingDragged = false;
                }
                super.onTouchEvent(vtev);
                break;
            // POINTER_UP 时，要重新设置 ScrollPointer 并更新 mLastY
            case MotionEvent.ACTION_POINTER_UP:
                Logger.i(TAG, "ACTION_POINTER_UP " + mScrollPointerId + ", " + actionIndex);
                int newIndex = 0;
                // If index 0 lifts, index 1 takes over, else index 0 does; a different finger
                // lifting leaves tracking as it is. The event is not passed to the FrameLayout.
                if (event.getPointerId(actionIndex) == mScrollPointerId) {
                    newIndex = actionIndex == 0 ? 1 : 0;
                    mScrollPointerId = event.getPointerId(newIndex);
                    Logger.i(TAG, "ACTION_POINTER_UP_ " + mScrollPointerId + ", " + newIndex);
                    mLastY = (int) (event.getY(newIndex) + 0.5f);
                }
                break;
            default:
                super.onTouchEvent(vtev);
                break;
        }

        // Every event handled here is reported as consumed, so this view keeps receiving the rest
        // of the gesture.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports that it can scroll in both directions regardless of content, so any caller
        // asking gets true.
        return true;
    }

    /**
     * Untyped forms are pinned to TYPE_TOUCH and route through the typed overloads below to the
     * helper.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(value = 2) int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(value = 2) int[] consumed, @Nullable @Size(value = 2) int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    /**
     * Fling calls go straight to the helper; onTouchEvent never issues them.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return mChildHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        mChildHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return mChildHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(value = 2) int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable @Size(value = 2) int[] consumed, @Nullable @Size(value = 2) int[] offsetInWindow, int type) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * The three-array form reports the parent's consumption through consumed and returns nothing.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable @Size(value = 2) int[] offsetInWindow, int type, @NonNull @Size(value = 2) int[] consumed) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }
}
