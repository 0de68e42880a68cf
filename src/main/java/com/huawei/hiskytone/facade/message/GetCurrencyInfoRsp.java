/*
 * Decodes a currency info response. After the base decode reports code 0, hver is read as a
 * required string. Two JSON array texts, "currencyList" and "commonCurrencies", are then turned
 * into CurrencyInfo lists through TypeTokens and appended to the final lists behind the getters.
 * decode returns null whether or not the code is 0, so results are read only through the getters.
 */
package com.huawei.hiskytone.facade.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取消费币信息
 *
 */
public class GetCurrencyInfoRsp extends VSimResponse {
    /**
     * Final and initialised empty, so the getter returns a list even when decode filled nothing.
     */
    private final List<CurrencyInfo> currencyList = new ArrayList<>();
    private final List<CurrencyInfo> commonCurrencies = new ArrayList<>();
    private String hver;

    public List<CurrencyInfo> getCommonCurrencies() {
        return commonCurrencies;
    }

    public List<CurrencyInfo> getCurrencyList() {
        return currencyList;
    }

    public String getHver() {
        return hver;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject rspJson = super.decode(content);
            if (getCode() != 0) {
                return null;
            }

            // getString throws JSONException when "hver" is missing. That aborts decoding before
            // either list is filled and surfaces as SkytoneResDecodeException.
            hver = rspJson.getString("hver");
            // optString yields "" for an absent key. The anonymous TypeToken captures
            // List<CurrencyInfo> so the parser knows the element type despite erasure.
            List<CurrencyInfo> list = (List<CurrencyInfo>) JsonUtils.fromJson(rspJson.optString("currencyList"), new TypeToken<List<CurrencyInfo>>() {
            }.getType());
            // Null or empty parse results are skipped, leaving the list empty.
            if (!CollectionUtils.isCollectionEmpty(list)) {
                currencyList.addAll(list);
            }

            List<CurrencyInfo> commonList = (List<CurrencyInfo>) JsonUtils.fromJson(rspJson.optString("commonCurrencies"), new TypeToken<List<CurrencyInfo>>() {
            }.getType());
            if (!CollectionUtils.isCollectionEmpty(commonList)) {
                commonCurrencies.addAll(commonList);
            }

            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when parse GetCurrencyInfoRsp");
        }
    }
}
