/*
 * Builds the "reportuidevicetoken" request, which sends the UI push token as {"deviceToken": ...}.
 * The request is sent with up to three retries. An empty or null token still yields a request,
 * only with an empty JSON body.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报UI推送token请求类
 */
@VSimRequestType(reqType = 3)
public class ReportUiPushTokenReq extends VSimRequest {
    private String deviceToken;

    public ReportUiPushTokenReq(String token) {
        super("reportuidevicetoken");
        // The retry count is set to 3 when the request is created.
        super.setRetryTimes(3);
        this.deviceToken = token;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        // An empty or null token does not stop the request; the body simply becomes "{}".
        if (!TextUtils.isEmpty(deviceToken)) {
            try {
                jsonObject.put("deviceToken", deviceToken);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when ReportUiPushTokenReq encode.");
            }
        }
        // The JSON body is handed to the base class, which does the actual parameter encoding.
        return super.encodeParam(jsonObject.toString());
    }
}
