/*
 * Decodes the exchange-rate response. For code 0 it reads the "usdExchageRate" key as a double and
 * keeps it as a float. decode returns null, so callers read getUsdExchangeRate.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇率信息rsp消息
 *
 */
public class GetUsdExchangeRateRsp extends VSimResponse {

    /**
     * Stays 0.0 when the code is non-zero, since decode then logs and returns before assigning it.
     */
    private float usdExchangeRate;

    /**
     * getUsdExchageRate
     *
     * @return float
     */
    public float getUsdExchangeRate() {
        return usdExchangeRate;
    }

    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject acObj = super.decode(response);
            if (getCode() != 0) {
                Logger2.error("VSimResponse",
                        "GetUsdExchangeRateRsp response is null.");
                return null;
            }
            // The key is required; a missing or non-numeric value throws JSONException, which
            // becomes SkytoneResDecodeException.
            usdExchangeRate = (float)acObj.getDouble("usdExchageRate");
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetUsdExchangeRateRsp");
        }
    }
}
