/*
 * Builds the "reportuidevicetoken" request, which reports the app's push device token; the
 * constructor sets a retry count of 3. encode adds the token to a JSON object only when it is
 * non-empty, then passes the text to encodeParam.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.skytone.model.request.VSimRequestType;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 上报UIPush Token
 */
@VSimRequestType(reqType = 3)
public class ReportUiPushTokenRequest extends BaseVSimRequest {
    private static final String TAG = "ReportUiPushTokenReq";
    private final String deviceToken;

    /**
     * ReportUiPushTokenRequest构造函数。
     *
     * @param deviceToken app uipush device token.
     */
    public ReportUiPushTokenRequest(String deviceToken) {
        super("reportuidevicetoken");
        super.setRetryTimes(3);
        this.deviceToken = deviceToken;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject params = new JSONObject();
        // A null or empty token is not an error. The body is then the empty object "{}" and the
        // request is still encoded.
        if (!TextUtils.isEmpty(this.deviceToken)) {
            try {
                params.put("deviceToken", this.deviceToken);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when ReportUiPushTokenReq encode.");
            }
        }
        return super.encodeParam(params.toString());
    }
}
