/*
 * Starts a payment through the HMS pay API and reports failures to a Handler supplied by the
 * caller. The adapter's startPay checks PayType.isHMSPay, then passes the call to one shared
 * HmsPay instance. HmsPay works on a GlobalExecutor thread: it turns a HwPayInfo into a PayReq,
 * connects HmsPayApiClient synchronously and calls HuaweiPay.HuaweiPayApi.pay. PayResultCallback
 * then either opens the pay screen carried by the returned status (request code 9999) or gives the
 * handler an error message. Early failures use what 30001 or -100, and callback errors use what 0
 * or -100.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;

import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.HwPayInfo;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 华为支付
 *
 */
public class HwPayModeAdapter implements IPayMode {

    /**
     * Created once in the static block and shared by every adapter instance, whatever its PayType.
     */
    private static final HwPayInterface payInterface;
    static {
        Logger.addTag("HwPayModeAdapter", "vsimpay");
        payInterface = new HmsPay();
    }

    /**
     * Only returned by getPayType; startPay does not read it to choose how to pay.
     */
    private PayType payType;

    public HwPayModeAdapter(PayType paytype) {
        payType = paytype;
    }

    @Override
    public PayType getPayType() {
        return payType;
    }

    /**
     * 启动支付
     */
    @Override
    public boolean startPay(Activity activity, PayInfo payInfo, Handler payFinishHandler, int payFinishMsgWhat) {
        // The check is a static PayType call and does not look at this adapter's payType; when it
        // fails, false is returned and the handler gets no message.
        if (!PayType.isHMSPay()) {
            Logger.error("HwPayModeAdapter", "startPay hms pay is not support.");
            return false;
        }

        // A true result only means the work was queued; the outcome of the payment arrives later
        // through payFinishHandler.
        return getPayInterface().startPay(activity, payInfo, payFinishHandler, payFinishMsgWhat);
    }

    /**
     * 获取支付机制
     */
    private HwPayInterface getPayInterface() {
        return payInterface;
    }

    /**
     * Reports 0 whatever activity is passed.
     */
    @Override
    public int getPayStatus(Activity activity) {
        return 0;
    }

    interface HwPayInterface {
        boolean startPay(final Activity activity, final PayInfo payInfo,
                final Handler payFinishHandler, final int payFinishMsgWhat);
    }


    /**
     * The constructor is private, so instances come only from code inside HwPayModeAdapter, which
     * creates the single static payInterface.
     */
    static class HmsPay implements HwPayInterface {
        private HmsPay() {}

        @Override
        public boolean startPay(final Activity activity, final PayInfo payInfo,
                                final Handler payFinishHandler, final int payFinishMsgWhat) {
            // Runs off the calling thread because connectAndWait blocks; failures found here are
            // then posted to the handler's looper.
            GlobalExecutor.getInstance4().submit(new Runnable() {
                @Override
                public void run() {
                    // One Message per run; each failure path fills in what and obj, sends it to
                    // the handler's looper and returns.
                    final Message message = new Message();
                    // Built before connecting, so a null order or one that is not a HwPayInfo
                    // fails at once with what 30001 and "Param error", without touching the HMS
                    // connection.
                    PayReq payReq = createPayReq(payInfo);
                    if (payReq == null) {
                        Logger.error("vsimpay", "HwPayModeAdapter", "createPayReq result null!");
                        message.what = 30001;
                        message.obj = "Param error";
                        payFinishHandler.sendMessage(message);
                        return;
                    }

                    // 同步连接华为支付
                    if (!HmsPayApiClient.getInstance().connectAndWait()) {
                        // connectAndWait blocks this executor thread until the connection attempt
                        // ends, which is why the work runs off the caller's thread; false is
                        // reported as what -100, "connect fail".
                        Logger.error("vsimpay", "HwPayModeAdapter", "Connect failed!");
                        message.what = -100;
                        message.obj = "connect fail";
                        payFinishHandler.sendMessage(message);
                        return;
                    }

                    // Read only after a successful connect, because the pay call needs the
                    // connected client.
                    HuaweiApiClient hmsPayApiClient = HmsPayApiClient.getInstance().getClient();
                    if (hmsPayApiClient != null) {
                        // The callback holds the activity only weakly, so a pending pay request
                        // does not keep the screen in memory.
                        HuaweiPay.HuaweiPayApi.pay(hmsPayApiClient, payReq)
                                .setResultCallback(new PayResultCallback(activity, payFinishHandler));
                    } else {
                        // This case is only logged; no message is sent to payFinishHandler.
                        Logger.error("vsimpay", "HwPayModeAdapter", "HuaweiApiClient is null, stop paying!");
                    }
                }
            });

            return true;
        }

        // 由订单生成支付请求
        private PayReq createPayReq(PayInfo payInfo) {
            // Null orders and orders of the wrong type both give null, which run() turns into the
            // 30001 "Param error" message.
            if (payInfo == null) {
                Logger.error("vsimpay", "HwPayModeAdapter", "PayInfo is null！");
                return null;
            }

            if (!(payInfo instanceof HwPayInfo)) {
                Logger.error("vsimpay", "HwPayModeAdapter", "PayInfo not instance of HwPayInfo!");
                return null;
            }

            // Fields are copied one by one from the getters; merchantId takes the HwPayInfo user
            // id.
            HwPayInfo hwPayInfo = (HwPayInfo) payInfo;
            final PayReq payReq = new PayReq();
            payReq.productName = hwPayInfo.getProductName2();
            payReq.productDesc = hwPayInfo.getProductDesc();
            payReq.merchantId = hwPayInfo.getUserId();
            payReq.applicationID = hwPayInfo.getApplicationId();
            payReq.amount = hwPayInfo.getAmount2();
            payReq.requestId = hwPayInfo.getRequestId();
            payReq.sdkChannel = hwPayInfo.getSdkChannel2();
            payReq.sign = hwPayInfo.getSign2();
            // The merchant name comes from the app's own name string resource, not from the order.
            payReq.merchantName = ResUtils.getString5(com.huawei.hiskytone.R.string.app_name);
            payReq.serviceCatalog = hwPayInfo.getServiceCatalog();
            payReq.partnerIDs = hwPayInfo.getPartnerIds();
            payReq.currency = hwPayInfo.getCurrency();
            return payReq;
        }

        /**
         * Handles the asynchronous answer from HMS. A non-zero status code becomes an error
         * message; a zero code means the user must be sent to the pay UI that the status carries.
         */
        static class PayResultCallback implements ResultCallback {
            private WeakReference<Activity> activityRef;
            private Handler handler;

            PayResultCallback(Activity activity, Handler handler) {
                this.activityRef = new WeakReference<Activity>(activity);
                this.handler = handler;
            }

            @Override
            public void onResult(Object payResult) {
                handleResult((PayResult) payResult);
            }

            public void handleResult(PayResult result) {
                final Status status = result.getStatus();
                final int returnCode = status.getStatusCode();
                String errMsg = status.getStatusMessage();
                // Example: status code 5 with message "x" becomes obj
                // {"returnCode":5,"errMsg":"x"}, sent with what 0.
                if (returnCode != 0) {
                    JSONObject payRes = new JSONObject();
                    try {
                        payRes.put("returnCode", returnCode);
                        payRes.put("errMsg", errMsg);
                    } catch (JSONException e) {
                        // If put fails, the partly filled object is still sent below.
                        Logger.info("HwPayModeAdapter", "JSONException when wrapping HMS pay result.");
                    }

                    // 通知界面
                    final Message message = new Message();
                    message.what = 0;
                    message.obj = payRes.toString();
                    // handleMessage is called directly, so the message is handled at once on the
                    // thread that delivers this callback instead of being queued on the handler's
                    // looper.
                    handler.handleMessage(message);
                } else {
                    // 启动支付
                    try {
                        Activity activity = activityRef.get();
                        // If the weak reference has been cleared or BaseActivity.isActivityValid
                        // rejects the activity, the pay UI cannot be shown, and the caller gets
                        // the -100 error instead.
                        if (!BaseActivity.isActivityValid(activity)) {
                            Logger.error("vsimpay", "HwPayModeAdapter", "Start pay weakActivity null.");
                            notifyPayError();
                        } else {
                            // Opens the HMS pay screen; its result returns to this activity's
                            // onActivityResult with request code 9999, not through this callback.
                            status.startResolutionForResult(activity, 9999);
                        }
                    } catch (IntentSender.SendIntentException exception) {
                        Logger.error("vsimpay", "HwPayModeAdapter", "Start pay exception: " + exception.getMessage());
                        notifyPayError();
                    }
                }
            }

            // 通知用户支付异常
            private void notifyPayError() {
                // 通知界面
                final Message message = new Message();
                // Shared by the invalid-activity path and the SendIntentException path, so both
                // look the same to the caller: what -100, "start pay exception.".
                message.what = -100;
                message.obj = "start pay exception.";
                handler.handleMessage(message);
            }
        }
    }

}
