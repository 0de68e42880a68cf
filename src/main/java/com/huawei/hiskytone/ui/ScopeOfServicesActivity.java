/*
 * Shows a service coverage web page in a WebView, served either from the network or from a locally
 * cached HTML copy. onCreate reads the optional package ID and scope type, then asks GrsUrls for
 * the base address; the callback builds a Chinese and an English URL and, on the UI thread,
 * configures the WebView and loads one of them or the cache. After a page finishes without error,
 * both language versions are downloaded on a background executor into the app's files directory,
 * and that save records the refresh time used to judge when the cache is stale. Load errors fall
 * back to the cache or show a retry view, and a progress dialog covers loading and retries. The
 * three show methods each make one of the web, error or network-error views visible and hide the
 * others.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.base.utils.UriUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ScopeType;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScopeInfo;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.skytone.widget.webview.SafeWebViewClient;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/**
 * 服务覆盖范围
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.ScopeOfServicesActivity")
@LauncherTarget(receiver = ScopeInfo.class)
public class ScopeOfServicesActivity extends UiBaseActivity {

    public static final String TAG = "ScopeOfServicesActivity";

    // 语言
    private static final String LANG_ZH = "zh_CN";

    private static final String LANG_EN = "en_US";

    /**
     * One cache file per language; every language code other than zh_CN maps to the English file.
     */
    private static final String CACHE_FILE_ZH = "cacheCN.html";

    private static final String CACHE_FILE_EN = "cacheEN.html";

    // 显示url的Webview
    private SafeWebViewEx webView = null;

    // 中文url
    private String zhUrl;

    // 英文url
    private String enUrl;

    // webViews是否加载完成
    private boolean pageLoaded = false;

    // 加载是否失败
    private boolean loadError = false;

    // 套餐覆盖信息
    private ScopeType scopeType;

    // 等待框
    private ProgressDialogBuilder progressDialog;

    /**
     * 关闭进度条
     */
    private void dismissProgressDialog() {
        // The dialog is null until showNoNewVersionDialog first builds it, so dismissing before
        // any load does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The base path is set with encodedPath so it is not escaped again, then lang, layout=3 and
     * the screen size are appended. For example, a 2340-tall, 1080-wide screen gives
     * screen=2340*1080. coverageType is added only when a scope type is known, and pid only when
     * the ID is non-null and non-empty.
     */
    private String buildUrl(String id, ScopeType scopeType, String lang, String url) {
        Uri.Builder builder = new Uri.Builder().encodedPath(url)
                .appendQueryParameter("lang", lang)
                .appendQueryParameter("layout", "3").appendQueryParameter("screen", getScreenSizeText());
        if (scopeType != null) {
            builder.appendQueryParameter("coverageType", String.valueOf(scopeType.getTypeId()));
        }
        if (!TextUtils.isEmpty(id)) {
            builder.appendQueryParameter("pid", id);
        }
        return builder.toString();
    }

    /**
     * 返回指定语言的缓存文件路径
     *
     * @param language 语言
     * @return 文件路径
     */
    private String getCacheFilePathByLang(String language) {
        // Picks the file by the given language code, so saveHtml can write both copies whatever
        // the system language is.
        if (LANG_ZH.equals(language)) {
            return ApplicationContextHolder.getContext().getFilesDir() + File.separator + CACHE_FILE_ZH;
        } else {
            return ApplicationContextHolder.getContext().getFilesDir() + File.separator + CACHE_FILE_EN;
        }
    }

    /**
     * 获取当前语言的缓存文件路径
     *
     * @return 文件路径
     */
    private String getCacheFilePath() {
        // Picks the file by the system language, which must match the language loadWebContent
        // chooses for the live URL, so the cache read is the one saved for that language.
        if (FrameworkUtils.isChineseLanguage()) {
            return ApplicationContextHolder.getContext().getFilesDir() + File.separator + CACHE_FILE_ZH;
        } else {
            return ApplicationContextHolder.getContext().getFilesDir() + File.separator + CACHE_FILE_EN;
        }
    }

    /**
     * 网络出错后的重试
     *
     * @return 重试事件
     */
    private Action2 buildNetErrorAction(WebView view, String url) {
        // The retry reloads exactly the URL that failed; nothing happens if the captured view is
        // null.
        return () -> {
            Logger.debug(TAG, "getNetErrorAction0");
            if (view != null) {
                view.loadUrl(url);
            }
        };
    }

    /**
     * 给操作按钮绑定重试事件
     *
     * @param action 执行回调
     * @return OnClickListener 点击事件
     */
    private View.OnClickListener wrapRetryClickListener(Action2 action) {
        // The click goes through runRetryAction, which shows the progress dialog before running
        // the retry.
        return v -> runRetryAction(action, v);
    }

    /**
     * 获得当前屏幕尺寸
     *
     * @return 高*宽
     */
    private String getScreenSizeText() {
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // Height comes first, so a 1080-wide, 2340-tall screen yields "2340*1080".
        return point.y + "*" + point.x;
    }

    /**
     * 获取白名单列表
     *
     * @return 白名单列表
     */
    private String[] getWhiteList() {
        // Both URLs come from the same base path, so when their hosts match, the set collapses
        // them and the whitelist has a single entry. zhUrl and enUrl must already be built when
        // this is called.
        Set<String> set = new HashSet<>();
        set.add(UriUtils.getHost(zhUrl));
        set.add(UriUtils.getHost(enUrl));
        Logger.debug(TAG, "getWhiteList: " + set);
        return set.toArray(new String[0]);
    }

    /**
     * 控制错误文案，加载菊花等的显示
     */
    private void initViews() {
        // 默认界面
        ViewUtils2.setVisibilityValue(webView, View.VISIBLE);

        // 加载等待框
        loadingView = findViewById(R.id.v_loading, View.class);
        // The loading view starts hidden, and every show method below also hides it.
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);

        // 错误界面
        errorView = findViewById(R.id.scope_error_view, ErrorView.class);
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        // The error view's button leads back through onBackClick, while clicks elsewhere on it may
        // be bound to a retry later.
        Optional.ofNullable(errorView).ifPresent(this::setupErrorView);

        // 网络异常界面
        netErrorView = findViewById(R.id.net_error);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);

        // Receives its message in showNetError.
        netErrorText = findViewById(R.id.net_error_clickable, TextView.class);
    }

    private void initWebView() {
        WebSettings webViewSetting = webView.getSettings();
        if (webViewSetting != null) {
            webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            webViewSetting.setAllowFileAccess(true);
            webViewSetting.setJavaScriptEnabled(false);
            webViewSetting.setDomStorageEnabled(true);
            webViewSetting.setDatabaseEnabled(true);
            webViewSetting.setGeolocationEnabled(false);
            webViewSetting.setAllowContentAccess(false);
            setViewForceDark(webViewSetting);
        }
        // The client must be set before the first loadUrl so the callbacks below see that load.
        webView.setSafeWebViewClient(new SafeWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String s) {
                // A load that reported an error still reaches this callback; loadError keeps such
                // a load from being marked as loaded or from revealing the WebView.
                dismissProgressDialog();
                if (!loadError) {
                    pageLoaded = true;
                    // The cache fallback in onReceivedError hides the WebView; a later error-free
                    // finish brings it back here.
                    if (webView.getVisibility() != View.VISIBLE) {
                        showWebView();
                    }
                }
                // Cleared after every finish so the next load starts without the previous error
                // flag.
                loadError = false;
                // Saving both languages means network and file I/O, so it runs off the UI thread.
                // It also runs when the cached file was the page shown, because saveHtml checks
                // the live URLs, not the displayed page.
                if (pageLoaded) {
                    GlobalExecutor.getInstance().submit(() -> {
                        saveHtml(zhUrl, LANG_ZH);
                        saveHtml(enUrl, LANG_EN);
                    });
                }
            }

            @Override
            protected boolean onSafeReceivedSslError(WebView view, String s, SslErrorHandler sslErrorHandler,
                                                 int code, SslError sslError) {
                // Flags the failure so the matching onPageFinished neither marks the page loaded
                // nor shows it, then offers a retry of the failing URL before deferring to the
                // base class for the SSL decision.
                pageLoaded = false;
                loadError = true;
                dismissProgressDialog();
                showNetError(buildNetErrorAction(webView, s),
                        ResourceUtils.getString(R.string.service_err_text2));
                return super.onSafeReceivedSslError(view, s, sslErrorHandler, code, sslError);
            }

            @Override
            public void onReceivedError(WebView view, int code, String message, String url) {
                pageLoaded = false;
                loadError = true;
                // Coupon pages are never written by saveHtml, so they never fall back to the
                // cache. The WebView stays hidden while the cached file loads, so the failed page
                // is not seen.
                if (isCacheExist() && !ScopeType.COUPONSCOPE.equals(scopeType)) {
                    ViewUtils2.setVisibilityValue(webView, View.GONE);
                    webView.loadUrl("file://" + getCacheFilePath());
                }
                else {
                    dismissProgressDialog();
                    // With no connection the network-error view offers a retry; otherwise the
                    // error view shows the WebView code in parentheses, for example -2 appears as
                    // "(-2)", and tapping it retries.
                    if (!NetworkUtils2.isNetworkConnected()) {
                        Logger.debug(TAG, "onReceivedError network error ");
                        showNetError(buildNetErrorAction(webView, url),
                                ResourceUtils.getString(R.string.network_exception_please_click_retry));
                    }
                    else {
                        Logger.debug(TAG, "onReceivedError errorCode " + code);
                        showErrorViewEx(R.string.load_fail_errorcode_text, code,
                                buildNetErrorAction(webView, url));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every path returns false, so the WebView itself goes on with the navigation. An
                // UNKNOWN_TYPE hit also reloads the URL explicitly, and a null hit result is only
                // logged.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    Logger.debug(TAG, "getHitTestResult e");
                    return false;
                }
                int hitType = hitTestResult.getType();
                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                    webView.loadUrl(url);
                }
                return false;
            }
        }, false);
    }

    /**
     * 判断缓存文件是否存在
     *
     * @return 缓存文件是否存在
     */
    private boolean isCacheExist() {
        File f = new File(getCacheFilePath());
        // An empty file counts as missing, so a file created by saveHtml whose download then
        // failed before writing anything is not loaded.
        return f.exists() && f.isFile() && (f.length() != 0L);
    }

    /**
     * 设置错误视图
     *
     * @param errorView 错误视图
     */
    private void setupErrorView(ErrorView errorView) {
        // The error view's button only navigates back; retry is bound to the view itself.
        errorView.setButtonText(ResourceUtils.getString(R.string.feedback_submitdialog_sure));
        errorView.setButtonClickListener(this::onBackClick);
    }

    // 网络异常提示文案
    private TextView netErrorText;

    /**
     * Found in initViews and accessed through Optional or the ViewUtils2 helpers, so a missing
     * view does not break the show methods.
     */
    private ErrorView errorView;

    private View loadingView;

    // 网络异常界面
    private View netErrorView;

    /**
     * GRS地址拼接
     *
     * @param id 服务覆盖范围id
     * @param servicePath 服务覆盖范围地址
     */
    private void onGrsUrlsResult(String id, String servicePath) {
        // Both URLs are built before loadContent runs, because the whitelist and the load both
        // read them. runOnUiThread is used because the WebView must be touched on the main thread
        // and this runs from the GrsUrls callback.
        Logger.info(TAG, "GrsUrls call");
        enUrl = buildUrl(id, scopeType, LANG_EN, servicePath);
        zhUrl = buildUrl(id, scopeType, LANG_ZH, servicePath);
        runOnUiThread(this::loadContent);
    }

    /**
     * 加载界面
     */
    private void loadContent() {
        // Settings and client are applied before loading so the first load is already handled by
        // the callbacks.
        initWebView();
        loadWebContent();
    }

    /**
     * 点击重试
     *
     * @param action0 点击事件
     */
    private void runRetryAction(Action2 action0, View view) {
        // A null action only logs; no dialog is shown and nothing reloads.
        if (action0 == null) {
            Logger.info(TAG, "action0 is null");
            return;
        }
        // The dialog is shown before the reload so the reload's finish or error callback can
        // dismiss it.
        showNoNewVersionDialog();
        action0.call();
    }

    protected void setTitleText(String text) {
        // The app bar is used without a null check, so the layout must contain v_appbar.
        EmuiAppbar appbar = findViewById(R.id.v_appbar, EmuiAppbar.class);
        appbar.setTitle(text);
    }

    /**
     * Unlike showNetError, the other views are set to GONE, not INVISIBLE.
     */
    protected void showErrorView(int textResId, int errorCode) {
        Logger.info(TAG, "showErrorView" + ResourceUtils.getString(textResId));
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.GONE);
        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
        Optional.ofNullable(errorView).ifPresent((ErrorView eView) -> setErrorText(textResId, errorCode, eView));
    }

    private void showErrorViewEx(int textResId, int errorCode, Action2 action0) {
        Logger.info(TAG, "showErrorViewEx");
        showErrorView(textResId, errorCode);
        // The whole error view becomes a retry target, separate from its back button.
        ViewUtils2.setOnClickListenerSafe(errorView, wrapRetryClickListener(action0));
    }

    /**
     * Reuses the shared network-error layout but hides its set-network button, so the only action
     * offered is tapping to retry.
     */
    protected void showNetError(Action2 action0, String errorText) {
        Logger.info(TAG, "showNetError enter. ");
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.VISIBLE);
        ViewUtils2.setTextSequence(netErrorText, errorText);
        ViewUtils2.setOnClickListenerSafe(netErrorView, wrapRetryClickListener(action0));

        // 隐藏设置网络按钮
        ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(netErrorView, R.id.btn_setnetwork,
                SetNetworkBtn.class), View.INVISIBLE);
    }

    protected void showWebView() {
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);
    }

    /**
     * The code is shown in parentheses below the message, for example "(404)".
     */
    private static void setErrorText(int textResId, int errorCode, ErrorView errorView) {
        errorView.setText1(ResourceUtils.getString(textResId));
        errorView.setText("(" + errorCode + ")");
    }

    private void loadWebContent() {
        final long now = System.currentTimeMillis();
        // 最后一次刷新蜂域时间
        final long lastRefreshTime = SkytoneSpManager.getServiceAreaRefreshTime();
        // The refresh cycle is read in seconds and turned into milliseconds; with no service
        // params the default 86400 gives 86,400,000 ms, one day, and a value of "3600" would give
        // 3,600,000 ms.
        final ServiceParams params = ServiceParamsCache.getInstance().getServiceParams();
        // 蜂域刷新周期，单位毫秒
        long updateCycle =
            StringUtils3.toLongOrDefault(params != null ? params.getUpdateServiceAreaCycle() : null, 86400L) * 1000L;

        // 本次是否需要更新
        boolean update =
            ((((lastRefreshTime == 0L) || ((now - lastRefreshTime) > updateCycle))
                && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())));
        // 缓存文件是否存在
        boolean isExistCache = isCacheExist();
        // 套餐类型
        boolean isCoupon = ScopeType.COUPONSCOPE.equals(scopeType);
        // A refresh is due when no refresh time has been recorded (0) or the cycle has passed, and
        // only while connected; offline, a stale cache still counts as usable.
        Logger.debug(TAG,
            "lastTime: " + lastRefreshTime + ";updateCycle = " + updateCycle + ";update = " + update + ";" +
                "isExistCache= " + isExistCache);
        // 设置网站白名单
        webView.setWhitelistNotMatchSubDomain(getWhiteList());
        // 当前判断：更新数据 、先判断内部缓存有没有，如果有缓存加载内部缓存，如果没有缓存加载外部的
        boolean isLoadCache = !update && isExistCache && !isCoupon;
        // The cache is used only when no refresh is due, a non-empty cache exists and the scope is
        // not coupon. With the default cycle, a last refresh 10 hours ago and a cache present
        // loads the file; 25 hours ago while online loads the live URL.
        if (isLoadCache) {
            String url = "file://" + getCacheFilePath();
            webView.loadUrl(url);
        }
        else {
            if (FrameworkUtils.isChineseLanguage()) {
                webView.loadUrl(zhUrl);
            }
            else {
                webView.loadUrl(enUrl);
            }
        }
        // The dialog appears only while a network is active or connecting; a finished page, an SSL
        // error or an error without cache dismisses it, and its back key closes the activity.
        if (NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
            showNoNewVersionDialog();
        }
    }

    /**
     * 保存套餐覆盖范围到本地
     */
    private void saveHtml(String url, String lang) {
        // Coupon coverage is never cached, which is why the cache fallbacks also skip coupon
        // scope.
        if (ScopeType.COUPONSCOPE.equals(scopeType)) {
            Logger.info(TAG, "Coupon don't cache");
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger.debug(TAG, "No netWork.");
            return;
        }
        // 判断加载路径为本地
        if (url.contains("file://")) {
            Logger.debug(TAG, "the url is local, so don't save");
            return;
        }
        String filePath = getCacheFilePathByLang(lang);
        // 文件路径
        File cacheFile = new File(filePath);
        // 定义读取数据流
        BufferedReader br = null;
        InputStream inputStream = null;
        // 定义写数据流
        BufferedWriter writer = null;
        FileOutputStream fos = null;
        try {
            // The file is created before downloading, and opening the output stream replaces any
            // old content. Lines are rewritten with the platform line separator. The refresh time
            // is marked only after the whole copy ends without an exception, so with two languages
            // it is marked once per successful save.
            if (cacheFile.exists() || cacheFile.createNewFile()) {
                inputStream = new URL(url).openStream();
                br = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                fos = new FileOutputStream(cacheFile);
                writer = new BufferedWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8));
                String line;
                while ((line = br.readLine()) != null) {
                    writer.write(line);
                    writer.newLine();
                    writer.flush();
                }
                // 更新蜂域数据成功，记录时间
                SkytoneSpManager.markServiceAreaRefreshTime();
            }
        }
        catch (MalformedURLException e) {
            Logger.error(TAG, "saveHtml throw MalformedURLException");
        }
        catch (IOException e) {
            Logger.error(TAG, "saveHtml throw IOException");
        }
        finally {
            // Wrapping writers and readers are closed before the raw streams beneath them.
            StreamCloser.close(writer);
            StreamCloser.close(br);
            StreamCloser.close(fos);
            StreamCloser.close(inputStream);
        }
    }

    /**
     * 根据系统深色模式设置网页的强制深色
     */
    private void setViewForceDark(WebSettings webViewSetting) {
        Logger.debug(TAG, "setViewForceDark");
        // setForceDark exists only from Android Q, so older versions leave dark mode untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Logger.debug(TAG, "setViewForceDark,Q version");
            if (SysUtils.isDarkTheme() || SysUtils.isNightMode()) {
                webViewSetting.setForceDark(WebSettings.FORCE_DARK_ON);
            }
            else {
                webViewSetting.setForceDark(WebSettings.FORCE_DARK_AUTO);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.h_colorAppbarBg), this);
        this.setContentView(R.layout.scope_of_service_layout);
        DisplayHelper.getInstance().applyPadding(findViewById(R.id.root_layout, LinearLayout.class),
                DisplayHelper.getInstance().getBigPadding());
        // The WebView must be found before initViews, which sets its visibility.
        webView = findViewById(R.id.ScopeWebView, SafeWebViewEx.class);
        initViews();
        // The ID falls back to null when the extra is missing; buildUrl then leaves out pid, and
        // the title shows overall service coverage.
        String id = "";
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("ID");
            // Without a ScopeInfo receiver scopeType stays null, so no coverageType is sent and
            // the coupon rules do not apply.
            ScopeInfo scopeInfo = Launcher.of(this).getTargetReceiver(ScopeInfo.class);
            if (scopeInfo != null) {
                scopeType = scopeInfo.getScopeType();
            }
            // 有ID 为 套餐覆盖范围， 其他为服务覆盖范围
            if (id == null || id.isEmpty()) {
                setTitleText(ResourceUtils.getString(R.string.scope_of_service_total));
            }
            else {
                setTitleText(ResourceUtils.getString(R.string.setmeal_coverage));
            }
        }
        final String finId = id;
        // Nothing loads until this lookup calls back; the captured ID must be effectively final
        // for the lambda.
        GrsUrls.fetchServerCoverageUrl(value -> onGrsUrlsResult(finId, value), false);
    }

    private void showNoNewVersionDialog() {
        Logger.debug(TAG, "showNoNewVersionDialog");
        // Built once and reused. The back-key handler is reattached on every show, and pressing
        // back while the dialog is up dismisses it and closes the activity.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label))
                .setCancelable(false);
        }
        progressDialog.setBackKeyHandler(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                super.shouldDismiss();
                dismissProgressDialog();
                finish();
                return true;
            }
        });
        progressDialog.show2(ScopeOfServicesActivity.this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * 处理返回键，当网页可以回退时，回退网页，否则交给父类处理。
     *
     * @return 处理结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web page history and leaves the screen only once there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // The parent's result is returned, so unhandled keys reach the system.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Matches the click-listener signature so it can be passed as a method reference to the error
     * view's button.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }
}
