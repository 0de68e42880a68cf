/*
 * Lazily creates one shared instance. It tells whether a Context is in multi-window mode by
 * calling Activity's isInMultiWindowMode through reflection on Android N and later. For a null
 * context, an older release or one of the caught reflection errors, it answers false.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import com.huawei.feedskit.data.log.FeedsLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Check if in Multi-screen mode.
 */
public class MultiWindowUtils {
    private final static String TAG = "MultiWindowUtils";
    private static AtomicReference<MultiWindowUtils> instance = new AtomicReference<MultiWindowUtils>();

    public static MultiWindowUtils getInstance() {
        // Racing threads may each build an instance, but compareAndSet keeps only the first, and
        // every caller returns that stored one.
        if (instance.get() == null) {
            instance.compareAndSet(null, new MultiWindowUtils());
        }
        return instance.get();
    }

    /**
     * Check if Context to used is in Multi-screen mode.
     *
     * @param context Context to get the config status of Multi-screen.
     * @return true if in Multi-screen mode , otherwise false.
     */
    public boolean isInMultiWindowMode(Context context) {
        boolean isInMultiWindowMode = false;
        if (context == null) {
            return isInMultiWindowMode;
        }

        if (VERSION.SDK_INT >= VERSION_CODES.N) {
            try {
                // A Context that is not an Activity makes invoke throw IllegalArgumentException,
                // which is caught below, leaving the result false.
                Method method = Activity.class.getMethod("isInMultiWindowMode");
                isInMultiWindowMode = (Boolean) method.invoke(context);
            } catch (NoSuchMethodException e) {
                FeedsLogger.e(TAG, "isInMultiWindowMode failed due to NME");
            } catch (IllegalAccessException e) {
                FeedsLogger.e(TAG, "isInMultiWindowMode failed due to IAE");
            } catch (IllegalArgumentException e) {
                FeedsLogger.e(TAG, "isInMultiWindowMode failed due to IAGE");
            } catch (InvocationTargetException e) {
                FeedsLogger.e(TAG, "isInMultiWindowMode failed due to ITE");
            }
        }

        return isInMultiWindowMode;
    }
}
