/*
 * Decodes an exchange-rate response. On code 0 it reads the required "baseCurrency" string, then
 * parses the "exchangeRate" JSON text into CurrencyRate objects and appends them to the final list
 * behind getExchangeRate. decode returns null on every path that does not throw, so callers use
 * the getters.
 */
package com.huawei.hiskytone.facade.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.CurrencyRate;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 漫游通查询汇率返回消息类
 *
 */
public class GetExchangeRateRsp extends VSimResponse {

    private String baseCurrency;
    /**
     * Initialised empty and final. It stays empty when the code is nonzero or the rate list is
     * absent or empty.
     */
    private final List<CurrencyRate> exchangeRate = new ArrayList<>();

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public List<CurrencyRate> getExchangeRate() {
        return exchangeRate;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject rspJson = super.decode(content);
            if (getCode() != 0) {
                return null;
            }
            // A missing "baseCurrency" throws JSONException. That is rethrown as
            // SkytoneResDecodeException before the rate list is read, leaving exchangeRate empty.
            baseCurrency = rspJson.getString("baseCurrency");

            List<CurrencyRate> list = (List<CurrencyRate>) JsonUtils.fromJson(rspJson.optString("exchangeRate"), new TypeToken<List<CurrencyRate>>() {
            }.getType());
            if (!CollectionUtils.isCollectionEmpty(list)) {
                exchangeRate.addAll(list);
            }
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse GetExchangeRateRsp");
        }
    }
}
