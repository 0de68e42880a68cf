/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.pay.HuaweiPayApi, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.pay;

import android.content.Intent;
import com.huawei.hms.support.api.client.ApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.entity.pay.PayReq;

public interface HuaweiPayApi {
    PendingResult<PayResult> pay(ApiClient client, PayReq request);

    PayResultInfo getPayResultInfoFromIntent(Intent data);
}
