/*
 * Classifies the device as phone, pad, PC or foldable, and answers fold and pad-layout questions
 * from that type, the screen size and the window mode. getDeviceType checks casting first, then
 * tablet, then foldability, and stores nothing. isPadDevice is the only method that stores the
 * result in sDeviceType and sets isInitDeviceType. After the first isPadDevice call,
 * getDeviceType, isFoldableDevice and isPadDevice all return the stored type, so later changes
 * such as starting or stopping screen casting are no longer seen.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.FoldScreenUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 设备相关处理工具类.
 *
 */
public class DeviceUtils {

    public static final int DEVICE_TYPE_PHONE = 0;

    public static final int DEVICE_TYPE_PAD = 1;

    public static final int DEVICE_TYPE_PC = 2;

    public static final int DEVICE_TYPE_FOLDING_SCREEN = 3;

    private static final int DEVICE_TYPE_UNKNOWN = -1;

    private static final int PAD_MIN_SIZE = 7;

    private static final String TAG = "DeviceUtils";

    /**
     * Holds DEVICE_TYPE_UNKNOWN until isPadDevice computes the type; the value counts only once
     * isInitDeviceType is true.
     */
    private static int sDeviceType = DEVICE_TYPE_UNKNOWN;

    private static boolean isInitDeviceType;


    /**
     * 获取设备类型，0-手机，1-pad，2-PC，3-折叠屏
     *
     * @param context 上下文
     * @return 设备类型
     */
    public static int getDeviceType(@NonNull Context context) {
        // Returns the value stored by isPadDevice; until that happens, every call runs the checks
        // below again.
        if (isInitDeviceType) {
            return sDeviceType;
        }
        // 投屏状态下视为PC设备
        if (CastScreenUtil.isCastScreen()) {
            return DEVICE_TYPE_PC;
        }
        // 鸿蒙版或屏幕大小不小于7寸，且设备类型为tablet
        if ((RomUtils.isHmsPackage() || isScreenSizeGreaterThanPadMinSize(context))
            && "tablet".equals(EmuiBuildVersion.getDeviceType())) {
            return DEVICE_TYPE_PAD;
        }
        // Reached only when not casting and the tablet test has failed, so a foldable that reports
        // tablet with a screen of at least 7 has already returned PAD.
        if (FoldScreenUtil.isFoldable()) {
            return DEVICE_TYPE_FOLDING_SCREEN;
        }
        return DEVICE_TYPE_PHONE;
    }

    /**
     * 判断当前应用是否为可折叠设备展开态
     *
     * @param activity 页面对象
     * @return true-折叠屏展开态，false-非折叠屏展开态或处于多窗口模式
     */
    public static boolean isAppFoldScreenExpand(@Nullable Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "activity is null, app not FoldScreenExpand");
            return false;
        }
        // All three states are read before they are combined, so the multi-window checks run even
        // when the device is not expanded; the result is true only when expanded and in neither
        // multi-window nor freeform mode.
        boolean foldScreenExpansionState = isFoldScreenExpansionState(activity.getApplicationContext());
        boolean inMultiWindowFreeform = MultiWindowUtils.isInMultiWindowFreeform(activity);
        boolean inMultiWindowMode = MultiWindowUtils.isInMultiWindowMode(activity);
        return foldScreenExpansionState
            && !inMultiWindowMode
            && !inMultiWindowFreeform;
    }

    /**
     * 判断是否折叠屏展开态
     *
     * @param context 页面对象
     * @return true-展开态，false-非折叠屏或折叠屏折叠态
     */
    public static boolean isFoldScreenExpansionState(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        // A foldable that reports expanded still counts as not expanded here when its calculated
        // screen size is below PAD_MIN_SIZE.
        return FoldScreenUtil.isFoldable()
            && FoldScreenUtil.isFoldableScreenExpand(context)
            && isScreenSizeGreaterThanPadMinSize(context);
    }

    /**
     * 判断是否是折叠屏
     *
     * @param context 上下文
     * @return true-折叠屏
     */
    public static boolean isFoldableDevice(@Nullable Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_FOLDING_SCREEN;
        }
        // Without a context the type cannot be computed, so this falls back to the plain
        // foldability flag, which can be true even while casting would make getDeviceType return
        // PC.
        if (context == null) {
            return FoldScreenUtil.isFoldable();
        }
        return getDeviceType(context) == DEVICE_TYPE_FOLDING_SCREEN;
    }

    /**
     * 是否是pad设备
     *
     * @param context 上下文
     * @return true - PAD
     */
    public static boolean isPadDevice(@NonNull Context context) {
        if (isInitDeviceType) {
            return sDeviceType == DEVICE_TYPE_PAD;
        }
        // Computes the type once and marks it as stored; every later cached read uses this value.
        if (sDeviceType == DEVICE_TYPE_UNKNOWN) {
            sDeviceType = getDeviceType(context);
        }
        isInitDeviceType = true;
        return sDeviceType == DEVICE_TYPE_PAD;
    }

    /**
     * 是否为平板形态
     *
     * @param activity 上下文
     * @return true - 平板形态
     */
    public static boolean isPadFacade(@NonNull Activity activity) {
        // A window mode equal to 102 is passed as full screen, so a pad in that mode is not
        // treated as pad facade.
        return isPadFacade(ActivityWindowModeUtils.getActivityWindowMode(activity)
            == 102, activity);
    }

    // 判断屏幕大小是否大于等于7
    private static boolean isScreenSizeGreaterThanPadMinSize(@NonNull Context context) {
        // The bound is inclusive: a calculated size equal to PAD_MIN_SIZE counts as pad-sized.
        return ScreenUtils.calcScreenSize(context) >= PAD_MIN_SIZE;
    }

    /**
     * 是否为平板形态
     *
     * @param context          上下文
     * @param isAppFullScreen app是否是全屏模式
     * @return true - 平板形态
     */
    public static boolean isPadFacade(boolean isAppFullScreen, @NonNull Context context) {
        // isPadDevice runs first and may store the device type as a side effect even when the app
        // is full screen.
        return isPadDevice(context) && !isAppFullScreen;
    }
}
