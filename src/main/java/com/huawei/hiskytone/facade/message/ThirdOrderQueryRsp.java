/*
 * Decodes a third-party order query. On code 0 it parses the "orders" array through Gson, with
 * ThirdOrderDeserializer registered for ThirdOrder, and the "cards" array as plain CardInfo
 * objects. JSON errors are logged and not thrown, so fields parsed before an error keep their
 * values.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.Keep;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrderDeserializer;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合作订单查询返回.
 */
@Keep
public class ThirdOrderQueryRsp extends VSimResponse {
    private static final String TAG = "ThirdOrderQueryRsp";

    /**
     * One static builder is built once and handed to every orders parse, so each ThirdOrder goes
     * through ThirdOrderDeserializer.
     */
    private static final com.google.gson.GsonBuilder BUILDER = new com.google.gson.GsonBuilder()
            .registerTypeAdapter(ThirdOrder.class, new ThirdOrderDeserializer());

    private List<ThirdOrder> orders;
    private List<CardInfo> cards;


    @Override
    public JSONObject decode(String rsp) throws SkytoneResDecodeException {

        JSONObject data = super.decode(rsp);

        // A non-zero code returns before parsing, so orders and cards stay null.
        if (getCode() != 0) {
            Logger2.info(TAG, "decode: request errorCode = " + getCode());
            return null;
        }

        try {
            // A missing "orders" key leaves orders null, not empty. Callers must check before
            // iterating.
            if (data.has("orders")) {
                this.orders = JsonUtils.parseListWithBuilder(
                        data.getString("orders"),
                        ThirdOrder.class, BUILDER);
            }

            if (data.has("cards")) {
                // Cards use JsonUtils' default parsing with no custom adapter, unlike orders.
                this.cards = JsonUtils.parseList(
                        data.getString("cards"),
                        CardInfo.class);
            }
        } catch (JSONException e) {
            // The exception is logged and not rethrown. For example, if "orders" parses and
            // reading "cards" then fails, orders stays set and cards stays null.
            Logger2.error(TAG, "decode() : JSONException has occurred when decode ThirdOrderQueryRsp");
        }
        // Always returns null, so results are read through getOrders and getCards.
        return null;
    }

    public List<CardInfo> getCards() {
        return cards;
    }

    public List<ThirdOrder> getOrders() {
        return orders;
    }

    public void setCards(List<CardInfo> cards) {
        this.cards = cards;
    }

    public void setOrders(List<ThirdOrder> orders) {
        this.orders = orders;
    }
}
