/*
 * Reads a device UDID by looking up a platform class by name and invoking its static getUDID
 * method through reflection, so a missing class or method is logged rather than stopping the
 * caller.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;

public class UdidGetter {

    private static final String LOG_TAG = "UDIDGetter";

    public static String getUdid() {
        String udid = null;
        // Each caught reflection failure is logged and leaves udid null.
        try {
            Class<?> clientUdidClass = Class.forName("com.huawei.android.os.BuildEx");
            udid = (String) clientUdidClass.getMethod("getUDID").invoke(null);
        } catch (ClassNotFoundException e) {
            Logger2.error(LOG_TAG, "Class com.huawei.android.os.BuildEx not found.");
        } catch (NoSuchMethodException e) {
            Logger2.error(LOG_TAG, "No such method.");
        } catch (InvocationTargetException e) {
            Logger2.error(LOG_TAG, "Device UDID access denied.");
        } catch (IllegalAccessException e) {
            Logger2.error(LOG_TAG, "Get UDID failed. Please check!");
        }
        // A null, empty or non-64-character value is only logged and is still returned unchanged.
        if (StringUtils3.isEmpty(udid) || (64 != udid.length())) {
            Logger2.error(LOG_TAG, "udid illegal.");
        }
        return udid;
    }
}
