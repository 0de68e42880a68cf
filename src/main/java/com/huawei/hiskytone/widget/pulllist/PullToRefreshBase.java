/*
 * A vertical LinearLayout that stacks a header loading layout, the subclass-created refreshable
 * view and a footer loading layout. Interception watches for a vertical drag that starts at an
 * allowed edge and records its direction in currentMode. onTouchEvent then scrolls the whole
 * container by half the drag, moving the state from RESET to PULL_TO_REFRESH to RELEASE_TO_REFRESH
 * as the distance passes the loading layout's content size. A release in RELEASE_TO_REFRESH with a
 * listener set enters REFRESHING, which scrolls to keep the layout in view and calls back.
 * onRefreshComplete then returns everything to RESET.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 下拉刷新/上拉加载控件的基类：头部、可刷新view、底部纵向排列，拖动可刷新view越过边缘时
 * 显示头部或底部的加载布局，松手超过加载布局高度时开始刷新并回调监听者。
 *
 * @param <T> 可刷新的view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements PullRefreshable<T> {
    private static final String TAG = "PullToRefreshBase";

    /** 拖动距离与布局位移的比例 */
    private static final float FRICTION = 2.0f;

    /**
     * Duration of every smoothScrollTo animation.
     */
    private static final int SMOOTH_SCROLL_DURATION_MS = 200;

    private final T refreshableView;

    private final LoadingLayout headerLayout;

    private final LoadingLayout footerLayout;

    /**
     * Minimum vertical travel before a move can start a pull.
     */
    private final int touchSlop;

    /**
     * Directions that may be pulled; it decides which loading layouts are visible and which edges
     * are checked.
     */
    private Mode mode = Mode.getDefault();

    /**
     * Direction of the current or last pull, which picks the layout that setState drives. It is
     * never MODE_BOTH.
     */
    private Mode currentMode = Mode.getDefault();

    private State state = State.RESET;

    /**
     * True keeps the loading layout on screen while refreshing; false scrolls back to 0 at once.
     */
    private boolean showViewWhileRefreshing = true;

    private boolean scrollingWhileRefreshingEnabled = false;

    /**
     * When true, a pull starts only if vertical movement exceeds horizontal movement.
     */
    private boolean filterTouchEvents = true;

    private Interpolator scrollAnimationInterpolator = new DecelerateInterpolator();

    private OnRefreshListener<T> onRefreshListener;

    private OnSimpleRefreshListener<T> onSimpleRefreshListener;

    /**
     * Shared by onInterceptTouchEvent, which sets it, and onTouchEvent, which acts on it and
     * clears it.
     */
    private boolean isBeingDragged = false;

    private float lastMotionX;

    private float lastMotionY;

    /**
     * Pull distance is always measured from this down position, not from where interception began.
     */
    private float initialMotionY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Both loading layouts read their attributes from this array, so it may be recycled only
        // after both are built.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // Called from the constructor, so subclass implementations run before the subclass's own
        // field initializers.
        refreshableView = createRefreshableView(context, attrs);
        headerLayout = new HeadLoadingLayout(context, a);
        footerLayout = new FootLoadingLayout(context, a);
        a.recycle();
        addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the refreshable view all the height the wrap-content header
        // and footer leave.
        addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // Hides the layouts the default mode does not use and sets currentMode to match.
        updateLoadingLayoutVisibility();
    }

    /**
     * 创建可刷新的view
     *
     * @param context 上下文
     * @param attrs 布局属性
     * @return 可刷新的view
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public final T getRefreshableView() {
        return refreshableView;
    }

    @Override
    public final void setMode(Mode mode) {
        // Null or an unchanged mode is ignored; a change to MODE_BOTH resets currentMode to
        // pulling from the start.
        if (mode != null && mode != this.mode) {
            this.mode = mode;
            updateLoadingLayoutVisibility();
        }
    }

    @Override
    public final Mode getMode() {
        return mode;
    }

    @Override
    public final Mode getCurrentMode() {
        return currentMode;
    }

    @Override
    public final State getState() {
        return state;
    }

    @Override
    public final boolean isPullToRefreshEnabled() {
        return mode.permitsPullToRefresh();
    }

    @Override
    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    @Override
    public final void setShowViewWhileRefreshing(boolean showView) {
        showViewWhileRefreshing = showView;
    }

    @Override
    public final void setScrollAnimationInterpolator(Interpolator scrollAnimationInterpolator) {
        this.scrollAnimationInterpolator = scrollAnimationInterpolator;
    }

    @Override
    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    @Override
    public final boolean isScrollingWhileRefreshing() {
        return scrollingWhileRefreshingEnabled;
    }

    @Override
    public final void setFilterTouchEvents(boolean filterEvents) {
        filterTouchEvents = filterEvents;
    }

    @Override
    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        // The two listener kinds exclude each other: setting one clears the other.
        onRefreshListener = listener;
        onSimpleRefreshListener = null;
    }

    @Override
    public final void setOnRefreshListener(OnSimpleRefreshListener<T> listener) {
        onSimpleRefreshListener = listener;
        onRefreshListener = null;
    }

    @Override
    public ILoadingLayout getLoadingLayoutProxy() {
        // Built fresh on each call from the mode at that moment, holding only the visible layouts.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (mode.showHeaderLoadingLayout()) {
            proxy.addLayout(headerLayout);
        }
        if (mode.showFooterLoadingLayout()) {
            proxy.addLayout(footerLayout);
        }
        return proxy;
    }

    /**
     * 刷新结束，收起加载布局
     */
    @Override
    public final void onRefreshComplete() {
        // Has no effect unless a refresh is running, so a pull still in progress is left alone.
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    /**
     * 无论当前状态如何，都回到初始状态
     */
    public final void resetRefreshState() {
        // Unlike onRefreshComplete, this also cancels a pull in progress, because RESET clears
        // isBeingDragged.
        setState(State.RESET);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With pulling disabled, children get every event.
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        int action = event.getAction();
        // Up or cancel always ends the drag, so the next gesture starts undecided.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            isBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event comes to onTouchEvent.
        if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (isReadyForPull()) {
                lastMotionY = initialMotionY = event.getY();
                lastMotionX = event.getX();
                isBeingDragged = false;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While refreshing without scrolling allowed, moves are taken away from the child so
            // it cannot scroll.
            if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
                return true;
            }
            if (isReadyForPull()) {
                float diff = event.getY() - lastMotionY;
                float oppositeDiff = event.getX() - lastMotionX;
                // Example: touchSlop 16, vertical 20, horizontal 25; with filtering on this counts
                // as horizontal and is ignored, and with it off a pull starts.
                if (Math.abs(diff) > touchSlop && (!filterTouchEvents || Math.abs(diff) > Math.abs(oppositeDiff))) {
                    // A finger moving down at the top edge pulls from the start, and moving up at
                    // the bottom pulls from the end; in MODE_BOTH the start is tried first.
                    if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                        // Only lastMotionY moves here; initialMotionY keeps the down position, so
                        // the first scroll already includes the slop distance.
                        lastMotionY = event.getY();
                        isBeingDragged = true;
                        currentMode = Mode.MODE_PULL_FROM_START;
                    } else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                        lastMotionY = event.getY();
                        isBeingDragged = true;
                        currentMode = Mode.MODE_PULL_FROM_END;
                    }
                }
            }
        }
        return isBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isPullToRefreshEnabled()) {
            return false;
        }
        // While refreshing without scrolling allowed, every event is consumed.
        if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event at an edge is what delivers the following moves here.
                if (isReadyForPull()) {
                    lastMotionY = initialMotionY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // A refresh starts only past the threshold and with some listener set;
                    // otherwise the release falls through to RESET.
                    if (state == State.RELEASE_TO_REFRESH && (onRefreshListener != null
                        || onSimpleRefreshListener != null)) {
                        setState(State.REFRESHING);
                        return true;
                    }
                    // Reached only when scrolling while refreshing is allowed; the content scrolls
                    // back to 0 and the refreshing state is kept.
                    if (isRefreshing()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    setState(State.RESET);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * MODE_BOTH is ready at either edge; MODE_DISABLED never is.
     */
    private boolean isReadyForPull() {
        switch (mode) {
            case MODE_PULL_FROM_START:
                return isReadyForPullStart();
            case MODE_PULL_FROM_END:
                return isReadyForPullEnd();
            case MODE_BOTH:
                return isReadyForPullEnd() || isReadyForPullStart();
            default:
                return false;
        }
    }

    private void pullEvent() {
        int newScrollValue;
        int itemDimension;
        if (currentMode == Mode.MODE_PULL_FROM_END) {
            // Example: pulling from the end with a down at 800 and a finger now at 600 gives
            // round(200 / 2) = 100, scrolling the footer into view. Dragging past the start point
            // clamps to 0.
            newScrollValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = footerLayout.getContentSize();
        } else {
            // Example: a down at 100 and a finger now at 300 give min(-200, 0) / 2 = -100, a
            // negative scroll that reveals the header.
            newScrollValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
            itemDimension = headerLayout.getContentSize();
        }
        scrollTo(0, newScrollValue);
        // While refreshing the content still follows the finger, but the layout and the state are
        // left unchanged.
        if (newScrollValue != 0 && !isRefreshing()) {
            LoadingLayout layout = currentMode == Mode.MODE_PULL_FROM_END ? footerLayout : headerLayout;
            // Example: scroll -100 with content size 80 gives a scale of 1.25; a content size of 0
            // gives 1.
            float scale = itemDimension == 0 ? 1f : Math.abs(newScrollValue) / (float) itemDimension;
            layout.onPull(scale);
            // Example: with content size 80, scroll 60 enters PULL_TO_REFRESH and 100 moves on to
            // RELEASE_TO_REFRESH. RELEASE_TO_REFRESH is reachable only from PULL_TO_REFRESH, so if
            // the first move already passes 80, the state stays RESET.
            if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
                setState(State.PULL_TO_REFRESH);
            } else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private void setState(State newState) {
        state = newState;
        Logger.debug(TAG, "State: " + state + ", mode: " + currentMode);
        // Anything other than pulling from the end drives the header.
        LoadingLayout layout = currentMode == Mode.MODE_PULL_FROM_END ? footerLayout : headerLayout;
        switch (state) {
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.refreshing();
                // Example: content size 80 scrolls to -80 for the header or +80 for the footer.
                smoothScrollTo(showViewWhileRefreshing ? scrollForRefreshing(layout) : 0);
                // The listener is called as soon as the scroll animation starts, not when it
                // finishes.
                callRefreshListener();
                break;
            default:
                // RESET resets both layouts whichever way the last pull went, and clears the drag
                // flag.
                isBeingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0);
                break;
        }
    }

    private int scrollForRefreshing(LoadingLayout layout) {
        int size = layout.getContentSize();
        return currentMode == Mode.MODE_PULL_FROM_END ? size : -size;
    }

    private void callRefreshListener() {
        // The simple listener wins if set; the setters make sure only one is ever set.
        if (onSimpleRefreshListener != null) {
            onSimpleRefreshListener.onRefresh(this);
        } else if (onRefreshListener != null) {
            if (currentMode == Mode.MODE_PULL_FROM_END) {
                onRefreshListener.onPullUpToRefresh(this);
            } else {
                onRefreshListener.onPullDownToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int scrollValue) {
        int oldScrollValue = getScrollY();
        // No animation is made when already at the target; each call starts its own animator, and
        // none is stored here.
        if (oldScrollValue == scrollValue) {
            return;
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(oldScrollValue, scrollValue);
        animator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        animator.setInterpolator(scrollAnimationInterpolator);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void updateLoadingLayoutVisibility() {
        headerLayout.setVisibility(mode.showHeaderLoadingLayout() ? View.VISIBLE : View.GONE);
        footerLayout.setVisibility(mode.showFooterLoadingLayout() ? View.VISIBLE : View.GONE);
        // In MODE_BOTH the header is assumed until a pull picks a direction.
        currentMode = mode != Mode.MODE_BOTH ? mode : Mode.MODE_PULL_FROM_START;
    }

    /**
     * 可拉动的方向
     */
    public enum Mode {
        /** 不可拉动 */
        MODE_DISABLED,
        /** 从顶部下拉 */
        MODE_PULL_FROM_START,
        /** 从底部上拉 */
        MODE_PULL_FROM_END,
        /** 上下均可 */
        MODE_BOTH;

        static Mode getDefault() {
            return MODE_PULL_FROM_START;
        }

        boolean permitsPullToRefresh() {
            return this != MODE_DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == MODE_PULL_FROM_START || this == MODE_BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == MODE_PULL_FROM_END || this == MODE_BOTH;
        }
    }

    /**
     * 刷新状态
     */
    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING,
        MANUAL_REFRESHING
    }

    /**
     * 下拉刷新与上拉加载的回调
     *
     * @param <V> 可刷新的view
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * 下拉刷新
         *
         * @param refreshView 控件
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * 上拉加载
         *
         * @param refreshView 控件
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 不区分方向的刷新回调
     *
     * @param <V> 可刷新的view
     */
    public interface OnSimpleRefreshListener<V extends View> {
        /**
         * 刷新
         *
         * @param refreshView 控件
         */
        void onRefresh(PullToRefreshBase<V> refreshView);
    }
}
