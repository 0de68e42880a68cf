/*
 * Resolves a fixed set of vendor extension classes by their fully qualified names, implementing
 * the lookup interface nested in ReflectSdkClass. Most getters pass one hard-coded class name to
 * Reflect.getClass and return its result unchanged. The two ClassLoader overloads load through the
 * caller's loader instead. They return null for a null loader, and they log and return null when
 * the class is absent. The object keeps no instance state, so its methods may be called in any
 * order and any number of times.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Package-private with only a static log tag, so a single instance can serve every lookup.
 */
class HwSdkClass implements ReflectSdkClass.Interface {
    private static final String TAG = "HwSdkClass";

    HwSdkClass() {
    }

    @Override
    @Nullable
    public Class<?> getOsBuildEx() {
        return Reflect.getClass("com.huawei.android.os.BuildEx");
    }

    @Override
    @Nullable
    public Class<?> getSystemBuildEx() {
        return Reflect.getClass("com.huawei.system.BuildEx");
    }

    @Override
    @Nullable
    public Class<?> getSystemPropertiesEx() {
        return Reflect.getClass("com.huawei.android.os.SystemPropertiesEx");
    }

    @Override
    @Nullable
    public Class<?> getHwCfgFilePolicy() {
        return Reflect.getClass("huawei.cust.HwCfgFilePolicy");
    }

    /**
     * The dollar sign is the binary name of a nested class, which is the form Java expects when
     * loading a class by name.
     */
    @Override
    @Nullable
    public Class<?> getSettingsExInnerSystemEx() {
        return Reflect.getClass("com.huawei.android.provider.SettingsEx$Systemex");
    }

    @Override
    @Nullable
    public Class<?> getHwNotchSizeUtil() {
        return Reflect.getClass("com.huawei.android.util.HwNotchSizeUtil");
    }

    /**
     * Targets the same class as the no-argument overload but goes through the supplied loader, so
     * a class visible only to that loader can still be found.
     */
    @Override
    @Nullable
    public Class<?> getHwNotchSizeUtil(@Nullable ClassLoader loader) {
        // A null loader returns null at once instead of failing with a NullPointerException on
        // loadClass.
        if (loader == null) {
            return null;
        }
        try {
            return loader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "HwNotchSizeUtil not found");
            return null;
        }
    }

    @Override
    @Nullable
    public Class<?> getPackageManagerEx() {
        return Reflect.getClass("com.huawei.android.app.PackageManagerEx");
    }

    /**
     * Follows the same rules as the HwNotchSizeUtil loader overload: a null loader or a missing
     * class both yield null.
     */
    @Override
    @Nullable
    public Class<?> getPackageManagerEx(@Nullable ClassLoader loader) {
        if (loader == null) {
            return null;
        }
        try {
            return loader.loadClass("com.huawei.android.app.PackageManagerEx");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "PackageManagerEx not found");
            return null;
        }
    }

    @Override
    @Nullable
    public Class<?> getHwTelephonyManager() {
        return Reflect.getClass("android.telephony.HwTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getMSimTelephonyManager() {
        return Reflect.getClass("android.telephony.MSimTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getHuaweiTelephonyManager() {
        return Reflect.getClass("com.huawei.telephony.HuaweiTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getFaceRecognizeManager() {
        return Reflect.getClass("com.huawei.facerecognition.FaceRecognizeManager");
    }

    /**
     * Resolves a nested callback type, again by its binary name with a dollar sign.
     */
    @Override
    @Nullable
    public Class<?> getFaceRecognizeManagerInnerFaceRecognizeCallback() {
        return Reflect.getClass("com.huawei.facerecognition.FaceRecognizeManager$FaceRecognizeCallback");
    }

    /**
     * Another nested type; it is distinct from the top-level LayoutParamsEx looked up further
     * down.
     */
    @Override
    @Nullable
    public Class<?> getWindowManagerExInnerLayoutParamsEx() {
        return Reflect.getClass("com.huawei.android.view.WindowManagerEx$LayoutParamsEx");
    }

    @Override
    @Nullable
    public Class<?> getActivityManagerEx() {
        return Reflect.getClass("com.huawei.android.app.ActivityManagerEx");
    }

    @Override
    @Nullable
    public Class<?> getHwFoldScreenManagerEx() {
        return Reflect.getClass("com.huawei.android.fsm.HwFoldScreenManagerEx");
    }

    @Override
    @Nullable
    public Class<?> getLayoutParamsEx() {
        return Reflect.getClass("com.huawei.android.view.LayoutParamsEx");
    }

    @Override
    @Nullable
    public Class<?> getDeviceNetworkManager() {
        return Reflect.getClass("com.huawei.android.app.admin.DeviceNetworkManager");
    }

    @Override
    @Nullable
    public Class<?> getLocaleHelperEx() {
        return Reflect.getClass("com.huawei.android.app.LocaleHelperEx");
    }

    @Override
    @Nullable
    public Class<?> getActionBarEx() {
        return Reflect.getClass("com.huawei.android.app.ActionBarEx");
    }
}
