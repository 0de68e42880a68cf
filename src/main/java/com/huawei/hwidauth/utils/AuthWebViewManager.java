/*
 * Builds one shared SafeWebView that loads a page and, as that page requests resources, downloads
 * some of them into app-private storage. init must run first: it stores the context and page url,
 * creates the view and a FileDownloader, reads whether files need updating, sets the whitelist,
 * loads the page if it passes the check, then applies settings and a WebViewClient. Each
 * intercepted request whose url passes isInWhiteList goes to handleJsonDownloadRequest, which
 * picks a file name, records it in downloadCache and downloads on a TaskExecutor thread into the
 * "hwId" directory. After a save, a message to mainHandler copies the file into the "hw"
 * directory. All state is static, so a second init replaces the view, context and downloader for
 * every caller.
 */
package com.huawei.hwidauth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.network.networkkit.api.HwIdAuthLog;
import com.huawei.hms.network.networkkit.api.UriUtils2;
import com.huawei.hms.network.networkkit.api.FileDownloadService;
import com.huawei.hms.network.networkkit.api.AuthRestClientFactory;
import com.huawei.hwidauth.config.ConfigManager;
import com.huawei.hwidauth.task.TaskExecutor;
import com.huawei.secure.android.common.encrypt.utils.b;
import com.huawei.secure.android.common.util.SafeString;
import com.huawei.secure.android.common.webview.SafeWebView;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class AuthWebViewManager {
    private static final String TAG = "a";
    private static String pageUrl;
    /**
     * Created in init; isInWhiteList and the settings code dereference it, so they depend on init
     * having run with a non-null context.
     */
    private static SafeWebView webView;
    private static Context context;
    private static FileDownloader fileDownloader;
    /**
     * Set by each init from FileDownloader.isNeedUpdate; while false, handleJsonDownloadRequest
     * downloads nothing.
     */
    private static boolean needUpdateFile;
    /**
     * Maps each requested url to the file name it was saved under; its values are searched for
     * name clashes before a new entry is added.
     */
    private static ConcurrentHashMap<String, String> downloadCache = new ConcurrentHashMap<>();
    // Receives message 1001 once a file has been downloaded and copies it into the "hw" directory
    private static Handler mainHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only downloadFile posts this message, after saveFile returns, with the saved file
            // name in msg.obj.
            if (msg.what == 1001) {
                HwIdAuthLog.info(getTag(), "download succ,begining copy", true);
                String name = (String) msg.obj;
                // Source is the hwId directory where downloadFile saved the file; the copy keeps
                // the same name in the hw directory.
                copyDownloadedFile(AuthWebViewManager.getHwIdDir(), AuthWebViewManager.getHwDirPath(), name);
            }
        }
    };

    static String getTag() {
        return TAG;
    }

    static String getHwIdDir() {
        return getHwIdDirPath();
    }

    static boolean isAllowedUrl(String urlString) {
        return isInWhiteList(urlString);
    }

    /**
     * Runs on a TaskExecutor thread; the copy is handed to mainHandler rather than done here. An
     * IOException from download or save skips the message, so nothing is copied and the failure is
     * only logged.
     */
    private static void downloadFile(final String finalUrl, final String hwDir, final String name) {
        try {
            byte[] data = downloadFileSync(context, finalUrl);
            fileDownloader.saveFile(hwDir, name, data);
            mainHandler.obtainMessage(1001, name).sendToTarget();
        } catch (IOException e) {
            HwIdAuthLog.error(TAG, "downLoadFile Failed", true);
        }
    }

    private static String getHwIdDirPath() {
        File dir;
        try {
            // getDir creates the private directory when it is absent; the trailing "/" lets
            // callers append a file name directly, and on IOException the empty string is returned
            // instead.
            dir = context.getDir("hwId", Context.MODE_PRIVATE);
            return dir.getCanonicalPath() + "/";
        } catch (IOException e) {
            HwIdAuthLog.error(TAG, "IOException:" + e.getClass().getSimpleName(), true);
            return "";
        }
    }

    /**
     * Throws when no client is built, the call itself fails, or the response is null, has no
     * body or has a non-OK status, so downloadFile saves and copies nothing in those cases.
     */
    private static byte[] downloadFileSync(Context context,String url) throws IOException {
        RestClient restClient = AuthRestClientFactory.createRestClient(context, url);
        byte[] resultDate = new byte[0];

        if (restClient == null) {
            HwIdAuthLog.error(TAG, "restClient init Failed", true);
            throw new UnknownHostException("ERROR");
        }
        FileDownloadService download = restClient.create(FileDownloadService.class);
        Response<ResponseBody> response;
        try {
             response = download.download(url).execute();
        } catch (IOException e) {
            HwIdAuthLog.error(TAG, "IOException", true);
            // A failing call is rethrown as a plain IOException that carries only the original
            // exception's class name.
            throw new IOException("IOException[don't set proxy]:" + e.getClass().getSimpleName());
        }
        if (response != null && response.getBody() != null && response.isOK()) {
            HwIdAuthLog.info(TAG, "downloadFileSyn Succ", true);
            return response.getBody().bytes();
        } else {
            HwIdAuthLog.info(TAG, "downloadFileSyn Fail", true);
        }
        throw new IOException("downloadFileSyn Fail");
    }

    private static String getFileNameFromUrl(String url) {
        if (url.length() <= 0) {
            return "";
        }
        String fileName = SafeString.substring(url, url.lastIndexOf("/") + 1);
        if (fileName.contains("?")) {
            int end = fileName.indexOf("?");
            fileName =  SafeString.substring(fileName,0, end);
        }
        return fileName;
    }

    /**
     * Target directory of the copies made after each download, resolved from the same static
     * context as getHwIdDirPath.
     */
    public static String getHwDirPath() {
        File dir;
        try {
            dir = context.getDir("hw", Context.MODE_PRIVATE);
            return dir.getCanonicalPath() + "/";
        } catch (IOException e) {
            HwIdAuthLog.error(TAG, "IOException:" + e.getClass().getSimpleName(), true);
            return "";
        }
    }

    public static ConcurrentHashMap<String, String> getDownloadCache() {
        return downloadCache;
    }
    public static SafeWebView getWebView() {
        return webView;
    }

    private static void copyDownloadedFile(final String oldPath, final String hwPath, final String fileName) {
        HwIdAuthLog.info(TAG, "handlerRequestCopyData", true);
        fileDownloader.copyFile(oldPath, hwPath, fileName);
    }

    /**
     * Called from request interception, so it only decides and records; the network work is queued
     * on TaskExecutor.
     */
    private static void handleJsonDownloadRequest(String url) {
        HwIdAuthLog.info(TAG, "handlerRequestJsonDownload--", true);
        // Resolved here, before queuing, so the background task uses the path captured at request
        // time.
        final String hwIdDir = AuthWebViewManager.getHwIdDirPath();
        boolean interceptsUrl =fileDownloader.isInterceptUrl(url);
        HwIdAuthLog.info(TAG, "interceptsUrl--" + interceptsUrl, true);
        HwIdAuthLog.info(TAG, "needUpdateFile is " + needUpdateFile, true);
        if (needUpdateFile && interceptsUrl) {
            String fileName = getFileNameFromUrl(url);
            // Prefix a random string so that different urls never share a file name
            if (downloadCache.containsValue(fileName)) {
                HwIdAuthLog.info(TAG, "the same file name found", true);
                // For example, if "app.json" is already a value for another url, this url's file
                // gets a prefixed name instead.
                fileName = b.e(8) + fileName;
            }
            // When FileDownloader declines this name, nothing is recorded in downloadCache and no
            // task is queued.
            if (fileDownloader.shouldDownload(fileName)) {
                final String finalUrl = url;
                // The entry is made before the download starts, so it stays in the map even if the
                // download later fails.
                downloadCache.put(url, fileName);
                HwIdAuthLog.info(TAG, "downloadFileName-" + fileName, false);
                final String finalFileName = fileName;
                HwIdAuthLog.info(TAG, "download", true);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadFile(finalUrl, hwIdDir, finalFileName);
                    }
                });
            }
        }
    }

    /**
     * Must precede every other call, since the directory helpers, downloads and SSL handling read
     * the static context set here. With a null context it stores the url and context and returns,
     * leaving webView, fileDownloader and needUpdateFile as any earlier init left them.
     */
    public static void init(final Context context, String pageUrl) {
        HwIdAuthLog.info(TAG, "requests from external sources", true);
        AuthWebViewManager.pageUrl = pageUrl;
        AuthWebViewManager.context = context;
        if (context == null) {
            HwIdAuthLog.info(TAG, "mContext is null", true);
            return;
        }
        webView = new SafeWebView(context);
        fileDownloader = new FileDownloader();
        needUpdateFile = fileDownloader.isNeedUpdate(context);
        webView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        ArrayList<String> list = ConfigManager.getInstance().getWhiteList(context);
        // The whitelist is set before isInWhiteList below, which checks the url against the web
        // view.
        webView.setWhitelistNotMathcSubDomain(list.toArray(new String[list.size()]));
        // A page url that fails the scheme or whitelist check is never loaded.
        if (isInWhiteList(pageUrl)) {
            webView.loadUrl(pageUrl);
        }

        // Settings and the client are applied only after loadUrl has been called.
        configureWebSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private static void configureWebSettings() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setSupportZoom(false);
        webSetting.setSavePassword(false);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http subresources inside https pages; the setting exists only from API 21.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSetting.setGeolocationEnabled(false);
        webSetting.setAllowContentAccess(false);
        webSetting.setDomStorageEnabled(true);
        // Removes these named JavaScript interfaces so pages cannot reach them from script.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();

        configureWebViewClient();
    }

    public static void setDownloadCache(ConcurrentHashMap<String, String> downloadCache) {
        AuthWebViewManager.downloadCache = downloadCache;
    }

    // Accepts only http, https and hms urls that the web view's whitelist allows
    private static boolean isInWhiteList(String url) {
        String scheme = UriUtils2.getUriScheme(url);
        // A null or empty url, or any scheme other than https, http or hms, is rejected before the
        // web view is consulted.
        if (TextUtils.isEmpty(url) || !("https".equals(scheme) || "http".equals(scheme) || "hms".equals(scheme))) {
            HwIdAuthLog.info(TAG, "is not a right url", true);
            return false;
        }
        if (webView.c(url)) {
            return true;
        } else {
            HwIdAuthLog.info(TAG, "is not in WhiteList", true);
            return false;
        }
    }

    private static void configureWebViewClient() {
        HwIdAuthLog.info(TAG, "webViewSetting start.", true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                HwIdAuthLog.info(AuthWebViewManager.getTag(), "onPageFinished", true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                HwIdAuthLog.error(getTag(), "onReceivedSslError:" + error, false);
                HwIdAuthLog.info(getTag(), "is not joint debug. check server certificate", true);
                // super.onReceivedSslError is not called; the handler, error and context are
                // passed to this helper instead.
                com.huawei.secure.android.common.ssl.k.a(handler, error, context);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Handled here only below API 21. From 21 on, WebViewClient's default request
                // overload calls this method through super, so this check keeps each url from
                // being handled twice.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && isAllowedUrl(url)) {
                    AuthWebViewManager.handleJsonDownloadRequest(url);
                }
                // The default null response lets the WebView fetch the resource itself, while any
                // download runs separately.
                return super.shouldInterceptRequest(view, url);
            }

            @RequiresApi(api = 21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This overload is only called from API 21 on, so the check always passes there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    if (isAllowedUrl(url)) {
                        AuthWebViewManager.handleJsonDownloadRequest(url);
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

        });
    }
}
