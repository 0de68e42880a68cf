/*
 * Stand-in for ApplicationInfo of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.pojo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.pojo;

public class ApplicationInfo {
    public int AUTOPOLLYINCYCLE;
    public int BYTESIZE;
    public int CREATETIME;
    public int DESCRIPTION;
    public int DOWNLOADURL;
    public int DPATH;
    public int FILESIZE;
    public int FORCEREMIND;
    public int MD5;
    public int NAME;
    public int NEWBYTESIZE;
    public int NEWMD5;
    public int PACKAGENAME;
    public String SPATH;
    public String STORAGEPATH;
    public int STATUS;
    public int URL;
    public int VERSION;
    public int VERSION_CODE;
    public int VERSION_ID;
    public int VERSION_NAME;
    public Object componentID;
}
