/*
 * Stand-in for TelephonyManagerEx of MediaTek telephony (com.mediatek.telephony), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.mediatek.telephony;

public class TelephonyManagerEx {
    public java.lang.String getDeviceId(int a0) {
        return null;
    }
    public int getPhoneType(int a0) {
        return 0;
    }
    public static com.mediatek.telephony.TelephonyManagerEx getDefault() {
        return null;
    }
}
