/*
 * Holds one product purchase order: fromJson fills it from a server response, getters and setters
 * expose each field, and store and restore turn it into a JSON string and back for local storage.
 * Storage reuses the server key names with two exceptions: the pay id, which fromJson reads as
 * "payID" and store writes as "payId", and the three Fee values, which store nests as strings
 * instead of objects. invoice is -1 on a new instance and whenever the "invoice" key is missing.
 * PayAfterUseOrder embeds an OrderTrade through both fromJson and store/restore.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品购买订单
 *
 */
public class OrderTrade implements Serializable, StorableItem {
    /**
     * Same value as the invoice default used by the field, fromJson and restore.
     */
    public static final int INVALID = -1;

    private static final String TAG = "OrderTrade";

    public interface OrderTradeState {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * Adds 0 to the two values of OrderTradeState, so its members are 0, 1 and 2.
     */
    public interface OrderTradeFlag {
        int VALUE_ZERO = 0;
        int VALUE_ONE = OrderTradeState.VALUE_ONE;
        int VALUE_TWO = OrderTradeState.VALUE_TWO;
    }

    private static final long
            serialVersionUID = -6536334123110600579L;
    private String orderId;
    private String name;
    private int orderType;
    private String orderTime;
    private String endTime;
    private int count;
    private int fee;
    private String payId;
    private String currency;
    private int validType;
    private String validBegin;
    private String validEnd;
    /**
     * -1 marks a missing invoice: fromJson and restore both pass -1 as the optInt fallback, so it
     * is not confused with a received 0.
     */
    private int invoice = -1;
    private String accountId;
    /**
     * Backs getAccountType and setAccountType and is read and written under the JSON key
     * "accountType"; defaults to 0.
     */
    private int accountTypeValue = 0;
    private Fee productFee;
    private Fee cardFee;
    private Fee couponFee;
    private int payType;

    /**
     * 从JSONObject中构造对象
     *
     * @param objPaySuccess JSONObject
     * @return ref's
     * @throws JSONException exception
     */
    public static OrderTrade fromJson(JSONObject objPaySuccess) throws JSONException {
        OrderTrade refs = new OrderTrade();
        // optString and optInt give "" and 0 for missing keys, so absent response fields never
        // cause an exception here.
        refs.orderId = objPaySuccess.optString("orderID");
        refs.name = objPaySuccess.optString("name");
        refs.orderType = objPaySuccess.optInt("orderType");
        refs.orderTime = objPaySuccess.optString("orderTime");
        refs.endTime = objPaySuccess.optString("orderEndTime");
        refs.count = objPaySuccess.optInt("count");
        refs.fee = objPaySuccess.optInt("fee");
        // The response key is "payID" with an upper-case D, while store and restore use "payId".
        refs.payId = objPaySuccess.optString("payID");
        refs.currency = objPaySuccess.optString("currency");
        refs.validType = objPaySuccess.optInt("validType");
        refs.validBegin = objPaySuccess.optString("validBegin");
        refs.validEnd = objPaySuccess.optString("validEnd");
        refs.accountTypeValue = objPaySuccess.optInt("accountType");
        refs.accountId = objPaySuccess.optString("accountID");
        refs.payType = objPaySuccess.optInt("payType");
        refs.invoice = objPaySuccess.optInt("invoice", -1);
        // The Fee sections use getJSONObject, so a fee value that is not a JSON object throws
        // JSONException to the caller; an absent key leaves the fee null.
        if (objPaySuccess.has("productFee")) {
            refs.productFee = Fee.decode(objPaySuccess.getJSONObject("productFee"));
        }
        if (objPaySuccess.has("cardFee")) {
            refs.cardFee = Fee.decode(objPaySuccess.getJSONObject("cardFee"));
        }
        if (objPaySuccess.has("couponFee")) {
            refs.couponFee = Fee.decode(objPaySuccess.getJSONObject("couponFee"));
        }

        return refs;
    }

    public boolean isSpecialOrder() {
        // True only for order type 6 (OrderType2.VALUE_SIX).
        return orderType == OrderType2.VALUE_SIX;
    }

    /**
     * 匹配指定Id的订单
     *
     * @param orderId 订单Id
     * @return 匹配返回true，不匹配返回false
     */
    public boolean matchesOrderId(String orderId) {
        // If either id is null the result is false, so two orders without ids never match.
        return this.orderId != null && orderId != null && this.orderId.equals(orderId);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountTypeValue = accountType;
    }

    public void setCardFee(Fee cardFee) {
        this.cardFee = cardFee;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponFee(Fee couponFee) {
        this.couponFee = couponFee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 订单结束时间
     *
     * @param endTime endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductFee(Fee productFee) {
        this.productFee = productFee;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getAccountType() {
        return accountTypeValue;
    }

    public Fee getCardFee() {
        return cardFee;
    }

    public int getCount() {
        return count;
    }

    /**
     * 优惠券优惠金额
     *
     * @return Fee
     *
     */
    public Fee getCouponFee() {
        return couponFee;
    }

    public String getCurrency() {
        return currency;
    }

    public int getFee() {
        return fee;
    }

    public int getInvoice() {
        return invoice;
    }

    public String getName() {
        return name;
    }

    /**
     * 订单结束时间
     *
     * @return endTime
     */
    public String getEndTime() {
        return endTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayId() {
        return payId;
    }

    public int getPayType() {
        return payType;
    }

    public Fee getProductFee() {
        return productFee;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public int getValidType() {
        return validType;
    }

    /**
     * 从存储数据中恢复数据
     *
     * @param string 需要恢复的存储数据，该数据由store()所返回
     */
    @Override
    public void restore(String string) {
        // Null or empty input is logged and ignored, leaving every field as it was.
        if (StringUtils3.isEmpty(string)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // A malformed string throws here, before any field is assigned.
            JSONObject object = new JSONObject(string);
            orderId = object.optString("orderID");
            name = object.optString("name");
            orderType = object.optInt("orderType");
            orderTime = object.optString("orderTime");
            endTime = object.optString("orderEndTime");
            count = object.optInt("count");
            fee = object.optInt("fee");
            // Reads "payId" as store writes it, not the "payID" that fromJson reads.
            payId = object.optString("payId");
            currency = object.optString("currency");
            validType = object.optInt("validType");
            validBegin = object.optString("validBegin");
            validEnd = object.optString("validEnd");
            accountId = object.optString("accountID");
            // These explicit fallbacks match fromJson's: account type 0 and invoice -1.
            accountTypeValue = object.optInt("accountType", 0);
            invoice = object.optInt("invoice", -1);
            payType = object.optInt("payType");
            // Fees were saved as strings by store, so each is read with getString and passed to a
            // fresh Fee's restore; an absent key keeps the previous Fee. If a JSONException occurs
            // in these fee steps, the scalar fields assigned above keep their new values.
            if (object.has("productFee")) {
                productFee = new Fee();
                productFee.restore(object.getString("productFee"));
            }
            if (object.has("cardFee")) {
                cardFee = new Fee();
                cardFee.restore(object.getString("cardFee"));
            }
            if (object.has("couponFee")) {
                couponFee = new Fee();
                couponFee.restore(object.getString("couponFee"));
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "Restore "
                    + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * 存储
     *
     * @return Store
     */
    @Override
    public String store() {
        // With org.json, put with a null String removes the key, so null string fields are omitted
        // and come back as "" through restore.
        JSONObject object = new JSONObject();
        try {
            object.put("orderID", orderId);
            object.put("name", name);
            object.put("orderType", orderType);
            object.put("orderTime", orderTime);
            object.put("orderEndTime", endTime);
            object.put("count", count);
            object.put("fee", fee);
            object.put("payId", payId);
            object.put("currency", currency);
            object.put("validType", validType);
            object.put("validBegin", validBegin);
            object.put("validEnd", validEnd);
            object.put("invoice", invoice);
            object.put("accountType", accountTypeValue);
            object.put("accountID", accountId);
            object.put("payType", payType);
            if (null != productFee) {
                object.put("productFee", productFee.store());
            }
            if (null != cardFee) {
                object.put("cardFee", cardFee.store());
            }
            if (null != couponFee) {
                object.put("couponFee", couponFee.store());
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            // Returns null instead of a partial string, so callers must handle a null result.
            return null;
        }
        return object.toString();
    }

    /**
     * Numeric order types; isSpecialOrder compares against VALUE_SIX.
     */
    public interface OrderType2 {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
        int VALUE_FOUR = 4;

        int VALUE_SIX = 6;

        int VALUE_EIGHT = 8;
        int VALUE_NINE = 9;
    }
}
