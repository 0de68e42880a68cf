/*
 * Provides one process-wide Interface whose getters return framework extension classes. The
 * implementation is chosen once from the ROM build: MagicSdkClass when RomUtils reports Magic 6 or
 * later, HwSdkClass otherwise.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;

public class ReflectSdkClass {

    /**
     * Declared volatile so that the double-checked locking in getInterface hands other threads a
     * fully built object.
     */
    @Nullable
    private static volatile Interface classInterface;

    private ReflectSdkClass() {
    }

    public static Interface getInterface() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances; once the field is set, the lock is no longer taken.
        if (classInterface == null) {
            synchronized (ReflectSdkClass.class) {
                if (classInterface == null) {
                    classInterface = createInterface();
                }
            }
        }
        return classInterface;
    }

    private static Interface createInterface() {
        return (RomUtils.isBuildAtLeastMagic6()) ? new MagicSdkClass() : new HwSdkClass();
    }

    /**
     * Every getter is nullable, so callers must check the result before using it with reflection;
     * two overloads take a ClassLoader argument.
     */
    public interface Interface {
        @Nullable
        Class<?> getActionBarEx();

        @Nullable
        Class<?> getActivityManagerEx();

        @Nullable
        Class<?> getDeviceNetworkManager();

        @Nullable
        Class<?> getFaceRecognizeManager();

        @Nullable
        Class<?> getFaceRecognizeManagerInnerFaceRecognizeCallback();

        @Nullable
        Class<?> getHuaweiTelephonyManager();

        @Nullable
        Class<?> getHwCfgFilePolicy();

        @Nullable
        Class<?> getHwFoldScreenManagerEx();

        @Nullable
        Class<?> getHwNotchSizeUtil();

        @Nullable
        Class<?> getHwNotchSizeUtil(@Nullable ClassLoader loader);

        @Nullable
        Class<?> getHwTelephonyManager();

        @Nullable
        Class<?> getLayoutParamsEx();

        @Nullable
        Class<?> getLocaleHelperEx();

        @Nullable
        Class<?> getMSimTelephonyManager();

        @Nullable
        Class<?> getOsBuildEx();

        @Nullable
        Class<?> getPackageManagerEx();

        @Nullable
        Class<?> getPackageManagerEx(@Nullable ClassLoader loader);

        @Nullable
        Class<?> getSettingsExInnerSystemEx();

        @Nullable
        Class<?> getSystemBuildEx();

        @Nullable
        Class<?> getSystemPropertiesEx();

        @Nullable
        Class<?> getWindowManagerExInnerLayoutParamsEx();
    }
}
