/*
 * Stand-in for AppNewVersionInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.info), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.info;

public class AppNewVersionInfo {
    public int AUTOPOLLYINCYCLE;
    public long BYTESIZE;
    public java.lang.String CREATETIME;
    public java.lang.String DESCRIPTION;
    public int FORCEREMIND;
    public java.lang.String NAME;
    public java.lang.String VERSION_CODE;
    public java.lang.String VERSION_ID;
    public java.lang.String VERSION_NAME;
}
