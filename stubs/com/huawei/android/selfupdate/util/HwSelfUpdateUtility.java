/*
 * Stand-in for HwSelfUpdateUtility of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.selfupdate.util;

public class HwSelfUpdateUtility {
    private static com.huawei.android.selfupdate.pojo.ApplicationInfo applicationInfo;
    private static int downloadingState = -1;
    private static boolean downloadThreadRunning;
    private static int retryNum;

    public static com.huawei.android.selfupdate.pojo.ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }
    public static Object getCheckUrl() {
        return null;
    }
    public static int getCurentDownloadingState() {
        return downloadingState;
    }
    public static boolean getDownloadThreadRunningFlag() {
        return downloadThreadRunning;
    }
    public static boolean deleteFile(java.lang.String path) {
        return path != null && new java.io.File(path).delete();
    }
    public static java.lang.String getIMEI(android.content.Context a0) {
        return null;
    }
    public static java.lang.String getIMSI(android.content.Context a0) {
        return null;
    }
    public static java.lang.String getInternalDownloadRootPath(android.content.Context a0) {
        return null;
    }
    public static int getPackageVersionCode(java.lang.String a0, android.content.Context a1) {
        return 0;
    }
    public static int getRetryNum() {
        return retryNum;
    }
    public static java.lang.String getUserAgent() {
        return null;
    }
    public static boolean isNetworkAvailable(android.content.Context a0) {
        return false;
    }
    public static boolean isSoFileExist(android.content.Context a0) {
        return false;
    }
    public static int sendJsonStreamToServer(android.content.Context a0, java.lang.Object a1, org.apache.http.HttpEntity a2, java.io.ByteArrayOutputStream a3) {
        return 0;
    }
    public static void setApplicationInfo(com.huawei.android.selfupdate.pojo.ApplicationInfo a0) {
        applicationInfo = a0;
    }
    public static void setCurentDownloadingState(int a0) {
        downloadingState = a0;
    }
    public static void setDownloadThreadRunningFlag(boolean a0) {
        downloadThreadRunning = a0;
    }
    public static void setHttpProxy(org.apache.http.client.methods.HttpGet a0, org.apache.http.client.HttpClient a1, android.content.Context a2) {
    }
    public static void setPackegename(java.lang.String a0) {
    }
    public static void setRetryNum(int a0) {
        retryNum = a0;
    }
}
