/*
 * Public feed view that inflates a layout holding a GeneralNewsFeeds and forwards most calls to
 * it. When that inner view is missing, each guarded method logs, then does nothing or returns
 * false or 0. An active flag, set by activate and deactivate and also reported to
 * VideoPlayManager, decides what happens to refresh event 3016. On an inactive view the event
 * marks the feed to refresh on resume. On an active view it is ignored. The handler is registered
 * in the constructor and unregistered in onDetachedFromWindow. Media and scrollbar calls go to
 * singletons rather than to the inner feed.
 */
package com.huawei.feedskit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.FeedStatistics;
import com.huawei.feedskit.feedlist.GeneralNewsFeeds;
import com.huawei.feedskit.feedlist.ScrollbarManager;
import com.huawei.feedskit.utils.MultiWindowUtils;
import com.huawei.feedskit.utils.RtlUtils;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.framework.event.Dispatcher;

import handler.NewsFeedEventHandler;

public class NewsFeedView extends BaseNewsFeedLayout {
    public static final String INTENT_REFRESH_NEWS_FEED_FLAG_IF_ON_RESUME = "NewsFeedView.refreshNewsFeedFlagIfOnResume";
    private static final String TAG = "NewsFeedView";
    /**
     * Starts true in the constructor. onRefreshEvent reads it through isActive.
     */
    private boolean active;
    private GeneralNewsFeeds newsFeeds;
    /**
     * Null before registration and after unregistration. registerRefreshHandler creates a handler
     * only when this is null.
     */
    private Dispatcher.Handler refreshHandler;

    public NewsFeedView(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NewsFeedView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.active = true;
        View inflate = LayoutInflater.from(context).inflate(R.layout.feedskit_news_feed_layout, this, true);
        // On a failed inflation the constructor returns before registering the handler. newsFeeds
        // then stays null, so every guarded method takes its null branch.
        if (inflate == null) {
            FeedsLogger.error(TAG, "cannot inflate layout.xml");
            return;
        }
        this.newsFeeds = inflate.findViewById(R.id.info_flow);
        // Pushes the current multi-window state at creation. Later changes arrive only through
        // onMultiWindowModeChanged.
        onMultiWindowModeChanged(MultiWindowUtils.getInstance().isInMultiWindowMode(context));
        // Runs after newsFeeds is assigned, so an event that arrives right away can reach the
        // inner feed.
        registerRefreshHandler();
    }

    private void registerRefreshHandler() {
        if (this.refreshHandler == null) {
            this.refreshHandler = new NewsFeedEventHandler(this);
        }
        // The handler listens only for event id 3016. onRefreshEvent repeats the same id check.
        EventCenter.getInstance().register(3016, this.refreshHandler);
    }

    private void onRefreshEvent(int what, Object obj) {
        // The flag is set only while the view is inactive. Example: after deactivate(), a 3016
        // event sets the flag to true. After activate(), the same event changes nothing.
        if (what == 3016 && !isActive() && this.newsFeeds != null) {
            this.newsFeeds.setRefreshNewsFeedFlagIfOnResume(true);
        }
    }

    private void unregisterRefreshHandler() {
        if (this.refreshHandler != null) {
            EventCenter.getInstance().unregister(3016, this.refreshHandler);
            // Clearing the field makes a second call a no-op and lets a later registration build a
            // new handler.
            this.refreshHandler = null;
        }
    }

    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback) {
        FeedsLogger.info(TAG, "setOnNewsFeedCallback " + newsFeedCallback);
        if (this.newsFeeds != null) {
            this.newsFeeds.setOnNewsFeedCallback(newsFeedCallback);
        }
    }

    public void scrollToTop() {
        FeedsLogger.info(TAG, "scrollToTop");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.resetCurrentLayout();
        }
    }

    public void performRefresh(boolean z) {
        FeedsLogger.info(TAG, "preformRefresh");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
            return;
        }
        // The refresh type is recorded before the refresh is started.
        FeedStatistics.getInstance().setRefreshType(3);
        // The inner feed picks the mode string from the flag, and the same flag and mode are
        // passed back to it.
        String strC = this.newsFeeds.getRefreshMode(z);
        this.newsFeeds.refreshCurrentPage(z, strC);
    }

    public void refreshChannel(int position) {
        FeedsLogger.info(TAG, "refresh channel position:" + position);
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            // Bounds come from the live channel count. Example: with 5 channels, 0 to 4 are
            // refreshed, while -1 or 5 is logged and dropped.
            if (position < 0 || position >= this.newsFeeds.getCountOfChannels()) {
                FeedsLogger.info(TAG, "invalid position " + position);
                return;
            }
            this.newsFeeds.refreshChannel(position);
        }
    }

    public boolean refreshChannelList() {
        FeedsLogger.info(TAG, "refreshChannelList");
        if (this.newsFeeds == null) {
            FeedsLogger.info(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        return this.newsFeeds.refreshIfChannelChanged();
    }

    public void enablePaging() {
        FeedsLogger.info(TAG, "enablePaging");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.enableInteraction();
            // The inner feed's interaction and the class-level PagingState flag are switched
            // together. PagingState is not tied to this instance.
            PagingState.setPagingEnabled(true);
        }
    }

    public void disablePaging() {
        FeedsLogger.info(TAG, "disablePaging");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.disableInteraction();
            PagingState.setPagingEnabled(false);
        }
    }

    public boolean switchToChannel(int position) {
        FeedsLogger.info(TAG, "switchToChannel position:" + position);
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        // The position is checked in the caller's order, then converted by toReversedIndex only
        // when the layout is right-to-left.
        if (position < 0 || position >= this.newsFeeds.getCountOfChannels()) {
            FeedsLogger.info(TAG, "invalid position " + position);
            return false;
        }
        if (RtlUtils.isRtl()) {
            position = this.newsFeeds.toReversedIndex(position);
        }
        return this.newsFeeds.selectChannel(position);
    }

    public boolean switchToChannelById(String channelId) {
        FeedsLogger.info(TAG, "switchToChannelById channelId:" + channelId);
        if (this.newsFeeds == null) {
            FeedsLogger.error(TAG, "switchToChannelById, GeneralNewsFeeds is null");
            return false;
        }
        // A negative result means the id matched no channel. A valid result still goes through
        // switchToChannel, so the bounds check and the right-to-left conversion apply.
        int iA = this.newsFeeds.findChannelPosition(channelId);
        if (iA < 0) {
            FeedsLogger.error(TAG, "switchToChannelById, pos < 0");
            return false;
        }
        return switchToChannel(iA);
    }

    public void showChannelBar() {
        FeedsLogger.info(TAG, "showChannelBar");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.showChannelsInTheTop();
        }
    }

    public void hideChannelBar() {
        FeedsLogger.info(TAG, "hideChannelBar ");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.hideChannelsInTheTop();
        }
    }

    public boolean isShowingChannelBar() {
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
            return false;
        }
        // 0 is View.VISIBLE, so an INVISIBLE or GONE bar reports as not showing.
        return this.newsFeeds.getVisibilityChannelsInTheTop() == 0;
    }

    public int getChannelBarHeight() {
        FeedsLogger.debug(TAG, "getHeightMuiltiChannel");
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
            // A missing inner feed reports a height of 0 instead of failing.
            return 0;
        }
        return this.newsFeeds.getHeightChannelsInTheTop();
    }

    public void setChannelBarHeight(int height) {
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.setHeightChannelsInTheTop(height);
        }
    }

    public void setChannelBarAlpha(float alpha) {
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.setAlphaChannelsInTheTop(alpha);
        }
    }

    public void activate() {
        FeedsLogger.info(TAG, "activate: " + this);
        this.active = true;
        // The video manager receives the inner feed even when it is null.
        VideoPlayManager.getInstance().setFeedsActive(this.newsFeeds, true);
    }

    public void deactivate() {
        FeedsLogger.info(TAG, "deactivate: " + this);
        this.active = false;
        VideoPlayManager.getInstance().setFeedsActive(this.newsFeeds, false);
    }

    public boolean isActive() {
        return this.active;
    }

    public void pauseMedia() {
        FeedsLogger.info(TAG, "pauseMedia");
        VideoPlayManager.getInstance().pauseVideo();
    }

    public void resumeMedia() {
        FeedsLogger.info(TAG, "resumeMedia");
        VideoPlayManager.getInstance().resumeVideo();
    }

    public void releaseMedia() {
        FeedsLogger.info(TAG, "releaseMedia releaseVideoPlayer isFullScreen:" + VideoPlayManager.getInstance().isFullScreen());
        // The player is released first, then the manager is reset.
        VideoPlayManager.getInstance().releaseVideoPlayer();
        VideoPlayManager.getInstance().reset();
    }

    public boolean hasNewsFeed() {
        if (this.newsFeeds == null) {
            return false;
        }
        return this.newsFeeds.isCurrentDataLoaded();
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FeedsLogger.info(TAG, "onDetachedFromWindow releaseVideoPlayer");
        // Only the event registration is dropped here. The constructor is the only place that
        // registers, so reattaching the same view does not listen again.
        unregisterRefreshHandler();
    }

    public void showScrollbar() {
        // The setting lives in a singleton, so it is shared rather than kept per view.
        ScrollbarManager.getInstance().setShowScrollbar(true);
    }

    public void hideScrollbar() {
        ScrollbarManager.getInstance().setShowScrollbar(false);
    }

    public void onHomePageRefresh(boolean manualSwitchHome) {
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.handleHomeButton(manualSwitchHome);
        }
    }

    /**
     * The constructor calls this after newsFeeds is assigned. Being final, it cannot be overridden
     * by a subclass while the object is still being built.
     */
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        FeedsLogger.info(TAG, "onMultiWindowModeChanged: " + isInMultiWindowMode);
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.setIsInMultiWindowMode(isInMultiWindowMode);
        }
    }

    public void setRefreshNewsFeedFlagIfOnResume(boolean refresh) {
        FeedsLogger.info(TAG, "setRefreshNewsFeedFlagIfOnResume: " + refresh);
        if (this.newsFeeds == null) {
            FeedsLogger.warn(TAG, "GeneralNewsFeeds is null");
        } else {
            this.newsFeeds.setRefreshNewsFeedFlagIfOnResume(refresh);
        }
    }

    public boolean isScrolledTop() {
        // True whenever the current layout is not refreshing. Scroll position itself is not read
        // here.
        return !this.newsFeeds.isCurrentLayoutRefreshing();
    }

    public void smoothScrollToTop() {
        // Reloads the current layout rather than animating a scroll.
        this.newsFeeds.reloadCurrentLayout();
    }

    // Entry point for the registered event handler to forward dispatched events.
    public static void dispatchRefreshEvent(NewsFeedView newsFeedView, int what, Object object) {
        // onRefreshEvent is private, so this static bridge is how code outside the class reaches
        // it.
        newsFeedView.onRefreshEvent(what, object);
    }
}
