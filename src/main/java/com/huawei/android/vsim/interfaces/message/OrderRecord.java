/*
 * Holds one order as returned by the order query and keeps it across restarts through the Storable
 * pair store and restore. fromJson reads the server's JSON keys (date, payid, orderID and so on).
 * store writes a separate key set, mostly the field name with an m prefix, and restore reads only
 * that stored set, so the two formats cannot be swapped. Nested objects (product, package, arrival
 * status, custom product and the three fees) are decoded by their own types, and when stored each
 * is embedded as its own store() string. state and renewable are filled only through their setters
 * and are not part of either JSON format.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询接口应答参数
 */
public class OrderRecord implements Serializable, Storable {
    private static final long serialVersionUID = 8889845665849735416L;
    /**
     * Starts at -1 and changes only through setState; neither fromJson nor restore touches it.
     */
    private int state = -1;
    /**
     * Compared with 1 by isRenewable; like state, it is set only by setRenewable and is not
     * stored.
     */
    private int renewable;

    private String date;
    private String name;
    private int days;
    private int fee;
    private int trade;
    /**
     * Defaults to an empty string, and fromJson also sets an empty string when the payid key is
     * absent, so a record built by fromJson never has a null payId.
     */
    private String payId = "";
    private String currency;
    private String orderId;
    private String validBegin;
    private String validEnd;
    private int validType;
    private int invoice;
    private int status;
    private int orderType;
    private int refundStatus;
    private int productType;
    private Product product;
    private ArrivalExecuteStatus arrivalExecuteStatus;

    /**
     * Stays 0 unless the JSON carries accountType; restore falls back to the same 0 when
     * mAccountType is missing.
     */
    private int accountType = 0;
    private String accountID;
    private CustomProduct customProduct;

    /**
     * 缴费方式
     */
    private int payType;

    /**
     * The three fee parts are optional: each stays null unless its key is present, and store and
     * restore skip any that is null or absent.
     */
    private Fee productFee;
    private Fee cardFee;
    private Fee couponFee;

    /**
     * 产品包基本信息
     */
    private ProductPackage productPackage;

    /**
     * 构造函数
     */
    public OrderRecord() {
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setRenewable(int renewable) {
        this.renewable = renewable;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }

    public int getState() {
        return this.state;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getDays() {
        return days;
    }

    public int getFee() {
        return fee;
    }

    public int getTrade() {
        return trade;
    }

    public String getPayId() {
        return payId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderId() {
        return orderId;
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

    public int getInvoice() {
        return invoice;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public Product getProduct() {
        return product;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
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
     * 购买类型
     * @return boolean
     */
    public boolean isPurchase() {
        // Trade code 0 counts as a purchase; any other code returns false.
        return trade == 0;
    }

    /**
     * 判断订单ID是否匹配
     *
     * @param orderID 订单ID
     * @return boolean
     */
    public boolean matchesOrderId(String orderID) {
        // Both ids must be non-null, so a null argument never matches, not even against a record
        // whose orderId is null.
        return orderId != null && orderID != null && orderId.equals(orderID);
    }

    /**
     * 是否可续费
     * @return boolean
     */
    public boolean isRenewable() {
        // Only the exact value 1 counts; 0, 2 or -1 all give false.
        return renewable == 1;
    }

    public CustomProduct getCustomProduct() {
        return customProduct;
    }

    /**
     * 账号类型
     */
    public interface AccountType {
    }

    /**
     * 从JSONObject构造OrderRecord对象
     */
    public static OrderRecord fromJson(JSONObject jsonObject) throws JSONException {
        // Throws JSONException when a required key is missing or has the wrong type. date, name,
        // days, fee, trade, currency, orderID, orderType and productType are read with get
        // methods; the rest are read with opt methods or behind has checks.
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.date = jsonObject.getString("date");
        orderRecord.name = jsonObject.getString("name");
        orderRecord.days = jsonObject.getInt("days");
        orderRecord.fee = jsonObject.getInt("fee");
        orderRecord.trade = jsonObject.getInt("trade");
        orderRecord.currency = jsonObject.getString("currency");
        // The server key is lowercase payid; when it is missing, the empty default is set
        // explicitly and the absence is logged instead of failing the parse.
        if (jsonObject.has("payid")) {
            orderRecord.payId = jsonObject.optString("payid");
        } else {
            orderRecord.payId = "";
            Logger.info("OrderRecord", "pid is empty");
        }
        orderRecord.orderId = jsonObject.getString("orderID");
        // For these optional values, optString yields an empty string and optInt yields 0 when a
        // key is missing, so a record without refundStatus parses with refundStatus 0.
        orderRecord.validBegin = jsonObject.optString("validBegin");
        orderRecord.validEnd = jsonObject.optString("validEnd");
        orderRecord.validType = jsonObject.optInt("validType");
        orderRecord.invoice = jsonObject.optInt("invoice");
        orderRecord.status = jsonObject.optInt("status");
        orderRecord.orderType = jsonObject.getInt("orderType");
        orderRecord.refundStatus = jsonObject.optInt("refundStatus");
        orderRecord.productType = jsonObject.getInt("productType");
        if (jsonObject.has("product")) {
            // optJSONObject returns null when the value is not a JSON object, and that null is
            // passed on to the decoder.
            orderRecord.product = Product.decodeProduct(jsonObject.optJSONObject("product"));
        }
        if (jsonObject.has("productPackage")) {
            orderRecord.productPackage = ProductPackage.fromJson(jsonObject.optJSONObject("productPackage"));
        }
        if (jsonObject.has("arrivalExecuteStatus")) {
            orderRecord.arrivalExecuteStatus = ArrivalExecuteStatus.decode(jsonObject.optJSONObject("arrivalExecuteStatus"));
        }
        // accountType and accountID use get after a has check, so a present key with a value of
        // the wrong type still throws.
        if (jsonObject.has("accountType")) {
            orderRecord.accountType = jsonObject.getInt("accountType");
        }
        if (jsonObject.has("accountID")) {
            orderRecord.accountID = jsonObject.getString("accountID");
        }
        if (jsonObject.has("customProduct")) {
            orderRecord.customProduct = CustomProduct.decode(jsonObject.optJSONObject("customProduct"));
        }
        orderRecord.payType = jsonObject.optInt("payType");
        if (jsonObject.has("productFee")) {
            // getJSONObject here, unlike optJSONObject above, throws when productFee is present
            // but not an object, which aborts the whole parse.
            orderRecord.productFee = Fee.decode(jsonObject.getJSONObject("productFee"));
        }
        if (jsonObject.has("cardFee")) {
            orderRecord.cardFee = Fee.decode(jsonObject.getJSONObject("cardFee"));
        }
        if (jsonObject.has("couponFee")) {
            orderRecord.couponFee = Fee.decode(jsonObject.getJSONObject("couponFee"));
        }
        return orderRecord;
    }

    @Override
    public String store() {
        // Builds the persisted form. org.json drops a key when put is given a null value, so a
        // null string such as accountID leaves its key out.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mDate", date);
            obj.put("mName", name);
            obj.put("mDays", days);
            obj.put("mFee", fee);
            obj.put("mTrade", trade);
            obj.put("mPayId", payId);
            obj.put("mCurrency", currency);
            obj.put("mOrderId", orderId);
            obj.put("mValidBegin", validBegin);
            obj.put("mValidEnd", validEnd);
            obj.put("mValidType", validType);
            obj.put("mInvoice", invoice);
            obj.put("mStatus", status);
            obj.put("mOrderType", orderType);
            obj.put("mRefundStatus", refundStatus);
            obj.put("mProductType", productType);
            // Nested objects are written as their own store() strings, a JSON string inside this
            // JSON, and restore parses each back into a fresh instance.
            if (product != null) {
                obj.put("mProduct", product.store());
            }
            if (productPackage != null) {
                obj.put("mProductPackage", productPackage.store());
            }
            if (arrivalExecuteStatus != null) {
                // The arrival status is stored under arrivalExecute, not an m-prefixed field name;
                // restore must read the same key.
                obj.put("arrivalExecute", arrivalExecuteStatus.store());
            }
            obj.put("mAccountType", accountType);
            obj.put("mAccountID", accountID);
            if (customProduct != null) {
                obj.put("mCustomProduct", customProduct.store());
            }
            obj.put("payType", payType);
            if (productFee != null) {
                obj.put("productFee", productFee.store());
            }
            if (cardFee != null) {
                obj.put("cardFee", cardFee.store());
            }
            if (couponFee != null) {
                obj.put("couponFee", couponFee.store());
            }
        } catch (JSONException e) {
            // Callers get null instead of a string when any put fails.
            Logger.error("OrderRecord", "Store to JSONObject failed for JSONException: ");
            return null;
        }

        return obj.toString();
    }

    @Override
    public void restore(String storeString) {
        // Null or empty input leaves every field as it was and only logs.
        if (StringUtils.isEmpty(storeString)) {
            Logger.error("OrderRecord", "Restore " + this.getClass().getSimpleName() + " failed!" +
                    " For the store string is null or empty!");
            return;
        }

        try {
            JSONObject obj = new JSONObject(storeString);
            // These core keys are read with get methods. A stored string missing any of them, for
            // example one written while validBegin was null, throws and ends the restore at that
            // key.
            date = obj.getString("mDate");
            name = obj.getString("mName");
            days = obj.getInt("mDays");
            fee = obj.getInt("mFee");
            trade = obj.getInt("mTrade");
            payId = obj.getString("mPayId");
            currency = obj.getString("mCurrency");
            orderId = obj.getString("mOrderId");
            validBegin = obj.getString("mValidBegin");
            validEnd = obj.getString("mValidEnd");
            validType = obj.getInt("mValidType");
            invoice = obj.getInt("mInvoice");
            status = obj.getInt("mStatus");
            orderType = obj.getInt("mOrderType");
            // refundStatus, accountType, accountID and payType are read with opt methods, so
            // strings stored without them still restore, giving 0 or an empty string.
            refundStatus = obj.optInt("mRefundStatus");
            productType = obj.getInt("mProductType");
            if (obj.has("mProduct")) {
                // A new nested instance is created and restored from the embedded string; when the
                // key is missing, the current nested object is kept unchanged.
                product = new Product();
                product.restore(obj.getString("mProduct"));
            }
            if (obj.has("mProductPackage")) {
                productPackage = new ProductPackage();
                productPackage.restore(obj.getString("mProductPackage"));
            }
            if (obj.has("arrivalExecute")) {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                arrivalExecuteStatus.restore(obj.getString("arrivalExecute"));
            }
            accountType = obj.optInt("mAccountType", 0);
            accountID = obj.optString("mAccountID");
            if (obj.has("mCustomProduct")) {
                customProduct = new CustomProduct();
                customProduct.restore(obj.getString("mCustomProduct"));
            }
            payType = obj.optInt("payType");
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
            // Fields assigned before the failing key keep their new values, so a failed restore
            // can leave the record partly updated; nothing is thrown to the caller.
            Logger.error("OrderRecord", "Restore " + this.getClass().getSimpleName() + " failed!" +
                    " For the JSONException: ");
        }
    }
}
