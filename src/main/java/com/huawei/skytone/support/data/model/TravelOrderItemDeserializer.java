/*
 * Builds a TravelOrderItem by hand from a Gson tree, reading the same four keys the model's
 * annotations name. Each value is copied only when its key is present and not JSON null, so absent
 * keys leave the field null.
 */
package com.huawei.skytone.support.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import com.google.gson.JsonElement;

/**
 * 以模型定义的序列化字段进行解析
 */

public class TravelOrderItemDeserializer implements JsonDeserializer<TravelOrderItem> {
    @Override
    public TravelOrderItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) 
            throws JsonParseException {
        // Throws IllegalStateException if the element is an array or primitive rather than a JSON
        // object.
        JsonObject jsonObject = json.getAsJsonObject();
        TravelOrderItem orderInfoModel = new TravelOrderItem();
        JsonElement industryCode = jsonObject.get("industryCode");
        if (industryCode != null && !industryCode.isJsonNull()) {
            // getAsString also accepts numbers and booleans, so {"industryCode": 1000} yields
            // "1000"; a nested object or array throws instead.
            orderInfoModel.setIndustryCode(industryCode.getAsString());
        }
        JsonElement orderId = jsonObject.get("orderID");
        if (orderId != null && !orderId.isJsonNull()) {
            orderInfoModel.setCpOrderID(orderId.getAsString());
        }
        JsonElement details = jsonObject.get("details");
        if (details != null && !details.isJsonNull()) {
            orderInfoModel.setDetails(details.getAsString());
        }
        JsonElement cardId = jsonObject.get("cardID");
        if (cardId != null && !cardId.isJsonNull()) {
            orderInfoModel.setCardId(cardId.getAsString());
        }
        return orderInfoModel;
    }
}
