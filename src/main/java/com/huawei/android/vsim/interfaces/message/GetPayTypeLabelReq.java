/*
 * Requests the pay type labels, sending hver only when one is given; with a null or empty hver the
 * body is an empty JSON object.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 3)
public class GetPayTypeLabelReq extends VSimRequest {
    private String hver;

    public GetPayTypeLabelReq(String hver) {
        super("querypaytypelabels");
        this.hver = hver;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException{
        JSONObject obj = new JSONObject();
        // Skipping an empty hver means the body has no hver key at all, rather than an empty
        // value.
        if (!TextUtils.isEmpty(hver)) {
            try {
                obj.put("hver", hver);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when GetPayTypeLabelReq encode.");
            }
        }
        // Encoding sits outside the try, so only the put can raise the wrapped JSON error.
        return super.encodeParam(obj.toString());
    }
}
