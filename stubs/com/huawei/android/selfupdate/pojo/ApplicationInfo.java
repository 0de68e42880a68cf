/*
 * Stand-in for ApplicationInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.pojo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.pojo;

public class ApplicationInfo {
    public int AUTOPOLLYINCYCLE;
    public long BYTESIZE;
    public java.lang.String CREATETIME;
    public java.lang.String DESCRIPTION;
    public java.lang.String DOWNLOADURL;
    public java.lang.String DPATH;
    public java.lang.String FILESIZE;
    public int FORCEREMIND;
    public java.lang.String MD5;
    public java.lang.String NAME;
    public long NEWBYTESIZE;
    public java.lang.String NEWMD5;
    public java.lang.String PACKAGENAME;
    public java.lang.String SPATH;
    public java.lang.String STORAGEPATH;
    public int STATUS;
    public java.lang.String URL;
    public java.lang.String VERSION;
    public java.lang.String VERSION_CODE;
    public java.lang.String VERSION_ID;
    public java.lang.String VERSION_NAME;
    public int componentID;
}
