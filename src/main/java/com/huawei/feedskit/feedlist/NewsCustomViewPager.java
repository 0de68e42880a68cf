/*
 * A ViewPager whose swiping can be switched off, which also acts as a nested-scrolling child and
 * can re-settle its current page after a resize. Touch handling reaches ViewPager only while
 * paging is enabled, and any exception thrown there is logged and reported as unhandled. Every
 * NestedScrollingChild method forwards to one lazily created helper. setNeedFakeDrag arms a
 * one-shot step that the next onSizeChanged runs, and setGeneralNewFeed supplies the feeds object
 * that setChannelPageTitle forwards to.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * News's custom view pager.
 *
 */
public class NewsCustomViewPager extends ViewPager implements NestedScrollingChild {
    private static final String TAG = "NtpCustomViewPager";
    /**
     * One-shot flag set through setNeedFakeDrag; onSizeChanged reads it and clears it.
     */
    private boolean needFakeDrag = false;
    /**
     * When false, both touch methods return false without calling ViewPager, so the pager neither
     * intercepts nor handles swipes.
     */
    private boolean pagingEnabled = true;

    /**
     * Created on first use by getScrollingChildHelper; every access goes through that method.
     */
    private NestedScrollingChildHelper scrollingChildHelper;
    /**
     * Stays null until setGeneralNewFeed is called; while it is null, setChannelPageTitle does
     * nothing.
     */
    private GeneralNewsFeeds newsFeeds;

    public NewsCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isOnInterceptTouchEvent = false;
        try {
            // The short-circuit skips ViewPager entirely when paging is disabled, so the gesture
            // is never taken from child views.
            boolean isOnInterceptTouchEvent1 = pagingEnabled && super.onInterceptTouchEvent(ev);
            if (isOnInterceptTouchEvent1) {
                isOnInterceptTouchEvent = true;
            }
        } catch (Exception e) {
            FeedsLogger.error(TAG, "onInterceptTouchEvent error");
        }
        return isOnInterceptTouchEvent;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean isOnTouchEvent = false;
        try {
            // Same gating as onInterceptTouchEvent: with paging off, the event is reported as
            // unconsumed.
            boolean isOnInterceptTouchEvent1 = pagingEnabled && super.onTouchEvent(ev);
            if (isOnInterceptTouchEvent1) {
                isOnTouchEvent = true;
            }
        } catch (Exception e) {
            FeedsLogger.error(TAG, "onTouchEvent error");
        }
        return isOnTouchEvent;
    }

    private NestedScrollingChildHelper getScrollingChildHelper() {
        // The helper is created with nested scrolling switched on, so the first delegate call sees
        // an enabled helper unless setNestedScrollingEnabled(false) came first.
        if (scrollingChildHelper == null) {
            scrollingChildHelper = new NestedScrollingChildHelper(this);
            scrollingChildHelper.setNestedScrollingEnabled(true);
        }
        return scrollingChildHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getScrollingChildHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
        int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getScrollingChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-aligns the current page with a zero-length fake drag.
        if (needFakeDrag) {
            // Cleared before the adapter checks, so the step is used up even when there is no page
            // to re-settle.
            needFakeDrag = false;
            if (getAdapter() == null) {
                return;
            } else if (getAdapter().getCount() <= 0) {
                return;
            }

            FeedsLogger.info(TAG, "onSizeChanged curItem:" + getCurrentItem());
            // Remembered so the page can be restored if the fake drag lands on a different item.
            int posToBe = getCurrentItem();
            try {
                // If beginFakeDrag refuses to start, the whole step is skipped.
                if (!beginFakeDrag()) {
                    return;
                } else {
                    fakeDragBy(0);
                    endFakeDrag();
                }
            } catch (Exception exc) {
                FeedsLogger.warn(TAG, "onSizeChanged fakeDrag exception");
                return;
            }

            // The remembered item is restored only when the drag moved away from it.
            if (posToBe != getCurrentItem()) {
                FeedsLogger.info(TAG, "onSizeChanged posToBe:" + posToBe + " curItem:" + getCurrentItem());
                setCurrentItem(posToBe);
            }
        }
    }

    /**
     * setNeedFakeDrag.
     *
     * @param needFakeDrag need fake drag when onSizeChanged.
     */
    public void setNeedFakeDrag(boolean needFakeDrag) {
        FeedsLogger.info(TAG, "setNeedFakeDrag " + needFakeDrag);
        this.needFakeDrag = needFakeDrag;
    }

    public void setGeneralNewFeed(GeneralNewsFeeds newsFeeds) {
        this.newsFeeds = newsFeeds;
    }

    /**
     * setChannelPageTitle.
     *
     * @param position position.
     * @param title title.
     */
    public void setChannelPageTitle(int position, String title) {
        // The title is forwarded only when a feeds object has been supplied; otherwise it is
        // dropped.
        if (newsFeeds != null) {
            newsFeeds.setChannelPageTitle(position, title);
        }
    }
}
