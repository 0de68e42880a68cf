/*
 * Adapts HMS in-app payment to the app's PayHandler contract. pay() refuses when
 * PayType.isHMSPay() is false; otherwise it hands off to one static executor shared by every
 * adapter instance. The executor builds a PayReq from an HwPayInfo on a GlobalExecutor worker,
 * connects the HMS client and calls HuaweiPay. PayResultCallback then either wraps a non-zero
 * status as JSON for the caller's Handler or launches the status resolution on the activity.
 * Failures reach the Handler as Messages whose obj the receiver parses, so plain error strings and
 * JSON share one channel.
 */
package com.huawei.hiskytone.controller.impl.pay;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.HwPayInfo;
import com.huawei.hms.network.networkkit.api.PayHandler;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HMS支付模式适配
 */
public class HwPayModeAdapter implements PayHandler {

    private static final String TAG = "HwPayModeAdapter";
    /**
     * Request code passed to startResolutionForResult; the activity's result callback receives the
     * resolution outcome under this code, not through the Handler.
     */
    public static final int RESOLUTION_REQUEST_CODE = 9999;
    /**
     * Created once in the static block and shared by every adapter, so the HWPAY and VISAPAY
     * instances use the same executor, which has no fields and keeps no per-payment state.
     */
    private static final HwPayExecutor payExecutor;
    private final PayType payType;

    static {
        Logger2.addTagItem(TAG, "vsimpay");
        payExecutor = new HwPayExecutorImpl();
    }

    public HwPayModeAdapter(PayType payType) {
        this.payType = payType;
    }

    private HwPayExecutor getPayExecutor() {
        return payExecutor;
    }

    @Override
    public boolean pay(Activity activity, PayInfo payInfo, Handler payHandler, int requestCode) {
        // The check is static, not tied to this instance's payType, so it decides for every
        // instance alike; a false return means nothing was submitted.
        if (!PayType.isHMSPay()) {
            Logger2.error(TAG, "startPay hms pay is not support.");
            return false;
        }
        return getPayExecutor().startPay(activity, payInfo, payHandler, requestCode);
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    @Override
    public void checkSupport(Activity activity, ResultCallback8 callback) {
        // Always reports 0 synchronously without inspecting the activity; PayModeMgr reports 1 for
        // types it cannot handle.
        callback.onResult(0);
    }

    interface HwPayExecutor {
        boolean startPay(Activity activity, PayInfo payInfo, Handler payHandler, int requestCode);
    }

    /**
     * HMS支付执行类
     */
    private static class HwPayExecutorImpl implements HwPayExecutor {

        /**
         * Returns null for a null input or one that is not an HwPayInfo, which startPay turns into
         * a what 30001 message.
         */
        private PayReq createPayReq(PayInfo payInfo) {
            if (payInfo == null) {
                Logger2.errorWithModule("vsimpay", TAG, "PayInfo is null！");
                return null;
            }

            if (!(payInfo instanceof HwPayInfo)) {
                Logger2.errorWithModule("vsimpay", TAG, "PayInfo not instance of HwPayInfo!");
                return null;
            }

            HwPayInfo ci = ((HwPayInfo) payInfo);
            PayReq req = new PayReq();
            req.productName = ci.getProductName();
            req.productDesc = ci.getProductDesc();
            req.merchantId = ci.getUserId();
            req.applicationID = ci.getApplicationId();
            req.requestId = ci.getRequestId();
            req.sdkChannel = ci.getSdkChannel();
            // The merchant name comes from the app's string resource, not from the PayInfo.
            req.merchantName = ResourceUtils.getString(R.string.hiskytone_name);
            req.serviceCatalog = ci.getServiceCatalog();
            req.partnerIDs = ci.getPartnerIds();
            req.currency = ci.getCurrency();
            // Country is filled only in the Southeast Asia context; elsewhere it keeps PayReq's
            // default.
            if (VSimContext.getInstance().isSoutheastAsia()) {
                req.country = ci.getCountry();
            }
            String amount = ci.getAmount2();
            String sign = ci.getSign2();
            String prepayId = ci.getPrepayId();
            // 有预留信息时使用对应的金额和签名
            if (!TextUtils.isEmpty(prepayId)) {
                req.reservedInfor = prepayId;
                // With a non-empty prepay id, getMerchantId() and getAppId() replace getAmount2()
                // and getSign2() as amount and sign; a null or empty prepay id keeps the latter
                // pair.
                amount = ci.getMerchantId();
                sign = ci.getAppId();
            }
            // 设置urlVer
            if (!StringUtils3.isEmpty(ci.getSign())) {
                // When StringUtils3 reports getSign() empty, urlVer keeps PayReq's default.
                req.urlVer = ci.getSign();
            }
            // Assigned last so the prepay-id branch above can override both values first.
            req.amount = amount;
            req.sign = sign;
            return req;
        }

        @Override
        public boolean startPay(Activity activity, PayInfo payInfo, Handler payHandler, int requestCode) {
            // Returns before the request is built or sent, so true only means the task was queued;
            // every later outcome reaches payHandler asynchronously.
            GlobalExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    // One Message serves whichever early exit fires, and each path sends it at
                    // most once.
                    Message message = new Message();
                    PayReq req = createPayReq(payInfo);
                    if (req == null) {
                        Logger2.errorWithModule("vsimpay", TAG, "createPayReq result null!");
                        // The receiver reads only obj; when PayFlowService.parseResult returns
                        // null, "Param error" is not JSON, so PayModeMgr's parser maps it to
                        // 40000.
                        message.what = 30001;
                        message.obj = "Param error";
                        // Posted to the handler's looper, not run on this worker thread.
                        payHandler.sendMessage(message);
                        return;
                    }

                    // Connecting runs on this worker rather than the caller's thread; a failure is
                    // sent as what -100 with a plain-text obj.
                    boolean success = HmsPayApiClient.getInstance().connectAndWait();
                    if (!success) {
                        Logger2.errorWithModule("vsimpay", TAG, "Connect failed!");
                        message.what = -100;
                        message.obj = "connect fail";
                        payHandler.sendMessage(message);
                        return;
                    }

                    HuaweiApiClient client = HmsPayApiClient.getInstance().getClient();
                    if (client == null) {
                        Logger2.errorWithModule("vsimpay", TAG, "HuaweiApiClient is null, stop paying!");
                        return;
                    }
                    // PayResultCallback holds the activity weakly, so the pending HMS call does
                    // not keep a finished activity reachable.
                    HuaweiPay.HuaweiPayApi.pay(client, req)
                            .setResultCallback(new PayResultCallback(activity, payHandler));
                }
            });
            return true;
        }

        private static class PayResultCallback implements ResultCallback<PayResult> {

            private final WeakReference<Activity> activityRef;
            private final Handler handler;

            PayResultCallback(Activity activity, Handler handler) {
                this.activityRef = new WeakReference<>(activity);
                this.handler = handler;
            }

            /**
             * Calls handleMessage directly, so the failure is handled on the thread running
             * onResult instead of being queued to the Handler's looper.
             */
            private void sendStartFailure() {
                Message message = new Message();
                message.what = -100;
                message.obj = "start pay exception.";
                handler.handleMessage(message);
            }

            @Override
            public void onResult(PayResult result) {
                Status status = result.getStatus();
                int returnCode = status.getStatusCode();
                String errMsg = status.getStatusMessage();
                // Any non-zero HMS status is wrapped as JSON with returnCode and errMsg; for
                // example 30000 reaches PayModeMgr as statusCode 30000 and is dispatched as
                // progress.
                if (returnCode != 0) {
                    String payResult;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("returnCode", returnCode);
                        json.put("errMsg", errMsg);
                    } catch (JSONException e) {
                        Logger2.info(TAG, "JSONException when wrapping HMS pay result.");
                    }
                    payResult = json.toString();
                    Message message = new Message();
                    // what is 0 here; the receiver ignores what and decides from the JSON alone.
                    message.what = 0;
                    message.obj = payResult;
                    handler.handleMessage(message);
                    return;
                }
                try {
                    Activity activity = activityRef.get();
                    // A zero status leads to startResolutionForResult, which needs a live
                    // activity; a collected or dead one is reported through sendStartFailure
                    // instead.
                    if (!ActivityUtils2.isActivityAlive(activity)) {
                        Logger2.errorWithModule("vsimpay", TAG, "Start pay weakActivity null.");
                        sendStartFailure();
                        return;
                    }

                    status.startResolutionForResult(activity, RESOLUTION_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    Logger2.errorWithModule("vsimpay", TAG, "Start pay exception: " + e.getMessage());
                    sendStartFailure();
                }
            }
        }
    }

}
