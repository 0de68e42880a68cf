/*
 * Static pass-throughs to ApInterface.getInterf() for the model, build strings, serial, IMEI and
 * UDID used in headers and the user identity.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.system.ApInterface;

public class EventApInterfaceFacade {

    public static String getSystemModel() {
        return ApInterface.getInterf().getSystemModel();
    }

    public static String getBuildDisplay() {
        return ApInterface.getInterf().getBuildDisplay();
    }

    public static String getBuildSerial() {
        return ApInterface.getInterf().getBuildSerial();
    }

    public static String getIMEI(Context context) {
        return ApInterface.getInterf().getIMEI(context);
    }

    public static String getBuildVersionRel() {
        return ApInterface.getInterf().getBuildVersionRel();
    }

    /**
     * Falls back to the build serial when the UDID is null or empty, so a caller gets an empty
     * value only when both are missing.
     */
    public static String getUDID() {
        String udid = ApInterface.getInterf().getUdid();
        if (TextUtils.isEmpty(udid)) {
            return ApInterface.getInterf().getBuildSerial();
        }
        return udid;
    }

}
