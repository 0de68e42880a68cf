/*
 * Stand-in for IInitializer of HMS ML kit (com.huawei.hms.mlsdk.dynamic), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.dynamic;

public class IInitializer {
    public android.content.Context getDynamicContext() {
        return null;
    }
    public android.os.IInterface getDynamicDelegate() {
        return null;
    }
    public static com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer getDocumentSkewCorrectionAnalyzer(com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting a0) {
        return null;
    }
    public static int getEmuiApiLevel() {
        return 0;
    }
    public static java.lang.String getEmuiVersion() {
        return null;
    }
    public static Object initTimer(java.lang.String a0) {
        return null;
    }
    public static Object initial(android.content.Context a0) {
        return null;
    }
    public static Object isAvailable(android.content.Context a0, com.huawei.hms.mlsdk.dynamic.IInitializer a1) {
        return null;
    }
    public static Object logBegin(android.content.Context a0, android.os.Bundle a1) {
        return null;
    }
    public static Object logEnd(com.huawei.hms.mlkit.common.ha.HianalyticsLog a0) {
        return null;
    }
    public static Object notifyDownloadIfNeeded(android.content.Context a0, com.huawei.hms.mlsdk.dynamic.IInitializer a1) {
        return null;
    }
    public static Object postEvent(android.content.Context a0, int a1, Object a2) {
        return null;
    }
    public static Object release() {
        return null;
    }
    public static Object release(android.content.Context a0) {
        return null;
    }
    public static Object reportAndCancelTimer(java.lang.String a0) {
        return null;
    }
    public static Object sdkForbiddenHiLog(android.content.Context a0) {
        return null;
    }
    public static Object setAppName(android.content.Context a0, java.lang.String a1) {
        return null;
    }
    public static Object setHomeCountry(android.content.Context a0, java.lang.String a1) {
        return null;
    }
}
