package com.huawei.skytone.support.data.model;

import com.google.gson.JsonObject;
import com.huawei.hms.network.networkkit.api.zz0;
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
    public PresentCardRecord deserialize(zz0 json, Type typeOfT, com.google.gson.b context)
            throws com.google.gson.e {
        // The input must be a JSON object; any other element type fails at this call.
        JsonObject jsonObject = json.l();
        PresentCardRecord presentCardRecord = new PresentCardRecord();
        zz0 orderTime = jsonObject.get("orderTime");
        if (orderTime != null && !orderTime.s()) {
            presentCardRecord.setOrderTime(orderTime.q());
        }
        zz0 cardInfo = jsonObject.get("cardInfo");
        if (cardInfo != null && !cardInfo.s()) {
            // cardInfo is re-serialized to text and parsed again as a PresentCard, so it goes
            // through JsonUtils rather than this parser.
            presentCardRecord.setCardInfo(JsonUtils.r(cardInfo.toString(), PresentCard.class));
        }
        zz0 cardId = jsonObject.get("cardId");
        if (cardId != null && !cardId.s()) {
            presentCardRecord.setCardId(cardId.q());
        }
        zz0 availableOrder = jsonObject.get("availableOrder");
        if (availableOrder != null && !availableOrder.s()) {
            // availableOrder arrives as a JSON object but is stored as its JSON text, so a string
            // or array value here fails instead of being kept.
            presentCardRecord.setAvailableOrder(availableOrder.l().toString());
        }
        zz0 activatedOrder = jsonObject.get("activatedOrder");
        if (activatedOrder != null && !activatedOrder.s()) {
            // Same rule as availableOrder: the value must be a JSON object and is kept as its
            // text.
            presentCardRecord.setActivatedOrder(activatedOrder.l().toString());
        }
        zz0 cardStatus = jsonObject.get("cardStatus");
        if (cardStatus != null && !cardStatus.s()) {
            // Numeric fields are read as int, so a value with no int form fails the whole parse
            // instead of falling back to 0.
            presentCardRecord.setCardStatus(cardStatus.i());
        }
        zz0 refundStatus = jsonObject.get("refundStatus");
        if (refundStatus != null && !refundStatus.s()) {
            presentCardRecord.setRefundStatus(refundStatus.i());
        }
        zz0 presentStatus = jsonObject.get("presentStatus");
        if (presentStatus != null && !presentStatus.s()) {
            presentCardRecord.setPresentStatus(presentStatus.i());
        }
        zz0 orderID = jsonObject.get("orderID");
        if (orderID != null && !orderID.s()) {
            // The JSON key is "orderID" with capital ID, matching the SerializedName on the field.
            presentCardRecord.setOrderId(orderID.q());
        }
        zz0 payID = jsonObject.get("payID");
        if (payID != null && !payID.s()) {
            presentCardRecord.setPayId(payID.q());
        }
        zz0 invoice = jsonObject.get("invoice");
        if (invoice != null && !invoice.s()) {
            // The key "invoice" fills invoiceStatus, following the SerializedName on that field.
            presentCardRecord.setInvoiceStatus(invoice.i());
        }
        zz0 fee = jsonObject.get("fee");
        if (fee != null && !fee.s()) {
            presentCardRecord.setFee(fee.i());
        }
        zz0 leftFee = jsonObject.get("leftFee");
        if (leftFee != null && !leftFee.s()) {
            presentCardRecord.setLeftFee(leftFee.i());
        }
        zz0 createTime = jsonObject.get("createTime");
        if (createTime != null && !createTime.s()) {
            presentCardRecord.setCreateTime(createTime.q());
        }
        zz0 endTime = jsonObject.get("endTime");
        if (endTime != null && !endTime.s()) {
            presentCardRecord.setEndTime(endTime.q());
        }
        zz0 updateTime = jsonObject.get("updateTime");
        if (updateTime != null && !updateTime.s()) {
            presentCardRecord.setUpdateTime(updateTime.q());
        }
        zz0 orderAccountID = jsonObject.get("orderAccountID");
        if (orderAccountID != null && !orderAccountID.s()) {
            presentCardRecord.setOrderAccountID(orderAccountID.q());
        }
        zz0 payToolType = jsonObject.get("payToolType");
        if (payToolType != null && !payToolType.s()) {
            presentCardRecord.setPayToolType(payToolType.i());
        }
        return presentCardRecord;
    }
}
