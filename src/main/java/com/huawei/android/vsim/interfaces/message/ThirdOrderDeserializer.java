/*
 * Gson deserializer that builds a ThirdOrder from a JSON object by hand. deserialize only forwards
 * to deserializeOrder, which copies "cardID" and "order" when they are present.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 第三方订单反序列化
 */
public class ThirdOrderDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        return deserializeOrder(json, typeOfT, context);
    }

    /**
     * 反序列化 {@link ThirdOrder}。
     */
    public ThirdOrder deserializeOrder(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        // getAsJsonObject throws if the element is not an object, so arrays and primitives fail
        // here.
        JsonObject jo = json.getAsJsonObject();
        ThirdOrder thirdOrder = new ThirdOrder();
        JsonElement jCardID = jo.get("cardID");
        if (jCardID != null) {
            thirdOrder.setCardID(jCardID.getAsInt());
        }
        JsonElement jOrder = jo.get("order");
        if (jOrder != null) {
            // toString keeps the element's JSON text, so "order": "abc" is stored as "\"abc\""
            // with its quotes, and a nested object is stored as JSON text.
            thirdOrder.setOrder(jOrder.toString());
        }
        return thirdOrder;
    }
}
