/*
 * Shows a third-party order list or a user guide web page, picking the title and the address from
 * the launch parameters' from value. Loading is a chain across threads. onCreate, a new intent or
 * the net-error retry submit work to GlobalExecutor, which posts initWithPolicy to the UI thread.
 * initWithPolicy resolves the address with getUrl2 on a background thread, then hands it back to
 * the UI thread through handleUrl. handleUrl checks the network and the address, adds the address
 * to the whitelist, and calls the inherited initWithPolicy to load it.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.WebViewCtrlParamInfo;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SafeActivityConsumer;
import com.huawei.hms.network.networkkit.api.GuideHelper;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * 第三方订单、用户指南等网页Activity
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.WebCompanionActivity")
@LauncherTarget(receiver = SourceParams.class)
public class WebCompanionActivity extends WebBaseActivity
        implements HiAnalyticPageInfoGetter {
    private static final String TAG = "WebCompanionActivity";

    private static final String LANG_PARAM = "lang";

    private static final String LANG_EN_US = "en_US";

    private static final String LANG_ZH_CN = "zh_CN";

    /**
     * Launch parameters read from Launcher; null when the activity was started without them, and
     * each helper here checks for that before reading.
     */
    private SourceParams launchTarget;

    /**
     * Previous page id taken from the launch parameters and reported in page statistics; it stays
     * null without launch parameters.
     */
    private String pageId;

    /**
     * Given to the net error view, so tapping retry shows loading and restarts the whole chain.
     */
    private Action2 retryCallback() {
        return () -> retryLoad();
    }

    // 判断是否来自APP指南
    private boolean isFromGuide() {
        if (launchTarget == null) {
            Logger2.error(TAG, "launchTarget is null");
            return false;
        }
        return "from_guide".equals(launchTarget.getFrom());
    }

    // 判断是否来自第三方订单
    private boolean isFromThirdPartyOrder() {
        if (launchTarget == null) {
            Logger2.error(TAG, "launchTarget is null");
            return false;
        }
        return "from_thirdparty_order".equals(launchTarget.getFrom());
    }

    private void runRetryAsync() {
        // The work goes through GlobalExecutor and then back to the UI thread, so initWithPolicy
        // always starts on the UI thread whoever calls this.
        GlobalExecutor.getInstance().submit(() -> reloadOnUiThread());
    }

    private void retryLoad() {
        Logger2.debug(TAG, "getRetryAction0");
        showLoading();
        runRetryAsync();
    }

    private void reloadOnUiThread() {
        runOnUiThread(() -> initWithPolicy());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "onCreate begin");
        super.onCreate(savedInstanceState);
        // contentViewFailed is an inherited flag. When it is set, the page closes before reading
        // launch parameters or starting any load.
        if (contentViewFailed) {
            finish();
            return;
        }
        launchTarget = Launcher.of(this).getTargetReceiver(SourceParams.class);
        if (launchTarget != null) {
            String from = launchTarget.getFrom();
            pageId = launchTarget.getPrePageSecond();
            // The title follows the source: an unknown from value sets no title here, and missing
            // launch parameters give the agreement title.
            if ("from_thirdparty_order".equals(from)) {
                setPageTitle(ResourceUtils.getString(R.string.thirdparty_order_title_text));
            } else if ("from_guide".equals(from)) {
                setPageTitle(ResourceUtils.getString(R.string.diagnose_user_guide));
            }
        } else {
            setPageTitle(ResourceUtils.getString(R.string.free_traffic_agreement));
        }

        setLoadingTip(ResourceUtils.getString(R.string.web_message_loading));
        showLoading();
        runRetryAsync();
        Logger2.debug(TAG, "onCreate end");
    }

    @Override
    public void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);
        // Re-reads the launch parameters from the new intent, so getUrl2 picks the address for the
        // new source, then reloads.
        launchTarget = Launcher.of(this).getTargetReceiver(SourceParams.class);
        runRetryAsync();
    }

    static void dispatchLoadUrl(WebCompanionActivity activity, String url) {
        // Static bridge used by the anonymous consumer in initWithPolicy to reach the private
        // handleUrl.
        activity.handleUrl(url);
    }

    private void handleUrl(String url) {
        // The network is checked before the address, so an offline user sees the retry view even
        // when the address is empty.
        if (!isNetworkAvailable()) {
            showNetError(retryCallback());
            Logger2.info(TAG, "handleUrl() failed(),net work e.");
            return;
        }
        // 判断url是否有效
        if (TextUtils.isEmpty(url)) {
            Logger2.info(TAG, "handleUrl() failed,url is empty.");
            // The error text depends on the source: the order list error for third-party orders,
            // and a generic content message otherwise.
            if (isFromThirdPartyOrder()) {
                showErrorView(R.string.thirdparty_order_list_error);
            } else {
                showErrorView(R.string.product_download_content);
            }
            return;
        }
        addWhiteListUrls(Collections.singletonList(url));
        // Calls the parent initWithPolicy rather than this class's override, which would start the
        // asynchronous address lookup again and loop.
        super.initWithPolicy();
        Logger2.info(TAG, "handleUrl() end");
    }

    @Override
    protected String getUrl2() {
        // An address already held by the parent wins, and the service params lookup below runs
        // only when it is empty.
        String urlRet = super.getUrl2();
        if (!StringUtils3.isEmpty(urlRet)) {
            return urlRet;
        }
        urlRet = "";
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(false);
        // Null service params give an empty address, which handleUrl shows as an error view.
        if (serviceParams == null) {
            return urlRet;
        }
        Logger2.info(TAG, "handleCompanionUrl, params is not null");
        if (launchTarget != null) {
            String from = launchTarget.getFrom();
            // 处理第三方订单地址
            if ("from_thirdparty_order".equals(from)) {
                urlRet = serviceParams.getThirdPartOrderUrl();
            } else if ("from_guide".equals(from)) {
                WebViewCtrlParamInfo webViewCtrlParamInfo = serviceParams.getWvCtrlConfig();
                // The guide address comes from the web view control config; a null config leaves
                // the address empty.
                if (webViewCtrlParamInfo != null) {
                    urlRet = GuideHelper.getGuide(webViewCtrlParamInfo.getGuides());
                } else {
                    Logger2.error(TAG, "handleCompanionUrl, webViewCtrlParamInfo is null");
                }
            }
        }

        if (!StringUtils3.isEmpty(urlRet)) {
            // The language is appended as a query parameter. For example, an address ending in
            // ?a=1 becomes ?a=1&lang=en_US when the system language is not Chinese. An address
            // without a query gets ?lang=zh_CN when it is.
            String lang = FrameworkUtils.isChineseLanguage() ? LANG_ZH_CN : LANG_EN_US;
            Uri uri = Uri.parse(urlRet).buildUpon()
                    .appendQueryParameter(LANG_PARAM, lang)
                    .build();
            urlRet = uri.toString();
        } else {
            Logger2.error(TAG, "handleCompanionUrl, url is null");
        }
        // Also stored in the inherited url field, so the parent sees the resolved address.
        url = urlRet;
        return urlRet;
    }

    @Override
    protected void initAndLoadUrl(String url) {
        // Both companion sources pass true as the no-cache flag; any other launch passes false.
        boolean isSetNoCache = isFromThirdPartyOrder() || isFromGuide();
        initWebView(isSetNoCache);
        loadUrl(url);
        showWebView();
    }

    @Override
    protected void initWithPolicy() {
        Logger2.debug(TAG, "handleUrl ...");
        // getUrl2 runs on GlobalExecutor, and SafeActivityConsumer delivers the result with this
        // activity. A failed lookup falls back to null, which handleUrl treats as an empty
        // address.
        AsyncTasks.supplyAsync(() -> getUrl2(), GlobalExecutor.getInstance()).thenAccept(
                new SafeActivityConsumer<Activity, AsyncTasks.TaskResult<String>>(this) {
                    @Override
                    public void onUrlResult(@NonNull Activity activity,
                                            AsyncTasks.TaskResult<String> urlBT) {
                        String url = CallResults.getResult2(urlBT, null);
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG, "handleUrl . url:" + url);
                        }
                        // Loading the address touches views, so it is posted back to the UI
                        // thread.
                        activity.runOnUiThread(() -> showUrl(url));
                    }

                    private void showUrl(String url) {
                        WebCompanionActivity.dispatchLoadUrl(WebCompanionActivity.this, url);
                    }
                });
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        // Page statistics report the common parameters together with the previous page id captured
        // at launch.
        return PageStatisticsEvent.commonParamsWithPrePage(pageId);
    }
}
