/*
 * Reads the device UDID by reflection on a vendor build class and logs any failure instead of
 * throwing. In those cases it returns null. The instance get() delegates to the static lookup so
 * it can serve as a Getable.
 */
package com.huawei.hiskytone.vsim.util;

import com.huawei.hiskytone.base.common.util.Getable;
import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * UDID获取工具类
 */
public class DeviceUDIDGetter implements Getable {

    private static final String TAG = "DeviceUDIDGetter";

    /**
     * 获取设备UDID
     *
     * @return UDID
     */
    public static String getDeviceUdid() {

        String uDID = null;
        try {
            Class<?> c = Class.forName("com.huawei.android.os.BuildEx");
            Method get = c.getMethod("getUDID");
            // Invoked with a null receiver, so getUDID must be a static method, and its result is
            // cast to String.
            uDID = (String) get.invoke(null);
        } catch (ClassNotFoundException e1) {
            Logger.e(TAG, "Class com.huawei.android.os.BuildEx not found.");
        } catch (NoSuchMethodException e2) {
            Logger.e(TAG, "No such method.");
        } catch (InvocationTargetException e3) {
            Logger.e(TAG, "Device UDID access denied.");
        } catch (IllegalAccessException e4) {
            Logger.e(TAG, "Get UDID failed. Please check!");
        }
        // Still null after any of the caught failures, so callers must handle a missing UDID.
        return uDID;
    }

    public Object get() {
        return getDeviceUdid();
    }
}
