/*
 * Decides whether the device counts as a tablet by requiring two separate checks to agree.
 */
package com.huawei.feedskit.utils;

import android.content.Context;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.ScreenUtils;

/**
 * Title: Device tool<br/>
 */
public class DeviceUtils {

    public static final int PAD_MIN_SIZE = 7;

    public static boolean isPadDevice(Context context) {
        // Both must hold: a screen-size value of at least PAD_MIN_SIZE, and a device type string
        // of exactly "tablet".
        return ScreenUtils.calcScreenSize(context) >= PAD_MIN_SIZE
            && "tablet".equals(EmuiBuildVersion.getDeviceType());
    }
}
