/*
 * Stand-in for HwSelfUpdateUtility of EMUI framework ext com.huawei.android.* (com.huawei.android.selfupdate.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. Keeps the
 * update's application info, download state, retry count and running flag in the process.
 */
package com.huawei.android.selfupdate.util;

public class HwSelfUpdateUtility {
    private static volatile com.huawei.android.selfupdate.pojo.ApplicationInfo applicationInfo;

    private static volatile int downloadingState = -1;

    private static volatile int retryNum;

    private static volatile boolean downloadThreadRunning;

    public static com.huawei.android.selfupdate.pojo.ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public static boolean deleteFile(java.lang.String path) {
        java.io.File file = path == null ? null : new java.io.File(path);
        return file != null && file.exists() && file.delete();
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
        android.net.ConnectivityManager cm = a0 == null ? null
                : (android.net.ConnectivityManager) a0.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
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
