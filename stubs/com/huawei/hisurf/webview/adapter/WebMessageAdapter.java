/*
 * Stand-in for WebMessageAdapter of the HiSurf webview SDK (com.huawei.hisurf.webview.adapter), outside code that
 * no Maven registry serves: turns the platform WebView's message ports into the SDK's and back.
 */
package com.huawei.hisurf.webview.adapter;

import com.huawei.hisurf.webview.WebMessagePort;

public final class WebMessageAdapter {
    private WebMessageAdapter() {
    }

    /** An SDK message port over a platform port. */
    static final class PortAdapter extends WebMessagePort {
        final android.webkit.WebMessagePort port;

        PortAdapter(android.webkit.WebMessagePort port) {
            this.port = port;
        }
    }

    public static WebMessagePort[] toHiSurfPorts(android.webkit.WebMessagePort[] ports) {
        if (ports == null) {
            return null;
        }
        WebMessagePort[] result = new WebMessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            result[i] = new PortAdapter(ports[i]);
        }
        return result;
    }

    public static android.webkit.WebMessagePort[] toPlatformPorts(WebMessagePort[] ports) {
        if (ports == null) {
            return null;
        }
        android.webkit.WebMessagePort[] result = new android.webkit.WebMessagePort[ports.length];
        for (int i = 0; i < ports.length; i++) {
            result[i] = ((PortAdapter) ports[i]).port;
        }
        return result;
    }
}
