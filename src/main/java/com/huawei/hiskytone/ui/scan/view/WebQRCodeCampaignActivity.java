/*
 * Shows a web page reached from a scanned QR code or a message link, loading it only after the
 * link passes checks. onCreate sets up a JS bridge whose lifetime is tied to the web view, shows
 * loading and calls initWithPolicy. That method needs a network and resolves the URL from the home
 * page or the message URL. It accepts only internal campaign or notify message types, then
 * verifies the URL asynchronously. The callback runs on the UI thread and stores the verified URL
 * before continuing to initPolicyAndPermission, or shows an error chosen from the result code.
 */
package com.huawei.hiskytone.ui.scan.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.logic.QrCodeUrlHandler;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.ui.CustomPermissionDialog;
import com.huawei.hiskytone.ui.WebBaseActivity;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.MessageUrlBundle;
import com.huawei.hwcloudjs.JsClientApi;
import com.huawei.hwcloudjs.service.hms.HmsCoreApi;
import com.huawei.hwcloudjs.service.jsapi.JsCoreApi;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * webview容器
 */
@StatisticPage("com.huawei.hiskytone.ui.scan.view.WebQRCodeCampaignActivity")
@LauncherTarget(receiver = MessageUrlBundle.class)
public class WebQRCodeCampaignActivity extends WebBaseActivity {
    private static final String TAG = "WebQRCodeCampaignActivity";
    /**
     * Delay in milliseconds between tapping retry on the network error view and running
     * initWithPolicy again.
     */
    private static final int DELAY_300MS = 300;

    static {
        // Runs once per class load, so the JS APIs and the permission dialog extension are
        // registered before any instance creates its bridge.
        Logger2.addTagItem(TAG, "vsimproduct");
        JsClientApi.registerJsApi(HmsCoreApi.class);
        JsClientApi.registerJsApi(JsCoreApi.class);
        JsClientApi.registerExtKit(CustomPermissionDialog.class);
    }

    /**
     * Checks the verification outcome in order: a null task result, a nonzero task code, a null
     * CommonResult, and then the business code. Every failure shows an error view instead of
     * loading.
     */
    private ValueConsumer<AsyncTasks.TaskResult<CommonResult<String>>> createResultCallback() {
        return new ValueConsumer<AsyncTasks.TaskResult<CommonResult<String>>>() {
            @Override
            public void accept(final AsyncTasks.TaskResult<CommonResult<String>> result) {
                // Error views and initPolicyAndPermission are called on the UI thread, whatever
                // thread completes the task.
                WebQRCodeCampaignActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            showErrorView(R.string.product_scancode_loaderror);
                            Logger2.warn(TAG, "getConsumer() failed, Result is null");
                            return;
                        }
                        int promiseCode = result.getCode();
                        if (promiseCode != 0) {
                            showErrorView(R.string.product_scancode_loaderror);
                            Logger2.warn(TAG, "getConsumer() failed, Promise code:" + promiseCode);
                            return;
                        }
                        CommonResult<String> commonResult = result.getResult();
                        if (commonResult == null) {
                            showErrorView(R.string.product_scancode_loaderror);
                            Logger2.warn(TAG, "getConsumer() failed, CommonResult is null.");
                            return;
                        }

                        int code = commonResult.getCode();
                        Logger2.info(TAG, "getConsumer() success, code:" + code);

                        // Code 0 with non-empty data loads that data. Code 1001 shows the
                        // invalid-code message, 1002 a network error message, and any other code
                        // the generic load error. For example, code 0 with empty data still ends
                        // on the load error.
                        switch (code) {
                            case 0:
                                if (StringUtils3.isEmpty(commonResult.getData())) {
                                    Logger2.info(TAG, "getResult is null");
                                    showErrorView(R.string.product_scancode_loaderror);
                                    break;
                                }
                                // The verified URL replaces the url field before
                                // initPolicyAndPermission continues.
                                url = commonResult.getData();
                                initPolicyAndPermission();
                                break;
                            case 1001:
                                showErrorView(R.string.product_scancode_invaild);
                                break;
                            case 1002:
                                showErrorView(R.string.nererrot_tip_txt);
                                break;
                            default:
                                showErrorView(R.string.product_scancode_loaderror);
                                break;
                        }
                    }
                });
            }
        };
    }

    private Action2 createRetryAction() {
        return new Action2() {
            @Override
            public void call() {
                Logger2.debug(TAG, "getRetryAction0");
                showLoading();
                // Handler() is bound to the looper of the thread that taps retry. initWithPolicy
                // runs 300 ms later, after showLoading has replaced the error view.
                new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initWithPolicy();
                        }
                    },
                    DELAY_300MS);
            }
        };
    }

    @Override
    protected void onResultHook(int requestCode, int resultCode, @NonNull Intent data) {
        super.onResultHook(requestCode, resultCode, data);
        Logger2.debug(TAG, "onActivityResult, requestCode = " + requestCode);
        // Passes results on so the JS bridge can complete requests it started.
        JsClientApi.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getUrl2() {
        // The base class URL wins; the message URL is used only when that is empty, and it is also
        // stored in the url field.
        String homePageUrl = super.getUrl2();
        if (!StringUtils3.isEmpty(homePageUrl)) {
            return homePageUrl;
        }

        // 如果首页URL为空，则使用消息URL
        homePageUrl = getMessageUrl();
        return url = homePageUrl;
    }

    /**
     * 处理url逻辑
     */
    @Override
    protected void initWithPolicy() {
        if (!isNetworkAvailable()) {
            // The retry action repeats this whole method, including this network check.
            showNetError(createRetryAction());

            Logger2.info(TAG, "handleUrl() failed(),net work e.");
            return;
        }
        String urlToLoad = getUrl2();
        if (TextUtils.isEmpty(urlToLoad)) {
            Logger2.info(TAG, "handleUrl() failed,url is empty.");
            showErrorView(R.string.product_scancode_loaderror);
            return;
        }

        WebUrlHelper.UrlType urlType = WebUrlHelper.getUrlType(urlToLoad);
        // Only the two internal message URL types are accepted; any other URL gets the outer-link
        // invalid message without reaching verification.
        if (WebUrlHelper.UrlType.INTERNAL_CAMPAIGN_MESSAGE != urlType && WebUrlHelper.UrlType.INTERNAL_NOTIFY_MESSAGE != urlType) {
            showErrorView(R.string.product_scancode_invaild_outer);
            Logger2.info(TAG, "handleUrl() failed,url is invaild");
            return;
        }

        // 校验二维码内容
        QrCodeUrlHandler.verifyQrCodeAsync(urlToLoad).whenComplete(createResultCallback());
        Logger2.debug(TAG, "handleUrl() start");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes at once if the base class reports that setting the content view failed, before
        // webView is used.
        if (contentViewFailed) {
            finish();
            return;
        }

        JsClientApi.SdkOpt opt = new JsClientApi.SdkOpt.Builder()
            .setShowAuthDlg(true)
            .build();
        // apiId ties the bridge to this webView; the pre-destroy hook destroys it so both go away
        // together.
        final String apiId = JsClientApi.createApi(webView, opt);
        // 设置jsAPI给h5调用,必须设置，一旦创建了apiId就需要与webview同步销毁
        JsClientApi.setJsUrl(GrsUrls.getAccountJsSdkUrl());
        webView.setOnPreDestroyAction(new Action2() {
            @Override
            public void call() {
                Logger2.info(TAG, "OnPreDestroyAction call");
                JsClientApi.destroyApi(apiId);
            }
        });

        setPageTitle(ResourceUtils.getString(R.string.product_scancode_campaign_title));
        setLoadingTip(ResourceUtils.getString(R.string.product_scancode_loading));

        // Loading is shown before initWithPolicy, which either replaces it with an error view or
        // starts verification.
        initWebView(true);
        showLoading();
        initWithPolicy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        Logger2.debug(TAG, "onRequestPermissionsResult, requestCode = " + requestCode);
        // Forwards permission results so the JS bridge can finish the permission requests it made.
        JsClientApi.handleActivityPermissionResult(requestCode, permission, grantResult);
    }
}
