/*
 * Holds the transaction details of one order and persists them through Storable. fromJson parses
 * the server JSON and fails when a required key is missing. store writes nearly the same keys
 * back, and restore reads them leniently with opt methods, so a missing value becomes 0, an empty
 * string or -1 instead of an error. The pay id is the one key that differs: fromJson reads payID,
 * while store and restore use payId.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单交易信息
 */
public class OrderTrade implements Serializable, Storable {
    private static final long serialVersionUID = -6536334123110600579L;
    private String orderId;
    private String name;
    private int orderType;
    private String orderTime;
    private int count;
    private int fee;
    private String payId;
    private String currency;
    private int validType;
    private String validBegin;
    private String validEnd;
    /**
     * Stays 0 unless accountType is present, in both fromJson and restore.
     */
    private int accountType = 0;
    private String accountID;
    /**
     * invoice为空值时,取-1标记
     */
    private int invoice = -1;
    /**
     * Optional in fromJson and null unless orderEndTime is present; it is still written by store
     * and read back by restore.
     */
    private String orderEndTime;

    /**
     * 缴费方式
     */
    private int payType;
    /**
     * Each fee part stays null unless its key is present; store skips null ones, and restore
     * rebuilds only those whose key exists.
     */
    private Fee productFee;
    private Fee cardFee;
    private Fee couponFee;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getCount() {
        return count;
    }

    public int getFee() {
        return fee;
    }

    public String getPayId() {
        return payId;
    }

    public String getCurrency() {
        return currency;
    }

    public int getValidType() {
        return validType;
    }

    public String getValidBegin() {
        return validBegin;
    }

    public String getValidEnd() {
        return validEnd;
    }

    public int getInvoice() {
        return invoice;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccountID() {
        return accountID;
    }

    public int getPayType() {
        return payType;
    }

    public Fee getProductFee() {
        return productFee;
    }

    public Fee getCardFee() {
        return cardFee;
    }

    public Fee getCouponFee() {
        return couponFee;
    }

    /**
     * 从JSONObject构造OrderTrade对象
     */
    public static OrderTrade fromJson(JSONObject obj) throws JSONException {
        // Throws JSONException when orderID, name, orderType, orderTime, count, fee, payID or
        // currency is missing or has the wrong type; the other keys are optional.
        OrderTrade trade = new OrderTrade();
        trade.orderId = obj.getString("orderID");
        trade.name = obj.getString("name");
        trade.orderType = obj.getInt("orderType");
        trade.orderTime = obj.getString("orderTime");
        if (obj.has("orderEndTime")) {
            trade.orderEndTime = obj.getString("orderEndTime");
        }
        trade.count = obj.getInt("count");
        trade.fee = obj.getInt("fee");
        // The server spells this key payID with a capital D; the stored form uses payId instead.
        trade.payId = obj.getString("payID");
        trade.currency = obj.getString("currency");
        // has checks keep the defaults (0, null, accountType 0) for missing keys, but a present
        // key with the wrong type still throws from the get call.
        if (obj.has("validType")) {
            trade.validType = obj.getInt("validType");
        }
        if (obj.has("validBegin")) {
            trade.validBegin = obj.getString("validBegin");
        }
        if (obj.has("validEnd")) {
            trade.validEnd = obj.getString("validEnd");
        }
        if (obj.has("accountType")) {
            trade.accountType = obj.getInt("accountType");
        }
        if (obj.has("accountID")) {
            trade.accountID = obj.getString("accountID");
        }
        trade.payType = obj.optInt("payType");
        // optInt with fallback -1 gives -1 both when invoice is missing and when its value is not
        // a number, matching the field's default.
        trade.invoice = obj.optInt("invoice", -1);
        if (obj.has("productFee")) {
            // getJSONObject throws if productFee is present but not an object, which aborts the
            // whole parse.
            trade.productFee = Fee.decode(obj.getJSONObject("productFee"));
        }
        if (obj.has("cardFee")) {
            trade.cardFee = Fee.decode(obj.getJSONObject("cardFee"));
        }
        if (obj.has("couponFee")) {
            trade.couponFee = Fee.decode(obj.getJSONObject("couponFee"));
        }
        return trade;
    }

    @Override
    public String store() {
        // org.json drops a key when put gets a null value, so null optional strings such as
        // orderEndTime or validBegin are simply absent from the stored JSON.
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderID", orderId);
            obj.put("name", name);
            obj.put("orderType", orderType);
            obj.put("orderTime", orderTime);
            obj.put("orderEndTime", orderEndTime);
            obj.put("count", count);
            obj.put("fee", fee);
            obj.put("payId", payId);
            obj.put("currency", currency);
            obj.put("validType", validType);
            obj.put("validBegin", validBegin);
            obj.put("validEnd", validEnd);
            obj.put("invoice", invoice);
            obj.put("accountType", accountType);
            obj.put("accountID", accountID);
            obj.put("payType", payType);
            if (productFee != null) {
                // The fee is embedded as its own store() string, which restore passes to
                // Fee.restore on a new instance.
                obj.put("productFee", productFee.store());
            }
            if (cardFee != null) {
                obj.put("cardFee", cardFee.store());
            }
            if (couponFee != null) {
                obj.put("couponFee", couponFee.store());
            }
        } catch (JSONException e) {
            Logger.error("OrderTrade", "Store to JSONObject failed for JSONException: ");
            // Callers receive null rather than a partial string when a put fails.
            return null;
        }

        return obj.toString();
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input changes nothing and only logs.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error("OrderTrade", "Restore " + this.getClass().getSimpleName() + " failed!"
                    + " For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(storeString);
            // Every scalar uses an opt method, so missing keys never throw: strings become empty,
            // numbers 0, accountType 0 and invoice -1. For example, an orderEndTime that was null
            // at store time comes back as an empty string.
            orderId = obj.optString("orderID");
            name = obj.optString("name");
            orderType = obj.optInt("orderType");
            orderTime = obj.optString("orderTime");
            orderEndTime = obj.optString("orderEndTime");
            count = obj.optInt("count");
            fee = obj.optInt("fee");
            payId = obj.optString("payId");
            currency = obj.optString("currency");
            validType = obj.optInt("validType");
            validBegin = obj.optString("validBegin");
            validEnd = obj.optString("validEnd");
            accountID = obj .optString("accountID");
            accountType = obj.optInt("accountType", 0);
            invoice = obj.optInt("invoice", -1);
            payType = obj.optInt("payType");
            // A JSONException can come only from parsing the string itself or from getString when
            // a fee value is not a string; fields set before that point stay changed.
            if (obj.has("productFee")) {
                productFee = new Fee();
                productFee.restore(obj.getString("productFee"));
            }
            if (obj.has("cardFee")) {
                cardFee = new Fee();
                cardFee.restore(obj.getString("cardFee"));
            }
            if (obj.has("couponFee")) {
                couponFee = new Fee();
                couponFee.restore(obj.getString("couponFee"));
            }
        } catch (JSONException e) {
            Logger.error("OrderTrade", "Restore " + this.getClass().getSimpleName() + " failed!" +
                    " For the JSONException: ");
        }
    }

    /**
     * 比较OrderId是否相等
     * @param orderId string
     * @return boolean
     */
    public boolean matchesOrderId(String orderId) {
        // Null on either side never matches, so two null ids do not count as equal.
        return this.orderId != null && orderId != null && this.orderId.equals(orderId);
    }

    /**
     * 订单类型
     */
    public interface OrderType {
    }

    /**
     * 账号类型
     */
    public interface AccountType {
    }

    /**
     * 有效期标志
     */
    public interface ValidType {
    }
}
