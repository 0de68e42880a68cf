package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.JsonObject;
import com.huawei.hms.network.networkkit.api.JsonValue;

import java.lang.reflect.Type;

/**
 * ThirdOrder 对象反序列化
 *
 */
public class ThirdOrderDeserializer implements com.google.gson.c<ThirdOrder> {
    @Override
    public ThirdOrder deserialize(JsonValue json, Type typeOfT, com.google.gson.b context)
        throws com.google.gson.e {
        JsonObject jsonObject = json.getAsJsonObject();
        final ThirdOrder thirdOrder = new ThirdOrder();

        JsonValue value = jsonObject.get("cardID");
        if (value != null) {
            thirdOrder.setCardID(value.getAsInt());
        }

        value = jsonObject.get("order");
        if (value != null) {
            thirdOrder.setOrder(value.toString());
        }
        return thirdOrder;
    }
}
