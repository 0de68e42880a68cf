package com.huawei.feedskit.feedlist;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.city.subscribe.CitySubscriptionManager;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.model.RefreshReportData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.detailpage.settings.SettingsManager;
import com.huawei.feedskit.feedlist.banner.CityBannerData;
import com.huawei.feedskit.feedlist.nightmode.NightModeListener;
import com.huawei.feedskit.feedlist.nightmode.NightModeDispatcher;
import com.huawei.feedskit.feedlist.view.infoflow.BaseNewsTextView;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.view.refresh.AbnormalLoadingResultView;
import com.huawei.feedskit.feedlist.view.refresh.NewsLoadMoreFootView;
import com.huawei.feedskit.feedlist.view.refresh.NewsRefreshHeadView;
import com.huawei.feedskit.newsfeedui.NewsFeedRefreshLayout;
import com.huawei.feedskit.theme.ImageLoader;
import com.huawei.feedskit.utils.ActivityUtils;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.feedskit.utils.MultiWindowUtils;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.utils.VideoUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.feedskit.video.BaseVideoCardView;
import com.huawei.feedskit.video.NewsNonVideoChannelVideoCardView;
import com.huawei.feedskit.video.NewsVideoChannelVideoCardView;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.event.Dispatcher;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;

import huawei.widget.HwTextView;

import java.util.List;
import java.util.Locale;

public class NewsListLayout extends FrameLayout implements ComponentCallbacks, NewsRecyclerView.ScrollListener,
    CommonRefreshLayout.PullDownToRefreshCallBack {
    /**
     * Duration argument passed to refreshLayout.autoRefreshWithEnable whenever autoRefresh starts
     * a refresh without a finger pull.
     */
    public static final int REFRESH_DURATION = 300;

    /**
     * Delay argument passed to finishLoadMore on the offline-data and hint paths, so the footer
     * closes a moment after its text is set.
     */
    public static final int FINISH_DELAY = 100;

    private static final String TAG = "NewsListLayout";

    private static final int HEADER_TEXT_SIZE_DP = 13;

    /**
     * Milliseconds, through View.postDelayed, between scrolling toward the next video card in
     * autoPlayVideoCard and trying to start it in autoPlayVideoAtPosition.
     */
    private static final long VIDEO_PLAY_DELAY = 800;

    private static final int FOOTER_HEIGHT_DP = 29;

    /**
     * Shared by every instance. Zero means not measured yet, which makes setHeadTranslationEnable
     * call measureHeadHeight. measureHeadHeight always gives this field and sHeaderHeightDisabled
     * the same value.
     */
    private static int sHeaderHeightEnabled = 0;

    private static int sHeaderHeightDisabled = 0;

    @NonNull
    private final Context context;

    /**
     * Header height in pixels last chosen for the container. It is compared with the target in
     * setHeadTranslationEnable so that setHeaderHeightPx runs only when the value changes.
     */
    private int headerHeight = 0;

    private float cpCopyRightHeight = 0;

    private NewsRecyclerView recyclerView;

    private NewsRefreshHeadView refreshHeadView;

    /**
     * Looked up in onFinishInflate. Nearly every method checks it for null first, and initData
     * does nothing at all while it is null.
     */
    @Nullable
    public NewsFeedRefreshLayout refreshLayout;

    private NewsLoadMoreFootView loadMoreFootView;

    private ConstraintLayout cpCopyRightView;

    private View contentView;

    private View layoutBelow;

    private View noLogoLayoutBelow;

    private AbnormalLoadingResultView loadingView;

    /**
     * Replaced by a new instance in initData and in changeCityNewsFeed, so code should read the
     * field each time rather than keep an older reference.
     */
    NewsAdapter newsAdapter;

    private String channelId;

    private int orientation;

    private int channelPos = -1;

    /**
     * Used instead of channelPos by isCurrentChannel when the default locale lays out right to
     * left.
     */
    private int rtlChannelPos = -1;

    private CitySubscriptionManager.CitiesListener cityChangeListener;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * switch for pull down fun.
     */
    private boolean pullDownEnabled = true;

    private String businessType;

    private NewsCustomViewPager viewPager;

    private Dispatcher.Handler homeRefreshHandler;

    private Dispatcher.Handler autoPlayHandler;

    private ScrollbarManager.Listener connectivityListener;

    private NightModeListener nightModeListener;

    private VideoPlayManager.FullScreenListener fullScreenListener;

    private RefreshNextChannelListener refreshNextChannelListener;

    /**
     * Maximum drag rate given to the container while head translation is enabled. With translation
     * disabled, setHeadTranslationEnable uses 1 instead.
     */
    private float headerMaxDragRate = 3.45f;

    private NewsFeedCallback feedCallback;

    /**
     * Once true, autoPlayVideoAtPosition starts no more cards. pauseAndRefreshAdapter sets it when
     * the cursor holds a single row and the list is at its bottom. It is cleared on detach and on
     * configuration change.
     */
    private boolean videoAutoStartDone = false;

    /**
     * Orientation seen on the previous multi-window configuration change. -1 means none has been
     * seen yet, so the first call never counts as a change.
     */
    private int lastMultiWindowOrientation = -1;

    /**
     * Number of subscribed cities for this channel. handleCitiesChanged compares against it to
     * ignore updates that keep the same count, and zero selects the empty-style city decoration.
     */
    private int cityNum;

    /**
     * Decoration added by the night-mode listener or by updateItemDecoration. It is kept so the
     * next of those calls can remove it before adding a replacement.
     */
    private NewsItemDecoration cityDecoration;

    /**
     * Set true by onNewsFeedLoaded on the first load result, whether or not that load succeeded.
     */
    public boolean dataInit = false;

    private String cpTitle;

    private String cpPowerBy;

    /**
     * Only stored and read through setHomeRefreshing and getHomeRefreshing here.
     */
    private boolean homeRefreshing;

    // custom defined news feed and will refresh it when onResume called
    private GeneralNewsFeeds newsFeeds;

    /**
     * One-shot action. onNewsFeedLoaded runs and clears it on the first successful load; failed or
     * offline loads leave it pending.
     */
    private Action0 scrollFinishAction;

    public NewsListLayout(@NonNull Context context) {
        this(context, null);
    }

    public NewsListLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public NewsAdapter getNewsAdapter() {
        return newsAdapter;
    }

    public String getChannelId() {
        // Resolves through ChannelCache on every call and writes the result back, so reading the
        // id can change the field as a side effect.
        return channelId = ChannelCache.resolveChannelId(channelId);
    }

    private void initCityListener() {
        if (cityChangeListener == null) {
            // Created once and reused, so unregisterCityListener removes the same instance that
            // registerCityListener added.
            cityChangeListener = (serviceId, cities) -> handleCitiesChanged(serviceId, cities);
        }
    }

    private void handleCitiesChanged(String serviceId, List cities) {
        // Events for other channels are dropped by comparing serviceId. Only a change in the
        // number of cities triggers an update: replacing 2 cities with 2 others is logged and
        // ignored.
        if (StringUtils.equal(serviceId, channelId)) {
            if (cities.size() == cityNum) {
                FeedsLogger.info(TAG, "CitiesListener number of city is the same as before");
            } else {
                postCitiesUpdate(cities);
            }
        }
    }

    private void postCitiesUpdate(@NonNull List<CityRecord> cities) {
        // Posted to the UI thread because updateCityNum touches the recycler decoration and the
        // adapter.
        ThreadUtils.postOnUiThread(() -> updateCityNum(cities));
    }

    private void updateCityNum(List cities) {
        // Zero cities means the empty-style decoration and onCityListEmpty. Any positive count
        // gives the normal decoration and onCityListNotEmpty. The adapter calls are skipped before
        // initData has built an adapter.
        int size = cities.size();
        cityNum = size;
        updateItemDecoration(cityNum == 0);
        if (newsAdapter != null) {
            FeedsLogger.info(TAG, "CitiesListener channelId:" + channelId + " num:" + cityNum);
            if (cityNum == 0) {
                newsAdapter.onCityListEmpty();
            } else {
                newsAdapter.onCityListNotEmpty();
            }
        }
    }

    private void registerCityListener() {
        // The channel is not city
        if (!ChannelCache.isCityChannel(businessType)) {
            return;
        }
        initCityListener();
        CitySubscriptionManager.getInstance().addCitiesListener(cityChangeListener);
    }

    private void unregisterCityListener() {
        if (cityChangeListener != null) {
            CitySubscriptionManager.getInstance().removeCitiesListener(cityChangeListener);
        }
    }

    public void setCityNum(int num) {
        cityNum = num;
    }

    public int getCityNum() {
        return cityNum;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FeedsLogger.info(TAG, "onAttachedToWindow : getOrientation=" + orientation);
        // orientation was saved at detach. If the device rotated while the page was detached,
        // every row is rebound and a visible error view is re-laid out for the new orientation.
        if (orientation != OrientationUtil.getOrientation()) {
            FeedsLogger.info(TAG, "notifyDataSetChanged");
            newsAdapter.notifyDataSetChanged();
            if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
                loadingView.applyLayoutType(OrientationUtil.getOrientation());
                resetLoadingLayout();
            }
        }

        // The scrollbar listener is not registered while detached, so the current state is applied
        // before registering again.
        setScrollbarVisible(ScrollbarManager.getInstance().isScrollbarVisible());
        registerConnectivityListener();
        registerHomeRefreshHandler();
        registerAutoPlayHandler();
        NightModeDispatcher.getInstance().addListener(nightModeListener);
        VideoPlayManager.getInstance().addFullScreenListener(fullScreenListener);
        registerCityListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (refreshLayout != null) {
            // Ends any header refresh at once, so the container does not stay in a refreshing
            // state while off the window.
            refreshLayout.finishRefresh(0);
        }
        // Saved so onAttachedToWindow can tell whether orientation changed while the page was
        // detached.
        orientation = OrientationUtil.getOrientation();
        FeedsLogger.debug(TAG, "onDetachedFromWindow : getOrientation=" + orientation + " channelName:"
            + (newsAdapter != null ? newsAdapter.getChannelName() : ""));

        unregisterHomeRefreshHandler();
        unregisterConnectivityListener();
        unregisterAutoPlayHandler();
        VideoPlayManager.getInstance().removeFullScreenListener(fullScreenListener);
        if (nightModeListener != null) {
            NightModeDispatcher.getInstance().removeListener(nightModeListener);
        }
        removePageChangeListener();
        unregisterCityListener();
        // Lets auto-play start a card again after the page is reattached.
        videoAutoStartDone = false;
        super.onDetachedFromWindow();
    }

    private void init() {
        // Captures the starting orientation for the comparison in onAttachedToWindow.
        orientation = OrientationUtil.getOrientation();
        FeedsLogger.debug(TAG, "init mOrientation=" + orientation);

        nightModeListener = new NightModeListener() {
            @Override
            public void onNightModeChanged(boolean nightModeOn) {
                // On a night-mode switch the divider decoration is removed and rebuilt, except in
                // video channels, which draw no dividers. The recycler is then invalidated so it
                // redraws.
                if (recyclerView == null) {
                    return;
                }
                recyclerView.removeItemDecoration(cityDecoration);
                if (!ChannelCache.isVideoChannel(businessType)) {
                    int spacing = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
                    boolean isCityChannelEmpty = isCityChannelEmpty();
                    cityDecoration = new NewsItemDecoration(
                        context, 1, spacing, isCityChannelEmpty);
                    recyclerView.addItemDecoration(cityDecoration);
                }
                recyclerView.invalidate();
            }
        };

        fullScreenListener = new VideoPlayManager.FullScreenListener() {
            @Override
            public void onExitFullScreen() {
                // After leaving full screen, all rows are rebound. The scroll back to the playing
                // card waits until the message queue is idle; returning false drops the idle
                // handler after that single run.
                if (newsAdapter == null) {
                    FeedsLogger.warn(TAG, "onExitFullScreen mNewsAdapter is null");
                    return;
                } else {
                    FeedsLogger.info(TAG, "onExitFullScreen notifyDataSetChanged");
                    newsAdapter.notifyDataSetChanged();
                }
                Looper.myQueue().addIdleHandler(() -> {
                    scrollToPlayingVideo();
                    return false;
                });
            }
        };
        VideoPlayManager.getInstance().addFullScreenListener(fullScreenListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are found by id. The recycler gets this layout as its scroll helper, and
        // this class implements NewsRecyclerView.ScrollListener through onScrolled2.
        layoutBelow = findViewById(R.id.news_list_layout_below);
        noLogoLayoutBelow = findViewById(R.id.news_list_layout_no_logo_below);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setScrollHelper(this);
        recyclerView.setContainerLayout(this);

        refreshLayout = findViewById(R.id.swipe_container);
        refreshHeadView = refreshLayout.findViewById(R.id.refresh_head);
        cpCopyRightView = refreshLayout.findViewById(R.id.CpCopyRight);
        cpCopyRightView.addOnLayoutChangeListener(this::onCpCopyRightLayoutChange);
        adaptCpCopyRightMaxWidth();
        // About 29dp
        cpCopyRightHeight = DensityUtil.dp2px(FOOTER_HEIGHT_DP);
        loadMoreFootView = refreshLayout.findViewById(R.id.loadmore_foot);
        contentView = findViewById(R.id.content);
        loadingView = findViewById(R.id.loading_view);
        if (loadingView != null) {
            loadingView.setNewsListLayout(this);
            loadingView.setOnRefreshListener(this::onAbnormalRefresh);
        }

        // setupRefreshLayout needs refreshHeadView and refreshLayout from the lookups above. The
        // head height capture is posted because the view has no height until it is laid out.
        setupRefreshLayout();
        initHeadViewDeferred();
    }

    private void onAbnormalRefresh() {
        FeedsLogger.error(TAG, "abnormal: you are not supposed to see this log!!");
        // Nothing happens while offline. Error flag 0 hands over to the next channel through the
        // listener. Any other flag hides the error view and starts an auto refresh, with a mode
        // chosen by whether this is the first channel with pull-down disabled.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            FeedsLogger.info(TAG, "NetWork is not Connected, do nothing");
            return;
        }
        if (loadingView == null) {
            return;
        }
        int errorFlag = loadingView.getErrorFlag();
        FeedsLogger.info(TAG, "AbnormalLoadingResultView onRefresh errorFlag:" + errorFlag);
        if (errorFlag == 0) {
            if (refreshNextChannelListener != null) {
                refreshNextChannelListener.onRefreshNextChannel(channelId);
            }
        } else {
            loadingView.setVisibility(GONE);
            autoRefresh(isFirstChannelPullDisabled() ? "007" : "003");
        }
    }

    public void setCityChangeView(@NonNull View view) {
        if (refreshHeadView != null) {
            refreshHeadView.setCityChangeView(view);
            refreshHeadView.setRecyclerView(recyclerView);
            view.addOnLayoutChangeListener(this::onCityChangeViewLayoutChange);
            adaptBelowViewPadding(view.getHeight());
        }
    }

    private void onCityChangeViewLayoutChange(View view, int left, int top, int right, int bottom,
                                              int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // top - bottom is the negative height, so only real height changes re-pad the
        // placeholders. A pure move, such as top 0 to 10 and bottom 100 to 110, gives -100 both
        // times and is ignored.
        final View cityChangeView = view;
        if (null == cityChangeView) {
            return;
        }
        if (top - bottom != oldTop - oldBottom) {
            final int height = cityChangeView.getHeight();
            adaptBelowViewPadding(height);
        }
    }

    private void onCpCopyRightLayoutChange(View view, int left, int top, int right, int bottom,
        int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final View cpCopyRightLayout = view;
        if (null == cpCopyRightLayout) {
            return;
        }
        if (top - bottom != oldTop - oldBottom) {
            final int height = cpCopyRightLayout.getHeight();
            adaptBelowViewPadding(height);
        }
    }

    private boolean isCityChannelEmpty() {
        // True only for a city channel with zero subscribed cities, which selects the empty-style
        // decoration.
        return ChannelCache.isCityChannel(businessType) && cityNum == 0;
    }

    public void hideCityBanner() {
        if (newsAdapter == null || refreshHeadView == null) {
            return;
        }
        // Also clears the head view flag, so the banner is not shown again when the current
        // refresh finishes.
        refreshHeadView.setCityBannerOnFinishRefresh(false);
        newsAdapter.hideCityBanner();
    }

    public void showCityBanner() {
        if (newsAdapter == null) {
            return;
        }
        newsAdapter.tryToShowCityBanner();
    }

    public void processCityBannerOnPageChange() {
        // Pages that are not selected hide their banner. The selected page shows it only while the
        // adapter's refresh interval has not yet been reached.
        if (!isCurrentChannel()) {
            hideCityBanner();
        } else {
            if (newsAdapter == null || newsAdapter.isRefreshIntervalReached()) {
                return;
            }
            FeedsLogger.info(TAG, "processCityBannerOnPageChange tryToShowCityBanner");
            showCityBanner();
        }
    }

    private void setupRefreshLayout() {
        // Sets up the refresh container: the measured header height and drag limits, header
        // translation bounds taken from the head view, and the trigger height. Load-more stays
        // enabled even when content is short, and overscroll bounce and drag are turned off.
        // Nested scrolling is then set from the pull-down state.
        if (refreshHeadView == null || refreshLayout == null) {
            FeedsLogger.error(TAG, "refreshHeadView or refreshContainerView is null");
            return;
        }
        measureHeadHeight();
        setHeadTranslationEnable(true);
        refreshLayout.setHeaderTranslationParams(refreshHeadView.getHeightStartShowHead(),
                refreshHeadView.getHeightNormal());
        refreshLayout.setTriggerPullToRefreshHeight(NewsRefreshHeadView.getHeightDpTriggerPullToRefresh());
        refreshLayout.setDragRate(1f);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableScrollContentWhenRefreshed(true);

        refreshLayout.setReboundDuration(200);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setPullDownToRefreshCallBack(this);

        updateNestedScrolling();
    }

    private int unboxOrDefault(@Nullable Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    private void updateNestedScrolling() {
        // Nested scrolling is on only for the first channel with pull-down disabled, and off for
        // every other page.
        if (refreshLayout == null) {
            return;
        }
        if (isFirstChannelPullDisabled()) {
            refreshLayout.setNestedScrollingEnabled(true);
        } else {
            refreshLayout.setNestedScrollingEnabled(false);
        }
    }

    private void initHeadViewDeferred() {
        // View.post runs after the head view is laid out. captureHeaderHeight writes headerHeight
        // only if it is still zero, so a value already set by setHeadTranslationEnable is kept.
        refreshHeadView.post(this::captureHeaderHeight);
    }

    private void captureHeaderHeight() {
        if (headerHeight == 0) {
            headerHeight = refreshHeadView.getHeight();
        }
    }

    private void adaptCpCopyRightMaxWidth() {
        // Caps the cp title at two thirds of the app window width. For example, a window 1080 px
        // wide gives a 720 px maximum.
        int screenWidth = DensityUtil.dp2px(ViewUtils.getAppWindowWidthDp());

        if (cpCopyRightView == null) {
            FeedsLogger.info(TAG, "mCpCopyRightView is null");
            return;
        }
        TextView cpNews = cpCopyRightView.findViewById(R.id.cp_news);
        if (cpNews == null) {
            FeedsLogger.info(TAG, "cpNews is null");
            return;
        }
        cpNews.setMaxWidth(screenWidth * 2 / 3);
    }

    /**
     * Whether current pager is selected.
     *
     * @return true Indicate that it's selected, otherwise not selected.
     */
    public boolean isCurrentChannel() {
        // In a right-to-left locale the pager indexes pages from the other end, so rtlChannelPos
        // is compared instead. A page at channelPos 0 and rtlChannelPos 4 is current there only
        // when the pager shows item 4.
        int channelPos = isRtlLayout() ? getRtlChannelPos() : this.channelPos;
        return viewPager != null && channelPos == viewPager.getCurrentItem();
    }

    public int getChannelPos() {
        return channelPos;
    }

    public void setPullDownRefreshEnabled(boolean enablePullDown) {
        FeedsLogger.info(TAG, "enablePullDownRefresh: " + enablePullDown + " channelPos:" + channelPos);
        // Calls for any position except 0 are ignored. When pull-down is disabled and the adapter
        // has no rows, the whole container is hidden; showRefreshLayoutIfFirst makes it visible
        // again once content arrives.
        if (channelPos == 0) {
            if (refreshLayout == null) {
                return;
            }
            pullDownEnabled = enablePullDown;
            refreshLayout.setEnableRefresh(enablePullDown);
            refreshLayout.setHeaderHeightPx(headerHeight);
            refreshHeadView.setVisibility(VISIBLE);
            if (!pullDownEnabled
                && (newsAdapter == null || newsAdapter.getItemCount() == 0)) {
                refreshLayout.setVisibility(INVISIBLE);
            }
            updateNestedScrolling();
        }
    }

    private void refreshBelowLayout() {
        // The placeholders are shown only when the list has no rows beyond its headers.
        boolean hasData = hasInfoFlowData();
        FeedsLogger.info(TAG, "showBelowLayout where infoFlow has data: " + hasData);
        showBelowLayout(!hasData);
    }

    public void showBelowLayout(boolean shown) {
        FeedsLogger.info(TAG, "showBelowLayout: " + shown);
        if (noLogoLayoutBelow == null || layoutBelow == null) {
            FeedsLogger.warn(TAG, "mNoLogoLayoutBelow or mLayoutBelow is null");
            return;
        }
        // The logo setting decides which of the two placeholders appears. At most one of them is
        // visible, and both are hidden when shown is false.
        if (shown && SettingsManager.getInstance().isLogoEnabled()) {
            noLogoLayoutBelow.setVisibility(GONE);
            layoutBelow.setVisibility(VISIBLE);
        } else if (shown) {
            layoutBelow.setVisibility(GONE);
            noLogoLayoutBelow.setVisibility(VISIBLE);
        } else {
            noLogoLayoutBelow.setVisibility(GONE);
            layoutBelow.setVisibility(GONE);
        }
    }

    private void adaptBelowViewPadding(int topPadding) {
        // Does nothing until initData has built an adapter. Only the top padding changes. The
        // left, right and bottom paddings are read from layoutBelow and applied to both
        // placeholders, so noLogoLayoutBelow takes on those three values as well.
        if (newsAdapter == null) {
            return;
        }
        if (null == noLogoLayoutBelow || null == layoutBelow) {
            FeedsLogger.warn(TAG, "adaptBelowView mNoLogoLayoutBelow or mLayoutBelow is null");
            return;
        }
        int left = layoutBelow.getPaddingLeft();
        int right = layoutBelow.getPaddingRight();
        int bottom = layoutBelow.getPaddingBottom();
        FeedsLogger.info(TAG, "adaptBelowView ori:" + layoutBelow.getPaddingTop() + ":" + topPadding);
        layoutBelow.setPadding(left, topPadding, right, bottom);
        noLogoLayoutBelow.setPadding(left, topPadding, right, bottom);
    }

    /**
     * InitData.
     *
     * @param pos Channel position
     * @param rtlPosition Channel rtlPosition
     * @param record Channel view data
     * @param channelId Channel id
     * @param channelName Channel name
     * @param viewPager Channel viewPager {@link ViewPager}
     * @param isInMultiWindowMode Channel isInMultiWindowMode
     * @param cpId Channel cpId
     * @param businessType Channel businessType
     * @param newsFeeds News flow custom content
     */
    public void initData(int pos, int rtlPosition, @NonNull ChannelRecord record, String channelId,
        String channelName, NewsCustomViewPager viewPager,
        boolean isInMultiWindowMode, String cpId,
        String businessType, GeneralNewsFeeds newsFeeds) {
        FeedsLogger.info(TAG, "initData pos:" + pos + " rtlPosition:" + rtlPosition + " channelId:" + channelId
                + " channelName:" + channelName + " isInMultiWindowMode:" + isInMultiWindowMode + " cpid:" + cpId
                + " business:" + businessType);
        // Without the refresh container nothing is stored. The fields are set first because the
        // adapter, the decoration and the listeners below read channelId, businessType and
        // viewPager.
        if (refreshLayout == null) {
            return;
        }
        this.newsFeeds = newsFeeds;
        this.channelId = channelId;
        channelPos = pos;
        rtlChannelPos = rtlPosition;
        this.businessType = businessType;
        this.viewPager = viewPager;
        cpTitle = record.getCpTitle();
        cpPowerBy = record.getCpPowerBy();

        // The adapter gets this layout, and setAdapterAndListeners also makes it the container's
        // refresh and load-more listener.
        newsAdapter = new NewsAdapter(context, record, channelId, this);
        setAdapterAndListeners(isInMultiWindowMode);
        addChannelItemDecoration();
        // Removals and moves are animated with duration 150. Adds and changes get zero duration
        // and change animations are turned off, so rebinding a row does not cross-fade.
        NewsAnimatorSetter newsAnimatorSetter = new NewsAnimatorSetter();
        newsAnimatorSetter.setRemoveDuration(150);
        newsAnimatorSetter.setMoveDuration(150);
        newsAnimatorSetter.setChangeDuration(0);
        newsAnimatorSetter.setAddDuration(0);
        newsAnimatorSetter.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(newsAnimatorSetter);
        setupFinishListener();
        setupLoadMoreFinishListener();
        addScrollListener();
        initPageChangeListener();
        registerCityListener();
    }

    private void addChannelItemDecoration() {
        // 禁用视频频道分割线
        if (ChannelCache.isVideoChannel(businessType)) {
            return;
        }
        int spacing = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        if (!ChannelCache.isCityChannel(businessType)) {
            recyclerView.addItemDecoration(new NewsItemDecoration(context, 1, spacing, false));
            return;
        }
        TaskExecutor.getInstance().submit(() -> updateCityNumAsync(spacing));
    }

    private void updateCityNumAsync(int spacing) {
        // Runs on the TaskExecutor thread. The city count comes from the database, and the
        // decoration is posted back to the UI thread because it touches the recycler.
        int queryCity =
            NewsFeedDatabase.instance().cityDao().querySizeByChannelId(channelId);
        setCityNum(queryCity);
        ThreadUtils.postOnUiThread(() -> addItemDecoration(spacing, queryCity));
    }

    private void addItemDecoration(int spacing, int queryCity) {
        recyclerView.addItemDecoration(new NewsItemDecoration(context, 1, spacing, queryCity == 0));
    }

    @UiThread
    public void updateItemDecoration(boolean isEmpty) {
        // Only city channels swap decorations here. The old instance is removed before the new one
        // is added, so at most one city decoration is tracked in cityDecoration.
        if (recyclerView == null || !ChannelCache.isCityChannel(businessType)) {
            return;
        }
        FeedsLogger.info(TAG, "updateItemDecoration " + isEmpty);
        recyclerView.removeItemDecoration(cityDecoration);
        int spacing = getResources().getDimensionPixelOffset(R.dimen.feedskit_cs_16_dp);
        cityDecoration = new NewsItemDecoration(context, 1, spacing, isEmpty);
        recyclerView.addItemDecoration(cityDecoration);
        recyclerView.invalidate();
    }

    private void setAdapterAndListeners(boolean isInMultiWindow) {
        // The adapter handles both the pull-to-refresh and the load-more callbacks of the
        // container directly.
        newsAdapter.setInMultiWindowMode(isInMultiWindow);
        recyclerView.setAdapter(newsAdapter);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(newsAdapter);
            refreshLayout.setOnLoadMoreListener(newsAdapter);
        }
    }

    public void refreshAdapterState() {
        if (newsAdapter != null) {
            newsAdapter.refresh();
        }
    }

    public void changeCityNewsFeed(String cityServiceId, String cityName, int subLevel) {
        // Switching city builds a fresh adapter. The multi-window flag, the feed callback and the
        // root view are copied from the old adapter; the channel record is changed in place and
        // reused. The pager tab title becomes the city name, and the subscription is written on a
        // worker thread.
        if (StringUtils.isEmpty(cityServiceId)) {
            FeedsLogger.warn(TAG, "changeCityNewsFeed cityServiceId is empty");
            return;
        }
        FeedsLogger.info(TAG, "changeCityNewsFeed " + cityServiceId);
        if (newsAdapter == null || recyclerView == null || viewPager == null) {
            return;
        }
        boolean isMultiWindow = newsAdapter.isInMultiWindowMode();
        NewsFeedCallback newsFeedCallback = newsAdapter.getNewsFeedCallback();
        View rootView = newsAdapter.getRootContainerView();
        ChannelRecord record = newsAdapter.getChannelRecord();
        record.setCity(cityServiceId, cityName, subLevel);
        newsAdapter = new NewsAdapter(context, record, channelId, this);
        setAdapterAndListeners(isMultiWindow);
        newsAdapter.setNewsFeedCallback(newsFeedCallback);
        newsAdapter.setRootContainerView(rootView);
        viewPager.setChannelPageTitle(getChannelPos(), cityName);

        FeedsLogger.info(TAG, "changeCityNewsFeed subscribeCity type: " + subLevel + ":" + record.getChannelId()
                + ":" + cityServiceId + ":" + cityName);
        TaskExecutor.getInstance().submit(() -> subscribeCity(cityServiceId, subLevel));
    }

    private void subscribeCity(String cityId, int subLevel) {
        CitySubscriptionManager.getInstance().subscribe(channelId, cityId, subLevel);
    }

    public void subscribeLocalCity() {
        // Takes the located city's id and name for this channel and subscribes with level 2. An
        // empty located id makes changeCityNewsFeed return early.
        changeCityNewsFeed(LocatedCityManager.getInstance().getLocatedCityId(channelId),
            LocatedCityManager.getInstance().getLocatedCityName(channelId), 2);
    }

    private void setupFinishListener() {
        if (refreshHeadView != null) {
            // When the head view's result hint finishes, a video check is queued.
            refreshHeadView.setOnResultFinishListener(this::checkAndStartVideo);
        }
    }

    private void postIdleVideoCheck() {
        // Waits until the message queue is idle, then starts a video if one qualifies. For the
        // first channel with pull-down disabled and no data it also hides the placeholders.
        // Returning false drops the handler after one run.
        Looper.myQueue().addIdleHandler(() -> {
            if (recyclerView != null) {
                FeedsLogger.info(TAG, "OnResultFinishListener checkAndStartVideo");

                if (isFirstChannelPullDisabled() && !hasInfoFlowData()) {
                    showBelowLayout(false);
                }
                recyclerView.checkAndStartVideo();
            }
            return false;
        });
    }

    private boolean checkAndStartVideo() {
        postIdleVideoCheck();
        return false;
    }

    private void setupLoadMoreFinishListener() {
        // Same idle-time video check, queued after each load-more finishes.
        loadMoreFootView.setOnIsFinishListener(this::onLoadMoreFinishCheck);
    }

    private void postIdleScrollCheck() {
        Looper.myQueue().addIdleHandler(() -> {
            if (recyclerView != null) {
                FeedsLogger.info(TAG, "LoadMoreFinishListener checkAndStartVideo");
                recyclerView.checkAndStartVideo();
            }
            return false;
        });
    }

    private boolean onLoadMoreFinishCheck() {
        postIdleScrollCheck();
        return false;
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a finger drag matters here. It clears any vertical translation
                // left on the recycler, so the list moves from its resting place.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    return;
                }
                if (NewsListLayout.this.recyclerView == null) {
                    FeedsLogger.error(TAG, "mRecyclerView is null");
                    return;
                } else {
                    NewsListLayout.this.recyclerView.setTranslationY(0);
                }
            }
        });
    }

    private void initPageChangeListener() {
        if (viewPager == null) {
            FeedsLogger.warn(TAG, "initOnPageChangeListener newsCustomViewPager is null");
            return;
        }

        // Created and added only once per instance. removePageChangeListener takes it off the
        // pager on detach.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int positionOffsetPixels) {
                    // empty function
                }

                @Override
                public void onPageSelected(int pos) {
                    if (!isCurrentChannel() || recyclerView != null) {
                        // empty function
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // empty function
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    public void checkAutoPlayVideo() {
        if (recyclerView != null) {
            recyclerView.checkAndStartVideo();
        }
    }

    private void removePageChangeListener() {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    /**
     * Try refresh.
     *
     * @param refreshMode auto refresh mode
     */
    public boolean tryRefresh(@NonNull String refreshMode) {
        FeedsLogger.info(TAG, "tryRefresh refresh: " + refreshMode + " channelId:" + channelId);
        // The checks run in order: views bound, auto refresh enabled in settings, the custom feed
        // asking for a refresh, and the minimum interval. Returns true only when autoRefresh was
        // actually called.
        if (refreshLayout == null || recyclerView == null || newsAdapter == null) {
            FeedsLogger.error(TAG, "mRefreshLayout or mRecyclerView is null");
            return false;
        }

        if (!AutoRefreshSettingUtil.getIsEnableAutoRefresh()) {
            FeedsLogger.info(TAG, "disable auto refresh!");
            return false;
        }

        // When the custom feed declines, a flag is set on it so the refresh can happen on resume.
        if (newsFeeds != null && !newsFeeds.isNeedRefresh()) {
            FeedsLogger.info(TAG, "IsNeedRefresh is false");
            newsFeeds.setRefreshNewsFeedFlagIfOnResume(true);
            return false;
        }

        // 太近不刷
        if (!newsAdapter.isRefreshIntervalReached()) {
            FeedsLogger.info(TAG, "Too close to the last refresh time, do not refresh");
            return false;
        }

        autoRefresh(refreshMode);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size pass has old width and height of 0 and is skipped. Later resizes end any
        // refresh at once, and the loading view is resized in every case.
        if (refreshLayout != null && oldw > 0 && oldh > 0) {
            refreshLayout.finishRefresh(0);
        }
        if (loadingView != null) {
            resetLoadingLayout();
        }
    }

    /**
     * Auto refresh.
     *
     * @param refreshMode auto refresh mode
     */
    public void autoRefresh(@NonNull String refreshMode) {
        FeedsLogger.info(TAG, "autoRefresh, refreshMode:" + refreshMode);
        if (refreshLayout == null) {
            FeedsLogger.error(TAG, "mRefreshLayout is null");
            return;
        }

        // A refresh already running is left alone; only the placeholder visibility is updated.
        if (isRefreshing()) {
            FeedsLogger.warn(TAG, "autoRefresh is refreshing now, try later");
            refreshBelowLayout();
            return;
        }

        // 自动刷新前,先隐藏错误页面
        ViewUtils.setViewVisibility(loadingView, GONE);
        recyclerView.stopScroll();
        recyclerView.scrollToPosition(0);

        // Head translation is disabled while the head view is in its loading mode. The
        // placeholders are updated after the refresh is triggered.
        setHeadTranslationEnable(!refreshHeadView.isNeedLoading());
        refreshLayout.autoRefreshWithEnable(0, REFRESH_DURATION, 1f, refreshMode);
        refreshBelowLayout();
    }

    private void showRefreshLayoutIfFirst() {
        // Reverses the INVISIBLE state that setPullDownRefreshEnabled applies to an empty first
        // channel.
        if (channelPos == 0 && refreshLayout != null) {
            refreshLayout.setVisibility(VISIBLE);
        }
    }

    public void updateViewWithContent(boolean showContentOverError) {
        // The placeholders are always hidden. Only when showContentOverError is true is the error
        // view cleared and a successful load reported.
        FeedsLogger.info(TAG, "updateViewWithContent loadSuccess: " + showContentOverError);
        showBelowLayout(false);
        showRefreshLayoutIfFirst();
        if (showContentOverError) {
            loadingView.onLoadSuccess();
            onNewsFeedLoaded(true);
        }
    }

    /**
     * @return true if this is the first channel and pull down is disabled
     */
    public boolean isFirstChannelPullDisabled() {
        return channelPos == 0 && !pullDownEnabled;
    }

    /**
     * @return true if is current error page.
     */
    public boolean isErrorPageShow() {
        // Without a callback this always reports an error page.
        return feedCallback != null ? feedCallback.onErrorPageShow() : true;
    }

    public void resetLoadingLayout() {
        if (loadingView == null) {
            FeedsLogger.info(TAG, "mLoadingView or mContext is null, do nothing");
            return;
        }

        // Layout needs an Activity context. The params are applied after a post, so the view has
        // been laid out when applyLoadingLayoutParams reads the visible rect.
        if (ActivityUtils.getActivity(context) == null) {
            FeedsLogger.info(TAG, "mContext is not Activity, will not reset layout");
            return;
        }

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingView.getLayoutParams();
        loadingView.post(() -> applyLoadingLayoutParams(layoutParams));
    }

    private void applyLoadingLayoutParams(FrameLayout.LayoutParams layoutParams) {
        // For the first channel with pull-down disabled, the error view is as tall as the visible
        // part of this layout; for example, 1200 px visible gives a 1200 px view. It is left
        // unchanged when getGlobalVisibleRect reports nothing visible. Other pages fill the
        // parent.
        if (isFirstChannelPullDisabled()) {
            Rect rect = new Rect();
            if (getGlobalVisibleRect(rect)) {
                layoutParams.height = rect.height();
                loadingView.setLayoutParams(layoutParams);
            }
        } else {
            loadingView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isRefreshing() {
        // True while the container's state is a header state.
        return refreshLayout != null && refreshLayout.getState().isHeader();
    }

    /**
     * @return true if refresh none.
     */
    public boolean isRefreshNone() {
        return refreshLayout != null && refreshLayout.isNone();
    }

    public boolean isContentTranslated() {
        // A positive translation on the content means the header is pulled down, which blocks
        // auto-play in canAutoPlay.
        return contentView != null && contentView.getTranslationY() > 0;
    }

    /**
     * Whether has info flow data.
     *
     * @return true Indicate that has data, otherwise not have data.
     */
    public boolean hasInfoFlowData() {
        // Header rows are not counted: an adapter with 2 headers and 2 items has data, but one
        // with 2 headers and nothing else does not.
        return newsAdapter != null && newsAdapter.getItemCount() > newsAdapter.getHeaderCount();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        FeedsLogger.info(TAG, "onConfigurationChanged notifyDataSetChanged orientation:" + newConfig.orientation);
        // 当非多窗口模式切换或者多窗口切换方向时, 都需要进行重新显示逻辑
        if (isMultiWindowOrientationChanged()) {
            newsAdapter.notifyDataSetChanged();
        }

        MultiWindowUtils.getInstance().isInMultiWindowMode(context);
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.applyLayoutType(OrientationUtil.getOrientation());
            resetLoadingLayout();
        }

        // After the new configuration is laid out, the playing card is scrolled into view once the
        // queue is idle, and auto-play is allowed to start again.
        Looper.myQueue().addIdleHandler(this::isAutoPlayCheck);
        videoAutoStartDone = false;
    }

    private boolean isAutoPlayCheck() {
        scrollToPlayingVideo();
        return false;
    }

    private boolean isMultiWindowOrientationChanged() {
        // Outside multi-window this always reports a change. Inside, it reports a change only if
        // an earlier orientation was recorded and differs. A first call records the orientation
        // and returns false, and a later rotation from that orientation returns true.
        if (MultiWindowUtils.getInstance().isInMultiWindowMode(context)) {
            int orientation = OrientationUtil.getOrientation();
            boolean isChanged = lastMultiWindowOrientation != -1 && lastMultiWindowOrientation != orientation;
            lastMultiWindowOrientation = orientation;
            return isChanged;
        }
        return true;
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * Set IsInMultiWindowMode.
     *
     * @param isMultiWindow Indicate that whether the device is into multi window mode.
     */
    public void setIsInMultiWindowMode(boolean isMultiWindow) {
        // Rebinds every row so items adopt the new window mode, and re-lays out the error view if
        // it is showing.
        if (newsAdapter != null) {
            newsAdapter.setInMultiWindowMode(isMultiWindow);
            FeedsLogger.info(TAG, "setIsInMultiWindowMode notifyDataSetChanged");
            newsAdapter.notifyDataSetChanged();
        }

        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.applyLayoutType(OrientationUtil.getOrientation());
            resetLoadingLayout();
        }
    }

    @Override
    public void pullDownToRefresh() {
        // Called when a pull starts. Head translation is turned off while the head view is in its
        // loading mode, which also lowers the max drag rate to 1.
        setHeadTranslationEnable(!refreshHeadView.isNeedLoading());
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setOnNewsFeedCallback(@NonNull NewsFeedCallback feedCallback) {
        // If this runs before initData, only the field is set; the adapter built later does not
        // receive it here.
        this.feedCallback = feedCallback;
        if (newsAdapter != null) {
            newsAdapter.setNewsFeedCallback(this.feedCallback);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void setRootContainerView(@NonNull View root) {
        if (newsAdapter == null) {
            FeedsLogger.info(TAG, "NewsAdapter is null");
            return;
        }
        newsAdapter.setRootContainerView(root);
    }

    public void setCityBannerOnFinishRefresh(boolean tryToRefresh) {
        if (refreshHeadView != null) {
            refreshHeadView.setCityBannerOnFinishRefresh(tryToRefresh);
        }
    }

    public boolean getCityBannerOnFinishRefresh() {
        return refreshHeadView == null ? false : refreshHeadView.getCityBannerOnFinishRefresh();
    }

    /**
     * CanScrollUp.
     *
     * @return true Indicate the list can scroll up.
     */
    public boolean canScrollUp() {
        // canScrollVertically(-1) is true when the list is not at its top.
        return recyclerView == null ? false : recyclerView.canScrollVertically(-1);
    }

    public void scrollToFirstPosition() {
        if (recyclerView != null) {
            recyclerView.smoothMoveToPosition(0);
        }
    }

    public void setRefreshNextChannel(RefreshNextChannelListener refreshNextChannelListener) {
        this.refreshNextChannelListener = refreshNextChannelListener;
    }

    public void setNeedLoading(boolean show) {
        // Loading mode and head translation are opposites: showing the loader disables
        // translation.
        if (refreshHeadView != null) {
            refreshHeadView.setNeedLoading(show);
            setHeadTranslationEnable(!show);
        }
    }

    private void measureHeadHeight() {
        // Height is a text view measured at 13 dp text with no constraints, plus twice the
        // margin_m dimension. For example, 50 px of text and a 24 px margin give 98 px. The head
        // view's normal height wins when it is positive and larger.
        HwTextView hwTextView = new HwTextView(context);
        hwTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.dp2px(context, HEADER_TEXT_SIZE_DP));
        hwTextView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        sHeaderHeightEnabled = sHeaderHeightDisabled =
            hwTextView.getMeasuredHeight() + ContextUtils.getApplicationContext().getResources()
                .getDimensionPixelOffset(R.dimen.margin_m) * 2;
        final int headHeightNormal = refreshHeadView.getHeightNormal();
        if (headHeightNormal > 0 && sHeaderHeightEnabled < headHeightNormal) {
            sHeaderHeightDisabled = headHeightNormal;
            sHeaderHeightEnabled = headHeightNormal;
        }
    }

    public static void resetHeadHeights() {
        // Clearing these makes the next setHeadTranslationEnable call in any instance measure
        // again.
        sHeaderHeightEnabled = 0;
        sHeaderHeightDisabled = 0;
    }

    /**
     * 根据是否允许头部平移, 设置头部高度和最大拖动比例.
     *
     * @param isHeadTranslationEnable whether the head translation is enabled
     */
    private void setHeadTranslationEnable(boolean isHeadTranslationEnable) {
        if (refreshHeadView == null || refreshLayout == null) {
            return;
        }

        refreshHeadView.setTranslationEnable(isHeadTranslationEnable);
        // Remeasures when the shared heights were cleared by resetHeadHeights or never measured.
        if (sHeaderHeightEnabled == 0 || sHeaderHeightDisabled == 0) {
            measureHeadHeight();
        }
        int headerHeightTarget = isHeadTranslationEnable ? sHeaderHeightEnabled : sHeaderHeightDisabled;
        if (headerHeight != headerHeightTarget) {
            headerHeight = headerHeightTarget;
            // The first channel with pull-down disabled gets a zero-height header, even though
            // headerHeight still records the target value.
            if (isFirstChannelPullDisabled()) {
                refreshLayout.setHeaderHeightPx(0);
            } else {
                refreshLayout.setHeaderHeightPx(headerHeight);
            }
        }

        // With translation enabled the header can be dragged up to headerMaxDragRate; otherwise
        // the drag is capped at rate 1. The trigger rate is 1 in both cases.
        if (isHeadTranslationEnable) {
            refreshLayout.setHeaderMaxDragRate(headerMaxDragRate);
            refreshLayout.setHeaderTriggerRate(1f);
        } else {
            refreshLayout.setHeaderMaxDragRate(1f);
            refreshLayout.setHeaderTriggerRate(1f);
        }
    }

    /**
     * if news feed loaded.
     *
     * @param success if news feed loaded success.
     */
    private void onNewsFeedLoaded(boolean success) {
        // The callback hears of every load result. The pending scroll action runs only on success
        // and only once.
        dataInit = true;
        if (feedCallback != null) {
            feedCallback.onNewsFeedLoad(success);
        }
        if (success && scrollFinishAction != null) {
            scrollFinishAction.call();
            scrollFinishAction = null;
        }
    }

    public boolean getDataInit() {
        return dataInit;
    }

    public void setActionScrollNewsFeed(Action0 scrollAction) {
        // Replaces any action still pending; it runs on the next successful load.
        scrollFinishAction = scrollAction;
    }

    public AbnormalLoadingResultView getLoadingView() {
        return loadingView;
    }

    private void registerHomeRefreshHandler() {
        // The null check prevents a second registration. The event id must match the one used in
        // unregisterHomeRefreshHandler.
        if (homeRefreshHandler != null) {
            return;
        }
        homeRefreshHandler = (what, obj) -> playNextVideo(what, obj);
        EventCenter.getInstance().register(3283, homeRefreshHandler);
    }

    /**
     * Play next video.
     *
     * @param msgId Msg id
     * @param obj Play back object
     */
    private void playNextVideo(int msgId, Object obj) {
        // The payload must be an Integer holding the active item's position. The work is posted to
        // the UI thread before any view is touched.
        if (!(obj instanceof Integer)) {
            FeedsLogger.warn(TAG, "obj is not instanceof Integer");
            return;
        }
        FeedsLogger.info(TAG, "AutoPlayHandler play next video");
        int position = (int) obj;
        ThreadUtils.postOnUiThread(() -> autoPlayVideo(position));
    }

    private void autoPlayVideo(int position) {
        // Video channels move on to the next card. Other channels only start their auto-play
        // candidate if it is not already the active item.
        if (isVideoChannel()) {
            autoPlayAt(position);
        } else {
            processAutoPlayNotVideoChannel(position);
        }
    }

    private void registerAutoPlayHandler() {
        if (autoPlayHandler != null) {
            return;
        }
        // The handler ignores its payload and runs the check on the UI thread.
        autoPlayHandler = (what, obj) -> ThreadUtils.runOnUiThread(this::tryAutoPlayOnResume);

        EventCenter.getInstance().register(3001, autoPlayHandler);
    }

    private void tryAutoPlayOnResume() {
        // Runs only when the auto-play setting allows it, and exits for video channels and while
        // the recycler is missing.
        if (!VideoUtils.isSatisfyAutoPlaySetting()) {
            FeedsLogger.info(TAG, "notSatisfy auto play setting");
            return;
        }

        if (isVideoChannel()) {
            FeedsLogger.info(TAG, "not video channel, return");
            return;
        }

        if (recyclerView == null) {
            FeedsLogger.warn(TAG, "mRecyclerView  is null, return");
            return;
        }
        recyclerView.checkAndStartVideo();
    }

    /**
     * Process auto play when the current active video is not in the auto play area.
     *
     * @param position The current active data position
     */
    private void processAutoPlayNotVideoChannel(int position) {
        if (recyclerView == null) {
            return;
        }
        // The candidate comes from the recycler. When it already sits at the active position, that
        // video is the current one and is left alone.
        NewsNonVideoChannelVideoCardView dataCanBeAutoStarted = recyclerView.getVideoCanBeAutoStarted();
        if (dataCanBeAutoStarted == null) {
            return;
        }

        if (dataCanBeAutoStarted.getPosition() == position) {
            FeedsLogger.info(TAG,
                "processAutoPlayNotVideoChannel the current active video is same with the one in autoPlay area");
            return;
        }
        dataCanBeAutoStarted.autoPlay();
    }

    /**
     * The auto playback.
     *
     * @param position The current active data position
     */
    private void autoPlayAt(int position) {
        // The conditions are checked here and again after the delay in autoPlayVideoAtPosition.
        if (!canProcessAutoPlayEvent()) {
            return;
        }
        autoPlayVideoCard(position);
    }

    /**
     * isVideoChannel.
     */
    public boolean isVideoChannel() {
        return ChannelCache.isVideoChannel(businessType);
    }

    public boolean isDeleteDialogShowing() {
        boolean isShowingDeleteDialog = newsAdapter != null && newsAdapter.isShowingDeleteDialog();
        if (isShowingDeleteDialog) {
            FeedsLogger.info(TAG, "isShowingDeleteDialog: Showing delete dialog");
            return true;
        }
        return false;
    }

    /**
     * CanAutoPlay.
     */
    public boolean canAutoPlay() {
        // For non-video channels: the page must be current, with no delete dialog and no header
        // pulled down.
        return isCurrentChannel() && !isVideoChannel()
            && !isDeleteDialogShowing() && !isContentTranslated();
    }

    private boolean canProcessAutoPlayEvent() {
        // All must hold: the view is shown, the channel is a video channel and is current, the
        // auto-play setting allows it, and no delete dialog is open.
        if (!isShown()) {
            FeedsLogger.info(TAG, "this is not shown. Do not need to process autoPlayEvent");
            return false;
        }

        if (!isVideoChannel() || !isCurrentChannel()) {
            return false;
        }

        if (!VideoUtils.isSatisfyAutoPlaySetting()) {
            return false;
        }

        if (isDeleteDialogShowing()) {
            FeedsLogger.info(TAG, "AutoPlayHandler: Showing delete dialog");
            return false;
        }
        return true;
    }

    private void registerConnectivityListener() {
        if (connectivityListener != null) {
            return;
        }
        // The boolean reported by ScrollbarManager drives the recycler's vertical scrollbar.
        connectivityListener = this::applyScrollbarVisible;
        ScrollbarManager.getInstance().addListener(connectivityListener);
    }

    private void applyScrollbarVisible(boolean isConnected) {
        setScrollbarVisible(isConnected);
    }

    private boolean isCursorUnavailable() {
        // True when the adapter, its cursor adapter or the cursor is missing. Auto-play needs
        // cursor row counts.
        if (newsAdapter == null) {
            FeedsLogger.error(TAG, "NewsAdapter is null");
            return true;
        }
        if (newsAdapter.getCursorAdapter() == null) {
            FeedsLogger.error(TAG, "CursorAdapter is null");
            return true;
        }
        if (newsAdapter.getCursorAdapter().getCursor() == null) {
            FeedsLogger.error(TAG, "cursor is null");
            return true;
        }
        return false;
    }

    private boolean scrollToPositionSafe(int nextPos) {
        // Out-of-range targets are rejected: with 10 items, 10 and -1 both fail. Position 0 is a
        // jump, other positions a smooth move. Returns whether a scroll was started.
        if (newsAdapter == null) {
            return false;
        }
        final int totalCount = newsAdapter.getItemCount();

        if (nextPos < 0 || nextPos >= totalCount) {
            FeedsLogger.error(TAG,
                "nexPos is invalidate nexPos: " + nextPos + "totalCount: " + totalCount);
            return false;
        }

        if (nextPos == 0) {
            recyclerView.scrollToPosition(0);
        } else {
            recyclerView.smoothMoveToPosition(nextPos);
        }
        return true;
    }

    /**
     * AutoPlayVideoCard.
     */
    private void autoPlayVideoCard(int position) {
        // Maps the active cursor position to an adapter position, steps to the next slot, and
        // requires view type 21 there. A visible card whose data position is not the next cursor
        // row is looked up again by that row. The method then scrolls there and schedules the
        // start.
        if (isCursorUnavailable()) {
            return;
        }
        RecyclerView.LayoutManager baseLayoutManager = recyclerView.getLayoutManager();
        if (!(baseLayoutManager instanceof LinearLayoutManager)) {
            FeedsLogger.error(TAG, "is not LinearLayoutManager");
            return;
        }

        int exceptionFix = adjustPositionForBanner(position);

        int nextPos = nextVideoPosition(exceptionFix);
        int type = newsAdapter.getItemViewType(nextPos);
        if (type != 21) {
            FeedsLogger.error(TAG, "NOT TYPE_VIDEO_BIG_PIC " + exceptionFix + ":" + nextPos + ":" + type);
            return;
        }

        // Null when the target row is off screen. startVideoCard looks it up again by position
        // after the delay.
        View pendingAutoPlayView = baseLayoutManager.findViewByPosition(nextPos);
        if (pendingAutoPlayView != null && !(pendingAutoPlayView instanceof NewsVideoChannelVideoCardView)) {
            FeedsLogger.error(TAG,
                "view != null && not instanceof NewsVideoChannelVideoCardView " + exceptionFix + ":" + nextPos + ":"
                    + type + ":" + pendingAutoPlayView);
            return;
        }

        if (pendingAutoPlayView != null) {
            NewsVideoChannelVideoCardView cardView = (NewsVideoChannelVideoCardView) pendingAutoPlayView;
            // Cursor positions ignore the banner and city header, so the next cursor row is the
            // active one plus 1, and adjustPositionForBanner maps it back to an adapter slot.
            int cursorPos = position + 1;
            if (nextPos != 0 && cardView.getPosition() != cursorPos) {
                pendingAutoPlayView = recyclerView.findVideoViewByPosition(cursorPos);
                if (!(pendingAutoPlayView instanceof NewsVideoChannelVideoCardView)) {
                    FeedsLogger.error(TAG,
                        "view is not instanceof NewsVideoChannelVideoCardView " + cursorPos
                            + ":" + exceptionFix + ":" + nextPos + ":" + pendingAutoPlayView);
                    return;
                }

                if (((NewsVideoChannelVideoCardView) pendingAutoPlayView).getPosition() != cursorPos) {
                    FeedsLogger.error(TAG,
                        "getPosition() != cursorPos " + cursorPos + ":"
                            + exceptionFix + ":" + nextPos + ":" + type);
                    return;
                }
                nextPos = adjustPositionForBanner(cursorPos);
            }
        }

        if (scrollToPositionSafe(nextPos)) {
            postAutoPlay(nextPos, pendingAutoPlayView);
        }
    }

    private int adjustPositionForBanner(int nextPos) {
        // Converts a cursor position into an adapter position. A shown banner at or before it adds
        // 1, and a city channel adds 1 for its header row. For example, in a city channel with a
        // banner showing at 3, position 5 becomes 7.
        if (newsAdapter == null) {
            return nextPos;
        }
        CityBannerData cityBan = ChannelCache.getCityBannerForCity(channelId, newsAdapter.getCityId());
        if (cityBan != null && cityBan.isShowing() && cityBan.getPosition() <= nextPos) {
            nextPos++;
        }
        // 由于CityChannel有头信息,播放下一个需要+1
        if (ChannelCache.isCityChannel(businessType)) {
            nextPos++;
        }

        return nextPos;
    }

    private void postAutoPlay(int nextPos, View pendingAutoPlayView) {
        postDelayed(() -> autoPlayVideoAtPosition(nextPos, pendingAutoPlayView),
            VIDEO_PLAY_DELAY);
    }

    private void autoPlayVideoAtPosition(int position, View view) {
        // Rechecked because the delay has passed. A scroll to any row other than 0, or any row
        // with a single-row cursor, may trigger load-more first. Nothing starts once
        // videoAutoStartDone is set.
        if (!canProcessAutoPlayEvent()) {
            return;
        }

        if (isFirstOrSingle(position)) {
            pauseAndRefreshAdapter();
        }

        if (videoAutoStartDone) {
            return;
        }

        startVideoCard(view, position);
    }

    private boolean isFirstOrSingle(int position) {
        // True for every position except 0, and for 0 only when the cursor holds exactly one row.
        return position != 0 || newsAdapter.getCursorAdapter().getCount() == 1;
    }

    private void pauseAndRefreshAdapter() {
        // Acts only at the bottom of the list. With a single cursor row it marks auto-start done,
        // so autoPlayVideoAtPosition stops, then asks the adapter for more rows.
        if (recyclerView.isAtBottom()) {
            if (newsAdapter.getCursorAdapter().getCount() == 1) {
                videoAutoStartDone = true;
            }
            newsAdapter.loadMore();
        }
    }

    private void startVideoCard(View view, int position) {
        // The view captured before the delay may be null or a different kind; if so, it is looked
        // up again at the target position.
        if (!(view instanceof NewsVideoChannelVideoCardView)) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }

            view = layoutManager.findViewByPosition(position);
            if (!(view instanceof NewsVideoChannelVideoCardView)) {
                return;
            }
        }
        ((NewsVideoChannelVideoCardView) view).autoPlay();
    }

    private void unregisterHomeRefreshHandler() {
        // Clearing the field lets the next attach register again.
        if (homeRefreshHandler != null) {
            EventCenter.getInstance().unregister(3283, homeRefreshHandler);
            homeRefreshHandler = null;
        }
    }

    private void unregisterConnectivityListener() {
        if (connectivityListener != null) {
            ScrollbarManager.getInstance().removeListener(connectivityListener);
            connectivityListener = null;
        }
    }

    private void unregisterAutoPlayHandler() {
        if (autoPlayHandler != null) {
            EventCenter.getInstance().unregister(3001, autoPlayHandler);
            autoPlayHandler = null;
        }
    }

    /**
     * NextVideoPosition.
     */
    private int nextVideoPosition(int currentPos) {
        // Steps one slot, skips the city banner slot when that banner is showing, and wraps to 0
        // at the end. With 7 items: 4 becomes 6 when a banner shows at 5, 5 becomes 6, and 6
        // reaches 7, which equals the count, so the result is 0.
        int nextPos = currentPos + 1;
        CityBannerData cityBannerData = ChannelCache.getCityBanner(channelId);
        if (cityBannerData != null) {
            // 如果到了列表中城市banner的位置且banner正在显示, 跳过该位置
            if (nextPos == cityBannerData.getPosition() && cityBannerData.isShowing()) {
                nextPos++;
            }
        }
        return nextPos == newsAdapter.getItemCount() ? 0 : nextPos;
    }

    final void scrollToPlayingVideo() {
        // Brings the playing card fully into view. It acts only for the current page, outside full
        // screen, and when the player's view is a video card.
        if (!isCurrentChannel()) {
            return;
        }

        if (VideoPlayManager.getInstance().isInFullScreenMode()) {
            FeedsLogger.debug(TAG, "is in full screen mode");
            return;
        }

        VideoPlayer videoPlayer = VideoPlayManager.getInstance().getVideoPlayer();
        if (videoPlayer == null) {
            FeedsLogger.debug(TAG, "videoPlayer is null ");
            return;
        }

        if (!(videoPlayer.getVideoView() instanceof BaseVideoCardView)) {
            FeedsLogger.error(TAG, "is not instanceof VideoCardView");
            return;
        }

        int position = adjustPositionForBanner(VideoPlayManager.getInstance().getPlayingPosition());

        if (newsAdapter == null) {
            FeedsLogger.error(TAG, "mNewsAdapter is null");
            return;
        }

        // Rejects positions outside 0 to itemCount - 1 after banner adjustment, and does nothing
        // if the card is already fully visible.
        if (position < 0 || position > newsAdapter.getItemCount() - 1) {
            FeedsLogger.error(TAG, "position is invalidate position: " + position);
            return;
        }

        if (recyclerView.isPositionCompletelyVisible(position)) {
            return;
        }

        recyclerView.scrollToPosition(position);
    }

    public void setLoadMoreEnabled(boolean canLoadMore) {
        if (refreshLayout != null) {
            FeedsLogger.info(TAG, "canLoadMore: " + canLoadMore);
            refreshLayout.setEnableLoadMore(canLoadMore);
        }
    }

    public void setCanScrollVertically(boolean isVerticalScroll) {
        if (recyclerView != null) {
            recyclerView.setCanScrollVertically(isVerticalScroll);
        }
    }

    public void setPullDownEnabled(boolean canPullDown) {
        if (refreshLayout != null) {
            FeedsLogger.info(TAG, "canPullDown: " + canPullDown);
            refreshLayout.setEnableRefresh(canPullDown);
        }
    }

    public void saveCityChannel() {
        String cityId = newsAdapter == null ? "" : newsAdapter.getCityId();
        ChannelCache.saveCityId(channelId, cityId);
    }

    /**
     * Whether the page layout is RTL, if true, currently channel position is rtlPosition.
     */
    public boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public int getRtlChannelPos() {
        return rtlChannelPos;
    }

    @Override
    public void onScrolled2(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Releases the player once its row scrolls out of the visible range. Full screen, other
        // pages, no player, and scroll callbacks with dy 0 are ignored. Full screen is checked
        // again just before the release.
        if (VideoPlayManager.getInstance().isInFullScreenMode()) {
            FeedsLogger.info(TAG, "onScrolled isInFullScreenMode");
            return;
        }

        if (!isCurrentChannel()) {
            FeedsLogger.info(TAG, "is not current infoFlow");
            return;
        }

        VideoPlayer videoPlayer = VideoPlayManager.getInstance().getVideoPlayer();
        if (videoPlayer == null) {
            return;
        }

        if (0 == dy) {
            return;
        }

        int position = adjustPositionForBanner(VideoPlayManager.getInstance().getPlayingPosition());
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();

            if (position < firstPosition || position > lastPosition) {
                FeedsLogger.info(TAG,
                    "onScrolled releaseVideoPlayer " + firstPosition + ":" + lastPosition + ":" + position);

                if (VideoPlayManager.getInstance().isInFullScreenMode()) {
                    FeedsLogger.info(TAG, "onScrolled isInFullScreenMode do not release video player");
                } else {
                    VideoPlayManager.getInstance().releaseVideoPlayer();
                }
            }
        }
    }

    public void stopRecyclerScroll() {
        // Calls stopScroll only while the recycler is not idle.
        if (recyclerView == null) {
            FeedsLogger.error(TAG, "mRecyclerView is null");
            return;
        }

        if (recyclerView.isScrollIdle()) {
            return;
        }

        recyclerView.stopScroll();
    }

    /**
     * Set cp copyRight height.
     *
     * @param progress cp copyRight collapse progress
     */
    public void setCpCopyRightViewHeight(float progress) {
        // Progress 0 gives full height and 1 collapses the strip. For example, 87 px at progress
        // 0.5 gives 43 px, because the cast drops the fraction.
        if (cpCopyRightView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = cpCopyRightView.getLayoutParams();
        layoutParams.height = (int) (cpCopyRightHeight * (1 - progress));
        cpCopyRightView.setLayoutParams(layoutParams);
    }

    /**
     * Set cp copyRight view alpha.
     *
     * @param progress cp copyRight visual transparency
     */
    public void setCpCopyRightViewAlpha(float progress) {
        if (cpCopyRightView == null) {
            return;
        }
        // Progress 0 is fully opaque and 1 fully transparent.
        cpCopyRightView.setAlpha(1 - progress);
    }

    /**
     * 同步cpCopyRight 数据.
     */
    public void setCpCopyRightParam(String finalCpTitle, String finalCpPowerBy) {
        // Only stores the text; updateCpCopyRightView is what shows it.
        FeedsLogger.info(TAG, "setCpCopyRightParam");
        cpTitle = finalCpTitle;
        cpPowerBy = finalCpPowerBy;
    }

    public void updateCpCopyRightView() {
        FeedsLogger.info(TAG, "updateCpCopyRightView");
        if (cpCopyRightView == null) {
            FeedsLogger.info(TAG, "cpCopyRightView is null");
            return;
        }

        // The strip appears only on the first channel with pull-down disabled, and only when the
        // title or the powered-by text is not empty; otherwise it is hidden.
        if (!isFirstChannelPullDisabled()) {
            FeedsLogger.info(TAG, "current not in first channel");
            cpCopyRightView.setVisibility(GONE);
            return;
        }

        if (StringUtils.isEmpty(cpPowerBy) && StringUtils.isEmpty(cpTitle)) {
            FeedsLogger.info(TAG, "cp copyRight is null");
            cpCopyRightView.setVisibility(GONE);
            return;
        }
        bindCpCopyRight(cpCopyRightView, cpTitle, cpPowerBy);
    }

    /**
     * Bind cp copyRight data.
     *
     * @param cpCopyRightView Cp copyRight view {@link ConstraintLayout}
     * @param cpTitle Cp title
     * @param cpPowerBy Cp powerBy data
     */
    public void bindCpCopyRight(@NonNull ConstraintLayout cpCopyRightView, @NonNull String cpTitle,
        @NonNull String cpPowerBy) {
        TextView cpNews = cpCopyRightView.findViewById(R.id.cp_news);
        TextView cpPower = cpCopyRightView.findViewById(R.id.cp_powerBy);
        cpCopyRightView.setVisibility(VISIBLE);
        cpNews.setText(cpTitle);
        cpPower.setText(cpPowerBy);
        // Text colours are set through ImageLoader.
        ImageLoader.getInstance().setTextColor(cpNews, R.color.emui_color_primary);
        ImageLoader.getInstance().setTextColor(cpPower, R.color.emui_color_text_tertiary);

        // Progress 0 makes the strip full height and opaque. The placeholders are then padded by
        // its current height, and the layout-change listener from onFinishInflate pads them again
        // once the new height is laid out.
        setCpCopyRightViewHeight(0f);
        setCpCopyRightViewAlpha(0f);

        final int height = this.cpCopyRightView.getHeight();
        adaptBelowViewPadding(height);
    }

    /**
     * Whether the scroll bar is visible.
     *
     * @param isVisible TRUE represents the scroll bar is visible, FALSE - invisible.
     */
    public void setScrollbarVisible(boolean isVisible) {
        // Only writes when the value changes.
        if (recyclerView != null && recyclerView.isVerticalScrollBarEnabled() != isVisible) {
            recyclerView.setVerticalScrollBarEnabled(isVisible);
        }
    }

    public boolean getHomeRefreshing() {
        return homeRefreshing;
    }

    public void setHomeRefreshing(boolean flag) {
        homeRefreshing = flag;
    }

    private void finishLoadMoreWithHint() {
        try {
            // Offline shows a network hint. An unrecoverable error shows the loading-error hint.
            // Otherwise the footer finishes without new text. The finally block closes the footer
            // in every case.
            if (!NetworkUtils.isNetWorkConnected(context)) {
                loadMoreFootView.setResultHintContent(context.getString(
                        R.string.feedskit_bad_network_try_later));
            } else if (LoadingErrorState.isUnrecoverable()) {
                loadMoreFootView.setResultHintContent(
                        context.getString(R.string.feedskit_native_error_desc_loading_error_without_recoverable));
            }

        } finally {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(FINISH_DELAY);
            }
        }
    }

    private void processHeadRefreshError() {
        // Offline and unrecoverable errors show a hint in the head view and finish the refresh
        // from its completion callback. Any other error finishes at once. The placeholders are
        // hidden in all three cases.
        if (refreshLayout == null) {
            FeedsLogger.info(TAG, "processHeadRefreshError mRefreshLayout is null");
            return;
        }
        if (!NetworkUtils
                .isNetWorkConnected(ContextUtils.getApplicationContext())) {
            refreshHeadView.setResultHintContent(
                    NewsAdapter.ResultCode.NETWORK_DISCONNECTED_ERROR, 0, false, this::finishRefreshAfterSuccess);
        } else if (LoadingErrorState.isUnrecoverable()) {
            refreshHeadView.setResultHintContent(NewsAdapter.ResultCode.LOADING_ERROR, 0, false,
                    this::finishRefreshAfterLoad);
        } else {
            FeedsLogger.info(TAG, "processHeadRefreshError finishRefresh other");
            refreshLayout.finishRefresh(1000, false, 200);
        }
        showBelowLayout(false);
    }

    private void finishRefreshAfterSuccess() {
        refreshLayout.finishRefresh(1000, false, 200);
    }

    private void finishRefreshAfterLoad() {
        refreshLayout.finishRefresh(1000, false, 200);
    }

    public void postRefreshHint(String refreshMode) {
        // Callers may be on any thread; the finish runs on the UI thread.
        ThreadUtils.postOnUiThread(() -> finishRefreshWithInternalError(refreshMode));
    }

    private void finishRefreshWithInternalError(String refreshMode) {
        if (refreshLayout == null) {
            FeedsLogger.error(TAG, "finishRefreshWithInternalError: mRefreshLayout is null");
            return;
        }
        // Mode "001" finishes through the footer, any other mode through the header. On both paths
        // an empty list shows the full error view, and a non-empty list gets a hint instead.
        if ("001".equals(refreshMode)) {
            if (shouldShowLoadingError()) {
                refreshLayout.finishLoadMore(false);
                showLoadingErrorView();
            } else {
                finishLoadMoreWithHint();
            }
        } else {
            if (shouldShowLoadingError()) {
                refreshLayout.finishRefresh(false);
                showLoadingErrorView();
            } else {
                processHeadRefreshError();
            }
        }
    }

    /**
     * Show loading error when info flow list is empty.
     */
    public void showNetworkErrorIfEmpty() {
        if (shouldShowLoadingError()) {
            showLoadingErrorView();
        }
    }

    @WorkerThread
    public void postRefreshFinished(String refreshMode) {
        ThreadUtils.postOnUiThread(() -> finishLoadMoreOrRefresh(refreshMode));
    }

    private void finishLoadMoreOrRefresh(String refreshMode) {
        if (refreshLayout == null) {
            FeedsLogger.error(TAG, " mRefreshLayout is null");
            return;
        }
        // Mode "001" closes the footer. Other modes close the header as a failure and show the
        // error view if the list is empty.
        if ("001".equals(refreshMode)) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh(false);
            showNetworkErrorIfEmpty();
        }
    }

    /**
     * Called when the offline cache data is loaded.
     *
     * @param error Error code
     * @param refreshMode Refresh mode
     */
    @WorkerThread
    public void onOfflineDataLoaded(final String refreshMode, final int error) {
        // The home refresh event is sent right away from the worker thread, without waiting for
        // the posted UI finish.
        ThreadUtils.postOnUiThread(() -> finishRefreshWithOffline(error, refreshMode));
        sendHomeRefreshEvent();
    }

    /**
     * Finish refresh or load more after offline data loaded.
     *
     * @param error Error code
     * @param refreshMode Refresh mode
     */
    private void finishRefreshWithOffline(int error, String refreshMode) {
        // The first channel with pull-down disabled hands over to the next channel when error is
        // 0, skipping the finish below. Otherwise the footer or header closes, the error view
        // shows the code, and the load counts as a failure, so any pending scroll action waits.
        if (refreshNextChannelListener != null && isFirstChannelPullDisabled() && error == 0) {
            refreshNextChannelListener.onRefreshNextChannel(channelId);
            return;
        }
        if (refreshLayout == null) {
            FeedsLogger.error(TAG, "finishRefreshWithOffline: mRefreshLayout is null");
            return;
        }
        if ("001".equals(refreshMode)) {
            refreshLayout.finishLoadMore(FINISH_DELAY);
        } else {
            refreshLayout.finishRefresh();
        }
        if (loadingView != null) {
            loadingView.showError(error);
        }

        onNewsFeedLoaded(false);
    }

    public void postRefreshDirect(boolean val) {
        // Posts a direct header finish carrying val as its success flag.
        ThreadUtils.postOnUiThread(() -> finishRefreshDirect(val));
    }

    private void finishRefreshDirect(boolean val) {
        if (refreshLayout == null) {
            FeedsLogger.error(TAG, "finishRefreshDirect failed, refreshLayout or headView is null");
            return;
        }
        refreshLayout.finishRefresh(val);
    }

    /**
     * Runs on a worker thread. The home refresh event is sent only for a successful result code.
     */
    @WorkerThread
    public void onRefreshResult(@Nullable RefreshReportData refreshResult, String refreshMode,
        @NonNull NewsAdapter.RefreshResult error) {
        ThreadUtils.postOnUiThread(() -> finishRefreshWithResult(refreshMode, error, refreshResult));
        if (NewsAdapter.ResultCode.SUCCESS == error.getCode()) {
            sendHomeRefreshEvent();
        }
    }

    private void finishRefreshWithResult(String refreshMode, NewsAdapter.RefreshResult error,
        RefreshReportData refreshResult) {
        if (refreshLayout == null || refreshHeadView == null) {
            FeedsLogger.error(TAG, "finishRefresh, refreshLayout or headView is null");
            return;
        }
        // Mode "001" closes the footer. Other modes show the result hint with the new item count,
        // then scroll to the top and close the header when the hint finishes.
        if ("001".equals(refreshMode)) {
            refreshLayout.finishLoadMore();
        } else {
            refreshHeadView.setResultHintContent(error.getCode(), error.getNewsCount(), true,
                () -> scrollToTopAndRefresh());
        }
        if (loadingView != null) {
            loadingView.onLoadSuccess();
        }
        onNewsFeedLoaded(true);

        // 上报刷新信息
        if (refreshResult != null && !refreshResult.isReported()) {
            refreshResult.markReported();
            EventReporter.getInstance().report(20002, refreshResult);
        }
    }

    private void scrollToTopAndRefresh() {
        // Scrolls both the list and the container to the top before closing the header as a
        // success.
        scrollToTop();
        refreshLayout.scrollToTop();
        refreshLayout.finishRefresh(1000, true, 200);
    }

    private void sendHomeRefreshEvent() {
        // Only the page at position 0 sends the event.
        if (getChannelPos() == 0) {
            EventCenter.getInstance().send(3016, null);
        }
    }

    private boolean shouldShowLoadingError() {
        // Needs an empty list, a page that is not the first channel with pull-down disabled, and
        // an error view to show.
        return !hasInfoFlowData() && !isFirstChannelPullDisabled() && loadingView != null;
    }

    /**
     * Show loading error
     */
    public void showLoadingErrorView() {
        // Offline shows the disconnected state. Otherwise the view shows a load failure marked
        // recoverable or not. Both count as a failed load.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            // 无网络
            loadingView.onNetworkDisconnect();
            onNewsFeedLoaded(false);
        } else {
            loadingView.setRecoverable(!LoadingErrorState.isUnrecoverable());
            loadingView.onLoadFail();
            onNewsFeedLoaded(false);
        }
    }

    /**
     * Start LocalCity activity.
     */
    public void startLocalCityActivity() {
        Context activity = getContext();
        if (activity == null) {
            FeedsLogger.error(TAG, "context is null!");
            return;
        }

        Intent intent = new Intent(activity, LocalCityListActivity.class);
        // getChannelId resolves the id again. The city id is null when no adapter exists yet.
        intent.putExtra("channelId", getChannelId());
        String cityId = null;
        if (newsAdapter != null) {
            FeedsLogger.info(TAG, "obtain city id");
            cityId = newsAdapter.getCityId();
        }
        intent.putExtra("cityId", cityId);
        IntentUtils.safeStartActivity(activity, intent);
    }

    /**
     * 获得文档列表, 格式cpId:docId|cpId:docId
     * @return 可见表项信息列表
     */
    public String getExDocListStr() {
        RecyclerView recyclerView1 = recyclerView;
        if (recyclerView1 == null) {
            FeedsLogger.info(TAG, "recyclerview is null");
            return "";
        }
        RecyclerView.LayoutManager layoutManager = recyclerView1.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            FeedsLogger.info(TAG, "it is not linearlayout manager");
            return "";
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        StringBuilder exDocListBuilder = new StringBuilder();
        // If nothing is visible, both positions are RecyclerView.NO_POSITION, so the loop runs
        // once at -1, finds no view and returns an empty string. Views other than news items and
        // entries with an empty id are skipped.
        for (int i = firstPosition; i <= lastPosition; i++) {
            View view = linearLayoutManager.findViewByPosition(i);
            if (view == null) {
                continue;
            }
            if (view instanceof BaseNewsTextView) {
                BaseNewsTextView baseNewsTextView = (BaseNewsTextView) view;
                if (!baseNewsTextView.isNewsItem()) {
                    continue;
                }
                String cpId = ((BaseNewsTextView) view).getCpId();
                String docId = ((BaseNewsTextView) view).getDocId();
                if (StringUtils.isNotEmpty(cpId) && StringUtils.isNotEmpty(docId)) {
                    exDocListBuilder.append(cpId).append(":").append(docId).append("|");
                }
                continue;
            }
        }
        // Removes the trailing separator, so "a:1|b:2|" becomes "a:1|b:2".
        if (exDocListBuilder.length() > 0) {
            exDocListBuilder.deleteCharAt(exDocListBuilder.length() - 1);
        }
        return exDocListBuilder.toString();
    }

    /**
     * Called when the first channel with pull-down disabled gets offline data with error 0, and
     * when the error view is refreshed with error flag 0.
     */
    public interface RefreshNextChannelListener {
        /**
         * RefreshNextChannel.
         *
         * @param currentChannelId Current channel id.
         */
        void onRefreshNextChannel(String currentChannelId);
    }
}
