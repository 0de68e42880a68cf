/*
 * Uses reflection so that the EventBus Android support class and the Android main looper are
 * optional at runtime. The implementation class name is shared by the availability check and the
 * factory, so both always look for the same class. Each method turns a lookup failure into false
 * or null instead of throwing, and callers must check that result.
 */
package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper class to look up the platform-specific EventBus->AndroidComponents implementation
 */
public class AndroidComponentsDetector {
    /**
     * The fully qualified name is resolved through reflection, so this class compiles and loads
     * even when the implementation class is absent.
     */
    private static final String ANDROID_COMPONENTS_IMPL_CLASS = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    /**
     * Checks if AndroidComponents available
     *
     * @return if available
     */
    public static boolean isAndroidComponentsAvailable() {
        try {
            // Class.forName also initializes the class. Only ClassNotFoundException is caught, so
            // an error raised during that initialization still propagates.
            Class.forName(ANDROID_COMPONENTS_IMPL_CLASS);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Creates AndroidComponents instance
     *
     * @return instance
     */
    public static org.greenrobot.eventbus.android.AndroidComponents createAndroidComponents() {
        try {
            Class<?> impl = Class.forName(ANDROID_COMPONENTS_IMPL_CLASS);
            // Requires a public no-argument constructor.
            Constructor<?> constructor = impl.getConstructor();
            // Any failure here returns null: a missing class, no such constructor, a constructor
            // that throws, or a failed cast.
            return (org.greenrobot.eventbus.android.AndroidComponents) constructor.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Checks if MainLooper is available
     *
     * @return if available
     */
    public static boolean isMainLooperAvailable() {
        try {
            // On a plain JVM without the Android classes, this throws ClassNotFoundException and
            // the method returns false.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // The receiver is null because getMainLooper is static. Exceptions it throws arrive
            // wrapped in InvocationTargetException.
            Object mainLooper = getMainLooper.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }
}
