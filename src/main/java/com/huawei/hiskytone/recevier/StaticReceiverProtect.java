/*
 * Makes sure the app's static receivers and its DataProvider component have not been left disabled
 * in PackageManager. ensureReceiversEnabled passes a fixed list of six component classes to
 * checkAndEnable and turns any exception into a log line, so its callers never see a failure.
 * checkAndEnable visits each class in order and changes only those whose state is exactly
 * COMPONENT_ENABLED_STATE_DISABLED. It forces those to enabled without killing the app, then reads
 * the state again to log the outcome.
 */
package com.huawei.hiskytone.recevier;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.android.vsim.receiver.VSimBroadcastReceiver;
import com.huawei.hiskytone.base.service.notify.NotifyCtrlReceiver;
import com.huawei.hiskytone.components.plmn.ListenPlmnReceiver;
import com.huawei.hiskytone.components.plmn.ListenPlmnReceiverEx;
import com.huawei.hiskytone.provider.DataProvider;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 保证应用所有静态广播接收者是开启状态。
 *
 */
public final class StaticReceiverProtect {
    private static final String TAG = "StaticReceiverProtect";

    private StaticReceiverProtect() {}

    /**
     * 将所有静态广播接受者设置为开启状态。
     *
     * @param context context
     */
    public static void ensureReceiversEnabled(Context context) {
        try {
            checkAndEnable(
                context,
                ListenPlmnReceiver.class,
                ListenPlmnReceiverEx.class,
                VSimBroadcastReceiver.class,
                NotifyCtrlReceiver.class,
                VSimReceiver.class,
                DataProvider.class);
        } catch (Exception e) {
            // An exception ends the pass at the failing component, so the classes after it in the
            // list stay unchecked.
            Logger.info(TAG, e.getMessage());
        }
    }

    /**
     * 检查 & 开启广播接收者
     *
     * @param context context
     * @param classes classes
     */
    public static void checkAndEnable(Context context, final Class<?>... classes) {

        if (context == null) {
            Logger.info(TAG, "context is null");
            return;
        }
        // Nothing to do for a null or empty array; null entries inside a non-empty array are
        // skipped in the loop.
        if (classes == null || classes.length == 0) {
            Logger.info(TAG, "receiver classes is null");
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < classes.length; i++) {
            Class clazz = classes[i];
            if (clazz == null) {
                continue;
            }
            ComponentName componentName = new ComponentName(context, clazz);
            // Only the explicit DISABLED state triggers a change; DEFAULT, ENABLED and other
            // states such as DISABLED_USER are left alone.
            if (packageManager.getComponentEnabledSetting(componentName)
                    == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                Logger.info(TAG, "Receiver name " + clazz.getSimpleName() + " has been disabled, try to enable it");
                packageManager.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                // Reads the state back because the set call returns nothing. Any result other than
                // DISABLED, for example 1 for ENABLED, is logged as restored.
                int state = packageManager.getComponentEnabledSetting(componentName);
                if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    Logger.info(TAG, "failed to restore permission");
                } else {
                    Logger.info(TAG, "permission restored: " + state);
                }
            }
        }
    }
}
