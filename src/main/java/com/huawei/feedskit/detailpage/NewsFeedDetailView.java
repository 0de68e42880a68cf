package com.huawei.feedskit.detailpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.ActivityFrameLayout;
import com.huawei.feedskit.DetailPageState;
import com.huawei.feedskit.FeedWebView;
import com.huawei.feedskit.InvalidContextException;
import com.huawei.feedskit.R;
import com.huawei.feedskit.ad.AdDownloadInfo;
import com.huawei.feedskit.ad.AdMenuPopup;
import com.huawei.feedskit.ad.AdPopupManager;
import com.huawei.feedskit.ad.PpsAdDownloadController;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.bean.ad.Advert;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedAdInfo;
import com.huawei.feedskit.data.model.NewsFeedDetailInfo;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.bean.detail.SessionEvent;
import com.huawei.feedskit.data.report.detail.DetailLoadReporter;
import com.huawei.feedskit.data.report.detail.VideoReporter;
import com.huawei.feedskit.data.screen.ScreenStateMonitor;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.bridge.DetailPageBridge;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenController;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailNavBarListener;
import com.huawei.feedskit.detailpage.menu.MainMenuController;
import com.huawei.feedskit.detailpage.menu.ShareMenuController;
import com.huawei.feedskit.detailpage.settings.SettingsManager;
import com.huawei.feedskit.detailpage.web.ErrorPageContainer;
import com.huawei.feedskit.detailpage.web.UrlInterceptor;
import com.huawei.feedskit.favorite.FavoriteManager;
import com.huawei.feedskit.feedlist.CustomDownloadProgressButton;
import com.huawei.feedskit.feedlist.FeedStatistics;
import com.huawei.feedskit.feedlist.nightmode.NightModeDispatcher;
import com.huawei.feedskit.feedlist.nightmode.NightModeListener;
import com.huawei.feedskit.feedlist.utils.ChannelTypeUtils;
import com.huawei.feedskit.jsbridge.CpCooperationManager;
import com.huawei.feedskit.jsbridge.FeedJsBridge;
import com.huawei.feedskit.jsbridge.JsEvaluator;
import com.huawei.feedskit.jsbridge.ad.CtmCreative;
import com.huawei.feedskit.jsbridge.ad.CtmInfo;
import com.huawei.feedskit.jsbridge.ad.CtmPlatformInfo;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.feedskit.share.FeedShareEntity;
import com.huawei.feedskit.share.ShareHelper;
import com.huawei.feedskit.display.DisplayUtil;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.uibase.NoRepeatClickListener;
import com.huawei.feedskit.url.UrlHandler;
import com.huawei.feedskit.utils.ActivityUtils;
import com.huawei.feedskit.utils.BroadcastUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.MultiWindowUtils;
import com.huawei.feedskit.utils.NotchManager;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.utils.ResourcesUtil;
import com.huawei.feedskit.utils.StatusBarUtil;
import com.huawei.feedskit.utils.UiUtils;
import com.huawei.feedskit.utils.UrlUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.feedskit.video.VideoInfo;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.FoldScreenUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.framework.event.Dispatcher;
import com.huawei.hicloud.share.ShareEntity;
import com.huawei.hicloud.widget.column.ColumnContainer;
import com.huawei.hisurf.webview.ContextMenuParams;
import com.huawei.hisurf.webview.HiSurfMediaPlayerListener;
import com.huawei.hisurf.webview.IHiSurfMediaPlayer;
import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.JsPromptResult;
import com.huawei.hisurf.webview.JsResult;
import com.huawei.hisurf.webview.SslErrorHandler;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebChromeClient;
import com.huawei.hisurf.webview.WebChromeClientExtension;
import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponse;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;
import com.huawei.hisurf.webview.WebViewClient;
import com.huawei.hisurf.webview.WebViewClientExtension;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to display the content of the NewsFeedDetailInfo. It contains WebView
 * and controls the menu of the detail page.
 */
public class NewsFeedDetailView extends ActivityFrameLayout
                                implements DetailPageBridge, FeedJsBridge.Callback {

    private static final String logTag = "NewsFeedDetailView";
    /**
     * Broadcast action handled by statusBarReceiver to scroll the page back to the top. It is
     * registered together with PERMISSION_CLICK_STATUSBAR, which is passed as the permission a
     * sender must hold.
     */
    private static final String ACTION_CLICK_STATUSBAR = "com.huawei.intent.action.CLICK_STATUSBAR";

    private static final String PERMISSION_CLICK_STATUSBAR = "huawei.permission.CLICK_STATUSBAR_BROADCAST";

    /**
     * Minimum gap between two handled status bar clicks. A click at 1000 ms scrolls and stamps
     * lastStatusBarClickTime. A click at 1700 ms is dropped because 700 <= 800, and one at 1900 ms
     * is handled again.
     */
    private static final int SCROLL_TO_TOP_INTERVAL_MS = 800;

    /**
     * Delay before the loading overlay is hidden after onPageFinished when the page is not shown
     * by the system web view. With the system web view the overlay is hidden at once.
     */
    private static final int HIDE_LOADING_DELAY_MS = 2 * 1000;

    /**
     * Bits that computeViewsStyle combines into displayMode, one per visual mode. Night plus video
     * live gives 1 | 4 = 5, and all three together give 7.
     */
    private static final int FLAG_NIGHT_MODE = 1;

    private static final int FLAG_PIC_GALLERY_MODE = 1 << 1;

    private static final int FLAG_VIDEO_MODE = 1 << 2;

    /**
     * Container of the loading overlay. It gets the same column type, clickability, notch
     * adaptation and background color as the web view container.
     */
    private final ColumnContainer loadingContainer;

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * UrlHandler consulted for URLs the web view should not load by itself.
     * shouldOverrideUrlLoading hands it every URL that UrlInterceptor did not take, and the
     * popup-window path asks it whether a URL is special.
     */
    @NonNull
    private UrlHandler networkChangeListenerPlaceholder;

    /**
     * Owns the web view. It is created in init, prepared and given clients in bind, recycled in
     * unbind, and destroyed and set to null in destroy. Code that touches the web view checks
     * isWebViewReady first.
     */
    private DetailWebViewHolder webViewHolder;

    private LoadingViewController loadingView;

    private ColumnContainer navBarContainer;

    private ColumnContainer webViewContainer;

    /**
     * Set when the loading overlay is shown, so a second showLoadingView within the same binding
     * does nothing. Unbind clears it so the next bind can show the overlay again.
     */
    private boolean loadingShown;

    private ErrorPageContainer errorPageContainer;

    /**
     * Wall-clock time of the last status bar click that actually scrolled, read by
     * statusBarReceiver for the SCROLL_TO_TOP_INTERVAL_MS check.
     */
    private long lastStatusBarClickTime;

    /**
     * Tracks whether statusBarReceiver is registered. Focus and visibility changes toggle the
     * receiver repeatedly, and this flag keeps them from registering it twice or unregistering it
     * when it is absent.
     */
    private boolean statusBarReceiverRegistered;

    /**
     * Style bitmask last applied by updateViewsStyle. Valid masks run from 0 to 7, so the initial
     * -1 makes the first call apply the styles even in plain day mode, whose mask is 0.
     */
    private int displayMode = -1;

    @NonNull
    private NewsFeedDetailCallback detailCallback = new NewsFeedDetailCallback();

    /**
     * Chrome client extension installed on every bind. It is kept so that clearContextMenu can
     * dismiss the page's context menu.
     */
    private DetailWebChromeClientExtension webChromeExtension;

    @Nullable
    private NewsFeedDetailView adDetailView;

    /**
     * Status and navigation bar choices computed by updateSystemUi. The object is created on first
     * use and overwritten on each recompute, and is read by hideCustomView and getSystemUiParams.
     */
    private SystemUiParams systemUiParams;

    private CustomDownloadProgressButton appDownloadButton;

    private final ShareMenuController shareMenuController;

    @NonNull
    private final NewsFeedDetailInfo detailInfo = new NewsFeedDetailInfo();

    /**
     * Download controller for app ads, created lazily for adType 3 or for records whose ad type
     * counts as PPS. Unbind releases it and sets it to null.
     */
    private PpsAdDownloadController ppsAdDownload;

    /**
     * JavaScript interface added to every bound web view. It is handed the current download
     * controller and cleared again in unbind.
     */
    private PpsJsInterface jsBridge = new PpsJsInterface();

    /**
     * Most recent popup opened from the ad header menu button, dismissed whenever ad resources are
     * released.
     */
    private AdMenuPopup adDetailBinder;

    private NightModeListener feedListListener;

    private Dispatcher.Handler networkChangeHandler;

    private Dispatcher.Handler activityChangeHandler;

    private Dispatcher.Handler browserInitHandler;

    /**
     * FeedJsBridge attached to the web view in bind and detached and set to null in unbind. It is
     * also told about font size changes.
     */
    private FeedJsBridge urlJumpHandler;

    /**
     * Video description built from infoFlowRecord and passed to VideoReporter with each player
     * action.
     */
    private VideoInfo infoFlowVideo;

    @Nullable
    NewsFeedInfo curNewsFeedInfo;

    @Nullable
    private NewsFeedInfo orgNewsFeedInfo;

    private ImageView shareButton;

    private ImageView favorButton;

    /**
     * Whether the current item uses the V2 cooperation mode. It is recomputed on bind and at every
     * handled page start and finish, and it suppresses several video play reports.
     */
    private boolean feedSdkV2;

    private final ScreenStateMonitor screenStateListener;

    private MainMenuController mainMenuController;

    /**
     * Ad kind of the bound item, -1 when there is none. prepareInfo reads it from the ad info,
     * updateAdType recomputes it, and a database record can rewrite it after bind. It selects the
     * header buttons, menu, loading overlay, system bar colors and whether reading is tracked.
     */
    private int adType;

    /**
     * Copy-on-write lists let a listener remove itself, or another listener, while a notification
     * loop is iterating them.
     */
    private CopyOnWriteArrayList<NewsFeedDetailNavBarListener> navBarListeners =
            new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<NewsFeedDetailMenuListener> menuListeners =
            new CopyOnWriteArrayList<>();

    private boolean initialized;

    private boolean bound;

    /**
     * False until the first onPageFinished of a binding, so FeedStatistics.onFirstPageFinished
     * fires once per bind.
     */
    private boolean pageLoaded;

    /**
     * Player URL captured from VideoReporter when a first-page player action is accepted. It goes
     * into play reports only once playback has started.
     */
    private String playerUrl;

    /**
     * URL of the first page that finished loading, recorded only while empty. A page reached by
     * redirect from the item's URL therefore still counts as the first detail page.
     */
    private String firstPageUrl;

    /**
     * Source of the last video that had a recorded action on the first page. reportVideoInfo
     * compares against it to tell first-page videos from the rest.
     */
    private String firstPageVideoUrl;

    /**
     * Cooperation mode flag of the item shown before the current non-first page. handlePageStart
     * computes it just before it replaces curNewsFeedInfo.
     */
    private boolean preFeedV2;

    /**
     * Set when NewsFeedInfoManager had no matching item during bind. prepareAdView then resolves
     * adType from a database record, and initViews picks the menu constructor without an ad type.
     */
    private boolean abnormalRecovery;

    /**
     * Set by the first handled page start and cleared at page finish or goBack. Repeated start
     * callbacks for one load therefore do not reset detailInfo or the statistics twice.
     */
    private boolean pageStarting = false;

    private TextView adHeadTitle;

    /**
     * Deepest vertical scroll seen on the current page, in view pixels. It only grows while the
     * user scrolls, and it is reset to 0 on page start and when the scroll listener is installed.
     */
    private int scrollY = 0;

    /**
     * Bind time in milliseconds as a string, attached to the title report as the session
     * identifier.
     */
    private String sessionId = null;

    /**
     * Database record of the ad or item, loaded asynchronously. Sharing, video info, download
     * binding and the ad popup use it.
     */
    private InfoFlowRecord infoFlowRecord;

    private ColumnContainer shareContainerView;

    private View adHeadView;

    /**
     * Tracks reading progress for the binding. It is created in bind, updated on scroll and
     * visibility changes, and released in unbind.
     */
    private ReadProgressRecorder readTimer;

    private AdDownloadInfo adDownloadInfo;

    /**
     * Makes the push click report go out once per binding even though onPageStarted runs for every
     * page. Unbind resets it first.
     */
    private boolean pushReported = false;

    /**
     * Set through the bridge when the page hides the loading overlay itself. The first-paint
     * callback then leaves the overlay alone.
     */
    private boolean hideLoadingViaJs;

    /**
     * True while the web view shows the item's own page rather than a page reached from it.
     */
    private boolean firstPage;

    /**
     * True from onShowCustomView until hideCustomView exits fullscreen; hideCustomView only acts
     * while it is set.
     */
    private boolean customViewShowing;

    private final FullscreenController fullscreenController;

    /**
     * Maps a video source to the original URL of the detail page where it was first played. Bind
     * clears it, so sources from an earlier item are forgotten.
     */
    private Map<String, String> videoUrlMap = new HashMap<>();

    /**
     * Kept as a single instance so showLoadingView can cancel a delayed hide that
     * hideLoadingViewDelay posted for an earlier page.
     */
    private Runnable hideLoadingRunnable = () -> hideLoadingView();

    /**
     * Scrolls the page to the top when the status bar click broadcast arrives, at most once per
     * SCROLL_TO_TOP_INTERVAL_MS.
     */
    private SafeBroadcastReceiver statusBarReceiver = new SafeBroadcastReceiver() {
        @Override
        public void onReceiveMsg(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                FeedsLogger.debug(logTag, "mScrollToTopReceiver, intent is null!");
                return;
            }
            if (ACTION_CLICK_STATUSBAR.equals(intent.getAction())) {
                // Compared against the last click that did scroll. Rejected clicks leave the
                // timestamp unchanged, so a burst of clicks cannot keep pushing the window
                // forward.
                if (System.currentTimeMillis() - lastStatusBarClickTime <= SCROLL_TO_TOP_INTERVAL_MS) {
                    FeedsLogger.info(logTag, "Interval of twice statusbar clicks less than scroll time.");
                    return;
                }
                // The receiver stays registered while the view has focus, which can outlast the
                // web view, so a missing or invalid holder is checked before scrolling.
                if (!isWebViewReady()) {
                    FeedsLogger.error(logTag,
                            "ScrollToTopReceiver, NewsFeedDetailView is null!");
                    return;
                }
                WebView webView = webViewHolder.getWebView();
                if (webView.getView() == null || webView.getHiSurfWebViewExtension() == null) {
                    FeedsLogger.info(logTag, "ScrollToTopReceiver, webView is null!");
                    return;
                }
                // Jumps to the top of the page. The timestamp is taken afterwards, so only clicks
                // that scrolled start a new interval.
                webView.pageUp(true);
                lastStatusBarClickTime = System.currentTimeMillis();
            }
        }
    };

    /**
     * Plain holder for the status bar text color, navigation bar color and light-navigation flag
     * chosen by updateSystemUi. The host reads it through getSystemUiParams to style its window.
     */
    public class SystemUiParams {
        private boolean statusBarTextBlack;

        private int navigationBarColor;

        private boolean navigationBarLight;

        public void setSystemUiParams(boolean statusBarTextBlack, int navigationBarColor, boolean navigationBarLight) {
            this.statusBarTextBlack = statusBarTextBlack;
            this.navigationBarColor = navigationBarColor;
            this.navigationBarLight = navigationBarLight;
        }

        public boolean isStatusBarTextBlack() {
            return statusBarTextBlack;
        }

        public void setStatusBarTextBlack(boolean statusBarTextBlack) {
            this.statusBarTextBlack = statusBarTextBlack;
        }

        public int getNavigationBarColor() {
            return navigationBarColor;
        }

        public void setNavigationBarColor(int navigationBarColor) {
            this.navigationBarColor = navigationBarColor;
        }

        public boolean isNavigationBarLight() {
            return navigationBarLight;
        }

        public void setNavigationBarLight(boolean navigationBarLight) {
            this.navigationBarLight = navigationBarLight;
        }
    }

    /**
     * Passed to both menu controllers. Font, night mode and no-picture changes are applied to this
     * view first and then forwarded to each registered menu listener. Menu shown and hidden events
     * are only forwarded.
     */
    private NewsFeedDetailMenuListener menuListener = new NewsFeedDetailMenuListener() {
        @Override
        public void updateFontSize(float sizeScale) {
            FeedsLogger.info(logTag, "Listener updateFontSize: " + sizeScale);
            NewsFeedDetailView.this.updateFontSize(sizeScale);
            for (NewsFeedDetailMenuListener listener : menuListeners) {
                listener.updateFontSize(sizeScale);
            }
        }

        @Override
        public void updateInNightMode(boolean isNightMode) {
            FeedsLogger.info(logTag, "Listener updateInNightMode: " + isNightMode);
            NewsFeedDetailView.this.updateInNightMode(isNightMode);
            for (NewsFeedDetailMenuListener listener : menuListeners) {
                listener.updateInNightMode(isNightMode);
            }
        }

        @Override
        public void updateSmartNoPicture(boolean isNoPictureMode) {
            FeedsLogger.info(logTag, "Listener updateSmartNoPicture: " + isNoPictureMode);
            NewsFeedDetailView.this.updateSmartNoPicture(isNoPictureMode);
            for (NewsFeedDetailMenuListener listener : menuListeners) {
                listener.updateSmartNoPicture(isNoPictureMode);
            }
        }

        @Override
        public void onNewsFeedDetailMenuShown(int menuType) {
            FeedsLogger.info(logTag, "Listener onNewsFeedDetailMenuShown: " + menuType);
            for (NewsFeedDetailMenuListener listener : menuListeners) {
                listener.onNewsFeedDetailMenuShown(menuType);
            }
        }

        @Override
        public void onNewsFeedDetailMenuHidden(int menuType) {
            FeedsLogger.info(logTag, "Listener onNewsFeedDetailMenuHidden: " + menuType);
            for (NewsFeedDetailMenuListener listener : menuListeners) {
                listener.onNewsFeedDetailMenuHidden(menuType);
            }
        }
    };

    /**
     * Toggles the favorite state of the current page. Whether the URL is already a favorite is
     * looked up on the task executor, and that stored state, not the button's selection, decides
     * between removing and adding.
     */
    private void onFavorClick(final View favorView) {
        if (favorView == null) {
            FeedsLogger.error(logTag, "onActionFavorClick: params error");
            return;
        }
        if (curNewsFeedInfo == null) {
            FeedsLogger.error(logTag, "current newsfeed info error");
            return;
        }
        // Captured before the asynchronous lookup, so a navigation that happens meanwhile cannot
        // change which URL is toggled.
        final String orgUrl = curNewsFeedInfo.getOrgUrl();

        Promise.supplyAsync(() -> isFavoriteBlocking(orgUrl), TaskExecutor.getExecutor())
                .thenAcceptAsync(result -> TaskExecutor.getInstance().execute(
                        () -> handleFavorResult(favorView, orgUrl, result)));
    }

    private static Boolean isFavoriteBlocking(String orgUrl) throws Exception {
        return FavoriteManager.getInstance().isFavorite(orgUrl);
    }

    /**
     * A null result or null value means the lookup failed, and nothing changes. An existing
     * favorite is removed and the button deselected. Otherwise, unless the maximum count is
     * reached, which shows a toast instead, the button is selected and the page is added through a
     * JavaScript lookup.
     */
    private void handleFavorResult(final View favorView, final String orgUrl,
                                   Promise.Result<Boolean> result) {
        if (result == null || result.getResult() == null) {
            FeedsLogger.error(logTag, "onActionFavorClick: check exist error");
            return;
        }
        if (result.getResult()) {
            FeedsLogger.info(logTag, "onActionFavorClick: remove favorite");
            EventReporter.getInstance().report(185, null);
            FeedStatistics.getInstance().reportEvent(262, "1");
            ThreadUtils.runOnUiThread(() -> favorView.setSelected(false));
            FavoriteUtils.removeFavorite(orgUrl);
        } else {
            FeedsLogger.info(logTag, "onActionFavorClick: add favorite");
            if (FavoriteUtils.isFavoritesMaxReached()) {
                // Exceed the maximum limit
                FeedsLogger.error(logTag, "favorite has reached maximum number, cannot add favorite");
                ToastUtils.toastShortMsg(activity, activity.getString(R.string.feedskit_favorites_max_num));
            } else {
                EventReporter.getInstance().report(183, null);
                FeedStatistics.getInstance().reportEvent(247, "1");
                ThreadUtils.runOnUiThread(() -> favorView.setSelected(true));
                addFavorite(StringUtils.isEmpty(detailInfo.getTitle()) ?
                        detailInfo.getUrl() : detailInfo.getTitle(), orgUrl);
            }
        }
    }

    /**
     * Hops to the UI thread, because adding reads document information from the web view through
     * JavaScript.
     */
    private void addFavorite(@NonNull String title, @NonNull String url) {
        ThreadUtils.runOnUiThread(() -> updateFavoriteDataFromJs(title, url));
    }

    /**
     * Evaluates docInfo in the page and passes the result to FavoriteDocInfoCallback along with
     * the fallback title and URL. Nothing happens when the holder is gone.
     */
    private void updateFavoriteDataFromJs(String title, String url) {
        if (webViewHolder == null) {
            FeedsLogger.error(logTag, "updateFavoriteDataFromJs mNewsFeedDetailWebView null");
            return;
        }
        WebView webView = webViewHolder.getWebView();
        new JsEvaluator().evaluate(webView, "docInfo", new FavoriteDocInfoCallback(this, title, url));
    }

    private static Boolean queryFavoriteBlocking(final String orgUrl) throws Exception {
        return FavoriteManager.getInstance().isFavorite(orgUrl);
    }

    /**
     * The false branch builds the share from the web view and infoFlowRecord. The true branch
     * first asks the page for share links and details through JavaScript. Nothing is shared when
     * the web view is not ready.
     */
    private void showShareMenu(boolean toSmartTranscoding) {
        if (!isWebViewReady()) {
            FeedsLogger.warn(logTag, "mShareMenuController is null");
            return;
        }
        if (!toSmartTranscoding) {
            shareInfoFlow();
        } else {
            shareWithJs();
        }
    }

    /**
     * Shares a description taken straight from the web view, with record fields layered on top by
     * buildShareEntity.
     */
    private void shareInfoFlow() {
        ShareEntity shareEntity = buildShareEntity(infoFlowRecord);
        shareMenuController.shareWithPageInfo(shareEntity, true);
    }

    private String buildFaviconUrl(String url) {
        String iconUrl = "";
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            String[] tmp = url.split("/");
            if (!ArrayUtils.isEmpty(tmp) && tmp.length >= 3) {
                iconUrl = tmp[0].concat("//").concat(tmp[2]).concat("/favicon.ico");
            }
        }
        return iconUrl;
    }

    /**
     * Description precedence is summary, then title, then URL; each one is used only when the one
     * before it is empty.
     */
    private void setDescriptionInShareEntity(@NonNull ShareEntity shareEntity) {
        String summary = shareEntity.getSummary();
        if (!StringUtils.isEmpty(summary)) {
            shareEntity.setDescription(summary);
        } else {
            String title = shareEntity.getTitle();
            if (!StringUtils.isEmpty(title)) {
                shareEntity.setDescription(title);
            } else {
                shareEntity.setDescription(shareEntity.getUrl());
            }
        }
    }

    /**
     * Fetches the share image through the web view extension, falling back to the logo URL, and
     * then shares from the callback. If the image cannot be fetched, it shares at once without it.
     */
    private void setBitmapInShareEntity(@NonNull final ShareEntity shareEntity) {
        FeedsLogger.info(logTag, "setBitmapInShareEntity");
        String imageUrl = shareEntity.getImageUrl();
        if (StringUtils.isEmpty(imageUrl)) {
            FeedsLogger.info(logTag, "setBitmapInShareEntity imageUrl is empty, so get logo Url");
            imageUrl = ShareHelper.getLogoUrl();
        }
        // All three failure checks still share, just without a fetched image, so a missing web
        // view or extension never swallows the share.
        if (!isWebViewReady()) {
            FeedsLogger.error(logTag, "setBitmapInShareEntity mNewsFeedDetailWebView is null!");
            sendShare(shareEntity);
            return;
        }
        WebView webView = webViewHolder.getWebView();
        if (webView == null) {
            FeedsLogger.error(logTag, "setBitmapInShareEntity webView is null!");
            sendShare(shareEntity);
            return;
        }
        IHiSurfWebViewExtension webViewExtension = webView.getHiSurfWebViewExtension();
        if (webViewExtension == null) {
            FeedsLogger.error(logTag, "setBitmapInShareEntity hiSurfWebViewExtension is null!");
            sendShare(shareEntity);
            return;
        }
        // The image bytes arrive later in the callback, which decodes them and performs the share;
        // this method returns before anything is shared.
        webViewExtension.requestImageData(imageUrl,
                (url, bytes) -> applyBitmap(shareEntity, url, bytes));
    }

    /**
     * Decodes the fetched bytes into a reduced bitmap, or uses the logo when no bytes came back,
     * and then shares. A failed decode leaves the bitmap null, and the share still happens.
     */
    private void applyBitmap(final ShareEntity shareEntity, String s, byte[] bytes) {
        Bitmap bitmap;
        // The first pass reads only the dimensions. The sample size is then the shorter side
        // divided by 200. A 1080 by 720 image gives 720 / 200 = 3, which the decoder rounds down
        // to a power of two, 2, producing 540 by 360.
        if (bytes != null && bytes.length > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

            if (options.outHeight > options.outWidth) {
                options.inSampleSize = options.outWidth / 200;
            } else {
                options.inSampleSize = options.outHeight / 200;
            }
            // Images whose shorter side is under 200 pixels give 0. This is raised to 1 so that
            // the image decodes at full size.
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } else {
            FeedsLogger.warn(logTag, "bytes[] is null or empty.");
            bitmap = getNewsFeedLogoBitmap();
        }
        shareEntity.setBitmap(bitmap);
        shareMenuController.share(shareEntity);
        FeedsLogger.info(logTag, "getImageFromCache bitmap isNull:" + (bitmap == null));
    }

    /**
     * Returns a mutable copy of the shared logo bitmap. It returns null when there is no logo or
     * when copying throws IllegalArgumentException.
     */
    private Bitmap getNewsFeedLogoBitmap() {
        Bitmap logBitmap = ShareHelper.getLogoBitmap();
        if (logBitmap != null) {
            try {
                return logBitmap.copy(logBitmap.getConfig(), true);
            } catch (IllegalArgumentException argException) {
                FeedsLogger.info(logTag, argException.getMessage());
            }
        }
        return null;
    }

    /**
     * Starts the JavaScript share chain. docInfo yields the cooperation share links,
     * fillShareEntity adds web view data on the UI thread, globalInfo adds image and summary, and
     * the image fetch finally shares.
     */
    private void shareWithJs() {
        requestShareInfoFromJs(shareInfo -> shareWithCpInfo(shareInfo));
    }

    /**
     * A null share info, from an empty, non-V2 or unparsable docInfo, still produces an entity, so
     * sharing continues without cooperation links.
     */
    private void shareWithCpInfo(FeedShareEntity.CpShareInfo shareInfo) {
        ShareEntity shareEntity = createShareEntity(shareInfo);
        ThreadUtils.runOnUiThread(() -> fillShareEntity(shareEntity));
    }

    /**
     * When the web view exists, overwrites the entity's title and URL with the web view's. Night
     * mode comes from the current setting, and gallery mode from the bound item's content type.
     */
    private void fillShareEntity(ShareEntity shareEntity) {
        if (webViewHolder != null) {
            WebView webView = webViewHolder.getWebView();
            if (webView != null) {
                shareEntity.setTitle(webView.getTitle());
                shareEntity.setUrl(webView.getUrl());
                shareEntity.setInNightMode(NightModeUtils.isNightMode());
                shareEntity.setInPicGalleryMode(isPictureGalleryMode());
            }
        }
        fetchShareInfo(shareEntity, entity -> sendShare(entity));
    }

    /**
     * Without a ready web view the action runs at once with the entity as it is, so the user still
     * gets a share.
     */
    private void fetchShareInfo(ShareEntity entity, @NonNull Action1<ShareEntity> action) {
        if (!isWebViewReady()) {
            FeedsLogger.warn(logTag, "ByJS: mNewsFeedDetailWebView is null");
            action.call(entity);
            return;
        }

        evaluateJs("globalInfo", value -> callShareAction(action, entity, value));
    }

    /**
     * Asks the page for docInfo and hands the parsed share info to the action; the share info may
     * be null.
     */
    private void requestShareInfoFromJs(@NonNull final Action1<FeedShareEntity.CpShareInfo> action) {
        FeedsLogger.info(logTag, "getV2ShareInfoWithJs()");
        evaluateJs("docInfo", value -> callShareInfoAction(action, value));
    }

    private void callShareInfoAction(Action1<FeedShareEntity.CpShareInfo> action, String json) {
        action.call(parseShareInfo(json));
    }

    /**
     * Runs script on the current web view. Any exception, including a missing holder, is caught
     * and reported to the callback as an empty string. Every chain built on this call therefore
     * continues through its empty-value path.
     */
    @UiThread
    private void evaluateJs(@NonNull final String method, @NonNull final ValueCallback<String> callback) {
        try {
            WebView webView = webViewHolder.getWebView();
            webView.evaluateJavascript(method, callback);
        } catch (Exception e) {
            FeedsLogger.error(logTag, "exception while evaluating js: " + e.getMessage());
            callback.onReceiveValue("");
        }
    }

    /**
     * Returns share links only for a JSON object whose cooperation mode counts as V2. An empty
     * reply, the literal "null" that script evaluation yields for a null or undefined value,
     * another mode or malformed JSON all give null. A missing link key becomes an empty string
     * through optString.
     */
    @Nullable
    private FeedShareEntity.CpShareInfo parseShareInfo(@Nullable String json) {
        FeedShareEntity.CpShareInfo shareInfo = null;
        if (TextUtils.isEmpty(json) || "null".equalsIgnoreCase(json)) {
            FeedsLogger.warn(logTag, "onReceiveValue empty value.");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int mode = jsonObject.optInt("cpCooperationMode", 0);
                if (CpCooperationManager.getInstance().isFeedSdkV2(mode)) {
                    shareInfo = new FeedShareEntity.CpShareInfo(jsonObject.optString("urlQQ"),
                            jsonObject.optString("urlQQZone"),
                            jsonObject.optString("urlWeixin"),
                            jsonObject.optString("urlMoments"),
                            jsonObject.optString("urlLink"));
                }
            } catch (JSONException e) {
                FeedsLogger.error(logTag, "onReceiveValue JSON parsing exception: " + e.getMessage());
            }
        }

        return shareInfo;
    }

    @NonNull
    private ShareEntity createShareEntity(@Nullable FeedShareEntity.CpShareInfo shareInfo) {
        return new FeedShareEntity(shareInfo);
    }

    /**
     * Passes the entity to the share menu controller. It is called with the entity unchanged when
     * the image lookup cannot start.
     */
    private void sendShare(@Nullable ShareEntity entity) {
        shareMenuController.share(entity);
    }

    /**
     * Both branches call setImageUrlAndSummary, but only the empty or null case also runs the
     * action. With data, the image fetch started inside setImageUrlAndSummary performs the share,
     * and running the action as well would share twice.
     */
    private void callShareAction(Action1<ShareEntity> action, ShareEntity entity, String jsonValue) {
        // With JS data, the bitmap fetch callback performs the share itself.
        if (TextUtils.isEmpty(jsonValue) || entity == null) {
            action.call(setImageUrlAndSummary(entity, jsonValue));
        } else {
            setImageUrlAndSummary(entity, jsonValue);
        }
    }

    /**
     * Applies img and summary from the globalInfo JSON, derives the description and starts the
     * image fetch that shares. A parse error still derives the description and fetches an image
     * using whatever fields were already set. The entity is returned for the caller's immediate
     * path.
     */
    private ShareEntity setImageUrlAndSummary(ShareEntity shareEntity, String sum) {
        FeedsLogger.info(logTag, "setImageUrlAndSummaryByJS onReceiveValue");
        if (!TextUtils.isEmpty(sum) && shareEntity != null) {
            try {
                JSONObject jSONObject = new JSONObject(sum);
                String url = jSONObject.optString("img");
                shareEntity.setImageUrl(url);
                shareEntity.setSummary(jSONObject.optString("summary"));
                FeedsLogger.info(logTag, "onReceiveValue summary");
            } catch (JSONException e) {
                FeedsLogger.error(logTag, "JSON parsing exception");
            }
            setDescriptionInShareEntity(shareEntity);
            setBitmapInShareEntity(shareEntity);
        } else {
            FeedsLogger.info(logTag, "setImageUrlAndSummaryByJS empty value");
        }
        return shareEntity;

    }

    /**
     * Inflates the layout into this view and looks up its parts; the web view, menus and most
     * listeners are created later by init. The menuListener field is already set here because
     * instance field initializers run before the constructor body.
     */
    @UiThread
    public NewsFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        rootLayout = (FrameLayout) inflater.inflate(
                R.layout.feedskit_news_feed_detail_layout, this, true);
        // An inflater that returns null is treated as an unusable context.
        if (rootLayout == null) {
            throw new InvalidContextException("NewsFeedDetailLayout is null");
        }
        shareContainerView = (ColumnContainer)rootLayout.findViewById(R.id.news_feed_detail_share_view);
        navBarContainer = (ColumnContainer)rootLayout.findViewById(
                R.id.feedskit_news_feed_detail_nav_bar_columncontainer);
        shareMenuController = new ShareMenuController(activity, rootLayout, menuListener);

        loadingContainer = (ColumnContainer) rootLayout.findViewById(R.id.info_flow_loading_container);
        // The loading controller exists only when the layout has the loading container; callers of
        // loadingView check for null.
        if (loadingContainer != null) {
            loadingView = new LoadingViewController(activity, loadingContainer);
        }

        webViewContainer = (ColumnContainer) rootLayout.findViewById(R.id.web_view);
        fullscreenController = new FullscreenController(activity);

        networkChangeListenerPlaceholder = new UrlHandler(context, activity);

        // Screen on and off are fed into the same reading start and stop logic as visibility. The
        // monitor runs only while applyVisibilityState has started it.
        screenStateListener = new ScreenStateMonitor(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void doScreenOn() {
                NewsFeedDetailView.this.onScreenOn();
            }

            @Override
            public void doScreenOff() {
                NewsFeedDetailView.this.onScreenOff();
            }
        });
        // Looked up on this view rather than on rootLayout. Its theme is refreshed whenever the
        // style mask changes.
        appDownloadButton = (CustomDownloadProgressButton) findViewById(R.id.ntp_pps_app_ad_download_button);
    }

    public NewsFeedDetailView(@NonNull Context context) {
        this(context, null);
    }

    public NewsFeedDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initialize the view
     */
    @UiThread
    public void init() {
        FeedsLogger.info(logTag, "init");
        // Calling init twice is harmless. Only the first call builds views and registers
        // listeners, until destroy clears the flag.
        if (isInitialized()) {
            FeedsLogger.warn(logTag, "has init already!");
            return;
        }

        // Views are built first. Their styling skips the web view because the holder does not
        // exist yet, and bind applies web view styling later.
        initViews();
        webViewHolder = new DetailWebViewHolder(activity, shareMenuController);
        registerFeedListListener();
        registerBrowserInitListener();
        registerActivityChangeListener();
        setIsInitialized(true);
        // Reports success to the callback set at this moment, which is the default instance unless
        // setNewsDetailCallback ran before init.
        detailCallback.onInit(true);
    }

    /**
     * Inflation from XML triggers init automatically. Views built in code, such as the ad detail
     * view, call init themselves.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    /**
     * Builds the menu controller with adType, or without it after abnormal recovery. It then sets
     * up the ad header, error page, notch adaptation and nav bar, and applies the initial styles.
     */
    private void initViews() {
        if (!abnormalRecovery) {
            mainMenuController = new MainMenuController(activity, menuListener, rootLayout, adType);
        } else {
            mainMenuController = new MainMenuController(activity, menuListener, rootLayout);
        }
        initAdHeadView();
        errorPageContainer = new ErrorPageContainer(activity, webViewContainer);
        View navBar = rootLayout.findViewById(R.id.news_feed_detail_nav_bar);
        NotchManager.notchAdapted4Detail(activity, webViewContainer);
        NotchManager.notchAdapted4Detail(activity, navBar);
        NotchManager.notchAdapted4Detail(activity, loadingContainer);
        initNavBar();

        refreshViewsStyle();
    }

    /**
     * Leaves fullscreen only while a custom view is showing. It then recomputes the system UI and
     * restores the status bar text color from the freshly computed parameters.
     */
    public void hideCustomView() {
        FeedsLogger.info(logTag, "onHideCustomView " + customViewShowing);
        if (isWebViewReady() && customViewShowing) {
            customViewShowing = false;
            fullscreenController.exitFullscreen(webViewHolder.getWebView());
            refreshSystemUiStyle();
            StatusBarUtil.setStatusBarTextBlack(activity, systemUiParams.isStatusBarTextBlack());
        }
    }

    /**
     * The listener is created once and reused, so unregisterFeedListListener removes the same
     * instance that was added.
     */
    private void registerFeedListListener() {
        if (feedListListener == null) {
            feedListListener = isNightMode -> refreshViewsStyleWithFlag(isNightMode);
        }
        NightModeDispatcher.getInstance().addListener(feedListListener);
    }

    /**
     * Restyles with the dispatched night mode value, while gallery and video modes are read from
     * the bound item.
     */
    private void refreshViewsStyleWithFlag(boolean isNightMode) {
        boolean isPicGalleryMode = isPictureGalleryMode();
        updateViewsStyle(isNightMode,
                isPicGalleryMode,
                isVideoLiveMode());
    }

    private void unregisterFeedListListener() {
        if (feedListListener != null) {
            NightModeDispatcher.getInstance().removeListener(feedListListener);
        }
    }

    /**
     * Same as refreshViewsStyleWithFlag, except that night mode is read from NightModeUtils.
     */
    private void refreshViewsStyle() {
        boolean isNightMode = NightModeUtils.isNightMode();
        boolean isPicGalleryMode = isPictureGalleryMode();
        updateViewsStyle(isNightMode,
                isPicGalleryMode,
                isVideoLiveMode());
    }

    /**
     * Applies column type, clickability, web view night mode, system UI, toolbar and download
     * button theme, but only when the computed mask differs from displayMode. Going from a day
     * article (0) to a night article (1) applies; a second night dispatch yields 1 again and does
     * nothing.
     */
    private void updateViewsStyle(boolean isNightMode,
                                  boolean isPictureGalleryMode,
                                  boolean isVideoLiveMode) {
        FeedsLogger.info(logTag, "updateViewsStyle"
                + ", isNightMode: " + isNightMode
                + ", isPicGalleryMode: " + isPictureGalleryMode
                + ", isVideoMode: " + isVideoLiveMode
                + ", " + displayMode);

        int styleFlag = computeViewsStyle(isNightMode, isPictureGalleryMode, isVideoLiveMode);
        if (displayMode != styleFlag) {
            displayMode = styleFlag;
            // Gallery mode uses column type 0 and other pages use 4. Clickability is set only
            // outside gallery mode.
            webViewContainer.setColumnType(isPictureGalleryMode ? 0 : 4);
            loadingContainer.setColumnType(isPictureGalleryMode ? 0 : 4);
            if (!isPictureGalleryMode) {
                webViewContainer.setClickable(true);
                loadingContainer.setClickable(true);
            }
            updateWebViewStyle(isNightMode);
            // The system UI reads night mode from the context rather than from the argument.
            updateSystemUi(NightModeUtils.isNightMode(getContext()),
                    isPictureGalleryMode, isVideoLiveMode);
            updateToolbarColors(isNightMode,
                    isPictureGalleryMode, isVideoLiveMode);
            if (appDownloadButton != null) {
                appDownloadButton.refreshTheme();
            }
        }
    }

    /**
     * Builds the style mask from the three modes. A gallery in night mode gives 1 | 2 = 3.
     */
    private int computeViewsStyle(boolean isNightMode,
                                  boolean isPictureGalleryMode,
                                  boolean isVideoLiveMode) {
        int styleFlag = 0;
        styleFlag = applyFlag(styleFlag, FLAG_NIGHT_MODE, isNightMode);
        styleFlag = applyFlag(styleFlag, FLAG_PIC_GALLERY_MODE, isPictureGalleryMode);
        styleFlag = applyFlag(styleFlag, FLAG_VIDEO_MODE, isVideoLiveMode);
        return styleFlag;
    }

    /**
     * Sets the bit when the mode applies and clears it otherwise, so the flag's earlier state in
     * the mask does not matter.
     */
    private int applyFlag(int styleFlag, int appliedFlag, boolean isApplied) {
        return isApplied ? styleFlag | appliedFlag : styleFlag & ~appliedFlag;
    }

    /**
     * Installs clients, scroll and media listeners and drag settings on the freshly prepared web
     * view, before it is added to the container and before any URL loads.
     */
    private void setupWebView(WebView webView) {
        setWebViewClient(webView);
        setWebViewClientExtension(webView);
        setWebChromeClient(webView);
        setWebChromeClientExtension(webView);
        setWebViewOnScrollChangeListener(webView);
        setHiSurfMediaPlayerListener(webView);
        setHiSurfMediaPlayer(webView);
        setDragAndDropImageParams();
    }

    /**
     * Indicates whether this view is initialized or not.
     * @return true if this view is already initialized; false otherwise.
     */
    @UiThread
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Set the view's initialized state. You should not directly set this flag.
     * @param initialized true if this view is initialized; false otherwise.
     */
    private void setIsInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Indicates whether this view is bound or not.
     * @return true if this view is already bound to a info flow; false otherwise.
     */
    @UiThread
    public boolean isBound() {
        return bound;
    }

    /**
     * Set the view's bound state. You should not directly set this flag.
     * @param bound true if this view is bound; false otherwise.
     */
    private void setIsBound(boolean bound) {
        this.bound = bound;
    }

    /**
     * Bind a NewsFeedInfo model.
     * @param newsFeedInfo the news feed info model.
     */
    @UiThread
    public void bind(NewsFeedInfo newsFeedInfo, @Nullable NewsFeedDetailCallback callback) {
        // Bind is refused when the item is null, when the view was never initialized or was
        // destroyed, or when a binding already exists; unbind must run before another item is
        // bound.
        if (newsFeedInfo == null) {
            FeedsLogger.error(logTag, "newsFeedInfo is null");
            return;
        }
        if (!isInitialized()) {
            FeedsLogger.error(logTag, "bind, Not initialized, it may be done destroy does not call init");
            return;
        }

        if (isBound()) {
            FeedsLogger.warn(logTag, "has bound already!");
            return;
        }
        // A null callback gets a fresh default, so events from this binding never reach the
        // previous binding's callback.
        if (callback == null) {
            detailCallback = new NewsFeedDetailCallback();
        } else {
            detailCallback = callback;
        }

        feedSdkV2 = CpCooperationManager.getInstance().isFeedSdkV2(newsFeedInfo.getCpCooperationMode());
        // The video source mapping starts empty for each item.
        videoUrlMap.clear();
        bindInfo(newsFeedInfo);
        // Runs after bindInfo because the gallery check reads orgNewsFeedInfo, which bindInfo
        // sets.
        shareMenuController.setPictureGalleryMode(isPictureGalleryMode());
    }

    /**
     * Resolves the item and ad type, prepares the menu, web view and loading overlay, attaches the
     * bridges, loads the URL and registers listeners. The bound flag is set last, so an early
     * return leaves the view unbound.
     */
    private void bindInfo(@NonNull final NewsFeedInfo newsFeedInfo) {
        prepareInfo(newsFeedInfo);
        if (orgNewsFeedInfo == null) {
            FeedsLogger.warn(logTag, "mOrgNewsFeedInfo is null!");
            return;
        }
        FeedsLogger.info(logTag, "bind ctype = " + orgNewsFeedInfo.getCType()
                + ", isAbnormalRecovery " + abnormalRecovery);
        // Marks a detail page as active in the shared DetailPageState.
        DetailPageState.setActive(true);
        // Must come before the menu update, because it recomputes adType.
        prepareAdView();
        mainMenuController.setAdType(adType);
        mainMenuController.refresh();
        if (FeedsLogger.isDebugEnabled()) {
            FeedsLogger.debug(logTag, "newsFeedDetail url: "
                    + orgNewsFeedInfo.getOrgUrl());
        }
        detailInfo.setUrl(orgNewsFeedInfo.getOrgUrl());

        // New session identifier per binding, used by the title report.
        sessionId = String.valueOf(System.currentTimeMillis());
        // The web view comes from the holder after prepare. Clients are installed before it is
        // added at index 0, beneath the container's other children, and before any URL loads.
        webViewHolder.prepare();
        webViewHolder.setAdType(adType);
        WebView webView = webViewHolder.getWebView();
        setupWebView(webView);
        webViewContainer.addView(webView, 0);
        // Night mode can reach the web view only now, because the holder did not exist during
        // init.
        updateWebViewStyle(NightModeUtils.isNightMode());
        // Reset so the first finished page of this binding is reported once.
        pageLoaded = false;
        updateFontConfig();
        refreshViewsStyle();
        showLoadingView();
        readTimer = new ReadProgressRecorder();
        // Both JavaScript interfaces are attached before loadUrl so that the first page already
        // sees them.
        webView.addJavascriptInterface(jsBridge, "HwPPS");
        urlJumpHandler = new FeedJsBridge(this);
        urlJumpHandler.attach(webView);
        // Some cooperation modes need extra request headers on the initial load. Later navigations
        // do not get them here.
        if (CpCooperationManager.getInstance().needExtraHeaders(orgNewsFeedInfo)) {
            Map<String, String> map = CpCooperationManager.getInstance().getExtraHeaders(getContext(), orgNewsFeedInfo);
            webView.loadUrl(orgNewsFeedInfo.getOrgUrl(), map);
        } else {
            webView.loadUrl(orgNewsFeedInfo.getOrgUrl());
        }
        // The fullscreen controller attaches after loading starts, followed by the network and
        // status bar listeners.
        fullscreenController.attach(webView);
        registerNetworkChangeListener();
        registerStatusBarReceiver();
        setIsBound(true);
        // Initializes the share helper with the view's context for later share actions.
        ShareHelper.init(getContext());

    }

    private void clearFavorSelected() {
        if (favorButton != null) {
            favorButton.setSelected(false);
        }
    }

    /**
     * True when the holder exists and reports itself valid; most web view work returns early
     * otherwise.
     */
    private boolean isWebViewReady() {
        return isWebViewValid(webViewHolder);
    }

    private boolean isWebViewValid(DetailWebViewHolder currentWebViewHolder) {
        return currentWebViewHolder != null && currentWebViewHolder.isValid();
    }

    /**
     * Unbind from a NewsFeedInfo model. You can bind()
     * again to re-use this view in a different context.
     */
    @UiThread
    public void unbind() {
        // Cleared even when unbind returns early, so the next push page reports its click again.
        pushReported = false;
        if (!isInitialized()) {
            FeedsLogger.error(logTag, "unbind, Not initialized, it may be done destroy does not call init");
            return;
        }

        if (!isBound()) {
            FeedsLogger.warn(logTag, "has unbound already!");
            return;
        }

        FeedsLogger.info(logTag, "unbind");
        // Runs before resetFeedListState because it reads the player state that the reset clears.
        reportPushReadOnUnbind();

        resetFeedListState();

        FeedStatistics.getInstance().setOriginalUrl(null);

        unregisterNetworkChangeListener();
        unregisterStatusBarReceiver();

        if (urlJumpHandler != null) {
            urlJumpHandler.detach();
            urlJumpHandler = null;
        }
        // The nested ad view is closed before this view's web view is recycled, which also makes
        // this view visible again.
        destroyAdDetailView();
        // The push read report needs both the web view and curNewsFeedInfo, so it comes before
        // recycle and before curNewsFeedInfo is cleared.
        reportPushRead(webViewHolder.getWebView());
        DetailLoadReporter.onDetailClosed(orgNewsFeedInfo);

        this.webViewHolder.recycle();
        pageStarting = false;

        hideMenusAndStopMedia();
        clearFavorSelected();
        // The error page is set to reloading and hidden, so the next binding starts without it.
        errorPageContainer.setReloading(true);
        errorPageContainer.hide();
        // Stops reading time and the screen monitor as if the view had been hidden.
        applyVisibilityState(false);
        if (readTimer != null) {
            readTimer.release();
        }
        // The download controller is released, and the JavaScript interface drops its reference to
        // it.
        if (ppsAdDownload != null) {
            ppsAdDownload.release();
            ppsAdDownload = null;
            jsBridge.clearPPSWebViewAdDownload();
        }
        curNewsFeedInfo = null;
        hideLoadingViaJs = false;
        hideLoadingView();
        // Cleared after hiding, so the next bind can show the overlay.
        loadingShown = false;

        fullscreenController.reset();

        // Bind can run again from this point.
        setIsBound(false);
    }

    /**
     * Releases the resources held by the view.
     */
    @UiThread
    public void destroy() {
        // Releases the nested ad view, then the binding, then the web view, and finally the global
        // listeners. Afterwards init may run again.
        FeedsLogger.info(logTag, "destroy");
        if (!isInitialized()) {
            FeedsLogger.warn(logTag, "Not initialized, no need to destroy!");
            return;
        }

        destroyAdDetailView();
        if (isBound()) {
            unbind();
        }

        if (webViewHolder != null) {
            webViewHolder.destroy();
            webViewHolder = null;
        }

        unregisterFeedListListener();
        unregisterBrowserInitListener();
        unregisterActivityChangeListener();
        setIsInitialized(false);
    }

    /**
     * Items from caller type 4 or with adType 3 are used as passed. Other items are replaced by
     * the manager's copy with the same uuid; when none exists, the passed item is kept and
     * abnormalRecovery is set. adType is left as it was when the item has no ad info.
     */
    private void prepareInfo(@NonNull NewsFeedInfo newsFeedInfo) {
        abnormalRecovery = false;
        orgNewsFeedInfo = newsFeedInfo;
        NewsFeedAdInfo adInfo = newsFeedInfo.getAdInfo();
        if (adInfo != null) {
            adType = adInfo.getType();
        }
        if (newsFeedInfo.getCallerType() != 4 && adType != 3) {

            NewsFeedInfo feedInfoFromMgr = NewsFeedInfoManager.getInstance()
                    .getNewsFeedInfo(newsFeedInfo.getUuid());

            if (feedInfoFromMgr == null) {
                FeedsLogger.info(logTag,
                        "no matched feedInfo in manager. Use the parameter instead.");
                abnormalRecovery = true;
                return;
            }

            orgNewsFeedInfo = feedInfoFromMgr;
        }
    }

    /**
     * Registered once, and the same handler instance is used to unregister.
     */
    private void registerActivityChangeListener() {
        if (activityChangeHandler == null) {
            activityChangeHandler = (eventId, obj) -> postActivityState(eventId, obj);
            EventCenter.getInstance().register(3287, activityChangeHandler);
            FeedsLogger.info(logTag, "registerActivityChangeListener");
        }
    }

    /**
     * Events whose payload is not an ActivityState are ignored; the rest are handled on the UI
     * thread.
     */
    private void postActivityState(int what, final Object obj) {
        if (!(obj instanceof ActivityUtils.ActivityState)) {
            return;
        }
        ThreadUtils.postOnUiThread(() -> onActivityState(obj));
    }

    /**
     * Handles only events whose hash code equals this view's activity's hash code. State 2 resumes
     * the web view and state 4 pauses it, both only while bound. State 6 destroys this view, and
     * other states are ignored.
     */
    private void onActivityState(final Object obj) {
        ActivityUtils.ActivityState state = (ActivityUtils.ActivityState) obj;
        if (state.getHashCode() != activity.hashCode()) {
            FeedsLogger.warn(logTag, "activity hash code is not match: "
                    + state.getHashCode() + ", " + activity.hashCode()
                    + ", " + state.getState());
            return;
        }

        FeedsLogger.debug(logTag, "activityState:" + state.getState());
        switch (state.getState()) {
            case 2:
                if (!isWebViewReady() || !isBound()) {
                    return;
                }
                FeedsLogger.info(logTag, "webView onResume");
                this.webViewHolder.getWebView().onResume();
                break;
            case 4:
                if (!isWebViewReady() || !isBound()) {
                    return;
                }
                FeedsLogger.info(logTag, "webView onPause");
                webViewHolder.getWebView().onPause();
                break;
            case 6:
                FeedsLogger.info(logTag, "activity on destroy");
                this.destroy();
                break;
            default:
                FeedsLogger.debug(logTag, "no need to process");
                break;
        }
    }

    /**
     * Null and duplicate listeners are rejected with a warning.
     */
    public void addNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener newsFeedDetailNavBarListener) {
        if (newsFeedDetailNavBarListener != null &&
                !navBarListeners.contains(newsFeedDetailNavBarListener)) {
            navBarListeners.add(newsFeedDetailNavBarListener);
            FeedsLogger.info(logTag, "addNavBarListener: " + newsFeedDetailNavBarListener.toString());
        } else {
            FeedsLogger.warn(logTag, "addNavBarListener, listener is null or has added listener");
        }
    }

    public void removeNewsFeedDetailNavBarListener(NewsFeedDetailNavBarListener newsFeedDetailNavBarListener) {
        if (newsFeedDetailNavBarListener == null) {
            FeedsLogger.error(logTag, "removeNavBarListener listener is null!");
            return;
        }

        navBarListeners.remove(newsFeedDetailNavBarListener);
        FeedsLogger.info(logTag, "removeNavBarListener: " + newsFeedDetailNavBarListener.toString());
    }

    /**
     * Called with true when there was no page to go back to, which listeners such as
     * AdDetailNavBarListener take as a request to close.
     */
    private void notifyNavBarGoBack(boolean hasGoneBack) {
        for (NewsFeedDetailNavBarListener listener : navBarListeners) {
            listener.newsFeedDetailGoBack(hasGoneBack);
        }
    }

    public void addNewsFeedDetailMenuListener(NewsFeedDetailMenuListener newsFeedDetailMenuListener) {
        if (newsFeedDetailMenuListener != null &&
                !menuListeners.contains(newsFeedDetailMenuListener)) {
            menuListeners.add(newsFeedDetailMenuListener);
            FeedsLogger.info(logTag, "addMenuListener: " + newsFeedDetailMenuListener.toString());
        } else {
            FeedsLogger.warn(logTag, "addMenuListener, listener is null or has add listener");
        }
    }

    public void removeNewsFeedDetailMenuListener(NewsFeedDetailMenuListener newsFeedDetailMenuListener) {
        if (newsFeedDetailMenuListener == null) {
            FeedsLogger.error(logTag, "removeMenuListener listener is null!");
            return;
        }

        menuListeners.remove(newsFeedDetailMenuListener);
        FeedsLogger.info(logTag, "removeMenuListener: " + newsFeedDetailMenuListener.toString());
    }

    public NewsFeedDetailInfo getNewsFeedDetailInfo() {
        return detailInfo;
    }

    /**
     * The player is set to loop and muted first, then its mute state is set from VideoPlayManager,
     * so the saved setting decides the final state.
     */
    private void setHiSurfMediaPlayer(@NonNull WebView webView) {
        IHiSurfMediaPlayer player = webView.getHiSurfMediaPlayer();
        if (player != null) {
            player.setLooping(true);
            player.setMuted(true);
            FeedsLogger.info(logTag,"setHiSurfMediaPlayer isMute:"
                    + VideoPlayManager.getInstance().isMute());
            player.setMuted(VideoPlayManager.getInstance().isMute());
        }
    }

    /**
     * Skipped when the overlay is already shown in this binding, for adType 2, or without a
     * loading controller. Outside the system web view, a delayed hide from an earlier page may
     * still be pending, so it is cancelled first.
     */
    private void showLoadingView() {
        FeedsLogger.info(logTag, "showLoadingView");
        if (!loadingShown && adType != 2 && loadingView != null) {
            if (!UiUtils.isSystemWebView()) {
                removeCallbacks(hideLoadingRunnable);
            }
            loadingView.show(UrlUtils.getDetailTypeByCType(getCTypeOf(orgNewsFeedInfo)),
                    OrientationUtil.getOrientation());
            loadingShown = true;
        }
    }

    /**
     * Also reachable through the page bridge. The hide is keyed by the detail type of the bound
     * item's content type, and an empty type is used when no item is bound.
     */
    @Override
    public void hideLoadingView() {
        FeedsLogger.info(logTag, "hideLoadingView");
        if (loadingView != null) {
            loadingView.hide(UrlUtils.getDetailTypeByCType(getCTypeOf(orgNewsFeedInfo)));
        }
    }

    /**
     * With the system web view the overlay hides at once; otherwise it waits HIDE_LOADING_DELAY_MS
     * through the shared runnable.
     */
    private void hideLoadingViewDelay() {
        FeedsLogger.info(logTag, "hideLoadingViewDelay");
        if (UiUtils.isSystemWebView()) {
            hideLoadingView();
        } else {
            postDelayed(hideLoadingRunnable, HIDE_LOADING_DELAY_MS);
        }
    }

    /**
     * One no-repeat click listener serves the back, share and more buttons, and the favorite
     * button once favorites are enabled, telling them apart by identity. The favorite button
     * starts hidden.
     */
    private void initNavBar() {
        ImageView backButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_back);
        shareButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_share);
        favorButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_favor);
        ImageView moreButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_more);
        NoRepeatClickListener onNavBarClickListener = new NoRepeatClickListener() {

            /**
             * Called when a view has been clicked.
             *
             * @param view The view that was clicked.
             */
            @Override
            public void onNoRepeatClick(View view) {
                // Check if the menu was shown
                if (checkAndHideMainMenu()) {
                    return;
                }

                // Clears text selection, or focus, in the page before acting on the button.
                if (isWebViewReady()) {
                    WebView webView = webViewHolder.getWebView();
                    if (webView instanceof FeedWebView) {
                        ((FeedWebView) webView).clearSelection();
                    } else {
                        webView.getView().clearFocus();
                    }
                }
                if (view == backButton) {
                    EventReporter.getInstance().report(362, null);
                    // Goes back when possible. Listeners are told true only when there was nothing
                    // to go back to.
                    boolean canGoBack = canGoBack();
                    if (canGoBack) {
                        goBack();
                    }
                    notifyNavBarGoBack(!canGoBack);
                } else if (view == shareButton) {
                    // The share button always takes the JavaScript share path.
                    showShareMenu(true);
                    EventReporter.getInstance().report(361, null);
                } else if (view == favorButton) {
                    onFavorClick(favorButton);
                    EventReporter.getInstance().report(360, null);
                } else if (view == moreButton) {
                    if (mainMenuController != null) {
                        mainMenuController.show(isPictureGalleryMode());
                    }
                } else {
                    FeedsLogger.error(logTag, "Unknown click events.");
                }
            }
        };
        backButton.setOnClickListener(onNavBarClickListener);
        shareButton.setOnClickListener(onNavBarClickListener);
        // Visibility is decided later by dispatchClick, once the favorites feature can be queried.
        favorButton.setVisibility(GONE);
        // If the application context already exists, the favorite button is set up now; otherwise
        // setup waits for an SDK init event.
        if (ContextUtils.getApplicationContext() != null) {
            dispatchClick(onNavBarClickListener);
        } else {
            // Set up the favorite button once the SDK has finished initializing.
            EventCenter.getInstance().register(3000, new SdkInitEventHandler(this, onNavBarClickListener));
        }

        moreButton.setOnClickListener(onNavBarClickListener);
    }

    /**
     * Shows and wires the favorite button only when favorites are enabled. It then refreshes the
     * button's selected state from storage for the bound item.
     */
    @UiThread
    void dispatchClick(View.OnClickListener onNavBarClickListener) {
        if (favorButton != null) {
            if (FavoriteUtils.isFavoriteEnable()) {
                favorButton.setVisibility(VISIBLE);
                favorButton.setOnClickListener(onNavBarClickListener);
                if (orgNewsFeedInfo != null) {
                    updateFavoriteStatus(orgNewsFeedInfo.getOrgUrl());
                }
            } else {
                favorButton.setVisibility(GONE);
            }
        }
    }

    public boolean isMainMenuShowing() {
        return mainMenuController != null
                && mainMenuController.isShowing();
    }

    public boolean isShareMenuShowing() {
        return shareMenuController != null
                && shareMenuController.isShowing();
    }

    /**
     * Clears the page's context menu, then hides the share menu or, if that was not showing, the
     * main menu. True means a menu consumed the event.
     */
    public boolean checkAndHideMainMenu() {
        clearContextMenu();
        if ((shareMenuController != null && shareMenuController.hideIfShowing())
                || (mainMenuController != null && mainMenuController.hideIfShowing())) {
            return true;
        }
        return false;
    }

    private void clearContextMenu() {
        if (webChromeExtension != null && isWebViewReady()) {
            webChromeExtension.onClearContextMenu(webViewHolder.getWebView());
        }
    }
    /**
     * Check if the webView can go back.
     *
     * @return If true, the webView can go back. Otherwise the webView cannot go back.
     */
    public boolean canGoBack() {
        // A visible ad detail view counts as able to go back even when its own history is empty,
        // because goBack then closes it.
        if (adDetailCanGoBack()) {
            FeedsLogger.info(logTag, "canAdDetailViewGoBack");
            return true;
        } else if (webViewCanGoBack()) {
            FeedsLogger.info(logTag, "canWebViewGoBack");
            return true;
        }
        return false;
    }

    private boolean webViewCanGoBack() {
        return isWebViewReady() && this.webViewHolder.getWebView().canGoBack();
    }

    private boolean adDetailCanGoBack() {
        if (adDetailView != null &&
                (adDetailView.canGoBack() || ViewUtils.isViewVisible(adDetailView))) {
            return true;
        }
        return false;
    }


    public void goBack() {
        // The ad detail view handles the back action first while it is shown.
        if (goBackAdDetailView()) {
            return;
        }

        // pageStarting is cleared so the start of the previous page is handled again. Reloading
        // mode is set before navigating.
        if (isWebViewReady() && errorPageContainer != null) {
            pageStarting = false;
            errorPageContainer.setReloading(true);
            this.webViewHolder.getWebView().goBack();
        } else {
            FeedsLogger.warn(logTag, "goBack: mNewsFeedDetailWebView or mErrorPageContainer is null");
        }
    }

    /**
     * The ad view first steps back through its own history. At its first page, if it is visible,
     * it is hidden and destroyed. True means the back action was consumed.
     */
    private boolean goBackAdDetailView() {
        if (adDetailView != null) {
            if (!adDetailView.canGoBack()) {
                FeedsLogger.info(logTag, "goBackAdDetailView isVisible:"
                        + ViewUtils.isViewVisible(adDetailView));
                if (ViewUtils.isViewVisible(adDetailView)) {
                    hideAdDetailView();
                    destroyAdDetailView();
                    return true;
                }

            } else {
                FeedsLogger.info(logTag, "goBackAdDetailView");
                adDetailView.goBack();
                return true;
            }
        }
        return false;
    }

    /**
     * WebChromeClient sets WebChromeClient for webView.
     *
     * @param webView The webView to which this WebChromeClient is set.
     */
    private void setWebChromeClient(WebView webView) {
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * Notify the host application of a change in the progress level of a
             * page load.
             * @param view The WebView that initiated the callback.
             * @param newProgress The current load progress for the page,
             * as an integer between 0 and 100.
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                FeedsLogger.info(logTag, "onProgressChanged: " + newProgress);
            }

            // Reports that a title arrived, stores the title, shows it in the ad header for adType
            // 2 and forwards it to the callback.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                FeedsLogger.info(logTag, "onReceivedTitle");
                EventReporter.getInstance().report(226,
                        new SessionEvent(sessionId));
                EventReporter.getInstance().report(10026, null);
                detailInfo.setTitle(title);
                updateTitle(title);
                detailCallback.onReceivedTitle(title);
            }


            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                FeedsLogger.info(logTag, "onShowCustomView");
                // The flag is set even when the web view is not ready, so a later hideCustomView
                // still tries to exit.
                customViewShowing = true;
                if (isWebViewReady()) {
                    fullscreenController.enterFullscreen(webViewHolder.getWebView(), view, callback);
                }

            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

            /**
             * Called when the document in the given frame has received an icon.
             * @param icon A facsimile for this web page
             */
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                FeedsLogger.info(logTag, "onReceivedIcon");
                super.onReceivedIcon(view, icon);
                // The favicon is kept in detailInfo for sharing and forwarded to the callback.
                detailInfo.setFavIcon(icon);
                detailCallback.onReceivedIcon(icon);
            }

            // A page opening a new window gets a throwaway web view whose client catches the first
            // URL and destroys the throwaway view. That URL is then loaded in the main web view
            // unless UrlHandler treats it as special.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
                    Message resultMsg) {
                FeedsLogger.info(logTag, "onCreateWindow");
                WebView newWebView = new WebView(activity);
                newWebView.setWebViewClient(new WebViewClient() {
                    /**
                     * Give the host application a chance to take over the control when a new url
                     * is about to be loaded in the current WebView.
                     * @param view The WebView that is initiating the callback.
                     * @param url The url to be loaded.
                     * @return true to override, false for default behavior
                     */
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        FeedsLogger.info(logTag, "onCreateWindow: shouldOverrideUrlLoading");
                        newWebView.destroy();
                        if (TextUtils.isEmpty(url)) {
                            FeedsLogger.error(logTag, "onCreateWindow: url is empty or null.");
                            return false;
                        }

                        // Ordinary URLs load in the main web view and count as handled; special
                        // ones return whatever UrlHandler decides.
                        if (!networkChangeListenerPlaceholder.isSpecialUrl(url)) {
                            webView.loadUrl(url);
                            return true;
                        } else {
                            return networkChangeListenerPlaceholder.handleUrl(url);
                        }
                    }
                });
                // The new web view goes back through the transport carried by the message, and
                // sending the message completes window creation.
                if (resultMsg.obj instanceof WebView.WebViewTransport) {
                    ((WebView.WebViewTransport) resultMsg.obj).setWebView2(newWebView);
                }
                resultMsg.sendToTarget();
                return true;
            }

            // Each JavaScript dialog kind passes its own type code to JsDialogHelper; only the
            // prompt passes a default value.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return JsDialogHelper.showJsDialog(
                        activity, url, message, result,
                        1, null);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return JsDialogHelper.showJsDialog(
                        activity,
                        url,
                        message, result,
                        2, null);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return JsDialogHelper.showJsDialog(
                        activity,
                        url,
                        message, result,
                        3, defaultValue);

            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message,
                                            JsResult result) {
                return JsDialogHelper.showJsDialog(activity,
                        url,
                        message, result,
                        4, null);
            }
        });
    }

    /**
     * SSL errors show the SSL error page. The context menu is suppressed by returning true for ad
     * types counted as PPS. Navigation commits are forwarded to the callback.
     */
    private void setWebChromeClientExtension(WebView webView) {
        webChromeExtension = new DetailWebChromeClientExtension(activity, shareMenuController) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error,
                                           WebChromeClientExtension.SslErrorInfo sslErrorIno) {
                super.onReceivedSslError(view, handler, error, sslErrorIno);
                FeedsLogger.info(logTag, "hw webview received ssl error");
                if (errorPageContainer != null) {
                    errorPageContainer.setReloading(false);
                    errorPageContainer.showSslErrorPage(isPictureGalleryMode());
                }

            }

            @Override
            public boolean onShowContextMenu(WebView webView, ContextMenuParams menuParams,
                                             Activity mActivity, View view, float y) {
                if (NewsFeedAdInfo.isPpsAdType(adType)) {
                    return true;
                }
                return super.onShowContextMenu(webView, menuParams, mActivity, view, y);
            }

            @Override
            public void onNavigationEntryCommitted(WebView webView) {
                super.onNavigationEntryCommitted(webView);
                detailCallback.onNavigationEntryCommitted();
            }
        };
        webView.setWebChromeClientExtension(webChromeExtension);
    }

    private void setWebViewOnScrollChangeListener(WebView webView) {
        // Reset before the guards, so a new page's progress starts from the top even when no
        // listener is installed.
        scrollY = 0;
        if (webView == null || webView.getView() == null) {
            FeedsLogger.error(logTag,
                    "setWebViewOnScrollChangeListener: webView or webView getView is null.");
            return;
        }
        // View scroll listeners exist only from API 23, so older systems get no scroll-based
        // progress.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        webView.getView().setOnScrollChangeListener
                ((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onScrollChanged(webView, v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * The lambda's scrollY parameter shadows the field, and the field keeps the largest value
     * seen. Scrolling to 1200 and then back to 300 leaves 1200. Progress is updated only when the
     * value grows and read reporting is on.
     */
    private void onScrollChanged(
            WebView webView, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > this.scrollY) {
            this.scrollY = scrollY;
            if (readTimer != null && FeedStatistics.getInstance().isReadReportEnabled()) {
                readTimer.updateProgress(getMaxReadProgress(webView), true);
            }
        }
    }

    private void setHiSurfMediaPlayerListener(WebView webView) {
        if (webView == null || webView.getView() == null) {
            FeedsLogger.error(logTag,
                    "setHiSurfMediaPlayerListener: webView or webView getView is null.");
            return;
        }

        webView.setHiSurfMediaPlayerListener(new HiSurfMediaPlayerListener() {
            private final int flagOn = 1;
            private final int flagOff = 0;

            @Override
            public void onMediaPlayerActionChanged(WebView webView,
                                                   int routingId,
                                                   int playerId,
                                                   int actionType,
                                                   double videoWidth,
                                                   double videoHeight,
                                                   boolean canPause,
                                                   String src) {

                FeedsLogger.info(logTag,
                        "onMediaPlayerActionChanged routingId = " + routingId
                                + ", playerId = " + playerId + ", actionType = " + actionType
                                + ", duration = " + videoWidth + ", currentTime = " + videoHeight
                                + ", isPlaying = " + canPause);
                // The source is recorded before reporting, so a first play is already mapped to
                // its page when the report is chosen.
                recordVideoUrl(actionType, src);
                // The player URL is kept only when VideoReporter accepts the action and the first
                // page is showing.
                if (VideoReporter.getInstance().onPlayerAction(actionType, infoFlowVideo) && firstPage) {
                    playerUrl = VideoReporter.getInstance().getPlayerUrl();
                }
                VideoReporter.getInstance().getPlayState().update(videoWidth, videoHeight, actionType);
                reportVideoInfo(src);

            }

            @Override
            public void onVolumeChanged(WebView webView, int routingId, int playerId,
                                        double volume) {
                FeedsLogger.info(logTag,
                        "onVolumeChanged" + " " + "routingId:" + routingId + " " + "playerId:"
                                + playerId);
                // A volume of 0 or below counts as muted and is saved for the next player.
                VideoPlayManager.getInstance().setMute(volume <= 0.0);
            }

            @Override
            public void onMediaPlayerStatusChanged(WebView webView,
                                                   int routingId,
                                                   int playerId,
                                                   int oldStatus,
                                                   int newStatus) {
                FeedsLogger.info(logTag,
                        "onMediaPlayerStatusChanged oldStatus:" + oldStatus
                                + ", newStatus:" + newStatus);
                VideoPlayManager.getInstance().onPlayerStatusChanged(routingId, playerId, oldStatus, newStatus);

                // Status 1 is passed on to the holder together with the routing and player ids.
                if (newStatus == 1) {
                    if (!isWebViewReady()) {
                        return;
                    }

                    webViewHolder.onMediaPlaying(routingId, playerId);
                }
            }
        });
    }

    /**
     * For action types 0, 1 and 8, records the first-page video and the page where each source was
     * first played. An empty source, no current item or an empty current URL skips recording.
     */
    private void recordVideoUrl(int actionType, String videoSrc) {
        if (TextUtils.isEmpty(videoSrc)) {
            FeedsLogger.error(logTag, "video url is empty");
            return;
        }
        if (curNewsFeedInfo == null) {
            FeedsLogger.error(logTag, "doVideoReport, mCurNewsFeedInfo is null");
            return;
        }

        String newsFeedOriUrl = curNewsFeedInfo.getOrgUrl();
        if (TextUtils.isEmpty(newsFeedOriUrl)) {
            FeedsLogger.error(logTag, "newsFeedOriUrl is empty");
            return;
        }

        if ((actionType == 1)
                || (actionType == 0)
                || (actionType == 8)) {

            // Only the first page overwrites firstPageVideoUrl, so later pages cannot change which
            // video counts as the first-page one.
            if (firstPage) {
                firstPageVideoUrl = videoSrc;
            }
            // Remember the detail page on which the video was first seen.
            if (TextUtils.isEmpty(videoUrlMap.get(videoSrc))) {
                videoUrlMap.put(videoSrc, newsFeedOriUrl);
            }
        }
    }

    /**
     * Chooses a play report by whether this is the first-page video and whether it was first
     * played on the current item. A source with no mapping counts as the same item. The player URL
     * goes into the report only once playback has started.
     */
    private void reportVideoInfo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            FeedsLogger.error(logTag, "doVideoReport, url is null");
            return;
        }
        if (curNewsFeedInfo == null) {
            FeedsLogger.error(logTag, "doVideoReport, mCurNewsFeedInfo is null");
            return;
        }

        boolean isFirstPageVideo = videoUrl.equals(firstPageVideoUrl);

        String videoRelatedUrl = videoUrlMap.get(videoUrl);
        boolean isSameNewsFeed = true;
        if (!TextUtils.isEmpty(videoRelatedUrl)) {
            isSameNewsFeed = videoRelatedUrl.equals(curNewsFeedInfo.getOrgUrl());
        }


        FeedsLogger.debug(logTag, "isFirstPageVideo = " + isFirstPageVideo
                + ", isSameNewsFeed = " + isSameNewsFeed
                + ", mCurNewsFeedInfo.isPush() = " + curNewsFeedInfo.isPush()
                + ", " + "mIsFeedSdkV2 = "
                + feedSdkV2 + ", mPreNewsFeedIsV2 = " + preFeedV2);
        String playerUrl = "";
        if (VideoReporter.getInstance().getPlayState().hasStarted()) {
            playerUrl = this.playerUrl;
        }
        if (isFirstPageVideo) {
            // For push items, the play duration and document details go into the shared report
            // info before any play report.
            if (curNewsFeedInfo.isPush()) {
                FeedsLogger.debug(logTag, "first page, push");
                int videoTime = (int) Math.round(VideoReporter.getInstance().getPlayState().getPlayDuration());
                FeedStatistics.getInstance().setVideoDuration(videoTime);
                FeedStatistics.getInstance().getReportInfo().setDocInfo(curNewsFeedInfo.getDocId(),
                        curNewsFeedInfo.getCpId(), curNewsFeedInfo.getDType(), curNewsFeedInfo.getCType());
                FeedStatistics.ReportInfo b = FeedStatistics.getInstance().getReportInfo();
                b.setOriCp(curNewsFeedInfo.getOriCp());
                b.setOriDoc(curNewsFeedInfo.getOriDoc());
                b.setCpCooperationMode(String.valueOf(curNewsFeedInfo.getCpCooperationMode()));
            }
            // A first-page video on its own item is reported only for non-V2 items without ad
            // info, using the video URL. When it was first played on another item, it is reported
            // with that item's URL, and only when the previous item was not V2.
            if (isSameNewsFeed) {
                if (!feedSdkV2 && curNewsFeedInfo.getAdInfo() == null) {
                    FeedsLogger.debug(logTag, "first page, not ad");
                    VideoReporter.getInstance().reportVideoPlay(true, curNewsFeedInfo.isPush(), true,
                            videoUrl,
                            playerUrl);
                }
            } else {
                if (!preFeedV2) {
                    FeedsLogger.debug(logTag, "first page, pre is not v2");
                    VideoReporter.getInstance().reportVideoPlay(true, curNewsFeedInfo.isPush(), false,
                            videoRelatedUrl,
                            playerUrl);
                }
            }
        } else {
            // Later pages use the same split without the ad check. For example, a video first
            // played on page A and now playing on page B is reported with A's URL and the
            // same-item flag false, provided the item before B was not V2.
            if (isSameNewsFeed) {
                if (!feedSdkV2) {
                    FeedsLogger.debug(logTag, "not first page, not v2");
                    VideoReporter.getInstance().reportVideoPlay(false, curNewsFeedInfo.isPush(), true,
                            videoUrl,
                            playerUrl);
                }
            } else {
                if (!preFeedV2) {
                    FeedsLogger.debug(logTag, "not first page, pre feed not v2");
                    VideoReporter.getInstance().reportVideoPlay(false, curNewsFeedInfo.isPush(), false,
                            videoRelatedUrl,
                            playerUrl);
                }
            }
        }
    }

    /**
     * True for the item's original URL or for the first finished URL, which covers a redirected
     * first page.
     */
    private boolean isSameDetailUrl(String url) {
        return orgNewsFeedInfo != null
                && url != null
                && (url.equals(orgNewsFeedInfo.getOrgUrl())
                || url.equals(firstPageUrl));
    }

    /**
     * Web client for the main web view. It follows page transitions for statistics, favorites and
     * error pages.
     */
    public class NewsFeedDetailWebClient extends WebViewClient {
        private NewsFeedDetailWebClient() {
        }

        /**
         * Give the host application a chance to take over the control when a new
         * url is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback.
         * @param url The url to be loaded.
         * @return True to override, False for default behavior
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            FeedsLogger.info(logTag, "setWebViewClient: shouldOverrideUrlLoading");

            if (TextUtils.isEmpty(url)) {
                FeedsLogger.error(logTag, "setWebViewClient: url is empty or null.");
                return false;
            }

            // UrlInterceptor decides first; otherwise UrlHandler's answer decides whether the web
            // view loads the URL itself.
            if (UrlInterceptor.intercept(
                    activity,
                    url)) {
                return true;
            } else {
                return networkChangeListenerPlaceholder.handleUrl(url);
            }
        }

        /**
         * This notifies host application that web page loading has started.
         *
         * @param view The WebView that initiated the callback.
         * @param url The url of the page.
         * @param favicon favicon of the page
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            FeedsLogger.info(logTag, "onPageStarted");
            DetailLoadReporter.onPageStarted(orgNewsFeedInfo);

            // Progress tracking restarts for each page.
            scrollY = 0;
            handlePageStart(url);
            detailCallback.onFeedDetailStartLoading();

            // For push items the click is reported once per binding, while the read start time and
            // read reporting restart on every page start. Other items turn read reporting off.
            if (curNewsFeedInfo != null && curNewsFeedInfo.isPush()) {
                if (!pushReported) {
                    FeedStatistics.getInstance().reportPushClick(curNewsFeedInfo.getCpId(),
                            curNewsFeedInfo.getDocId(),
                            curNewsFeedInfo.getDType(),
                            curNewsFeedInfo.getWotaskid(),
                            curNewsFeedInfo.getExtInfo());
                }
                FeedStatistics.getInstance().setReadStartTime(SystemClock.uptimeMillis());
                pushReported = true;
                FeedStatistics.getInstance().setReadReportEnabled(true);
                FeedStatistics.getInstance().getReportInfo().setDocInfo(curNewsFeedInfo.getDocId(),
                        curNewsFeedInfo.getCpId(), curNewsFeedInfo.getDType(), curNewsFeedInfo.getCType());
                FeedStatistics.ReportInfo b = FeedStatistics.getInstance().getReportInfo();
                b.setOriCp(curNewsFeedInfo.getOriCp());
                b.setOriDoc(curNewsFeedInfo.getOriDoc());
                b.setCpCooperationMode(String.valueOf(curNewsFeedInfo.getCpCooperationMode()));
            } else {
                FeedStatistics.getInstance().setReadReportEnabled(false);
            }
        }

        /**
         *  This notifies host application that web page loading has finished.
         *
         * @param view The WebView that initiated the callback.
         * @param url The url of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            FeedsLogger.info(logTag, "onPageFinished");
            // Updates the first page URL, the current item and the favorite state before the
            // callback sees detailInfo.
            handlePageFinishedState(url);

            detailCallback.onFeedDetailLoadFinished(detailInfo);
            if (!pageLoaded) {
                pageLoaded = true;
                if (curNewsFeedInfo != null) {
                    FeedStatistics.getInstance().onFirstPageFinished(curNewsFeedInfo.getOrgUrl(), url);
                }
            }

            // Reading time starts only when the view is shown and focused. Otherwise readTimer is
            // flagged, and onViewShownStart sets the progress when the view becomes visible.
            boolean isShownAndFocus = isShown() && hasWindowFocus();
            FeedsLogger.info(logTag, "isShownAndFocus = " + isShownAndFocus);

            FeedStatistics.getInstance().onPageFinished(url, isShownAndFocus);
            DetailLoadReporter.onPageFinished(orgNewsFeedInfo);

            if (readTimer != null && FeedStatistics.getInstance().isReadReportEnabled()) {
                if (isShownAndFocus) {
                    readTimer.start(() -> reportReadProgress(view));
                } else {
                    readTimer.setNeedSetProgressWhenResume(true);
                }
            }

            // The loading overlay is hidden here on every finish, either immediately or after a
            // delay.
            hideLoadingViewDelay();

            // With the system web view, an error page still showing is removed once a page
            // finishes. Elsewhere the first-paint callback removes it.
            if (UiUtils.isSystemWebView() && errorPageContainer != null && errorPageContainer.isShowing()) {
                FeedsLogger.info(logTag, "onPageFinished : hide error page ");
                errorPageContainer.hide();
            }

            FeedStatistics.getInstance().setPageLoading(false);
        }

        /**
         * Records the initial progress when readTimer fires after the page finished.
         */
        private void reportReadProgress(WebView webView) {
            final int progress = getMaxReadProgress(webView);
            FeedsLogger.info(logTag, "onPageFinished, init read progress = " + progress);
            FeedStatistics.getInstance().setInitReadProgress(progress);
        }

        /**
         * Handles one page start per load. When the URL is the item's own URL or the first
         * finished URL, or when there is no current item, this is the first page and
         * orgNewsFeedInfo is restored. Any other URL becomes a new item built from the URL, after
         * noting whether the previous item was V2, so going back to the item's URL makes it the
         * first page again.
         */
        private void handlePageStart(String url) {
            if (!pageStarting) {
                if (!StringUtils.isEmpty(url, true)) {
                    detailInfo.reset();
                    detailInfo.setUrl(url);
                    if (curNewsFeedInfo == null || isSameDetailUrl(url)) {
                        FeedsLogger.info(logTag, "enter first detail page");
                        curNewsFeedInfo = orgNewsFeedInfo;
                        firstPage = true;
                        String newsFeedOriUrl = curNewsFeedInfo.getOrgUrl();
                        if (!TextUtils.isEmpty(newsFeedOriUrl)) {
                            FeedStatistics.getInstance()
                                    .setOriginalUrl(newsFeedOriUrl);
                        }

                        // The first page has no previous item, so the previous-item flag is
                        // cleared.
                        preFeedV2 = false;
                    } else {
                        FeedsLogger.info(logTag, "enter not first detail page");
                        preFeedV2 = CpCooperationManager.getInstance()
                                .isFeedSdkV2(curNewsFeedInfo.getCpCooperationMode());

                        curNewsFeedInfo = new NewsFeedInfo(url);
                        firstPage = false;
                    }
                    feedSdkV2 = CpCooperationManager.getInstance()
                            .isFeedSdkV2(curNewsFeedInfo.getCpCooperationMode());

                    if (FavoriteUtils.isFavoriteEnable()
                            && curNewsFeedInfo != null) {
                        updateFavoriteStatus(curNewsFeedInfo.getOrgUrl());
                    }
                    // Statistics get the current URL, the first-page flag and, for the first page,
                    // the item details.
                    FeedStatistics.getInstance().setCurrentUrl(curNewsFeedInfo.getOrgUrl());
                    FeedStatistics.getInstance().setFirstPage(firstPage);
                    if (firstPage) {
                        FeedStatistics.getInstance().setFirstPageInfo(curNewsFeedInfo);
                    }
                    // Pages opened from favorites send a favorite read report with the item's full
                    // tracking details.
                    if (curNewsFeedInfo != null && curNewsFeedInfo.isFromFavorite()) {
                        FeedStatistics.getInstance().reportFavoriteRead(curNewsFeedInfo.getCpId(),
                                curNewsFeedInfo.getDocId(),
                                curNewsFeedInfo.getDType(),
                                curNewsFeedInfo.getLogInfo(),
                                curNewsFeedInfo.getPipelineTraceInfo(),
                                curNewsFeedInfo.getCpCh(),
                                curNewsFeedInfo.getChannelTraceInfo(),
                                curNewsFeedInfo.getUserTagInfo(),
                                curNewsFeedInfo.getDocTagInfo(),
                                curNewsFeedInfo.getTagCode(),
                                curNewsFeedInfo.getOriCp(),
                                curNewsFeedInfo.getOriDoc(),
                                String.valueOf(curNewsFeedInfo.getCpCooperationMode()));
                    }
                    pageStarting = true;
                }
            }
        }

        /**
         * Records the first finished URL once and builds a current item from the URL if none
         * exists. It then refreshes the V2 flag and the favorite state, and clears pageStarting so
         * the next start is handled.
         */
        private void handlePageFinishedState(String url) {
            if (StringUtils.isEmpty(firstPageUrl, true)) {
                firstPageUrl = url;
            }
            if (curNewsFeedInfo == null) {
                curNewsFeedInfo = new NewsFeedInfo(url);
            }

            feedSdkV2 = CpCooperationManager.getInstance()
                    .isFeedSdkV2(curNewsFeedInfo.getCpCooperationMode());
            if (FavoriteUtils.isFavoriteEnable()) {
                updateFavoriteStatus(curNewsFeedInfo.getOrgUrl());
            }
            pageStarting = false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            FeedsLogger.info(logTag, "onLoadResource");
        }

        /**
         * It is called when an error occurs while loading a web page. This method can be
         * used to show customized error pages.
         *
         * @param view The WebView that is initiated the callback.
         * @param errorCode An integer describes the error.
         * @param description A String describes the error.
         * @param failingUrl The url that failed to load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Load errors are counted, reported with their code and shown on the error page.
            FeedsLogger.info(logTag, "errorCode = " + errorCode + "; description = " + description);
            FeedStatistics.getInstance().onLoadError();
            DetailLoadReporter.onPageError(orgNewsFeedInfo, errorCode);
            showErrorPage(view, errorCode, failingUrl);
        }

        /**
         * Notify the host application that an HTTP error has been received
         * from the server while loading a resource.
         *
         * @param view The WebView that is initiated the callback.
         * @param request The original request.
         * @param errorResponse The wrapped response.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            FeedsLogger.info(logTag, "onReceivedHttpError");

            // Null inputs are ignored, and so are errors for sub-resources. Only main frame
            // failures show the error page, with the HTTP status as the code.
            if (request == null || errorResponse == null) {
                FeedsLogger.error(logTag, "onReceivedHttpError:WebResourceRequest or "
                        + "WebResourceResponse is null");
                return;
            }

            if (!request.isForMainFrame()) {
                FeedsLogger.info(logTag,
                        "It is not a main frame. there is no need to show error page. ");
                return;
            }
            FeedsLogger.info(logTag,
                    "onReceivedHttpError, errorCode = " + errorResponse.getStatusCode());
            FeedStatistics.getInstance().onLoadError();
            DetailLoadReporter.onPageError(orgNewsFeedInfo, errorResponse.getStatusCode());
            Uri url = request.getUrl();
            String failingUrl = url != null ? url.toString() : null;
            showErrorPage(view, errorResponse.getStatusCode(), failingUrl);
        }

        /**
         * Notify the host application that an SSL error occurred while loading a resource.
         * @param view The WebView that is initiated the callback.
         * @param handler The handler used to answer the SSL error.
         * @param error The SSL error object.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            super.onReceivedSslError(view, handler, error);
            FeedsLogger.info(logTag, "android webview received ssl error");
            FeedStatistics.getInstance().onLoadError();
            if (errorPageContainer != null) {
                errorPageContainer.setReloading(false);
                errorPageContainer.showSslErrorPage(isPictureGalleryMode());
            }
        }

        /**
         * Code 0 shows nothing. Any other code is reported, with -106 passed as isCloudEmptyData
         * true. The error page is then shown with a retry that reloads the web view.
         */
        private void showErrorPage(WebView webView, int errorCode, String failingUrl) {
            if (errorPageContainer == null) {
                FeedsLogger.error(logTag, "mErrorPageContainer is null");
                return;
            }
            if (errorCode != 0) {
                boolean isCloudEmptyData = errorCode == -106;
                FeedStatistics.getInstance().reportLoadError(isCloudEmptyData, errorCode, failingUrl);
                errorPageContainer.setReloading(false);
                errorPageContainer.showErrorPage(errorCode, () -> reloadOnError(webView, failingUrl),
                        isPictureGalleryMode());
            }
        }

        /**
         * The retry sets reloading mode and reloads only when a failing URL is known.
         */
        private void reloadOnError(WebView view, String failingUrl) {
            errorPageContainer.setReloading(true);

            if (view != null && !StringUtils.isEmpty(failingUrl, true)) {
                view.reload();
            }
        }
    }

    private void setWebViewClient(WebView webView) {
        webView.setWebViewClient(new NewsFeedDetailWebClient());
    }

    private void setWebViewClientExtension(WebView webView) {
        // The first visible paint hides the overlay unless the page said it hides the overlay
        // itself, and it removes any error page still showing.
        webView.setWebViewClientExtension(new WebViewClientExtension() {
            @Override
            public void onFirstVisuallyNonEmptyPaint(WebView webView) {
                FeedsLogger.info(logTag, "onFirstVisuallyNonEmptyPaint");
                if (!hideLoadingViaJs) {
                    hideLoadingView();
                }
                if (errorPageContainer != null && errorPageContainer.isShowing()) {
                    errorPageContainer.hide();
                }
            }
        });
    }

    /**
     * Turns automatic image loading off in no-image mode and on otherwise, writing the setting
     * only when it differs.
     */
    private void setCurrentImageMode(WebView webView) {
        FeedsLogger.info(logTag, "setCurrentImageMode");
        if (webView == null) {
            FeedsLogger.error(logTag, "setCurrentImageMode: view is null");
            return;
        }

        boolean loadsImagesAutomatically = true;
        if (SettingsManager.getInstance().isNoImageMode(activity)) {
            loadsImagesAutomatically = false;
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            FeedsLogger.error(logTag, "setCurrentImageMode: webSettings is null.");
            return;
        }

        if (webSettings.getLoadsImagesAutomatically() == loadsImagesAutomatically) {
            return;
        }

        FeedsLogger.info(logTag,
                "setCurrentImageMode: set webView load image: " + loadsImagesAutomatically);

        webSettings.setLoadsImagesAutomatically(loadsImagesAutomatically);
    }

    /**
     * Uses the system font scale when following the system, otherwise the stored size with 1.0 as
     * the default, and then applies the font style.
     */
    private void updateFontConfig() {
        float fontSize;

        PreferenceStore mKV = PreferenceStore.getInstance();
        if (mKV.isFollowSystemFontSize()) {
            fontSize = Resources.getSystem().getConfiguration().fontScale;
        } else {
            fontSize = PreferenceStore.getInstance().getFontSize(1.0f);
        }
        updateFontSize(fontSize);
        updateFontStyle();
    }

    /**
     * Update font style of the page.
     */
    public void updateFontStyle() {
        boolean isUseSystemMkaiFont = PreferenceStore.getInstance().isUseSystemFont();
        FeedsLogger.info(logTag, "updateFontStyle: " + isUseSystemMkaiFont);

        if (isInitialized() && isWebViewReady()) {
            webViewHolder.setSystemFontEnabled(isUseSystemMkaiFont);
        } else {
            FeedsLogger.error(logTag, "updateFontStyle, Not initialized, it may be done destroy "
                    + "does not call init");
        }
    }

    /**
     * Update the font size of the page.
     *
     * @param sizeScale The font size to be set.
     */
    public void updateFontSize(float sizeScale) {
        FeedsLogger.info(logTag, "updateFontSize: " + sizeScale);
        if (!isInitialized() || !isWebViewReady()) {
            FeedsLogger.error(logTag, "updateFontSize, Not initialized, it may be done destroy "
                    + "does not call init");
            return;
        }

        // The percentage zoom is accepted from 85 to 145. 1.15 gives 115 and applies, while 1.5
        // gives 150 and is ignored. The cast truncates, so 0.849 gives 84 and is ignored. The
        // bridge is notified in every case.
        int textZoom = (int) (sizeScale * 100);
        if (textZoom <= 145 && textZoom >= 85) {
            this.webViewHolder.getWebView().getSettings().setTextZoom(textZoom);
        } else {
            FeedsLogger.info(logTag, "updateFontSize: Font size is unavailable, font size is "
                    + textZoom);
        }

        if (urlJumpHandler != null) {
            urlJumpHandler.onFontSizeChanged(this.webViewHolder.getWebView());
        }
    }

    /**
     * Enter or exit the NightMode.
     *
     * @param isNightMode If true, enter the night mode. If false, exit the night mode.
     */
    public void updateInNightMode(boolean isNightMode) {
        FeedsLogger.info(logTag, "updateInNightMode: isNightMode is " + isNightMode);
        // Only changes the global setting through NightModeUtils; this method does not restyle the
        // view directly.
        NightModeUtils.setNightMode(isNightMode, null);
    }


    private void updateWebViewStyle(boolean isNightMode) {
        if (!isWebViewReady()) {
            FeedsLogger.error(logTag, "updateWebViewStyle: mNewsFeedDetailWebView is null.");
            return;
        }
        WebView webView = this.webViewHolder.getWebView();
        // When the settings extension is absent, the web view keeps its current night setting.
        if (webView.getHiSurfWebSettingsExtension() != null) {
            webView.getHiSurfWebSettingsExtension().setNightMode(isNightMode);
        }
    }

    /**
     * Update whether the page is in No-Picture-Mode or not.
     * Images are turned off only while a mobile network is connected.
     *
     * @param isNoPictureMode Whether the page is in no-picture-mode or not.
     */
    public void updateSmartNoPicture(boolean isNoPictureMode) {
        FeedsLogger.info(logTag, "updateSmartNoPicture: " + isNoPictureMode);
        if (isInitialized() && isWebViewReady()) {
            WebSettings webSettings = this.webViewHolder.getWebView().getSettings();
            if (webSettings == null) {
                FeedsLogger.error(logTag, "updateSmartNoPicture: webSettings is null.");
                return;
            }

            // With the mode off, or on a connection that is not mobile, images are switched back
            // on if they were off.
            if (isNoPictureMode && NetworkUtils.isMobileConnected(activity)) {
                webSettings.setLoadsImagesAutomatically(false);
            } else if (!webSettings.getLoadsImagesAutomatically()) {
                webSettings.setLoadsImagesAutomatically(true);
            }
        } else {
            FeedsLogger.error(logTag, "updateSmartNoPicture, Not initialized, it may be done "
                    + "destroy does not call init");
        }
    }

    /**
     * Show the menu of share to other apps.
     */
    @Override
    public void showShareWindow() {
        // Pages without an ad (adType -1) use the JavaScript share path; ad pages share from the
        // web view and the record.
        showShareMenu(adType == -1);
    }

    @Override
    public void setIsHideLoadingViewByJs(boolean value) {
        // Read by the first-paint callback to decide whether it may hide the overlay.
        hideLoadingViaJs = value;
    }

    /**
     * Hides the main menu and its sub menus without animation.
     */
    private void hideMenuViewWithoutAnimation() {
        FeedsLogger.info(logTag, "hideMenuViewWithoutAnimation");
        if (mainMenuController != null) {
            mainMenuController.hideWithoutAnimation();
            mainMenuController.hideSubMenus();
        }
    }

    /**
     * Dismisses the ad popup window, the ad dialog and the header popup.
     */
    private void releaseAdResources() {
        AdPopupManager.getInstance().dismissPopupWindow();
        AdPopupManager.getInstance().dismissDialog();
        if (adDetailBinder != null) {
            adDetailBinder.dismiss();
        }
    }

    /**
     * Used by unbind to close every menu and ad popup before the web view is recycled.
     */
    private void hideMenusAndStopMedia() {
        hideMenuViewWithoutAnimation();

        if (mainMenuController != null) {
            mainMenuController.hideSubMenus();
        }

        releaseAdResources();
    }

    /**
     * On a configuration change, menus are hidden without animation and ad popups dismissed. The
     * menu and loading overlay adapt to the new orientation, and the notch and system UI are
     * refreshed. The share menu is hidden, drag settings are recomputed and the context menu is
     * cleared.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideMenuViewWithoutAnimation();
        releaseAdResources();
        if (mainMenuController != null) {
            mainMenuController.onConfigurationChanged(newConfig.orientation, adType);
        }
        if (loadingView != null) {
            loadingView.onOrientationChanged(UrlUtils.getDetailTypeByCType(getCTypeOf(orgNewsFeedInfo)),
                    newConfig.orientation);
        }
        if (rootLayout != null) {
            View detailHead = rootLayout.findViewById(R.id.ad_detail_head);
            NotchManager.notchAdaptedonConfigurationChanged(activity, detailHead);
            refreshSystemUiStyle();
        }
        if(shareMenuController != null){
            shareMenuController.hideIfShowing();
        }

        setDragAndDropImageParams();
        clearContextMenu();
    }

    /**
     * Play states -1 and 4 skip the report. Any other state is stopped and the first-page video is
     * reported once more, before unbind resets the state.
     */
    private void reportPushReadOnUnbind() {
        int pushStatus = VideoReporter.getInstance().getPlayState().getState();
        if (pushStatus == -1 || pushStatus == 4) {
            return;
        }
        VideoReporter.getInstance().getPlayState().stop();
        reportVideoInfo(firstPageVideoUrl);
    }

    /**
     * Clears video and reading state in the shared statistics singletons.
     */
    private void resetFeedListState() {
        VideoReporter.getInstance().getPlayState().reset();
        FeedStatistics.getInstance().setVideoDuration(-1);
        FeedStatistics.getInstance().clearReadState();
        FeedStatistics.getInstance().setReadReportEnabled(false);
        FeedStatistics.getInstance().setFirstPage(false);
    }

    private void unregisterActivityChangeListener() {
        FeedsLogger.info(logTag, "unregisterActivityChangeListener " + activityChangeHandler);
        if (activityChangeHandler != null) {
            EventCenter.getInstance().unregister(3287, activityChangeHandler);
            activityChangeHandler = null;
        }
    }

    /**
     * Registered once. On the web view init-complete event, night mode is reapplied on the UI
     * thread.
     */
    private void registerBrowserInitListener() {
        if (browserInitHandler == null) {
            browserInitHandler = (eventId, obj) -> onWebViewInitComplete(eventId, obj);
            EventCenter.getInstance().register(browserInitHandler,
                    new int[]{3367});
        }
    }

    private void onWebViewInitComplete(int what, final Object obj) {
        ThreadUtils.runOnUiThread(() -> updateNightModeOnWebReady());
    }

    private void unregisterBrowserInitListener() {
        if (browserInitHandler != null) {
            FeedsLogger.info(logTag, "onDestroy: unregister BrowserEvent.ACTION_WEBVIEW_INIT_COMPLETE");
            EventCenter.getInstance().unregister(3367, browserInitHandler);
            browserInitHandler = null;
        }
    }

    /**
     * Registered once per binding. It applies the image mode immediately and again after each
     * network change.
     */
    private void registerNetworkChangeListener() {
        FeedsLogger.info(logTag, "registerNetworkChangeListener");
        if (networkChangeHandler == null) {
            networkChangeHandler = (eventId, obj) -> onNetworkChanged(eventId, obj);

            if (isWebViewReady()) {
                setCurrentImageMode(this.webViewHolder.getWebView());
            } else {
                FeedsLogger.warn(logTag, "setCurrentImageMode: mNewsFeedDetailWebView is null");
            }

            EventCenter.getInstance().register(3001, networkChangeHandler);
        }
    }

    private void onNetworkChanged(int what, final Object obj) {
        FeedsLogger.info(logTag, "registerNetworkChangeListener: "
                + "The network has changed.");
        // Network changes matter only while the no-image preference is on.
        if (!PreferenceStore.getInstance().isNoImageMode()) {
            FeedsLogger.debug(logTag, "registerNetworkChangeListener: "
                    + "noImageMode is close status.");
            return;
        }

        ThreadUtils.postOnUiThread(() -> updateWebImageMode());
    }

    private void updateWebImageMode() {
        if (!isWebViewReady()) {
            FeedsLogger.error(logTag, "registerNetworkChangeListener: "
                    + "mNewsFeedDetailWebView is null.");
            return;
        }

        setCurrentImageMode(this.webViewHolder.getWebView());
    }

    private void unregisterNetworkChangeListener() {
        if (networkChangeHandler != null) {
            EventCenter.getInstance().unregister(3001, networkChangeHandler);
            networkChangeHandler = null;
        }
    }

    /**
     * Registered against the application context with the click permission; the flag prevents a
     * second registration.
     */
    private void registerStatusBarReceiver() {
        if (!statusBarReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(ACTION_CLICK_STATUSBAR);
            BroadcastUtils.safeRegisterBroadcast(ContextUtils.getApplicationContext(), statusBarReceiver, intentFilter,
                    PERMISSION_CLICK_STATUSBAR, null);
            statusBarReceiverRegistered = true;
        }
    }

    /**
     * Catches the IllegalArgumentException thrown when unregistering a receiver that is not
     * registered; the flag is cleared either way.
     */
    private void unregisterStatusBarReceiver() {
        if (statusBarReceiverRegistered) {
            try {
                ContextUtils.getApplicationContext().unregisterReceiver(statusBarReceiver);
            } catch (IllegalArgumentException argException) {
                FeedsLogger.warn(logTag, "IllegalArgumentException on unRegisterClickStatusBarAction.");
            }
            statusBarReceiverRegistered = false;
        }
    }

    /**
     * Called on focus and visibility changes, so the receiver is active only while the page is
     * shown or focused.
     */
    private void setClickStatusBarEnable(boolean enable) {
        if (enable) {
            registerStatusBarReceiver();
        } else {
            unregisterStatusBarReceiver();
        }
    }

    /**
     * A null item maps to an empty content type.
     */
    private String getCTypeOf(NewsFeedInfo feedInfo) {
        return feedInfo == null ? "" : feedInfo.getCType();
    }

    /**
     * With no item, adType becomes -1. Caller type 4 gives 2 with an empty header title, and no ad
     * info gives -1. Otherwise the type comes from the ad info, and its title is shown in the
     * header when the type is not -1. A missing header view changes nothing.
     */
    private void updateAdType(View detailHead) {
        if (detailHead == null) {
            FeedsLogger.error(logTag, "updateAdType adHeadView is null!");
            return;
        }
        if (orgNewsFeedInfo == null) {
            adType = -1;
            return;
        } else if (orgNewsFeedInfo.getCallerType() == 4) {
            adType = 2;
            setAdHeadTitle(detailHead, "");
            return;
        }
        NewsFeedAdInfo adInfo = orgNewsFeedInfo.getAdInfo();
        if (adInfo == null) {
            adType = -1;
            return;
        } else {
            adType = adInfo.getType();
        }

        if (adType != -1) {
            setAdHeadTitle(detailHead, adInfo.getTitle());
        }
    }

    private void setAdHeadTitle(@NonNull View detailHead, String title){
        adHeadTitle = (TextView) detailHead.findViewById(R.id.ad_detail_head_title);
        if (adHeadTitle != null) {
            adHeadTitle.setText(title);
        }
    }

    /**
     * The page title goes to the header only for adType 2, whose header starts with an empty
     * title.
     */
    private void updateTitle(String title) {
        FeedsLogger.info(logTag, "updateTitle " + title);
        if (adType != 2) {
            FeedsLogger.info(logTag, "mOrgAdType != NewsFeedAdInfo.AD_FULL_STATEMENT");
            return;
        }
        if (adHeadTitle == null) {
            FeedsLogger.info(logTag, "mTitleView == null");
            return;
        }
        adHeadTitle.setText(title);
    }

    /**
     * Adapts the header to the notch, binds its buttons and computes the ad type. Before any bind
     * orgNewsFeedInfo is null, so adType becomes -1.
     */
    private void initAdHeadView() {
        adHeadView = rootLayout.findViewById(R.id.ad_detail_head);
        NotchManager.notchAdaptedonConfigurationChanged(activity, adHeadView);
        if (adHeadView == null) {
            FeedsLogger.error(logTag, "AdHeadView is null!");
            return;
        }
        bindAdHeadButtons(adHeadView);
        updateAdType(adHeadView);
    }

    /**
     * Recomputes adType. Abnormal recovery forces -1 and rebinds the header buttons, and a
     * database record later resolves the real type. adType 3 binds the download info set before
     * bind, and types 0 and 1 load the ad's record asynchronously.
     */
    private void prepareAdView() {
        if (orgNewsFeedInfo == null) {
            FeedsLogger.warn(logTag, "mOrgNewsFeedInfo is null!");
            return;
        }
        updateAdType(adHeadView);
        if (abnormalRecovery) {
            FeedsLogger.info(logTag, "enter abnormal recovery");
            adType = -1;
            loadInfoFlowRecord(orgNewsFeedInfo.getUuid(), adHeadView);
            bindAdHeadButtons(adHeadView);
        } else {
            FeedsLogger.info(logTag, "mOrgAdType " + adType);
            if (adType == 3) {
                if (ppsAdDownload == null) {
                    ppsAdDownload = new PpsAdDownloadController(activity, rootLayout);
                }
                if (adDownloadInfo == null) {
                    FeedsLogger.error(logTag, "mAdDownloadInfo is null");
                } else {
                    ppsAdDownload.bindDownloadInfo(adDownloadInfo);
                    jsBridge.setPPSWebViewAdDownload(ppsAdDownload);
                }
            } else if (adType == 1 || adType == 0){
                        Promise.supplyAsync(() -> queryInfoFlowRecordForAd(), TaskExecutor.getExecutor())
                                .thenAcceptAsync(result -> handleInfoFlowRecord(result));
            }
        }
    }

    /**
     * Runs on the task executor, looking up the record by the ad info's uuid.
     */
    private InfoFlowRecord queryInfoFlowRecordForAd() throws Exception {
        if (orgNewsFeedInfo == null) {
            return null;
        }

        String adId = orgNewsFeedInfo.getAdInfo().getUuId();
        return NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(adId);
    }

    /**
     * Stores the record, decodes its ad material and builds the video info. For PPS ad types it
     * then binds the download controller on the UI thread.
     */
    private void handleInfoFlowRecord(Promise.Result<InfoFlowRecord> result) {
        if (result == null || result.getResult() == null) {
            FeedsLogger.error(logTag, "get infoFlowRecord result is null");
        } else {

            infoFlowRecord = result.getResult();
            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
            if (infoFlowRecord != null) {
                infoFlowVideo = VideoInfo.fromRecord(infoFlowRecord);
            }
            if (NewsFeedAdInfo.isPpsAdType(adType)) {
                ThreadUtils.runOnUiThread(() -> refreshDownloadInfo());
            }
        }
    }

    private void refreshDownloadInfo() {
        setupInfoFlowAdDownload();
    }

    /**
     * Creates the controller on first use, binds it to the record and hands it to the JavaScript
     * interface.
     */
    private void setupInfoFlowAdDownload() {
        if (ppsAdDownload == null) {
            ppsAdDownload = new PpsAdDownloadController(activity, rootLayout);
        }
        ppsAdDownload.bindRecord(infoFlowRecord);
        jsBridge.setPPSWebViewAdDownload(ppsAdDownload);
    }

    /**
     * adType 2 hides the menu button and removes its listener; other types show it. The header
     * back button notifies listeners with true.
     */
    private void bindAdHeadButtons(View adDetailHead) {
        View ad_head_menu = adDetailHead.findViewById(R.id.ad_head_menu_button);
        if (ad_head_menu != null) {
             if (adType == 2) {
                 ad_head_menu.setVisibility(GONE);
                 ad_head_menu.setOnClickListener(null);
             } else {
                 ad_head_menu.setVisibility(VISIBLE);
                 ad_head_menu.setOnClickListener(
                         v -> showAdDownloadView(ad_head_menu, v));
             }
        }
        View ad_back_button = adDetailHead.findViewById(R.id.ad_detail_head_back);
        if (ad_back_button != null) {
            ad_back_button.setOnClickListener(v -> onNavBackClick(v));
        }
    }

    /**
     * adType 3 builds the popup's record from the advert in the download info and does nothing
     * when it is missing. Other types use the loaded infoFlowRecord. The menu button serves as the
     * popup's anchor.
     */
    private void showAdDownloadView(View logo, View ad) {
        if (adType == 3) {
            if (adDownloadInfo == null || adDownloadInfo.getAdvert() == null) {
                return;
            }
            InfoFlowRecord infoFlowRecord = new InfoFlowRecord(adDownloadInfo.getAdvert());
            adDetailBinder = new AdMenuPopup(activity, infoFlowRecord, adType,this, logo);
            adDetailBinder.show();
        } else {
            adDetailBinder = new AdMenuPopup(activity, infoFlowRecord, adType,this, logo);
            adDetailBinder.show();
        }
    }

    /**
     * Always passes true, which the ad detail listener treats as a request to close.
     */
    private void onNavBackClick(View src) {
        notifyNavBarGoBack(true);
    }

    /**
     * Visibility state is applied only while the view is shown. For push items, losing focus sends
     * a read report and regaining focus restarts the read time. The status bar receiver follows
     * focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (isShown()) {
            applyVisibilityState(hasWindowFocus);
        }
        if (curNewsFeedInfo != null
                && curNewsFeedInfo.isPush()) {
            if (!hasWindowFocus) {
                if (isWebViewReady()) {
                    reportPushRead(webViewHolder.getWebView());
                }
            } else {
                FeedStatistics.getInstance().setReadStartTime(
                        SystemClock.uptimeMillis());
            }
        }
        setClickStatusBarEnable(hasWindowFocus);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also accounts for ancestors, so hiding a parent counts as hiding this view.
        final boolean isShown = isShown();
        applyVisibilityState(isShown);
        setClickStatusBarEnable(isShown);
    }

    private void applyVisibilityState(boolean visibility) {
        // Only pages without an ad (adType -1) track reading and screen state; ad pages skip all
        // of it.
        if (adType != -1) {
            return;
        }
        toggleScreenMonitor(visibility);

        if (visibility) {
            onViewShownStart();
        } else {
            onViewHiddenStop();
        }
    }

    /**
     * Starts reading time if read reporting is on and reading is not already running. It also
     * applies the progress deferred by onPageFinished.
     */
    private void onViewShownStart() {
        if (FeedStatistics.getInstance().isReadReportEnabled()
                && !FeedStatistics.getInstance().isReading()) {
            if (readTimer != null && isWebViewReady() && readTimer.needSetProgressWhenResume()) {
                FeedsLogger.info(logTag, "startPageReadTimer, needSetProgressWhenResume");
                readTimer.updateProgress(getMaxReadProgress(this.webViewHolder.getWebView()), false);
            }
            FeedStatistics.getInstance().startReading();
        }
    }

    /**
     * If reading is running, records the current progress, stops the timer and stops reading,
     * passing whether the item is a push.
     */
    private void onViewHiddenStop() {
        if (FeedStatistics.getInstance().isReadReportEnabled()
                && FeedStatistics.getInstance().isReading()) {
            if (readTimer != null && isWebViewReady()) {
                readTimer.updateProgress(getMaxReadProgress(this.webViewHolder.getWebView()), false);
                readTimer.stop();
            }

            boolean isPushNews = curNewsFeedInfo != null && curNewsFeedInfo.isPush();
            FeedStatistics.getInstance().stopReading(false, isPushNews);
        }
    }

    private void toggleScreenMonitor(boolean visibility) {
        if (screenStateListener == null) {
            return;
        }
        if (visibility) {
            screenStateListener.start();
        } else {
            screenStateListener.stop();
        }
    }

    /**
     * Screen on is treated as the view becoming shown.
     */
    private void onScreenOn() {
        onViewShownStart();
    }

    /**
     * Screen off is treated as the view being hidden.
     */
    private void onScreenOff() {
        onViewHiddenStop();
    }

    /**
     * Gallery mode is decided by the detail type derived from the bound item's content type; false
     * when no item is bound.
     */
    private boolean isPictureGalleryMode() {
        return orgNewsFeedInfo != null
                && UrlUtils.getDetailTypeByCType(getCTypeOf(orgNewsFeedInfo))
                == UrlUtils.UrlType.INFO_FLOW_PICTURE_GALLERY;
    }

    private boolean isVideoLiveMode() {
        return orgNewsFeedInfo != null
                && UrlUtils.getDetailTypeByCType(getCTypeOf(orgNewsFeedInfo))
                == UrlUtils.UrlType.INFO_FLOW_VIDEO_LIVE;
    }

    /**
     * Abnormal recovery path: the record is looked up by the item's uuid on the task executor.
     */
    private void loadInfoFlowRecord(String uuid, View adHeadView) {
        Promise.supplyAsync(() -> queryInfoFlowRecordByUuid(uuid), TaskExecutor.getExecutor())
                .thenAcceptAsync(result -> handleInfoFlowRecordForAd(adHeadView, result));
    }

    private static InfoFlowRecord queryInfoFlowRecordByUuid(String uuid) throws Exception {
        return NewsFeedDatabase.instance().infoFlowDao().getInfoFlowRecordByUuid(uuid);
    }

    /**
     * Channel type 2 gives adType 1 with the PPS detail URL and download setup. Types 0, 1 and 3
     * give adType 0 with the detail URL, and anything else gives -1 with an empty header. A failed
     * lookup sets the menu's ad type to -1. The resolved URL becomes the header title on the UI
     * thread.
     */
    private void handleInfoFlowRecordForAd(View adHeadView,
                                           Promise.Result<InfoFlowRecord> result) {
        String detailPageUrl = "";
        if (result == null || result.getResult() == null) {
            FeedsLogger.error(logTag, "get infoFlowRecord result is null");
            ThreadUtils.runOnUiThread(() -> resetMenuAdType());
        } else {
            infoFlowRecord = result.getResult();
            infoFlowRecord.setDecodeAdMaterialObj(infoFlowRecord.getAdMaterial());
            int type = ChannelTypeUtils.getChannelType(infoFlowRecord);
            if (type == 2) {
                adType = 1;
                if (isWebViewReady()) {
                    this.webViewHolder.setAdType(1);
                }
                detailPageUrl = ChannelTypeUtils.getPpsDetailUrl(infoFlowRecord);
                ThreadUtils.runOnUiThread(() -> setupInfoFlowAdDownload());
            } else if (type == 1
                       || type == 3
                       || type == 0) {
                adType = 0;
                detailPageUrl = ChannelTypeUtils.getDetailUrl(infoFlowRecord);
            } else {
                adType = -1;
            }

            final String headTitle = detailPageUrl;
            ThreadUtils.runOnUiThread(() -> updateAdHeadView(adHeadView, headTitle));
        }
    }

    /**
     * Creates the menu controller if it is missing.
     */
    private void resetMenuAdType() {
        if (mainMenuController == null) {
            mainMenuController = new MainMenuController(activity, menuListener, rootLayout);
        }
        mainMenuController.setAdType(-1);
    }

    private void updateAdHeadView(View adHeadView, String detailPageUrl) {
        if (mainMenuController == null) {
            mainMenuController = new MainMenuController(activity, menuListener, rootLayout);
        }
        setAdHeadTitle(adHeadView, detailPageUrl);
        mainMenuController.setAdType(adType);
    }

    /**
     * Nothing happens for an empty URL or without a favorite button. Otherwise an asynchronous
     * check updates the button's selection on the UI thread, and null results are ignored.
     */
    private void updateFavoriteStatus(String url) {
        if (StringUtils.isEmpty(url)) {
            FeedsLogger.info(logTag, "updateFavoriteStatus: param error");
        } else if (favorButton != null) {
            Promise.supplyAsync(() -> queryFavoriteBlocking(url), TaskExecutor.getExecutor())
                    .thenAcceptAsync(result -> updateFavorFromResult(result));
        }
    }

    private void updateFavorFromResult(
            Promise.Result<Boolean> result) {
        if (result == null || result.getResult() == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> updateFavorButtonState(result));
    }

    private void updateFavorButtonState(Promise.Result<Boolean> result) {
        favorButton.setSelected(result.getResult());
    }

    /**
     * Starts from the web view's favicon URL, title, URL, favicon bitmap and night mode, with page
     * type 1. When both the record and the bound item exist, a non-empty item URL, record title
     * and record image override them. For example, a page titled Home with the record title Story
     * is shared as Story.
     */
    private ShareEntity buildShareEntity(InfoFlowRecord infoFlowRecord) {
        ShareEntity entity = new FeedShareEntity(null);
        WebView webView = this.webViewHolder.getWebView();
        String faviconUrl = buildFaviconUrl(webView.getUrl());
        entity.setImageUrl(faviconUrl);
        entity.setTitle(webView.getTitle());
        entity.setUrl(webView.getUrl());
        entity.setBitmap(webView.getFavicon());
        entity.setInNightMode(NightModeUtils.isNightMode());
        entity.setSharePageType(1);
        if (infoFlowRecord != null && orgNewsFeedInfo != null) {
            String url = orgNewsFeedInfo.getOrgUrl();
            if (!TextUtils.isEmpty(url)) {
                entity.setUrl(url);
            }
            String title = infoFlowRecord.getTitle();
            if (!TextUtils.isEmpty(title)) {
                entity.setTitle(title);
            }
            String image = infoFlowRecord.getImage();
            if (!TextUtils.isEmpty(image)) {
                entity.setImageUrl(image);
            }
        }
        return entity;

    }

    /**
     * PUSH read report
     */
    private void reportPushRead(WebView webView) {
        if (webView == null) {
            FeedsLogger.error(logTag, "WebView is null when do push report");
            return;
        }

        if (curNewsFeedInfo != null && curNewsFeedInfo.isPush()) {
            // A stored progress above -1 is used as is; otherwise progress is computed from the
            // web view now. A stored 40 sends "40", and a stored -1 sends the live value.
            final int progress = FeedStatistics.getInstance().getReadProgress();
            final String readProgressText = (progress > -1) ?
                    String.valueOf(progress) : getReadProgressText(webView);
            FeedStatistics.getInstance().reportPushRead(curNewsFeedInfo.getCpId(),
                    curNewsFeedInfo.getDocId(),
                    readProgressText,
                    curNewsFeedInfo.getWotaskid(),
                    curNewsFeedInfo.getDType(),
                    curNewsFeedInfo.getCType(),
                    curNewsFeedInfo.getExtInfo());
        }
    }

    /**
     * In gallery mode the toolbar is black; otherwise it uses the day or night toolbar color,
     * applied to the toolbar and both containers when the toolbar exists. Picture icons are used
     * only in a gallery in day mode without a dark theme. Otherwise night mode picks night or day
     * icons.
     */
    private void updateToolbarColors(boolean isNightMode,
                                     boolean isPictureGalleryMode,
                                     boolean isVideoLiveMode) {
        int logoFilterColor = ResourcesUtil.getColor(activity, R.color.feedskit_const_black);
        View toolBar = rootLayout.findViewById(R.id.news_feed_detail_nav_bar_layout);
        if (toolBar != null) {
            if (!isPictureGalleryMode) {
                logoFilterColor = ResourcesUtil.getColor(activity,
                        isNightMode ? R.color.emui_toolbar_bg_night : R.color.emui_toolbar_bg);
            }
            toolBar.setBackgroundColor(logoFilterColor);
            navBarContainer.setBackgroundColor(logoFilterColor);
            shareContainerView.setBackgroundColor(logoFilterColor);
        }
        ImageView backButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_back);
        ImageView shareButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_share);
        ImageView favorButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_favor);
        ImageView moreButton = (ImageView) rootLayout.findViewById(R.id.nav_bar_action_more);
        if (backButton == null
                || favorButton == null
                || shareButton == null
                || moreButton == null) {
            return;
        }
        if (!(isPictureGalleryMode
                && !isNightMode
                && !DisplayUtil.isDarkTheme(activity))) {

            if (isNightMode) {
                applyNightIcons(backButton, shareButton, favorButton, moreButton);
            } else {
                applyDayIcons(backButton, shareButton, favorButton, moreButton);
            }
        } else {
            applyPicIcons(backButton, shareButton, favorButton, moreButton);
        }

    }

    private void applyNightIcons(ImageView backButton, ImageView shareButton, ImageView favorButton, ImageView moreButton) {
        backButton.setImageResource(R.drawable.feedskit_ic_action_back_night);
        favorButton.setImageResource(R.drawable.feedskit_ic_action_favor_night);
        shareButton.setImageResource(R.drawable.feedskit_ic_action_repost_night);
        moreButton.setImageResource(R.drawable.feedskit_ic_action_more_night);
    }

    private void applyPicIcons(ImageView backButton, ImageView shareButton, ImageView favorButton, ImageView moreButton) {
        backButton.setImageResource(R.drawable.feedskit_ic_action_back_pic);
        favorButton.setImageResource(R.drawable.feedskit_ic_action_favor_pic);
        shareButton.setImageResource(R.drawable.feedskit_ic_action_repost_pic);
        moreButton.setImageResource(R.drawable.feedskit_ic_action_more_pic);

        backButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg_picture);
        favorButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg_picture);
        shareButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg_picture);
        moreButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg_picture);
    }

    private void applyDayIcons(ImageView backButton, ImageView shareButton,
                               ImageView favorButton, ImageView moreButton) {
        backButton.setImageResource(R.drawable.feedskit_ic_action_back);
        favorButton.setImageResource(R.drawable.feedskit_ic_action_favor);
        shareButton.setImageResource(R.drawable.feedskit_ic_action_repost);
        moreButton.setImageResource(R.drawable.feedskit_ic_action_more);

        backButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg);
        favorButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg);
        shareButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg);
        moreButton.setBackgroundResource(R.drawable.feedskit_actions_toolbar_bg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void updateBackgroundColors(boolean isNightMode,
                                        boolean isPictureGalleryMode,
                                        boolean isVideoLiveMode) {
        int containerBgColor;
        int rootLayoutBgColor;
        // A dark theme makes everything black. A gallery uses the picture column color. Other
        // pages use the normal column color, with a black root for video live.
        if (DisplayUtil.isDarkTheme(activity)) {
            containerBgColor = ResourcesUtil.getColor(activity, R.color.feedskit_const_black);
            rootLayoutBgColor = ResourcesUtil.getColor(activity, R.color.feedskit_const_black);
        } else if (isPictureGalleryMode) {
            containerBgColor = ResourcesUtil.getColor(activity, R.color.feedskit_detail_column_picture);
            rootLayoutBgColor = containerBgColor;
        } else {
            containerBgColor = ResourcesUtil.getColor(activity, R.color.feedskit_detail_column_normal);
            rootLayoutBgColor = isVideoLiveMode ? ResourcesUtil.getColor(activity,
                    R.color.feedskit_const_black) : containerBgColor;
        }
        loadingContainer.setBackgroundColor(containerBgColor);
        webViewContainer.setBackgroundColor(containerBgColor);
        rootLayout.setBackgroundColor(rootLayoutBgColor);
    }

    /**
     * Recomputes the system UI parameters and background colors from the current modes.
     */
    private void refreshSystemUiStyle() {
        boolean isNightMode = NightModeUtils.isNightMode(getContext());
        boolean isPictureGalleryMode = isPictureGalleryMode();
        boolean isVideoLiveMode = isVideoLiveMode();

        updateSystemUi(isNightMode, isPictureGalleryMode, isVideoLiveMode);
    }

    /**
     * Precedence is gallery, then night, then video live, then day. Night and day pick the
     * navigation color by whether the page has an ad. The background colors are repainted
     * afterwards.
     */
    private void updateSystemUi(boolean isNightMode, boolean isPictureGalleryMode, boolean isVideoLiveMode) {
        boolean statusBarTextBlack;
        int navigationBarColor;
        boolean navigationBarLight;
        if (isPictureGalleryMode) {
            statusBarTextBlack = false;
            navigationBarColor = ContextCompat.getColor(activity, R.color.feedskit_const_black);
            navigationBarLight = false;
        } else if (isNightMode) {
            statusBarTextBlack = false;
            navigationBarColor = ContextCompat.getColor(activity,
                    adType != -1 ? R.color.feedskit_const_black : R.color.emui_toolbar_bg_night);
            navigationBarLight = false;
        } else if (isVideoLiveMode) {
            statusBarTextBlack = false;
            navigationBarColor = ContextCompat.getColor(activity, R.color.emui_toolbar_bg);
            navigationBarLight = true;
        } else {
            statusBarTextBlack = true;
            navigationBarColor = ContextCompat.getColor(activity,
                    adType != -1 ? R.color.feedskit_const_white : R.color.emui_toolbar_bg);
            navigationBarLight = true;
        }
        if (systemUiParams == null) {
            systemUiParams = new SystemUiParams();
        }
        systemUiParams.setSystemUiParams(statusBarTextBlack, navigationBarColor,navigationBarLight);
        updateBackgroundColors(isNightMode,
                isPictureGalleryMode, isVideoLiveMode);
    }

    /**
     * Get the current maximum reading progress of the page in the WebView.
     *
     * @param webView The WebView that is initiated the callback.
     * @return The maximum reading progress.
     */
    private int getMaxReadProgress(WebView webView) {
        int maxReadProgress = 0;
        if (webView == null) {
            FeedsLogger.error(logTag, "getMaxReadProgress webView is null");
            return maxReadProgress;
        }

        // Content height is in CSS pixels, so it is scaled by density to match view pixels. With
        // content 2000 at density 3 (6000 px), a view height of 2000 and scrollY 1000, progress is
        // round(100 * 3000 / 6000) = 50. A page shorter than the view, or scrolled to the bottom,
        // gives 100, and zero content height gives 0.
        float density = getResources().getDisplayMetrics().density;
        int contentHeight = (int) (webView.getContentHeight() * density);
        int screenHeight = webView.getHeight();
        if (contentHeight <= 0) {
            FeedsLogger.error(logTag, "getMaxReadProgress contentHeight is zero");
            return maxReadProgress;
        } else if (screenHeight > contentHeight) {
            maxReadProgress = 100;
        } else if (scrollY + screenHeight >= contentHeight) {
            maxReadProgress = 100;
        } else {
            maxReadProgress = Math.round(100.0f * (scrollY + screenHeight) / contentHeight);
        }
        return maxReadProgress;

    }

    /**
     * Get the text of the current maximum reading progress.
     *
     * @param webView The WebView that is initiated the callback.
     * @return The maximum reading progress string.
     */
    private String getReadProgressText(WebView webView) {
        // Formats the live progress as text for the push read report.
        return String.valueOf(getMaxReadProgress(webView));
    }

    /**
     * The system web view is skipped; other web views get the current night mode reapplied through
     * updateInNightMode.
     */
    private void updateNightModeOnWebReady() {
        if (UiUtils.isSystemWebView()) {
            FeedsLogger.info(logTag,
                    "it is system webview ,no need to update night mode.");
        } else {
            boolean isNightMode = NightModeUtils.isNightMode();
            FeedsLogger.info(logTag,
                    "Webview init complete, update night mode. isNightMode = " + isNightMode);
            updateInNightMode(isNightMode);
        }
    }

    /**
     * Recomputed on every call, so the result reflects the current modes and is not null.
     */
    @Nullable
    public SystemUiParams getSystemUiParams() {
        refreshSystemUiStyle();
        return systemUiParams;
    }

    /**
     * Applies only on pads and foldables. Image drag is enabled only in multi-window mode on a pad
     * or an unfolded foldable, and a folded foldable gets it disabled.
     */
    public void setDragAndDropImageParams() {
        if (!isWebViewReady()) {
            FeedsLogger.warn(logTag, "mNewsFeedDetailWebView is null");
            return;
        }
        WebView webView = this.webViewHolder.getWebView();
        if (webView == null || activity == null) {
            FeedsLogger.warn(logTag, "webView or mActivity is null");
            return;
        }
        if (DeviceUtils.isPadDevice(activity) || FoldScreenUtil.isFoldable()) {
            boolean isEnableDragAndDropImage = false;
            boolean isInMultiWindowMode = MultiWindowUtils.getInstance().
                    isInMultiWindowMode(activity);
            if (DeviceUtils.isPadDevice(activity) || DeviceUtils.isFoldScreenExpansionState(activity)) {
                isEnableDragAndDropImage = isInMultiWindowMode;
            }
            FeedsLogger.debug(logTag, "EnableDragAndDropImage:" + isEnableDragAndDropImage);
            IHiSurfWebSettingsExtension settingsExtension = webView.getHiSurfWebSettingsExtension();
            if (settingsExtension == null) {
                FeedsLogger.info(logTag, "settingsExtension  is null");
                return;
            }
            settingsExtension.setImageDragEnabled(isEnableDragAndDropImage);
            settingsExtension.setPermission(Boolean.valueOf(isEnableDragAndDropImage),
                    DragDropUtil.getImageFileProvider(),
                    DragDropUtil.getImagePath());
        } else {
            FeedsLogger.info(logTag, "is not pad or foldable");
        }
    }

    /**
     * Bridge entry that opens an ad landing page from CTM info. It requires a URL, a creative and
     * platform info.
     */
    @Override
    public void startAdDetailView(CtmInfo ctmInfo) {
        if (ctmInfo == null || TextUtils.isEmpty(ctmInfo.getUrl())) {
            FeedsLogger.error(logTag, "startAdDetailView, but url is null!");
            return;
        }
        if (ctmInfo.getCreative() == null || ctmInfo.getPlatformInfo() == null) {
            FeedsLogger.error(logTag, "startAdDetailView some para is null！");
            return;
        }
        NewsFeedInfo newsFeedInfo = buildNewsFeedInfo(ctmInfo);
        Advert advert = new Advert(ctmInfo);

        AdDownloadInfo downloadInfo = new AdDownloadInfo();
        downloadInfo.setAdvert(advert);
        downloadInfo.setCtmInfo(ctmInfo);

        enterAdDetailView(newsFeedInfo, downloadInfo);

    }

    /**
     * Builds an item with ad type 3, cooperation mode 1, its uuid taken from the third-party id
     * and its title from the creative. Ad type 3 makes prepareInfo use this item directly.
     */
    private NewsFeedInfo buildNewsFeedInfo(@NonNull CtmInfo ctmInfo) {
        CtmPlatformInfo ctmInfoPlatform = ctmInfo.getPlatformInfo();
        String adUrl = ctmInfo.getUrl();
        String campId = "";
        String thirdDpId = "";
        String adIdStr = "";
        String channelTraceInfo = "";
        if (ctmInfoPlatform != null) {
            adIdStr = ctmInfoPlatform.getAdId();
            campId = ctmInfoPlatform.getCampaignId();
            thirdDpId = ctmInfoPlatform.getThirdDpId();
            channelTraceInfo = ctmInfoPlatform.getChannelTraceInfo();
        }
        CtmCreative creativeField = ctmInfo.getCreative();
        String title = "";
        if (creativeField != null) {
            title = creativeField.getTitle();
        }
        String assetId = thirdDpId;
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(adUrl, adIdStr, campId, "cpad", "");
        newsFeedInfo.setUuid(assetId);
        newsFeedInfo.setChannelTraceInfo(channelTraceInfo);
        newsFeedInfo.setCpCooperationMode(1);
        NewsFeedAdInfo mNewsFeedAdInfo = new NewsFeedAdInfo();
        mNewsFeedAdInfo.setType(3);
        mNewsFeedAdInfo.setAdUrl(adUrl);
        mNewsFeedAdInfo.setUuId(assetId);
        mNewsFeedAdInfo.setTitle(title);
        newsFeedInfo.setAdInfo(mNewsFeedAdInfo);
        return newsFeedInfo;
    }

    /**
     * Must be set before bind for adType 3, since prepareAdView reads it then.
     */
    public void setAdDownloadInfo(AdDownloadInfo downloadInfo) {
        adDownloadInfo = downloadInfo;
    }

    /**
     * Opens the ad view only when this view's own web view is ready.
     */
    private void enterAdDetailView(@NonNull NewsFeedInfo adInfo,
                                   @NonNull AdDownloadInfo downloadInfo) {
        if (isWebViewReady()) {
            FeedsLogger.info(logTag, "enterAdDetailView " + adInfo.getCallerType() + ":" + adInfo.getCType());
            createAdDetailView(adInfo, downloadInfo);
            showAdDetailView();
        }
    }


    @UiThread
    @Override
    public String getWebViewUrl() {
        // Reads the URL inside a FutureTask run on the UI thread through ThreadUtils and waits for
        // it with get. Any failure returns an empty string.
        FutureTask<String> getCurrentUrlTask = new FutureTask<>(() -> getCurrentUrl());
        ThreadUtils.runOnUiThread(getCurrentUrlTask);
        try {
            return getCurrentUrlTask.get();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns an empty string when the web view is not ready or has no context.
     */
    private String getCurrentUrl() throws Exception {
        if (!isWebViewReady()) {
            FeedsLogger.warn(logTag, "webView is not initialized");
            return "";
        }
        WebView webView = this.webViewHolder.getWebView();
        if (webView.getContext() == null) {
            FeedsLogger.warn(logTag, "webView context is null");
            return "";
        }
        return webView.getUrl();
    }

    /**
     * Pauses this view's web view, adds the ad view to the parent at full size (-1 is
     * MATCH_PARENT) and hides this view. If the parent is not a ViewGroup, nothing is added and
     * this view stays visible.
     */
    private void showAdDetailView() {
        if (!isWebViewReady()) {
            return;
        }
        if (adDetailView == null) {
            FeedsLogger.warn(logTag, "showAdDetailView pls create adDetailView first");
            return;
        }
        this.webViewHolder.onPause();
        webViewHolder.onHidden();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(adDetailView, -1, -1);
            this.setVisibility(GONE);
        }
    }

    /**
     * Hides, destroys and detaches the ad view, clears the reference and makes this view visible.
     */
    private void destroyAdDetailView() {
        if (adDetailView != null) {
            FeedsLogger.info(logTag, "destroyAdDetailView");
            hideAdDetailView();
            adDetailView.destroy();
            ViewUtils.removeViewFromParent(adDetailView);
            adDetailView = null;
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the ad view, pauses its web view, and shows and resumes this view's web view.
     */
    private void hideAdDetailView() {
        if (adDetailView != null) {
            adDetailView.setVisibility(GONE);
            DetailWebViewHolder adWebViewHolder = adDetailView.webViewHolder;
            if(isWebViewValid(adWebViewHolder)){
                adWebViewHolder.onPause();
            }
            this.setVisibility(VISIBLE);

            if (isWebViewReady()) {
                this.webViewHolder.onResume();
            }
        }
    }

    /**
     * Replaces any existing ad view. The download info is set before bind because prepareAdView
     * reads it for adType 3. If init did not mark the new view initialized, the callback carries
     * the item and binds it from onInit.
     */
    private void createAdDetailView(@NonNull NewsFeedInfo adInfo,
                                    @NonNull AdDownloadInfo downloadInfo) {
        if (adDetailView != null) {
            destroyAdDetailView();
        }
        adDetailView = new NewsFeedDetailView(activity);
        adDetailView.init();
        adDetailView.setAdDownloadInfo(downloadInfo);
        if (adDetailView.isInitialized()) {
            adDetailView.bind(adInfo, new AdDetailCallback());
        } else {
            final AdDetailCallback callback = new AdDetailCallback(adInfo);
            adDetailView.setNewsDetailCallback(callback);
        }
        adDetailView.addNewsFeedDetailMenuListener(new AdDetailMenuListener());
        adDetailView.addNewsFeedDetailNavBarListener(new AdDetailNavBarListener());

    }

    private void setNewsDetailCallback(@NonNull NewsFeedDetailCallback callback) {
        detailCallback = callback;
    }

    /**
     * Callback given to the ad detail view. When built with an item, it binds that item once init
     * reports success.
     */
    class AdDetailCallback extends NewsFeedDetailCallback {
        @Nullable
        private NewsFeedInfo info;
        AdDetailCallback() {

        }
        AdDetailCallback(@NonNull NewsFeedInfo adInfo) {
            info = adInfo;
        }

        /**
         * Called when the {@link NewsFeedDetailView} is initialized.
         *
         * @param success Indicating whether the {@link NewsFeedDetailView} is created or not.
         */
        @Override
        public void onInit(boolean success) {
            if (!success) {
                FeedsLogger.warn(logTag, "onInit fail creating NewsFeedDetailPage");
                return;
            }
            // Needs both the ad view and an item; the no-argument form therefore does nothing
            // here.
            if (adDetailView == null || info == null) {
                return;
            }
            FeedsLogger.info(logTag, "AdDetailCallback showNewsFeedDetail");
            adDetailView.bindInfo(info);
        }
    }

    /**
     * Closes the ad view when told there is nothing left to go back to.
     */
    class AdDetailNavBarListener implements NewsFeedDetailNavBarListener {
        private AdDetailNavBarListener() {
        }

        /**
         * Notify that a goBack event happened.
         *
         * @param hasGoneBack Indicating whether there is any web page it can go back to.
         */
        @Override
        public void newsFeedDetailGoBack(boolean hasGoneBack) {
            FeedsLogger.info(logTag, "AdDetailNavBarListener newsFeedDetailGoBack " + hasGoneBack);
            if (!hasGoneBack) {
                return;
            }
            hideAdDetailView();
            destroyAdDetailView();
        }
    }

    /**
     * Menu events from the ad view are ignored, so its settings changes do not reach this view or
     * its listeners.
     */
    class AdDetailMenuListener implements NewsFeedDetailMenuListener {
        private AdDetailMenuListener() {
        }

        /**
         * Notify the listeners that the font size is updated.
         *
         * @param sizeScale The current font size.
         */
        @Override
        public void updateFontSize(float sizeScale) {

        }

        /**
         * Notify the listeners that the night mode is updated.
         *
         * @param isNightMode Whether the page is in night mode or not.
         */
        @Override
        public void updateInNightMode(boolean isNightMode) {

        }

        /**
         * Notify the listeners that the no picture mode is updated.
         *
         * @param isNoPictureMode Whether the page is in no-picture mode or not.
         */
        @Override
        public void updateSmartNoPicture(boolean isNoPictureMode) {

        }

        /**
         * Notify the listeners that the menu was shown.
         *
         * @param menuType Indicates which menu was shown.
         */
        @Override
        public void onNewsFeedDetailMenuShown(int menuType) {

        }

        /**
         * Notify the listeners that the menu was hidden.
         *
         * @param menuType Indicates which menu was hidden.
         */
        @Override
        public void onNewsFeedDetailMenuHidden(int menuType) {

        }
    }
}
