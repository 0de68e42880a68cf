/*
 * Hosts a web page in a SafeWebViewEx and swaps loading, error and network-error panels by
 * visibility, shaping the WebView's rules around a partner security policy. onCreate must run
 * first, because it inflates the views and sets vSimEnabled; then initWithPolicy loads the policy
 * for the url field when vSim is enabled and calls initAndLoadUrl, which builds the JS bridge,
 * chrome client and WebViewClient before loading. WebViewClient callbacks go through
 * handlePageStarted, handleShouldOverrideUrl, handleReceivedError and handlePageFinished. These
 * share the loading flag and a Boolean WebView tag that marks an error panel as showing, and the
 * tag stops progress and title updates from overriding that panel. updatePolicy later swaps in a
 * new policy for the whitelist, the download listener and the JS interface, and the back key and
 * back press both step through WebView history before leaving.
 */
package com.huawei.hiskytone.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceDomainInfo;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.huawei.hiskytone.ui.h5.H5GeolocationPermissionHandle;
import com.huawei.hiskytone.ui.h5.H5PermissionHelper;
import com.huawei.hiskytone.ui.h5.H5ShowFileChooserHandle;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hiskytone.utils.StatusBarUtil;
import com.huawei.hms.network.networkkit.api.ImageLoaderFacade;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PartnerSecurityPolicyHelper;
import com.huawei.hms.network.networkkit.api.PolicyService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.WebInnerJumper;
import com.huawei.hms.network.networkkit.api.WebToNativePayHelper;
import com.huawei.hms.network.networkkit.api.WebViewDownloadListener;
import com.huawei.hms.network.networkkit.api.WebPageViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.skytone.widget.webview.SafeWebViewClient;
import com.huawei.skytone.widget.webview.SafeWebViewEx;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.ResultSupplier;

/**
 * Implements PolicyService so the policy, the service URL and permission checks can be driven from
 * outside the page callbacks.
 */
public abstract class WebBaseActivity extends UiBaseActivity implements PolicyService {

    private static final String TAG = "WebBaseActivity";
    /**
     * Volatile so every thread reads the latest value. loadUrl and handlePageStarted set it to
     * true and handlePageFinished clears it; onProgressChanged moves the progress bar only while
     * it is true.
     */
    private volatile boolean loading;

    /**
     * The URL this screen loads in initPolicyAndPermission. It is replaced by setServiceId, passed
     * as the first URL to vSimHelper.setUrls and logged by the geolocation prompt.
     */
    protected String url;

    /**
     * Null until loadPolicy or updatePolicy applies one. It is read by the JS interface, the
     * download listener and the geolocation, file-chooser and service permission checks.
     */
    protected Policy policy = null;

    /**
     * Reused for every file chooser request. Its builder setters are called again on each request,
     * so each request sees the current policy, prompt source and vSim state.
     */
    private final H5ShowFileChooserHandle fileChooserHandler = new H5ShowFileChooserHandle();

    /**
     * Reused for every geolocation prompt and reconfigured with the current policy and URL on each
     * prompt, in the same way as fileChooserHandler.
     */
    private final H5GeolocationPermissionHandle geoPermissionHandler = new H5GeolocationPermissionHandle();
    /**
     * Accumulates entries from addWhiteListUrls and from each applied policy. setWhiteListByPolicy
     * pushes the merged domain set into the WebView, so entries added here take effect only when a
     * policy is next applied.
     */
    private final List<ServiceDomainInfo> whiteList = new ArrayList<>();

    protected SafeWebViewEx webView;
    protected String title;
    protected EmuiAppbar appbar;
    /**
     * Set when setContentView throws. onCreate then returns before initViews and initVSimHelper,
     * so the view fields stay null and vSimEnabled stays false.
     */
    protected boolean contentViewFailed = false;
    /**
     * Read to choose privacy-page behavior in error handling, URL overriding and the JS bridge
     * setup. The local variable of the same name in initAndLoadUrl is separate from this field.
     */
    protected boolean fromPrivacy;
    private View loadingView;
    private ErrorView errorView;
    private ErrorView netErrorView;
    private EmuiProgressBar titleBar;
    /**
     * Taken from VSimContext.isChina() in onCreate. It gates policy loading, payment schema
     * interception, the download listener, geolocation and file-chooser handling, and the JS
     * interface policy.
     */
    private boolean vSimEnabled;
    /**
     * A one-shot flag: onResume reloads the WebView once when it is set and then clears it.
     */
    private boolean reloadOnResume;
    /**
     * Created only when vSimEnabled is true. It is told about each page start, and its
     * isJumpHandled result is passed as the check flag to the permission helpers.
     */
    private WebInnerJumper vSimHelper;
    /**
     * Stays null unless initWebView runs with JavaScript enabled on a non-privacy page, which is
     * why onReceivedError and updatePolicy check it.
     */
    private WebBaseJsInterface jsInterface;

    /**
     * Retry actions capture the WebView when they are built, so this check covers an action built
     * while the field was still null.
     */
    private static void loadUrlIfPresent(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    // The WebView tag records whether an error page is currently shown instead of the page.
    private void setWebViewTag(boolean flag) {
        if (webView != null) {
            webView.setTag(Boolean.valueOf(flag));
        }
    }

    /**
     * Merges the policy's typed domain list into whiteList, where a null policy adds nothing, and
     * removes duplicate domains. If any entry has type 2 the whole set is applied with
     * setWhitelistNotMatchSubDomain, and setWhitelistWithPath is used only when none has type 2.
     * For example, entries a (type 1) and b (type 2) give setWhitelistNotMatchSubDomain([a, b]).
     * An empty merged list returns early and leaves the WebView's whitelist unchanged.
     */
    private void setWhiteListByPolicy(Policy policy) {
        List<ServiceDomainInfo> list = Optional.ofNullable(policy)
                .map(Policy::getTypeDomainList).orElseGet(ArrayList::new);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "setWhiteListByPolicy: Default=" + whiteList);
            Logger2.debug(TAG, "setWhiteListByPolicy: policy=" + list);
        }
        whiteList.addAll(list);
        if (CollectionUtils.isCollectionEmpty(whiteList)) {
            return;
        }
        boolean isAllFullPath = true;
        Set<String> urlSet = new HashSet<>();
        for (ServiceDomainInfo info : whiteList) {
            if (info.getType() == 2) {
                isAllFullPath = false;
            }
            urlSet.add(info.getDomain());
        }
        // The HashSet removes duplicate domains, so the array order does not follow the list
        // order.
        String[] urlArr = urlSet.toArray(new String[0]);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "setWhiteListByPolicy: " + Arrays.toString(urlArr)
                    + ",allFullPath:" + isAllFullPath);
        }
        if (isAllFullPath) {
            webView.setWhitelistWithPath(urlArr);
        } else {
            webView.setWhitelistNotMatchSubDomain(urlArr);
        }
    }

    /**
     * Shows the coded error panel and makes the whole error view a click target that runs the
     * given action, which in practice reloads the failing URL.
     */
    private void showErrorViewEx(int i, int errorCode, Action2 action2) {
        Logger2.info(TAG, "showErrorViewEx");
        showErrorViewWithCode(i, errorCode);
        ViewUtils2.setOnClickListenerSafe(errorView, createClickListener(action2));
    }

    /**
     * Puts the URL under "message_url", which getMessageUrl reads back, and the origin under
     * "from", which getFromExtra reads back. Returns false without starting anything when the
     * activity is not alive, otherwise the result of startActivitySafely.
     */
    protected static boolean startWebActivity(Activity activity, String url, Class<? extends Activity> cls, String from) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "startActivity activity is null");
            return false;
        }
        Intent intent = new Intent(activity, cls);
        intent.putExtra("message_url", url);
        intent.putExtra("from", from);
        return BaseActivity.startActivitySafely(activity, intent);
    }

    private boolean isHttpOrAssetUrl(String url) {
        if (URLUtil.isHttpsUrl(url)) {
            return true;
        }
        if (URLUtil.isHttpUrl(url)) {
            return true;
        }
        return URLUtil.isAssetUrl(url);
    }

    /**
     * Called on every progress change. It ignores empty titles, titles that are themselves valid
     * URLs, so a URL is not shown as the page name, and titles equal to the stored one.
     */
    private void updateTitle(String title) {
        if (StringUtils3.isEmpty(title)) {
            Logger2.warn(TAG, "title isEmpty.");
            return;
        }
        if (WebUrlHelper.isValidUrl(title)) {
            Logger2.warn(TAG, "title isValidUrl.");
            return;
        }
        if (title.equals(this.title)) {
            return;
        }
        Logger2.info(TAG, "updateTitle title ：" + title);
        setCurrentTitle(title);
    }

    /**
     * Builds the retry action that the error and network-error panels run on click.
     */
    private static Action2 createLoadUrlAction(WebView webView, String url) {
        return () -> {
            loadUrlIfPresent(webView, url);
        };
    }

    /**
     * Wraps an action as a click listener. A null action only logs, so a panel built without a
     * retry stays clickable but does nothing.
     */
    private static View.OnClickListener createClickListener(Action2 action2) {
        return view -> {
            runAction(action2, view);
        };
    }

    private static void runAction(Action2 action0, View view) {
        if (action0 == null) {
            Logger2.info(TAG, "action0 is null");
        } else {
            action0.call();
        }
    }

    /**
     * Called by the appbar close icon. Subclasses can override it to close differently.
     */
    protected void closeActivity() {
        finish();
    }

    /**
     * Creates the loading dialog on the calling thread and hands it to buildShareEntity. That
     * method runs on the global executor and dismisses the dialog once the entity is built.
     */
    private AsyncTasks<ShareEntity> createShareTask(String imageUrl, String title, String content, String url) {
        BaseDialog2 progressDialogCreate = ProgressDialogBuilder.create(this,
                ResourceUtils.getString(R.string.fast_view_sdk_prompt_loading), false);
        return AsyncTasks.supplyAsync(() -> buildShareEntity(imageUrl, title, content, url, progressDialogCreate),
                GlobalExecutor.getInstance());
    }

    /**
     * Backs the URL supplier given to the JS interface. It returns null when there is no WebView.
     */
    private String getCurrentUrl() {
        return webView == null ? null : webView.getUrlMainThread();
    }

    /**
     * Entry point after onCreate. The url field must already hold the page to load.
     */
    protected void initWithPolicy() {
        initPolicyAndPermission();
    }

    /**
     * Adds only network URLs. Each one is stored as a type 2 entry whose domain is the full URL,
     * so once applied it makes setWhiteListByPolicy use the sub-domain-excluding whitelist mode.
     */
    private void addWhiteListUrl(String url) {
        if (URLUtil.isNetworkUrl(url)) {
            ServiceDomainInfo info = new ServiceDomainInfo();
            info.setType(2);
            info.setDomain(url);
            whiteList.add(info);
        }
    }

    private static void setAppbarTitle(String title, EmuiAppbar appbar) {
        appbar.setTitle(title);
    }

    /**
     * Does nothing when the appbar was never found.
     */
    protected void resetAppbarLayout() {
        Optional.ofNullable(appbar).ifPresent(EmuiAppbar::resetLayout);
    }

    protected void setPageTitle(String title) {
        Optional.ofNullable(appbar).ifPresent(appbar1 -> {
            setAppbarTitle(title, appbar1);
        });
    }

    /**
     * Only stores the title. setPageTitle is the method that writes a title into the appbar.
     */
    protected void setCurrentTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves the other panels INVISIBLE so they keep their layout space, hides the progress bar,
     * and flags the tag so a later page finish keeps the error showing.
     */
    protected void showErrorView(int errorTextId) {
        Logger2.error(TAG, "showErrorView" + ResourceUtils.getString(errorTextId));
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(titleBar, View.GONE);
        Optional.ofNullable(errorView).ifPresent(errView -> {
            setupErrorView(errorTextId, errView);
        });
        setWebViewTag(true);
    }

    /**
     * Differs from showErrorView by collapsing the other panels with GONE and showing the code on
     * its own line. For example, code -2 gives the message as text1 and "(-2)" as text.
     */
    protected void showErrorViewWithCode(int errorTextId, int errorCode) {
        Logger2.info(TAG, "showErrorView" + ResourceUtils.getString(errorTextId));
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.GONE);
        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
        ViewUtils2.setVisibilityValue(titleBar, View.GONE);
        Optional.ofNullable(errorView).ifPresent(errView -> {
            setErrorText(errorTextId, errorCode, errView);
        });
        setWebViewTag(true);
    }

    /**
     * Fills the loading panel's tip text. It has an effect only if the loading layout contains
     * tv_loading_tip.
     */
    protected void setLoadingTip(String tip) {
        ViewUtils2.setTextSequence((TextView) ViewUtils2.findViewOfType(
                loadingView, R.id.tv_loading_tip, TextView.class), tip);
    }

    /**
     * Clears the error tag so progress and title updates resume once the page loads.
     */
    protected void showLoading() {
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(titleBar, View.GONE);
        setWebViewTag(false);
    }

    /**
     * Resets the title to the generic detail title, because the page's own title belongs to
     * content that is no longer shown. The whole network-error view is the retry target.
     */
    protected void showNetError(Action2 action) {
        Logger2.info(TAG, "showNetError enter. ");
        setCurrentTitle(ResourceUtils.getString(R.string.message_center_detail_title));
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.VISIBLE);
        ViewUtils2.setOnClickListenerSafe(netErrorView, createClickListener(action));
        ViewUtils2.setVisibilityValue(titleBar, View.GONE);
        setWebViewTag(true);
    }

    /**
     * The message goes into text1 and the code into text in parentheses.
     */
    private static void setErrorText(int errorTextId, int errorCode, ErrorView errorView) {
        errorView.setText1(ResourceUtils.getString(errorTextId));
        errorView.setText("(" + errorCode + ")");
    }

    /**
     * Blacklist and third-party order errors get no button. Every other message gets a confirm
     * button that runs onBackPressed, which goes back in history or leaves the screen.
     */
    private void setupErrorView(int errorTextId, ErrorView errorView) {
        errorView.setText(ResourceUtils.getString(errorTextId));
        boolean tipShowButton = (R.string.blacklist_err_text != errorTextId)
                && (R.string.thirdparty_order_list_error != errorTextId);
        if (tipShowButton) {
            errorView.setButtonText(ResourceUtils.getString(R.string.feedback_submitdialog_sure));
            errorView.setButtonClickListener(view -> onErrorButtonClick(view));
        }
    }

    protected String getUrl2() {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "getUrl: url: " + url);
        }
        return url;
    }

    /**
     * Treats an empty extra as absent and returns null, so loadUrl's empty check and the callers'
     * null checks agree.
     */
    protected String getMessageUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "getIntentUrl() failed,Intent is null");
            return null;
        }
        String stringExtra = intent.getStringExtra("message_url");
        return !StringUtils3.isEmpty(stringExtra) ? stringExtra : null;
    }

    /**
     * The "prompt" extra is passed as the source to the permission and prompt handlers.
     */
    protected String getPromptExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "getIntentUrl() failed,Intent is null");
            return null;
        }
        return intent.getStringExtra("prompt");
    }

    protected String getFromExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "getIntentUrl() failed,Intent is null");
            return null;
        }
        return intent.getStringExtra("from");
    }

    /**
     * Unlike the error methods, this leaves the progress bar alone so onProgressChanged keeps
     * control of it.
     */
    protected void showWebView() {
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(webView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);
        setWebViewTag(false);
    }

    /**
     * Defaults to false. An override that returns true makes back at the history root open the
     * main tab instead of finishing.
     */
    protected boolean isFromExternal() {
        return false;
    }

    /**
     * During OOBE, a launch from "data_privacy_center" loads with JavaScript off and consumes long
     * presses. Every other launch enables JavaScript. For example, from "data_privacy_center"
     * outside OOBE gives initWebView(true).
     */
    protected void initAndLoadUrl(String url) {
        showWebView();
        boolean domainListVersionOk = OOBEUtils.isOobe(ApplicationContextHolder.getContext());
        boolean fromPrivacy = domainListVersionOk && "data_privacy_center".equals(getFromExtra());
        if (fromPrivacy) {
            initWebView(false);
            if (webView != null) {
                webView.setOnLongClickListener(view -> onOobeLongClick(view));
            }
        } else {
            initWebView(true);
        }
        loadUrl(url);
    }

    /**
     * Checks the URL before loading. An empty URL shows the load error, a scheme other than http,
     * https or asset shows the illegal-URL error, and a missing WebView makes this a no-op without
     * setting loading.
     */
    protected void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "load Url failed,url is empty.");
            showErrorView(R.string.product_scancode_loaderror);
        } else if (!isHttpOrAssetUrl(url)) {
            if (Logger2.isDebugEnabled()) {
                Logger2.warn(TAG, "loadUrl: illegal url:" + url);
            } else {
                Logger2.warn(TAG, "loadUrl: illegal url");
            }
            showErrorView(R.string.web_illegal_url_tip);
        } else {
            if (webView != null) {
                loading = true;
                webView.loadUrl(url);
            }
        }
    }

    /**
     * Returns a lazy supplier, so the dialog and background task are created only when the share
     * flow asks for the entity.
     */
    public ResultSupplier<AsyncTasks<ShareEntity>> createShareEntitySupplier(
            String title, String content, String url, String imageUrl) {
        Logger2.info(TAG, "get share entity enter. ");
        return () -> createShareTask(imageUrl, title, content, url);
    }

    /**
     * Without an image URL the entity gets the default share drawable. With one, the bitmap is
     * loaded synchronously on the executor thread and set even when it is null.
     */
    private static com.huawei.hiskytone.model.share.ShareEntity buildShareEntity(String str, String title,
        String content, String url, BaseDialog2 baseDialog2) throws Exception {
        ShareEntity shareEntity;
        if (str == null) {
            shareEntity = new ShareEntity();
            shareEntity.setTitle(title);
            shareEntity.setContent(content);
            shareEntity.setUrl(url);
            shareEntity.setDrawableId(R.drawable.share_img_bg);
        } else {
            shareEntity = new ShareEntity();
            shareEntity.setTitle(title);
            shareEntity.setContent(content);
            shareEntity.setUrl(url);
            Bitmap bitmapLoadBitmap = ImageLoaderFacade.getBitmap(str);
            if (bitmapLoadBitmap == null) {
                Log.d(TAG, "bitmap. null");
            }
            shareEntity.setBitmap(bitmapLoadBitmap);
        }
        baseDialog2.dismiss();
        Logger2.debug(TAG, "share entity: " + shareEntity);
        return shareEntity;
    }

    /**
     * Back handling, not closing, so a page with history returns to the previous page.
     */
    private void onErrorButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Returning true consumes the long press, so the WebView's own long-press handling never runs
     * on the OOBE privacy page.
     */
    private static boolean onOobeLongClick(View view) {
        Logger2.debug(TAG, "onLongClick OOBE invalid");
        return true;
    }

    private void onCloseClick(View view) {
        closeActivity();
    }

    /**
     * Shares through ShareUtils with the "share to friends" title. The entity comes from the
     * supplier only when the share flow calls it.
     */
    protected void shareEntity(ResultSupplier<AsyncTasks<ShareEntity>> supplier) {
        ShareUtils.shareAsync(this, supplier,
                ShareUtils.buildShareConfig(
                        ResourceUtils.getString(R.string.share_to_friends), 1),
                2, 1);
    }

    /**
     * The policy must be applied before initAndLoadUrl, because initWebView hands it to the JS
     * interface and the download listener. Without vSim the policy stays null.
     */
    protected void initPolicyAndPermission() {
        Logger2.info(TAG, "initPolicyAndCheckPermission");
        if (vSimEnabled) {
            loadPolicy(url);
        }
        initAndLoadUrl(url);
    }

    @Override
    public void savePolicy(Policy policy) {
    }

    /**
     * Replaces the stored policy and merges its domains into the whitelist. It rebuilds the
     * download listener for the new policy even when vSim is off, then passes the policy to the JS
     * interface and the onPolicyLoaded hook.
     */
    @Override
    public void updatePolicy(Policy policy) {
        Logger2.info(TAG, "updatePolicy: update policy");
        applyPolicy(policy);

        if (webView != null) {
            webView.setDownloadListener(new WebViewDownloadListener(this, policy));
        }

        if (jsInterface != null) {
            jsInterface.setPolicy(policy);
        }
        onPolicyLoaded(policy);
    }

    /**
     * Called after a new policy is applied; subclasses update what depends on the partner.
     *
     * @param policy the policy now applied
     */
    public void onPolicyLoaded(Policy policy) {
    }

    /**
     * Delegates to H5PermissionHelper with the activity-scoped WebPageViewModel, the current
     * policy, the prompt source and the vSim jump state.
     */
    @Override
    public AsyncTasks<Boolean> checkServices(String[] strArr) {
        WebPageViewModel defaultViewModel = ViewModelProviderEx.of(this).get(WebPageViewModel.class);
        return H5PermissionHelper.checkRequestPermission(defaultViewModel, strArr, policy,
                getPromptExtra(), isVSimAvailable());
    }

    /**
     * False whenever vSim is disabled or no helper was created, so permission handlers then get a
     * false check flag.
     */
    private boolean isVSimAvailable() {
        if (vSimHelper != null && vSimEnabled) {
            return vSimHelper.isJumpHandled();
        }
        return false;
    }

    /**
     * The policy is stored before the whitelist is rebuilt, and the whitelist merge adds to
     * entries that are already present.
     */
    private void applyPolicy(Policy policy) {
        this.policy = policy;
        setWhiteListByPolicy(policy);
    }

    /**
     * Stores the URL that initPolicyAndPermission loads and that handlePageStarted passes to
     * vSimHelper.setUrls.
     */
    @Override
    public void setServiceId(String str) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "updateCurrentUrl:  url: " + str);
        }
        this.url = str;
    }

    /**
     * On mobile data the network counts as unavailable only when the master vSim state equals 1;
     * otherwise general connectivity decides. handleReceivedError uses the result to choose
     * between the coded error and the network-error panel.
     */
    protected boolean isNetworkAvailable() {
        boolean zIsMobileNetwork = NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext());
        if (zIsMobileNetwork) {
            return VSimManager2.getVSimInitService().getMasterVSimState() != 1;
        }
        return NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
    }

    /**
     * Walks WebView history first. At the root it either goes to the main tab for external
     * launches or runs the default back handling.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            Logger2.warn(TAG, "onBackPressed go back");
        } else if (isFromExternal()) {
            Logger2.info(TAG, "onBackPressed fromExternal.");
            navigateToMainTab(this, -1);
        } else {
            super.onBackPressed();
            Logger2.debug(TAG, "onBackPressed");
        }
    }

    /**
     * After a failed inflate the method returns early, so the views are null and vSimEnabled stays
     * false. This is why later code checks for null views.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setStatusBarColor(ResourceUtils.getColor(R.color.white), this);
        try {
            setContentView(R.layout.product_coupontaker_campaign);
        } catch (Exception e1) {
            Logger2.error(TAG, "setContentView error, exception: " + e1.getMessage());
            contentViewFailed = true;
            return;
        }
        initViews();
        initVSimHelper();
    }

    /**
     * vSimEnabled is decided once per activity instance, and the helper exists only when it is
     * true.
     */
    private void initVSimHelper() {
        vSimEnabled = VSimContext.getInstance().isChina();
        if (vSimEnabled) {
            this.vSimHelper = new WebInnerJumper(this);
        }
    }

    /**
     * The loading and both error panels start hidden. The appbar gets a close icon that calls
     * closeActivity.
     */
    private void initViews() {
        webView = findViewById(R.id.webview, SafeWebViewEx.class);
        loadingView = findViewById(R.id.v_loading, View.class);
        ViewUtils2.setVisibilityValue(loadingView, View.INVISIBLE);
        errorView = findViewById(R.id.v_error, ErrorView.class);
        ViewUtils2.setVisibilityValue(errorView, View.INVISIBLE);
        netErrorView = findViewById(R.id.net_error, ErrorView.class);
        ViewUtils2.setVisibilityValue(netErrorView, View.INVISIBLE);
        titleBar = findViewById(R.id.title_bar, EmuiProgressBar.class);
        appbar = findViewById(R.id.v_appbar, EmuiAppbar.class);
        appbar.showMenuIcon(
                ResourceUtils.getDrawable(R.drawable.ic_public_close_3),
                ResourceUtils.getString(R.string.exit_title), view -> onCloseClick(view));

    }

    /**
     * Each callback forwards to a handler method in this class. An SSL error first shows the coded
     * error panel and then leaves the handler decision to SafeWebViewClient.
     */
    private WebViewClient createWebViewClient() {
        return new SafeWebViewClient() {
            @Override
            protected boolean handleSslError(WebView webView, String url, SslErrorHandler sslErrorHandler,
                                             int errorCode, SslError sslError) {
                showErrorViewWithCode(R.string.load_fail_errorcode, errorCode);
                return super.handleSslError(webView, url, sslErrorHandler, errorCode, sslError);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                handlePageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                handlePageStarted(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stays empty in privacy mode or when there is no JS interface. In the non-privacy
                // path an empty current URL makes handleReceivedError only log and show nothing.
                String currentUrl = "";
                if (jsInterface != null && !fromPrivacy) {
                    currentUrl = jsInterface.getUrl();
                }
                handleReceivedError(errorCode, description, failingUrl, currentUrl);
            }

            @SuppressLint("WrongConstant")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleShouldOverrideUrl(view, url);
            }
        };
    }

    /**
     * Returns true to stop WebView loading the URL. A blacklisted current page stops all
     * navigation from it. Under vSim, every URL matched as a WeChat or Alipay schema is consumed whether or
     * not the pay helper could open it. Every other path ends up returning false, so WebView loads the URL
     * itself.
     */
    private boolean handleShouldOverrideUrl(WebView view, String url) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "shouldOverrideUrlLoading is deeplink ：" + url);
            Logger2.debug(TAG, "shouldOverrideUrlLoading is url ：" + view.getUrl());
        }
        if (StringUtils3.isEmpty(url)) {
            Logger2.warn(TAG, "deeplink is null.");
            return false;
        }
        // The blacklist check uses the page being navigated from, not the target URL, so a
        // blacklisted page cannot navigate anywhere.
        if (handleBlackList(view.getUrl())) {
            Logger2.info(TAG, "shouldOverrideUrlLoading, inBlackList, show error，"
                    + "host：" + WebUrlHelper.decodeUrlOrEmpty(view.getUrl()));
            return true;
        }
        // The policy comes from the current page's URL, so the payment-schema and deep-link rules
        // follow the page that triggered the navigation.
        Policy policy = PartnerSecurityPolicyHelper.getPolicyFromUrl(view.getUrl());
        if (vSimEnabled
                && (PartnerSecurityPolicyHelper.isWeixinSchema(url)
                || PartnerSecurityPolicyHelper.isAlipaySchema(url))) {
            // The app is opened only when the policy lists the schema and one of the pay helpers
            // accepts the URL. The else branch consumes the URL anyway.
            if (PartnerSecurityPolicyHelper.hasSchema(policy, url)
                    && (WebToNativePayHelper.handleWechatUrl(this, url)
                    || WebToNativePayHelper.handleAlipayUrl(this, url))) {
                return true;
            } else {
                if (PartnerSecurityPolicyHelper.isWeixinSchema(url)
                        || PartnerSecurityPolicyHelper.isAlipaySchema(url)) {
                    return true;
                }
            }
        }
        // Lets the pay helper open other deep links that the current page's policy allows.
        boolean handle = WebToNativePayHelper.handleOtherUrl(this, url, policy);
        if (handle) {
            Logger2.info(TAG, "shouldOverrideUrlLoading, handlerOther deeplink");
            return true;
        }
        Logger2.debug(TAG,
                "policy: " + (policy == null ? null : policy.getPartnerID()));
        if (PartnerSecurityPolicyHelper.hasDomain(policy, url)) {
            Logger2.info(TAG, "deeplink in domain.");
            return false;
        } else if (fromPrivacy) {
            Logger2.info(TAG, "deeplink from privacy");
            return false;
        }
        return false;
    }

    /**
     * A true tag means an error panel was raised while loading. In that case the WebView stays
     * hidden and the title becomes the generic detail title; otherwise the page title is taken and
     * the page revealed.
     */
    private void handlePageFinished(WebView webView, String url) {
        Logger2.debug(TAG, "onPageFinished is host ：" + WebUrlHelper.decodeUrlOrEmpty(url));
        loading = false;
        if (!checkWebViewError(webView)) {
            setCurrentTitle(webView.getTitle());
            showWebView();
            ViewUtils2.setVisibilityValue(titleBar, View.GONE);
        } else {
            setCurrentTitle(ResourceUtils.getString(R.string.message_center_detail_title));
            Logger2.info(TAG, "onPageFinished, WebView error");
        }
    }

    /**
     * Ignores failures with an empty URL, blacklisted URLs, which already show their own error,
     * and schemes other than http and https. Privacy pages always show the coded error with retry.
     * Other pages show an error only when WebUrlHelper.decodeUrlOrEmpty gives equal values for the
     * failing and current URLs, so a failure on another host only logs. A matching failure then
     * shows the coded error if the network is up, or the network-error panel if it is not.
     */
    private void handleReceivedError(int errorCode, String description, String failingUrl, String currentUrl) {
        Logger2.debug(TAG, "onReceivedError in failingUrl is :" + WebUrlHelper.decodeUrlOrEmpty(failingUrl));
        if (StringUtils3.isEmpty(failingUrl)) {
            Logger2.info(TAG, "failingUrl is null");
            return;
        }
        if (handleBlackList(failingUrl)) {
            Logger2.info(TAG, "failingUrl is in blackList");
            return;
        }
        String strScheme = Uri.parse(failingUrl).getScheme();
        if (!"https".equalsIgnoreCase(strScheme) && !"http".equalsIgnoreCase(strScheme)) {
            Logger2.info(TAG, "getUrlType external message ,illegal scheme:" + strScheme);
            return;
        }
        if (fromPrivacy) {
            Logger2.info(TAG, "url from privacy");
            showErrorViewEx(R.string.load_fail_errorcode_text, errorCode,
                    createLoadUrlAction(webView, failingUrl));
        } else {
            String host = WebUrlHelper.decodeUrlOrEmpty(failingUrl);
            if (StringUtils3.isEmpty(host)) {
                Logger2.info(TAG, "errorHost is null");
                return;
            }
            String decodedCurrentHost = WebUrlHelper.decodeUrlOrEmpty(currentUrl);
            if (StringUtils3.isEmpty(decodedCurrentHost)) {
                Logger2.info(TAG, "currentHost is null");
            } else if (!host.equals(decodedCurrentHost)) {
                Logger2.debug(TAG, "onReceivedError failing host:"
                        + host + " currentHost:" + decodedCurrentHost);
            } else if (isNetworkAvailable()) {
                Logger2.info(TAG,
                        "onReceivedError errorCode "
                                + errorCode + " description:" + description);
                showErrorViewEx(R.string.load_fail_errorcode_text, errorCode,
                        createLoadUrlAction(webView, failingUrl));
            } else {
                Logger2.info(TAG, "onReceivedError, net work error");
                showNetError(createLoadUrlAction(webView, failingUrl));
            }
        }
    }

    /**
     * Clears history so back cannot return to the blacklisted page, turns off JavaScript and shows
     * the blacklist error, which has no button. Callers return right after a true result.
     */
    private boolean handleBlackList(String url) {
        if (WebUrlHelper.inBlackList(url)) {
            Logger2.info(TAG, "in blacklist, host:" + WebUrlHelper.decodeUrlOrEmpty(url));
            if (webView != null) {
                webView.clearHistory();
            }
            setJavaScriptEnabled(false);
            showErrorView(R.string.blacklist_err_text);
            return true;
        }
        return false;
    }

    /**
     * Only the JavaScript switch follows the argument. DOM storage, database and geolocation are
     * enabled on every call that finds settings.
     */
    private void setJavaScriptEnabled(boolean enabled) {
        if (webView == null) {
            Logger2.error(TAG, "setJavaScriptEnabled fail,WebView is null. Enable:" + enabled);
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            Logger2.error(TAG, "setJavaScriptEnabled fail,WebSettings is null. Enable:" + enabled);
            return;
        }
        webSettings.setJavaScriptEnabled(enabled);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
    }

    /**
     * A blacklisted start returns before the tag is reset, so its error panel stays up. Otherwise
     * the tag is cleared so an error from the previous page does not block this page's progress.
     */
    private void handlePageStarted(String url) {
        Logger2.debug(TAG, "onPageStarted is host ："
                + WebUrlHelper.decodeUrlOrEmpty(url));
        loading = true;
        if (handleBlackList(url)) {
            return;
        }
        setWebViewTag(false);
        if (vSimEnabled && vSimHelper != null) {
            // The first argument is the last URL reported through setServiceId(), which is not necessarily
            // the page now starting.
            vSimHelper.setUrls(this.url, url);
            vSimHelper.onJump();
        }
    }

    /**
     * An empty URL leaves the current policy and whitelist unchanged.
     */
    protected void loadPolicy(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "load Url failed,url is empty.");
            return;
        }
        applyPolicy(PartnerSecurityPolicyHelper.getPolicyFromUrl(url));
        Logger2.debug(TAG, "mPolicy:" + policy);
    }

    /**
     * The URLs reach the WebView only at the next policy application, as noted at addWhiteListUrl.
     */
    protected void addWhiteListUrls(List<String> urls) {
        urls.forEach(this::addWhiteListUrl);
    }

    /**
     * A missing WebView counts as an error. A tag that is not a Boolean counts as no error.
     */
    private boolean checkWebViewError(WebView webView) {
        if (webView == null) {
            Logger2.error(TAG, "isWebViewError webView is null");
            return true;
        }
        Boolean bool = ClassCastUtils.cast(webView.getTag(), Boolean.class);
        return bool != null && bool.booleanValue();
    }

    /**
     * The WebView's network availability follows the privacy agreement. With JavaScript on,
     * non-privacy pages get a JS interface under "WebClient", chosen by vSim support, and privacy
     * pages get one under "checkMore". With JavaScript off, no interface is added.
     */
    protected void initWebView(boolean enableJS) {
        if (webView == null) {
            Logger2.error(TAG, "init webview error,webview is null.");
            return;
        }
        webView.setNetworkAvailable(PrivacyAgreementChecker.isPrivacyAgreed());
        LinearLayout rootLayout = findViewById(R.id.root_layout, LinearLayout.class);
        DisplayHelper displayHelper = DisplayHelper.getInstance();
        displayHelper.applyPadding(rootLayout, displayHelper.getPadding());
        setJavaScriptEnabled(enableJS);
        ResultSupplier urlSup = () -> getCurrentUrl();
        if (enableJS) {
            Logger2.info(TAG, "initWebView, js enable");
            if (!fromPrivacy) {
                if (VSimContext.getInstance().isVSimSupported()) {
                    jsInterface = new WebJsInterface(this, urlSup);
                } else {
                    jsInterface = new WebBaseJsInterface(this, urlSup);
                }
                if (vSimEnabled) {
                    jsInterface.setPolicy(policy);
                }
                webView.addJavascriptInterface(jsInterface, "WebClient");
            } else {
                Logger2.info(TAG, "initWebView, is from privacy");
                WebJsPrivacyInterface wjpi = new WebJsPrivacyInterface(this);
                webView.addJavascriptInterface(wjpi, "checkMore");
            }
        }
        // The chrome client routes progress, titles, geolocation and file chooser requests through
        // the shared error tag and the vSim policy checks.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (consoleMessage != null) {
                    Logger2.debug(TAG, "console line: " + consoleMessage.lineNumber() + ", msg: "
                            + consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String orgin, GeolocationPermissions.Callback callback) {
                // Under vSim the prompt is handled by the policy-aware handler with the current
                // state, and the base call follows in both cases.
                if (vSimEnabled) {
                    if (Logger2.isDebugEnabled()) {
                        Logger2.debug(TAG, "orgin: " + orgin);
                        Logger2.debug(TAG, "onGeolocationPermissionsShowPrompt get mUrl: " + url);
                    }
                    WebPageViewModel defaultViewModel =  ViewModelProviderEx.of(WebBaseActivity.this).get(WebPageViewModel.class);
                    geoPermissionHandler
                            .setPolicy(policy)
                            .setSource(getPromptExtra())
                            .setUrl(url).setViewModel(defaultViewModel).setCheckFlag(isVSimAvailable())
                            .onShowPrompt(orgin, callback);
                }
                super.onGeolocationPermissionsShowPrompt(orgin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress is ignored while an error panel shows. Otherwise the title is
                // refreshed, and while loading the bar is shown at the given value; 100 hides it.
                // For example, 40 shows the bar at 40.
                if (checkWebViewError(view)) {
                    Logger2.info(TAG, "onProgressChanged WebView error. Progress:" + newProgress);
                    return;
                }
                updateTitle(view.getTitle());
                Logger2.info(TAG, "onProgressChanged newProgress:" + newProgress);
                if (!loading) {
                    Logger2.info(TAG, "onProgressChanged loaded, no update progress:" + newProgress);
                    return;
                }
                if (titleBar != null) {
                    if (newProgress == 100) {
                        titleBar.setVisibility(View.GONE);
                    } else {
                        titleBar.setVisibility(View.VISIBLE);
                        titleBar.setProgress(newProgress);
                    }
                } else {
                    Logger2.warn(TAG, "onProgressChanged mTitleBar is null. Progress:" + newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger2.info(TAG, "onReceivedTitle");
                // A title from a failed load is dropped so the error title set elsewhere stays.
                if (!checkWebViewError(view)) {
                    setCurrentTitle(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                 // Returning false tells the WebView that filePathCallback will not be called, so
                 // without vSim no chooser opens.
                 if (!vSimEnabled) {
                     return false;
                }
                 WebPageViewModel defaultViewModel = ViewModelProviderEx.of(WebBaseActivity.this).get(WebPageViewModel.class);
                return fileChooserHandler
                        .setPolicy(policy)
                        .setSource(getPromptExtra())
                        .setViewModel(defaultViewModel)
                        .setCheckFlag(isVSimAvailable())
                        .onShowFileChooser(filePathCallback,fileChooserParams);
            }


        });
        webView.setClientWithFlag(createWebViewClient(), false);
        // The listener is first set here only under vSim. updatePolicy replaces it whenever a new
        // policy arrives.
        if (vSimEnabled) {
            webView.setDownloadListener(new WebViewDownloadListener(this, policy));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        Logger2.info(TAG, "onKeyDown");
        // KEYCODE_BACK is handled here so the page goes back before Activity handling, which
        // matches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes the view was created. The flag is cleared after one reload, so later resumes do
        // not reload again.
        if (reloadOnResume) {
            webView.reload();
            reloadOnResume = false;
        }
    }

    /**
     * Asks for exactly one reload on the next onResume.
     */
    public void setReloadOnResume(boolean reloadOnResume) {
        this.reloadOnResume = reloadOnResume;
    }
}
