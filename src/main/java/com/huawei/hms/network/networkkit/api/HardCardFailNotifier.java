/*
 * Shows or removes the notification for a SIM card load failure, driven by the single flag passed
 * to sendHardCardFail. Showing passes through a chain of checks: system notification state, app
 * switches, foreground state, and whether the notification is already shown. Each check logs a
 * warning and returns early on failure, while removal runs with no checks at all.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.notification.NotifyStateStore;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;

public class HardCardFailNotifier {
    /**
     * The class name.
     */
    public static final String TAG = "HardCardFailNotifyManger";

    /**
     * Looks up the switch manager on every call rather than caching it.
     */
    private static boolean isUserAgreed() {
        SwitchManager switchManager2 = ServiceLocator.getService(SwitchManager.class);
        return switchManager2.isSwitchOn(AppSwitchType.USERAGREEMENT);
    }
    private static void cancelHardCardNotification() {
        // Notification id 108 is shared by dismissBar, isShown and showBarById, so all three must
        // keep the same id.
        NotificationHelper.dismissBar(108);
    }

    private static boolean isBackgroundAllowed() {
        SwitchManager switchManager2 = ServiceLocator.getService(SwitchManager.class);
        return switchManager2.isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
    }

    private static boolean isNotificationShown() {
        return NotificationHelper.isShown(108);
    }

    /**
     * Sending SIM card loading failure.
     *
     * @param isFail boolean
     */
    public static void sendHardCardFail(boolean isFail) {
        Logger2.debug(TAG, "sendHardCardFail  :" + isFail);
        // True goes through the gated show path; false always dismisses, even when the bar was
        // never shown.
        if (isFail) {
            showHardCardNotification();
        } else {
            cancelHardCardNotification();
        }
    }

    private static void showHardCardNotification() {
        Logger2.debug(TAG, "HardCardNotification show");
        if (!NotifyStateStore.getInstance().isNotifyEnabled()) {
            Logger2.warn(TAG, "show failed, isNotifyEnable false.");
            return;
        }
        SwitchManager switchManager2 = ServiceLocator.getService(SwitchManager.class);
        if (!switchManager2.isSwitchOn(AppSwitchType.NOTIFYSWITCH)) {
            Logger2.warn(TAG, "show failed, notifySwitch is off.");
            return;
        }
        if (!isBackgroundAllowed()) {
            Logger2.warn(TAG, "show failed, BackgroundService forbid");
            return;
        }
        if (!isUserAgreed()) {
            Logger2.warn(TAG, "show failed, allowPrivacy forbid");
            return;
        }
        // The bar is posted only while the app is in the background.
        if (SysUtils.isAppForeground()) {
            Logger2.warn(TAG, "show failed, isForeground");
            return;
        }
        // Skips posting a second bar under the same id 108 while one is already visible.
        if (isNotificationShown()) {
            Logger2.warn(TAG, "show failed, isShown");
            return;
        }
        // Uses id 108, the same id that isNotificationShown checks and cancelHardCardNotification
        // dismisses.
        NotificationHelper.showBarById(108,
            new HardCardNotification());
    }
}
