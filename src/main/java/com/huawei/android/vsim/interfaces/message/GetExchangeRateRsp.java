/*
 * Parses the getexchangerate reply into a base currency and a list of rates. decode runs the
 * inherited decode, returns early when getCode is not 0, and then reads the fields. It always
 * returns null, so callers read the results through the getters.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.exchangerate.ExchangeRate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get exchange rate response
 *
 */

public class GetExchangeRateRsp extends VSimResponse {
    private String baseCurrency;
    /**
     * Only decode appends to this list; the getter returns the list itself.
     */
    private final List<ExchangeRate> exchangeRates = new ArrayList<>();

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public List<ExchangeRate> getExchangeRates() {
        return exchangeRates;
    }

    /**
     * Override decode, The base currency and exchange rates need to be saved
     *
     * @throws SkytoneResDecodeException
     */
    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(content);
            if (getCode() != 0) {
                return null;
            }
            // baseCurrency is required: a missing key throws JSONException, which is rethrown as
            // SkytoneResDecodeException.
            baseCurrency = json.getString("baseCurrency");
            // Rates come from the key exchangeRate (singular) as an embedded JSON string; a
            // missing key gives an empty string, and then nothing is appended.
            List<ExchangeRate> exchangeRates = JsonUtils
                .fromJson(json.optString("exchangeRate"),
                          new TypeToken<List<ExchangeRate>>() {}.getType());
            if (!ArrayUtils.isEmpty(exchangeRates)) {
                this.exchangeRates.addAll(exchangeRates);
            }

        } catch (JSONException e) {
            throw new SkytoneResDecodeException(
                    "catch JSONException when parse GetExchangeRateRsp");
        }
        return null;
    }
}
