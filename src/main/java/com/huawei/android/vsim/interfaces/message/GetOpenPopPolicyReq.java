/*
 * Builds the getopenpoppolicy request. The constructor sets the command name, calls
 * enableVsimBypass, turns off the UAT requirement, sets the retry count to 3 and keeps the data
 * version. encode turns that version into a JSON body for encodeParam.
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
 * getopenpoppolicy API升级到3 请求报文
 *
 */
@VSimRequestType(reqType = 1)
public class GetOpenPopPolicyReq extends VSimRequest {
    /**
     * Sent as hver only when it is non-empty; otherwise the body is {}.
     */
    private String hver;

    /**
     * 构造函数
     * @param hver 数据版本
     */
    public GetOpenPopPolicyReq(String hver) {
        super("getopenpoppolicy");
        this.enableVsimBypass();
        this.setUatRequired(false);
        // Sets the retry count to 3 through the parent class.
        super.setRetryTimes(3);
        this.hver = hver;
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        final JSONObject dataJson = new JSONObject();
        if (!TextUtils.isEmpty(hver)) {
            try {
                dataJson.put("hver", hver);
            } catch (final JSONException e) {
                throw new SkytoneReqEncodeException("catch JSONException when TagsReq encode.");
            }
        }
        return encodeParam(dataJson.toString());
    }
}
