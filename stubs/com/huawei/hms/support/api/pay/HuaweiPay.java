/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.pay.HuaweiPay, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

import android.content.Intent;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;

/**
 * Huawei pay. The stand-in has no pay service: every payment answers unpaid
 * ({@link #UNPAID}, no pay screen) unless a test sets the answer with {@link #setAnswer}.
 */
public class HuaweiPay {
    /** The return code of a payment that was not made. */
    public static final int UNPAID = -1;

    /** The pay API a client asks for. */
    public static final String PAY_API = "HuaweiPay.API";

    private static volatile Status sPayStatus = new Status(UNPAID, "unpaid");

    private static volatile PayResultInfo sResultInfo;

    public static final HuaweiPayApi HuaweiPayApi = new HuaweiPayApi() {
        @Override
        public PendingResult<PayResult> pay(ApiClient client, PayReq request) {
            PayResult result = new PayResult();
            result.setStatus(sPayStatus);
            return new PendingResult<>(result);
        }

        @Override
        public PayResultInfo getPayResultInfoFromIntent(Intent data) {
            if (sResultInfo != null) {
                return sResultInfo;
            }
            PayResultInfo info = new PayResultInfo();
            info.setReturnCode(UNPAID);
            return info;
        }
    };

    /** Sets what the next payments answer (for tests); null puts back the unpaid answer. */
    public static void setAnswer(Status payStatus, PayResultInfo resultInfo) {
        sPayStatus = payStatus == null ? new Status(UNPAID, "unpaid") : payStatus;
        sResultInfo = resultInfo;
    }
}
