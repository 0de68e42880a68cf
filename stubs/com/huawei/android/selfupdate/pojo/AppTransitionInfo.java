/*
 * Stand-in for AppTransitionInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.pojo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.pojo;

public class AppTransitionInfo {
    public java.lang.String CUSTOM_C_VERSION;
    public java.lang.String CUSTOM_D_VERSION;
    public java.lang.String DEVICE_NAME;
    public java.lang.String FINGERPRINT;
    public java.lang.String FIRMWARE_VERSION;
    public java.lang.String HOTA_VERSION;
    public java.lang.String IMEI;
    public java.lang.String IMSI;
    public java.lang.String LANGUAGE;
    public java.lang.String OS;
    public java.lang.String PACKAGE_NAME;
    public int PACKAGE_VERSION_CODE;
    public java.lang.String PACKAGE_VERSION_NAME;
    public java.lang.String SIGNATRUE;
}
