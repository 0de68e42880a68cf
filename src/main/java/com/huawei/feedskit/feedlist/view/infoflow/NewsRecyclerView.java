/*
 * A vertical feed list that decides when an inline video card should auto-play and when the
 * playing one should stop, based on scroll direction and this view's visible bounds. Layout
 * changes record the visible bounds, and each scroll records the direction and stops a playing
 * card that has passed the leading edge. Idle scrolling, becoming visible, and host-activity
 * resume (event 3287, posted to the UI thread and then deferred to an idle handler) all lead to
 * checkAndStartVideo. That method finds the first video card, caches its heights, derives an
 * auto-play band and scans for a card inside it. It also offers a two-step smooth scroll that
 * brings a position to the top, and a flag that locks vertical scrolling.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.feedlist.NewsListLayout;
import com.huawei.feedskit.utils.ActivityUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.VideoUtils;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.BaseVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.event.Dispatcher;

import huawei.support.v7.widget.HwRecyclerView;

import java.util.LinkedList;
import java.util.Queue;

import callbacks.ActivityChangeListener;
import callbacks.ActivityStateTask;
import callbacks.ResumeIdleHandler;
import callbacks.VisibilityIdleHandler;

public class NewsRecyclerView extends HwRecyclerView {
    /**
     * Fraction of the visible height trimmed from each edge of the auto-play band; for a visible
     * range of 0..1000 the band becomes 100..900.
     */
    private static final float autoPlayAreaRatio = 0.1f;
    private static final String logTag = "NewsRecyclerView";

    /**
     * Set when smoothMoveToPosition had to scroll a far target into view first; the next
     * SCROLL_STATE_IDLE clears it and runs the second step.
     */
    private boolean hasPendingScroll = false;
    private boolean scrollEnabled = true;

    private int pendingScrollPosition;
    /**
     * Starts as down and is rewritten on every onScrolled; dy of 0 counts as up. It picks which
     * edge stops playback and which way card searches run.
     */
    private int scrollDirection = DIRECTION_DOWN;

    /**
     * This view's top and bottom from the layout-change listener; they stay 0 until a layout
     * changes top or bottom.
     */
    private float visibleAreaStart;
    private float visibleAreaEnd;

    /**
     * Band computed by calculateAutoStartArea and read by the two "fully in auto-play area"
     * checks; only valid after a successful calculation.
     */
    private float autoPlayAreaStart;
    private float autoPlayAreaEnd;

    /**
     * Both cached by findVideoCardInRange from the first video card it finds; videoPlayerHeight
     * keeps its old value if that card has no player child.
     */
    private int videoPlayerHeight;
    private int firstVideoCardHeight;

    private ScrollListener scrollHelper;
    /**
     * Set through setContainerLayout; while it is null, checkAndStartVideo returns without
     * playing.
     */
    NewsListLayout containerLayout;

    /**
     * Created on attach and unregistered and cleared on detach, so each attach registers a fresh
     * handler.
     */
    Dispatcher.Handler activityChangeHandler;
    Parcelable anchorParcelable;
    Queue<Runnable> pendingRunnables = new LinkedList<>();

    /**
     * Appends to the FIFO queue; the queue has no size limit.
     */
    public void enqueueRunnable(Runnable runnable) {
        pendingRunnables.add(runnable);
    }

    public NewsRecyclerView(Context context) {
        this(context, null);
    }

    public NewsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Installs the custom layout manager, built with the application context, vertical and not
        // reversed; the card searches below read children through it.
        setLayoutManager(new NewsLayoutManager(this, ContextUtils.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        initScrollListener();

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change in top or bottom updates the bounds, so a pure width change is
                // ignored. Stopping runs before starting so a card pushed out of range is stopped
                // before a new candidate is chosen.
                if (top != oldTop || bottom != oldBottom) {
                    visibleAreaStart = top;
                    visibleAreaEnd = bottom;
                    checkAndStopVideo();
                    checkAndStartVideo();
                }
            }
        });
    }

    /**
     * For handling scrolls
     */
    public interface ScrollListener {
        /**
         * Gets the same arguments as onScrolled, called before this view updates scrollDirection
         * for that scroll.
         */
        void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy);
    }

    public void setScrollHelper(ScrollListener scrollHelper) {
        this.scrollHelper = scrollHelper;
    }

    private void initScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of smoothMoveToPosition: the target is now on screen, so calling it
                // again takes the in-view branch and scrolls the item to the top. The flag is
                // cleared first so that call can set it again if the target is still not visible.
                if (hasPendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    hasPendingScroll = false;
                    smoothMoveToPosition(pendingScrollPosition);
                }
                // Runs after the pending-scroll step too, so the start check sees the current
                // layout even if a new smooth scroll has just been started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkAndStartVideo();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != scrollHelper) {
                    scrollHelper.onScrolled2(recyclerView, dx, dy);
                }
                // dy of 0 is treated as up; the stop check right after uses this fresh direction.
                scrollDirection = dy > 0 ? DIRECTION_DOWN : DIRECTION_UP;
                checkAndStopVideo();
            }
        });
    }

    /**
     * Stops playback when the card holding the current player has scrolled past the leading edge.
     * The player's view must be a BaseVideoCardView, and its enclosing
     * NewsNonVideoChannelVideoCardView is found by walking up the parents.
     */
    public void checkAndStopVideo() {
        VideoPlayer videoPlayer = VideoPlayManager.getInstance().getCurrentPlayer();
        if (videoPlayer == null) {
            return;
        }
        ViewGroup videoView = videoPlayer.getVideoView();

        if (!(videoView instanceof BaseVideoCardView)) {
            FeedsLogger.e(logTag, "checkAndStopVideo not instanceof videoCarView");
            return;
        }

        NewsNonVideoChannelVideoCardView videoCardView = findVideoCardParent(videoView);

        if (videoCardView == null) {
            return;
        }

        if (hasEnteredStopPlayArea(videoCardView)) {
            FeedsLogger.i(logTag, "checkAndStopVideo current playing video card has entered into stopPlayArea");
            VideoPlayManager.getInstance().stopPlay();
        }
    }

    /**
     * Scrolling down, the card stops once its top plus getEndPosCenterPlayView lies above
     * visibleAreaStart; for example top -300 plus 250 gives -50, which is below 0, so it stops.
     * Scrolling up, it stops once top plus getStartPosCenterPlayView lies below visibleAreaEnd.
     */
    private boolean hasEnteredStopPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        boolean hasEnteredStopPlayArea;
        if (scrollDirection == DIRECTION_DOWN) {
            hasEnteredStopPlayArea = getChildTop(videoCardView)
                    + videoCardView.getEndPosCenterPlayView() < visibleAreaStart;
        } else {
            hasEnteredStopPlayArea = getChildTop(videoCardView)
                    + videoCardView.getStartPosCenterPlayView() > visibleAreaEnd;
        }
        return hasEnteredStopPlayArea;
    }

    /**
     * The search starts at the view's parent, so the view itself is never returned; it yields null
     * when no ancestor matches.
     */
    private NewsNonVideoChannelVideoCardView findVideoCardParent(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent instanceof NewsNonVideoChannelVideoCardView) {
                return (NewsNonVideoChannelVideoCardView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    public void checkAndStartVideo() {
        // Only the list of the channel currently shown may start playback, and only while this
        // view and its ancestors are visible.
        if (containerLayout == null || !containerLayout.isCurrentChannel()) {
            FeedsLogger.i(logTag, "checkAndStartVideo not current recyclerView");
            return;
        }

        if (!this.isShown()) {
            FeedsLogger.i(logTag, "checkAndStartVideo this is not shown");
            return;
        }

        NewsNonVideoChannelVideoCardView videoCardViewItem = getVideoCanBeAutoStarted();

        // if the currently visible area does not meet the conditions for automatic playback, then return
        if (videoCardViewItem == null) {
            FeedsLogger.i(logTag, "checkAndStartVideo There is no video card that can play automatically. (not fully within in autoPlay area)");
            return;
        }

        FeedsLogger.i(logTag, "checkAndStartVideo play video in autoPlayArea");
        videoCardViewItem.autoPlay();
    }

    /**
     * Order matters: findFirstVisibleVideoCard caches the card and player heights that
     * calculateAutoStartArea reads. The scan then starts at that card and moves in the scroll
     * direction. Indexes here are child indexes of the layout manager, not adapter positions.
     */
    public NewsNonVideoChannelVideoCardView getVideoCanBeAutoStarted() {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager == null) {
            FeedsLogger.w(logTag, "getVideoCanBeAutoStarted layoutManager is null");
            return null;
        }

        int viewCount = layoutManager.getChildCount();
        if (viewCount <= 0) {
            FeedsLogger.i(logTag, "getVideoCanBeAutoStarted childViewCount is 0");
            return null;
        }

        // 当条件允许的情况下，自动播放下一条
        if (!canStartVideoAutomatically()) {
            FeedsLogger.i(logTag, "getVideoCanBeAutoStarted not canStartVideoAutomatically");
            return null;
        }

        int firstVideoViewInfo = findFirstVisibleVideoCard();
        if (firstVideoViewInfo == -1) {
            FeedsLogger.i(logTag, "getVideoCanBeAutoStarted There is no video card in the current list");
            return null;
        }

        // Calculate the visible area of autoplay
        if (!calculateAutoStartArea()) {
            return null;
        }
        NewsNonVideoChannelVideoCardView newsNonVideoChannelVideoCardView;
        // Down scans forward up to viewCount (exclusive). Up scans back to index 0, because -1 is
        // the exclusive end.
        if (scrollDirection == DIRECTION_DOWN) {
            newsNonVideoChannelVideoCardView = findAutoPlayCardInRange(firstVideoViewInfo, viewCount);
        } else {
            newsNonVideoChannelVideoCardView = findAutoPlayCardInRange(firstVideoViewInfo, -1);
        }
        return newsNonVideoChannelVideoCardView;
    }

    /**
     * To calculate the visible area of autoplay, add a 10% buffer area.
     */
    private boolean calculateAutoStartArea() {
        // Fails when the cached player height is 0 or less (no player found or not measured) or
        // larger than the visible height. Example: visible 0..1000 with a 400 high card gives 1000
        // > 800, so the band is 100..900. With a 600 high card, 1000 <= 1200, so the band is the
        // full 0..1000.
        float visibleAreaHeight = visibleAreaEnd - visibleAreaStart;

        if (videoPlayerHeight <= 0 || videoPlayerHeight > visibleAreaHeight) {
            FeedsLogger.i(logTag, "calculateAreaAutoStartPlay height of videoPlayer:"
                    + videoPlayerHeight + " is greater than height of visible area: " + visibleAreaHeight);
            return false;
        }

        // If the firstVideoCardHeight's double is more than the height of the visible area, then there is no need to reserve a buffer area at the top and bottom.
        if (visibleAreaHeight <= firstVideoCardHeight * 2) {
            autoPlayAreaStart = visibleAreaStart;
            autoPlayAreaEnd = visibleAreaEnd;
        } else {
            autoPlayAreaStart = visibleAreaHeight * autoPlayAreaRatio + visibleAreaStart;
            autoPlayAreaEnd = visibleAreaEnd - visibleAreaHeight * autoPlayAreaRatio;
        }

        FeedsLogger.i(logTag, "calculateAreaAutoStartPlay autoPlayAreaStart:" + autoPlayAreaStart
                + " autoPlayAreaEnd:" + autoPlayAreaEnd + " visibleAreaStart:" + visibleAreaStart + " visibleAreaEnd:" + visibleAreaEnd
                + " CurrentHeightFirstVisibleVideoCard:" + firstVideoCardHeight);
        return true;
    }

    /**
     * All four gates must pass: a container exists, the container allows auto-play, the user
     * setting allows it, and VideoPlayManager reports isCurrentPlayAutoStarted as true.
     */
    private boolean canStartVideoAutomatically() {
        if (containerLayout == null) {
            FeedsLogger.e(logTag, "canStartVideoAutomatically newsListLayout is null");
            return false;
        }

        if (!containerLayout.canAutoPlay()) {
            FeedsLogger.i(logTag, "canStartVideoAutomatically NewsListLayout can not auto start video");
            return false;
        }

        // If the settings do not allow automatic playback, it is not allowed to play videos automatically
        if (!VideoUtils.isSatisfyAutoPlaySetting()) {
            FeedsLogger.i(logTag, "canStartVideoAutomatically not SatisfyAutoPlaySetting");
            return false;
        }

        if (!VideoPlayManager.getInstance().isCurrentPlayAutoStarted()) {
            FeedsLogger.i(logTag, "canStartVideoAutomatically The current playing video is not auto started");
            return false;
        }
        return true;
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager. Positions are adapter
     * positions, compared against the first and last visible ones.
     */
    public void smoothMoveToPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int lastItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

            FeedsLogger.i(logTag, "smoothMoveToPosition firstItemPosition: " + firstItemPosition
                    + " lastItemPosition: " + lastItemPosition + "\n");

            if (position <= firstItemPosition) {
                // If the target items are before the first display items, use recyclerview.smoothScrollToPosition (position) directly
                smoothScrollToPosition(position);
            } else if (position <= lastItemPosition) {
                // The target position has been displayed on the screen, use recyclerview.smoothScrollBy(dx, dy) to move the target position to the top
                int offsetPosition = position - firstItemPosition;
                // Example: with first 5 and last 9, position 7 gives offset 2, and child 2's top
                // is the dy that scrolls it to the top. The bounds check guards against the child
                // count and the visible range disagreeing.
                if (offsetPosition >= 0 && offsetPosition < getChildCount()) {
                    int dx = 0;
                    int dy = getChildAt(offsetPosition).getTop();
                    smoothScrollBy(dx, dy);
                }
            } else {
                // If the target position has not been previously displayed on the screen, use recyclerview.smoothScrollToPosition (position) to
                // scroll the target to appear on the screen, then remember the target position. Finally, cumulatively use recyclerview.smoothScrollBy(dx, dy)
                // to scroll the target items to the top of the screen.
                smoothScrollToPosition(position);
                // Here, a position parameter is saved. It will be passed the position to be rolled to the top of recyclerview
                // after the RecyclerView.SCROLL_STATE_IDLE state is triggered in the RecyclerView rolling listener.
                pendingScrollPosition = position;
                hasPendingScroll = true;
            }
        }
    }

    /**
     * Whether it is at the bottom of the screen
     */
    public boolean isAtBottom() {
        // Goes through the overridden canScrollVertically, so it also returns true while scrolling
        // is disabled.
        return !canScrollVertically(1);
    }

    /**
     * The unchecked cast throws ClassCastException if a layout manager that is not a
     * LinearLayoutManager is set. Only NewsVideoChannelVideoCardView items are matched by their
     * getPosition. When none match, getChildAt is called with the first visible adapter position
     * as a child index. ViewGroup returns null for an index out of range, such as NO_POSITION when
     * nothing is visible.
     */
    public View findVideoViewByPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        for (int i = firstItem; i <= lastItem; i++) {
            View itemView = layoutManager.findViewByPosition(i);
            if (itemView instanceof NewsVideoChannelVideoCardView) {
                NewsVideoChannelVideoCardView videoCardView = (NewsVideoChannelVideoCardView) itemView;
                if (videoCardView.getPosition() == position) {
                    return videoCardView;
                }
            }
        }
        return getChildAt(firstItem);
    }

    /**
     * Uses the completely visible range, so a partly clipped item at either edge counts as not
     * visible.
     */
    public boolean isPositionCompletelyVisible(int position) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();

            return position >= firstItem && position <= lastItem;
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // The lock also makes isAtBottom report true and makes dispatchNestedPreFling report
        // flings as consumed.
        return scrollEnabled && super.canScrollVertically(direction);
    }

    public void setCanScrollVertically(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public boolean isScrollIdle() {
        return getScrollState() == SCROLL_STATE_IDLE;
    }

    /**
     * Values stored in scrollDirection; DIRECTION_DOWN means dy was positive, so content moved
     * toward later items.
     */
    private static final int DIRECTION_UP = 0;
    private static final int DIRECTION_DOWN = 1;

    public void setContainerLayout(@NonNull NewsListLayout containerLayout) {
        this.containerLayout = containerLayout;
    }

    public void setAnchorParcelable(Parcelable anchorParcelable) {
        this.anchorParcelable = anchorParcelable;
    }

    /**
     * Returns a child index, or -1 if there is no layout manager, no child or no video card.
     * Scrolling down it scans from the top child, scrolling up from the bottom child. Finding a
     * card also refreshes the cached heights.
     */
    private int findFirstVisibleVideoCard() {
        int videoViewPosition = -1;
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager == null) {
            return videoViewPosition;
        }
        int viewCount = layoutManager.getChildCount();
        if (viewCount <= 0) {
            FeedsLogger.w(logTag, "findFirstVisibleVideoCard currentViewCount is less than 0");
        } else if (scrollDirection == DIRECTION_DOWN) {
            videoViewPosition = findVideoCardInRange(0, viewCount);
        } else {
            videoViewPosition = findVideoCardInRange(viewCount - 1, -1);
        }
        return videoViewPosition;
    }

    /**
     * endIndex is exclusive, and the step is +1 or -1 depending on which side of startIndex it
     * lies; equal indexes return -1 at once.
     */
    private int findVideoCardInRange(int startIndex, int endIndex) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager == null) {
            return -1;
        }
        int currentIndex = startIndex;
        int increment = (endIndex > startIndex) ? 1 : -1;
        while (currentIndex != endIndex) {
            View childView = layoutManager.getChildAt(currentIndex);
            if (!(childView instanceof NewsNonVideoChannelVideoCardView)) {
                currentIndex = currentIndex + increment;
                continue;
            }
            // The cached heights come from this first match only, and the later band and size
            // checks use them for every card in the scan.
            firstVideoCardHeight = childView.getHeight();
            View videoPlayView = childView.findViewById(R.id.news_common_video_card); // Get video player height
            if (videoPlayView != null) {
                videoPlayerHeight = videoPlayView.getHeight();
            }
            return currentIndex;
        }
        return -1;
    }

    /**
     * Returns the first card in scan order that passes isCardInAutoPlayArea, starting at the index
     * found by findFirstVisibleVideoCard, or null.
     */
    private NewsNonVideoChannelVideoCardView findAutoPlayCardInRange(int startIndex, int endIndex) {
        RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        int currentIndex = startIndex;
        int increment = (endIndex > startIndex) ? 1 : -1;

        while (currentIndex != endIndex) {
            View childView = layoutManager.getChildAt(currentIndex);
            if (childView instanceof NewsNonVideoChannelVideoCardView) {
                NewsNonVideoChannelVideoCardView videoCardView = (NewsNonVideoChannelVideoCardView) childView;
                if (isCardInAutoPlayArea(videoCardView)) {
                    return videoCardView;
                }
            }
            currentIndex += increment;
        }
        return null;
    }

    private boolean isCardInAutoPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        // A card taller than the visible area can never fit whole, so only its player part is
        // tested in that case.
        return isVideoTallerThanVisibleArea()
                ? isVideoPlayerFullyInAutoPlayArea(videoCardView)
                : isCardFullyInAutoPlayArea(videoCardView);
    }

    private boolean isCardFullyInAutoPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        int childStart = getChildTop(videoCardView);
        int childEnd = getChildBottom(videoCardView);

        FeedsLogger.i(logTag, "isVideoCardFullyInAutoPlayArea childStart:"
                + childStart + " childEnd:" + childEnd + " isShown:" + videoCardView.isShown());

        // Example: with band 100..900, a card spanning 150..550 qualifies, while one spanning
        // 50..450 fails because its top is above the band.
        return !(childStart < autoPlayAreaStart || childEnd > autoPlayAreaEnd);
    }

    private boolean isVideoPlayerFullyInAutoPlayArea(@NonNull NewsNonVideoChannelVideoCardView videoCardView) {
        boolean fullyInAutoPlayArea = false;
        View videoPlayerView = videoCardView.findViewById(R.id.news_common_video_card);
        if (videoPlayerView != null) {
            int childTop = getChildTop(videoCardView);
            // The player's bounds are the card's top plus offsets the card reports, in the same
            // coordinates as the band.
            int videoPlayStart = childTop + videoCardView.getStartPosVideoPlayer();
            int videoPlayEnd = childTop + videoCardView.getEndPosVideoPlayer();

            FeedsLogger.i(logTag, "isVideoPlayerFullyInAutoPlayArea startVideoPlayer:" +
                    videoPlayStart + " endVideoPlayer:" + videoPlayEnd);

            // Returns false when the card has no player child with this id.
            fullyInAutoPlayArea = !(videoPlayStart < autoPlayAreaStart || videoPlayEnd > autoPlayAreaEnd);
        }
        return fullyInAutoPlayArea;
    }

    private boolean isVideoTallerThanVisibleArea() {
        // Uses the cached height of the first video card found, so one branch is chosen for every
        // card in a single scan.
        return firstVideoCardHeight > visibleAreaEnd - visibleAreaStart;
    }

    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // The caller's delay is replaced with the default fade delay, so scroll bars always fade
        // on the standard schedule.
        return super.awakenScrollBars(getScrollBarDefaultDelayBeforeFade(), invalidate);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
    }

    /**
     * Decorated top (which includes item decoration) minus the top margin, in this RecyclerView's
     * coordinates. It returns -1 for a null child, a missing layout manager or layout params that
     * are not RecyclerView.LayoutParams.
     */
    private int getChildTop(View child) {
        int result = -1;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (child == null || layoutManager == null) {
            return -1;
        }
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
        if (!(childLayoutParams instanceof RecyclerView.LayoutParams)) {
            return result;
        }
        RecyclerView.LayoutParams realLayoutParams = (RecyclerView.LayoutParams) childLayoutParams;

        result = layoutManager.getDecoratedTop(child) - realLayoutParams.topMargin;
        return result;
    }

    /**
     * Decorated bottom minus the bottom margin, with the same -1 cases as getChildTop.
     */
    private int getChildBottom(View child) {
        int result = -1;
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (child == null || layoutManager == null) {
            return -1;
        }
        ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
        if (!(childLayoutParams instanceof RecyclerView.LayoutParams)) {
            return result;
        }
        RecyclerView.LayoutParams realLayoutParams = (RecyclerView.LayoutParams) childLayoutParams;

        result = layoutManager.getDecoratedBottom(child) - realLayoutParams.bottomMargin;
        return result;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The check is deferred to an idle handler on the current thread's queue, so it runs after
        // pending layout work rather than during the visibility change.
        if (visibility == VISIBLE && isShown()) {
            Looper.myQueue().addIdleHandler(new VisibilityIdleHandler(this, visibility));
        }
    }

    /**
     * Visibility is tested again because it may have changed before the queue went idle; the log
     * prints true when the check is skipped. A false result from an IdleHandler removes it after
     * one run.
     */
    private boolean onIdleVisibilityChanged(int visibility) {
        FeedsLogger.i(logTag, "onVisibilityChanged addIdleHandler checkAndStartVideo"
                + (visibility != VISIBLE || !isShown()));
        if (visibility == VISIBLE && isShown()) {
            checkAndStartVideo();
        }
        return false;
    }

    /**
     * Called from onAttachedToWindow and paired with unregisterActivityListener in
     * onDetachedFromWindow.
     */
    void registerActivityListener() {
        FeedsLogger.i(logTag, "registerActivityChangeListener");
        activityChangeHandler = new ActivityChangeListener(this);
        // 3287: activity state change event
        EventCenter.getInstance().register(3287, activityChangeHandler);
    }

    /**
     * handle activity state
     *
     * @param what
     * @param arg
     */
    private void dispatchActivityEvent(int what, Object arg) {
        // The event code is not used; only ActivityUtils.ActivityState arguments are handled, and
        // the work is posted to the UI thread.
        if (arg instanceof ActivityUtils.ActivityState) {
            // run on ui thread
            ThreadUtils.postOnUiThread(new ActivityStateTask(this, arg));
        }
    }

    private void handleActivityState(Object arg) {
        ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) arg;
        Activity hostActivity = ActivityUtils.getActivity(getContext());
        // Matching by hash code ignores state events from activities other than the one hosting
        // this view.
        if (hostActivity == null || activityState.getHashCode() != hostActivity.hashCode()) {
            return;
        }

        // 2: host activity resumed
        if (activityState.getState() != 2) {
            return;
        }

        // This runs on the UI thread, so Looper.myQueue is the main queue; the start check waits
        // until it is idle.
        Looper.myQueue().addIdleHandler(new ResumeIdleHandler(this));
    }

    private boolean onIdleResume() {
        FeedsLogger.i(logTag, "idle: Host activity is being ACTIVITY_ON_RESUME isShown:" + this.isShown());
        // Visibility is tested again at idle time, since the view may have been hidden after the
        // resume event.
        if (this.getVisibility() == View.VISIBLE && this.isShown()) {
            checkAndStartVideo();
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows super so the view is attached before any activity event can trigger
        // a start check.
        registerActivityListener();
        FeedsLogger.i(logTag, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FeedsLogger.i(logTag, "onDetachedFromWindow");
        unregisterActivityListener();
    }

    /**
     * The handler is cleared after unregistering, so a later attach always makes a new one.
     */
    private void unregisterActivityListener() {
        EventCenter.getInstance().unregister(3287, activityChangeHandler);
        activityChangeHandler = null;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Parents still get the pre-fling first. While scrolling is disabled, the fling is
        // reported as consumed, which keeps RecyclerView from flinging itself.
        boolean consumed = super.dispatchNestedPreFling(velocityX, velocityY);
        return !scrollEnabled || consumed;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        // Leftover scroll toward later items from a non-touch source, such as a fling, is not
        // passed to nested parents. Returning false reports that nothing was dispatched.
        if (dyUnconsumed > 0 && type == ViewCompat.TYPE_NON_TOUCH) {
            FeedsLogger.i(logTag, "discard unconsumed scroll up.");
            return false;
        }
        return super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    /**
     * used for access from the callback classes
     */
    public static void forwardActivityEvent(NewsRecyclerView thiz, int what, Object arg) {
        // The event code is passed on but not used by dispatchActivityEvent.
        thiz.dispatchActivityEvent(what, arg);
    }

    /**
     * used for access from the callback classes
     */
    public static boolean forwardIdleVisibilityChanged(NewsRecyclerView thiz, int visibility) {
        // Returns onIdleVisibilityChanged's result, which is always false.
        return thiz.onIdleVisibilityChanged(visibility);
    }

    /**
     * used for access from the callback classes
     */
    public static void forwardActivityState(NewsRecyclerView thiz, Object arg) {
        // arg is cast to ActivityUtils.ActivityState without a check; dispatchActivityEvent only
        // posts that type.
        thiz.handleActivityState(arg);
    }

    /**
     * used for access from the callback classes
     */
    public static boolean forwardIdleResume(NewsRecyclerView thiz) {
        // Returns onIdleResume's result, which is always false.
        return thiz.onIdleResume();
    }
}
