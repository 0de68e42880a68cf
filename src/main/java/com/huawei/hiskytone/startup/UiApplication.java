/*
 * Process-wide startup for the app. onCreate runs the lifecycle helper and, only in the UI
 * process, calls initApp at once. If the user is still locked, it instead registers an unlock
 * receiver that calls initApp later, and initStarted lets initApp's body run at most once. initApp
 * wires accounts, receivers, event dispatchers and controllers, plus VSim-only parts, and gates
 * network-facing services on privacy consent and the background-service switch. A delayed handler
 * message then runs the unread-message pull, and an exit broadcast unregisters receivers and kills
 * the process from a pooled thread.
 */
package com.huawei.hiskytone.startup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import androidx.annotation.NonNull;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.account.AccountManager2;
import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.common.util.ProcessUtils;
import com.huawei.hiskytone.com.memory.MccCache;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.controller.receiver.ScreenReceiver;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.hiskytone.drag.ActivationExecutor;
import com.huawei.hiskytone.drag.UIObservable;
import com.huawei.hiskytone.event.AidlReconnectUiHandler;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.autoclose.CardManagerHelper;
import com.huawei.hiskytone.logic.protocol.ProtocolSignManager;
import com.huawei.hiskytone.logic.vsim.TravelsCacheChangeDriver;
import com.huawei.hiskytone.logic.vsim.VSimStateNotifyMgr;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.recevier.ReceiverManager;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.ReconfirmPermissionReceiver;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.VsimDialogFlow;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.NotifyUIActionHolder;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ReportService;
import com.huawei.hms.network.networkkit.api.SparseIntArrayService;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.UcsCredentialService;
import com.huawei.hms.network.networkkit.api.EventController;
import com.huawei.hms.network.networkkit.api.SwitchStateProvider;
import com.huawei.hms.network.networkkit.api.CodeValueUtils;
import com.huawei.hms.network.networkkit.api.PushClickLog;
import com.huawei.hms.network.networkkit.api.ServiceResetFlag;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.AppInstallUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hms.network.networkkit.api.SwitchManager;

public class UiApplication extends Application {
    private static final String TAG = "UiApplication";
    /**
     * Message code for the handler; it is the only code handled, and it triggers pullUnreadMsg.
     */
    private static final int MSG_PULL_UNREAD = 5001;
    /**
     * Delay in milliseconds between initApp posting the pull message and pullUnreadMsg running.
     */
    private static final int UNREAD_CHECK_DELAY_MILLIS = 1000;
    // 拉取未读消息的默认间隔，24h
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    /**
     * Push type written into the PushClickLog built after an unread-message query.
     */
    private static final int PUSH_TYPE_BUSINESS_TIP = 99;

    /**
     * Listeners registered when VSim is supported; NO_VSIM_DISPATCHERS is the same list without
     * EnableVSimErrorHelper. Each getInstance() is evaluated once, when the class is initialized.
     */
    private static final List<AbstractEventListener> STARTUP_DISPATCHERS = Collections.unmodifiableList(
        Arrays.asList(VsimDialogFlow.getInstance(), EnableVSimErrorHelper.getInstance(),
            ProtocolSignManager.getInstance()));

    private static final List<AbstractEventListener> NO_VSIM_DISPATCHERS = Collections.unmodifiableList(
        Arrays.asList(VsimDialogFlow.getInstance(), ProtocolSignManager.getInstance()));

    /**
     * 生命周期辅助助手
     */
    private AppLifecycleHelper lifecycleHelper;

    /**
     * Lower-cased language_country string set by updateLocale in initApp. onConfigurationChanged
     * compares against it so that only a real change fires event 3.
     */
    private String currentLocale = "";
    /**
     * Both onCreate and the unlock receiver can reach initApp; compareAndSet lets only the first
     * caller proceed.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Registered in initApp for the local "exit_app_broadcast" action; on that action it tears the
     * app down and kills the process.
     */
    private final SuperSafeBroadcastReceiver exitAppReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected String getTag() {
            return "UiApplication";
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Context appContext = UiApplication.this.getApplicationContext();
            // Any other action, or a missing application context, is only logged, and the process
            // keeps running.
            if ("exit_app_broadcast".equals(intent.getAction()) && appContext != null) {
                exitCurrentProcess(appContext);
            } else {
                Logger2.error(getTag(), "mCloseReceiver params has null!");
            }
        }
    };

    /**
     * Finishes activities only in the UI process. Unregisters the exit, connectivity and
     * permission receivers and those of ReceiverManager, then dispatches switch state 1. The kill
     * is queued last so this receiver callback can return first.
     */
    private void exitCurrentProcess(Context applicationContext) {
        if (AppInstallUtils.isUiProcess()) {
            ActivityStack.finishAll();
        }
        Logger2.debug(TAG, "exitCurrentProcess kill progress");
        // 反注册receiver
        BroadcastUtils2.unregisterLocalReceiver(exitAppReceiver);
        BroadcastUtils2.unregisterNetworkAwareReceiver(connectivityReceiver);
        BroadcastUtils2.unregisterLocalReceiver(ReconfirmPermissionReceiver.getInstance());
        ReceiverManager.getInstance().unregisterReceivers();
        SwitchStateProvider.dispatchSwitch(1);
        exitProcessAsync();
    }

    /**
     * Runs killProcess on the shared pool, so its half-second wait does not block the broadcast
     * thread.
     */
    private static void exitProcessAsync() {
        // 执行普通线程池
        GlobalExecutor.getInstance().execute(UiApplication::killProcess);
    }

    /**
     * Lazily creates the helper. attachBaseContext is the first caller, before onCreate.
     * onConfigurationChanged and onTerminate read the field directly and skip it while it is null.
     */
    private AppLifecycleHelper getLifecycleHelper() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new AppLifecycleHelper();
        }
        return lifecycleHelper;
    }

    /**
     * Because the receiver is created in a static method, it holds no reference to the
     * application. On a connectivity change it only initializes analytics, and only when privacy
     * is agreed, background service is allowed and the reporter reports itself enabled; each
     * failed gate returns early with a warning.
     */
    private static SuperSafeBroadcastReceiver createConnectivityReceiver() {
        return new SuperSafeBroadcastReceiver() {
            @Override
            protected String getTag() {
                return "UiApplication";
            }

            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                    if (!PrivacyAgreementChecker.isPrivacyAgreed()) {
                        Logger2.warn(getTag(), "not agreed privacy");
                        return;
                    }

                    boolean allowed = SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
                    if (!allowed) {
                        Logger2.warn(getTag(), "not allowed backgroundService");
                        return;
                    }

                    if (HiAnalyticsReporter.getInstance().isEnabled()) {
                        HiAnalyticsReporter.getInstance().init();
                    }
                }
            }
        };
    }

    /**
     * Although it is declared after the factory, this runs with the other field initializers while
     * the object is constructed, before attachBaseContext.
     */
    private final SuperSafeBroadcastReceiver connectivityReceiver = createConnectivityReceiver();

    /**
     * Starts the FileUriUtils background tasks only when privacy is agreed and the
     * background-service switch is on; reached from onDragUpdate on a FINISH action.
     */
    private void startBackgroundServiceIfAllowed() {
        boolean userAgree = PrivacyAgreementChecker.isPrivacyAgreed();
        boolean allowBackground = SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
        Logger2.debug(TAG, "application oncreate init: userAgree:" + userAgree + " allowBackground:" + allowBackground);
        if (userAgree) {
            if (allowBackground) {
                FileUriUtils.startBackgroundTasks();
            }
        }
    }

    /**
     * True only between onCreate registering userUnlockReceiver and initApp unregistering it;
     * compareAndSet in initApp makes that unregister happen at most once.
     */
    private final AtomicBoolean waitUserUnlock = new AtomicBoolean(false);
    private final SuperSafeBroadcastReceiver userUnlockReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected String getTag() {
            return "UiApplication";
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger2.debug(TAG, "dbm action:" + action);
            // Any other action is rejected, so only the unlock event can start the deferred
            // initialization.
            if (!Intent.ACTION_USER_UNLOCKED.equals(action)) {
                Logger2.error(TAG, "dbm receive err action");
                return;
            }
            initApp();
        }
    };

    /**
     * Receivers, the locale and the event dispatchers are set up before the controllers start.
     * Privacy-gated services come next, and event 81 is notified last, whether or not consent was
     * given.
     */
    private void initApp() {
        // A second caller returns here without registering anything, even while the first call is
        // still in progress.
        if (!initStarted.compareAndSet(false, true)) {
            Logger2.debug(TAG, "init ing...");
            return;
        }
        Log.i(TAG, "init begin");
        // The base context is attached by now, because initApp is reached only from onCreate or a
        // later broadcast.
        AccountManager2.getInstance().init(getBaseContext());
        PrivacyDialogManager.get().init();
        CardManagerHelper.getInstance().registerLifecycle(this);
        // 注册关闭广播接收
        BroadcastUtils2.registerLocalReceiverForActions(exitAppReceiver, "exit_app_broadcast");
        // 注册网络切换
        BroadcastUtils2.registerPublicReceiver(connectivityReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastUtils2.registerLocalReceiverForActions(ReconfirmPermissionReceiver.getInstance(),
                "permission_exception_action");
        ReceiverManager.getInstance().registerReceivers();
        // 更新当前语言
        updateLocale();
        // 注册公共events
        registerEventDispatchers();
        // onStart is called on every controller regardless of consent.
        EventController.get().forEach(EventController::onStart);
        // The second group ("registerAcceptPrivacy") waits for the privacy agreement: now, or on event 140.
        if (PrivacyAgreementChecker.isPrivacyAgreed()) {
            EventController.get().forEach(EventController::onStop);
        } else {
            // The lambda ignores eventId and data and calls onStop on every controller each time
            // it is invoked.
            EventDispatcher.getInstance().registerHandlers((eventId, data) -> EventController.get().forEach(EventController::onStop), 140);
        }
        ServiceResetFlag.endReset();
        new SwitchStateProvider().register();
        ScreenReceiver.register();

        NotifyHelper.getInstance().addNotifyListener(VSimStateNotifyMgr.getInstance());
        // VSim Service事件状态监听
        new TravelsCacheChangeDriver().observeViewStatus().observeAppInstall();
        Logger2.info(TAG, "VSim addNotifyListener");
        // Only VSim-capable builds register the three activities with MccCache, initialize the
        // sparse-array service, register the AIDL reconnect events and check fuel charging.
        if (VSimContext.getInstance().isVSimSupported()) {
            MccCache.getInstance().watchActivities(UIMainActivity.class, OrderRecordActivity.class,
                    CouponTabActivtiy.class);
            SparseIntArrayService.get().init();
            // VSim相关Events初始化
            new AidlReconnectUiHandler().registerEvent();
            RefuelManager.checkFuelCharging();
        }
        // 拉新初始化
        initDragManager();
        
        // The flag is true only if onCreate deferred init for a locked user; for a normal start it
        // is false and nothing is unregistered.
        if(waitUserUnlock.compareAndSet(true, false)) {
            // 注销用户解锁广播
            BroadcastUtils2.unregisterNetworkAwareReceiver(userUnlockReceiver);
        }

        // With consent, GrsInitializer, analytics tracking, FastEngineUtils, reporting and
        // credentials are initialized, and ConnectionController and the unread pull additionally
        // need the background switch. Without consent, only the country code is refreshed.
        if (PrivacyAgreementChecker.isPrivacyAgreed()) {
            boolean isAllowedBackgroundService = SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
            if (isAllowedBackgroundService) {
                ConnectionController.get().init(ApplicationContextHolder.getContext());
                // Schedules MSG_PULL_UNREAD 1000 ms later; pullUnreadMsg checks foreground state
                // and consent again when it runs.
                handler.sendEmptyMessageDelayed(MSG_PULL_UNREAD, UNREAD_CHECK_DELAY_MILLIS);
            }
            com.huawei.hiskytone.GrsInitializer.init();
            HiAnalyticsReporter.getInstance().setTrackingEnabled(isAllowedBackgroundService, true);
            FastEngineUtils.init();
            ReportService.get().init();
            UcsCredentialService.get().init();
            Logger2.info(TAG, "init end");
        } else {
            com.huawei.hiskytone.GrsInitializer.refreshCountryCode();
        }
        CodeValueUtils.init(this);
        OOBEUtils.init(this);
        EventDispatcher.getInstance().notifyEvent(81, null);
    }

    /**
     * The observer is added before any activation is submitted, so it is already in place for
     * updates the activation triggers. Without consent no activation is submitted, but the
     * observer stays registered.
     */
    private void initDragManager() {
        UIObservable.getInstance().addObserver(this::onDragUpdate);
        boolean userAgree = PrivacyAgreementChecker.isPrivacyAgreed();
        Logger2.debug(TAG, "application oncreate: userAgree: " + userAgree);
        if (userAgree) {
            ActivationExecutor.getInstance().submitActivation(this, null);
        }
    }

    /**
     * Waits 500 ms before killing the process; a RuntimeException from the kill is logged and the
     * thread returns normally.
     */
    private static void killProcess() {
        ThreadUtils.delay(500);
        try {
            ProcessUtils.killCurrentProcess();
        } catch (RuntimeException e1) {
            Logger2.error(TAG, "exit process RuntimeException: " + e1.getMessage());
        }
    }

    /**
     * Every update is cast to NotifyUIActionHolder, so anything published on UIObservable must be
     * that type. Only FINISH has an effect: it posts the background-service start to the main
     * thread.
     */
    private void onDragUpdate(Observable observed, Object updated) {
        NotifyUIActionHolder holder = (NotifyUIActionHolder) updated;
        Logger2.info(TAG, "update: " + holder.getAction());
        switch (holder.getAction()) {
            case FINISH:
                new Handler(Looper.getMainLooper()).post(this::startBackgroundServiceIfAllowed);
                break;
            default:
                break;
        }
    }

    /**
     * Used only in the onCreate log line; returns the system service as a plain Object.
     */
    private static Object getConnectivityManager(Context context) {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Callback for the unread query. The second PushClickLog argument is 0 for a non-negative
     * switchType and 1 for a negative one: 3 gives 0 and -1 gives 1.
     */
    private static void pushBusinessTip(Integer switchType) {
        PushClickLog entity = new PushClickLog(PUSH_TYPE_BUSINESS_TIP,
                switchType >= 0 ? 0 : 1, switchType);
        entity.setPageType("hiskytone_business_tip_push");
        // 拉取未读消息 push_type 99
        HiAnalyticsReporter.getInstance().setCommonParams(entity);
    }

    /**
     * Does nothing while the app is in the foreground or consent is missing. With the stored
     * unread flag set, it queries at once. Otherwise it queries only when more time than the
     * configured interval has passed since the last successful pull.
     */
    private void pullUnreadMsg() {
        Logger2.info(TAG, "pullUnreadMsg begin");
        if (SysUtils.isAppForeground()) {
            Logger2.debug(TAG, "application is foreground");
            return;
        }

        if (!PrivacyAgreementChecker.isPrivacyAgreed()) {
            Logger2.debug(TAG, "privacy is not agreed ");
            return;
        }

        boolean isNeedPullMsg = SkytoneSpManager.isUnreadMsgFlag();
        Logger2.info(TAG, "hasUnreadMsgFlag : " + isNeedPullMsg);

        if (isNeedPullMsg) {
            requestUnreadMsg();
        } else {
            long currentTime = System.currentTimeMillis();
            long lastUpdateTime = SkytoneSpManager.getSuccessPullMsgTime();
            long diffTime = currentTime - lastUpdateTime;
            // Without cached parameters the interval falls back to ONE_DAY_MILLIS / 1000 = 86,400
            // seconds; a configured value is also taken as seconds.
            ServiceParams serviceParams = ServiceParamsCache.getInstance().getRaw();
            // 间隔以秒为单位
            long pullUnreadMsgInterval =
                    (serviceParams == null) ? ONE_DAY_MILLIS / 1000 : serviceParams.getPullUnreadMsgInterval();

            // The long interval is multiplied in long arithmetic. Example: with the 86,400 s
            // fallback, a last success 90,000,000 ms ago exceeds 86,400,000 ms and triggers a
            // query, while 3,600,000 ms does not.
            if (diffTime > pullUnreadMsgInterval * 1000) {
                requestUnreadMsg();
                Logger2.info(TAG, "currentTime - lastUpdateTime > 24h , try to update message");
            }
        }
        Logger2.info(TAG, "pullUnreadMsg end");
    }

    /**
     * Query type 2 with pushBusinessTip as the callback; the outcome goes to analytics, not back
     * to the caller.
     */
    private void requestUnreadMsg() {
        ConnectionController.get().queryState(2,
            UiApplication::pushBusinessTip);
    }

    /**
     * Example: language "en" with country "US" gives "en_us"; a locale with an empty country gives
     * "en_".
     */
    private void updateLocale() {
        currentLocale = (Locale.getDefault().getLanguage() + "_"
                + Locale.getDefault().getCountry()).toLowerCase(Locale.getDefault());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        getLifecycleHelper().startEarlyStarters(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (lifecycleHelper != null) {
            lifecycleHelper.onConfigurationChanged(newConfig, this);
        }
        // The helper is notified in every process; the locale tracking below applies only to the
        // UI process.
        if (!AppInstallUtils.isUiProcess()) {
            return;
        }
        // 用户未解锁时不处理语言变化
        if (SysUtils.isAtLeastNougat() && !SysUtils.isUserUnlocked()) {
            Logger2.info(TAG, "dbm, user lock, not deal configuration changed");
            return;
        }
        String locale = (Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()).toLowerCase(
            Locale.getDefault());
        Logger2.info(TAG, "old:" + currentLocale + " new:" + locale);
        // currentLocale is updated and event 3 fired only when the value differs, so repeated
        // configuration changes with the same locale fire nothing.
        if (!locale.equals(currentLocale)) {
            currentLocale = locale;
            if (AppInstallUtils.isUiProcess()) {
                EventDispatcher.getInstance().notifyEvent(3, null);
                Logger2.info(TAG, "onConfigurationChanged  ui process,do call vsim.setLanguage");
            } else {
                Logger2.info(TAG, "onConfigurationChanged not ui process,do not call vsim.setLanguage");
            }
        }
    }

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread
     * constructing the Application, which Android does on the main thread. It handles only
     * MSG_PULL_UNREAD and ignores other codes.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PULL_UNREAD:
                    pullUnreadMsg();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The lifecycle helper's onCreate runs in every process; initApp runs only in the UI process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate..." + Optional.ofNullable(getApplicationContext())
            .map(UiApplication::getConnectivityManager)
            .orElse(null));
        getLifecycleHelper().onCreate(this);
        if (AppInstallUtils.isUiProcess()) {
            // 非ui 进程过滤掉
            if (SysUtils.isAtLeastNougat() && !SysUtils.isUserUnlocked()) {
                // 用户未解锁时不初始化，解锁后再进行初始化
                waitUserUnlock.set(true);
                // Deferred initialization: userUnlockReceiver calls initApp when
                // ACTION_USER_UNLOCKED arrives. waitUserUnlock was set just before, so initApp
                // unregisters the receiver afterwards.
                BroadcastUtils2.registerPublicReceiver(userUnlockReceiver, Intent.ACTION_USER_UNLOCKED);
            } else {
                initApp();
            }
        }
        Logger2.info(TAG, "onCreate.");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (lifecycleHelper != null) {
            lifecycleHelper.onTerminate(this);
        }
    }

    /**
     * all event dispatcher should be registered in this method.
     */
    public void registerEventDispatchers() {
        // Exactly one list is registered, chosen by VSim support, so EnableVSimErrorHelper is
        // registered only in VSim-capable builds; each listener registers itself with the shared
        // EventDispatcher.
        if (VSimContext.getInstance().isVSimSupported()) {
            // for life cycle event dispatchers.
            Logger2.debug(TAG, "registerDispatcher " +
                UiApplication.STARTUP_DISPATCHERS.size());
            for (AbstractEventListener dispatcher : UiApplication.STARTUP_DISPATCHERS) {
                dispatcher.register(EventDispatcher.getInstance());
            }
        } else {
            Logger2.debug(TAG, "registerDispatcher " +
                UiApplication.NO_VSIM_DISPATCHERS.size());
            for (AbstractEventListener dispatcher : UiApplication.NO_VSIM_DISPATCHERS) {
                dispatcher.register(EventDispatcher.getInstance());
            }
        }
    }
}
