/*
 * Parses the getcurrencyinfo reply. decode first runs the inherited decode and stops when getCode
 * is not 0. It then reads the version and fills two currency lists from JSON strings embedded in
 * the reply. The getters return those same list objects, so they only hold data after a decode
 * with code 0.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.reflect.TypeToken;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.exchangerate.Currency;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get currency info response
 *
 */

public class GetCurrencyInfoRsp extends VSimResponse {
    private String version;
    /**
     * Only decode fills this list, and it only appends to it; the getter hands out this live list,
     * not a copy.
     */
    private final List<Currency> currencyList = new ArrayList<>();
    private final List<Currency> commonCurrencies = new ArrayList<>();

    public String getVersion() {
        return version;
    }

    public List<Currency> getCurrencyList() {
        return currencyList;
    }

    public List<Currency> getCommonCurrencies() {
        return commonCurrencies;
    }

    /**
     * Override decode, The hver field needs to be saved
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
            // getString makes hver mandatory: a missing key raises JSONException, which is
            // reported as SkytoneResDecodeException.
            version = json.getString("hver");
            // optString yields an empty string for a missing key, so the list is appended only
            // when the parsed result is not empty.
            List<Currency> currencies = JsonUtils.fromJson(
                    json.optString("currencyList"),
                    new TypeToken<List<Currency>>() {}.getType());
            if (!ArrayUtils.isEmpty(currencies)) {
                currencyList.addAll(currencies);
            }
            List<Currency> commonCurrencies = JsonUtils.fromJson(
                    json.optString("commonCurrencies"),
                    new TypeToken<List<Currency>>() {}.getType());
            if (!ArrayUtils.isEmpty(commonCurrencies)) {
                // The local variable shadows the field, so this. is needed to append to the field.
                this.commonCurrencies.addAll(commonCurrencies);
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException(
                    "catch JSONException when parse GetCurrencyInfoRsp");
        }
        return null;
    }
}
