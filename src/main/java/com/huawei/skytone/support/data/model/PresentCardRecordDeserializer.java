/*
 * Decodes a JSON object into a PresentCardRecord by reading each key by hand. Keys that are absent
 * or JSON null are skipped, so the matching fields keep their defaults of null or 0. The static
 * GSON instance registers this deserializer, so callers parsing PresentCardRecord through it reach
 * deserialize(), which builds a fresh record, fills it through the Lombok setters and returns it.
 */
package com.huawei.skytone.support.data.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import java.lang.reflect.Type;
import com.google.gson.JsonElement;

/**
 * 自定义解析器
 */
public class PresentCardRecordDeserializer implements JsonDeserializer<PresentCardRecord> {
    /**
     * Built once when the class loads; this GSON uses the deserializer only for PresentCardRecord
     * itself, while other types keep Gson's default handling.
     */
    public static final Gson GSON =
            new GsonBuilder().registerTypeAdapter(PresentCardRecord.class, new PresentCardRecordDeserializer()).create();

    @Override
    public PresentCardRecord deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A top-level value that is not a JSON object, such as an array, makes getAsJsonObject
        // throw IllegalStateException.
        JsonObject jsonObject = json.getAsJsonObject();
        PresentCardRecord presentCardRecord = new PresentCardRecord();
        JsonElement orderTime = jsonObject.get("orderTime");
        // get returns null for a missing key and isJsonNull catches an explicit null; both cases
        // skip the setter, and the same check guards every key below.
        if (orderTime != null && !orderTime.isJsonNull()) {
            presentCardRecord.setOrderTime(orderTime.getAsString());
        }
        JsonElement cardInfo = jsonObject.get("cardInfo");
        if (cardInfo != null && !cardInfo.isJsonNull()) {
            // The nested object is turned back into text and parsed by JsonUtils, so PresentCard
            // follows JsonUtils rules rather than this GSON or the context.
            presentCardRecord.setCardInfo(JsonUtils.fromJson(cardInfo.toString(), PresentCard.class));
        }
        JsonElement cardId = jsonObject.get("cardId");
        if (cardId != null && !cardId.isJsonNull()) {
            presentCardRecord.setCardId(cardId.getAsString());
        }
        JsonElement availableOrder = jsonObject.get("availableOrder");
        if (availableOrder != null && !availableOrder.isJsonNull()) {
            // The value must be a JSON object and is stored as its text, e.g. {"id":7} is kept as
            // the string {"id":7}; a string or array here throws IllegalStateException.
            presentCardRecord.setAvailableOrder(availableOrder.getAsJsonObject().toString());
        }
        JsonElement activatedOrder = jsonObject.get("activatedOrder");
        if (activatedOrder != null && !activatedOrder.isJsonNull()) {
            presentCardRecord.setActivatedOrder(activatedOrder.getAsJsonObject().toString());
        }
        JsonElement cardStatus = jsonObject.get("cardStatus");
        if (cardStatus != null && !cardStatus.isJsonNull()) {
            // getAsInt also accepts a numeric string, so "3" gives 3, while a non-numeric string
            // throws NumberFormatException.
            presentCardRecord.setCardStatus(cardStatus.getAsInt());
        }
        JsonElement refundStatus = jsonObject.get("refundStatus");
        if (refundStatus != null && !refundStatus.isJsonNull()) {
            presentCardRecord.setRefundStatus(refundStatus.getAsInt());
        }
        JsonElement presentStatus = jsonObject.get("presentStatus");
        if (presentStatus != null && !presentStatus.isJsonNull()) {
            presentCardRecord.setPresentStatus(presentStatus.getAsInt());
        }
        // The wire keys orderID, payID and invoice differ from the Java field names orderId, payId
        // and invoiceStatus.
        JsonElement orderID = jsonObject.get("orderID");
        if (orderID != null && !orderID.isJsonNull()) {
            presentCardRecord.setOrderId(orderID.getAsString());
        }
        JsonElement payID = jsonObject.get("payID");
        if (payID != null && !payID.isJsonNull()) {
            presentCardRecord.setPayId(payID.getAsString());
        }
        JsonElement invoice = jsonObject.get("invoice");
        if (invoice != null && !invoice.isJsonNull()) {
            presentCardRecord.setInvoiceStatus(invoice.getAsInt());
        }
        JsonElement fee = jsonObject.get("fee");
        if (fee != null && !fee.isJsonNull()) {
            // A decimal fee is truncated by getAsInt, so 12.9 becomes 12.
            presentCardRecord.setFee(fee.getAsInt());
        }
        JsonElement leftFee = jsonObject.get("leftFee");
        if (leftFee != null && !leftFee.isJsonNull()) {
            presentCardRecord.setLeftFee(leftFee.getAsInt());
        }
        JsonElement createTime = jsonObject.get("createTime");
        if (createTime != null && !createTime.isJsonNull()) {
            presentCardRecord.setCreateTime(createTime.getAsString());
        }
        JsonElement endTime = jsonObject.get("endTime");
        if (endTime != null && !endTime.isJsonNull()) {
            presentCardRecord.setEndTime(endTime.getAsString());
        }
        JsonElement updateTime = jsonObject.get("updateTime");
        if (updateTime != null && !updateTime.isJsonNull()) {
            presentCardRecord.setUpdateTime(updateTime.getAsString());
        }
        JsonElement orderAccountID = jsonObject.get("orderAccountID");
        if (orderAccountID != null && !orderAccountID.isJsonNull()) {
            presentCardRecord.setOrderAccountID(orderAccountID.getAsString());
        }
        JsonElement payToolType = jsonObject.get("payToolType");
        if (payToolType != null && !payToolType.isJsonNull()) {
            presentCardRecord.setPayToolType(payToolType.getAsInt());
        }
        // viewType and prePageSecond are never read from the JSON, so they stay 0 and null in the
        // returned record.
        return presentCardRecord;
    }
}
