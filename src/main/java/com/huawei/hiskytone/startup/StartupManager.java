/*
 * Runs the app's startup tasks in a fixed order and gates each one on its StartConfigure
 * annotation. The constructor fills two static lists: an early list that startEarlyStarters runs
 * as is, and a main list used by initialize, initialize2 and onConfigurationChanged. For each main
 * starter, initialize2 checks the current process and VSim support, then privacy agreement, then
 * user unlock. Starters held back for privacy are replayed when the dispatcher delivers event 140,
 * and those held back for unlock are replayed by UnlockWaiter on ACTION_USER_UNLOCKED. If the
 * native token setup fails, initialize2 stops before any starter runs.
 */
package com.huawei.hiskytone.startup;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.common.util.CacheUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.startup.impl.BasicServiceStartup;
import com.huawei.hiskytone.startup.impl.ContextConfigStartUp;
import com.huawei.hiskytone.startup.impl.HmsInitStartUp;
import com.huawei.hiskytone.startup.impl.LoggerStartUp;
import com.huawei.hiskytone.startup.impl.NoVSimInterceptStartUp;
import com.huawei.hiskytone.startup.impl.UpgradeStartUp;
import com.huawei.hiskytone.startup.impl.ViewModelStartup;
import com.huawei.hiskytone.startup.impl.WeakNetInfoStartUp;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.AccountReportStartup;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.AppInitializer2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ConfigurationListener;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.secure.android.common.detect.SD;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

final class StartupManager implements AppInitializer,
    AppInitializer2, ConfigurationListener {
    private static final String TAG = "BootStrap";
    /**
     * Main starters in registration order, which is also their run order. Being static, the list
     * is shared by every instance, and each construction appends to it.
     */
    private static final List<AppInitializer> starters;
    /**
     * Kept out of starters, so initialize, initialize2 and onConfigurationChanged never see these
     * entries.
     */
    private static final List<AppInitializer> earlyStarters;
    /**
     * Reads the agreement state afresh on every get() rather than caching it, so a starter checked
     * after the user agrees sees the new value; the agreed field only records the last read.
     */
    private final Supplier<Boolean> privacyAgreed =
        new Supplier<Boolean>() {
            boolean agreed = false;
            @Override
            public Boolean get() {
                agreed = PrivacyAgreementChecker.isPrivacyAgreed();
                return agreed;
            }
        };

    /**
     * One waiter shared by initialize2 and onConfigurationChanged. They store actions under the
     * keys startup and changed, so a second call with the same key before unlock replaces the
     * earlier pending action.
     */
    private final UnlockWaiter unlockWaiter = new UnlockWaiter();

    static {
        starters = new ArrayList<>();
        earlyStarters = new ArrayList<>();
    }

    /**
     * The order of these calls fixes the run order: the early starter first, then the logger, then
     * the service starters, then the app-level starters.
     */
    StartupManager() {
        registerEarlyStarters();
        addCoreStarters();
        addServiceStarters();
        addAppStarters();
    }

    private void registerEarlyStarters() {
        earlyStarters.add(new ContextConfigStartUp());
    }

    private void addCoreStarters() {
        addStarter(new LoggerStartUp());
    }

    private void addAppStarters() {
        addStarter(new ViewModelStartup());
        addStarter(new WeakNetInfoStartUp());
    }

    private void addServiceStarters() {
        addStarter(new BasicServiceStartup());
        addStarter(new NoVSimInterceptStartUp());
        addStarter(new HmsInitStartUp());
        addStarter(new UpgradeStartUp());
        addStarter(new AccountReportStartup());
    }

    private void addStarter(AppInitializer starter) {
        starters.add(starter);
    }

    /**
     * Decides from the annotation whether a starter may run here. Example: BasicServiceStartup
     * keeps supportVSim at true, so the first check passes. Its single process entry is then
     * compared with the value from getDeviceId(); a match returns true, and anything else falls
     * through to false.
     */
    private boolean isStarterSupportedInProcess(AppInitializer starter) {
        StartConfigure startup = getStartConfigure(starter);
        // A starter that sets supportVSim to false is skipped whenever VSim is supported, whatever
        // the process.
        if (!startup.supportVSim() && VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter fail(%s) " + "unSupport VSim", starter.getClass().getName()));
            return false;
        }
        String[] process = startup.process();
        // No configured process names, as judged by CollectionUtils.isEmptyStrings, means no
        // restriction, so the check passes here.
        if (CollectionUtils.isEmptyStrings(process)) {
            Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter(%s) Configured to be null, All processes can be supported.", starter.getClass().getName()));
            return true;
        }
        // The value compared against each configured entry comes from VSimContext.getDeviceId();
        // TextUtils.equals makes it an exact, case-sensitive match.
        String processName = VSimContext.getInstance().getDeviceId();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "check processName " + processName);
        }
        for (String item : process) {
            if (TextUtils.equals(processName, item)) {
                Logger2.debug(TAG, String.format(Locale.ENGLISH, "Starter(%s) support in " +
                                                                 "process (%s)", starter.getClass().getName(), processName));
                return true;
            }
        }
        return false;
    }

    /**
     * Only starters whose annotation sets checkPrivacy are gated, and all others pass. For gated
     * ones the result is the current agreement state read from the supplier.
     */
    private boolean isPrivacyPassed(AppInitializer starter, Supplier<Boolean> privacyAgreed) {
        if (getStartConfigure(starter).checkPrivacy()) {
            if (!privacyAgreed.get()) {
                Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter(%s) privacy disagreed, can " +
                                                                "not be supported.", starter.getClass().getName()));
            }
            return privacyAgreed.get();
        }
        return true;
    }

    /**
     * The native token setup must succeed before any starter runs, and the code treats 0 as
     * success. Any other code clears the cache data and returns false, and initialize2 then
     * returns without starting anything.
     */
    private boolean initApplication(Application application) {
        int errorCode = NativeInterface.getInstance().initSoToken(application.getBaseContext());
        if (errorCode != 0) {
            Logger2.error(TAG, "app init failed, error code is: " + errorCode + ",Re-try after delete cache data, processName:" + VSimContext.getInstance().getDeviceId());
            CacheUtils.deleteCacheData();
            return false;
        }
        Logger2.debug(TAG, "check f1:ok");
        return true;
    }

    /**
     * True means the starter must wait until the user has unlocked the device. The annotation
     * default is true, so starters that leave checkUserUnLock unset are held back while the device
     * is locked.
     */
    private boolean shouldWaitUserUnlock(AppInitializer starter) {
        return getStartConfigure(starter).checkUserUnLock();
    }

    /**
     * Registers a one-shot listener for event 140. On the first delivery it unregisters itself
     * before calling the action, so the deferred starters run once even if the event arrives
     * again.
     */
    private void runOnPrivacyAgreed(Action2 action) {
        EventDispatcher.getInstance().registerHandlers(new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int eventId, Bundle data) {
                EventDispatcher.getInstance().unregisterHandlers(this);
                action.call();
            }
        }, 140);
    }

    @NonNull
    private StartConfigure getStartConfigure(AppInitializer starter) {
        // Every starter must carry @StartConfigure. A null starter or a missing annotation throws
        // IllegalArgumentException, which propagates out of whichever startup pass made the check.
        if (starter == null) {
            throw new IllegalArgumentException("IStartup is null.");
        }
        // Because the annotation is @Inherited, getAnnotation also finds it when only a superclass
        // is annotated.
        StartConfigure startup = starter.getClass().getAnnotation(StartConfigure.class);
        if (startup == null) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Starter(%s) is not configured @StartConfigure ", starter.getClass().getName()));
        }
        return startup;
    }

    private static void notifyConfigChangedUnlocked(List malUnlockDeferred,
                                                    Configuration configuration,
                                                    Application application) {
        // onConfigurationChanged only adds ConfigurationListener objects to this list, which is
        // what keeps the cast valid.
        for (Object j : malUnlockDeferred) {
            ConfigurationListener listener = (ConfigurationListener) j;
            Logger2.info(TAG, String.format(Locale.ENGLISH, "ConfigChange(%s) user unlock.", listener.getClass().getName()));
            listener.onConfigurationChanged(configuration, application);
        }
    }

    private static void startUnlockedStarters(List malUnlockDeferred, Application application) {
        // Runs the starters that initialize2 held back for unlock, in their original registration
        // order.
        for (Object o : malUnlockDeferred) {
            AppInitializer starter = (AppInitializer) o;
            Logger2.info(TAG, String.format(Locale.ENGLISH, "start(%s) user unlock.", starter.getClass().getName()));
            starter.initialize2(application);
        }
    }

    private static void startPrivacyStarters(List privacyDeferred, Application application) {
        // No second privacy check is made here, so receiving the event is taken as agreement.
        for (Object o : privacyDeferred) {
            AppInitializer starter = (AppInitializer) o;
            Logger2.info(TAG, String.format(Locale.ENGLISH, "start(%s) AgreePrivacy.", starter.getClass().getName()));
            starter.initialize2(application);
        }
    }

    @Override
    public void initialize(@NonNull Application application) {
        // This pass checks only the process and VSim rules, not privacy or unlock. It skips
        // starters for which BundleParser.cast yields no AppInitializer2.
        for (AppInitializer starter : starters) {
            AppInitializer2 startup = BundleParser.cast(starter, AppInitializer2.class);
            if (startup == null || !isStarterSupportedInProcess(starter)) {
                continue;
            }
            startup.initialize(application);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration,
                                       @NonNull Application application) {
        List malUnlockDeferred = new ArrayList();
        // The unlock state is read once, so every listener in this pass is judged against the same
        // value.
        boolean userUnlocked = SysUtils.isUserUnlocked();
        Logger2.info(TAG, "changed user unlocked : " + userUnlocked);
        for (AppInitializer starter : starters) {
            ConfigurationListener listener = BundleParser.cast(starter, ConfigurationListener.class);
            if (listener == null || !isStarterSupportedInProcess(starter)) {
                continue;
            }
            // A listener that fails the privacy gate is dropped for this change; unlike in
            // initialize2, nothing replays it once the user agrees.
            if (!isPrivacyPassed(starter, privacyAgreed)) {
                Logger2.info(TAG, String.format(Locale.ENGLISH, "changed fail(%s) disagree Privacy ", starter.getClass().getName()));
                continue;
            }
            // Example: on a locked device, a listener that keeps checkUserUnLock at its default
            // true goes to the deferred list; with checkUserUnLock false it is notified at once.
            if (userUnlocked || !shouldWaitUserUnlock(starter)) {
                listener.onConfigurationChanged(configuration, application);
            } else {
                malUnlockDeferred.add(listener);
            }
        }
        // Called even when the list is empty. If the device is already unlocked the action runs
        // immediately; otherwise it is stored under the key changed until unlock.
        unlockWaiter.waitForUnlock("changed", () -> {
            notifyConfigChangedUnlocked(malUnlockDeferred, configuration, application);
        });
    }

    @Override
    public void initialize2(@NonNull Application application) {
        SD.irpj();
        // A failed native init ends the whole pass, so no starter runs in this call, deferred or
        // not.
        if (!initApplication(application)) {
            return;
        }
        boolean userUnlocked = SysUtils.isUserUnlocked();
        List malUnlockDeferred = new ArrayList();
        List privacyDeferred = new ArrayList();
        Logger2.info(TAG, "start user unlocked : " + userUnlocked);
        // Checks run in a fixed order: process and VSim, then privacy, then unlock. A starter that
        // fails privacy is queued for the agreement event even if it would also need unlock, and
        // when replayed it runs without an unlock check.
        for (AppInitializer starter : starters) {
            if (!isStarterSupportedInProcess(starter)) {
                Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter fail(%s) ", starter.getClass().getName()));
            } else if (!isPrivacyPassed(starter, privacyAgreed)) {
                privacyDeferred.add(starter);
                Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter pause(%s) waitAgreePrivacyStartups", starter.getClass().getName()));
            } else if (!userUnlocked && shouldWaitUserUnlock(starter)) {
                malUnlockDeferred.add(starter);
                Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter pause(%s) userUnlockStartup", starter.getClass().getName()));
            } else {
                // Starters run synchronously on the caller's thread in list order; with no
                // try/catch, an exception from one stops the rest.
                starter.initialize2(application);
                Logger2.info(TAG, String.format(Locale.ENGLISH, "Starter(%s) Success", starter.getClass().getName()));
            }
        }
        // Registered unconditionally; with nothing deferred, the stored action just iterates an
        // empty list.
        unlockWaiter.waitForUnlock("startup", () -> {
            startUnlockedStarters(malUnlockDeferred, application);
        });
        // The agreement listener is registered only when some starter is waiting for it.
        if (!privacyDeferred.isEmpty()) {
            runOnPrivacyAgreed(() -> {
                startPrivacyStarters(privacyDeferred, application);
            });
        }
    }

    /**
     * Runs ContextConfigStartUp with no process, privacy or unlock checks.
     */
    void startEarlyStarters(Application application) {
        // No annotation is read here, so early starters need not carry @StartConfigure.
        for (AppInitializer starter : earlyStarters) {
            starter.initialize2(application);
        }
    }

    // Holds actions until the user unlocks the device, then runs them once.
    private static class UnlockWaiter {

        /**
         * Despite its name, true here means the unlock receiver is currently registered.
         * compareAndSet makes registration happen once per locked period, even with concurrent
         * callers.
         */
        private final AtomicBoolean unlocked = new AtomicBoolean(false);
        /**
         * Keyed by the caller's flag, so each flag keeps at most its latest action.
         */
        private final Map<String, Action2> pendingActions = new ConcurrentHashMap<>();
        private SuperSafeBroadcastReceiver unlockReceiver =
            new SuperSafeBroadcastReceiver() {
                @Override
                protected String getTag() {
                    return TAG;
                }

                @Override
                protected void handleBroadCastReceive(Context context,
                                                      @NonNull Intent intent, @NonNull String action) {
                    Logger2.debug(TAG, "doUserUnLock action:" + action);
                    // Any other action is ignored and leaves the pending actions queued.
                    if (!Intent.ACTION_USER_UNLOCKED.equals(action)) {
                        Logger2.error(TAG, "doUserUnLock receive err action");
                        return;
                    }
                    // Runs and clears all queued actions, then drops the receiver reference. It
                    // unregisters only if this waiter still records the receiver as registered.
                    flushPendingActions();
                    unlockReceiver = null;
                    if (unlocked.compareAndSet(true, false)) {
                        BroadcastUtils2.unregisterNetworkAwareReceiver(this);
                    }
                }
            };

        private void waitForUnlock(@NonNull String flag, @NonNull Action2 action) {
            // When the device is already unlocked, the action runs at once on the caller's thread
            // and is never stored.
            if (SysUtils.isUserUnlocked()) {
                action.call();
                Logger2.debug(TAG, "addAction() Unlocked, flag:" + flag);
                return;
            }
            pendingActions.put(flag, action);
            // Only the first caller in a locked period registers the receiver; later callers only
            // add to the map.
            if (unlocked.compareAndSet(false, true)) {
                Logger2.debug(TAG, "registerReceiver user unlocked" + flag);
                BroadcastUtils2.registerPublicReceiver(unlockReceiver, Intent.ACTION_USER_UNLOCKED);
            }
        }

        private void flushPendingActions() {
            // Each queued action runs once, in the map's iteration order, which need not match the
            // order of adding.
            pendingActions.forEach((flag, action) -> runAction(flag, action));
            pendingActions.clear();
        }

        private static void runAction(String flag, Action2 action) {
            Logger2.debug(TAG, "done() flag:" + flag);
            action.call();
        }
    }
}
