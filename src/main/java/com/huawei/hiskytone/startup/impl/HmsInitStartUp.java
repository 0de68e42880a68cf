/*
 * Configures the HMS service at startup and keeps it informed about whether the main screen is
 * present. initialize2 builds one ServiceConfig builder and hands it to the routed HmsService,
 * then initialises TokenProvider with the current privacy state, and reuses the same builder when
 * event 140 first arrives. Activity lifecycle callbacks turn UIMainActivity creation and
 * destruction into status codes. notifyStatus applies those codes to the shared mainShow flag on a
 * background executor and forwards them to VSimManager2. canShowWindow and isAllowPrivacy are the
 * checks handed to the service through the config, so they read state when called rather than at
 * startup.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.config.ServiceConfig;

/**
 * HMS初始化配置
 *
 */
@StartConfigure(process = "com.huawei.hiskytone")
public final class HmsInitStartUp implements AppInitializer {
    private static final String logTag = "HmsInitStartUp";

    private static final String appIdKey = "com.huawei.hms.client.appid";

    /**
     * Status codes forwarded to notifyMainActivityStatus; the callbacks here only ever send
     * CREATED and DESTROYED, and only those two change mainShow.
     */
    private interface Status2 {
        int STATUS_DEFAULT = 0;
        int STATUS_CREATED = 1;
        int STATUS_STARTED = 2;
        int STATUS_RESUMED = 3;
        int STATUS_DESTROYED = 4;
    }

    /**
     * 是否前台
     */
    private volatile boolean mainShow;

    /**
     * Window check given to HMS: true only while mainShow is set and the base activity exists and
     * reports active, so a main screen that was created but is not the active base activity yields
     * false. mainShow is volatile because notifyStatus writes it on an executor thread while this
     * check may run on another thread.
     */
    private Boolean canShowWindow() {
        final BaseActivity activity = ActivityStack.getBaseActivity();
        final boolean resumed = activity != null && activity.isActive();
        if (!resumed) {
            Logger2.info(logTag, "setCanShowWindow(inActive), baseActivity:" + activity);
        }
        Logger2.debug(logTag, "mainShow:" + mainShow);
        return mainShow && resumed;
    }

    /**
     * Privacy check given to HMS: both the privacy agreement and the background-service switch
     * must hold; initialize2 and the event 140 handler compute the same condition inline for
     * TokenProvider.
     */
    private static Boolean isAllowPrivacy() {
        final boolean allowPrivacy = PrivacyAgreementChecker.isPrivacyAgreed() &&
            SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
        Logger2.debug(logTag, "allowPrivacy:" + allowPrivacy);
        return allowPrivacy;
    }

    /**
     * The work runs on GlobalExecutor, so mainShow changes some time after this returns, not
     * immediately. Every status, including values that fall to the default branch, is forwarded to
     * notifyMainActivityStatus after mainShow has been updated.
     */
    private void notifyStatus(final int status) {
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case Status2.STATUS_CREATED:
                        Logger2.info(logTag, "notifyStatus() onCreate");
                        mainShow = true;
                        break;
                    case Status2.STATUS_DESTROYED:
                        Logger2.info(logTag, "notifyStatus() onDestroy");
                        mainShow = false;
                        break;
                    case Status2.STATUS_DEFAULT:
                    case Status2.STATUS_STARTED:
                    case Status2.STATUS_RESUMED:
                    default:
                        Logger2.info(logTag, "notifyStatus() default status:" + status);
                        break;
                }
                VSimManager2.getApi().notifyMainActivityStatus(status);
            }
        });
    }

    private void registerActivityCallbacks() {
        ActivityLifecycleDispatcher.getInstance().registerCallback(
            new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
                @Override
                public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
                    super.onActivityCreated2(activity, savedInstanceState);
                    // A non-null saved state with mainShow still set means the activity is being
                    // recreated after a configuration change, so CREATED is not sent again.
                    if (activity instanceof UIMainActivity) {
                        if (savedInstanceState != null && mainShow) {
                            return;
                        }
                        Logger2.debug(logTag, "onCreate() UIMainActivity");
                        notifyStatus(Status2.STATUS_CREATED);
                    }
                }

                @Override
                public void onActivityDestroyed2(Activity activity) {
                    super.onActivityDestroyed2(activity);
                    if (activity instanceof UIMainActivity) {
                        // Pairs with the recreate check in onActivityCreated2: a destroy caused by
                        // a configuration change leaves mainShow true, so the recreated activity
                        // arriving with saved state sends nothing either.
                        if (activity.isChangingConfigurations()) {
                            return;
                        }
                        Logger2.debug(logTag, "onDestroyed() UIMainActivity");
                        notifyStatus(Status2.STATUS_DESTROYED);
                    }
                }
            }
        );
    }

    @Override
    public void initialize2(@NonNull Application application) {
        Logger2.info(logTag, "startup");
        // The window and privacy checks are passed as lambdas, so each evaluation reads the
        // current state, while the app id from metadata and the VSimContext flags are read once,
        // here.
        final ServiceConfig.ConfigBuilder h = new ServiceConfig.ConfigBuilder()
            .setContext(ApplicationContextHolder.getContext())
            .setPackageName(
                PackageUtils2.getMetaDataValue(appIdKey))
            .setPrivacyAccepted(
                VSimContext.getInstance().isSoutheastAsia())
            .setSupportVSim(
                VSimContext.getInstance().isVSimSupported())
            .setWindowCheck(() -> canShowWindow())
            .setPrivacyCheck(() -> isAllowPrivacy());
        final HmsService hmsService = Hive.INST.route(HmsService.class);
        hmsService.init(h);
        TokenProvider.get().init(
            PrivacyAgreementChecker.isPrivacyAgreed()
                && SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE)

        );

        // Listener for event 140: it unregisters itself before doing anything else, so only the
        // first such event re-runs HmsService.init with the same builder and re-initialises
        // TokenProvider with the privacy state at that moment.
        EventDispatcher.getInstance().registerHandlers(new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int eventId, Bundle data) {
                EventDispatcher.getInstance().unregisterHandlers(this);
                // re config
                Hive.INST.route(HmsService.class).init(h);
                TokenProvider.get().init(
                    PrivacyAgreementChecker.isPrivacyAgreed()
                        && SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE)
                );
            }
        }, 140);

        // Callbacks are registered last; a UIMainActivity created before this point produces no
        // CREATED status.
        registerActivityCallbacks();

    }
}
