/*
 * Builds the getcurrencyinfo request. The constructor fixes the command name, calls
 * enableVsimBypass, turns off the UAT requirement and stores the data version. encode later turns
 * that version into a JSON body and passes it to the inherited encodeParam.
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
 * get currency info request
 *
 */
@VSimRequestType(reqType = 1)
public class GetCurrencyInfoReq extends VSimRequest {
    /**
     * Data version sent as hver; a null or empty value leaves the key out, so the body is just {}.
     */
    private String hver;

    /**
     * constructor
     *
     * @param hver data version
     */
    public GetCurrencyInfoReq(String hver) {
        super("getcurrencyinfo");
        enableVsimBypass();
        setUatRequired(false);
        this.hver = hver;
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject dataJson = new JSONObject();
        if (!TextUtils.isEmpty(hver)) {
            try {
                dataJson.put("hver", hver);
            } catch (JSONException e) {
                throw new SkytoneReqEncodeException(
                        "catch JSONException when GetCurrencyInfoReq encode.");
            }
        }
        return encodeParam(dataJson.toString());
    }
}
