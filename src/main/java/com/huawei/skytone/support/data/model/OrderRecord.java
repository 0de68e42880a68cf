/*
 * Holds one order record: date, name, duration, fee, trade and pay identifiers, currency, validity
 * window, several integer status codes, and an optional nested product, product package and
 * arrival execution status. fromJson reads the server layout, while store and restore round-trip a
 * separate layout whose keys mostly carry an m prefix, so a stored string cannot go to fromJson
 * nor server JSON to restore. Nested objects are delegated to their own fromJson, decode, restore
 * and store methods, and plain getters and setters give direct field access.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单数据
 */
public class OrderRecord implements Serializable, StorableItem {
    /**
     * Grouped integer code values; each group lists its own values, e.g. group 1 has 1, 3 and 4,
     * and group 6 runs from 0 to 4.
     */
    public static final int SET1_VALUE_1 = 1;

    public static final int SET1_VALUE_3 = 3;

    public static final int SET1_VALUE_4 = 4;

    public static final int SET2_VALUE_1 = 1;

    public static final int SET2_VALUE_2 = 2;

    public static final int SET2_VALUE_3 = 3;

    public static final int SET3_VALUE_1 = 1;

    public static final int SET3_VALUE_2 = 2;

    public static final int SET4_VALUE_1 = 1;

    public static final int SET4_VALUE_2 = 2;

    public static final int SET5_VALUE_1 = 1;

    public static final int SET5_VALUE_2 = 2;

    public static final int SET5_VALUE_3 = 3;

    public static final int SET6_VALUE_0 = 0;

    public static final int SET6_VALUE_1 = 1;

    public static final int SET6_VALUE_2 = 2;

    public static final int SET6_VALUE_3 = 3;

    public static final int SET6_VALUE_4 = 4;

    public static final int SET7_VALUE_1 = 1;

    public static final int SET7_VALUE_2 = 2;

    public static final int SET7_VALUE_3 = 3;

    private static final long serialVersionUID = 8889845665849735416L;

    private static final String TAG = "OrderRecord";

    private int days;

    private int fee;

    private int trade;

    private int status;

    private int invoice;

    private int validType;

    private int orderType;

    private int productType;

    private int refundStatus;

    private String date;

    private String name;

    private String orderId;

    private String currency;

    private String validBegin;

    private String validEnd;

    private ProductPackage productPackage;

    private ArrivalExecuteStatus arrivalExecuteStatus;

    private Product product;

    /**
     * Starts as an empty string, so the pay ID is non-null unless a caller sets null.
     */
    private String payId = "";

    public OrderRecord() {
    }

    /**
     * Unlike NotificationPolicy.fromJson, nothing is caught here: a missing required key such as
     * date, name, days, fee, trade, currency, orderID, orderType or productType throws
     * JSONException to the caller, and a null argument fails on the first read.
     */
    public static OrderRecord fromJson(JSONObject jsonObject) throws JSONException {
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.date = jsonObject.getString("date");
        orderRecord.name = jsonObject.getString("name");
        orderRecord.days = jsonObject.getInt("days");
        orderRecord.fee = jsonObject.getInt("fee");
        orderRecord.trade = jsonObject.getInt("trade");
        orderRecord.currency = jsonObject.getString("currency");
        // The server key is lowercase payid; when absent the ID becomes an empty string and only
        // an info log records it.
        if (jsonObject.has("payid")) {
            orderRecord.payId = jsonObject.optString("payid");
        } else {
            orderRecord.payId = "";
            Logger.info(TAG, "pid is empty");
        }
        orderRecord.orderId = jsonObject.getString("orderID");
        // Optional fields fall back to an empty string or 0, so validBegin and validEnd are never
        // null after this method.
        orderRecord.validBegin = jsonObject.optString("validBegin");
        orderRecord.validEnd = jsonObject.optString("validEnd");
        orderRecord.validType = jsonObject.optInt("validType");
        orderRecord.invoice = jsonObject.optInt("invoice");
        orderRecord.status = jsonObject.optInt("status");
        orderRecord.orderType = jsonObject.getInt("orderType");
        orderRecord.refundStatus = jsonObject.optInt("refundStatus");
        orderRecord.productType = jsonObject.getInt("productType");
        // has() only checks presence: a value that is not a JSON object reaches the nested decoder
        // as null.
        if (jsonObject.has("product")) {
            orderRecord.product = Product.decode(jsonObject.optJSONObject("product"));
        }
        if (jsonObject.has("productPackage")) {
            orderRecord.productPackage = ProductPackage.fromJson(jsonObject.optJSONObject("productPackage"));
        }
        // The server key is arrivalExecuteStatus, while store writes arrivalExecute.
        if (jsonObject.has("arrivalExecuteStatus")) {
            orderRecord.arrivalExecuteStatus =
                ArrivalExecuteStatus.fromJson(jsonObject.optJSONObject("arrivalExecuteStatus"));
        }
        return orderRecord;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDate() {
        return date;
    }

    public int getDays() {
        return days;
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

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayId() {
        return payId;
    }

    public Product getProduct() {
        return product;
    }

    public ProductPackage getProductPackage() {
        return productPackage;
    }

    public int getProductType() {
        return productType;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getTrade() {
        return trade;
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

    @Override
    public void restore(String storeStr) {
        // StringUtils3.isEmpty is used here as the empty check that guards parsing.
        if (StringUtils3.isEmpty(storeStr)) {
            // Empty input is logged and leaves every field unchanged.
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject stored = new JSONObject(storeStr);
            // Every plain field except mRefundStatus is required; fields are assigned in order, so
            // a missing key such as mPayId leaves date through trade already replaced and
            // everything after it untouched, with the catch only logging.
            date = stored.getString("mDate");
            name = stored.getString("mName");
            days = stored.getInt("mDays");
            fee = stored.getInt("mFee");
            trade = stored.getInt("mTrade");
            payId = stored.getString("mPayId");
            currency = stored.getString("mCurrency");
            orderId = stored.getString("mOrderId");
            validBegin = stored.getString("mValidBegin");
            validEnd = stored.getString("mValidEnd");
            validType = stored.getInt("mValidType");
            invoice = stored.getInt("mInvoice");
            status = stored.getInt("mStatus");
            orderType = stored.getInt("mOrderType");
            // A stored string without mRefundStatus restores 0 rather than failing.
            refundStatus = stored.optInt("mRefundStatus");
            productType = stored.getInt("mProductType");
            // Nested objects are rebuilt only when their key exists; otherwise the current
            // instance, if any, is kept.
            if (stored.has("mProduct")) {
                product = new Product();
                product.restore(stored.getString("mProduct"));
            }
            if (stored.has("mProductPackage")) {
                productPackage = new ProductPackage();
                productPackage.restore(stored.getString("mProductPackage"));
            }
            if (stored.has("arrivalExecute")) {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                arrivalExecuteStatus.restore(stored.getString("arrivalExecute"));
            }
        } catch (JSONException exception) {
            Logger.debug(TAG, "Restore " + this.getClass().getSimpleName()
                + " failed! For the JSONException: " + exception.getMessage());
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Keys must match restore exactly; org.json drops null values, so a string field set
            // to null through a setter is not written and a later restore stops at that key.
            jsonObject.put("mDate", date);
            jsonObject.put("mName", name);
            jsonObject.put("mDays", days);
            jsonObject.put("mFee", fee);
            jsonObject.put("mTrade", trade);
            jsonObject.put("mPayId", payId);
            jsonObject.put("mCurrency", currency);
            jsonObject.put("mOrderId", orderId);
            jsonObject.put("mValidBegin", validBegin);
            jsonObject.put("mValidEnd", validEnd);
            jsonObject.put("mValidType", validType);
            jsonObject.put("mInvoice", invoice);
            jsonObject.put("mStatus", status);
            jsonObject.put("mOrderType", orderType);
            jsonObject.put("mRefundStatus", refundStatus);
            jsonObject.put("mProductType", productType);
            // Nested objects are stored as their own JSON strings, which restore passes back to
            // each nested restore.
            if (product != null) {
                jsonObject.put("mProduct", product.store());
            }
            if (productPackage != null) {
                jsonObject.put("mProductPackage", productPackage.store());
            }
            if (arrivalExecuteStatus != null) {
                jsonObject.put("arrivalExecute", arrivalExecuteStatus.store());
            }
        } catch (JSONException exception) {
            Logger.debug(TAG, "Store to JSONObject failed for JSONException: " + exception.getMessage());
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            // Null signals failure rather than a partial string.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Setters assign without checks or copying, so a nested object passed in stays shared with the
     * caller.
     */
    public void setArrivalExecuteStatus(ArrivalExecuteStatus arrivalExecuteStatus) {
        this.arrivalExecuteStatus = arrivalExecuteStatus;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDays(int days) {
        this.days = days;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProductPackage(ProductPackage productPackage) {
        this.productPackage = productPackage;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrade(int trade) {
        this.trade = trade;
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
}
