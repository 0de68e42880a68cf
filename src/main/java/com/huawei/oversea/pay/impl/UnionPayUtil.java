/*
 * Static wrappers around the UnionPay UPPayAssistEx SDK. checkUnionPaySupport queries SE pay info
 * and reports codes in a TaskResult to a MainThreadCallback: 0 supported, 70001 account not logged
 * in or agreement not accepted, 70002 apk not downloaded, 70003 getSEPayInfo returned non-zero,
 * 70004 error without message, -1 any other error or exception. startUnionPay launches payment
 * with a sign and reports failures to a Handler; destroySdk releases SDK memory.
 */
package com.huawei.oversea.pay.impl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

/**
 * 华为银联SDK工具类
 *
 */
public class UnionPayUtil {
    /**
     * Passed as the last two arguments of startSEPay.
     */
    private static final String SE_TYPE_CODE = "04";

    private static final String PAY_MODE_CODE = "00";

    private static final String LOG_TAG = "HuaweiPayUnionPayUtil";

    /**
     * 查询银联SDK下载状态.
     *
     * @param act 当前activity
     * @param cal 异步回调方法
     */
    public static void checkUnionPaySupport(Activity act, MainThreadCallback<Void> cal) {
        // Any exception from the query is reported to the callback as -1 instead of propagating.
        try {
            queryUnionPaySupport(act, cal);
        } catch (Exception exception) {
            Logger2.e(UnionPayUtil.LOG_TAG, "check support union pay sdk failed," + exception.getMessage());
            cal.accept(new AsyncTasks.TaskResult<>(-1, null));
        }
    }

    /**
     * 调起华为银联SDK支付.
     *
     * @param act      当前activity
     * @param sign     签名串
     * @param hdlPaySDK 回调handler
     */
    public static void startUnionPay(Activity act, String sign, Handler hdlPaySDK) {
        try {
            Logger2.debug(UnionPayUtil.LOG_TAG, "start to invoke huawei union pay sdk");
            // An empty sign skips the SDK and sends the failure message at once.
            if (StringUtils.isEmpty(sign)) {
                Logger2.e(UnionPayUtil.LOG_TAG, "failed to invoke huawei union pay sdk,sign is empty");
                sendFailureMessage(hdlPaySDK);
            } else {
                UPPayAssistEx.startSEPay(act, null, null, sign, UnionPayUtil.PAY_MODE_CODE, UnionPayUtil.SE_TYPE_CODE);
                Logger2.debug(UnionPayUtil.LOG_TAG, "end to invoke huawei union pay sdk");
            }
        } catch (Exception exception) {
            Logger2.errorWithDetail(UnionPayUtil.LOG_TAG, "failed to invoke huawei union pay sdk,message:",
                    exception.getMessage());
            sendFailureMessage(hdlPaySDK);
        }
    }

    /**
     * 销毁银联sdk
     */
    public static void destroySdk() {
        Logger2.info(UnionPayUtil.LOG_TAG, "destroy huawei union pay sdk ");
        UPPayAssistEx.releaseMemory();
    }

    private static void queryUnionPaySupport(Activity activity, MainThreadCallback<Void> callback) {
        Logger2.debug(UnionPayUtil.LOG_TAG, "start to check support union pay sdk");
        int resultCode = UPPayAssistEx.getSEPayInfo(activity, new UPQuerySEPayInfoCallback() {

            @Override
            public void onError(String param1, String param2, String errorCode, String errorMessage) {
                // Checked first because switching on a null String throws NullPointerException.
                if (errorMessage == null) {
                    Logger2.info(UnionPayUtil.LOG_TAG, "end to check support union pay sdk, errorMessage is null");
                    callback.accept(new AsyncTasks.TaskResult<>(70004, null));
                    return;
                }
                Logger2.e(UnionPayUtil.LOG_TAG,
                        "check support union pay sdk failed error code:" + errorCode + ",errorMessage:" + errorMessage);
                // The case is chosen by errorMessage, not errorCode: ACCOUNT_NOT_LOGIN and
                // NOT_ACCEPT_AGREEMENT both give 70001.
                switch (errorMessage) {
                    case UnionPayErrorCodes.ERROR_APK_NOT_DOWNLOAD:
                        callback.accept(
                                new AsyncTasks.TaskResult<>(70002, null));
                        break;
                    case UnionPayErrorCodes.ERROR_ACCOUNT_NOT_LOGIN:
                    case UnionPayErrorCodes.ERROR_NOT_ACCEPT_AGREEMENT:
                        callback.accept(new AsyncTasks.TaskResult<>(70001, null));
                        break;
                    default:
                        callback.accept(new AsyncTasks.TaskResult<>(-1, null));
                        break;
                }
                Logger2.info(UnionPayUtil.LOG_TAG, "end to check support union pay sdk");
            }

            @Override
            public void onResult(String param1, String param2, int i, Bundle bundle) {
                Logger2.info(UnionPayUtil.LOG_TAG,
                        "check support union pay sdk onResult, param1:" + param1 + ",param2=" + param2 + ",i:" + i);
                callback.accept(new AsyncTasks.TaskResult<>(0, null));
            }
        });
        Logger2.info(UnionPayUtil.LOG_TAG, "check support union pay sdk ,unionResultCode:" + resultCode);
        // A non-zero return from getSEPayInfo gives 70003 here, separately from any callback the
        // SDK may still make.
        if (resultCode != 0) {
            callback.accept(new AsyncTasks.TaskResult<>(70003, null));
            Logger2.e(UnionPayUtil.LOG_TAG, "check huawei union pay support failed, sdk parameter invalid");
        }
    }

    /**
     * Sends what -1 with obj set to the PayResult2's string form, not the object, so the receiving
     * Handler must expect a String.
     */
    private static void sendFailureMessage(Handler handler) {
        Message msg = Message.obtain();
        PayResult2 payResult = new PayResult2();
        msg.what = -1;
        payResult.setReturnCode(String.valueOf(-1));
        msg.obj = payResult.toString();
        handler.sendMessage(msg);
    }

    /**
     * UnionPayErrorCodes
     */
    public interface UnionPayErrorCodes {
        /**
         * 未下载
         */
        String ERROR_APK_NOT_DOWNLOAD = "UP_APK_NOT_DOWNLOAD";

        /**
         * 未同意协议
         */
        String ERROR_NOT_ACCEPT_AGREEMENT = "NOT_ACCEPT_AGREEMENT";

        /**
         * 账号未登录
         */
        String ERROR_ACCOUNT_NOT_LOGIN = "ACCOUNT_NOT_LOGIN";
    }
}
