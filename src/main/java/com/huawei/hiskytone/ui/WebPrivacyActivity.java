/*
 * Shows a web page such as the privacy statement in a SafeWebViewEx, replacing it with a network
 * error panel when loading is not possible. onCreate reads the target URL from the EXTRA_LOAD_URL
 * extra and prepares the WebView with JavaScript and the checkMore bridge. It then calls loadPage,
 * which sets a whitelist holding only that URL's host before loading. Load failures and SSL errors
 * switch to the error panel through showNetError, and onResume reloads once the network is back
 * while that panel is showing. The isOobe flag, read in onCreate, removes the offline check and
 * the error panel, blocks long press and makes the bars immersive.
 */
package com.huawei.hiskytone.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.hms.network.networkkit.api.UrlHostRules;
import com.huawei.hms.network.networkkit.api.ExpandedScreenUtils;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.webview.SafeWebViewClient;
import com.huawei.skytone.widget.webview.SafeWebViewEx;
import java.util.Arrays;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 展示网页的activity
 */
public class WebPrivacyActivity extends BaseActivityEx {
    public static final String EXTRA_LOAD_URL = "loadUrl";
    private static final String TAG = "WebPrivacyActivity";
    private static final String LANGUAGE_KEY = "language";
    private static final AbstractThreadPool executor = new AbstractThreadPool(1, 2,
            "WebPrivacyActivityExecutor");
    protected SafeWebViewEx webView;
    private View errorView;
    private String url;
    private boolean isOobe;

    // OOBE下不响应长按
    private static boolean consumeLongClick(View view) {
        // Returning true marks the long press as handled, so it does not reach the WebView's
        // default handling.
        Logger2.debug(TAG, "onLongClick OOBE invalid");
        return true;
    }

    /**
     * Each call sets the host whitelist again before loading, so the reload from onResume applies
     * it too. Outside OOBE it checks connectivity first and shows the error panel instead of
     * loading.
     */
    private void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "load Url failed,url is empty.");
            return;
        }
        if (null == webView) {
            return;
        }
        // In OOBE the connectivity check is skipped and the load is tried anyway, since
        // showNetError would show nothing there.
        if (!isOobe && !NetworkUtils2.isNetworkConnected()) {
            Logger2.info(TAG, "loadUrl: not oobe scene and network unavailable");
            showNetError();
            return;
        }
        // The whitelist holds only the host of the URL being loaded, as worked out by
        // UrlHostRules.getHost.
        final String[] whiteList = new String[] { UrlHostRules.getHost(url) };
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "loadUrl: " + url + "," + "whiteList:"
                    + Arrays.toString(whiteList));
        }
        webView.setWhitelistNotMatchSubDomain(whiteList);
        webView.loadUrl(url);
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (null == actionBar) {
            return;
        }
        // Shows only the up arrow with an empty title; onOptionsItemSelected handles that arrow by
        // finishing the activity.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setTitle("");
    }

    /**
     * Called from onStart, so these flags are applied again each time the activity becomes
     * visible.
     */
    private void setupStatusBar() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        // 清除状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // 设置状态栏全屏显示 及设置图标为黑色
        if (decorView != null) {
            int uiFlags =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // In OOBE the navigation bar is hidden as well, and the sticky immersive flag brings
            // it back only briefly after a swipe.
            if (isOobe) {
                uiFlags = uiFlags
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            // Dark status and navigation bar icons are used only when neither dark theme nor night
            // mode is on.
            if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
                uiFlags = uiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                uiFlags = uiFlags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(uiFlags);
        }
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The flag only switches JavaScript; DOM storage and the database are turned off on every
     * call, whatever the flag.
     */
    private void setJavaScriptEnabled(boolean enable) {
        if (null == webView) {
            Logger2.error(TAG, "setJavaScriptEnabled fail,WebView is null. Enable:" + enable);
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (null == webSettings) {
            Logger2.error(TAG,
                    "setJavaScriptEnabled fail,WebSettings is null. Enable:" + enable);
            return;
        }
        webSettings.setJavaScriptEnabled(enable);
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
    }

    private void showNetError() {
        Logger2.info(TAG, "showNetError enter");
        // In OOBE the WebView stays in place and nothing replaces the page.
        if (isOobe) {
            // oobe 流程里不需要展示
            Logger2.info(TAG, "showNetError in oobe status, ignore");
            return;
        }
        ViewUtils2.setVisibilityValue(webView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        // errorView is used here without a null check, so this relies on onCreate having looked it
        // up before any load or error callback arrives.
        errorView.setClickable(false);
        EmuiTextView netErrTxt = ViewUtils2.findViewOfType(errorView, R.id.net_error_clickable,
                EmuiTextView.class);
        ViewUtils2.setTextSequence(netErrTxt,
                ResourceUtils.getString(R.string.universal_network_not_connected_text));
        SetNetworkBtn setNetworkBtn = ViewUtils2.findViewOfType(errorView, R.id.btn_setnetwork,
                SetNetworkBtn.class);
        ViewUtils2.setVisibilityValue(setNetworkBtn, View.VISIBLE);
    }

    /**
     * 构建访问隐私声明base的url
     *
     * @return url
     */
    public String buildPrivacyUrl() {
        // Adds the country, language and branch id to the terms URL. For a device in China with
        // legal version 3 the query is country=CN, language=<current language>, branchid=3; any
        // other region uses country HKS.
        String url = TermsUrls.buildTermsUrl("hiskytone/dataservice-privacy-statement.htm");
        final int version = TermsUrls.getLegalVersion();
        final boolean isOversea = !VSimContext.getInstance().isChina();
        final String language = FrameworkUtils.getLanguage();
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon()
                .appendQueryParameter("country", isOversea ? "HKS" : "CN")
                .appendQueryParameter(LANGUAGE_KEY, language)
                .appendQueryParameter("branchid", String.valueOf(version));
        return uriBuilder.build().toString();
    }

    /**
     * 初始化WebView
     *
     * @param isPrivacyWeb 是否为隐私声明
     */
    protected void initWebView(boolean isPrivacyWeb) {
        // With no WebView, nothing is set up, including the top inset on the root layout.
        if (null == webView) {
            Logger2.error(TAG, "init webview error,webview is null.");
            return;
        }
        DisplayHelper.getInstance().applyTopInset(
                findViewById(R.id.root_layout, LinearLayout.class),
                DisplayHelper.getInstance().getTopInset());
        // 仅隐私声明页开启js
        setJavaScriptEnabled(isPrivacyWeb);
        if (isPrivacyWeb) {
            Logger2.info(TAG, "initWebView, is from privacy");
            WebJsPrivacyInterface webJsPrivacyInterface = new WebJsPrivacyInterface(this);
            webView.addJavascriptInterface(webJsPrivacyInterface, "checkMore"); // NOSONAR
        }
        // OOBE下不响应长按
        if (isOobe && null != webView) {
            // Long press is blocked only in OOBE.
            webView.setOnLongClickListener(WebPrivacyActivity::consumeLongClick);
        }
        if (null != webView) {
            // Both overrides switch to the error panel. The SSL path still returns whatever the
            // base class decides, and the load-error path calls the base class before switching
            // views.
            webView.e(new SafeWebViewClient() {
                @Override
                protected boolean onSafeReceivedSslError(WebView view, String url,
                        SslErrorHandler handler, int error, SslError sslError) {
                    Logger2.info(TAG, "onSafeReceivedSslError, errorCode: " + error);
                    showNetError();
                    return super.onSafeReceivedSslError(view, url, handler, error, sslError);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                        WebResourceError error) {
                    Logger2.info(TAG, "onReceivedError " + "errorCode: " + error.getErrorCode());
                    super.onReceivedError(view, request, error);
                    showNetError();
                }
            }, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView history first and leaves the activity only when there is
        // no page to go back to.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            Logger2.warn(TAG, "onBackPressed go back");
        } else {
            super.onBackPressed();
            Logger2.debug(TAG, "onBackPressed");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; if getActionBar returns null at that point, the method
        // simply returns.
        setupActionBar();
        super.onCreate(savedInstanceState);
        ExpandedScreenUtils.setScreenOrientation(this);
        // isOobe must be set before initWebView and loadPage run, because both read it.
        isOobe = OOBEUtils.isOobe(getApplicationContext());
        setContentView(R.layout.oobe_privacy_activity);
        webView = findViewById(R.id.webview, SafeWebViewEx.class);
        ViewUtils2.setVisibilityValue(webView, View.VISIBLE);
        errorView = findViewById(R.id.net_error, View.class);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        // 获取Intent
        Intent intent = getIntent();
        // Without an intent the activity stays open with an empty WebView, since neither
        // initWebView nor loadPage runs.
        if (null == intent) {
            Logger2.error(TAG, "getIntentUrl() failed,Intent is null");
            return;
        }
        // JavaScript and the bridge are always turned on for pages opened by this activity.
        initWebView(true);
        // 加载目标页面
        url = intent.getStringExtra(EXTRA_LOAD_URL);
        loadPage(url);

        Logger2.info(TAG, "onCreate end, isOOBE" + isOobe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // The WebView is detached from its parent and its child views are removed before
            // destroy is called.
            ViewGroup viewGroup = ClassCastUtils.cast(webView.getParent(), ViewGroup.class);
            if (null != viewGroup) {
                viewGroup.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger2.info(TAG, "onKeyDown");
        // 拦截回退事件
        if (KeyEvent.KEYCODE_BACK == keyCode && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the activity directly instead of walking back through the WebView history.
        if (itemId == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only while the error panel is showing, so a page that loaded normally is not
        // reloaded on every resume. In OOBE the panel never appears, so no reload happens there.
        if (NetworkUtils2.isNetworkConnected() && ViewUtils2.isVisible(errorView)) {
            Logger2.info(TAG, "onResume network recovered");
            ViewUtils2.setVisibilityValue(errorView, View.GONE);
            ViewUtils2.setVisibilityValue(webView, View.VISIBLE);
            this.loadPage(url);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupStatusBar();
    }
}
