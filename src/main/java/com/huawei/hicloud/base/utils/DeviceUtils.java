/*
 * Classifies the device as phone, pad, PC or foldable, and answers layout questions from that
 * class and from fold and multi-window state. getDeviceType checks in this order: cast screen
 * gives PC, a screen of at least PAD_MIN_SIZE reported as tablet gives pad, a foldable gives
 * folding screen, and anything else is a phone. isPadDevice caches the first result in static
 * fields, so CastScreenUtil's status should be set before its first call.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.hicloud.base.log.Logger;

public class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_FOLDING_SCREEN = 3;
    public static final int DEVICE_TYPE_PAD = 1;
    public static final int DEVICE_TYPE_PC = 2;
    private static final int PAD_MIN_SIZE = 7;
    private static final int DEVICE_TYPE_UNKNOWN = -1;
    private static int sDeviceType = DEVICE_TYPE_UNKNOWN;
    private static boolean isInitDeviceType = false;

    /**
     * After the first call, sDeviceType and isInitDeviceType stay fixed for the process, and
     * getDeviceType then returns the cached value as well.
     */
    public static boolean isPadDevice(Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_PAD;
        }
        if (sDeviceType == DEVICE_TYPE_UNKNOWN) {
            sDeviceType = getDeviceType(context);
        }
        isInitDeviceType = true;
        return sDeviceType == DEVICE_TYPE_PAD;
    }

    /**
     * Until isPadDevice has cached a type, each call recomputes the result without storing it.
     */
    public static int getDeviceType(Context context) {
        if (isInitDeviceType) {
            return sDeviceType;
        }
        if (CastScreenUtil.isCastScreen()) {
            return DEVICE_TYPE_PC;
        }
        if (isScreenSizeGreaterThanPadMinSize(context) && "tablet".equals(EmuiBuildVersion.getDeviceType())) {
            return DEVICE_TYPE_PAD;
        }
        if (FoldScreenUtil.isFoldable()) {
            return DEVICE_TYPE_FOLDING_SCREEN;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * A window mode of 102 sets isPinStack, which turns off the pad facade even on a pad.
     */
    public static boolean isPadFacade(Activity activity) {
        boolean isPinStack = ActivityWindowModeUtils.getActivityWindowMode(activity) == 102;
        return isPadFacade(isPinStack, activity);
    }

    public static boolean isPadFacade(boolean isPinStack, Context context) {
        return isPadDevice(context) && !isPinStack;
    }

    private static boolean isScreenSizeGreaterThanPadMinSize(Context context) {
        return ScreenUtils.calcScreenSize(context) >= PAD_MIN_SIZE;
    }

    /**
     * 是否大于等于7寸的折叠屏展开态
     *
     * @param context 上下文
     * @return true:是, false:否
     */
    public static boolean isFoldScreenExpansionState(Context context) {
        if (context == null) {
            return false;
        }
        return FoldScreenUtil.isFoldable() && FoldScreenUtil.isFoldableScreenExpand(context)
            && isScreenSizeGreaterThanPadMinSize(context);
    }

    /**
     * 当前Activity窗口是否为折叠屏展开态
     *
     * @param activity activity
     * @return true：是折叠屏展开态且非分屏、非悬浮窗, false：否
     */
    public static boolean isAppFoldScreenExpand(Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null, app not FoldScreenExpand");
            return false;
        }
        // The size check uses the application context, while both multi-window checks use the
        // activity itself.
        boolean isExpandSize = DeviceUtils.isFoldScreenExpansionState(activity.getApplicationContext());
        boolean isMultiWindowFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        boolean isMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        return isExpandSize && !isMultiWindowMode && !isMultiWindowFreeform;
    }
}
