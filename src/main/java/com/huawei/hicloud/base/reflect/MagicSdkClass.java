/*
 * Implements the same class-lookup interface as its sibling implementation but maps each getter to
 * a different family of hard-coded package names. Most getters hand one name to Reflect.getClass
 * and return whatever it gives. The ClassLoader overloads load through the caller's loader, return
 * null for a null loader, and log and return null for a missing class. getSystemBuildEx does no
 * lookup at all and always returns null. No instance state is kept, so the calls have no required
 * order.
 */
package com.huawei.hicloud.base.reflect;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

/**
 * Package-private and stateless apart from the static log tag, so one instance can be shared by
 * all callers.
 */
class MagicSdkClass implements ReflectSdkClass.Interface {
    private static final String TAG = "MagicSdkClass";

    MagicSdkClass() {
    }

    @Override
    @Nullable
    public Class<?> getOsBuildEx() {
        return Reflect.getClass("com.hihonor.android.os.Build");
    }

    /**
     * No lookup is attempted here, so callers must treat this class as unavailable whenever this
     * implementation is in use.
     */
    @Override
    @Nullable
    public Class<?> getSystemBuildEx() {
        return null;
    }

    @Override
    @Nullable
    public Class<?> getSystemPropertiesEx() {
        return Reflect.getClass("com.hihonor.android.os.SystemPropertiesEx");
    }

    @Override
    @Nullable
    public Class<?> getHwCfgFilePolicy() {
        return Reflect.getClass("com.hihonor.android.cust.HwCfgFilePolicy");
    }

    /**
     * The nested class is named in binary form with a dollar sign, as loading a class by name
     * requires.
     */
    @Override
    @Nullable
    public Class<?> getSettingsExInnerSystemEx() {
        return Reflect.getClass("com.hihonor.android.provider.SettingsEx$Systemex");
    }

    @Override
    @Nullable
    public Class<?> getHwNotchSizeUtil() {
        return Reflect.getClass("com.hihonor.android.util.HwNotchSizeUtil");
    }

    /**
     * Resolves the same class as the no-argument overload, but through the caller's loader, so
     * classes visible only to that loader are reachable.
     */
    @Override
    @Nullable
    public Class<?> getHwNotchSizeUtil(@Nullable ClassLoader loader) {
        // Guards against a null loader, which would otherwise throw a NullPointerException from
        // loadClass.
        if (loader == null) {
            return null;
        }
        try {
            return loader.loadClass("com.hihonor.android.util.HwNotchSizeUtil");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "HwNotchSizeUtil not found");
            return null;
        }
    }

    @Override
    @Nullable
    public Class<?> getPackageManagerEx() {
        return Reflect.getClass("com.hihonor.android.app.PackageManagerEx");
    }

    /**
     * Works like the HwNotchSizeUtil loader overload: a null loader or an absent class leads to
     * null.
     */
    @Override
    @Nullable
    public Class<?> getPackageManagerEx(@Nullable ClassLoader loader) {
        if (loader == null) {
            return null;
        }
        try {
            return loader.loadClass("com.hihonor.android.app.PackageManagerEx");
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "PackageManagerEx not found");
            return null;
        }
    }

    @Override
    @Nullable
    public Class<?> getHwTelephonyManager() {
        return Reflect.getClass("com.hihonor.android.telephony.HwTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getMSimTelephonyManager() {
        return Reflect.getClass("com.hihonor.android.telephony.MSimTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getHuaweiTelephonyManager() {
        return Reflect.getClass("com.hihonor.android.telephony.HuaweiTelephonyManager");
    }

    @Override
    @Nullable
    public Class<?> getFaceRecognizeManager() {
        return Reflect.getClass("com.hihonor.android.facerecognition.FaceRecognizeManager");
    }

    /**
     * The nested callback interface is looked up by its binary name, with the dollar sign
     * separating outer and inner class.
     */
    @Override
    @Nullable
    public Class<?> getFaceRecognizeManagerInnerFaceRecognizeCallback() {
        return Reflect.getClass("com.hihonor.android.facerecognition.FaceRecognizeManager$FaceRecognizeCallback");
    }

    @Override
    @Nullable
    public Class<?> getWindowManagerExInnerLayoutParamsEx() {
        return Reflect.getClass("com.hihonor.android.view.WindowManagerEx$LayoutParamsEx");
    }

    @Override
    @Nullable
    public Class<?> getActivityManagerEx() {
        return Reflect.getClass("com.hihonor.android.app.ActivityManagerEx");
    }

    @Override
    @Nullable
    public Class<?> getHwFoldScreenManagerEx() {
        return Reflect.getClass("com.hihonor.android.fsm.HwFoldScreenManagerEx");
    }

    /**
     * This top-level type is separate from the nested WindowManagerEx$LayoutParamsEx resolved
     * above.
     */
    @Override
    @Nullable
    public Class<?> getLayoutParamsEx() {
        return Reflect.getClass("com.hihonor.android.view.LayoutParamsEx");
    }

    @Override
    @Nullable
    public Class<?> getDeviceNetworkManager() {
        return Reflect.getClass("com.hihonor.android.app.admin.DeviceNetworkManager");
    }

    @Override
    @Nullable
    public Class<?> getLocaleHelperEx() {
        return Reflect.getClass("com.hihonor.android.app.LocaleHelperEx");
    }

    @Override
    @Nullable
    public Class<?> getActionBarEx() {
        return Reflect.getClass("com.hihonor.android.app.ActionBarEx");
    }
}
