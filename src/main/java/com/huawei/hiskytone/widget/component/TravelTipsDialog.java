/*
 * Shows a bottom-anchored dialog that loads one URL in a WebView, with a progress bar, an error
 * page and a close button. createDialog drives setup in a fixed order. It inflates the layout and
 * finds the views, then configures the WebView and starts loading the URL given through setUrl,
 * then lets the base class build the dialog and sizes its window. The WebView client and chrome
 * client flip between the progress bar, the WebView and the error view. They use the loadingError
 * flag, which is set by any failure and read and cleared when a page finishes. Closing by button,
 * dismiss() or the dismiss callback destroys the WebView; releaseWebView nulls the field, so
 * repeated calls do nothing.
 */
package com.huawei.hiskytone.widget.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hicloud.base.utils.UriUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.CustomDialog;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.webview.SafeWebViewClient;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

import java.util.Arrays;

/**
 * 旅游贴士弹窗
 */
public class TravelTipsDialog extends CustomDialog {
    private static final String TAG = "TravelTipsDialog";
    private SafeWebViewEx webView;
    private EmuiProgressBar progressBar;
    private View errorView;
    /**
     * Set by SSL errors, load errors and blacklisted navigations, and reset to false in
     * onPageFinished. It decides whether the finished page or the error view is shown.
     */
    private boolean loadingError;
    /**
     * Read by initWebView for the JavaScript choice, the host whitelist and the first load, and by
     * the error view for retry. It must be set before createDialog runs.
     */
    private String url;

    /**
     * The theme and bottom gravity are set here, before createDialog, so they apply when the base
     * class builds the dialog.
     */
    public TravelTipsDialog() {
        // 设置style
        setThemeRes(R.style.travel_tips_dialog_style);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * Back key steps back through WebView history while any exists and returns true after doing
     * so. It returns false when there is no history or the WebView was already released.
     */
    private BaseDialog2.ClickAction2 createBackKeyHandler() {
        return new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // 能返回时返回
                if (webView != null && webView.canGoBack()) {
                    Logger2.debug(TAG, "onKeyBack goBack");
                    webView.goBack();
                    return true;
                }
                return false;
            }
        };
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progressBar != null) {
                    // Progress 100 hides the bar. Any lower value shows it again, so a reload or a
                    // redirect brings it back.
                    if (progress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                }
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new SafeWebViewClient() {
            @Override
            protected boolean onSafeReceivedSslError(WebView webView, String url, SslErrorHandler handler,
                    int primaryError, SslError error) {
                Logger2.info(TAG, "onSafeReceivedSslError ");
                loadingError = true;
                showErrorView();
                // After switching to the error view, the decision on the SSL handler is left to
                // SafeWebViewClient.
                return super.onSafeReceivedSslError(webView, url, handler, primaryError, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Logger2.info(TAG, "onPageFinished isLoadingError=" + loadingError);
                // A failure reported during the load wins over the finish event: if loadingError
                // was set, the error view stays even though the page reported finished.
                if (loadingError) {
                    showErrorView();
                } else {
                    showWebView();
                }
                // Cleared here so the next load, for example a retry from the error view, starts
                // with no stale error.
                loadingError = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                Logger2.info(TAG, "onReceivedError errorCode: " + errorCode
                        + ",description:" + description);
                loadingError = true;
                showErrorView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger2.debug(TAG, "shouldOverrideUrlLoading ");
                // Blacklisted URLs are not loaded at all. Returning true cancels the navigation
                // and the error view is shown in place of the page.
                if (WebUrlHelper.inBlackList(url)) {
                    Logger2.debug(TAG, "shouldOverrideUrlLoading inBlackList");
                    loadingError = true;
                    showErrorView();
                    return true;
                }
                if (url.startsWith("tel:")) {
                    Logger2.debug(TAG, "shouldOverrideUrlLoading tel");
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    // Needed only for the dial intent; the mailto intent below is started without
                    // a new task flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseActivity.startActivitySafely(ActivityStack.getBaseActivity(), intent);
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    Logger2.debug(TAG, "shouldOverrideUrlLoading mailto");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    BaseActivity.startActivitySafely(ActivityStack.getBaseActivity(), intent);
                    return true;
                }
                // Every other URL falls through to SafeWebViewClient's own handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    /**
     * 初始化View
     *
     * @param contentView View
     */
    private void initView(View contentView) {
        if (contentView == null) {
            Logger2.error(TAG, "initView, contentView is null");
            return;
        }
        // If the layout holds no SafeWebViewEx under this id, webView stays null, and initWebView
        // and loadUrl then only log and return.
        webView = ViewUtils2
                .findViewOfType(contentView, R.id.travel_tips_dialog_webview, SafeWebViewEx.class);
        if (webView != null) {
            // Consumes every long press, so the WebView's own long-press handling never runs.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // 拦截长按事件
                    Logger2.debug(TAG, "onLongClick invalid");
                    return true;
                }
            });
        }
        // 加载url内容的进度
        progressBar = ViewUtils2.findViewOfType(contentView, R.id.travel_tips_progress_bar,
                EmuiProgressBar.class);
        // 关闭按钮
        View closeView = ViewUtils2.findViewOfType(contentView, R.id.travel_dialog_close,
                View.class);
        ViewUtils2.setOnClickListenerSafe(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // 加载错误时显示的页面
        errorView = ViewUtils2.findViewOfType(contentView, R.id.travel_tips_dialog_error_view,
                View.class);
        // Tapping the error page retries the same url field; loadingError was already cleared by
        // onPageFinished or is reset by the next finish.
        ViewUtils2.setOnClickListenerSafe(errorView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl(url);
            }
        });
        // 底部留出导航栏高度
        contentView.post(new Runnable() {
            @Override
            public void run() {
                Context context = ApplicationContextHolder.getContext();
                // Posted because the view was inflated without a parent, so its layout params
                // exist only after it is attached. The margin is applied only when the navigation
                // bar is visible and the parent uses FrameLayout params.
                if (context != null && !SystemBarUtils.isNavigationBarHidden(context)) {
                    int navigationBarHeight = SystemBarUtils.getNavigationBarHeight(context);
                    FrameLayout.LayoutParams layoutParams = BundleParser
                            .cast(contentView.getLayoutParams(), FrameLayout.LayoutParams.class);
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = navigationBarHeight;
                        contentView.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    /**
     * 初始化Webview
     */
    private void initWebView() {
        if (webView == null) {
            Logger2.error(TAG, "initWebView travelTipWebView is null");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        // 外部消息类型的链接不启用JavaScript
        boolean isUrlMessage = WebUrlHelper.UrlType.EXTERNAL_MESSAGE != WebUrlHelper.getUrlType(
                url);
        if (webSettings != null) {
            // isUrlMessage is true for every URL type except EXTERNAL_MESSAGE, so JavaScript is on
            // for all other types.
            webSettings.setJavaScriptEnabled(isUrlMessage);
            // 设置是否支持缩放
            webSettings.setSupportZoom(true);
            // 设置是否缩放具备该功能的支持
            webSettings.setBuiltInZoomControls(true);

            // Wide viewport plus overview mode makes the page start zoomed out to fit the dialog
            // width, and single-column layout reflows text. Pinch zoom stays available while the
            // on-screen zoom buttons are hidden.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setDisplayZoomControls(false);
        }

        String host = UriUtils.getHost(url);
        // The whitelist holds exactly one entry, the host of the dialog's URL.
        String[] whiteList = {host};
        if(Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "initWebView: whiteList" + Arrays.toString(whiteList));
        }
        webView.setWhitelistNotMatchSubDomain(whiteList);
        webView.setWebChromeClient(createWebChromeClient());
        // 增加WebViewClient可拦截链接等事件
        webView.setSafeWebViewClient(createWebViewClient(), false);
        // Loading starts here, during createDialog, before the window is sized or shown.
        loadUrl(url);
    }

    /**
     * intiDialog
     *
     * @param activity Activity
     * @param dialog   Dialog
     */
    private void initDialog(Activity activity, Dialog dialog) {
        // Runs after the base class has built the dialog, so the window exists. Height is screen
        // height minus status bar height minus the top margin dimension; for example, 2400 − 100 −
        // 200 gives a 2100 px dialog pinned to the bottom.
        if (dialog == null) {
            Logger2.error(TAG, "intiDialog dialog is null");
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            Logger2.error(TAG, "intiDialog window is null");
            return;
        }
        // 设置dialog动画效果
        window.setWindowAnimations(R.style.travel_tips_dialog_anim_style);
        // 设置dialog高度，预留dialog与屏幕上方距离
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(true)
                - SystemBarUtils.getStatusBarHeight(activity) - ResourceUtils
                .getDimensionPixelSize(R.dimen.travel_tip_dialog_margin_top));
        // Layout-stable plus fullscreen lets the content extend under the system bars; initView's
        // posted bottom margin keeps it clear of a visible navigation bar.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Dismissal through the base dialog's own path also releases the WebView, not only the
        // overridden dismiss().
        setOnDismissCallback(() -> onDialogDismiss());
        setBackKeyHandler(createBackKeyHandler());
    }

    /**
     * 关闭窗口后回调
     */
    private void onDialogDismiss() {
        Logger2.info(TAG, "onDismiss");
        releaseWebView();
    }

    /**
     * 加载Url内容
     *
     * @param url Url
     */
    private void loadUrl(String url) {
        // Used for the first load and for retries from the error view; it shows the progress bar
        // at once, before the chrome client reports any progress.
        Logger2.info(TAG, "loadUrl");
        if (webView == null) {
            Logger2.error(TAG, "loadUrl, travelTipWebView is null");
            return;
        }
        ViewUtils2.setVisibilityValue(progressBar, View.VISIBLE);
        webView.loadUrl(url);
    }

    /**
     * 加载Webview出错时显示错误View
     */
    private void showErrorView() {
        Logger2.debug(TAG, "showErrorView ");
        ViewUtils2.setVisibilityValue(progressBar, View.GONE);
        ViewUtils2.setVisibilityValue(webView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
    }

    /**
     * 加载Webview成功时显示Webview
     */
    private void showWebView() {
        Logger2.debug(TAG, "showTravelTipWebView ");
        ViewUtils2.setVisibilityValue(progressBar, View.GONE);
        ViewUtils2.setVisibilityValue(webView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
    }

    /**
     * release WebView
     */
    public void releaseWebView() {
        // Nulling the field after destroy makes the callbacks and later loadUrl calls see no
        // WebView instead of a destroyed one.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Url
     *
     * @param url Url
     */
    public void setUrl(String url) {
        // Must be called before the dialog is created, since createDialog reads this value.
        this.url = url;
    }

    /**
     * 关闭窗口
     */
    @Override
    public void dismiss() {
        // The WebView is destroyed before the base dismissal, and the dismiss callback's second
        // release is then a no-op.
        Logger2.info(TAG, "dismiss");
        releaseWebView();
        super.dismiss();
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // Order matters: views must be found before initWebView configures and loads the page, and
        // initDialog needs the dialog returned by super.createDialog.
        View contentView =
                LayoutInflater.from(activity).inflate(R.layout.component_travel_tips_dialog_view,
                        null);
        setContentView(contentView);
        initView(contentView);
        initWebView();
        Dialog dialog = super.createDialog(activity);
        initDialog(activity, dialog);
        return dialog;
    }
}
