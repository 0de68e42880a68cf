/*
 * Decodes the third-party order query reply into a list of ThirdOrder and a list of CardInfo. When
 * the parent decode yields code 0, each list is parsed from its own key, with orders going through
 * the shared builder that routes ThirdOrder to ThirdOrderDeserializer. decode returns null on
 * every path, so callers read results through the getters.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.GsonBuilder;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ThirdOrderQueryRsp
 */
@Keep
public class ThirdOrderQueryRsp extends VSimResponse {
    private static final String TAG = "ThirdOrderQueryRsp";

    /**
     * Static and shared by all instances, so the adapter is registered only once.
     */
    private static final GsonBuilder BUILDER =
        new GsonBuilder().registerTypeAdapter(ThirdOrder.class, new ThirdOrderDeserializer());

    private List<ThirdOrder> orders;

    private List<CardInfo> cards;

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    public void setOrders(List<ThirdOrder> orders) {
        this.orders = orders;
    }

    public List<ThirdOrder> getOrders() {
        return orders;
    }

    public List<CardInfo> getCards() {
        return cards;
    }

    @Override
    public JSONObject decode(String data) throws SkytoneResDecodeException {
        final JSONObject param = super.decode(data);
        // A non-zero code skips parsing, leaving both lists null unless the setters assigned them.
        if (getCode() != 0) {
            Logger.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }
        try {
            // Each key is optional, and an absent key leaves its list as it was. A JSONException
            // is only logged, so a list parsed before it is kept.
            if (param.has("orders")) {
                orders = JsonUtils.parseListWithBuilder(param.getString("orders"), ThirdOrder.class, BUILDER);
            }
            if (param.has("cards")) {
                cards = JsonUtils.parseList(param.getString("cards"), CardInfo.class);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "decode() : JSONException has occurred when decode ThirdOrderQueryRsp");
        }
        return null;
    }
}
