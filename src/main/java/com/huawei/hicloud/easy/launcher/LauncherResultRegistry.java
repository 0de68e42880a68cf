/*
 * Registers request codes with an Activity's AndroidX ActivityResultRegistry so that results
 * arrive through LauncherHelper.onActivityResult. The two package-level entry points resolve the
 * registry from the Activity, then call register with a fixed key per contract type. register
 * first binds the request code to that key by reflection, then registers a callback that forwards
 * the result. Because each contract type uses one constant key, every request of that type shares
 * the same key; only the bound request code and the callback change between calls.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Objects;
import java.util.Optional;

/**
 * LauncherResultRegistry
 *
 */
final class LauncherResultRegistry {
    private static final String TAG = "LauncherResultRegistry";
    private static final String KET_START_ACTIVITY_FOR_RESULT ="com.huawei.hicloud.START_ACTIVITY_FOR_RESULT";
    private static final String KEY_START_INTENT_SENDE_FOR_RESULT ="com.huawei.hicloud.START_INTENT_SENDE_FOR_RESULT";

    /**
     * Looks up the registry's declared, non-public bindRcKey(int, String), makes it accessible
     * when it is not, and invokes it with requestCode and key. A missing method, an access failure
     * or an exception thrown inside the call is logged and swallowed, so the caller still goes on
     * to register the key.
     */
    private static void bindRcKey(ActivityResultRegistry activityResultRegistry, String key, int requestCode) {
        Logger2.debug(TAG, "bindRcKey: key=" + key);
        try {
            Method method = ActivityResultRegistry.class.getDeclaredMethod("bindRcKey", int.class, String.class);
            if (!method.isAccessible()) {
                AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
                    method.setAccessible(true);
                    return null;
                });
            }
            method.invoke(activityResultRegistry, requestCode, key);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            Logger2.error(TAG,"bindRcKey catch exception: " + e.getMessage());
        }
    }

    /**
     * Returns null when the Activity is null or when ClassCastUtils.cast yields null because it is
     * not an ActivityResultRegistryOwner; the nonNull filter keeps that null out of the next map
     * step.
     */
    private static ActivityResultRegistry getActivityResultRegistry(Activity activity) {
        return Optional.ofNullable(activity)
                .map(ac -> ClassCastUtils.cast(ac, ActivityResultRegistryOwner.class))
                .filter(Objects::nonNull)
                .map(ActivityResultRegistryOwner::getActivityResultRegistry)
                .orElse(null);
    }

    @NonNull
    private static ActivityResultCallback<ActivityResult> getCallback(int requestCode) {
        return result -> {
            if (result == null) {
                LauncherHelper.onActivityResult(requestCode, -100, null);
            } else {
                LauncherHelper.onActivityResult(requestCode, result.getResultCode(), result.getData());
            }
        };
    }

    private static final <I> void register(ActivityResultRegistry activityResultRegistry, @NonNull String key,
                                           int requestCode, @NonNull ActivityResultContract<I, ActivityResult> contract) {
        // The binding runs before register so the request code is already tied to the key when the
        // callback is installed under it.
        bindRcKey(activityResultRegistry, key, requestCode);
        activityResultRegistry.register(key, contract, getCallback(requestCode));
    }

    /**
     * Returns true after registering the StartActivityForResult contract. Returns false, and
     * registers nothing, when no registry can be obtained.
     */
    static boolean registerStartActivityForResult(Activity activity, int requestCode) {
        return Optional.ofNullable(getActivityResultRegistry(activity)).map(activityResultRegistry -> {
            register(activityResultRegistry, KET_START_ACTIVITY_FOR_RESULT, requestCode, new ActivityResultContracts.StartActivityForResult());
            return true;
        }).orElse(false);
    }

    /**
     * Same flow as registerStartActivityForResult, using the StartIntentSenderForResult contract
     * and its own constant key.
     */
    static boolean registerStartIntentSenderForResult(Activity activity, int requestCode) {
        return Optional.ofNullable(getActivityResultRegistry(activity)).map(activityResultRegistry -> {
            register(activityResultRegistry, KEY_START_INTENT_SENDE_FOR_RESULT, requestCode, new ActivityResultContracts.StartIntentSenderForResult());
            return true;
        }).orElse(false);
    }
}
