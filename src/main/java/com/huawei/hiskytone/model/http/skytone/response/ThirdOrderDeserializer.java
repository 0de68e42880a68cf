/*
 * Builds a ThirdOrder from a Gson tree by hand, setting each field only when its key is present
 * and otherwise leaving the default.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * ThirdOrder 对象反序列化
 *
 */
public class ThirdOrderDeserializer implements JsonDeserializer<ThirdOrder> {
    @Override
    public ThirdOrder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
        throws JsonParseException {
        // Input that is not a JSON object throws here.
        JsonObject jsonObject = json.getAsJsonObject();
        final ThirdOrder thirdOrder = new ThirdOrder();

        JsonElement value = jsonObject.get("cardID");
        if (value != null) {
            thirdOrder.setCardID(value.getAsInt());
        }

        value = jsonObject.get("order");
        if (value != null) {
            // toString gives the element's JSON text, so a string value is stored with its
            // surrounding quote marks.
            thirdOrder.setOrder(value.toString());
        }
        return thirdOrder;
    }
}
