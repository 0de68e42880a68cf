/*
 * Stand-in for WebViewRenderProcess of the HiSurf webview SDK (outside code that no Maven registry serves):
 * holds the render process handle of the view (the platform's on the system WebView).
 */
package com.huawei.hisurf.webview;

public class WebViewRenderProcess {
    private final Object process;

    public WebViewRenderProcess(Object process) {
        this.process = process;
    }

}
