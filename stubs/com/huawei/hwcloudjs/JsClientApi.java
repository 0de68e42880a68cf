/*
 * Stand-in for JsClientApi of HwCloudJs (com.huawei.hwcloudjs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwcloudjs;

public class JsClientApi {
    public static void destroyApi(java.lang.String a0) {
    }
    public static void handleActivityPermissionResult(int a0, java.lang.String[] a1, int[] a2) {
    }
    public static void handleActivityResult(int a0, int a1, android.content.Intent a2) {
    }
    public static void registerExtKit(java.lang.Class a0) {
    }
    public static void registerJsApi(java.lang.Class a0) {
    }
    public static void setJsUrl(java.lang.String a0) {
    }
    public static class SdkOpt {
        public static class Builder {
        }

    }

}
