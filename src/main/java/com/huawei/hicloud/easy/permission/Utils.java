/*
 * Small helpers for the permission code: a main-thread assertion, a type-checked cast, contexts
 * backed by device-protected storage, and tests for null or empty input.
 */
package com.huawei.hicloud.easy.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Collection;

class Utils {
    private static final String CONTENT_VALUES_TAG = "ContentValues";

    public static void assertOnUiThread() {
        // myLooper is null on threads without a looper, so those threads fail this check too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new AssertionError("Must be called on the UI thread.");
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (type.isInstance(value)) {
            return (T) value;
        }

        Logger2.error(CONTENT_VALUES_TAG, "class is not cast " + type.getName());
        return null;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context getContextForDE(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createDeviceProtectedStorageContext();
            Logger2.info(CONTENT_VALUES_TAG, "in N, DE context ok");
        }
        return context;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Context migrateSharedPrefDataToDE(Context context, String prefName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context deContext = context.createDeviceProtectedStorageContext();
            if (!deContext.moveSharedPreferencesFrom(context, prefName)) {
                Logger2.error(CONTENT_VALUES_TAG, "failed to migrate shared pref:" + prefName);
            }

            Logger2.info(CONTENT_VALUES_TAG, "in N, migrate ok");
            return deContext;
        }
        return context;
    }

    /**
     * Null and zero length are treated the same, as in the other overloads.
     */
    public static boolean isEmpty(int[] grantResults) {
        return grantResults == null || grantResults.length == 0;
    }

    public static <T> boolean isEmpty(T[] permissions) {
        return null == permissions || permissions.length == 0;
    }
}
