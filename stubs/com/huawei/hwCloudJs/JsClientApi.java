/*
 * Stand-in for JsClientApi of the older HwCloudJs (com.huawei.hwCloudJs), outside code that no Maven
 * registry serves: a registry of the JS api classes and extension kits the app registers, and of the
 * web views an api was created for (ids that destroyApi releases). The SDK's web page configuration
 * (whitelist, user agent, actionbar/web view classes, listeners) is not held here: no address is
 * whitelisted, so no JS interface is bound; the user agent is left as it is; mixed content is never
 * allowed. Messages to the page go nowhere (no bridge script runs).
 */
package com.huawei.hwCloudJs;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import com.huawei.hwCloudJs.api.WebviewDownloadListenner;
import com.huawei.hwCloudJs.api.WebviewFileChooserListenner;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class JsClientApi {
    private static final String TAG = "JsClientApi";
    private static final Map<String, WebView> APIS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final HashMap<String, Class> JS_APIS = new HashMap<>();
    private static final HashMap<String, Class> EXT_KITS = new HashMap<>();

    public static synchronized void registerJsApi(Class api) {
        if (api != null) {
            JS_APIS.put(api.getSimpleName(), api);
        }
    }

    public static synchronized void registerExtKit(Class kit) {
        if (kit != null) {
            EXT_KITS.put(kit.getSimpleName(), kit);
        }
    }

    /** The JS interfaces the page may get, by name: the registered api classes. */
    public static synchronized HashMap<String, Class> getjsInterfacemap() {
        return new HashMap<>(JS_APIS);
    }

    public static String createApi(WebView webView) {
        return createApi(webView, null);
    }

    public static String createApi(WebView webView, SdkOpt opt) {
        String id = "jsapi-" + NEXT_ID.incrementAndGet();
        if (webView != null) {
            APIS.put(id, webView);
        }
        return id;
    }

    public static void destroyApi(String id) {
        if (id != null) {
            APIS.remove(id);
        }
    }

    public static void notifyNativeMsg(Object msg) {
        Log.d(TAG, "notifyNativeMsg " + (msg == null ? null : msg.getClass().getSimpleName()));
    }

    public static void notifyNativeMsgToBridge(String id, Object msg) {
        if (id != null && APIS.containsKey(id)) {
            Log.d(TAG, "notifyNativeMsgToBridge " + id + " " + (msg == null ? null : msg.getClass().getSimpleName()));
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void handleActivityPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static boolean isUrlWhileList(String url) {
        return false;
    }

    public static Class<?> getjsActionbarClass() {
        return null;
    }

    public static Class<?> getjsWebviewClass() {
        return null;
    }

    public static String webViewUserAgentString() {
        return null;
    }

    public static boolean isneedoriginalUserAgent() {
        return true;
    }

    public static int webSettingsMixmode() {
        return WebSettings.MIXED_CONTENT_NEVER_ALLOW;
    }

    public static WebviewFileChooserListenner webviewFileChooserListenner() {
        return null;
    }

    public static WebviewDownloadListenner webViewDownLoadListener() {
        return null;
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

            public Builder setShowAuthDlg(boolean showAuthDlg) {
                this.showAuthDlg = showAuthDlg;
                return this;
            }

            public SdkOpt build() {
                return new SdkOpt(showAuthDlg);
            }
        }
    }
}
