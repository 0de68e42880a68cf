/*
 * Decodes the USD exchange-rate response. VSimResponse.decode parses the shared envelope first;
 * only a zero code leads to reading the rate into a float field, which getUsdExchangeRate returns.
 * Otherwise the field stays 0.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetUsdExchangeRateRsp
 *
 */
public class GetUsdExchangeRateRsp extends VSimResponse {
    private float usdExchangeRate;

    @Override
    public JSONObject decode(String jsonStr) throws SkytoneResDecodeException {
        try {
            JSONObject boby = super.decode(jsonStr);
            if (getCode() != 0) {
                Logger.error("VSimResponse", "GetUsdExchangeRateRsp response is null.");
                return null;
            }

            // getDouble throws JSONException when the key is missing or not numeric, and that
            // becomes a SkytoneResDecodeException; the double is narrowed to float.
            usdExchangeRate = (float) boby.getDouble("usdExchageRate");

            return null;
        } catch (JSONException ex) {
            throw new SkytoneResDecodeException("catch JSONException when create GetUsdExchangeRateRsp");
        }
    }

    /**
     * getUsdExchangeRate
     *
     * @return float
     */
    public float getUsdExchangeRate() {
        return usdExchangeRate;
    }
}
