package com.huawei.feedskit;

import static com.huawei.feedskit.data.log.FeedsLogger.error;
import static com.huawei.feedskit.data.log.FeedsLogger.info;
import static com.huawei.feedskit.data.log.FeedsLogger.warn;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.config.ServerConfigLoader;
import com.huawei.feedskit.data.cache.CacheFileUtils;
import com.huawei.feedskit.data.cache.CacheManager;
import com.huawei.feedskit.data.config.SdkConfigBuilder;
import com.huawei.feedskit.data.device.DeviceIdStore;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.BiReporter;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.ReportDataManager;
import com.huawei.feedskit.data.user.UserIdSync;
import com.huawei.feedskit.data.startup.DataInitializer;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.AppDownloadAdRecord;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.fullscreen.FullscreenController;
import com.huawei.feedskit.download.AppAdDownloadManager;
import com.huawei.feedskit.download.DownloadSetup;
import com.huawei.feedskit.download.impl.DownloadDelegateImpl;
import com.huawei.feedskit.download.storage.DownloadPathUtil;
import com.huawei.feedskit.favorite.FavoriteManager;
import com.huawei.feedskit.feedlist.FeedStatistics;
import com.huawei.feedskit.feedlist.storage.FeedListStorage;
import com.huawei.feedskit.identifier.AdIdentifierManager;
import com.huawei.feedskit.install.InstallDelegate;
import com.huawei.feedskit.install.InstallManager;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.network.NetworkChangeHandler;
import com.huawei.feedskit.receiver.LocaleChangeReceiver;
import com.huawei.feedskit.security.SecurityCheckConfig;
import com.huawei.feedskit.server.ServerAddressManager;
import com.huawei.feedskit.server.ServerConfigManager;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.feedskit.share.ShareManager;
import com.huawei.feedskit.task.StartupTasks;
import com.huawei.feedskit.display.DisplayUtil;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.feedskit.utils.AutoRefreshSettingUtil;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.DragDropUtil;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.video.VideoPlayManager;
import com.huawei.feedskit.video.VideoPlayModeManager;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.PackageUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.report.EventReportManager;
import com.huawei.hicloud.report.utils.EventContextUtils;

import java.util.ArrayList;
import java.util.List;

import tasks.InitTask;
import tasks.InstallStateTask;
import tasks.NetworkEventListener;
import tasks.ServicesStartTask;

/**
 * NewsFeedUiSDK usage:
 * <blockquote><pre>
 * {@code
 * NewsFeedUiSDK.Builder builder = new NewsFeedUiSDK.Builder();
 * newsFeedSDK = builder.setContext(getApplicationContext())
 *      .setNewsFeedServerAddr(newsFeedServerAddr) // if not set here, it must be set by setNewsFeedServerAddress later
 *      .setServerLocation(serverLocation)
 *      .setGuestUserId(guestUserId)
 *      .setOaid(oaid)
 *      .setBiServerAddr(biServerAddr) // if not set here, it must be set by setBiServerAddress later
 *      .setLogLevel(Log.DEBUG)
 *      .setGaid(gaid)
 *      .setHMSTrackLimitedFlag(hmsTrackLimitedFlag)
 *      .setGMSTrackLimitedFlag(gmsTrackLimitedFlag)
 *      .build();
 * }
 * </pre></blockquote>
 * The SDK is a singleton, call {@link com.huawei.feedskit.NewsFeedUiSDK#getNewsFeedUiSDK()} to get the SDK object.
 * Call {@link com.huawei.feedskit.NewsFeedUiSDK#onAppExit()} when your app exits.
 */
public class NewsFeedUiSDK {
    public static final int CLOSE_MODE = 2;

    public static final int WIFI_MODE = 0;
    public static final int WIFI_AND_MOBILE_DATA_MODE = 1;

    /**
     * Bit flags for setRefreshTrigger; combine them with OR, e.g. 0x01 | 0x04 = 0x05 for pull-down
     * and last-read.
     */
    public static final int TRIGGER_PULL_DOWN = 0x01;
    public static final int TRIGGER_LOAD_MORE = 0x02;
    public static final int TRIGGER_CLICK_LAST_READ = 0x04;

    private static final String TAG = "NewsFeedUiSDK";

    /**
     * All bits set, so every trigger flag (0x01, 0x02, 0x04) is enabled by default.
     */
    private static final int DEFAULT_REFRESH_TRIGGER = 0x7FFFFFFF;
    @NonNull
    private static volatile NewsFeedUiSDK instance = new NewsFeedUiSDK();
    /**
     * Volatile so a thread that reads it without the class lock still sees the value written in
     * build().
     */
    private static volatile boolean initialized = false;

    private Context context;
    private int logLevel;
    private String serverLocation;
    private String newsFeedServerAddr;
    private String biServerAddr;
    private String guestUserId;
    private boolean favoriteEnable;
    private int favoriteMaxCapacity;
    private String appVersion;
    private String packageName;
    /**
     * Static and reassigned by each constructor to "<packageName>.fileprovider". Before build() it
     * is empty.
     */
    public static String FILE_PROVIDER_AUTHORITY = "";

    private LocaleChangeReceiver localeReceiver;

    //Pending SDK settings
    private Float fontSize;
    private Boolean fontSizeFollowSystem;
    private Boolean fontStyleFollowSystem;
    private Boolean nightMode;
    private Boolean smartImageLoadingMode;
    private Integer videoPlayMode;
    private Boolean switchedNightMode;
    private Integer orientationMode;
    private String oaid;
    private String gaid;

    private Boolean hmsTrackLimitedFlag;
    private Boolean gmsTrackLimitedFlag;
    private String upId;
    private Boolean oaIdTracking;
    private String secondaryDir;
    private String qqAppId;
    private String wxAppId;
    private boolean printEventDetailLog = false;
    private int refreshTrigger = DEFAULT_REFRESH_TRIGGER;

    private NewsFeedUiSDK() {
    }

    NewsFeedUiSDK(Builder builder) {
        this.context = builder.context;
        // The private constructor leaves context null, so these guards keep building from a null
        // context from throwing. build() itself rejects a null context.
        this.packageName = context != null ? context.getPackageName() : "";
        this.appVersion = context != null ? PackageUtils.getMyApkVerName(context) : "";
        this.logLevel = builder.logLevel;
        this.newsFeedServerAddr = builder.serverLocationAddr;
        this.serverLocation = builder.serverLocation;
        this.biServerAddr = builder.biServerAddr;
        this.guestUserId = builder.guestUserId;
        this.favoriteEnable = builder.favoriteEnable;
        this.favoriteMaxCapacity = builder.maxCapacity;
        this.gaid = builder.gaid;
        this.oaid = builder.oaid;
        this.hmsTrackLimitedFlag = builder.hmsTrackLimitedFlag;
        this.gmsTrackLimitedFlag = builder.gmsTrackLimitedFlag;
        this.upId = builder.upId;
        this.oaIdTracking = builder.oaIdTracking;
        this.secondaryDir = builder.secondaryDir;
        FILE_PROVIDER_AUTHORITY = packageName + ".fileprovider";
        this.qqAppId = builder.qqAppId;
        this.wxAppId = builder.wxAppId;
        this.printEventDetailLog = builder.printEventDetailLog;
        this.refreshTrigger = builder.refreshTrigger;

        // Written to a global singleton as the constructor runs, not during initInternal.
        SecurityCheckConfig.getInstance().setSecurityCheck(builder.securityCheck);
    }

    /**
     * It's need to be called in worker thread.
     * @param context application context.
     */
    @WorkerThread
    public void clearData(Context context) {
        info(TAG, "clearData: " + context);

        Context appContext = ContextUtils.getApplicationContext();
        // Once an application context is registered, only the same object is accepted. Any other
        // object throws, even if it wraps the same app.
        if (appContext != null && appContext != context) {
            throw new InvalidContextException("Global application contexts must be set only once "
                    + "and with the same context.");
        }
        ContextUtils.initApplicationContext(context);

        info(TAG, "clearDatabase begin");
        // Database rows are deleted before in-memory caches and files are cleared.
        NewsFeedDatabase.instance().infoFlowDao().deleteAll();
        NewsFeedDatabase.instance().channelDao().deleteAll();
        NewsFeedDatabase.instance().appAdDao().deleteAll();
        NewsFeedDatabase.instance().adMonitorDao().deleteAll();
        info(TAG, "clearDatabase end");

        info(TAG, "clearCacheAndFiles begin");
        CacheManager.getInstance().clearCache();
        CacheFileUtils.deleteCacheFiles();
        FeedListStorage.clear();
        info(TAG, "clearCacheAndFiles end");
        ReportDataManager.getInstance().reset();

        Bundle bundle = new Bundle();
        bundle.putInt("channel_position", 0);
        bundle.putBoolean("isNeedRefresh", true);
        bundle.putBoolean("isNeedForceRefresh", true);
        // Event 3364 asks for the first channel (position 0) to be force-refreshed once the data
        // has been wiped.
        EventCenter.getInstance().send(3364, bundle);
    }

    /**
     * Reset the night mode, smart image loading, video play mode and font size settings.
     */
    public void resetSettings() {
        info(TAG, "resetSettings");

        // These setters park values if called before init, so resetSettings also works then and
        // takes effect at build.
        enableNightMode(false);
        enableSmartImageLoadingMode(false);
        setVideoPlayMode(0);
        setFontSize(1.0f);
    }

    /**
     * Apply Pending SDK Setting set before {@link Builder#build()} after successfully initialized SDK.
     *
     * @param sdk previous SDK instance.
     */
    private void applyPendingSettings(NewsFeedUiSDK sdk) {
        info(TAG, "initFieldsSetBeforeInitialize");
        if (sdk.fontSize != null) {
            setFontSize(sdk.fontSize);
        }
        if (sdk.fontSizeFollowSystem != null) {
            setFontSizeFollowSystem(sdk.fontSizeFollowSystem);
        }
        if (sdk.fontStyleFollowSystem != null) {
            setFontStyleFollowSystem(sdk.fontStyleFollowSystem);
        }
        if (sdk.nightMode != null) {
            enableNightMode(sdk.nightMode);
        }
        if (sdk.smartImageLoadingMode != null) {
            enableSmartImageLoadingMode(sdk.smartImageLoadingMode);
        }
        if (sdk.videoPlayMode != null) {
            setVideoPlayMode(sdk.videoPlayMode);
        }
        // Applied after nightMode so that switchNightMode sees the enabled flag it needs. Without
        // that flag the switch does nothing once initialized.
        if (sdk.switchedNightMode != null) {
            switchNightMode(sdk.switchedNightMode, null);
        }
        // Share setup also runs in initInternal; here it runs again after the other pending
        // settings.
        if (wxAppId != null && qqAppId != null) {
            ShareManager.getInstance().init(context, wxAppId, qqAppId,
                    ServerConfigManager.getInstance().getShareConfig());
        }

        if (sdk.orientationMode != null) {
            setOrientationMode(sdk.orientationMode);
        }
    }

    /**
     * Get the SDK instance.
     *
     * @return the current instance.
     */
    @NonNull
    public static NewsFeedUiSDK getNewsFeedUiSDK() {
        if (!isInitialized()) {
            warn(TAG, "NewsFeedUiSDK has not been initialized.");
        }
        return instance;
    }

    /**
     * Checks if the SDK been initialized.
     *
     * @return true when the SDK been initialized, else false.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Initializes the global application context, which can only be set once.
     *
     * @param context application context.
     */
    public static void initApplication(Context context) {
        // After init this does nothing at all, so later calls with a different context don't
        // throw.
        if (!isInitialized()) {
            Context appContext = ContextUtils.getApplicationContext();
            if (appContext != null && appContext != context) {
                throw new InvalidContextException("Global application contexts must be set only once "
                    + "and with the same context.");
            }
            info(TAG, "init Context");
            ContextUtils.initApplicationContext(context);
        }
    }

    private void initInternal() {
        info(TAG, "Build time(GMT+8): 2020-03-07 18:43:47");

        // The application context must be set before the config builder and the other singletons
        // below that read it.
        initApplication(context);
        new SdkConfigBuilder().setPackageName(packageName)
            .setContext(context)
            .setLogLevel(logLevel)
            .setNewsFeedServerAddr(newsFeedServerAddr)
            .setServerLocation(serverLocation)
            .setAppVersion(appVersion)
            .setGuestUserId(guestUserId)
            .setOaid(oaid)
            .setGaid(gaid)
            .setGmsTrackLimitedFlag(gmsTrackLimitedFlag)
            .setHmsTrackLimitedFlag(hmsTrackLimitedFlag)
            .setBiServerAddr(biServerAddr)
            .setUpId(upId)
            .setOaIdTracking(oaIdTracking)
            .setQqAppId(qqAppId)
            .setWxAppId(wxAppId)
            .build();
        SdkInitializer.getInstance().init(context);
        localeReceiver = new LocaleChangeReceiver(context);
        localeReceiver.register("android.intent.action.LOCALE_CHANGED");

        setupFavorite();
        initShareApps();
        LocatedCityManager.getInstance().init();
        EventContextUtils.initApplicationContext(context);
        DataInitializer.getInstance().init();
        submitTask(InitTask.INSTANCE);

        // BI reporting starts only when an address is given. Otherwise setBiServerAddress can
        // start it later.
        if (!StringUtils.isEmpty(biServerAddr)) {
            BiReporter.init(context, biServerAddr, packageName, oaid, oaIdTracking, upId);
        }
        UserIdSync.sync(context, oaid, gaid);

        EventReporter.getInstance().setPrintEventDetailLog(printEventDetailLog);

        registerTasks();

        // The download delegate and secondary dir are set before unfinished downloads are resumed,
        // so resumed tasks use them.
        DownloadDelegateImpl downloader = new DownloadDelegateImpl(context);
        DownloadSetup.getInstance().setDelegate(downloader);
        DownloadPathUtil.setSecondaryDir(secondaryDir);
        DownloadManager.getInstance(context).resumeAbnormalUnCompleteTasks();

        // start() comes before refresh().
        AppAdDownloadManager.getInstance().start();
        AppAdDownloadManager.getInstance().refresh();
    }

    private static void initServices() {
        StartupTasks.run();
        ServerConfigLoader.getInstance().load();
    }

    private void registerTasks() {
        TaskExecutor.getInstance().submit(ServicesStartTask.INSTANCE);
        EventCenter.getInstance().register(3001, NetworkEventListener.INSTANCE);
    }

    private static void handleNetworkEvent(int eventId, Object o) {
        // Only a transition to connected is acted on; disconnect events are ignored.
        if (NetworkUtils.isNetWorkConnected(ContextUtils.getApplicationContext())) {
            NetworkChangeHandler.onNetworkConnected();
        }
    }

    private void initShareApps() {
        // Both ids must be non-null. The builder defaults them to "", which passes this check.
        if (wxAppId != null && qqAppId != null) {
            ShareManager.getInstance().init(context, wxAppId, qqAppId,
                    ServerConfigManager.getInstance().getShareConfig());
        }
    }

    private void submitTask(Runnable task) {
        TaskExecutor.getInstance().submit(task);
    }

    private void setupFavorite() {
        FavoriteUtils.initFavorite(favoriteEnable, favoriteMaxCapacity);
    }

    /**
     * Enable or disable loading images smartly.
     * Before initialization the value is kept and applied when the SDK is built.
     *
     * @param toEnable whether to enable the mode.
     */
    public void enableSmartImageLoadingMode(boolean toEnable) {
        info(TAG, "enableSmartImageLoadingMode: " + "SDK mIsInitialized:" + isInitialized());
        // The class lock matches the one build() holds while swapping the instance, so the value
        // can't land on a placeholder that has just been replaced.
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                // Writes to the static instance, not this, because callers may hold the pre-build
                // placeholder.
                instance.smartImageLoadingMode = toEnable;
            } else {
                PreferenceStore.getInstance().setSmartImageLoadingMode(toEnable);
            }
        }
    }

    /**
     * Set scale of font size.
     * Before initialization the value is kept and applied when the SDK is built.
     *
     * @param scale scale of font size.
     */
    public void setFontSize(float scale) {
        info(TAG, "setFontSize: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.fontSize = scale;
            } else {
                PreferenceStore.getInstance().setFontSize(scale);
            }
        }
    }

    public String getVersion() {
        return "10.0.6.305";
    }

    /**
     * Set whether system font size is followed.
     *
     * @param fontSizeFollowSystem true when system font size is followed, otherwise false.
     */
    public void setFontSizeFollowSystem(boolean fontSizeFollowSystem) {
        info(TAG, "setFontSizeFollowSystem: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.fontSizeFollowSystem = fontSizeFollowSystem;
            } else {
                PreferenceStore.getInstance().setFontSizeFollowSystem(fontSizeFollowSystem);
            }
        }
    }

    /**
     * Set whether system font style is followed.
     *
     * @param fontStyleFollowSystem true when system font style is followed, otherwise false.
     */
    public void setFontStyleFollowSystem(boolean fontStyleFollowSystem) {
        info(TAG, "setFontStyleFollowSystem: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.fontStyleFollowSystem = fontStyleFollowSystem;
            } else {
                PreferenceStore.getInstance().setFontStyleFollowSystem(fontStyleFollowSystem);
            }
        }
    }

    /**
     * Sets the Huawei user id.
     *
     * @param hwUserId Huawei user id
     */
    public static void setHwUserId(String hwUserId) {
        AccountUtil.setHwUserId(hwUserId, true);
    }

    /**
     * Sets the hbId.
     *
     * @param hbId hbId
     */
    public static void setHbid(String hbId) {
        info(TAG, "setHbid done.");
        AccountUtil.setHbId(hbId);
        info(TAG, "NewsFeedUiSDK setHbid: " + hbId);
    }

    /**
     * Enable or disable night mode.
     * Before initialization the value is kept and applied when the SDK is built.
     *
     * @param toEnable whether to enable the mode.
     */
    public void enableNightMode(boolean toEnable) {
        info(TAG, "enableNightMode: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            info(TAG, "enableNightMode: " + "SDK toEnable:" + toEnable);
            if (!isInitialized()) {
                instance.nightMode = toEnable;
            } else {
                // Disk reads are allowed only around this write.
                try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
                    PreferenceStore.getInstance().setNightModeEnabled(toEnable);
                }
                // Changing the enabled flag always turns the active night state off;
                // switchNightMode turns it back on.
                PreferenceStore.getInstance().setNightModeOn(false);
            }
        }
    }

    /**
     * Switch night mode when night mode is enabled.
     *
     * @param isNightMode whether to enable the mode.
     * @param listener callback of the switch.
     */
    public void switchNightMode(boolean isNightMode, Action1<Boolean> listener) {
        info(TAG, "switchNightMode: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.switchedNightMode = isNightMode;
            } else if (PreferenceStore.getInstance().isNightModeEnabled()) {
                PreferenceStore.getInstance().setNightModeOn(isNightMode);
                NightModeUtils.switchNightMode(isNightMode, listener);
            }
        }
    }

    /**
     * Set video play mode with WIFI or MOBILE+WIFI or CLOSED.
     *
     * @param mode {@link #WIFI_MODE} or {@link #WIFI_AND_MOBILE_DATA_MODE} or
     * {@link #CLOSE_MODE}.
     */
    public void setVideoPlayMode(int mode) {
        info(TAG, "setVideoPlayMode: " + mode + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.videoPlayMode = mode;
            } else {
                VideoPlayModeManager.getInstance().setVideoPlayMode(mode);
            }
        }
    }

    /**
     * Notifies the SDK that the Huawei account has changed.
     */
    public void notifyHwAccountChanged() {
        // Only a warning; the event is sent even before init.
        if (!initialized) {
            warn(TAG, "notifyHwAccountChanged: SDK Is Not Initialized");
        }
        EventCenter.getInstance().send(3296, null);
    }

    /**
     * Set the news feed server address after SDK initialization.
     *
     * @param newsFeedServerAddr server address for news feed.
     */
    public void setNewsFeedServerAddress(@NonNull String newsFeedServerAddr) {
        info(TAG, "setNewsFeedServerAddress");
        // Before init the address is dropped, not parked. Build with setNewsFeedServerAddr
        // instead.
        if (!initialized) {
            warn(TAG, "setNewsFeedServerAddress: SDK Is Not Initialized");
        } else {
            if (!StringUtils.equal(this.newsFeedServerAddr, newsFeedServerAddr)) {
                warn(TAG, "Server address will be overwritten.");
            }
            this.newsFeedServerAddr = newsFeedServerAddr;
            ServerAddressManager.getInstance().setServerAddress(this.newsFeedServerAddr);
            // The server config is reloaded from the new address; this runs even if the address is
            // unchanged.
            ServerConfigLoader.getInstance().reload();
        }
    }

    /**
     * Takes effect only if no BI server address has been set yet.
     *
     * @param biServerAddr The BI server address.
     */
    public void setBiServerAddress(@NonNull String biServerAddr) {
        info(TAG, "setBiServerAddress");
        if (!initialized) {
            warn(TAG, "setBiServerAddress: SDK Is Not Initialized");
        } else if (!StringUtils.isEmpty(this.biServerAddr)) {
            warn(TAG, "Bi server address already been set");
        } else {
            this.biServerAddr = biServerAddr;
            BiReporter.init(context, biServerAddr, packageName, oaid, oaIdTracking, upId);
        }
    }

    /**
     * Initializes the favorite provider.
     *
     * @param favoriteEnable whether the favorite ability is enabled.
     */
    public void initFavoriteProvider(boolean favoriteEnable) {
        Context applicationContext = ContextUtils.getApplicationContext();
        if (applicationContext == null) {
            error(TAG, "initFavoriteProvider ApplicationContext is null!");
        } else {
            FavoriteManager.getInstance().init();
            // The capacity passed here is 0, unlike the builder's maxCapacity used in
            // setupFavorite.
            FavoriteUtils.initFavorite(favoriteEnable, 0);
        }
    }

    /**
     * Get a Cursor of all the favorites from database.
     *
     * @return the Cursor of favorites.
     */
    @WorkerThread
    public Cursor getFavoritesCursor() {
        return FavoriteManager.getInstance().getFavoritesCursor();
    }

    /**
     * Add a favorite info into database, should be called in WorkThread.
     *
     * @param data data of the favorite.
     * @param url url of the favorite.
     * @param guid guid of the favorite.
     * @return The favorite info.
     */
    @WorkerThread
    public NewsfeedFavorite addFavorite(String data, String url, String guid) {
        return FavoriteManager.getInstance().addFavorite(data, url, guid);
    }

    /**
     * Gets the count of the favorites info in the database, should be called in WorkThread.
     *
     * @return count of favorites.
     */
    @WorkerThread
    public int getAllFavoritesCount() {
        return FavoriteManager.getInstance().getFavoriteCount();
    }

    /**
     * Gets all the favorites info in the database, should be called in WorkThread.
     *
     * @return a list of all the favorites.
     */
    @WorkerThread
    public List<NewsfeedFavorite> getAllFavoriteItems() {
        return FavoriteManager.getInstance().getAllFavoriteItems();
    }

    /**
     * Get favorite by the key, should be called in WorkThread.
     *
     * @param key the unique key of the favorite.
     * @param isLuid whether the key is luid or guid. "true" means luid and "false" means guid.
     * @return the favorite match the key.
     */
    @WorkerThread
    public NewsfeedFavorite getFavoriteItemByUniqueId(String key, boolean isLuid) {
        return isLuid ? FavoriteManager.getInstance().findByLuid(key) : FavoriteManager.getInstance().findByGuid(key);
    }

    /**
     * Get favorite by url, should be called in WorkThread.
     *
     * @param url url of the favorite.
     * @return The favorite match the url.
     */
    @WorkerThread
    public NewsfeedFavorite getFavoriteItemByUrl(String url) {
        return FavoriteManager.getInstance().findFavoriteByUrl(url);
    }

    /**
     * Add favorites into database, should be called in WorkThread.
     *
     * @param items list of the favorites need to be added.
     * @param multiAdd {@code true} means adding multi-favorites into db,
     *                {@code false} means adding a single favorite.
     */
    @WorkerThread
    public void addFavorites(List<NewsfeedFavorite> items, boolean multiAdd) {
        if (multiAdd) {
            FavoriteManager.getInstance().saveFavorites(items);
        } else {
            FavoriteManager.getInstance().insertFavorites(items);
        }
    }

    /**
     * Update favorite info in the database, should be called in WorkThread.
     *
     * @param items items need to be updated.
     * @param multiAdd {@code true} means updating multi-favorites in db,
     *                {@code false} means updating a single favorite.
     */
    @WorkerThread
    public void updateFavorites(List<NewsfeedFavorite> items, boolean multiAdd) {
        if (multiAdd) {
            FavoriteManager.getInstance().saveFavorites(items);
        } else {
            FavoriteManager.getInstance().updateFavoriteItems(items);
        }
    }

    /**
     * Move favorite in the same folder, should be called in WorkThread.
     *
     * @param luid luid of the favorite.
     * @param targetPos targetPos of the favorite.
     * @param isDragCut if the favorite be dragged and cut.
     */
    @WorkerThread
    public void moveFavoriteInSameFolder(String luid, int targetPos, boolean isDragCut) {
        FavoriteManager.getInstance().moveFavorite(luid, targetPos, isDragCut);
    }

    /**
     * Delete favorites from database, should be called in WorkThread.
     *
     * @param items the list of favorites need to be deleted.
     * @param multiDelete {@code true} means deleting multi-favorites,
     *                   {@code false} means deleting a single favorite.
     * @return number of deleted favorites.
     */
    @WorkerThread
    public int deleteFavorites(List<NewsfeedFavorite> items, boolean multiDelete) {
        int rawId;
        // Only luids are used in batch mode; the single-delete path takes the full items.
        List<String> luidList = new ArrayList<>();
        // A null items list throws here.
        for (NewsfeedFavorite item : items) {
            luidList.add(item.getLuid());
        }
        if (multiDelete) {
            rawId = FavoriteManager.getInstance().deleteFavorites(luidList);
        } else {
            rawId = FavoriteManager.getInstance().deleteFavorites(luidList);
        }
        return rawId;
    }

    /**
     * Delete favorites from database, should be called in WorkThread.
     *
     * @param luidList luid list need to be deleted.
     * @param isBatch {@code true} the key is keys which are multi ids.
     *                    {@code false} the key is a single id.
     * @return number of deleted favorites.
     */
    @WorkerThread
    public int deleteFavoritesByLuid(List<String> luidList, boolean isBatch) {
        int rawId;
        if (isBatch) {
            rawId = FavoriteManager.getInstance().deleteFavorites(luidList);
        } else {
            rawId = FavoriteManager.getInstance().deleteFavorites(luidList);
        }
        return rawId;
    }

    /**
     * Delete or clear sync data, should be called in WorkThread.
     *
     * @param isLogin {@code true} user logged in,
     *                           {@code false} user logged out.
     * @return the result of the operation.
     */
    @WorkerThread
    public int deleteOrClearFavoritesSyncData(boolean isLogin) {
        int rawId;
        if (isLogin) {
            rawId = FavoriteManager.getInstance().deleteSyncData();
        } else {
            rawId = FavoriteManager.getInstance().clearSyncData();
        }
        return rawId;
    }

    public void setForceDarkMode(int type) {
        info(TAG, "NewsFeedUiSDK setForceDarkMode EMUIDarkModeWebStyleBrowser = " + type);
        DisplayUtil.setForceDarkMode(type);
    }

    /**
     * Whether a video or a detail page is in full screen mode.
     */
    public boolean isInFullScreenMode() {
        return VideoPlayManager.getInstance().isFullScreen() || FullscreenController.isFullScreen();
    }

    /**
     * set font size callback.
     *
     */
    public static void setFontSizeCallback(NewsFeedDetailCallback.FontSizeCallback callback) {
        NewsFeedDetailCallback.setFontSizeCallback(callback);
    }

    public void setInstallDelegateImpl(InstallDelegate installDelegate) {
        InstallManager.getInstance().setInstallDelegate(installDelegate);
    }

    /**
     * Get AppDownloadAdRecord which matches the given key
     * @param guid the key of AppDownloadAdRecord
     * @return AppDownloadAdRecord which matches the given key
     */
    @WorkerThread
    public AppDownloadAdRecord queryAppDownloadRecord(String guid) {
        // The lock covers only the flag check; the query runs outside it so database work doesn't
        // block other SDK calls.
        synchronized (NewsFeedUiSDK.class) {
            if (!initialized) {
                warn(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return null;
            }
        }

        return NewsFeedDatabase.instance().appDownloadAdDao().findByGuid(guid);
    }

    /**
     * Check whether the download with the given id is an info flow download.
     *
     * @param luid luid of the infoFlow ad to check
     * @return true if it is an info flow download
     */
    @WorkerThread
    public boolean isInfoFlowAdDownloadSync(String luid) {
        synchronized (NewsFeedUiSDK.class) {
            if (!initialized) {
                warn(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return false;
            }
        }

        if (AppAdDownloadManager.findInfoFlowRecord(luid) == null) {
            info(TAG, "infoFlowRecord null, is not infoFlow download");
            return false;
        } else {
            info(TAG, "is infoFlow download");
            return true;
        }
    }

    /**
     * Removes all app ad downloads.
     */
    public void removeAllAppAdDownloads() {
        synchronized (NewsFeedUiSDK.class) {
            if (!initialized) {
                warn(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return;
            }
        }

        AppAdDownloadManager.getInstance().removeAllDownloads();
    }

    /**
     * Refreshes the install state of the app ads that are being installed.
     */
    public void updateInstallingAppAdState() {
        synchronized (NewsFeedUiSDK.class) {
            if (!initialized) {
                warn(TAG, "queryAppDownloadRecord Error: NewsFeedUiSDK is not initialized");
                return;
            }

            // A local variable that shadows the context field.
            Context context = ContextUtils.getApplicationContext();
            if (context == null) {
                warn(TAG, "context is not initialized");
                return;
            }
        }
        // Install state is synced on the executor (InstallStateTask), not on the caller's thread.
        TaskExecutor.getInstance().submit(InstallStateTask.INSTANCE);
    }

    private static void syncInstallingAppAdStates() {
        List<AppDownloadAdRecord> installingAds = NewsFeedDatabase.instance()
            .appDownloadAdDao()
            .getInstallingAppAd();

        // Nothing is written back when no ads are installing.
        if (!ListUtil.isEmpty(installingAds)) {
            for (AppDownloadAdRecord record : installingAds) {
                boolean isExist = PackageUtils.isTargetApkExist(ContextUtils.getApplicationContext(),
                    record.getPackageName());
                // 4 when the package is installed, otherwise 2
                record.setInstallState(isExist ? 4 : 2);
            }
            // All changed records are written back in one update after the loop.
            NewsFeedDatabase.instance().appDownloadAdDao().update(installingAds);
        }
    }

    /**
     * Note: This method must be called when the app exits.
     */
    public void onAppExit() {
        FeedStatistics.getInstance().release();
        // Null when build() never ran on this instance.
        if (localeReceiver != null) {
            localeReceiver.unregister();
        }
    }

    /**
     * Updates the GAID and its tracking flag.
     * @param newGaid gaid string
     * @param gmsLimitFlag Tracking permission of GAID
     */
    public static void updateGaidAndTrackFlag(String newGaid, boolean gmsLimitFlag) {
        info(TAG, "updateGaidAndTrackFlag: " + gmsLimitFlag);
        DeviceIdStore.setGaid(newGaid);
        DeviceIdStore.setGmsTrackLimitedFlag(gmsLimitFlag);
        // The flag means limited, so tracking is enabled when it is false.
        AdIdentifierManager.getInstance().setGaidTrackingEnabled(!gmsLimitFlag);
    }

    /**
     * Updates the OAID and its tracking flag.
     * @param newOaid oaid string
     * @param oaLimitedFlag Tracking permission of OAID
     */
    public static void updateOaidAndTrackFlag(String newOaid, boolean oaLimitedFlag) {
        info(TAG, "updateOaidAndTrackFlag: " + oaLimitedFlag);
        DeviceIdStore.setOaid(newOaid);
        DeviceIdStore.setHmsTrackLimitedFlag(oaLimitedFlag);
        // Same inversion as for GAID: limited true means tracking off.
        AdIdentifierManager.getInstance().setOaidTrackingEnabled(!oaLimitedFlag);
        AdIdentifierManager.getInstance().setOaid(newOaid);
    }

    public static String getSdkVersionCode() {
        return "100006305";
    }

    public static String getSdkVersionName() {
        return "10.0.6.305";
    }

    public static String getSdkBuildTime() {
        return "2020-03-07 18:43:47";
    }

    public void setDragDropParams(String fileProvider, String currentImgPath) {
        if (StringUtils.isEmpty(fileProvider) || StringUtils.isEmpty(currentImgPath)) {
            warn(TAG, "fileProvider or imagePath is empty!");
            return;
        }

        DragDropUtil.setDragDropParams(fileProvider, currentImgPath);
    }

    /**
     * Set orientation mode.
     * @param modeFlag orientation mode.
     */
    public void setOrientationMode(int modeFlag) {
        info(TAG, "setOrientationMode: " + "SDK mIsInitialized:" + isInitialized());
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                instance.orientationMode = modeFlag;
            } else {
                OrientationUtil.saveOrientationMode(modeFlag);
            }
        }
    }

    /**
     * Set personalized flag whether to be disabled
     *
     * @param disabled true to disable personalized
     */
    public void disablePersonalizedFlag(boolean disabled) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                info(TAG, "not initialized");
            } else {
                PreferenceStore.getInstance().setPersonalizedDisabled(disabled);
                EventReportManager.getInstance().setDisablePersonalizedContent(disabled);
            }
        }
    }

    public void setGuestUserId(String guestUserId) {
        synchronized (NewsFeedUiSDK.class) {
            if (!isInitialized()) {
                info(TAG, "not initialized");
            } else if(StringUtils.isEmpty(guestUserId)) {
                info(TAG, "guestUserId is null");
                AccountUtil.setGuestUserName(AccountUtil.generateGuestId());
                AccountUtil.updateGuestIdParam(0);
            } else {
                AccountUtil.setGuestUserName(guestUserId);
                AccountUtil.updateGuestIdParam(1);
            }
        }
    }

    public static void setPushToken(String token) {
        info(TAG, "set push token");
        DeviceIdStore.setPushToken(token);
    }

    public int getRefreshTrigger() {
        return refreshTrigger;
    }

    /**
     * Whether to enable the timed refresh of the information flow, true to open, false to close.
     * @param isOpen open or close
     */
    public void setIsEnableAutoRefresh(boolean isOpen) {
        info(TAG, "setIsEnableAutoRefresh " + isOpen);
        AutoRefreshSettingUtil.setIsEnableAutoRefresh(isOpen);
    }

    /**
     * Build fields, which must be set and valid before create SDK object.
     */
    public final static class Builder {
        private Context context = null;
        private int logLevel = 2;
        private String serverLocationAddr = "";
        private String serverLocation = "";
        private String biServerAddr = "";
        private String guestUserId = "";
        private boolean favoriteEnable = false;
        private int maxCapacity = 5000;
        private String oaid = null;
        private String gaid = null;
        private Boolean hmsTrackLimitedFlag = null;
        private Boolean gmsTrackLimitedFlag = null;
        private Printer logPrinter = null;
        private String upId = null;
        private Boolean oaIdTracking = null;
        private String secondaryDir = "";
        private String qqAppId = "";
        private String wxAppId = "";
        private boolean printEventDetailLog = false;
        private boolean securityCheck = true;
        private int refreshTrigger = DEFAULT_REFRESH_TRIGGER;

        /**
         * Set context for the SDK.
         * The context can only be set once and must be the same each time.
         *
         * @param context Context for SDK.
         * @return Builder.
         */
        public Builder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        /**
         * Throws instead of returning false, so the false branch in build() is never reached from
         * here.
         */
        boolean validateContext() {
            //Context check
            if (this.context == null) {
                error(TAG, "Context must be set.");
                throw new InvalidContextException("Context must be set.");
            }
            Context appContext = ContextUtils.getApplicationContext();
            // The same once-only context rule as initApplication, checked before anything is
            // built.
            if (appContext != null && appContext != this.context) {
                throw new InvalidContextException("Context must be set only once "
                        + "and with the same context.");
            }

            //Fields check
            validateRequiredValues();

            //Server addr check
            if (this.serverLocationAddr == null) {
                warn(TAG, "NewsFeedServerAddr must be set now or later by calling method setNewsFeedServerAddress().");
            }
            if (this.biServerAddr == null) {
                warn(TAG, "BiServerAddr must be set now or later by calling method setBiServerAddress().");
            }

            return true;
        }

        /**
         * guestUserId must be non-empty; the other fields need only be non-null, so an empty oaid
         * or gaid passes.
         */
        private void validateRequiredValues() {
            if (this.serverLocation == null) {
                error(TAG, "ServerLocation must be set.");
                throw new InvalidContextException("ServerLocation must be set.");
            }
            if (StringUtils.isEmpty(this.guestUserId)) {
                error(TAG, "GuestUserId must be set.");
                throw new InvalidContextException("GuestUserId must be set.");
            }
            if (this.oaid == null) {
                error(TAG, "Oaid must be set.");
                throw new InvalidContextException("Oaid must be set.");
            }
            if (this.gaid == null) {
                error(TAG, "Gaid must be set.");
                throw new InvalidContextException("Gaid must be set.");
            }
            if (this.hmsTrackLimitedFlag == null) {
                error(TAG, "HMSTrackLimitedFlag must be set.");
                throw new InvalidContextException("HMSTrackLimitedFlag must be set.");
            }
            if (this.gmsTrackLimitedFlag == null) {
                error(TAG, "GMSTrackLimitedFlag must be set.");
                throw new InvalidContextException("GMSTrackLimitedFlag must be set.");
            }
        }

        /**
         * Set log level for printing.
         *
         * @param logLevel level for SDK
         * @return Builder
         */
        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Set logPrinter for printing content.
         *
         * @param printer logPrinter for SDK
         * @return Builder
         */
        public Builder setLogPrinter(Printer printer) {
            this.logPrinter = printer;
            return this;
        }

        /**
         * Set News Feed Server Address.
         *
         * @param serverAddr news feed server address
         * @return Builder
         */
        public Builder setNewsFeedServerAddr(@NonNull String serverAddr) {
            this.serverLocationAddr = serverAddr;
            return this;
        }

        /**
         * Set server location, which must not be null.
         *
         * @param location 2 character country code
         * @return Builder
         */
        public Builder setServerLocation(@NonNull String location) {
            this.serverLocation = location;
            return this;
        }

        /**
         * Guest user id, which must not be empty.
         *
         * @param guestUserId user id for news feed guest usage
         * @return Builder
         */
        public Builder setGuestUserId(@NonNull String guestUserId) {
            this.guestUserId = guestUserId;
            return this;
        }

        /**
         * Enabling or Disabling favorite functionality.
         * @param enable enable favorite or not
         * @return Builder
         * @see #setFavoriteMaxCapacity(int)
         */
        public Builder setFavoriteEnable(boolean enable) {
            this.favoriteEnable = enable;
            return this;
        }

        /**
         * MaxCapacity of favorite database
         * @param maxCapacity max capacity, default is 5000.
         * @return Builder
         * @see #setFavoriteEnable(boolean)
         */
        public Builder setFavoriteMaxCapacity(int maxCapacity) {
            this.maxCapacity = maxCapacity;
            return this;
        }

        /**
         * Set user's oaid for news feed, which must not be null.
         *
         * @return Builder
         */
        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        /**
         * Set user's gaid for news feed, which must not be null.
         *
         * @return Builder
         */
        public Builder setGaid(String gaid) {
            this.gaid = gaid;
            return this;
        }

        /**
         * Must not be null.
         * @param hmsTrackLimitedFlag tracking permission of OAID
         * @return Builder
         */
        public Builder setHMSTrackLimitedFlag(Boolean hmsTrackLimitedFlag) {
            this.hmsTrackLimitedFlag = hmsTrackLimitedFlag;
            return this;
        }

        /**
         * Must not be null.
         * @param gmsTrackLimitedFlag tracking permission of GAID
         * @return Builder
         */
        public Builder setGMSTrackLimitedFlag(Boolean gmsTrackLimitedFlag) {
            this.gmsTrackLimitedFlag = gmsTrackLimitedFlag;
            return this;
        }

        /**
         * Set the BI server address.
         *
         * @param biServerAddr The BI server address.
         * @return Builder
         */
        public Builder setBiServerAddr(String biServerAddr) {
            this.biServerAddr = biServerAddr;
            return this;
        }

        /**
         * Set upId to BI.
         *
         * @return Builder
         */
        public Builder setUpId(String upId) {
            this.upId = upId;
            return this;
        }

        /**
         * Set oaIdTracking to BI.
         * @return Builder
         */
        public Builder setOaIdTracking(Boolean oaIdTracking) {
            this.oaIdTracking = oaIdTracking;
            return this;
        }

        /**
         * Set external file path.
         * @return Builder
         */
        public Builder setSecondaryDir(String secondaryDir) {
            this.secondaryDir = secondaryDir;
            return this;
        }

        public Builder setQQAppId(String appId) {
            this.qqAppId = appId;
            return this;
        }

        public Builder setWxAppId(String appId) {
            this.wxAppId = appId;
            return this;
        }

        /**
         * Set printEventDetailLog to report event.
         * @return Builder
         */
        public Builder setPrintEventDetailLog(boolean printEventDetailLog) {
            this.printEventDetailLog = printEventDetailLog;
            return this;
        }

        /**
         * Set security check flag.
         *
         * @param isSecurityCheck security check flag.
         * @return Builder
         */
        public Builder setSecurityCheck(boolean isSecurityCheck) {
            this.securityCheck = isSecurityCheck;
            return this;
        }

        /**
         * Sets the Huawei user id.
         *
         * @param hwUserId Huawei user id
         * @return Builder
         */
        public Builder setHwUserId(String hwUserId) {
            // Applies at once to AccountUtil, not at build(), and passes false where the static
            // setter passes true.
            AccountUtil.setHwUserId(hwUserId, false);
            return this;
        }

        /**
         * Configuring the refresh trigger conditions.
         * @param refreshTrigger [TRIGGER_PULL_DOWN | TRIGGER_LOAD_MORE | TRIGGER_CLICK_LAST_READ]
         * @return Builder
         */
        public Builder setRefreshTrigger(int refreshTrigger) {
            FeedsLogger.info(TAG, "set refresh trigger: " + refreshTrigger);
            this.refreshTrigger = refreshTrigger;
            return this;
        }

        /**
         * Each call makes a new instance and runs full initialization again; the previous instance
         * is dropped as the pending-settings source.
         */
        @UiThread
        public NewsFeedUiSDK build() {
            //validate the essential param including context, server location, oaid etc.
            if (!validateContext()) {
                error(TAG, "NewsFeedUiSDK build: All Required Fields Check Failed.");
                throw new InvalidContextException("NewsFeedUiSDK build: All Required Fields Check Failed.");
            }

            //Set LOG level as Builder
            FeedsLogger.setLogLevel(logLevel);

            // Sets log printer
            if (logPrinter != null) {
                FeedsLogger.setLogPrinter(logLevel, logPrinter);
            }

            // Settings made before build() were parked on the placeholder instance; keep a
            // reference to it so applyPendingSettings can copy them onto the new instance.
            NewsFeedUiSDK oldInstance = instance;
            NewsFeedUiSDK newInstance;
            // The swap, initInternal and setting initialized happen under the class lock, which
            // the setters also hold, so a setter sees either the old instance with initialized
            // false or the new one with it true.
            synchronized (NewsFeedUiSDK.class) {
                newInstance = new NewsFeedUiSDK(this);
                instance = newInstance;
                instance.initInternal();
                // initialized turns true only after initInternal returns. If initInternal throws,
                // the flag stays false and instance already points at the new object.
                initialized = true;
            }

            //Apply pending settings.
            instance.applyPendingSettings(oldInstance);

            // Event 3000 goes out only after init and pending settings are done.
            EventCenter.getInstance().send(3000, null);
            return instance;
        }
    }

    public static void refreshInstallingAppAd() {
        syncInstallingAppAdStates();
    }

    public static void onNetworkEvent(int e, Object o) {
        handleNetworkEvent(e, o);
    }

    public static void startServices() {
        initServices();
    }
}
