package com.huawei.skytone.support.data.model;

import com.google.gson.JsonElement;
import com.huawei.hms.network.networkkit.api.b01;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.lang.reflect.Type;

/**
 * 自定义解析器
 */
public class PresentCardRecordDeserializer implements com.google.gson.c<PresentCardRecord> {
    /**
     * Shared instance with this deserializer registered for PresentCardRecord, so parses through
     * it skip default reflection for this type.
     */
    public static final com.google.gson.a GSON =
            new com.google.gson.a().m(PresentCardRecord.class, new PresentCardRecordDeserializer()).f();

    /**
     * Fields absent from the object or holding JSON null keep the defaults of a new record: null
     * for strings, 0 for ints. viewType and prePageSecond are never read here.
     */
    @Override
    public PresentCardRecord deserialize(JsonElement json, Type typeOfT, com.google.gson.b context)
            throws com.google.gson.e {
        // The input must be a JSON object; any other element type fails at this call.
        b01 jsonObject = json.l();
        PresentCardRecord presentCardRecord = new PresentCardRecord();
        JsonElement orderTime = jsonObject.D("orderTime");
        if (orderTime != null && !orderTime.s()) {
            presentCardRecord.setOrderTime(orderTime.q());
        }
        JsonElement cardInfo = jsonObject.D("cardInfo");
        if (cardInfo != null && !cardInfo.s()) {
            // cardInfo is re-serialized to text and parsed again as a PresentCard, so it goes
            // through JsonUtils rather than this parser.
            presentCardRecord.setCardInfo(JsonUtils.r(cardInfo.toString(), PresentCard.class));
        }
        JsonElement cardId = jsonObject.D("cardId");
        if (cardId != null && !cardId.s()) {
            presentCardRecord.setCardId(cardId.q());
        }
        JsonElement availableOrder = jsonObject.D("availableOrder");
        if (availableOrder != null && !availableOrder.s()) {
            // availableOrder arrives as a JSON object but is stored as its JSON text, so a string
            // or array value here fails instead of being kept.
            presentCardRecord.setAvailableOrder(availableOrder.l().toString());
        }
        JsonElement activatedOrder = jsonObject.D("activatedOrder");
        if (activatedOrder != null && !activatedOrder.s()) {
            // Same rule as availableOrder: the value must be a JSON object and is kept as its
            // text.
            presentCardRecord.setActivatedOrder(activatedOrder.l().toString());
        }
        JsonElement cardStatus = jsonObject.D("cardStatus");
        if (cardStatus != null && !cardStatus.s()) {
            // Numeric fields are read as int, so a value with no int form fails the whole parse
            // instead of falling back to 0.
            presentCardRecord.setCardStatus(cardStatus.i());
        }
        JsonElement refundStatus = jsonObject.D("refundStatus");
        if (refundStatus != null && !refundStatus.s()) {
            presentCardRecord.setRefundStatus(refundStatus.i());
        }
        JsonElement presentStatus = jsonObject.D("presentStatus");
        if (presentStatus != null && !presentStatus.s()) {
            presentCardRecord.setPresentStatus(presentStatus.i());
        }
        JsonElement orderID = jsonObject.D("orderID");
        if (orderID != null && !orderID.s()) {
            // The JSON key is "orderID" with capital ID, matching the SerializedName on the field.
            presentCardRecord.setOrderId(orderID.q());
        }
        JsonElement payID = jsonObject.D("payID");
        if (payID != null && !payID.s()) {
            presentCardRecord.setPayId(payID.q());
        }
        JsonElement invoice = jsonObject.D("invoice");
        if (invoice != null && !invoice.s()) {
            // The key "invoice" fills invoiceStatus, following the SerializedName on that field.
            presentCardRecord.setInvoiceStatus(invoice.i());
        }
        JsonElement fee = jsonObject.D("fee");
        if (fee != null && !fee.s()) {
            presentCardRecord.setFee(fee.i());
        }
        JsonElement leftFee = jsonObject.D("leftFee");
        if (leftFee != null && !leftFee.s()) {
            presentCardRecord.setLeftFee(leftFee.i());
        }
        JsonElement createTime = jsonObject.D("createTime");
        if (createTime != null && !createTime.s()) {
            presentCardRecord.setCreateTime(createTime.q());
        }
        JsonElement endTime = jsonObject.D("endTime");
        if (endTime != null && !endTime.s()) {
            presentCardRecord.setEndTime(endTime.q());
        }
        JsonElement updateTime = jsonObject.D("updateTime");
        if (updateTime != null && !updateTime.s()) {
            presentCardRecord.setUpdateTime(updateTime.q());
        }
        JsonElement orderAccountID = jsonObject.D("orderAccountID");
        if (orderAccountID != null && !orderAccountID.s()) {
            presentCardRecord.setOrderAccountID(orderAccountID.q());
        }
        JsonElement payToolType = jsonObject.D("payToolType");
        if (payToolType != null && !payToolType.s()) {
            presentCardRecord.setPayToolType(payToolType.i());
        }
        return presentCardRecord;
    }
}
