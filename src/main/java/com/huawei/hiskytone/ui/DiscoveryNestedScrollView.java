/*
 * Lays out a component block above a news feed inside a vertical LinearLayout that is measured
 * taller than its parent by titleHeight. It acts as a nested-scrolling parent that moves its own
 * scroll offset before the children scroll. onMeasure fixes titleHeight, and onNestedPreScroll
 * decides for each step whether this view or the child takes the vertical delta. shouldSkipScroll
 * filters those steps using the touch state and direction recorded by dispatchTouchEvent and the
 * last list that scrolled. A status bar click broadcast, registered while attached, calls
 * scrollToTopAnimated, whose Scroller is replayed by computeScroll through the clamping scrollTo
 * override.
 */
package com.huawei.hiskytone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedView;
import com.huawei.feedskit.utils.BroadcastUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ViewUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * Vertical container that takes the nested pre-scroll of its children, so the component view
 * scrolls out of sight (up to the title height) before the news feed itself scrolls.
 */
public class DiscoveryNestedScrollView extends LinearLayout implements NestedScrollingParent2 {
    /**
     * Screen size is read once at construction and is used only as the starting rectangle in
     * isComponentVisibleAfterOffset.
     */
    private int screenHeight;

    private int screenWidth;

    /**
     * Runs the animated return to offset 0 that scrollToTopAnimated starts; computeScroll polls it
     * on each frame.
     */
    private Scroller scroller;

    /** Maximum vertical scroll offset of this view. **/
    private int titleHeight;

    private BlockView componentView;

    private NewsFeedView newsFeedView;

    private NestedScrollingParentHelper nestedScrollHelper;

    /** Half of the system touch slop. **/
    private int touchSlop;

    /**
     * Created lazily on attach and cleared on detach, so a null value means no receiver is
     * registered.
     */
    private BroadcastReceiver statusBarReceiver;

    /** 1 means stopped, 0 means a nested scroll has started. **/
    private int scrollState = 1;

    /**
     * Changed through setScrollTopEnable; while it is false the status bar receiver ignores
     * clicks.
     */
    private boolean scrollTopEnable = true;

    /**
     * The RecyclerView that sent the latest handled pre-scroll; shouldSkipScroll stops its fling
     * when another view starts scrolling or when the fling runs out.
     */
    private RecyclerView lastRecyclerView;

    enum TouchState { TOUCH_DOWN, TOUCH_UP }

    enum Direction { INIT, UP, DOWN }

    /**
     * Direction of the latest handled pre-scroll step; it is reset to INIT on each finger down.
     */
    private Direction direction = Direction.INIT;

    /**
     * Set from dispatchTouchEvent; TOUCH_UP after the finger lifts means that later pre-scroll
     * steps come from a fling.
     */
    private TouchState touchState = TouchState.TOUCH_DOWN;

    public DiscoveryNestedScrollView(Context context) {
        super(context);
        init(context);
    }

    public DiscoveryNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscoveryNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. Halving the slop means that, for example, a system slop of
     * 16 px gives 8 px, so fling steps of at most 8 px after release end the fling.
     */
    private void init(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
        nestedScrollHelper = new NestedScrollingParentHelper(this);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
        screenWidth = ScreenUtils.getScreenWidth(true);
        screenHeight = ScreenUtils.getScreenHeight(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so the lookups happen here rather than in init;
        // enabling nested scrolling on the component makes it send its pre-scroll deltas to this
        // parent.
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering on attach and unregistering on detach pairs each registration with one
        // removal, even when the view is attached again.
        registerStatusBarReceiver();
        super.onAttachedToWindow();
    }

    private void registerStatusBarReceiver() {
        // The null check keeps a repeated attach from registering a second receiver.
        if (statusBarReceiver == null) {
            statusBarReceiver = new SafeBroadcastReceiver() {
                @Override
                public void onReceiveMsg(Context context, Intent intent) {
                    if (intent == null) {
                        Logger.d("DiscoveryNestedScrollView", "intent is null");
                        return;
                    } else if (!"com.huawei.intent.action.CLICK_STATUSBAR".equals(intent.getAction())) {
                        Logger.d("DiscoveryNestedScrollView", "action is error");
                        return;
                    } else {
                        // Clicks are ignored while the feature is disabled or while this view is
                        // not shown.
                        if (!scrollTopEnable) {
                            Logger.i("DiscoveryNestedScrollView", "mIsScrollTopEnable is false");
                            return;
                        }
                        if (!isShown()) {
                            Logger.i("DiscoveryNestedScrollView", "current view is not DiscoveryNestedScrollView");
                            return;
                        }
                        scrollToTopAnimated();
                    }
                }
            };
            // register StatusBar Broadcast
            IntentFilter filter = new IntentFilter("com.huawei.intent.action.CLICK_STATUSBAR");
            // Only senders that hold the named permission can deliver this broadcast.
            BroadcastUtils.safeRegisterBroadcast(getContext(), statusBarReceiver, filter,
                "huawei.permission.CLICK_STATUSBAR_BROADCAST", null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterStatusBarReceiver();
        super.onDetachedFromWindow();
    }

    private void unregisterStatusBarReceiver() {
        // unregister StatusBar Broadcast
        if (statusBarReceiver != null) {
            // Clearing the field afterwards lets the next attach register a fresh receiver.
            getContext().unregisterReceiver(statusBarReceiver);
            statusBarReceiver = null;
        }
    }

    private void initViews() {
        componentView = (BlockView) findViewById(R.id.main_component_view);
        if (componentView != null) {
            componentView.setNestedScrollingEnabled(true);
        }
        newsFeedView = (NewsFeedView) findViewById(R.id.v_news_feed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally. The second pass re-measures with an exact height equal
        // to the measured height plus titleHeight, so scrolling can reveal the content that
        // reaches past the bottom.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The title height grows to the largest scroll range of the component view.
        int scrollRange = componentView.computeVerticalScrollRange();
        if (scrollRange > titleHeight) {
            titleHeight = scrollRange;
        }
        // Example: a measured height of 1800 px and a titleHeight of 600 px give an exact height
        // of 2400 px, and scrollTo keeps the offset within 0..600.
        int size = getMeasuredHeight() + titleHeight;
        int tmpHeightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        Logger.d("DiscoveryNestedScrollView",
            "mTitleHeight: " + titleHeight + ";tmpHeightMeasureSpec: " + tmpHeightMeasureSpec + ";size: " + size);
        super.onMeasure(widthMeasureSpec, tmpHeightMeasureSpec);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        Logger.i("DiscoveryNestedScrollView",
            "onStartNestedScroll: " + child + ";target: " + target + "mTitleHeight: " + titleHeight);
        // Marks the nested scroll as started even when it is refused, which resumes the pre-scroll
        // handling that scrollToTopAnimated paused.
        scrollState = 0;
        // Only vertical scrolls are accepted, and none are accepted before onMeasure has found a
        // positive titleHeight.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && titleHeight > 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        Logger.w("DiscoveryNestedScrollView", "onStopNestedScroll");
        nestedScrollHelper.onStopNestedScroll(target, type);
    }

    /**
     * Leftover distance that the child did not consume is dropped; all of this view's movement
     * happens in onNestedPreScroll.
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed
            , int type) {
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        Logger.d("DiscoveryNestedScrollView",
            "dy: " + dy + ";scrollerY: " + getScrollY() + ";getMeasure: " + getMeasuredHeight() + "type: " + type);
        // A positive dy moves the content up and a negative dy moves it down; consumed[1] tells
        // the child how much of dy this view took.
        if (shouldSkipScroll(target, dy)) {
            return;
        }
        Logger.d("DiscoveryNestedScrollView", "mNewsFeedView isScrolledTop: " + newsFeedView.isScrolledTop());
        int scrollerY = getScrollY();
        if (dy > 0) { // scrolling up
            // the highest offset this view may scroll to
            int mMaxScrollTitleHeight = titleHeight;
            if (!ViewUtils.isViewVisible(newsFeedView)) {
                // visible height of this view
                Rect rect = new Rect();
                this.getLocalVisibleRect(rect);
                int localHeight = rect.bottom - rect.top;
                Logger.i("DiscoveryNestedScrollView", "localHeight: " + localHeight);
                // when the title is taller than the visible area, keep the sub header's minimum height on screen
                if (titleHeight > localHeight) {
                    // Example: titleHeight 800, a visible height of 600 and a sub header minimum
                    // of 56 give a limit of 800 - (600 - 56) = 256.
                    mMaxScrollTitleHeight = titleHeight - (localHeight
                        - ResUtils.getDimensionPixelSize(R.dimen.sub_header_min_height));
                }
            }
            // The limit is compared with the offset before this step; the whole dy is reported as
            // consumed, and scrollTo clamps the resulting offset.
            if (scrollerY < mMaxScrollTitleHeight) { // this view consumes the scroll
                scrollBy(0, dy);
                consumed[1] = dy;
            } else {
                consumed[1] = 0;
            }
            direction = Direction.UP;
        } else { // scrolling down
            // When scrolling down, this view pulls its content back first while the feed is at its
            // top or the component is still visible, and it jumps the feed to its top so both move
            // together.
            boolean componentStatus = isComponentVisibleAfterOffset(getContext(), componentView, dy);
            Logger.d("DiscoveryNestedScrollView", "mNewsFeedView componetStatus: " + componentStatus);
            if (newsFeedView.isScrolledTop() || componentStatus) {
                scrollBy(0, dy);
                consumed[1] = dy;
                if (!newsFeedView.isScrolledTop()) {
                    newsFeedView.scrollToTop();
                }
            } else {
                consumed[1] = 0;
                // When the child keeps the delta, a drag on the component also resets the feed to
                // its top.
                if (target == componentView) {
                    newsFeedView.scrollToTop();
                }
            }
            direction = Direction.DOWN;
        }
        // Remembered so that the next call's shouldSkipScroll can tell whether a different list is
        // still flinging.
        lastRecyclerView = ClassCastUtils.cast(target, RecyclerView.class);
    }

    /**
     * Returns true when this step must be ignored. The checks run in order, and some of them stop
     * the flinging lists before skipping.
     */
    private boolean shouldSkipScroll(@NonNull View target, int dy) {
        if (newsFeedView == null) {
            Logger.w("DiscoveryNestedScrollView", "mNewsFeedView is null");
            return true;
        }
        // scrollToTopAnimated sets the stopped state, so steps of an old fling cannot fight the
        // animation until the next onStartNestedScroll.
        if (scrollState == 1) {
            Logger.d("DiscoveryNestedScrollView", "mScrollState is stop");
            return true;
        }
        if (dy == 0) {
            Logger.d("DiscoveryNestedScrollView", "dy is 0");
            return true;
        }
        // When a new target starts while the previous list still flings, the old fling is stopped
        // and this step is skipped, so two lists do not drive the offset at once.
        if (lastRecyclerView != null && lastRecyclerView != target
            && lastRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            Logger.d("DiscoveryNestedScrollView", "Stop lastView Scroll");
            lastRecyclerView.stopScroll();
            return true;
        }
        // After the finger lifts, tiny steps mark the tail of a fling; both lists are stopped so
        // the fling ends instead of creeping on.
        if (touchState == TouchState.TOUCH_UP && Math.abs(dy) <= touchSlop) {
            Logger.d("DiscoveryNestedScrollView", "dy less than mTouchSlop");
            if (null != lastRecyclerView) {
                lastRecyclerView.stopScroll();
            }
            RecyclerView recyclerView = ClassCastUtils.cast(target, RecyclerView.class);
            if (recyclerView != null) {
                recyclerView.stopScroll();
            }
            return true;
        }
        // A downward fling after release that has brought this view to its top ends here instead
        // of carrying on into the children.
        if (direction == Direction.DOWN && touchState == TouchState.TOUCH_UP && dy < 0) {
            Logger.d("DiscoveryNestedScrollView", "isScrolledToTop: " + isScrolledToTop());
            if (isScrolledToTop()) {
                Logger.d("DiscoveryNestedScrollView", "mComponentView isScrolledTop");
                if (lastRecyclerView != null) {
                    lastRecyclerView.stopScroll();
                }
                RecyclerView recyclerView = ClassCastUtils.cast(target, RecyclerView.class);
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * scrollBy and the Scroller both end up here. Example: with titleHeight 600, y = 750 becomes
     * 600 and y = -20 becomes 0.
     */
    @Override
    public void scrollTo(int x, int y) {
        // keep y within [0, titleHeight]
        int destY = y;
        if (y < 0) {
            destY = 0;
        }
        if (destY > titleHeight) {
            destY = titleHeight;
        }
        Logger.d("DiscoveryNestedScrollView", "destY: " + destY + "y: " + y);
        super.scrollTo(x, destY);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the Scroller runs, each frame applies its position and invalidates, so
        // computeScroll is called again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.d("DiscoveryNestedScrollView", "dispatchTouchEvent");
        // The state is recorded before dispatching, so nested pre-scroll calls made while this
        // event is handled see the new state.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                direction = Direction.INIT;
                touchState = TouchState.TOUCH_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                touchState = TouchState.TOUCH_UP;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.d("DiscoveryNestedScrollView", "getPointerCount: " + event.getPointerCount());
        // Events with more than one pointer are intercepted, so the children do not scroll from
        // multi-touch gestures.
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    public void scrollToTopAnimated() {
        // Pauses pre-scroll handling until the next nested scroll starts.
        scrollState = 1;
        // With no title to scroll, the feed animates up by itself; otherwise the feed jumps and
        // this view animates.
        if (ViewUtils.isViewVisible(newsFeedView)) {
            if (titleHeight == 0) {
                newsFeedView.smoothScrollToTop();
            } else {
                newsFeedView.scrollToTop();
            }
        }
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // duration grows with the distance, at most 400ms
        int dy = 0 - scrollY;
        // The speed is 12 px per ms up to a cap: an offset of 2400 gives 200 ms, while 6000 would
        // give 500 ms and is capped at 400.
        int duration = Math.min(Math.abs(dy) * 1000 / 12000, 400);
        scroller.startScroll(scrollX, scrollY, scrollX, dy, duration);
        invalidate();
    }

    /**
     * Check whether the current DiscoveryNestedScrollView is scrolled to the top.
     *
     * @return true or false.
     */
    public boolean isScrolledToTop() {
        boolean result = true;
        // With a zero titleHeight this view cannot scroll, so being at the top depends on the feed
        // being visible and scrolled to its top; otherwise only this view's own offset counts.
        if (titleHeight == 0) {
            Logger.i("DiscoveryNestedScrollView", "mTitleHeight is 0");
            if (!ViewUtils.isViewVisible(newsFeedView) || !newsFeedView.isScrolledTop()) {
                result = false;
            }
        } else {
            if (getScrollY() != 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Set whether a status bar click scrolls back to the top.
     *
     * @param enable true to scroll to the top on a status bar click, otherwise false
     */
    public void setScrollTopEnable(boolean enable) {
        scrollTopEnable = enable;
    }

    /**
     * Used by the downward pre-scroll, so this view keeps consuming the delta while the component
     * is on screen.
     */
    private boolean isComponentVisibleAfterOffset(Context context, View componentView, final int offsetY) {
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        final int offsetYInPx = DensityUtils.dipToPx(context, offsetY);
        location[1] += offsetYInPx;
        componentView.getLocationInWindow(location);
        // getLocalVisibleRect reports whether any part of the component is visible, and it
        // overwrites the rectangle with that visible part.
        return componentView.getLocalVisibleRect(rect);
    }
}
