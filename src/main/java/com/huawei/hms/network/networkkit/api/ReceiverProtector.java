/*
 * Re-enables three of the app's own components (VSimBroadcastReceiver, VSimReceiver and
 * DataProvider) if their enabled setting reads as disabled. protectReceivers supplies that fixed
 * list and swallows any exception. enableDisabledReceivers checks each class and, for each one in
 * the disabled state, sets it to enabled and re-reads the setting to log whether the change held.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hiskytone.controller.receiver.VSimReceiver;
import com.huawei.hiskytone.provider.DataProvider;
import com.huawei.hiskytone.vsim.receiver.VSimBroadcastReceiver;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 用于恢复被禁用的静态组件
 *
 */
public final class ReceiverProtector {
    private static final String TAG = "StaticReceiverProtect";

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private ReceiverProtector() {
    }

    /**
     * 保护静态广播避免失效
     */
    public static void protectReceivers(Context context) {
        try {
            enableDisabledReceivers(context, VSimBroadcastReceiver.class,
                    VSimReceiver.class,
                    DataProvider.class);
        } catch (Exception e) {
            // Any exception, for example one thrown by the package manager, is only logged at info
            // level, so callers never see a failure.
            Logger.info(TAG, e.getMessage());
        }
    }

    /**
     * check whether the broadcast receiver is disabled, and enable it
     *
     * @param context  context
     * @param receiver broadcast receiver
     */
    public static void enableDisabledReceivers(Context context, Class<?>... receiver) {
        // A null context or an empty class list returns before the package manager is touched.
        if (context == null) {
            Logger.info(TAG, "context is null");
            return;
        }

        if (receiver == null || receiver.length == 0) {
            Logger.info(TAG, "receiver classes is null");
            return;
        }

        PackageManager packageManager = context.getPackageManager();

        for (int i = 0; i < receiver.length; i++) {
            Class<?> receiverClass = receiver[i];
            // Null entries in the varargs are skipped so the remaining classes are still checked.
            if (receiverClass == null) {
                continue;
            }

            ComponentName componentName = new ComponentName(context, receiverClass);
            int permission = packageManager.getComponentEnabledSetting(componentName);
            // Only COMPONENT_ENABLED_STATE_DISABLED triggers a change; default, enabled and other
            // disabled states are left as they are.
            if (permission == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                Logger.info(TAG, "Receiver name " + receiverClass.getSimpleName() + " has been disabled, try to enable it");
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
                // Reads the setting again so the log shows whether the enable call took effect.
                permission = packageManager.getComponentEnabledSetting(componentName);
                if (permission != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    Logger.info(TAG, "permission restored: " + permission);
                } else {
                    Logger.info(TAG, "failed to restore permission");
                }
            }
        }
    }
}
