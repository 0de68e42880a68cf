/*
 * Verifies a scanned QR code and wraps the outcome in a CommonResult whose code is one of
 * ResultCode. verifyQrCodeAsync submits handleQrCode to GlobalExecutor. handleQrCodeRspInternal
 * first obtains a VerifyQRCodeRsp for the code from SkytoneRequestService, and only when that step
 * yields SUCCESS does it refresh the token through UpdateTokenTask, whose outcome becomes the
 * final code. The class holds no state.
 */
package com.huawei.hiskytone.logic;

import com.huawei.hiskytone.facade.message.VerifyQRCodeRsp;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;

/**
 * QR code processing
 *
 */
public abstract class QrCodeUrlHandler extends ResultCallbacks {
    private final static String LOG_TAG = "QRCodeUrlHandler";

    static {
        Logger2.addTagItem(LOG_TAG, "vsimproduct");
    }

    private QrCodeUrlHandler() {
    }

    /**
     * Runs the whole check, including the wait on the token refresh, on GlobalExecutor instead of
     * the caller's thread.
     */
    public static AsyncTasks<CommonResult<String>> verifyQrCodeAsync(final String qrCode) {
        return AsyncTasks.submit(new Callable<CommonResult<String>>() {
            @Override
            public CommonResult<String> call() throws Exception {
                return handleQrCode(qrCode);
            }
        }, GlobalExecutor.getInstance());
    }

    private static CommonResult<String> handleQrCodeRspInternal(String qrCode) {
        CommonResult<String> validCodeRes = verifyQrCodeFromServer(qrCode);
        // Any non-success verification result is returned unchanged, so the token is refreshed
        // only for a code the server accepted.
        if (validCodeRes.getCode() != ResultCode.SUCCESS) {
            Logger2.info(LOG_TAG, "handleQrCodeRspInternal fail, verifyQRCodeFromServer failed, code:"
                         + validCodeRes.getCode());
            return validCodeRes;
        }

        int webToneRspCode = verifyWebTone();
        Logger2.info(LOG_TAG, "handleQrCodeRspInternal end," + "webToneRspCode:" + webToneRspCode);
        // The data stays the server URL even when the refresh fails: a refresh result of 7 gives
        // SERVER_ERROR with the URL as data.
        return newResult(webToneRspCode, validCodeRes.getData());
    }

    private static CommonResult<String> verifyQrCodeFromServer(String qrCode){
        VerifyQRCodeRsp rsq = SkytoneRequestService.get().C(qrCode);
        if (rsq == null) {
            Logger2.info(LOG_TAG, "verifyQRCodeFromServer fail, rsq is null.");
            return newResult(ResultCode.SERVER_ERROR, qrCode);
        }
        int code = rsq.getCode();
        if (code != 0) {
            Logger2.info(LOG_TAG, "verifyQRCodeFromServer fail, rsq code:" + code);

            // These three server codes become RETRY_LATER and every other non-zero code becomes
            // SERVER_ERROR; both keep the scanned text as data.
            if ((90000 == code) || 90006 == code
                || 90013 == code) {
                return newResult(ResultCode.RETRY_LATER, qrCode);
            } else {
                return newResult(ResultCode.SERVER_ERROR, qrCode);
            }
        }

        // A zero code alone is not enough: isSuccess chooses between SUCCESS with the server URL
        // and INVALID_QRCODE with the original text.
        if (rsq.isSuccess()) {
            Logger2.info(LOG_TAG, "verifyQRCodeFromServer suc, QRCode Valid.");
            return newResult(ResultCode.SUCCESS, rsq.getUrl());
        }

        Logger2.info(LOG_TAG, "verifyQRCodeFromServer suc, QRCode inValid.");
        return newResult(ResultCode.INVALID_QRCODE, qrCode);
    }

    private static int verifyWebTone() {
        // A missing integer result falls back to -1, so it counts as a failure like any other
        // non-zero value.
        Integer rsp = CallResults.getIntegerResult(UpdateTokenTask.refreshTokenType2().awaitResult(), -1);

        if (0 != rsp) {
            Logger2.info(LOG_TAG, "getWebTone failed");
            return ResultCode.SERVER_ERROR;
        }
        Logger2.info(LOG_TAG, "verifyWebTone update ok.");

        return ResultCode.SUCCESS;
    }

    /**
     * QR code processing
     *
     * @param qrCode qr code
     */
    static CommonResult<String> handleQrCode(String qrCode) {
        return handleQrCodeRspInternal(qrCode);
    }

    public interface ResultCode {

        int SUCCESS = 0;
        int INVALID_QRCODE = 1001;
        int RETRY_LATER = 1002;
        int RESERVED_1003 = 1003;
        int SERVER_ERROR = 1004;
    }
}
