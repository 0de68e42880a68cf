/*
 * Shows the answer to a diagnosis question, either as bound text or as a web page loaded from a
 * URL passed in the launching intent. onCreate reads the question, answer and URL extras, binds
 * the text to a view model and hands the URL to initView, which decides whether the text panel or
 * the web panel is shown. The page is loaded only when the URL matches the web URL pattern and the
 * device is on neither the master nor the slave virtual SIM network. After that, the web view's
 * callbacks move the screen between the loading bar, the page, the error view and the text answer.
 * The errorShown flag links showErrorView to the showFinishView call that follows it, and the back
 * key walks the web history before leaving the screen.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.ui.databinding.ActivityDiagnoseAnswerBinding;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.DiagnoseAnswerViewModel;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.QuestionItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;

import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.skytone.widget.webview.SafeWebViewClient;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

import java.util.regex.Matcher;

/**
 * 问题详情详细页面。
 */
@StatisticPage("com.huawei.hiskytone.ui.DiagnoseAnswerActivity")
@LauncherTarget(receiver = QuestionItem.class)
public class DiagnoseAnswerActivity extends UiBaseActivity {
    private static final String TAG = "DiagnoseAnswerActivity";
    private ScrollView answerScrollView;
    private LinearLayout faqLinearLayout;
    private SafeWebViewEx webView;
    private EmuiProgressBar loadingProgress;
    private ErrorView errorView;
    /**
     * Set by showErrorView so that the onPageFinished that follows a failed load does not reveal
     * the page again; showFinishView clears it after every finish.
     */
    private boolean errorShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDiagnoseAnswerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_diagnose_answer);
        Intent intent = getIntent();
        // On this early return initView never runs, so every panel keeps the visibility given in
        // the layout.
        if (binding == null || intent == null) {
            Logger2.warn(TAG, "binding is null");
            return;
        }
        String question = intent.getStringExtra("question");
        String answer = intent.getStringExtra("answer");
        // The "textPicDesc" extra carries the page URL; when it is absent or empty, only the text
        // answer is shown.
        String url = intent.getStringExtra("textPicDesc");
        TextView topbar = findViewById(R.id.app_title, TextView.class);
        if (topbar != null) {
            topbar.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        // In right-to-left locales the answer text is aligned to the end, while the title above is
        // kept left-to-right.
        if (FrameworkUtils.isRightToLeft()) {
            TextView diagnoseAnswerTxView = findViewById(R.id.diagnose_answer, TextView.class);

            if (diagnoseAnswerTxView != null) {
                diagnoseAnswerTxView.setGravity(Gravity.END);
            }
        }
        // The layout reads the question and answer through data binding, so this model must be set
        // before the views show any text.
        DiagnoseAnswerViewModel diagnoseAnswerViewModel = new DiagnoseAnswerViewModel();
        diagnoseAnswerViewModel.setQuestion(question);
        diagnoseAnswerViewModel.setAnswer(answer);
        binding.setViewModel(diagnoseAnswerViewModel);
        initView(url);
    }

    private void initView(String textPicDesc) {
        Logger2.info(TAG, "initView()");
        answerScrollView = findViewById(R.id.scroll_answer_view, ScrollView.class);
        faqLinearLayout = findViewById(R.id.faq_linearLayout, LinearLayout.class);
        webView = findViewById(R.id.webview, SafeWebViewEx.class);
        loadingProgress = findViewById(R.id.loading_progress, EmuiProgressBar.class);
        errorView = findViewById(R.id.diagnose_answer_error, ErrorView.class);
        // If any of these four views is missing, the method returns before any visibility is
        // changed.
        if (answerScrollView == null || faqLinearLayout == null || webView == null
            || loadingProgress == null) {
            Logger2.warn(TAG, "initView, view is null");
            return;
        }
        // The text branch is chosen for an empty URL, for one that fails the pattern (for example
        // "see faq", which contains a space) or on the master or slave network, so the page is
        // never fetched in these cases.
        if (TextUtils.isEmpty(textPicDesc) || !checkUrl(textPicDesc) || isMasterOrSlaveNetwork()) {
            faqLinearLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            answerScrollView.setVisibility(View.VISIBLE);
        } else {
            answerScrollView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            faqLinearLayout.setVisibility(View.VISIBLE);
            // JavaScript stays off. The clients are installed before loadUrl so that the first
            // progress and error callbacks of this load reach them.
            initWebView(false);
            webView.loadUrl(textPicDesc);
            String domain = WebUrlHelper.getHostByUri(textPicDesc);
            // The host of the loaded URL is the only entry in the whitelist given to the web view.
            String[] urlWhiteList = new String[]{domain};
            webView.setWhitelistNotMatchSubDomain(urlWhiteList);
        }
    }

    private void initWebView(boolean isWebJsEnabled) {
        Logger2.info(TAG, "initWebView()");
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            // When the device is online the normal cache rules apply; when it is offline a cached
            // copy is used if one exists, so a page seen before can still appear.
            if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptEnabled(isWebJsEnabled);
            /*
              Used to set whether to enable DOM Storage API
             */
            webSettings.setDomStorageEnabled(true);
            /*
              Whether the database storage API is to be enabled
             */
            webSettings.setDatabaseEnabled(true);
        }
        webView.setWebChromeClient(createWebChromeClient());
        webView.setClientWithFlag(createWebViewClient(), false);
    }

    private boolean checkUrl(String url) {
        Logger2.info(TAG, "checkUrl");
        // matches() requires the whole string to be a web URL. A string that only contains a URL,
        // such as "go to example.com now", is rejected.
        Matcher isUrl = Patterns.WEB_URL.matcher(url);
        if (isUrl.matches()) {
            return true;
        } else {
            Logger2.info(TAG, "checkUrl is invalid");
            return false;
        }
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Logger2.info(TAG, "onProgressChanged");
                if (loadingProgress != null) {
                    if (newProgress == 100) {
                        loadingProgress.setVisibility(View.GONE);
                    } else {
                        loadingProgress.setVisibility(View.VISIBLE);
                        loadingProgress.setProgress(newProgress);
                    }
                } else {
                    Logger2.warn(TAG, "onProgressChanged， mTitleBar is null. Progress:" + newProgress);
                }
            }
        };
    }

    private WebViewClient createWebViewClient() {
        return new SafeWebViewClient() {
            @Override
            protected boolean handleSslError(WebView webView, String url,
                                      SslErrorHandler sslErrorHandler, int privateNetworkErrorCode, SslError privateSslError) {
                // The error view is shown first, and the base class still decides what happens to
                // the SSL error itself.
                showErrorView();
                return super.handleSslError(webView, url, sslErrorHandler,
                    privateNetworkErrorCode, privateSslError);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Logger2.info(TAG, "onPageFinished");
                showFinishView();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                              String description, String failingUrl) {
                Logger2.debug(TAG, "onReceivedError errorCode is: " + errorCode);
                // With no network the text answer is shown in place of the page, because a retry
                // could not succeed. With a network the failure is shown as an error.
                if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    Logger2.info(TAG, "onReceivedError, network is unavailable");
                    //判断网络。无网络直接展示详情界面；有网络展示errorView
                    faqLinearLayout.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    answerScrollView.setVisibility(View.VISIBLE);
                } else {
                    showErrorView();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // 控制网页只能通过在APP内打开，不能通过第三方打开
                Logger2.debug(TAG, "shouldOverrideUrlLoading");
                if (StringUtils3.isEmpty(url)) {
                    Logger2.warn(TAG, "url is null.");
                    return false;
                }
                // The type of the element last touched decides how the navigation is handled.
                SafeWebViewEx.HitTestResult hitTestResult = DiagnoseAnswerActivity.this.webView.getHitTestResult();
                if (hitTestResult == null) {
                    Logger2.debug(TAG, "getHitTestResult e");
                    return false;
                }
                int type = hitTestResult.getType();
                // An unknown type, such as a redirect or a navigation not started by a touched
                // link, is loaded explicitly in this same web view.
                if (type == SafeWebViewEx.HitTestResult.UNKNOWN_TYPE) {
                    DiagnoseAnswerActivity.this.webView.loadUrl(url);

                    return false;
                } else if (type == SafeWebViewEx.HitTestResult.PHONE_TYPE) {
                    // Touched "tel:" links open the dialer and return true so that the web view
                    // does not try to load them. The new-task flag is set on the intent before it
                    // is started.
                    if (url.startsWith("tel:")) {
                        Logger2.debug(TAG, "handlerOther tel");
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        DiagnoseAnswerActivity.this.startActivity(intent);
                        return true;
                    }
                    return false;
                } else {
                    // For all other hit types the method returns false, so the web view loads the
                    // URL itself.
                    return false;
                }
            }
        };
    }

    private void showErrorView() {
        Logger2.info(TAG, "showErrorView, error code is");
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so the views are always changed on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger2.info(TAG, "showErrorView, run");
                if (errorView == null) {
                    Logger2.info(TAG, "showErrorView, errorView is null!");
                    return;
                }
                // This flag is read and cleared by the next showFinishView, which keeps the error
                // view in place after the failed page finishes.
                errorShown = true;
                loadingProgress.setVisibility(View.GONE);
                faqLinearLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showFinishView() {
        Logger2.info(TAG, "showFinishView");
        loadingProgress.setVisibility(View.GONE);

        // The page is revealed only when no error was shown since the last finish and the web
        // view's tag does not report an error. Otherwise the current error state stays on screen.
        if (!errorShown && !isWebViewError(webView)) {
            faqLinearLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // Clearing the flag lets the next load start without an error marked.
        errorShown = false;
    }

    private boolean isWebViewError(WebView mAdWebView) {
        Logger2.info(TAG, "isWebViewError");
        boolean result = true;
        // A missing web view counts as an error, so showFinishView will not reveal the page.
        if (mAdWebView == null) {
            Logger2.error(TAG, "isWebViewError webView is null");
            return result;
        }
        Object obj = mAdWebView.getTag();
        Boolean error = BundleParser.parse(obj, Boolean.class);
        // The result is true only for a tag that parses to Boolean true. A null or false parse
        // gives false.
        result = error != null && error;
        return result;
    }

    private boolean isMasterOrSlaveNetwork() {
        boolean ret = false;
        // The master network is checked first; when it is true, the slave check is skipped.
        boolean isMasterNetWork = VSimManager2.getVSimInitService().isMasterNetwork();
        if (isMasterNetWork) {
            ret = true;
            Logger2.info(TAG, "MasterNetwork");
            return ret;
        }
        boolean isSlaveNetwork = VsimUtils.isSlaveNet();
        if (isSlaveNetwork) {
            ret = true;
            Logger2.info(TAG, "isSlaveNet");
            return ret;
        }
        return ret;
    }

    /**
     * Handles the back key by navigating back in the web view when possible.
     *
     * @param keyCode The key code of the pressed key.
     * @param event   The KeyEvent object that defines the button action.
     * @return true if the key was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's history. Only when there is no earlier page does
        // the key get the default handling, which can leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // The result of the default handling is returned, so unhandled keys reach the system.
        return super.onKeyDown(keyCode, event);
    }

}
