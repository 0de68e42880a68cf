/*
 * Shows a campaign or notification page reached by scanning a QR code. The scanned value comes
 * from getUrl and must pass a network check and a URL-type check before it is sent for server
 * verification. When verification succeeds, the page at the returned address is loaded into the
 * inherited web container; every other outcome shows an error message instead. onCreate binds a
 * JsClientApi instance to the web container and releases it in the container's pre-destroy action.
 * Activity results and permission results are passed on to JsClientApi so the web page's
 * JavaScript calls can finish.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.QRCodeUrlHandler;
import com.huawei.hiskytone.utils.WebUrlHelper;
import com.huawei.hwCloudJs.JsClientApi;
import com.huawei.hwCloudJs.service.hms.HmsCoreApi;
import com.huawei.hwCloudJs.service.jsapi.JsCoreApi;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 打开html页面
 */
public class WebQRCodeCampaignActivity extends WebBaseActivity {

    static {
        // The static block runs once, when the class is loaded. The JS API classes and the
        // permission dialog are therefore registered before any instance reaches createApi in
        // onCreate.
        Logger.addTag("WebQRCodeCampaignActivity", "vsimproduct");

        // 注册JsApi实现类
        JsClientApi.registerJsApi(HmsCoreApi.class);
        JsClientApi.registerJsApi(JsCoreApi.class);

        // 注册自定义权限申请弹窗
        JsClientApi.registerExtKit(CustomPermissionDlg.class);
    }

    /**
     * 启动webview页面
     * @param activity
     * @param qrCode
     */
    public static void launch(final Activity activity, final String qrCode) {
        // Delegates to the inherited openWebActivity and names this class as the activity to
        // start; the last argument is passed as null.
        openWebActivity(activity, qrCode, WebQRCodeCampaignActivity.class,
                null);
    }

    @Override
    protected String getUrl() {
        // A non-empty value from the superclass always wins. Only when it is empty is resolveUrl
        // called, and its result is also stored in the url field.
        final String superUrl = super.getUrl();
        // 超类获取到值，返回
        if (!StringUtils.isEmpty7(superUrl)) {
            return superUrl;
        }

        url = resolveUrl();
        return url;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // shouldFinish is read right after super.onCreate. When it is true, the activity finishes
        // before any JS API is created, so no apiId exists that would need destroying.
        super.onCreate(savedInstanceState);

        // 页面需要关闭
        if (shouldFinish) {
            finish();
            return;
        }

        // 创建apiId
        final JsClientApi.SdkOpt sdkOpt =
                new JsClientApi.SdkOpt.Builder().setShowAuthDlg(true).build();
        // apiId binds the JS bridge to webContainer with the authorization dialog enabled. The
        // pre-destroy action below captures this id, so the same instance is released when the
        // container is torn down.
        final String apiId = JsClientApi.createApi(webContainer, sdkOpt);

        // 设置OnPreDestroyAction
        webContainer.setOnPreDestroyAction(new Action0() {
            @Override
            public void call() {
                Logger.info("WebQRCodeCampaignActivity", "OnPreDestroyAction call");
                JsClientApi.destroyApi(apiId);
            }
        });

        // 设置标题和加载提示
        setTitleText(ResUtils.getString5(R.string.product_scancode_campaign_title));
        // The title, loading text and progress are set up first, then state is reset, then
        // handleUrl2 runs. Verification therefore always starts with the loading view already
        // showing.
        setLoadingMessage(ResUtils.getString5(R.string.product_scancode_loading));
        // 显示加载框
        showProgress(true);
        // 重置state
        resetState();

        // 处理进入的url
        handleUrl2();
    }

    /**
     * Used only when the network is unavailable. It resets state and runs handleUrl2 again 300 ms
     * later. new Handler() binds to the looper of the thread that runs call(), so the retry runs
     * on that same thread.
     */
    private Action0 createRetryAction() {
        return new Action0() {
            @Override
            public void call() {
                Logger.buildHeader("WebQRCodeCampaignActivity", "getRetryAction0");
                // 重置state
                resetState();

                // 消息重新触发, 300ms后触发
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleUrl2();
                    }
                }, 300L);
            }
        };
    }

    @Override
    protected void handleUrl2() {
        // When offline, the method installs a retry action and stops. It shows no error of its own
        // here and does not read the URL at all.
        if (!isNetworkAvailable()) {
            setRetryAction(createRetryAction());
            Logger.info("WebQRCodeCampaignActivity", "handleUrl() failed(),net work e.");
            return;
        }

        // 获取到url
        String qrcode = getUrl();
        // 判断是否无效的值
        if (TextUtils.isEmpty(qrcode)) {
            Logger.info("WebQRCodeCampaignActivity", "handleUrl() failed,url is empty.");
            showError(R.string.product_scancode_loaderror);
            return;
        }

        // 解析
        final WebUrlHelper.UrlType urlType = WebUrlHelper.getUrlType(qrcode);

        /*
         * 判断类型
         * 扫码页面只接受活动消息或通知消息类型
         */
        if (WebUrlHelper.UrlType.INTERNAL_CAMPAIGN_MESSAGE != urlType
            && WebUrlHelper.UrlType.INTERNAL_NOTIFY_MESSAGE != urlType) {
            // Only the two internal types, campaign message and notify message, go on to
            // verification. Any other type returned by getUrlType gets the invalid-outer error,
            // and nothing is sent to the server.
            showError(R.string.product_scancode_invaild_outer);
            Logger.info("WebQRCodeCampaignActivity", "handleUrl() failed,url is invaild");
            return;
        }

        // 请求网络，网络请求成功才显示界面
        QRCodeUrlHandler.verifyQrCode(qrcode).thenAccept(createResultConsumer());
        Logger.buildHeader("WebQRCodeCampaignActivity", "handleUrl() start");
    }

    /**
     * accept may be called off the main thread, so all view work is posted through runOnUiThread.
     * The checks run in order: a null result, a non-zero promise code, a null CommonResult, and
     * then the business code. Each failed check shows the generic load error and stops.
     */
    private Consumer<Promise.Result<CommonResult<String>>> createResultConsumer() {
        return new Consumer<Promise.Result<CommonResult<String>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<String>> result) {
                handleResult(result);
            }

            public void handleResult(final Promise.Result<CommonResult<String>> result) {
                // 切换到主线程中
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            showError(R.string.product_scancode_loaderror);
                            Logger.warn("WebQRCodeCampaignActivity", "getConsumer() failed, Result is null");
                            return ;
                        }

                        // 获取Promise状态码，判断是否成功
                        int promiseCode = result.getCode();
                        if (promiseCode != 0) {
                            showError(R.string.product_scancode_loaderror);
                            Logger.warn("WebQRCodeCampaignActivity", "getConsumer() failed, Promise code:" + promiseCode);
                            return ;
                        }

                        // 获取结果，判断是否否存在
                        CommonResult<String> commonResult = result.getResult();
                        if (commonResult == null) {
                            showError(R.string.product_scancode_loaderror);
                            Logger.warn("WebQRCodeCampaignActivity", "getConsumer() failed, CommonResult is null.");
                            return ;
                        }

                        // 根据状态码，显示不通页面
                        int code = commonResult.getCode();

                        Logger.info("WebQRCodeCampaignActivity", "getConsumer() success, code:" + code);

                        //根据请求结果，加载url
                        switch (code) {
                            // A business code of 0 counts as success only when the data string is
                            // non-empty. An empty address falls back to the generic load error,
                            // and the page is not loaded.
                            case 0:
                                String resultUrl = commonResult.getData();
                                if (StringUtils.isEmpty7(resultUrl)) {
                                    Logger.info("WebQRCodeCampaignActivity", "getResult is null");
                                    showError(R.string.product_scancode_loaderror);
                                    break;
                                }
                                // The verified address replaces the url field, the same field that
                                // getUrl fills from resolveUrl, before loadWebPage runs.
                                url = resultUrl;
                                // 加载web页面
                                loadWebPage();
                                break;
                            // For example, code 1001 shows the invalid-QR-code message, 1002 shows
                            // the network error tip, and any other code such as 500 shows the
                            // generic load error.
                            case 1001:
                                // 二维码无效
                                showError(R.string.product_scancode_invaild);
                                break;
                            case 1002:
                                showError(R.string.nererrot_tip_txt);
                                break;
                            // 其他错误
                            default:
                                showError(R.string.product_scancode_loaderror);
                                break;
                        }
                    }
                });
            }
        };
    }



    /**
     * 页面返回结果通信
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data Intent对象
     */
    @Override
    @RequiresApi(api = 21)
    public void handleActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        // The base class handles the result first, then JsClientApi gets the same requestCode,
        // resultCode and data, so both see every activity result.
        super.handleActivityResult(requestCode, resultCode, data);
        Logger.buildHeader("WebQRCodeCampaignActivity", "onActivityResult, requestCode = " + requestCode);
        // 告诉JsClientApi结果
        JsClientApi.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限申请结果
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // As with activity results, the superclass runs first, then the permission outcome is
        // forwarded to JsClientApi.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.buildHeader("WebQRCodeCampaignActivity", "onRequestPermissionsResult, requestCode = " + requestCode);
        // 告诉JsClientApi结果
        JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
    }
}
