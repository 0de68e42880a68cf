/*
 * Stand-in for CallbackWrappers of the HiSurf webview SDK (outside code that no Maven registry serves): wraps the
 * app's callbacks for the view behind a WebView. The System* wrappers (and the download, value and visual-state
 * ones) hand platform android.webkit callbacks on to the app's; the engine wrappers only keep the app's client
 * for the engine plug-in, which this build does not carry.
 */
package com.huawei.hisurf.webview;

import android.graphics.Picture;

import com.huawei.hisurf.webview.internal.HwWebChromeClient;
import com.huawei.hisurf.webview.internal.HwWebViewClient;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcessClient;

public final class CallbackWrappers {
    private CallbackWrappers() {
    }

    public static class DownloadListenerWrapper implements android.webkit.DownloadListener {
        private final DownloadListener listener;

        public DownloadListenerWrapper(DownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
            listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    public static class ValueCallbackWrapper<T> implements android.webkit.ValueCallback<T> {
        private final ValueCallback<T> callback;

        public ValueCallbackWrapper(ValueCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onReceiveValue(T value) {
            callback.onReceiveValue(value);
        }
    }

    public static class VisualStateCallbackWrapper extends android.webkit.WebView.VisualStateCallback {
        private final WebView.VisualStateCallback callback;

        public VisualStateCallbackWrapper(WebView.VisualStateCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onComplete(long requestId) {
            callback.onComplete(requestId);
        }
    }

    public static class SystemFindListenerWrapper implements android.webkit.WebView.FindListener {
        private final WebView.FindListener listener;

        public SystemFindListenerWrapper(WebView.FindListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
            listener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
        }
    }

    @SuppressWarnings("deprecation")
    public static class SystemPictureListenerWrapper implements android.webkit.WebView.PictureListener {
        private final WebView webView;
        private final WebView.PictureListener listener;

        public SystemPictureListenerWrapper(WebView webView, WebView.PictureListener listener) {
            this.webView = webView;
            this.listener = listener;
        }

        @Override
        public void onNewPicture(android.webkit.WebView view, Picture picture) {
            listener.onNewPicture(webView, picture);
        }
    }

    /** Keeps the app's client for the engine view. */
    static class EngineWrapper<T> {
        final WebView webView;
        final T client;

        EngineWrapper(WebView webView, T client) {
            this.webView = webView;
            this.client = client;
        }

        public T getClient() {
            return client;
        }
    }

    public static class EngineFindListenerWrapper extends EngineWrapper<WebView.FindListener> {
        public EngineFindListenerWrapper(WebView.FindListener listener) {
            super(null, listener);
        }
    }

    public static class EnginePictureListenerWrapper extends EngineWrapper<WebView.PictureListener> {
        public EnginePictureListenerWrapper(WebView webView, WebView.PictureListener listener) {
            super(webView, listener);
        }
    }

    public static class HiSurfMediaPlayerListenerWrapper extends EngineWrapper<HiSurfMediaPlayerListener> {
        public HiSurfMediaPlayerListenerWrapper(WebView webView, HiSurfMediaPlayerListener listener) {
            super(webView, listener);
        }
    }

    public static class WebChromeClientExtensionWrapper extends EngineWrapper<WebChromeClientExtension> {
        public WebChromeClientExtensionWrapper(WebView webView, WebChromeClientExtension listener) {
            super(webView, listener);
        }
    }

    public static class WebViewClientExtensionWrapper extends EngineWrapper<WebViewClientExtension> {
        public WebViewClientExtensionWrapper(WebView webView, WebViewClientExtension listener) {
            super(webView, listener);
        }
    }

    public static class WebChromeClientWrapper extends EngineWrapper<WebChromeClient> implements HwWebChromeClient {
        public WebChromeClientWrapper(WebView webView, WebChromeClient client) {
            super(webView, client);
        }
    }

    public static class WebViewClientWrapper extends EngineWrapper<WebViewClient> implements HwWebViewClient {
        public WebViewClientWrapper(WebView webView, WebViewClient client) {
            super(webView, client);
        }
    }

    public static class WebViewRenderProcessClientWrapper extends EngineWrapper<WebViewRenderProcessClient>
        implements HwWebViewRenderProcessClient {
        public WebViewRenderProcessClientWrapper(WebView webView, WebViewRenderProcessClient client) {
            super(webView, client);
        }
    }
}
