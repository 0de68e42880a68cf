/*
 * Stand-in for JsClientApi of HwCloudJs (com.huawei.hwcloudjs), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwcloudjs;

public class JsClientApi {
    private static final java.util.Map<String, android.webkit.WebView> APIS = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
    /** Binds the JS api to the web view and returns the id that destroyApi releases. */
    public static java.lang.String createApi(android.webkit.WebView a0, SdkOpt a1) {
        String id = "jsapi-" + NEXT_ID.incrementAndGet();
        APIS.put(id, a0);
        return id;
    }
    public static void destroyApi(java.lang.String a0) {
        if (a0 != null) {
            APIS.remove(a0);
        }
    }
    public static void handleActivityPermissionResult(int a0, java.lang.String[] a1, int[] a2) {
    }
    public static void handleActivityResult(int a0, int a1, android.content.Intent a2) {
    }
    /**
     * Both register methods ignore their class in this stub, unlike HwCloudJs, which adds it to
     * the apis and kits pages can use.
     */
    public static void registerExtKit(java.lang.Class a0) {
    }
    public static void registerJsApi(java.lang.Class a0) {
    }
    public static void setJsUrl(java.lang.String a0) {
    }
    public static class SdkOpt {
        private final boolean showAuthDlg;
        SdkOpt(boolean showAuthDlg) {
            this.showAuthDlg = showAuthDlg;
        }
        public boolean isShowAuthDlg() {
            return showAuthDlg;
        }
        public static class Builder {
            private boolean showAuthDlg;
            public Builder setShowAuthDlg(boolean a0) {
                this.showAuthDlg = a0;
                return this;
            }
            public SdkOpt build() {
                return new SdkOpt(showAuthDlg);
            }
        }

    }

}
