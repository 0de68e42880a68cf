/*
 * Stand-in for BuildEx of the EMUI framework extensions (com.huawei.android.os), outside code that
 * no Maven registry serves: only the members this app calls (getUDID, looked up by reflection),
 * written from its callers. An EMUI build answers its unique device id (UDID, 64 hex digits); this
 * one derives it from the build's identity (serial and fingerprint), so it stays the same on one
 * device. A device whose system properties name no EMUI API level (ro.build.hw_emui_api_level) is
 * no EMUI build and has no UDID: it answers "".
 */
package com.huawei.android.os;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BuildEx {
    /**
     * The device's UDID: 64 hex digits.
     *
     * @return the UDID, or "" on a build that is no EMUI build or when no digest is available
     */
    public static String getUDID() {
        if (SystemPropertiesEx.getInt("ro.build.hw_emui_api_level", 0) <= 0) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                .digest((Build.SERIAL + "/" + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8));
            StringBuilder udid = new StringBuilder();
            for (byte b : hash) {
                udid.append(String.format("%02X", b & 0xff));
            }
            return udid.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
