/*
 * Stand-in for AppTransitionInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.pojo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.pojo;

public class AppTransitionInfo {
    public int CUSTOM_C_VERSION;
    public int CUSTOM_D_VERSION;
    public int DEVICE_NAME;
    public int FINGERPRINT;
    public int FIRMWARE_VERSION;
    public int HOTA_VERSION;
    public int IMEI;
    public int IMSI;
    public int LANGUAGE;
    public int OS;
    public int PACKAGE_NAME;
    public int PACKAGE_VERSION_CODE;
    public int PACKAGE_VERSION_NAME;
    public int SIGNATRUE;
}
