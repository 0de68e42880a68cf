/*
 * Builds the "getcurrencyinfo" request body. The constructor calls markAllowNonVSim and turns the
 * uat requirement off. encode puts hver into a JSON object only when it is non-empty, then hands
 * the text to encodeParam.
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
 * 获取消费币信息
 *
 */
@VSimRequestType(reqType = 1)
public class GetCurrencyInfoReq extends BaseVSimRequest {

    private final String hver;

    public GetCurrencyInfoReq(String hver) {
        super("getcurrencyinfo");
        markAllowNonVSim();
        setUatRequired(false);
        this.hver = hver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject reqBody = new JSONObject();
        // A null or empty hver sends the body as an empty object, "{}".
        if (!TextUtils.isEmpty(hver)) {
            try {
                reqBody.put("hver", hver);
            } catch (JSONException e) {
                // A put failure is reported as a request-encode error instead of escaping as a
                // JSONException.
                throw new SkytoneReqEncodeException("catch JSONException when GetCurrencyInfoReq encode.");
            }
        }
        return super.encodeParam(reqBody.toString());
    }
}
