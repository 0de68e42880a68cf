/*
 * Stand-in for AppNewVersionInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.info), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.info;

public class AppNewVersionInfo {
    public int AUTOPOLLYINCYCLE;
    public int BYTESIZE;
    public int CREATETIME;
    public int DESCRIPTION;
    public int FORCEREMIND;
    public int NAME;
    public int VERSION_CODE;
    public int VERSION_ID;
    public int VERSION_NAME;
}
