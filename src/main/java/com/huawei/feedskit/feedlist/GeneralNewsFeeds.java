/*
 * Hosts a channel-based news feed: a horizontal pager of per-channel list layouts, with a row of
 * sub tabs kept in step with it. Channel lists are read from ChannelCache on a worker thread and
 * then applied on the main thread, which rebuilds the pager adapter and the tabs. When the default
 * locale is right-to-left, pager positions and adapter positions are mirrored through
 * toReversedIndex. Event-center handlers and a located-city listener are registered on attach and
 * removed on detach, and they turn channel-list and city changes into page refreshes. Flags such
 * as inInfoFlowMode, refreshOnResume, needToUpdateChannelList and needForceRefresh carry deferred
 * work between these callbacks and visibility changes, while FeedStatistics and ChannelTracker are
 * told of channel entry, exit and visibility along the way.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.InvalidContextException;
import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.NewsFeedCallbackImpl;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.channel.ChannelConfigCache;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.screen.ScreenStateMonitor;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.subtab.SubTabFragmentAdapter;
import com.huawei.feedskit.feedlist.view.ChannelTracker;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.feedskit.refresh.ImageRefreshable;
import com.huawei.feedskit.uibase.NoRepeatClickListener;
import com.huawei.feedskit.utils.ActivityUtils;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.feedskit.utils.ResourcesUtil;
import com.huawei.feedskit.video.FeedVideoPlayer;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.base.utils.ActivityWindowModeUtils;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.event.Dispatcher;

import huawei.widget.HwSubTabViewContainer;
import huawei.widget.HwSubTabWidget;

import java.util.List;
import java.util.Locale;

/**
 * Must be built with a context that resolves to an Activity. As a listener it takes "refresh next
 * channel" callbacks from its pages and image-refresh callbacks from the image refresh mechanism.
 */
public class GeneralNewsFeeds extends LinearLayout implements NewsListLayout.RefreshNextChannelListener,
    ImageRefreshable {
    private static final int PAGE_LIMIT = 200;
    /**
     * Intent extra key that carries the channel id of the page on screen to the channel management
     * screen.
     */
    private static final String CHANNEL_ID_EXTRA = "channelId";
    private static final String TAG = "GeneralNewsFeeds";
    @NonNull
    private Activity hostActivity;
    /**
     * True only for the span of the manual refresh started by reselecting a tab. While it is set,
     * the page-change listener skips its own refreshPageAt call.
     */
    boolean isClickChannelTitle = false;
    private boolean isInMultiWindowMode = false;
    /**
     * Set when onRefreshNextChannel removes the last channel; in this class it is only written to
     * the log.
     */
    private boolean needInitInfoFlow = false;
    /**
     * Switched together with interaction. It decides between per-channel enter/exit tracking and
     * pause/resume-all tracking, and it decides which refresh mode strings and ticket updates are
     * used.
     */
    private boolean refreshAnimationEnabled = true;
    private boolean channelsTopHidden = false;
    /**
     * Deferred request to reload the channel list. It is set when a change arrives while the feed
     * can't act on it, and it is consumed and cleared by refreshIfChannelChanged.
     */
    private boolean needToUpdateChannelList = false;
    /**
     * Copied from each custom-channel event. It is consumed by forceRefreshChannelList the next
     * time the view becomes shown, and reloadIfNoChannel clears it.
     */
    private boolean needForceRefresh = false;
    /**
     * Mirrors the last value passed to setPagingEnabled, even when the pager is absent. The
     * channel-management button and custom-channel handling only act while it is true.
     */
    private boolean inInfoFlowMode = false;
    /**
     * Recomputed after every channel load. While false, the top channel row stays hidden and pager
     * swiping stays off, whatever interaction is enabled.
     */
    private boolean canShowChannelsTop = true;
    /**
     * One-shot suppression. Setting it false skips the automatic refresh on the next showing only,
     * because onVisibilityChanged sets it back to true.
     */
    private boolean refreshOnResume = true;
    private LinearLayout infoFlowHead;
    private HwSubTabWidget subTabWidget;
    private NewsCustomViewPager viewPager;
    /**
     * Stays null until the first channel load finishes, and a new instance replaces it on each
     * reload. Most public queries fall back to -1, 0 or false while it is null.
     */
    private ChannelPagerAdapter infoFlowAdapter;
    /**
     * Created only when the layout has the sub-tab widget. Its tabs are rebuilt from
     * infoFlowAdapter by setupSubTabs.
     */
    SubTabFragmentAdapter subTabPagerAdapter;
    private NewsFeedCallback newsFeedCallback;
    /**
     * Latest action built by scrollToNewsFeeds. It is handed to each new adapter in initViewPager
     * so that a page created later can still run it.
     */
    private Action0 scrollAction;
    /**
     * Channel id last reported as entered to ChannelTracker. Exits on hide and on home-button
     * handling use this stored id rather than looking up the current page.
     */
    private String currentChannelId;
    private ScreenStateMonitor screenListener;
    /**
     * At most one listener is attached. Null means none is attached, which lets attachPageListener
     * add a fresh one after detach.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    @NonNull
    private LocatedCityManager.LocatedCityListener locatedCityListener;
    /**
     * The channel handlers are created lazily and nulled on unregister. The city handler is
     * created once and kept.
     */
    private Dispatcher.Handler customChannelHandler;
    private Dispatcher.Handler initChannelHandler;
    private Dispatcher.Handler cityChangeHandler;

    public GeneralNewsFeeds(@NonNull Context context) {
        this(context, null);
    }

    public GeneralNewsFeeds(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Every later use of hostActivity (intents, resources, adapters) depends on this lookup
        // succeeding.
        hostActivity = ActivityUtils.getActivity(context);
        if (hostActivity == null) {
            throw new InvalidContextException("context cannot be cast to activity");
        }
        // Runs before inflation, so child views don't exist yet; view lookup is left to
        // onFinishInflate.
        init();
    }

    /**
     * Sets up everything that doesn't need child views: the channel-init handler, the default feed
     * callback, the screen-state monitor, the city handlers and the located-city listener.
     * registerChannelHandler is guarded by a null check, so the repeat call on attach doesn't
     * register twice.
     */
    private void init() {
        FeedsLogger.debug(TAG, "init");
        registerChannelHandler();
        newsFeedCallback = new NewsFeedCallbackImpl(hostActivity, this);
        // The monitor is only created here. It begins reporting after updateScreenListener(true)
        // starts it.
        screenListener = new ScreenStateMonitor(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void doScreenOn() {
                onScreenOn();
            }

            @Override
            public void doScreenOff() {
                // The screen-off event is broadcast before local statistics and channel exit are
                // recorded.
                EventCenter.getInstance().send(3005, null);
                onScreenOff();
            }
        });
        initCityChangeHandler();
        FeedStatistics.setRefreshAnimationEnabled(refreshAnimationEnabled);
        initCityListener();
    }

    private void initCityChangeHandler() {
        FeedsLogger.info(TAG, "initCurrentCityChangeHandler");
        // A single instance is kept so that register and unregister on attach and detach pass the
        // same reference.
        cityChangeHandler = (what, obj) -> onCityChangeEvent(what, obj);
    }

    private void onCityChangeEvent(int what, Object obj) {
        // 3366: current city changed
        if (what == 3366) {
            // The payload is cast without a type check, so senders of this event must pass a
            // Bundle or null.
            postCurrentCityChange((Bundle) obj);
        }
    }

    private void postCurrentCityChange(Bundle data) {
        FeedsLogger.info(TAG, "current city changes!");
        if (data == null) {
            FeedsLogger.error(TAG, "bundle is null");
            return;
        }

        // The refresh touches the adapter and tab views, so it is posted to the UI thread rather
        // than run on the sender's thread.
        ThreadUtils.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCityChannel(data);
            }
        });
    }

    /**
     * Refreshes a city channel only when the selected city differs from the one its record already
     * holds. For example, a record with city id "a" and a selection of "b" triggers
     * refreshCurrentShownCityPager, while a selection of "a" does nothing. Missing keys read as
     * empty strings.
     */
    private void refreshCityChannel(Bundle data) {
        if (infoFlowAdapter == null) {
            return;
        }
        String channelId = data.getString("channel_id", "");
        ChannelRecord record = infoFlowAdapter.findChannelRecord(channelId);
        if (record == null) {
            return;
        }
        String selectedCityName = data.getString("current_selected_city_name", "");
        String selectedCityId = data.getString("current_selected_city_id", "");

        boolean needRefresh = !StringUtils.equal(record.getCityId(), selectedCityId);
        if (needRefresh) {
            FeedsLogger.info(TAG, "current page is enable paging! " + hashCode());
            refreshCurrentShownCityPager(channelId, selectedCityName, selectedCityId);
        }
    }

    private void refreshCurrentShownCityPager(String channelId, String cityName, String cityId) {
        // -1 means the channel is not in the adapter, so there is no page or tab to update.
        int pos = infoFlowAdapter.getPosition(channelId);
        if (pos == -1) {
            FeedsLogger.warn(TAG, "refreshCurrentShownCityPager pos is invalid");
            return;
        }
        // Refresh type 2 marks a user-selected city. Located-city updates pass 1.
        updateChannelPage(pos, channelId, cityId, cityName, 2);
    }

    @Override
    protected void onFinishInflate() {
        FeedsLogger.info(TAG, "onFinishInflate");
        super.onFinishInflate();
        findViews();
        setupChannelScrollList();
        setupInfoFlowLayout();
    }

    private void findViews() {
        viewPager = findViewById(R.id.bottom_sheet_viewpager);
        infoFlowHead = findViewById(R.id.info_flow_head);
    }

    /**
     * Builds the sub-tab adapter that links the tab widget to the pager, adds the "add channel"
     * function button and styles its icon. It returns early when the layout has no sub-tab widget,
     * which leaves subTabPagerAdapter null.
     */
    private void setupChannelScrollList() {
        FeedsLogger.info(TAG, "setupChannelScrollList");
        subTabWidget = findViewById(R.id.subTabLayout);
        if (subTabWidget == null) {
            FeedsLogger.info(TAG, "mHwSubTabWidget is null");
            return;
        }
        subTabPagerAdapter = new SubTabFragmentAdapter(hostActivity, viewPager, subTabWidget) {
            @Override
            public void onSubTabReselected(HwSubTabWidget.SubTab subTab, FragmentTransaction ft) {
                FeedsLogger.info(TAG, "onSubTabReselected");
                NewsListLayout newsPageLayout = getCurrentNewsListLayout();
                if (newsPageLayout != null && newsPageLayout.isRefreshing()) {
                    FeedsLogger.warn(TAG, "onSubTabReselected: refreshing now, try later");
                } else {
                    // The flag brackets the refresh so that a page-selected callback raised while
                    // it runs does not start a second refresh.
                    isClickChannelTitle = true;
                    FeedStatistics.getInstance().setRefreshSource(1);
                    refreshCurrentPage(true, "003");
                    isClickChannelTitle = false;
                }
            }
        };
        // The function button opens channel management with the current channel's id attached.
        subTabWidget.addFunctionMenu(R.drawable.feedskit_ic_news_tab_add,
                new NoRepeatClickListener() {
                    @Override
                    public void onNoRepeatClick(View v) {
                        if (!inInfoFlowMode) {
                            FeedsLogger
                                    .info(TAG, "Not in info flow mode, no action for channel config");
                            return;
                        }
                        FeedsLogger.info(TAG, "channel management starts");
                        Intent intent = new Intent(hostActivity, CustomChannelActivity.class);
                        String channelId = "";
                        if (infoFlowAdapter != null) {
                            // In RTL the pager position is mirrored to an adapter position. With 5
                            // channels and pager item 4, the adapter position is 5 - 4 - 1 = 0.
                            int position =
                                    isRtl() ? toReversedIndex(viewPager.getCurrentItem())
                                            : viewPager.getCurrentItem();
                            channelId = infoFlowAdapter.getChannelId(position);
                        }
                        intent.putExtra(CHANNEL_ID_EXTRA, channelId);
                        try {
                            // Request code 4 identifies the result for the host activity. The
                            // refresh flag is cleared so that coming back from this screen does
                            // not trigger the usual refresh on showing.
                            hostActivity.startActivityForResult(intent, 4);
                            setRefreshNewsFeedFlagIfOnResume(false);
                        } catch (Exception e) {
                            FeedsLogger.error(TAG, "startActivity got exception");
                        }
                        // The report, preference write and channel exit run even when starting the
                        // activity threw.
                        EventReporter.getInstance().report(293, null);
                        PreferenceStore.getInstance().setChannelManageClicked(true);
                        ChannelTracker.getInstance().onChannelExit(channelId);
                    }
                });
        updateFunctionIcon();
    }

    /**
     * Reapplies drawable, description and background on each call, so that visibility changes and
     * refresh() pick up current resources.
     */
    private void updateFunctionIcon() {
        if (subTabWidget == null) {
            return;
        }
        ImageView imageView = subTabWidget.findViewById(R.id.hwsubtab_function_icon);
        if (imageView != null) {
            imageView.setImageDrawable(
                ResourcesUtil.getDrawable(hostActivity, R.drawable.feedskit_ic_news_tab_add));
            imageView.setContentDescription(
                ResUtils.getString(hostActivity, R.string.feedskit_all_categories));
            imageView.setBackground(
                ResourcesUtil.getDrawable(hostActivity, R.drawable.feedskit_common_press_radius4_selector));
        }
    }

    /**
     * The parameter means hide: true makes the function icon GONE.
     */
    private void setFunctionIconVisible(boolean hide) {
        if (subTabWidget == null) {
            return;
        }
        ImageView imageView = subTabWidget.findViewById(R.id.hwsubtab_function_icon);
        if (imageView != null) {
            imageView.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    /**
     * Records the hidden state besides setting GONE. showChannelsInTheTop can undo it only when
     * canShowChannelsTop allows.
     */
    public void hideChannelsInTheTop() {
        if (infoFlowHead == null) {
            FeedsLogger.info(TAG, "hideChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        FeedsLogger.info(TAG, "hideChannelsInTheTop mInfoFlowHead is GONE");
        infoFlowHead.setVisibility(GONE);
        channelsTopHidden = true;
    }

    public void showChannelsInTheTop() {
        if (infoFlowHead == null) {
            FeedsLogger.info(TAG, "showChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        // Even when shown on request, the row stays GONE while there are too few channels to
        // choose from.
        infoFlowHead.setVisibility(canShowChannelsTop ? VISIBLE : GONE);
        channelsTopHidden = false;
    }

    /**
     * Reports GONE when the header view is absent, so callers can treat "missing" as "hidden".
     */
    public int getVisibilityChannelsInTheTop() {
        if (infoFlowHead == null) {
            return GONE;
        } else {
            return infoFlowHead.getVisibility();
        }
    }

    public int getHeightChannelsInTheTop() {
        if (infoFlowHead == null) {
            return 0;
        }
        // This is the measured height, so it is 0 before the first measure pass.
        return infoFlowHead.getMeasuredHeight();
    }

    public void setHeightChannelsInTheTop(int height) {
        if (infoFlowHead == null) {
            FeedsLogger.info(TAG, "setHeightChannelsInTheTop mInfoFlowHead is null");
            return;
        }
        ViewGroup.LayoutParams layoutParams = infoFlowHead.getLayoutParams();
        // Assumes the header already has layout params, which it does once inflated inside a
        // parent.
        layoutParams.height = height;
        infoFlowHead.setLayoutParams(layoutParams);
    }

    public void setAlphaChannelsInTheTop(float alpha) {
        if (infoFlowHead == null) {
            FeedsLogger.info(TAG, "setAlphaChannelsInTheTop mInfoFlowHead is null");
            return;
        } else {
            infoFlowHead.setAlpha(alpha);
        }

        NewsListLayout newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout != null) {
            newsListLayout.setCpCopyRightViewHeight(alpha);
            newsListLayout.setCpCopyRightViewAlpha(alpha);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FeedsLogger.debug(TAG, "onAttachedToWindow");
        registerChannelHandler();
        registerCustomChannelHandler();
        registerCityChangeHandler();
        attachPageListener();
        FeedStatistics.getInstance().onAttach();
        registerLocatedCityListener();
    }

    /**
     * Adds the page listener only when the pager exists and none is attached yet. This makes
     * repeated calls from attach and from each channel load harmless.
     */
    private void attachPageListener() {
        if (viewPager != null && pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                        int positionOffsetPixels) {
                    if (subTabPagerAdapter != null) {
                        subTabPagerAdapter.onPageScrolled(position, positionOffset,
                                positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(final int position) {
                    FeedsLogger.info(TAG, "onPageSelected position:" + position
                            + " mIsClickChannelTitle:" + isClickChannelTitle);
                    // check the video once the page switch has settled
                    Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                        @Override
                        public boolean queueIdle() {
                            GeneralNewsFeeds.this.onPageSelected(position);
                            return false;
                        }
                    });

                    // Refresh source 2 is set before any refresh below reads it.
                    FeedStatistics.getInstance().setRefreshSource(2);
                    subTabPagerAdapter.onPageSelected(position);
                    if (!isClickChannelTitle) {
                        // The pager position is mapped to an adapter position inside
                        // refreshPageAt.
                        refreshPageAt(position);
                    }
                    // Runs on every page selection, including those caused by a tab-title tap.
                    checkLocalCityChannels(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    subTabPagerAdapter.onPageScrollStateChanged(state);
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    private void registerCityChangeHandler() {
        EventCenter.getInstance().register(3366, cityChangeHandler);
    }

    private void unregisterCityChangeHandler() {
        EventCenter.getInstance().unregister(3366, cityChangeHandler);
    }

    /**
     * The handler is recreated after unregister nulled it, so each attach registers a live
     * instance.
     */
    private void registerCustomChannelHandler() {
        if (customChannelHandler == null) {
            customChannelHandler = (what, obj) -> handleCustomChannelChange(what, obj);
        }
        EventCenter.getInstance().register(3364, customChannelHandler);
    }

    /**
     * Reads the refresh flags from the event payload. needForceRefresh is overwritten by every
     * event, including ones without the key, which read as false.
     */
    private void handleCustomChannelChange(int what, Object obj) {
        // 3364: custom channel list changed
        if (what == 3364) {
            Bundle data = (Bundle) obj;
            boolean isNeedRefresh = data.getBoolean("isNeedRefresh", false);
            needForceRefresh = data.getBoolean("isNeedForceRefresh", false);
            // While not in info-flow mode, the change is only remembered, and
            // refreshIfChannelChanged applies it later.
            if (!inInfoFlowMode) {
                FeedsLogger.info(TAG, "CUSTOM_CHANNEL_CHANGE this is not shown, do not "
                        + "need to process. set NeedToUpdateChannelList true");
                if (isNeedRefresh) {
                    needToUpdateChannelList = true;
                }
            } else {
                FeedsLogger.info(TAG, "CUSTOM_CHANNEL_CHANGE event" + " isNeedRefresh:"
                        + isNeedRefresh);
                if (isNeedRefresh) {
                    // The channel position defaults to 0 when the event omits it.
                    refreshChannel(data.getInt("channel_position", 0));
                    if (viewPager != null) {
                        viewPager.setNeedFakeDrag(true);
                    }
                }
            }
        }
    }

    private void unregisterCustomChannelHandler() {
        if (null != customChannelHandler) {
            EventCenter.getInstance().unregister(3364, customChannelHandler);
            customChannelHandler = null;
        }
    }

    /**
     * Registers at most once per handler instance. Both init and onAttachedToWindow call this.
     */
    private void registerChannelHandler() {
        if (initChannelHandler == null) {
            initChannelHandler = (what, obj) -> onChannelEvent(what, obj);
            EventCenter.getInstance().register(3365, initChannelHandler);
        }
    }

    /**
     * Any event delivered to this handler triggers the channel check, whatever its id or payload.
     */
    private void onChannelEvent(int what, Object obj) {
        initInfoFlowChannel();
    }

    private void unregisterChannelHandler() {
        if (initChannelHandler != null) {
            EventCenter.getInstance().unregister(3365, initChannelHandler);
            initChannelHandler = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        FeedsLogger.info(TAG, "onWindowFocusChanged, hasWindowFocus = " + hasWindowFocus);
        if (isRefreshAnimationEnabled()) {
            updateChannelVisibility(hasWindowFocus);
        } else {
            updateWindowFocusChannel(hasWindowFocus);
        }
        if (VideoPlayManager.getInstance().isFullScreenChanging()) {
            FeedsLogger.info(TAG, "fullScreenVideo changed");
        } else {
            reportVisibility(hasWindowFocus);
        }
    }

    public boolean isRefreshAnimationEnabled() {
        return refreshAnimationEnabled;
    }

    private String getCurrentChannelId() {
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        // An empty string stands for "no page", so tracker and statistics calls still get a
        // non-null id.
        return null == currentNewsListLayout ? "" : currentNewsListLayout.getChannelId();
    }

    /**
     * Starts or stops screen on/off monitoring. Nothing happens before init has created the
     * monitor.
     */
    private void updateScreenListener(boolean visible) {
        if (screenListener != null) {
            if (visible) {
                screenListener.start();
            } else {
                screenListener.stop();
            }
        }
    }

    /**
     * Reports only while the refresh animation is on, and only when hiding, when shown with window
     * focus, or during a full-screen video switch. For example, visible=true while another window
     * holds focus reports nothing and leaves the screen monitor as it was.
     */
    private void reportVisibility(boolean visible) {
        if (isRefreshAnimationEnabled()) {
            if (!visible //  invisible or
                || (isShown() && hasWindowFocus()) // shown with focus or
                || VideoPlayManager.getInstance().isFullScreenChanging()) { // fullScreen video
                updateScreenListener(visible);
                // Reason code 4 is used here and for screen on/off. Enabling and disabling
                // interaction reports with 0.
                FeedStatistics.getInstance().onFeedVisibilityChanged(visible, 4, getCurrentChannelId());
            }
        }
    }

    private void onScreenOn() {
        FeedStatistics.getInstance().onFeedVisibilityChanged(true, 4, getCurrentChannelId());
        ChannelTracker.getInstance().onChannelEnter(getCurrentChannelId());
    }

    private void onScreenOff() {
        FeedStatistics.getInstance().onFeedVisibilityChanged(false, 4, getCurrentChannelId());
        ChannelTracker.getInstance().onChannelExit(getCurrentChannelId());
    }

    /**
     * A page refreshes by itself only while the feed is on screen; otherwise it waits for the
     * next resume (guess at the condition).
     */
    public boolean isNeedRefresh() {
        // Shown means this view and all its ancestors are VISIBLE; attachment to a window is also
        // required.
        return isShown();
    }

    public boolean isRefreshOnResume() {
        return refreshOnResume;
    }

    /**
     * Also called by onVisibilityChanged to re-arm the flag after each showing.
     */
    public void setRefreshNewsFeedFlagIfOnResume(boolean refresh) {
        FeedsLogger.info(TAG, "need refresh infoflow flag: " + refresh);
        refreshOnResume = refresh;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        FeedsLogger.info(TAG, "onVisibilityChanged, visibility = " + visibility);
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        boolean visible = (visibility == VISIBLE);
        if (isRefreshAnimationEnabled()) {
            updateChannelVisibility(visible);
        } else {
            updateWindowFocusChannel(visible);
        }
        if (visible && isShown()) {
            // No automatic refresh while a video is full screen or while the flag was cleared, for
            // example after opening channel management.
            if (refreshOnResume && !VideoPlayManager.getInstance().isInFullScreenMode()) {
                FeedsLogger.info(TAG, "try to refresh info flow");
                // Mode "007" is the default here. It becomes "003" with refresh source 2 while the
                // refresh animation is on.
                String refreshMode = "007";
                if (isRefreshAnimationEnabled()) {
                    refreshMode = "003";
                    FeedStatistics.getInstance().setRefreshSource(2);
                }
                // The forced reload runs only if a custom-channel event asked for it. It is
                // asynchronous, so the refresh below acts on the pages that exist now.
                forceRefreshChannelList();
                refreshCurrentPage(false, refreshMode);
            }
            setRefreshNewsFeedFlagIfOnResume(true);
        } else {
            ChannelTracker.getInstance().onChannelExit(currentChannelId);
        }
        reportVisibility(visible);
        if (visible) {
            // Shows record the show time and, when a page exists, its channel id as the last
            // channel. refreshCurrentPage compares against that id on the next "003" refresh.
            PreferenceStore.getInstance().setLastShowTime(System.currentTimeMillis());
            if (null != currentNewsListLayout) {
                String channelId = currentNewsListLayout.getChannelId();
                PreferenceStore.getInstance().setLastChannelId(channelId);
                FeedStatistics.getInstance().updatePageChannel(channelId);
                updateFunctionIcon();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        FeedsLogger.debug(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        unregisterCustomChannelHandler();
        unregisterChannelHandler();
        unregisterCityChangeHandler();
        removeChangeListener();
        unregisterLocatedCityListener();
        releaseFloatingVideo();
    }

    private void releaseFloatingVideo() {
        // In window mode 102, a full-screen video only leaves full screen. In every other case the
        // player is released outright.
        ActivityWindowModeUtils activityWindowModeUtils = new ActivityWindowModeUtils();
        // 102: floating window mode
        if (activityWindowModeUtils.getActivityWindowMode(hostActivity) == 102
                && VideoPlayManager.getInstance().isInFullScreenMode()) {
            FeedsLogger.info(TAG, "in floating window and fullscreen mode");
            FeedVideoPlayer floatingVideo = VideoPlayManager.getInstance().getCurrentPlayer();
            if (null != floatingVideo) {
                floatingVideo.exitFullScreen();
            }
        } else {
            VideoPlayManager.getInstance().releaseVideoPlayer();
        }
    }

    private void resetFeedStatus() {
        FeedStatistics.getInstance().reset();
    }

    /**
     * Queries the user channels on the task executor and applies them on the main thread. Nothing
     * happens until an adapter and a pager exist.
     */
    public void refreshChannel(int pos) {
        if (infoFlowAdapter == null || viewPager == null) {
            FeedsLogger.info(TAG, "refreshChannel mInfoFlowAdapter is null");
        } else {
            TaskExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    queryChannels(pos);
                }
            });
        }
    }

    private void queryChannels(final int pos) {
        // Read on the worker thread. The result is handed to the main looper because applying it
        // changes views.
        final List<ChannelRecord> channelRecords = ChannelCache.getUserChannels();
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                applyChannels(channelRecords, pos);
            }
        });
    }

    /**
     * Replaces the adapter's channels, rebuilds the tabs and moves the pager to pos, mirrored in
     * RTL. A null list leaves everything unchanged.
     */
    private void applyChannels(List<ChannelRecord> channelRecords, int pos) {
        if (null == channelRecords) {
            FeedsLogger.info(TAG, "refreshChannel mInfoFlowAdapter is null");
        } else {
            FeedsLogger.info(TAG, "query channels: " + channelRecords.size());
            infoFlowAdapter.setChannels(channelRecords);
            // Captured before the change so that the code can tell whether the pager actually
            // moved.
            int currentItem = viewPager.getCurrentItem();
            if (isRtl()) {
                pos = toReversedIndex(pos);
            }
            setupSubTabs(pos);
            viewPager.setCurrentItem(pos);
            subTabPagerAdapter.notifyDataSetChanged();
            // If the pager item did not change, or the old item is past the new count, no
            // page-selected callback can be relied on, so tab selection is redone after 20 ms.
            // Example: item 2 before and pos 2 after means no callback, so the delayed call runs.
            if (currentItem == viewPager.getCurrentItem() || currentItem >= infoFlowAdapter
                    .getCount()) {
                // onPageSelected is not triggered, so we need to call here to refresh infoFlow
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifySubTabSelected();
                    }
                }, 20L);
            }
        }
    }

    /**
     * Syncs the tab selection to the pager's current item.
     */
    private void notifySubTabSelected() {
        subTabPagerAdapter.setSelectedTab(viewPager.getCurrentItem());
    }

    /**
     * Despite the name, this posts to the main looper with no delay, so the notify runs on a later
     * turn of the main loop.
     */
    public void refreshDelayed() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyAdapterChanged();
            }
        });
    }

    private void notifyAdapterChanged() {
        // Skips the notify while the adapter is missing or empty.
        if (infoFlowAdapter != null && infoFlowAdapter.getCount() > 0) {
            infoFlowAdapter.notifyDataSetChanged();
        } else {
            FeedsLogger.warn(TAG, "mInfoFlowAdapter will not notifyDataSetChanged");
        }
    }

    /**
     * Turns the feed into a passive preview. Paging, pull refresh, load-more and vertical scroll
     * are all switched off, and lockAdapter runs last and scrolls pages to top.
     */
    public void disableInteraction() {
        setPagingEnabled(false);
        setEnableRefreshAnimation(false);
        setEnableLoadMore(false);
        setCanScrollVertically(false);
        lockAdapter();
    }

    /**
     * Reverses disableInteraction step for step, ending with unlocking the adapter.
     */
    public void enableInteraction() {
        setPagingEnabled(true);
        setEnableRefreshAnimation(true);
        setEnableLoadMore(true);
        setCanScrollVertically(true);
        unlockAdapter();
    }

    /**
     * With enabled set, the statistics ticket is renewed for the current channel, but only while
     * the refresh animation is already on; enableInteraction turns it on only after this call.
     */
    private void setPagingEnabled(boolean enabled) {
        inInfoFlowMode = enabled;
        if (viewPager != null) {
            if (enabled) {
                NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
                if (null != currentNewsListLayout && isRefreshAnimationEnabled()) {
                    FeedStatistics.getInstance().updateTicket();
                    FeedStatistics.getInstance().setTicketChannel(currentNewsListLayout.getChannelId());
                    FeedStatistics.getInstance().setTicketTime(System.currentTimeMillis());
                }
            }
            // Swiping is allowed only when there are enough channels and paging is enabled. With
            // canShowChannelsTop false the pager stays locked even when enabled is true.
            viewPager.setPagingEnabled(canShowChannelsTop && enabled);
        }
    }

    /**
     * The position is used as a pager and tab index without RTL mirroring. Returns false when the
     * tabs or pager are not set up.
     */
    public boolean selectChannel(int channelPos) {
        if (null != subTabPagerAdapter && null != viewPager) {
            subTabPagerAdapter.setSelectedTab(channelPos);
            viewPager.setCurrentItem(channelPos, false);
            NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
            if (currentNewsListLayout != null) {
                currentNewsListLayout.updateCpCopyRightView();
            }
            return true;
        }
        return false;
    }

    public int findChannelPosition(String channelId) {
        // -1 while no channels are loaded.
        return infoFlowAdapter == null ? -1 : infoFlowAdapter.getPosition(channelId);
    }

    public int getCountOfChannels() {
        return infoFlowAdapter == null ? 0 : infoFlowAdapter.getCount();
    }

    @Override
    public void onRefreshNextChannel(String channelId) {
        infoFlowAdapter.removeChannel(channelId);
        if (infoFlowAdapter.getCount() <= 0) {
            needInitInfoFlow = true;
            ChannelConfigCache.getInstance().clearCache();
            ChannelConfigCache.getInstance().forceUpdate();
        } else {
            int currentPos = 0;
            if (isRtl()) {
                currentPos = toReversedIndex(currentPos);
            }
            setupSubTabs(currentPos);
            refreshInfoFlowPage(currentPos, "007");
        }
    }

    private void setEnableRefreshAnimation(final boolean enabled) {
        // Also pushes the flag into FeedStatistics, enables or disables pull-down refresh on the
        // first channel's page, and starts or stops screen monitoring.
        FeedsLogger.info(TAG, "setEnableRefreshAnimation " + enabled);
        refreshAnimationEnabled = enabled;
        FeedStatistics.setRefreshAnimationEnabled(refreshAnimationEnabled);
        setEnablePullDownRefresh(enabled);
        updateScreenListener(enabled);
        FeedStatistics.getInstance().onFeedVisibilityChanged(enabled, 0, getCurrentChannelId());
    }

    public void initInfoFlowChannel() {
        // May be called from the event center's thread, so the check is moved to the UI thread.
        FeedsLogger.info(TAG, "initInfoFlowChannel: mNeedInitInfoFlow = " + needInitInfoFlow);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadIfNoChannel();
            }
        });
    }

    /**
     * hasNoChannel is true only when an adapter exists and is empty. So a feed that has no adapter
     * yet, or has channels, only marks the list for a later update.
     */
    private void reloadIfNoChannel() {
        if (hasNoChannel()) {
            FeedsLogger.info(TAG, "hasNoChannel is true: ChannelCfgCache update finished, "
                + "init InfoFlow channel");
            setupInfoFlowLayout();
            needForceRefresh = false;
        } else {
            FeedsLogger.info(TAG, "hasNoChannel is false: ChannelCfgCache update finished");
            needToUpdateChannelList = true;
        }
    }

    /**
     * Starts an asynchronous channel load. The result is applied in onChannelsLoaded on the UI
     * thread.
     */
    private void setupInfoFlowLayout() {
        FeedsLogger.info(TAG, "setupInfoFlowLayout");
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                loadUserChannels();
            }
        });
    }

    /**
     * Reads the user channel list and the total channel count off the UI thread, then hands both
     * to the UI thread.
     */
    private void loadUserChannels() {
        final List<ChannelRecord> channelCfgListCach = ChannelCache.getUserChannels();
        final long cityChannelsCount = ChannelCache.getTotalChannelCount();
        if (!ListUtil.isEmpty(channelCfgListCach)) {
            FeedsLogger.info(TAG, "channels size is " + channelCfgListCach.size());
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onChannelsLoaded(channelCfgListCach, cityChannelsCount);
            }
        });
    }

    /**
     * Builds a fresh adapter, tabs and page listener from the loaded list, arms the scroll action
     * and notifies the callback that creation finished. It then decides whether the channel row
     * can be shown.
     */
    private void onChannelsLoaded(List<ChannelRecord> channelCfgListCach, long cityChannelsCount) {
        int channelCount = 0;
        if (null != channelCfgListCach) {
            channelCount = channelCfgListCach.size();
        } else {
            FeedsLogger.warn(TAG, "getUserChannelsForReport count is 0");
        }
        FeedsLogger.info(TAG, "setupInfoFlowLayout -> " + "runOnUiThread: "
                + "channels count = " + channelCount);
        initViewPager(channelCfgListCach, newsFeedCallback);
        attachPageListener();
        int startIndex = 0;
        if (isRtl()) {
            startIndex = toReversedIndex(startIndex);
        }
        setupSubTabs(startIndex);
        scrollToNewsFeeds(false);
        if (newsFeedCallback != null) {
            newsFeedCallback.onCreateFinish();
        } else {
            FeedsLogger.warn(TAG, "mOnNewsFeedCallback is null");
        }
        FeedsLogger.info(TAG, "total Channels size = " + cityChannelsCount);
        // The row is worth showing when there is more than one user channel, or more than one
        // channel in total. Example: 1 user channel and 3 in total gives true; 1 and 1 gives
        // false. A null list counts as 0.
        canShowChannelsTop = channelCount > 1 || cityChannelsCount > 1;
        if (!canShowChannelsTop) {
            FeedsLogger.info(TAG, "Can not show channels, will hide channels.");
            hideChannelsInTheTop();
            viewPager.setPagingEnabled(false);
        } else {
            // With enough channels but outside info-flow mode, the header and paging are left as
            // they are until interaction is enabled.
            if (inInfoFlowMode) {
                showChannelsInTheTop();
                viewPager.setPagingEnabled(true);
            }
        }
    }

    /**
     * If the newsFeedCallback field is null, a default callback is created for it. The adapter
     * receives the callback argument.
     */
    private void initViewPager(List<ChannelRecord> channelRecords,
            NewsFeedCallback onNewsFeedCallback) {
        FeedsLogger.info(TAG, "initViewPager");
        if (newsFeedCallback == null) {
            newsFeedCallback = new NewsFeedCallbackImpl(hostActivity, this);
        }
        infoFlowAdapter = new ChannelPagerAdapter(hostActivity, this, channelRecords, viewPager,
                this, onNewsFeedCallback);
        infoFlowAdapter.setInMultiWindowMode(isInMultiWindowMode);
        infoFlowAdapter.setActionScrollNewsFeed(scrollAction);
        // The channel at adapter index 0 becomes the tracked channel.
        currentChannelId = infoFlowAdapter.getChannelId(0);
        ChannelTracker.getInstance().initChannel(infoFlowAdapter.getChannelId(0));
        // setup adapter
        viewPager.setAdapter(infoFlowAdapter);
        int currentItem = 0;
        // In RTL the pager starts on its last item, which holds adapter index 0. With 4 channels
        // that is item 3.
        if (isRtl()) {
            currentItem = toReversedIndex(currentItem);
        }
        viewPager.setCurrentItem(currentItem);
        viewPager.setGeneralNewFeed(this);
    }

    /**
     * The position is a tab index. Missing tabs are logged and ignored.
     */
    public void setChannelPageTitle(int pos, String city) {
        HwSubTabWidget.SubTab subTab = subTabWidget.getSubTabAt(pos);
        if (subTab == null) {
            FeedsLogger.info(TAG, "locatedCityChange" + " subTab is null at pos:" + pos);
            return;
        }
        FeedsLogger.info(TAG, "locatedCityChange" + " changeTitle " + city);
        subTab.setText(city);
    }

    private void initCityListener() {
        // The listener is called on a worker thread. Empty city names are dropped there, and
        // anything else is posted to the UI thread.
        locatedCityListener = new LocatedCityManager.LocatedCityListener() {
            @WorkerThread
            @Override
            public void onCityLocated(final String channelId, final String cityId, final String cityName) {
                FeedsLogger.info(TAG, "onLocatedCityChange channelId:" + channelId
                        + " cityId:" + cityId + " cityName:" + cityName);
                if (StringUtils.isEmpty(cityName)) {
                    FeedsLogger.warn(TAG, "onLocatedCityChange cityName is empty");
                    return;
                }
                ThreadUtils.postOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLocatedCityChange(channelId, cityId, cityName);
                    }
                });
            }
        };
        registerLocatedCityListener();
    }

    /**
     * A located-city update applies only when pages and tabs exist, the channel is known and not
     * set to a manually subscribed city, and its page is not the one on screen.
     */
    private boolean needProcessLocalCityChange(String channelId, String cityId) {
        if (hasNoChildPages() || hasNoChannels() || subTabWidget == null) {
            return false;
        }

        ChannelRecord channelRecord = infoFlowAdapter.findChannelRecord(channelId);
        // city type 2: city subscribed manually
        if (channelRecord == null || channelRecord.getCityType() == 2) {
            FeedsLogger.info(TAG, "needProcessLocalCityChange SUBSCRIBE_TYPE_MANUALLY");
            return false;
        }

        /* do not refresh channel change when current channel is in the screen*/
        if (StringUtils.equal(getCurrentChannelId(), channelId)) {
            FeedsLogger.info(TAG, "needProcessLocalCityChange is in the local channel");
            return false;
        }

        return true;
    }

    /**
     * Applies a located city to a channel that isn't on screen, with refresh type 1.
     */
    void onLocatedCityChange(String channelId, String cityId, String cityName) {
        if (!needProcessLocalCityChange(channelId, cityId)) {
            return;
        }
        final int position = infoFlowAdapter.getPosition(channelId);
        if (position == -1) {
            FeedsLogger.info(TAG, "onLocatedCityChange channel is not shown");
            return;
        }
        FeedsLogger.info(TAG, "locatedCityChange position:" + position + ":" + cityId
                + ":" + cityName);
        updateChannelPage(position, channelId, cityId, cityName, 1);
    }

    /**
     * If the channel's page view exists, it switches city itself. Otherwise the tab title and the
     * adapter's record for that position are updated.
     */
    private void updateChannelPage(int position, String channelId, String cityId, String cityName,
            int refreshType) {
        NewsListLayout layout = findLayoutByChannelId(channelId);
        if (layout != null) {
            layout.changeCityNewsFeed(cityId, cityName, refreshType);
        } else {
            setChannelPageTitle(position, cityName);
            infoFlowAdapter.updateCityChannel(position, cityId, cityName, refreshType);
        }
    }

    private void registerLocatedCityListener() {
        LocatedCityManager.getInstance().addListener(locatedCityListener);
    }

    private void unregisterLocatedCityListener() {
        LocatedCityManager.getInstance().removeListener(locatedCityListener);
    }

    /**
     * Recreates every tab from the adapter, each backed by a blank placeholder fragment. Empty
     * titles fall back to "SubTab". The selected tab is set and styling applied after the loop, so
     * every tab exists first.
     */
    private void setupSubTabs(int currentPos) {
        if (infoFlowAdapter == null || subTabWidget == null || subTabPagerAdapter == null) {
            FeedsLogger.warn(TAG, "mInfoFlowAdapter or mHwSubTabWidget or "
                + "mSubTabFragmentPagerAdapter is null!");
            return;
        }
        subTabWidget.removeAllSubTabs();
        subTabPagerAdapter.clear();
        for (int i = 0; i < infoFlowAdapter.getCount(); i++) {
            String title = infoFlowAdapter.getChannelName(i);
            if (title == null || title.length() < 1) {
                title = "SubTab";
            }
            HwSubTabWidget.SubTab subTab = subTabWidget.newSubTab(title);
            Fragment fragment = new Fragment();
            subTabPagerAdapter.addSubTab(subTab, fragment, null, false);
        }
        subTabWidget.setSubTabSelected(currentPos);
        styleSubTabs();
    }

    /**
     * Applies tab background and text colors to each tab view. The function icon is hidden while
     * there are no tabs. A missing color list stops the loop, so later tabs keep their previous
     * colors.
     */
    private void styleSubTabs() {
        FeedsLogger.info(TAG, "setHwSubTabItem");
        if (subTabWidget == null) {
            FeedsLogger.error(TAG, "mHwSubTabWidget is null");
            return;
        }
        HwSubTabViewContainer.SlidingTabStrip subTabContentView = subTabWidget.getSubTabContentView();
        if (subTabContentView == null) {
            FeedsLogger.error(TAG, "subTabContentView is null");
            return;
        }
        int subTabCount = subTabWidget.getSubTabCount();
        FeedsLogger.info(TAG, "mHwSubTabWidget count is: " + subTabCount);
        setFunctionIconVisible(subTabCount <= 0);

        for (int i = 0; i < subTabCount; i++) {
            View subTabView = subTabContentView.getChildAt(i);
            if (subTabView == null) {
                FeedsLogger.error(TAG, "subTabView is null");
                continue;
            }
            subTabView.setBackground(ResourcesUtil.getDrawable(hostActivity, R.drawable.hwsubtab_item_bg));
            if (subTabView instanceof TextView) {
                ColorStateList colorStateList =
                        ResourcesUtil.getColorStateList(hostActivity, R.color.hwsubtab_title_emui);
                if (colorStateList == null) {
                    FeedsLogger.error(TAG, "subtabView getColorStateList is null");
                    return;
                } else {
                    TextView tv = (TextView) subTabView;
                    tv.setTextColor(colorStateList);
                }
            }
        }
    }

    /**
     * Converts a pager position to an adapter position before refreshing. A current page with
     * first-channel pull disabled uses mode "007" instead of "003".
     */
    private void refreshPageAt(int position) {
        int realPosition = isRtl() ? toReversedIndex(position) : position;
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        String refreshSource = "003";
        if (null != currentNewsListLayout && currentNewsListLayout.isFirstChannelPullDisabled()) {
            refreshSource = "007";
        }
        refreshInfoFlowPage(realPosition, refreshSource);
    }

    /**
     * Runs from the idle handler. Any playing video is released, and the newly current page then
     * checks for autoplay. This is skipped entirely while a video is full screen.
     */
    private void onPageSelected(final int position) {
        if (VideoPlayManager.getInstance().isInFullScreenMode()) {
            FeedsLogger.info(TAG, "onPageSelected queueIdle isInFullScreenMode");
            return;
        }
        FeedsLogger.info(TAG, "onPageSelected firstly releaseVideoPlayer and then "
                + "checkAndStartVideo " + position
                + ":" + (viewPager != null ? viewPager.getCurrentItem() : -1));
        VideoPlayManager.getInstance().releaseVideoPlayer();
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        if (null != currentNewsListLayout) {
            currentNewsListLayout.checkAutoPlayVideo();
        }
    }

    /**
     * For every local-city channel, pages other than the one at currentPosition are compared with
     * the located city, and every such channel's page gets its city banner processed.
     */
    private void checkLocalCityChannels(int currentPosition) {
        if (infoFlowAdapter == null) {
            return;
        }
        int channelCount = infoFlowAdapter.getCount();
        for (int position = 0; position < channelCount; position++) {
            ChannelRecord records = infoFlowAdapter.getChannelRecord(position);
            if (records == null || !ChannelCache.isLocalCityBusiness(records.getBusiness())) {
                continue;
            }
            /* only check and update local city channel */
            if (position != currentPosition) {
                checkAndUpdateLocalCity(position, records);
            }

            refreshChannelLayout(records);
        }
    }

    private void refreshChannelLayout(@NonNull ChannelRecord record) {
        NewsListLayout layout = findLayoutByChannelId(record.getChannelId());
        if (layout != null) {
            layout.processCityBannerOnPageChange();
        }
    }

    /**
     * Moves a channel to the located city only when its city was not subscribed manually, a
     * located city is known for it, and it differs from the channel's current city.
     */
    private void checkAndUpdateLocalCity(int position, @NonNull ChannelRecord channelRecord) {
        // city type 2: city subscribed manually
        if (channelRecord.getCityType() == 2) {
            FeedsLogger.info(TAG, "checkAndUpdateLocalCity SUBSCRIBE_TYPE_MANUALLY position:"
                    + position + ":" + channelRecord.getCityName());
            return;
        }

        String channelId = channelRecord.getChannelId();
        String channelCityId = channelRecord.getCityId();
        String locatedCityId = LocatedCityManager.getInstance().getLocatedCityId(channelId);
        if (StringUtils.isEmpty(locatedCityId)) {
            FeedsLogger.info(TAG, "checkAndUpdateLocalCity locatedCityId is empty position:"
                    + position + ":" + locatedCityId + ":" + channelCityId);
            return;
        }

        if (StringUtils.equal(channelCityId, locatedCityId)) {
            FeedsLogger.info(TAG, "checkAndUpdateLocalCity position:" + position + ":"
                    + locatedCityId + ":" + channelCityId);
            return;
        }

        String locatedCityName = LocatedCityManager.getInstance().getLocatedCityName(channelId);
        FeedsLogger.info(TAG, "checkAndUpdateLocalCity position:" + position + ":"
                + locatedCityId + ":" + locatedCityName);
        updateChannelPage(position, channelId, locatedCityId, locatedCityName, 1);
    }

    private void removeChangeListener() {
        if (null != viewPager) {
            // Clearing the field lets attachPageListener add a fresh listener on the next attach.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }
    }

    /**
     * The first channel sits at pager item 0, or at the last item in RTL. With 4 channels in RTL
     * that is 3.
     */
    private boolean isOnFirstPage() {
        int firstPosition = isRtl() ? toReversedIndex(0) : 0;
        return viewPager != null && viewPager.getCurrentItem() == firstPosition;
    }

    public void resetCurrentLayout() {
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        if (null != currentNewsListLayout) {
            // Scrolling is stopped first, so that an ongoing fling does not move the list away
            // from the top again.
            currentNewsListLayout.stopRecyclerScroll();
            currentNewsListLayout.scrollToTop();
        }
    }

    /**
     * Returns whether the current page's list can scroll up, and false when there is no page.
     */
    public boolean isCurrentLayoutRefreshing() {
        NewsListLayout ntpNewsListLayout = getCurrentNewsListLayout();
        if (ntpNewsListLayout == null) {
            return false;
        }
        return ntpNewsListLayout.canScrollUp();
    }

    /**
     * Manual refreshes call autoRefresh, and automatic ones call tryRefresh, whose result decides
     * the ticket updates. Only mode "003" also records channel entry statistics. Nothing happens
     * while a video is full screen or the pager has no pages.
     */
    public void refreshCurrentPage(boolean manual, @NonNull String refreshMode) {
        FeedsLogger.info(TAG, "refreshCurrentPage: isManualRefresh: " + manual
                + ", refreshMode:" + refreshMode);
        if (VideoPlayManager.getInstance().isInFullScreenMode()) {
            FeedsLogger.info(TAG, "Video isInFullScreenMode");
            return;
        }
        if (0 == viewPager.getChildCount()) {
            FeedsLogger.warn(TAG, "infoflow viewpager children count is 0");
            return;
        }
        NewsListLayout ntpNewsListLayout = getCurrentNewsListLayout();
        if (null == ntpNewsListLayout) {
            FeedsLogger.warn(TAG, "ntpNewsListLayout is null");
            return;
        }
        boolean refreshed = false;
        if (manual) {
            ntpNewsListLayout.autoRefresh(refreshMode);
        } else {
            refreshed = ntpNewsListLayout.tryRefresh(refreshMode);
        }

        if (TextUtils.equals("003", refreshMode)) {
            String channelId = ntpNewsListLayout.getChannelId();
            // Refreshing the channel last shown only renews the ticket, and only when tryRefresh
            // actually refreshed.
            if (TextUtils.equals(channelId, PreferenceStore.getInstance().getLastChannelId())) {
                FeedsLogger.debug(TAG, "same channel, just refresh.");
                if (refreshed) {
                    FeedsLogger.debug(TAG, "InfoFlow refreshed by over interval, update ticket.");
                    FeedStatistics.getInstance().updateTicket();
                }
            } else {
                long lastRefreshTime = PreferenceStore.getInstance().getLastEnterChannelTime();
                long currentTime = System.currentTimeMillis();
                PreferenceStore.getInstance().setLastEnterChannelTime(currentTime);
                // Channel entries less than 20 ms apart count once. Example: last entry at 1000
                // and now 1015 records the time but skips onEnterChannel. Now at 1025 calls it.
                if (currentTime - lastRefreshTime > 20L) {
                    FeedStatistics.getInstance().onEnterChannel(channelId);
                    if (isRefreshAnimationEnabled()) {
                        FeedStatistics.getInstance().updateTicket();
                        FeedStatistics.getInstance().setTicketChannel(channelId);
                        FeedStatistics.getInstance().setTicketTime(System.currentTimeMillis());
                    }
                }

                if (isRefreshAnimationEnabled()) {
                    FeedStatistics.getInstance().onChannelRefresh(channelId);
                }
            }
        } else {
            if (refreshed) {
                if (isRefreshAnimationEnabled()) {
                    FeedStatistics.getInstance().updateTicket();
                }
            }
        }
    }

    /**
     * Without a manual switch, the first page refreshes after 200 ms if it is already shown.
     * Otherwise the first channel is only marked as entered. A manual switch refreshes the current
     * page with mode "008".
     */
    public void handleHomeButton(boolean manualSwitchHome) {
        FeedsLogger.info(TAG, "handleHomeButton, isHomePage:" + manualSwitchHome);
        ChannelTracker.getInstance().onChannelExit(currentChannelId);
        if (!manualSwitchHome) {
            if (isOnFirstPage()) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshFirstChannel();
                    }
                }, 200L);
            } else {
                if (infoFlowAdapter == null) {
                    FeedsLogger.error(TAG, "mInfoFlowAdapter is null");
                } else {
                    currentChannelId = infoFlowAdapter.getChannelId(0);
                    ChannelTracker.getInstance().onChannelEnter(currentChannelId);
                }
            }
        } else {
            NewsListLayout newsPageLayout = getCurrentNewsListLayout();
            if (newsPageLayout == null) {
                FeedsLogger.warn(TAG, "newsPageLayout is null");
                return;
            }
            refreshCurrentPage(true, "008");
        }
    }

    private void refreshFirstChannel() {
        // Index 0 is passed as given, without RTL mirroring.
        refreshInfoFlowPage(0, "007");
    }

    public boolean hasNoChannel() {
        // False when no adapter exists yet, which keeps "not loaded" apart from "loaded empty".
        return infoFlowAdapter != null && infoFlowAdapter.getCount() == 0;
    }

    public boolean isCurrentDataLoaded() {
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        return null != currentNewsListLayout && currentNewsListLayout.hasInfoFlowData();
    }

    /**
     * Pull-down refresh, load-more and vertical scroll are all set on the first channel's page,
     * not on the current one.
     */
    private void setEnablePullDownRefresh(boolean enable) {
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return;
        }
        NewsListLayout newsListLayout = getFirstChannelNewsListLayout();
        if (null != newsListLayout) {
            newsListLayout.setPullDownRefreshEnabled(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return;
        }
        NewsListLayout newsListLayout = getFirstChannelNewsListLayout();
        if (null != newsListLayout) {
            newsListLayout.setLoadMoreEnabled(enable);
        }
    }

    private void setCanScrollVertically(boolean enable) {
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return;
        }
        NewsListLayout newsListLayout = getFirstChannelNewsListLayout();
        if (null != newsListLayout) {
            newsListLayout.setCanScrollVertically(enable);
        }
    }

    /**
     * Finds the child page bound to the adapter position. If it holds another channel, it is
     * rebound to this record and saved as the last channel. Otherwise the current page is
     * refreshed with the given source.
     */
    private void refreshInfoFlowPage(int position, @NonNull String refreshSource) {
        FeedsLogger.info(TAG, "refreshInfoFlowPage position:"
                + position + " refresh mode:" + refreshSource);
        if (hasNoChildPages()) {
            return;
        }
        ChannelRecord channelRecord = infoFlowAdapter.getChannelRecord(position);
        if (channelRecord == null) {
            FeedsLogger.warn(TAG, "refreshInfoFlowPage channelRecord is null");
            return;
        }
        String infoChannelId = infoFlowAdapter.getChannelId(position);
        String infoChannelName = infoFlowAdapter.getChannelName(position);
        String cityId = infoFlowAdapter.getCityId(position);
        String cityName = infoFlowAdapter.getCityName(position);
        // Tracker exit and enter are sent only when the channel actually changes.
        if (!infoChannelId.equals(currentChannelId)) {
            ChannelTracker.getInstance().onChannelExit(currentChannelId);
            ChannelTracker.getInstance().onChannelEnter(infoChannelId);
        }
        int childCount = viewPager.getChildCount();
        for (int index = 0; index < childCount; index++) {
            NewsListLayout newsListLayout = (NewsListLayout) viewPager.getChildAt(index);
            if (newsListLayout == null) {
                continue;
            }
            if (newsListLayout.getChannelPos() == position) {
                if (!newsListLayout.getChannelId().equals(infoChannelId)) {
                    // Both the adapter position and its mirrored index are passed, so the page
                    // knows its place in either direction.
                    newsListLayout.initData(position, toReversedIndex(position), channelRecord,
                            infoChannelId, infoChannelName, viewPager, isInMultiWindowMode,
                            channelRecord.getCpid(), channelRecord.getBusiness(), this);
                    currentChannelId = infoChannelId;
                    PreferenceStore.getInstance().setLastChannelId(infoChannelId);
                    PreferenceStore.getInstance().setChannelShowTime(System.currentTimeMillis());
                    FeedStatistics.getInstance().updatePageChannel(infoChannelId);
                } else {
                    refreshCurrentPage(false, refreshSource);
                    currentChannelId = infoChannelId;
                }
                break;
            }
        }
    }

    public void refreshCurrentLayout() {
        NewsListLayout newsListLayout = getCurrentNewsListLayout();
        if (newsListLayout != null) {
            newsListLayout.refreshAdapterState();
        }
    }

    /**
     * Returns the page for adapter index 0, which is the last pager item in RTL. It is matched by
     * channel id among the live pager children.
     */
    private NewsListLayout getFirstChannelNewsListLayout() {
        if (viewPager == null || viewPager.getChildCount() <= 0) {
            return null;
        }
        if (null == infoFlowAdapter || infoFlowAdapter.getCount() <= 0) {
            return null;
        }
        NewsListLayout newsListLayout = null;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            newsListLayout = (NewsListLayout) viewPager.getChildAt(i);
            if (newsListLayout.getChannelId().equals(infoFlowAdapter.getChannelId(0))) {
                return newsListLayout;
            }
        }
        return null;
    }

    private boolean hasNoChildPages() {
        return viewPager == null || viewPager.getChildCount() <= 0;
    }

    private boolean hasNoChannels() {
        return infoFlowAdapter == null || infoFlowAdapter.getCount() <= 0;
    }

    /**
     * Children are matched by channel id because a pager child's index does not give its page
     * position. Returns null when there are no channels or no pages.
     */
    @Nullable
    private NewsListLayout getCurrentNewsListLayout() {
        if (hasNoChannels() || hasNoChildPages()) {
            return null;
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            NewsListLayout newsListLayout = (NewsListLayout) viewPager.getChildAt(i);
            int position =
                    isRtl() ? toReversedIndex(viewPager.getCurrentItem())
                            : viewPager.getCurrentItem();
            if (StringUtils.equal(newsListLayout.getChannelId(), infoFlowAdapter.getChannelId(position))) {
                return newsListLayout;
            }
        }
        return null;
    }

    @Nullable
    private NewsListLayout findLayoutByChannelId(String channelId) {
        if (hasNoChannels() || hasNoChildPages()) {
            return null;
        }

        int childCount = viewPager.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = viewPager.getChildAt(index);
            if (view instanceof NewsListLayout) {
                NewsListLayout newsListLayout = (NewsListLayout) view;
                if (StringUtils.equal(newsListLayout.getChannelId(), channelId)) {
                    return newsListLayout;
                }
            }
        }
        return null;
    }

    /**
     * The mode is always stored for later pages. It is pushed into the adapter, existing pages and
     * the current player only once pages exist.
     */
    public void setIsInMultiWindowMode(boolean isInMultiWindow) {
        isInMultiWindowMode = isInMultiWindow;
        if (viewPager != null && viewPager.getChildCount() > 0 && null != infoFlowAdapter
            && infoFlowAdapter.getCount() > 0) {
            infoFlowAdapter.setInMultiWindowMode(isInMultiWindow);
            for (int index = 0; index < viewPager.getChildCount(); index++) {
                NewsListLayout newsListLayout = (NewsListLayout) viewPager.getChildAt(index);
                newsListLayout.setIsInMultiWindowMode(isInMultiWindow);
            }
            FeedVideoPlayer player = VideoPlayManager.getInstance().getCurrentPlayer();
            if (player != null) {
                player.setInMultiWindowMode(isInMultiWindow);
            }
        }
    }

    public boolean isFirstChannelDataInit() {
        NewsListLayout newsListLayout = getFirstChannelNewsListLayout();
        return newsListLayout != null && newsListLayout.getDataInit();
    }

    /**
     * Makes an invisible tab row visible and builds the scroll action. The action runs at once
     * when the first channel's data is ready. Otherwise it is parked on that page, or on the
     * adapter when the page does not exist yet.
     */
    public void scrollToNewsFeeds(final boolean isExtScroll) {
        if (subTabWidget != null && subTabWidget.getVisibility() == INVISIBLE) {
            FeedsLogger.info(TAG, "scrollToNewsFeeds mHwSubTabWidget is VISIBLE");
            subTabWidget.setVisibility(VISIBLE);
        }
        FeedsLogger.debug(TAG, "begin to scrollToNewsFeeds");
        scrollAction = new Action0() {
            @Override
            public void call() {
                refreshIfShown(isExtScroll);
            }
        };

        if (isFirstChannelDataInit()) {
            scrollAction.call();
            FeedsLogger.debug(TAG, "isInitFinished to scrollToNewsFeeds");
        } else {
            NewsListLayout newsListLayout = getFirstChannelNewsListLayout();
            if (newsListLayout != null) {
                newsListLayout.setActionScrollNewsFeed(scrollAction);
            } else if (infoFlowAdapter != null) {
                infoFlowAdapter.setActionScrollNewsFeed(scrollAction);
            }
        }
    }

    /**
     * Only refreshes when the caller asked for an external scroll. The action is otherwise a
     * no-op.
     */
    private void refreshIfShown(boolean refresh) {
        if (refresh) {
            refreshCurrentPage(false, "003");
        }
    }

    /**
     * Direction comes from the default locale, not from this view's resolved layout direction.
     */
    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Maps between pager and adapter order, clamping negatives to 0. With 5 channels, 0 maps to 4
     * and 4 to 0. With 3 channels, 5 gives -3 and so 0. The adapter must exist.
     */
    public int toReversedIndex(int position) {
        int currentPos = infoFlowAdapter.getCount() - position - 1;
        return currentPos < 0 ? 0 : currentPos;
    }

    /**
     * Pushed into an existing adapter at once. Later adapters get it through onChannelsLoaded.
     */
    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback newsFeedCallback) {
        FeedsLogger.info(TAG, "setOnNewsFeedCallback: " + newsFeedCallback);
        this.newsFeedCallback = newsFeedCallback;
        if (infoFlowAdapter != null) {
            infoFlowAdapter.setNewsFeedCallback(newsFeedCallback);
        }
    }

    /**
     * Per-channel tracking, used while the refresh animation is on.
     */
    private void updateChannelVisibility(boolean visible) {
        if (visible) {
            ChannelTracker.getInstance().onChannelEnter(getCurrentChannelId());
        } else {
            ChannelTracker.getInstance().onChannelExit(getCurrentChannelId());
        }
    }

    /**
     * Pauses or resumes every tracked channel, used while the refresh animation is off.
     */
    private void updateWindowFocusChannel(boolean visible) {
        if (visible) {
            ChannelTracker.getInstance().resumeAll();
        } else {
            ChannelTracker.getInstance().pauseAll();
        }
    }

    /**
     * Consumes the deferred-update flag and starts an asynchronous reload. Returns whether one was
     * started.
     */
    public boolean refreshIfChannelChanged() {
        boolean refresh = false;
        if (needToUpdateChannelList) {
            FeedsLogger.info(TAG, "needToUpdateChannelList");
            setupInfoFlowLayout();
            needToUpdateChannelList = false;
            refresh = true;
        }
        return refresh;
    }

    /**
     * Same pattern as refreshIfChannelChanged, for the forced-refresh flag set by custom-channel
     * events.
     */
    private boolean forceRefreshChannelList() {
        boolean refresh = false;
        if (needForceRefresh) {
            FeedsLogger.info(TAG, "forceRefreshChannelList");
            setupInfoFlowLayout();
            needForceRefresh = false;
            refresh = true;
        }
        return refresh;
    }

    @Override
    public void refresh() {
        FeedsLogger.info(TAG, "refresh");
        updateFunctionIcon();
        styleSubTabs();
    }

    @NonNull
    public String getRefreshMode(boolean isHomePage) {
        FeedsLogger.info(TAG, "getRefreshMode");
        String refreshMode;
        if (isRefreshAnimationEnabled()) {
            refreshMode = "003";
        } else if (isHomePage) {
            refreshMode = "008";
        } else {
            refreshMode = "007";
        }
        return refreshMode;
    }

    private void unlockAdapter() {
        if (infoFlowAdapter != null) {
            infoFlowAdapter.setLocked(false);
        }
    }

    /**
     * Locks the adapter, resets its pages and scrolls each existing page to the top, so the feed
     * reopens at the start.
     */
    private void lockAdapter() {
        if (infoFlowAdapter != null) {
            infoFlowAdapter.setLocked(true);
            infoFlowAdapter.resetPages();
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                if (child instanceof NewsListLayout) {
                    NewsListLayout newsListLayout = (NewsListLayout) child;
                    newsListLayout.scrollToTop();
                }
            }
        }
    }

    /**
     * Like resetCurrentLayout, except that it moves the list to its first position rather than
     * calling scrollToTop.
     */
    public void reloadCurrentLayout() {
        NewsListLayout currentNewsListLayout = getCurrentNewsListLayout();
        if (currentNewsListLayout != null) {
            currentNewsListLayout.stopRecyclerScroll();
            currentNewsListLayout.scrollToFirstPosition();
        }
    }
}
