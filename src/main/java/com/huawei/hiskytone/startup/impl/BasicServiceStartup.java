/*
 * Sets up app-wide services when StartupManager calls initialize2 in the single process named by
 * the annotation, after the unlock wait. These cover notification and dialog styling, activity
 * lifecycle dispatch, receiver protection, hotspot-state events, the HTTP client and image-loader
 * interceptor, the VSim policy service and the country issue service. It also subscribes to UI
 * observable notices so that certain actions refresh language data. In the Southeast Asia region
 * it adds HwIdMonitor, which, once the main screen opens, checks login and country code and sends
 * the user back to the entrance screen when a check fails.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.drag.UIObservable;
import com.huawei.hiskytone.drag.schema.NotifyUIAction;
import com.huawei.hiskytone.http.interceptor.HeadInterceptor;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hive.core.Hive;
import com.huawei.hms.framework.network.util.ContextUtil;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.HiSkyToneFlavorMatcher;
import com.huawei.hms.network.networkkit.api.NotifyForegroundLifecycleAdapter;
import com.huawei.hms.network.networkkit.api.NotifyUIActionHolder;
import com.huawei.hms.network.networkkit.api.ReceiverProtector;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.net.WifiApStateMonitor;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.DialogStyle;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.imageloader.InterceptorHolder;
import com.huawei.skytone.notify.NotifyManager2;
import com.huawei.skytone.restclient.HttpClientFacade;

import java.io.IOException;
import java.util.Observable;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 基础服务启动
 *
 */
@StartConfigure(process = "com.huawei.hiskytone", checkUserUnLock = true)
public final class BasicServiceStartup implements AppInitializer {

    private static final String TAG = "BasicServiceStartUp";

    /**
     * Checks platform levels from the first branch down, and the first true check picks the icon;
     * logo_statusbar is the fallback when none holds.
     */
    private int getNotifyIconResId() {
        Logger2.debug(TAG, "getNotifySmallIconResId");
        if (EmuiBuildVersion2.isEmuiApi31()) {
            return R.drawable.ic_skytone;
        }
        if (EmuiBuildVersion2.isApiAtLeast21()) {
            return R.drawable.ic_noti_logo;
        }
        if (EmuiBuildVersion2.isEmui11OrLater()) {
            return R.drawable.img_notification_logo;
        }
        return R.drawable.logo_statusbar;
    }

    /**
     * Only a NotifyUIActionHolder carrying FINISH or GOTO_NEXT_VIEW triggers a language refresh.
     * Any payload that BundleParser.cast cannot convert, and any other action, is only logged.
     */
    private static void onApkCheckNotify(Observable observable, Object obj) {
        NotifyUIActionHolder nHolder = BundleParser.cast(obj, NotifyUIActionHolder.class);
        if (nHolder == null) {
            Logger2.info(TAG, "Receive apkCheck NotifyUIInfo is null, no update Language");
            return;
        }
        NotifyUIAction action = nHolder.getAction();
        if (action == NotifyUIAction.FINISH || action == NotifyUIAction.GOTO_NEXT_VIEW) {
            Logger2.info(TAG, "Receive apkCheck action:" + action + ", update Language");
            LanguageUpdateTask.getInstance().requestUpdate();
        } else {
            Logger2.info(TAG, "Receive apkCheck action:" + action + ", but no update Language");
        }
    }

    /**
     * Selector handed to the view model provider: a class is allowed only when a flavor matches
     * the current region and VSim support. Both values are read on every call rather than captured
     * once.
     */
    private static boolean isClassAllowed(Class cookie) {
        return HiSkyToneFlavorMatcher.hasFlavorFor(VSimContext.getInstance().getRegion(),
                                                   VSimContext.getInstance().isVSimSupported(), cookie);
    }

    /**
     * Only EntranceActivity is re-themed. getIdentifier returns 0 when the style is not present on
     * the device, and the activity then keeps its own theme.
     */
    private static void applyEntranceTheme(Application application, Activity activity) {
        if (activity instanceof EntranceActivity) {
            int resId = application.getApplicationContext().getResources().
                getIdentifier("androidhwext:style/Theme.Emui", null, null);
            if (resId != 0) {
                activity.setTheme(resId);
            }
        }
    }

    /**
     * A null state from the monitor counts as closed. The value is sent as the wifi_state boolean
     * with event 112 to any listener of that event.
     */
    private static void notifyWifiApState(Boolean open) {
        boolean wifiApOpen = BoxingUtils.unboxBooleanOrDefault(open, false);
        Logger2.info(TAG, "wifi ap open:" + wifiApOpen);
        Bundle data = new Bundle();
        data.putBoolean("wifi_state", wifiApOpen);
        EventDispatcher.getInstance().notifyEvent(112, data);
    }

    /**
     * Image requests fail with IOException while the VSim master network is active, and proceed
     * unchanged otherwise.
     */
    private static Response blockOnVSimNetwork(Interceptor.Chain chain) throws IOException {
        if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            Logger2.debug(TAG, "VSimMasterNetwork");
            throw new IOException("Glide cannot load images on the VSim master network.");
        }
        return chain.proceed(chain.request());
    }

    /**
     * Requests one language update immediately, then subscribes so that later apk check notices
     * can request more.
     */
    private void registerNotifyObserver() {
        LanguageUpdateTask.getInstance().requestUpdate();
        UIObservable.getInstance().addObserver((u, o) -> onApkCheckNotify(u, o));
    }

    /**
     * Steps run in one fixed sequence on the caller's thread. The lifecycle dispatcher is
     * initialised before the registerCallback calls further down, and this startup runs before
     * ViewModelStartup, which StartupManager registers later and which uses the same view model
     * provider.
     */
    @Override
    public void initialize2(@NonNull Application application) {
        Logger2.info(TAG, "startup ");
        ContextUtil.setContext(application);

        ViewModelProviderEx.GlobalConfig.get().setSelector(BasicServiceStartup::isClassAllowed);
        PermissionGranter.getCfg().useDeviceProtectedStorage();
        // 初始化通知配置
        NotifyManager2.getInstance().setConfig(
            new NotifyManager2.NotifyConfig()
                .setSoundResId(R.raw.notification)
                .setChannelName("release_onlineChina110811300")
                .setSmallIconId(getNotifyIconResId())
                .setPermission("com.huawei.skytone.permission.VSIM_BUSSINESS"));
        // 初始化Dialog 样式
        DialogStyle.Builder2 dialogStyle = new DialogStyle.Builder2()
            .setTextColor(application.getResources().getColor(R.color.skytone_brand_btn_textColor))
            .setActivityCallback((activity) -> {
                applyEntranceTheme(application, activity);
            });
        DialogStyle.getInstance().setStyle(dialogStyle);
        // 初始化Activity生命周期管理器
        ActivityLifecycleDispatcher.getInstance().init(application);
        ReceiverProtector.protectReceivers(application);
        // 注册热点状态监听
        new WifiApStateMonitor().registerReceiver(application.getApplicationContext(),
                                                  (open) -> notifyWifiApState(open));

        // 初始化HTTP框架
        boolean isOnline = VSimContext.getInstance().getServerType() == VSimContext.ServerType.ONLINE
                        || VSimContext.getInstance().getServerType() == VSimContext.ServerType.TEST;
        // isOnline is true for both the ONLINE and TEST server types; any other type initialises
        // the client with false.
        HttpClientFacade.getInstance().initWithOptions(application.getApplicationContext(),
                                                       new HeadInterceptor(), isOnline);
        // From here on, every image request passes through blockOnVSimNetwork.
        InterceptorHolder.getInstance().setInterceptor((chain) -> blockOnVSimNetwork(chain));
        VSimManager2.getVSimPolicyService().initialize(application.getApplicationContext());
        registerNotifyObserver();
        // Activity生命周期监控
        ActivityLifecycleDispatcher.getInstance().registerCallback(new NotifyForegroundLifecycleAdapter());
        // Read once and handed to CountryIssueService.init, so that service gets the value as it
        // was at startup.
        boolean isVSimSupported = VSimContext.getInstance().isVSimSupported();
        Logger2.error(TAG, "isSupportVSim = " + isVSimSupported);
        CountryIssueService.get().init(isVSimSupported);
        // HwIdMonitor is registered only in the Southeast Asia region, and its constructor
        // registers its receivers immediately.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.info(TAG, "ActivityLifecycleListenerForHwId register");
            ActivityLifecycleDispatcher.getInstance().registerCallback(new HwIdMonitor());
        }
    }

    /**
     * Links two triggers. A close-system-dialogs broadcast or the local account-jump action sets
     * loginCheckPending, and the next onActivityResumed2 of any activity consumes it, but only
     * after UIMainActivity has been created and monitoring is on.
     */
    private static class HwIdMonitor extends ActivityLifecycleDispatcher.ActivityLifecycleAdapter {
        private static final String TAG = "ActivityLifecycleListenerForHwId";
        // 只有进入主页才有资格进行对比 并且只对比一次
        private boolean monitoring = false;
        /**
         * Country code recorded when UIMainActivity is created, used to detect a later change.
         */
        private String lastIdentifier = "";
        /**
         * Set by the receiver and cleared only in onActivityResumed2 once monitoring is on; while
         * monitoring is off the flag stays set.
         */
        private final AtomicBoolean loginCheckPending = new AtomicBoolean(false);

        /**
         * Registers the same receiver twice: with the application for the system broadcast, and
         * through the local broadcast helper for the jump action. As a field initializer,
         * closeDialogReceiver is already built when this body runs.
         */
        public HwIdMonitor() {
            ApplicationContextHolder.getApplication().registerReceiver(closeDialogReceiver,
                new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            BroadcastUtils2.registerLocalReceiverForActions(closeDialogReceiver,
                "com.huawei.hiskytone.SKYTONE_JUMP_TO_HMS_ACCOUNT");
        }

        final SuperSafeBroadcastReceiver closeDialogReceiver =
            new SuperSafeBroadcastReceiver() {
                @Override
                protected void handleBroadCastReceive(Context context,
                                                      @NonNull Intent intent, @NonNull String action) {
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)
                        || "com.huawei.hiskytone.SKYTONE_JUMP_TO_HMS_ACCOUNT".equals(action)) {
                        loginCheckPending.compareAndSet(false, true);
                    }
                }
            };

        @Override
        public void onActivityCreated2(Activity activity, Bundle intent) {
            // Exact class match, so subclasses of UIMainActivity do not start monitoring. Each
            // creation resets lastIdentifier to the current country code.
            if (activity.getClass() == UIMainActivity.class) {
                Logger2.info(TAG, "start monitor !");
                monitoring = true;
                lastIdentifier = CountryCodeProvider.get().getCountryCode();
            }
        }

        @Override
        public void onActivityResumed2(Activity activity) {
            if (loginCheckPending.get()) {
                Logger2.info(TAG, "Hwid monitor  !");
                // With monitoring off, the pending flag is left set, so a resume after
                // UIMainActivity is created still performs the check.
                if (!monitoring) {
                    return;
                }
                boolean login = Hive.INST.route(HmsService.class).isLogin();
                // Cleared before acting, so each trigger leads to at most one check.
                loginCheckPending.compareAndSet(true, false);
                // First rule: when not logged in and isCountrySupported rejects the call made with
                // no country code, the entrance screen opens with FLAG_ACTIVITY_CLEAR_TOP.
                // Monitoring stops until UIMainActivity is created again.
                if (!login
                    && !CountryIssueService.get().isCountrySupported("")) {
                    monitoring = false;
                    Launcher.of(activity).target("entrance")
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).autoFinish().launch();
                    return;
                }
                // Second rule, run only when the country code differs from the recorded one.
                // Example: recorded X, now Y; Y is stored, then the entrance screen opens if the
                // user-agreement switch is off for Y, or the cached account's country is
                // unsupported (empty when no account is cached).
                if (!StringUtils3.equalsNullSafe(lastIdentifier, CountryCodeProvider.get().getCountryCode())) {
                    lastIdentifier = CountryCodeProvider.get().getCountryCode();
                    Logger2.info(TAG, "identifier changed !");
                    HwAccount account = Hive.INST.route(HmsService.class).getHwAccountFromCache();
                    final String countryCode = account == null ? "" : account.getCountryCode();
                    // 两个条件任一不满足时跳转到入口页面
                    if (!SwitchManager.get().isSwitchOn(AppSwitchType.USERAGREEMENT,
                                      AppSwitchType.USERAGREEMENT.isDef(), lastIdentifier)
                        || !CountryIssueService.get().isCountrySupported(countryCode)) {
                        Logger2.info(TAG, "jump ENTRANCE");
                        monitoring = false;
                        Launcher.of(activity).target("entrance").
                            flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).autoFinish().launch();
                    }
                }
            }
        }
    }
}
