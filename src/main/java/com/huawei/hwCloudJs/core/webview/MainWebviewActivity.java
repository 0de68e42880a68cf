/*
 * Hosts one WebView that loads the page URL passed in the launching intent and connects it to the
 * JS bridge configured through JsClientApi. onCreate builds the views, creates optional IJsWebview
 * and IJsActionbar objects by reflection, configures settings, registers the network and
 * finish-all receivers, binds the configured Java objects for JavaScript, and then loads the URL.
 * The WebViewClient serves cached CSS, script and HTML from CacheManager and shows the no-network
 * layout when the current page fails. It also binds or removes the Java objects as navigation
 * moves between URLs that isUrlWhileList accepts or rejects. The WebChromeClient drives the
 * progress bar and reveals the content through a delayed Handler message; loadState, progressDone,
 * currentUrl and jsInterfacesAdded are the state these callbacks share. Lifecycle callbacks
 * forward show, hide, result and permission events to the bridge handle created in onCreate.
 */
package com.huawei.hwCloudJs.core.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.hwCloudJs.api.IJsActionbar;
import com.huawei.hwCloudJs.api.IJsWebview;
import com.huawei.hwCloudJs.api.WebviewDownloadListenner;
import com.huawei.hwCloudJs.api.WebviewFileChooserListenner;
import com.huawei.hwCloudJs.api.WebviewObject;
import com.huawei.hwCloudJs.common.LocalBroadcastHolder;
import com.huawei.hwCloudJs.util.NetworkUtils2;
import com.huawei.hwCloudJs.util.ResourceUtils;
import com.huawei.hwCloudJs.util.SettingsLauncher;
import com.huawei.hwCloudJs.service.jsapi.OnHideMsg;
import com.huawei.hwCloudJs.service.jsapi.OnShowMsg;
import com.huawei.hwCloudJs.service.jsapi.network.NetworkChangeMsg;
import com.huawei.hwCloudJs.support.cache.CacheEntry;
import com.huawei.hwCloudJs.support.cache.CacheManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Activity hosting the WebView that shows the JS SDK pages
 *
 */
public class MainWebviewActivity extends Activity {
    private static final String TAG = "MainWebviewActivity";
    
    /**
     * Delay between progress first reaching the threshold and progressHandler actually revealing
     * the content.
     */
    private static final int PROGRESS_DONE_DELAY_MS = 300;
    /**
     * What-code of the message progressHandler acts on; any message with another code is ignored.
     */
    private static final int PROGRESS_DONE_WHAT = 4097;
    /**
     * loadState holds one of these two values. LOAD_STATE_ERROR blocks the progress reveal until a
     * tap on the failure area, a back press or onDestroy resets it to LOAD_STATE_OK.
     */
    private static final int LOAD_STATE_OK = 1;
    private static final int LOAD_STATE_ERROR = 0;
    
    private LinearLayout backLayout;
    private ImageView backIcon;
    private TextView titleView;
    private WebView webView;
    private RelativeLayout loadingLayout;
    private FrameLayout webContainer;
    private ProgressBar progressBar;
    private View noNetLayout;
    private Button retryButton;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private ActionBar actionBar;
    private WebviewDownloadListenner downloadListener;
    private WebviewFileChooserListenner fileChooserListener;
    /**
     * Handle returned by JsClientApi.createApi for this WebView; it is passed back with lifecycle
     * messages, start-button clicks and destroyApi.
     */
    private String jsApi = "";
    /**
     * url and urlTitle come from the intent extras. currentUrl follows the page being started or
     * finished and is compared with failing request URLs to tell a main-page error from a
     * sub-resource error.
     */
    private String currentUrl, url, urlTitle;

    private int loadState = LOAD_STATE_OK;
    private IJsActionbar jsActionbar = null;
    /**
     * Title supplied by jsActionbar; while it is non-empty, page titles from onReceivedTitle do
     * not replace it.
     */
    private String actionbarTitle;
    /**
     * Set when progress reaches the threshold for the current page and cleared by onPageStarted.
     * Each page therefore schedules at most one reveal, and a reveal queued for an earlier page is
     * dropped when a new one starts.
     */
    private boolean progressDone = false;
    /**
     * Guards unregisterReceiver in onDestroy, because onCreate skips registration when the url
     * extra is empty.
     */
    private boolean receiverRegistered = false;
    /**
     * Tracks whether the JsClientApi interface objects are currently registered on webView, so
     * updateJsInterfaces only binds or removes them when that changes.
     */
    private boolean jsInterfacesAdded = false;
    private IJsWebview jsWebview;

    /**
     * Runs on the main thread. After the delay it shows webContainer and hides the loading,
     * progress and no-network views, but only if progressDone is still true, meaning no new page
     * started in the meantime.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (PROGRESS_DONE_WHAT == msg.what && progressDone) {
                if (null != loadingLayout && null != webContainer && null != progressBar) {
                    Log.i(TAG, "onProgressChanged show");
                    webContainer.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (null != noNetLayout) {
                        noNetLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    // Gets response from cache with URL
    private WebResourceResponse getCachedResponse(final String url, final String mimeType) {
        WebResourceResponse resource = null;
        try {
            // An empty MIME type means the URL is not HTML, CSS or script, so null is returned and
            // the WebView loads from the network. The cached value is read as a String and encoded
            // as UTF-8, which matches the charset declared in the response.
            if (!mimeType.isEmpty()) {
                CacheEntry cache = CacheManager.getInstance().get(url);
                if (cache != null) {
                    Log.i(TAG, "cache != null");
                    String data = (String) cache.getValue();
                    resource = new WebResourceResponse(mimeType, "UTF-8", new ByteArrayInputStream(data.getBytes("UTF-8")));
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException" + e.getMessage());
        }
        return resource;
    }
    
    // Finishes this activity when the finish-all local broadcast arrives
    class LocalReceiver extends BroadcastReceiver {

        /**
         * Any broadcast matching the registered filter finishes the activity; the intent contents
         * are not read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    
    // The webviewClient of the webview being used in this activity
    class CustomwebViewClient extends WebViewClient {
        /**
         * Lollipop-and-later path that picks a MIME type from the URL path and asks the cache for
         * it. For example, /app/main.css gives text/css and /lib/a.js gives
         * application/x-javascript. An empty path, "/" or a .html path gives text/html, and any
         * other ending such as .png leaves the type empty, so nothing is intercepted.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest req) {
            WebResourceResponse resourceResponse = null;
            if (null != req && null != req.getUrl()) {
                Uri url = req.getUrl();
                String urlString = url.toString();

                String mimeType = "";
                String urlPath = url.getPath();
                if (!TextUtils.isEmpty(urlPath) && !urlPath.equalsIgnoreCase("/") && !urlPath.endsWith(".html")) {
                    if (urlPath.endsWith(".css")) {
                        mimeType = "text/css";
                    } else if (urlPath.endsWith(".js")) {
                        mimeType = "application/x-javascript";
                    }
                } else {
                    mimeType = "text/html";
                }

                resourceResponse = getCachedResponse(urlString, mimeType);
            }
            return resourceResponse;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
            WebResourceResponse resourceResponse = null;
            URL URL = null;
            try {
                URL = new URL(url);
            } catch (MalformedURLException e) {
                Log.e(TAG, "MalformedURLException" + e.getMessage());
                return null;
            }

            String mimeType = "";
            String urlPath = URL.getPath();
            if (!TextUtils.isEmpty(urlPath) && !urlPath.endsWith(".html")) {
                if (urlPath.endsWith(".css")) {
                    mimeType = "text/css";
                } else if (urlPath.endsWith(".js")) {
                    mimeType = "application/x-javascript";
                }
            } else {
                mimeType = "text/html";
            }

            resourceResponse = getCachedResponse(url, mimeType);

            return resourceResponse;
        }

        /**
         * Only a failure of the main page, whose request URL equals currentUrl, switches to the
         * no-network layout; sub-resource failures are only logged and passed to super.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "onReceivedError new");
            if (null != request && null != request.getUrl() && request.getUrl().toString().equals(currentUrl)) {
                Log.e(TAG, "onReceivedError new true");
                loadState = LOAD_STATE_ERROR;
                loadingLayout.setVisibility(View.GONE);
                webContainer.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
            }
            super.onReceivedError(view, request, error);
        }

        /**
         * Uses the same main-page check as onReceivedError, and only in that case is jsWebview
         * also told about the HTTP error response.
         */
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedHttpError(WebView webView, WebResourceRequest webReq, WebResourceResponse webResp) {
            Log.e(TAG, "onReceivedHttpError");
            if (null != webReq && null != webReq.getUrl() && webReq.getUrl().toString().equals(currentUrl)) {
                Log.e(TAG, "onReceivedHttpError true");
                loadState = LOAD_STATE_ERROR;
                loadingLayout.setVisibility(View.GONE);
                webContainer.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                if (null != jsWebview) {
                    jsWebview.onReceivedHttpError(webView, webReq, webResp);
                }
            }
            super.onReceivedHttpError(webView, webReq, webResp);
        }
        
        /**
         * Legacy callback in which jsWebview is always notified. The layout switch happens only
         * below Android M, where the request-based overloads above are not delivered.
         */
        @Override
        public void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
            Log.e(TAG, "onReceivedError");
            if (null != jsWebview) {
                jsWebview.onReceivedError(wv, errorCode, description, failingUrl);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                loadState = LOAD_STATE_ERROR;
                loadingLayout.setVisibility(View.GONE);
                webContainer.setVisibility(View.GONE);
                noNetLayout.setVisibility(View.VISIBLE);
                super.onReceivedError(wv, errorCode, description, failingUrl);
            }
        }

        /**
         * Any SSL error marks the load failed and shows the no-network layout. super applies the
         * WebViewClient default, which cancels the load instead of proceeding.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            loadState = LOAD_STATE_ERROR;
            loadingLayout.setVisibility(View.GONE);
            webContainer.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
            
            Log.e(TAG, "onReceivedSslError");
            super.onReceivedSslError(webView, handler, error);
        }

        /**
         * currentUrl is refreshed here as well, so later main-page error checks and the options
         * menu compare against the URL that finished loading.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "onPageFinished");
            currentUrl = url;
            if (LOAD_STATE_ERROR != loadState) {
                super.onPageFinished(view, url);
            }
        }

        /**
         * Each new page resets progressDone, hides the content behind the loading layout until
         * onProgressChanged schedules a reveal, and binds or drops the interface objects for the
         * new URL. invalidateOptionsMenu makes onCreateOptionsMenu run again so jsActionbar sees
         * the new currentUrl.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted");
            currentUrl = url;
            updateJsInterfaces(url);
            progressDone = false;
            if (null != loadingLayout && null != webContainer) {
                webContainer.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
            invalidateOptionsMenu();
            super.onPageStarted(view, url, favicon);
        }

        //Handle custom schemes 
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true, so the WebView does not load the URL, when jsWebview claims it or when
            // it is handed to another app. Returns false only for a URL that java.net.URL accepts,
            // after updating the interface objects for it.
            boolean urlLoading = true;
            if (null != view && null != url) {
                if (null == jsWebview || !jsWebview.overrideUrlLoading(view, url)) {
                    // A scheme that java.net.URL has no handler for, such as tel: or an
                    // app-specific scheme, counts as malformed and is offered to other activities
                    // instead of being loaded.
                    if (isMalformedUrl(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            // The BROWSABLE category plus a cleared component and selector limit
                            // the intent to activities that accept browsable links, so the page
                            // cannot aim it at a specific component. Request code -1 means no
                            // result is expected.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivityIfNeeded(intent, -1);
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "ActivityNotFoundException...");
                        }
                    } else {
                        Log.i(TAG, "shouldOverrideUrlLoading");
                        updateJsInterfaces(url);
                        urlLoading = false;
                    }
                }
                
            } 
            
            return urlLoading;
        }
    }
    
    
    // The WebChromeClient of the webview being used in this activity
    class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every call updates the bar, but the reveal is scheduled once per page: when progress
            // first reaches 80, the view has a URL and the load has not failed. For example, the
            // sequence 10, 45, 82, 100 schedules at 82 and ignores 100 because progressDone is
            // already true.
            if (null != loadingLayout && null != progressBar) {
                
                progressBar.setProgress(newProgress);
                String surl = view.getUrl();
                Log.i(TAG, "onProgressChanged" + loadState + "newProgress" + newProgress + progressDone);
                if ((null != surl) && (LOAD_STATE_ERROR != loadState) && newProgress >= 80 && !progressDone) {
                    Log.i(TAG, "onProgressChanged done");
                    progressDone = true;
                    progressHandler.sendEmptyMessageDelayed(PROGRESS_DONE_WHAT, PROGRESS_DONE_DELAY_MS);
                }
            }
        }
        
        @Override 
        public void onReceivedTitle(WebView view, String title) {
            // The page title is shown only when neither the urlTitle extra nor a jsActionbar title
            // is set. A title that is itself a web address, such as example.com, is skipped and
            // the existing title stays.
            if (!TextUtils.isEmpty(title) && !isWebUrl(title)) {
                if (TextUtils.isEmpty(urlTitle) && TextUtils.isEmpty(actionbarTitle)) {
                    Log.i(TAG, "onReceivedTitle set done" + title);
                    setActionBarTitle(title);
                }
            } else {
                Log.i(TAG, "onReceivedTitle isEmpty isUrl");
            }
        }

        /**
         * While the activity is finishing, a JavaScript dialog is cancelled and reported as
         * handled, so nothing is shown on a closing window; otherwise default WebView handling
         * applies. The three dialog callbacks below repeat this pattern.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            boolean flag = false;
            if (!isFinishing()) {
                flag = super.onJsAlert(view, url, message, result);
            } else {
                result.cancel();
                flag = true;
            }
            return flag;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            boolean flag = false;
            if (!isFinishing()) {
                flag = super.onJsBeforeUnload(view, url, message, result);
            } else {
                result.cancel();
                flag = true;
            }
            return flag;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            boolean flag = false;
            if (!isFinishing()) {
                flag = super.onJsConfirm(view, url, message, result);
            } else {
                result.cancel();
                flag = true;
            }
            return flag;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            boolean flag = false;
            if (!isFinishing()) {
                flag = super.onJsPrompt(view, url, message, defaultValue, result);
            } else {
                result.cancel();
                flag = true;
            }
            return flag;
            
        }

        /**
         * Returning false without a listener tells the WebView the chooser was not shown. With a
         * listener, that listener owns filePathCallback and receives the picked result later
         * through onActivityResult.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i(TAG, "onShowFileChooser");
            return (null == fileChooserListener) ? false : fileChooserListener.onShowFileChooser(MainWebviewActivity.this, webView, filePathCallback, fileChooserParams);
        }

        /**
         * Older WebViews call these openFileChooser variants instead of onShowFileChooser. Each
         * forwards its own arguments, and without a listener this code never answers uploadMsg.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i(TAG, "openFileChooser");
            if (null != fileChooserListener) {
                fileChooserListener.openFileChooser(MainWebviewActivity.this, uploadMsg);
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Log.i(TAG, "openFileChooser2");
            if (null != fileChooserListener) {
                fileChooserListener.openFileChooser(MainWebviewActivity.this, uploadMsg, acceptType);
            }
        }

        
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i(TAG, "openFileChooser3");
            if (null != fileChooserListener) {
                fileChooserListener.openFileChooser(MainWebviewActivity.this, uploadMsg, acceptType, capture);
            }
        }

        /**
         * The whole string must match Patterns.WEB_URL, so a title that merely contains an address
         * among other words is not treated as a URL.
         */
        private boolean isWebUrl(String url) {
            if (Patterns.WEB_URL.matcher(url).matches()) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Monitors network changes
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped once onDestroy has cleared webView. Network availability is pushed to the
            // WebView on every broadcast, but JavaScript is told the new network type only for the
            // connectivity-change action.
            if (null != webView) {
                webView.setNetworkAvailable(NetworkUtils2.isNetworkConnected());
                if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    NetworkChangeMsg networkChangeMsg = new NetworkChangeMsg();
                    networkChangeMsg.setNetworkType(NetworkUtils2.getNetworkType());
                    JsClientApi.notifyNativeMsg(networkChangeMsg);
                }
            }
        }
    };
    
    
    // Initialize the webView 
    private void initViews() {
        // Each id is resolved by name through ResourceUtils. The loading layout is shown at once
        // and stays visible until progressHandler reveals the page.
        webContainer = (FrameLayout) findViewById(ResourceUtils.getId(this, "webviewlay"));
        progressBar = (ProgressBar) findViewById(ResourceUtils.getId(this, "progressbar_hor"));
        webView = (WebView) findViewById(ResourceUtils.getId(this, "webView"));
        loadingLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "loading_progressbar"));
        loadingLayout.setVisibility(View.VISIBLE);
        noNetLayout = findViewById(ResourceUtils.getId(this, "nonetLayout"));
        retryButton = (Button) findViewById(ResourceUtils.getId(this, "setNetBtn"));
        // Tapping the failure area reloads only when a network is connected. It first resets
        // loadState so that onProgressChanged can schedule the reveal again for the reloaded page.
        LinearLayout failLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "lay_nonet_fail"));
        if (null == webView) {
            Log.e(TAG, "browser is null!");
        } else {
            if (null != failLayout) {
                failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "nonet_lay onClick");
                        if (NetworkUtils2.isNetworkConnected()) {
                            Log.i(TAG, "nonet_lay onClick isNetworkAvailable");
                            
                            loadState = LOAD_STATE_OK;
                            webView.reload();
                        }
                    }
                });
            }
            // The retry button does not reload; it only opens the network settings through
            // SettingsLauncher.
            if (null != retryButton) {
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsLauncher.openNetworkSettings(MainWebviewActivity.this);
                    }
                });
            }
        }
    }


    /* Initialize actionbar related customized icons and titles */
    @SuppressWarnings("ConstantConditions")
    private void initActionBar() {
        // jsActionbar is created before the custom view is configured. Without it, the custom
        // layout is set but none of its styling, icon or title from jsActionbar is applied.
        initJsActionbar();
        if (null != actionBar) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(ResourceUtils.getLayout(this, "jssdk_actionbar_layout"));
            View customView = actionBar.getCustomView();
            if (null != customView) {
                backIcon = (ImageView) customView.findViewById(ResourceUtils.getId(this, "back_to_homepage"));
                backLayout = (LinearLayout) customView.findViewById(ResourceUtils.getId(this, "back_to_homepage_layout"));
                titleView = (TextView) customView.findViewById(ResourceUtils.getId(this, "actionbar_title_textview"));
                if (null != backIcon && null != backLayout && null != titleView && null != jsActionbar) {
                    if (jsActionbar.isShow()) {
                        // The title is cleared first, so the bar shows nothing until the
                        // configured title below, the urlTitle extra set later in onCreate, or a
                        // page title arrives.
                        setActionBarTitle("");
                        setTitleColor(jsActionbar.textcolorID());
                        setStartIcon(jsActionbar.getStartIcon());
                        // Kept in a field so that onReceivedTitle knows not to overwrite it.
                        actionbarTitle = jsActionbar.getActionbarTitle();
                        setActionBarBackground(jsActionbar.getActionbarBackground());
                        setBackLayoutBackground(jsActionbar.getBackLayoutBackground());
                        if (!TextUtils.isEmpty(actionbarTitle)) {
                            setActionBarTitle(actionbarTitle);
                        }
                    } else {
                        actionBar.hide();
                    }
                }
            }
        }
    }

    /**
     * Creates the class registered with JsClientApi through its no-argument constructor. If the
     * class is not an IJsActionbar or fails to instantiate, jsActionbar stays null and the default
     * action bar handling remains.
     */
    private void initJsActionbar() {
        Class<?> actionbarClass = JsClientApi.getjsActionbarClass();
        if (null != actionbarClass) {
            Object obj;
            try {
                obj = actionbarClass.newInstance();
                if (obj instanceof IJsActionbar) {
                    jsActionbar = (IJsActionbar) obj;
                    jsActionbar.setContext(this);
                }
            } catch (InstantiationException e) {
                Log.e(TAG, "Js initJsActionbar InstantiationException");
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Js initJsActionbar IllegalAccessException");
            }
            
        }
    }

    /**
     * Uses the same reflective pattern for IJsWebview; while jsWebview is null, the client
     * callbacks skip every jsWebview hook.
     */
    private void initJsWebview() {
        Class<?> jswebviewClass = JsClientApi.getjsWebviewClass();
        if (null != jswebviewClass) {
            Object obj;
            try {
                obj = jswebviewClass.newInstance();
                if (obj instanceof IJsWebview) {
                    jsWebview = (IJsWebview) obj;
                }
            } catch (InstantiationException e) {
                Log.e(TAG, "Js initJsWebview InstantiationException");
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Js initJsWebview IllegalAccessException");
            }

        }
    }


    /**
     * Each result goes first to the file chooser listener and then to JsClientApi, whatever the
     * request code.
     */
    @Override
    @TargetApi(21)
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.i(TAG, "onActivityResult...");
        if (null != fileChooserListener) {
            fileChooserListener.onActivityResult(requestCode, resultCode, intent);
        }
        JsClientApi.handleActivityResult(requestCode, resultCode, intent);
    }
    
    /**
     * Looks up the entry one step back before goBack, so the interface objects match the page
     * being returned to. For example, with index 2 current, entry 1 is checked; at index 0
     * canGoBack is false and super closes the activity. loadState is reset so that a failed page
     * does not block the reveal of the previous one.
     */
    @Override
    public void onBackPressed() {
        loadState = LOAD_STATE_OK;
        if (webView.canGoBack()) {
            Log.i(TAG, "goBack");
            WebBackForwardList history = webView.copyBackForwardList();
            int previousIndex = (null == history) ? -1 : history.getCurrentIndex() - 1;
            if (previousIndex >= 0) {
                WebHistoryItem item = history.getItemAtIndex(previousIndex);
                if (null != item) {
                    updateJsInterfaces(item.getUrl());
                }
            }
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Without a url extra the activity finishes before any view, receiver or bridge setup. The
     * receiverRegistered flag and null checks in onDestroy keep it from unregistering or
     * destroying what was never created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "jssdk_webmain"));
        if (null != getIntent()) {
            url = getIntent().getStringExtra("url");
            urlTitle = getIntent().getStringExtra("urlTitle");
        }

        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "url invalid!");
            finish();
        } else {
            initViews();
            // initJsWebview runs before the clients are attached, so their first callbacks can
            // already consult jsWebview.
            initJsWebview();
            actionBar = getActionBar();
            initActionBar();
            
            fileChooserListener = JsClientApi.webviewFileChooserListenner();
            downloadListener = JsClientApi.webViewDownLoadListener();
            
            // removeUnsafeJsInterfaces runs before any page is loaded. LOAD_NO_CACHE makes the
            // WebView skip its own HTTP cache, so cached content reaches pages only through the
            // shouldInterceptRequest overrides.
            WebSettings webSettings = webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            removeUnsafeJsInterfaces(webView);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            //Disable access to file system
            webSettings.setAllowFileAccess(false);
            //Allow JavaScript to open windows automatically
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            //Do not save form passwords
            webSettings.setSavePassword(false);
            /* Customize userAgent */
            setUserAgent();

            setMixedContentMode();
            webView.requestFocus();
            webView.setWebChromeClient(new CustomWebChromeClient());
            webView.setWebViewClient(new CustomwebViewClient());
            // A configured download listener gets the application context. Otherwise downloads
            // fall back to WebViewDownLoadListener, which opens the URL in another app.
            if (null != downloadListener) {
                downloadListener.setContext(this.getApplicationContext());
                webView.setDownloadListener(downloadListener);
            } else {
                webView.setDownloadListener(new WebViewDownLoadListener());
            }
            

            // The bridge is created before addJsInterfaces and loadUrl; the returned handle ties
            // later lifecycle messages to this WebView.
            jsApi = JsClientApi.createApi(webView);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
            receiverRegistered = true;
            // The local receiver is registered only when LocalBroadcastHolder supplies a manager.
            localBroadcastManager = LocalBroadcastHolder.getLocalBroadcastManager();
            if (null != localBroadcastManager) {
                IntentFilter localFilter = new IntentFilter();
                localFilter.addAction("com.huawei.jssdk.finishAll");
                localReceiver = new LocalReceiver();
                localBroadcastManager.registerReceiver(localReceiver, localFilter);
            }
            // The first binding is decided on the launch url here, and later navigations go
            // through updateJsInterfaces. The urlTitle extra is applied after initActionBar, so it
            // overrides the jsActionbar title.
            addJsInterfaces();
            if (!TextUtils.isEmpty(urlTitle)) {
                setActionBarTitle(urlTitle);
            }
            webView.loadUrl(url);
        }
    }
    
    
    /**
     * Once a page has started (currentUrl is set) and the custom back layout exists, jsActionbar
     * fills the menu and true keeps it shown. Before that point the default menu is used.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean flag = true;
        
        if (null != jsActionbar && null != currentUrl && null != webView && null != backLayout) {
            jsActionbar.setControlIcon(this, webView, currentUrl, backLayout, menu);
        } else {
            flag = super.onCreateOptionsMenu(menu);
        }
        return flag;
    }

    /**
     * The bridge handle is released before the WebView is torn down. The WebView is detached from
     * its container before destroy, and the field is nulled so the network receiver and progress
     * code skip it afterwards.
     */
    @Override
    public void onDestroy() {
        JsClientApi.destroyApi(jsApi);
        loadState = LOAD_STATE_OK;
        if (null != networkReceiver && receiverRegistered) {
            unregisterReceiver(networkReceiver);
        }
        if (null != localBroadcastManager && null != localReceiver) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (null != webView) {
            if (null != webContainer) {
                webContainer.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    /**
     * Every menu item is handed to jsActionbar when it exists and is always reported as consumed.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (null != jsActionbar) {
            jsActionbar.handleOptionsItemSelected(item);
        }
        return true;
    }

    
    /**
     * The action bar home item closes the activity; other items get the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        //noinspection ConstantConditions
        if (item.getItemId() == android.R.id.home) {
            finish();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Hide and show messages go to the bridge instance identified by jsApi, each sent before the
     * superclass callback.
     */
    @Override
    protected void onPause() {
        JsClientApi.notifyNativeMsgToBridge(jsApi, new OnHideMsg());
        super.onPause();
    }

    /**
     * Permission results are forwarded unchanged to JsClientApi after the superclass call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult...");
        JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        JsClientApi.notifyNativeMsgToBridge(jsApi, new OnShowMsg());
        super.onResume();
    }
    
    
    /**
     * Returns true whenever java.net.URL rejects the string, which includes any scheme it has no
     * handler for as well as broken syntax.
     */
    private boolean isMalformedUrl(String urls) {
        boolean isMalfomed;
        try {
            new URL(urls);
            isMalfomed = false;
        } catch (MalformedURLException e) {
            Log.i(TAG, "loadPage, MalformedURLException:" + e.getMessage());
            isMalfomed = true;
        }
        return isMalfomed;
    }

    /**
     * A null drawable leaves the current background unchanged; setActionBarBackground follows the
     * same rule.
     */
    private void setBackLayoutBackground(Drawable drawable) {
        if (null != drawable && null != backLayout) {
            backLayout.setBackgroundDrawable(drawable);
        }
    }

    private void setActionBarBackground(Drawable drawable) {
        if (null != drawable && null != actionBar) {
            actionBar.setBackgroundDrawable(drawable);
        }
    }

    /**
     * A null icon hides the whole back layout. Otherwise the icon is shown and taps on the layout
     * go to StartButtonListener.
     */
    private void setStartIcon(Drawable drawable) {
        Log.i(TAG, "JS actionbar_start_icon Visible");
        if (null != backIcon && null != backLayout) {
            if (null != drawable) {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setImageDrawable(drawable);
                backLayout.setOnClickListener(new StartButtonListener());
            } else {
                backLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until initActionBar has found the title view and an action bar exists.
     */
    private void setActionBarTitle(String title) {
        if (null != actionBar && null != titleView) {
            titleView.setText(title);
        }
    }

    /**
     * titleColorid is a colour resource name resolved through ResourceUtils. A name that does not
     * resolve is logged and the colour stays as it was.
     */
    private void setTitleColor(String titleColorid) {
        if (TextUtils.isEmpty(titleColorid)) {
            Log.e(TAG, "titleColorid isEmpty");
        } else {
            try {
                if (null != actionBar && null != titleView) {
                    titleView.setTextColor(getResources().getColor(ResourceUtils.getColor(this, titleColorid)));
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resources.NotFoundException");
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("ConstantConditions")
    private void addJsInterfaces() {
        
        // Only the launch url decides this first binding: the objects are added when JsClientApi
        // supplies a non-empty map and isUrlWhileList accepts that URL.
        HashMap<String, Class> javascriptInterfaces = JsClientApi.getjsInterfacemap();
        boolean flag = JsClientApi.isUrlWhileList(url);
        Log.i(TAG, "JsClientApi.isUrlWhileList()" + flag);
        if (null != javascriptInterfaces && javascriptInterfaces.size() > 0 && flag) {
            bindJsInterfaces(javascriptInterfaces);
        }
    }

    @SuppressLint("JavascriptInterface")
    @SuppressWarnings("ConstantConditions")
    private void bindJsInterfaces(HashMap<String, Class> javascriptInterfaces) {
        // Each class is instantiated fresh and registered under its map key, and a WebviewObject
        // also receives the WebView. A class that fails to instantiate is skipped with a log, but
        // jsInterfacesAdded still becomes true for the rest.
        for (Map.Entry<String, Class> entry : javascriptInterfaces.entrySet()) {
            Class jsClass = entry.getValue();
            try {
                Object object = jsClass.newInstance();
                if (object instanceof WebviewObject) {
                    ((WebviewObject) object).setWebView(webView);
                }
                webView.addJavascriptInterface(object, entry.getKey());
            } catch (InstantiationException e) {
                Log.e(TAG, "Js addJsInterface InstantiationException");
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Js addJsInterface IllegalAccessException");
            }
        }
        jsInterfacesAdded = true;
    }

    // Exposes the native interfaces only while a white-listed page is shown
    private void updateJsInterfaces(String pageUrl) {
        // Binds only on a change from not-added to allowed, and removes every map key only on a
        // change from added to not allowed. For example, accepted page A, then rejected page B
        // removes all names, and returning to A creates new instances. An empty or null pageUrl
        // counts as not allowed. Added or removed objects take effect for the next page the
        // WebView loads.
        HashMap<String, Class> javascriptInterfaces = JsClientApi.getjsInterfacemap();
        if (null == webView || null == javascriptInterfaces || javascriptInterfaces.isEmpty()) {
            return;
        }
        boolean allowed = !TextUtils.isEmpty(pageUrl) && JsClientApi.isUrlWhileList(pageUrl);
        if (allowed && !jsInterfacesAdded) {
            bindJsInterfaces(javascriptInterfaces);
        } else if (!allowed && jsInterfacesAdded) {
            for (String name : javascriptInterfaces.keySet()) {
                webView.removeJavascriptInterface(name);
            }
            jsInterfacesAdded = false;
        }
    }

    private static void removeUnsafeJsInterfaces(WebView webView) {
        // Remove Java objects the system exposes to the JavaScript scope
        webView.removeJavascriptInterface("accessibility");
        // The three names are removed on every call, whether or not the WebView added them.
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @SuppressWarnings("ConstantConditions")
    private void setUserAgent(){
        // A non-empty configured string is either appended to the WebView default or replaces it.
        // Appending adds no separator, so default D and string S give D followed directly by S.
        String userAgentString = JsClientApi.webViewUserAgentString();
        boolean needOriginalUserAgent = JsClientApi.isneedoriginalUserAgent();
        WebSettings webSettings = webView.getSettings();
        if (!TextUtils.isEmpty(userAgentString)) {
            if (needOriginalUserAgent) {
                webSettings.setUserAgentString(webSettings.getUserAgentString() + userAgentString);
            } else {
                webSettings.setUserAgentString(userAgentString);
            }
        }
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setMixedContentMode() {
        // The mode comes from JsClientApi and is applied as it is. The SDK check keeps the call
        // from running below Lollipop, where setMixedContentMode does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int webSettingsMode = JsClientApi.webSettingsMixmode();
            WebSettings webSettings = webView.getSettings();
            webSettings.setMixedContentMode(webSettingsMode);
        }
    }

    /**
     * Passes the current page URL, the page title, the WebView and the bridge handle to
     * jsActionbar's start click listener. It does nothing if the listener is missing or the
     * WebView has been destroyed.
     */
    class StartButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.i(TAG, "JS StartButtonClick");
            if (null != jsActionbar && null != jsActionbar.getStartClickListenner() && null != webView) {
                jsActionbar.getStartClickListenner().onActionbarClickListener(webView.getUrl(), webView.getTitle(), webView, jsApi);
            }
        }
    }

    //Download listener
    public class WebViewDownLoadListener implements DownloadListener {
        /**
         * Default download handling opens the URL with ACTION_VIEW in whatever app claims it; user
         * agent, content disposition, MIME type and length are ignored. If no app can handle it,
         * the download is dropped with a log.
         */
        @Override  
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) { 
            if (TextUtils.isEmpty(url)) {
                Log.e(TAG, "Download fail: url is null");
            } else {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    Log.e(TAG, "Download failed: uri is null...");
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e(TAG, "ActivityNotFoundException...");
                    }
                }
            }
        }  
    } 
}
