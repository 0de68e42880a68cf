package com.huawei.skytone.support.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.huawei.hms.network.networkkit.api.zz0;

import java.lang.reflect.Type;

/**
 * 以模型定义的序列化字段进行解析
 */

public class TravelOrderItemDeserializer implements JsonDeserializer<TravelOrderItem> {
    /**
     * Reads each key only when present, so a missing key leaves that field null instead of failing
     * the whole item.
     */
    @Override
    public TravelOrderItem deserialize(zz0 json, Type type, JsonDeserializationContext context) 
            throws JsonParseException {
        // The payload must be a JSON object; any other element type is not handled here.
        JsonObject jsonObject = json.l();
        TravelOrderItem orderInfoModel = new TravelOrderItem();
        // Key names must stay in step with the SerializedName values on TravelOrderItem, or this
        // deserializer and plain annotation parsing will disagree.
        zz0 industryCode = jsonObject.get("industryCode");
        if (industryCode != null) {
            orderInfoModel.setIndustryCode(industryCode.q());
        }
        zz0 orderId = jsonObject.get("orderID");
        if (orderId != null) {
            orderInfoModel.setCpOrderID(orderId.q());
        }
        zz0 details = jsonObject.get("details");
        if (details != null) {
            orderInfoModel.setDetails(details.q());
        }
        zz0 cardId = jsonObject.get("cardID");
        if (cardId != null) {
            orderInfoModel.setCardId(cardId.q());
        }
        return orderInfoModel;
    }
}
