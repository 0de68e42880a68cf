/*
 * Builds the "querypaytypelabels" request, whose JSON body carries only an optional "hver". When
 * the hver given to the constructor is null or empty, the body is the empty object "{}", which is
 * still passed to encodeParam.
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
 * 查询支付方式标签请求
 *
 */
@VSimRequestType(reqType = 3)
public class GetPayTypeLabelReq extends BaseVSimRequest {
    private static final String TAG = "GetPayTypeLabelReq";
    private final String hver;

    public GetPayTypeLabelReq(String hver) {
        super("querypaytypelabels");
        this.hver = hver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();
        // TextUtils.isEmpty treats null and "" alike, so neither one produces an "hver" key.
        if (!TextUtils.isEmpty(hver)) {
            try {
                jsonObject.put("hver", hver);
            } catch (JSONException ex) {
                throw new SkytoneReqEncodeException("catch JSONException when GetPayTypeLabelReq encode.");
            }
        }
        return super.encodeParam(jsonObject.toString());
    }
}
