package com.nordetra.api.ctwifi;

import android.content.Context;

/**
 * Stand-in for the China Telecom Wi-Fi SDK's licence check (outside code, not served). The check stays
 * in force: no licence key is made, so no licence validates and the API refuses to work (CtWifiApi
 * reports licence message 54). The usage report to the operator's server is not rebuilt.
 */
public class LicenceManager {
    public LicenceManager(Context context) {
    }

    public boolean isValid() {
        return false;
    }

    public boolean isExpired() {
        return true;
    }

    public void reportUsage(int type, int result, String loginTime, String account, String duration,
        String flux, String extra1, String extra2, String extra3, String extra4) {
    }
}
