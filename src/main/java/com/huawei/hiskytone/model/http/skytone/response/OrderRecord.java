/*
 * Holds one order entry for an order list: fromJson and listFromJson build instances from server
 * JSON, getters and setters expose each field, and store and restore turn an instance into a JSON
 * string and back for local saving. The server keys and the storage keys differ (for example
 * "name" versus "mName" and "payid" versus "mPayId"), so a string produced by store must go back
 * through restore, not fromJson. Nested Product2, ProductPackage, ArrivalExecuteStatus,
 * CustomProduct and Fee values are decoded or restored by their own classes, and only when their
 * key is present. The display fields sequence, enabled, productState and itemType are never read
 * from or written to JSON here, so they only carry what the setters put in them.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.BaseRecord;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单记录
 *
 */
public class OrderRecord extends BaseRecord implements Serializable, StorableItem {
    private static final String LOG_TAG = "OrderRecord";
    public static final String TAG = "OrderRecord";

    /**
     * Of these constants, VALUE_SEVEN_Y is the order type tested by isSpecialType, VALUE_ZERO_N is
     * the trade value tested by isTradeZero, and VALUE_ZERO_V, VALUE_ONE_W and VALUE_TWO_X feed
     * OrderRecordFlag; several names share the same number.
     */
    public static final int VALUE_TWO_L = 2;
    public static final int VALUE_THREE_M = 3;
    public static final int VALUE_ZERO_N = 0;
    public static final int VALUE_ONE_O = 1;
    public static final int VALUE_ZERO_P = 0;
    public static final int VALUE_ONE_Q = 1;
    public static final int VALUE_TWO_P = 2;
    public static final int VALUE_THREE_Q = 3;
    public static final int VALUE_FOUR_R = 4;
    public static final int VALUE_EIGHT_R = 8;
    public static final int VALUE_NINE_S = 9;
    public static final int VALUE_ONE_S = 1;
    public static final int VALUE_TEN_T = 10;
    public static final int VALUE_TWO_T = 2;
    public static final int VALUE_ONE_T = 1;
    public static final int VALUE_ONE_U = 1;
    public static final int VALUE_THREE_U = 3;
    public static final int VALUE_ZERO_V = 0;
    public static final int VALUE_FOUR_V = 4;
    public static final int VALUE_ONE_W = 1;
    public static final int VALUE_FIVE_W = 5;
    public static final int VALUE_TWO_X = 2;
    public static final int VALUE_NINE_X = 9;
    public static final int VALUE_THREE_Y = 3;
    public static final int VALUE_SEVEN_Y = 7;
    public static final int VALUE_ONE_Z = 1;
    public static final int VALUE_TWO_A = 2;
    public static final int VALUE_THREE_B = 3;
    public static final int VALUE_ONE_C = 1;
    public static final int VALUE_TWO_H = 2;
    /**
     * Fixed stream identifier for Java serialization; changing it makes OrderRecord instances
     * serialized earlier fail to deserialize.
     */
    private static final long
            serialVersionUID = 8889845665849735416L;

    private Product2 product;
    private ProductPackage productPackage;
    private String date;
    private String productName;
    private int days;
    private int fee;
    private int trade;
    private String currency;
    /**
     * Starts as "" and fromJson also sets "" when "payid" is absent, so a parsed record never has
     * a null payId unless setPayId passes null.
     */
    private String payId = "";
    private String orderId;
    private String validBegin;
    private String validEnd;
    private int validType;
    private int invoice;
    /**
     * Stays -1 until setSequence is called; neither fromJson, store nor restore touches it.
     */
    private int sequence = -1;
    private int status;
    private int orderType;
    private boolean enabled = false;
    private int refundStatus;
    private int productType;
    private ArrivalExecuteStatus arrivalExecuteStatus;
    private int accountType;
    private String accountId;
    private CustomProduct customProduct;
    private int payType;
    private Fee productFee;
    private Fee cardFee;
    private Fee couponFee;
    /**
     * Only setProductState changes it, and isProductActive treats exactly 1 as active, so a new or
     * parsed record starts inactive with 0.
     */
    private int productState;
    /**
     * 列表行类型：0 账户登录提示，1 订单记录（默认），8/9 列表头部与更多
     */
    private int itemType = 1;
    private String enterpriseLabel;
    private String enterpriseDetail;

    /**
     * 从JSONObject中构造订单数据
     *
     * @param jsonObj 订单JSON对象
     * @return 返回订单数据
     * @throws JSONException 解析jsonObject可能会出现异常
     */
    public static OrderRecord fromJson(JSONObject jsonObj) throws JSONException {
        OrderRecord orderRecord = new OrderRecord();
        // optString and optInt return "" and 0 for missing keys, so absent server fields become
        // empty strings and zeros instead of null or an exception.
        orderRecord.date = jsonObj.optString("date");
        orderRecord.productName = jsonObj.optString("name");
        orderRecord.days = jsonObj.optInt("days");
        orderRecord.fee = jsonObj.optInt("fee");
        orderRecord.trade = jsonObj.optInt("trade");
        orderRecord.currency = jsonObj.optString("currency");
        // The else branch gives the same "" that optString would, but also logs that the pay id
        // was missing.
        if (jsonObj.has("payid")) {
            orderRecord.payId = jsonObj.optString("payid");
        } else {
            orderRecord.payId = "";
            Logger2.info(TAG, "pid is empty");
        }
        orderRecord.orderId = jsonObj.optString("orderID");
        orderRecord.validBegin = jsonObj.optString("validBegin");
        orderRecord.validEnd = jsonObj.optString("validEnd");
        orderRecord.validType = jsonObj.optInt("validType");
        orderRecord.invoice = jsonObj.optInt("invoice");
        orderRecord.status = jsonObj.optInt("status");
        orderRecord.orderType = jsonObj.optInt("orderType");
        orderRecord.refundStatus = jsonObj.optInt("refundStatus");
        orderRecord.productType = jsonObj.optInt("productType");
        // Nested objects are assigned only when their key exists; otherwise the field stays null,
        // so callers of getProduct and the other nested getters must check for null.
        if (jsonObj.has("product")) {
            orderRecord.product = Product2.decode(jsonObj.optJSONObject("product"));
        }
        if (jsonObj.has("productPackage")) {
            orderRecord.productPackage = ProductPackage.fromJson(jsonObj.optJSONObject("productPackage"));
        }
        if (jsonObj.has("arrivalExecuteStatus")) {
            orderRecord.arrivalExecuteStatus = ArrivalExecuteStatus.fromJson(jsonObj.optJSONObject("arrivalExecuteStatus"));
        }
        orderRecord.accountType = jsonObj.optInt("accountType");
        orderRecord.accountId = jsonObj.optString("accountID");
        if (jsonObj.has("customProduct")) {
            orderRecord.customProduct = CustomProduct.decode(jsonObj.optJSONObject("customProduct"));
        }
        orderRecord.payType = jsonObj.optInt("payType");
        orderRecord.enterpriseLabel = jsonObj.optString("enterpriseLabel");
        orderRecord.enterpriseDetail = jsonObj.optString("enterpriseDetail");
        // The Fee sections use getJSONObject instead of the opt calls above, so a "productFee",
        // "cardFee" or "couponFee" value that is not a JSON object throws JSONException out of
        // fromJson.
        if (jsonObj.has("productFee")) {
            orderRecord.productFee = Fee.decode(jsonObj.getJSONObject("productFee"));
        }
        if (jsonObj.has("cardFee")) {
            orderRecord.cardFee = Fee.decode(jsonObj.getJSONObject("cardFee"));
        }
        if (jsonObj.has("couponFee")) {
            orderRecord.couponFee = Fee.decode(jsonObj.getJSONObject("couponFee"));
        }
        return orderRecord;
    }

    /**
     * 从JSONArray中构造数据列表
     *
     * @param jsonArray 订单JsonArray
     * @return 返回订单列表
     * @throws JSONException 解析jsonArray可能会出现异常
     */
    public static List<OrderRecord> listFromJson(JSONArray jsonArray) throws JSONException {
        // A null array yields an empty mutable list, not null.
        List<OrderRecord> records = new ArrayList<>();
        if (jsonArray == null) {
            return records;
        }
        // Elements are parsed in order; if, say, element 2 of 5 is not a JSON object,
        // getJSONObject or fromJson throws and the caller gets no list at all, not the first two
        // records.
        for (int index = 0; index < jsonArray.length(); index++) {
            records.add(fromJson(jsonArray.getJSONObject(index)));
        }
        return records;
    }

    public int getStatus() {
        return this.status;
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

    /**
     * True only when productState is exactly 1; the default 0 and any other value give false.
     */
    public boolean isProductActive() {
        return productState == 1;
    }

    /**
     * True only for order type 7 (VALUE_SEVEN_Y).
     */
    public boolean isSpecialType() {
        return (orderType == VALUE_SEVEN_Y);
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * If either id is null the result is false, so two records that both lack an id never match.
     */
    public boolean matchesOrderId(String orderId) {
        return this.orderId != null && orderId != null && this.orderId.equals(orderId);
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setArrivalExecuteStatus(ArrivalExecuteStatus arrivalExecuteStatus) {
        this.arrivalExecuteStatus = arrivalExecuteStatus;
    }

    public void setCardFee(Fee cardFee) {
        this.cardFee = cardFee;
    }

    public void setCouponFee(Fee couponFee) {
        this.couponFee = couponFee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomProduct(CustomProduct customProduct) {
        this.customProduct = customProduct;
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

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProduct(Product2 product) {
        this.product = product;
    }

    public void setProductFee(Fee productFee) {
        this.productFee = productFee;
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

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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

    public String getAccountId() {
        return accountId;
    }

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    public Fee getCardFee() {
        return cardFee;
    }

    public Fee getCouponFee() {
        return couponFee;
    }

    public String getCurrency() {
        return currency;
    }

    public CustomProduct getCustomProduct() {
        return customProduct;
    }

    public String getDate() {
        return date;
    }

    public int getAccountType() {
        return accountType;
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

    public int getProductState() {
        return productState;
    }

    public int getSequence() {
        return sequence;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayId() {
        return payId;
    }

    public int getPayType() {
        return payType;
    }

    public Product2 getProduct() {
        return product;
    }

    public Fee getProductFee() {
        return productFee;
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

    /**
     * True only when trade is exactly 0 (VALUE_ZERO_N).
     */
    public boolean isTradeZero() {
        return (trade == VALUE_ZERO_N);
    }

    /**
     * Its members equal VALUE_ZERO_V, VALUE_ONE_W and VALUE_TWO_X, that is 0, 1 and 2.
     */
    public interface OrderRecordFlag {
        int VALUE_ZERO = VALUE_ZERO_V;
        int VALUE_ONE = VALUE_ONE_W;
        int VALUE_TWO = VALUE_TWO_X;
    }

    /**
     * 从存储数据中恢复数据
     *
     * @param storedString 需要恢复的存储数据，该数据由store()所返回
     */
    @Override
    public void restore(String storedString) {
        // Null or empty input is logged and ignored, leaving every field as it was.
        if (StringUtils3.isEmpty(storedString)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // If the string is not valid JSON the constructor throws before any field is assigned,
            // so a malformed string leaves the record unchanged apart from the log line.
            JSONObject object = new JSONObject(storedString);
            // Reads the "m"-prefixed keys that store writes; a key missing from the string
            // overwrites the current value with "" or 0.
            date = object.optString("mDate");
            productName = object.optString("mName");
            days = object.optInt("mDays");
            fee = object.optInt("mFee");
            trade = object.optInt("mTrade");
            payId = object.optString("mPayId");
            currency = object.optString("mCurrency");
            orderId = object.optString("mOrderId");
            validBegin = object.optString("mValidBegin");
            validEnd = object.optString("mValidEnd");
            validType = object.optInt("mValidType");
            invoice = object.optInt("mInvoice");
            status = object.optInt("mStatus");
            orderType = object.optInt("mOrderType");
            refundStatus = object.optInt("mRefundStatus");
            productType = object.optInt("mProductType");
            // Nested values were saved as strings from their own store(), so they are read with
            // optString and handed to a fresh instance's restore; when the key is absent the
            // previous nested object is kept, not cleared.
            if (object.has("mProduct")) {
                product = new Product2();
                product.restore(object.optString("mProduct"));
            }
            if (object.has("mProductPackage")) {
                productPackage = new ProductPackage();
                productPackage.restore(object.optString("mProductPackage"));
            }
            // The storage key is "arrivalExecute", matching store, not the server key
            // "arrivalExecuteStatus".
            if (object.has("arrivalExecute")) {
                arrivalExecuteStatus = new ArrivalExecuteStatus();
                arrivalExecuteStatus.restore(object.optString("arrivalExecute"));
            }
            accountType = object.optInt("mAccountType", 0);
            accountId = object.optString("mAccountID");
            if (object.has("mCustomProduct")) {
                customProduct = new CustomProduct();
                customProduct.restore(object.optString("mCustomProduct"));
            }
            payType = object.optInt("payType");
            enterpriseLabel = object.optString("enterpriseLabel");
            enterpriseDetail = object.optString("enterpriseDetail");
            if (object.has("productFee")) {
                productFee = new Fee();
                productFee.restore(object.optString("productFee"));
            }
            if (object.has("cardFee")) {
                cardFee = new Fee();
                cardFee.restore(object.optString("cardFee"));
            }
            if (object.has("couponFee")) {
                couponFee = new Fee();
                couponFee.restore(object.optString("couponFee"));
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getEnterpriseLabel() {
        return enterpriseLabel;
    }

    public String getEnterpriseDetail() {
        return enterpriseDetail;
    }

    /**
     * 存储
     *
     * @return Store data string
     */
    @Override
    public String store() {
        // Writes every scalar under the keys restore reads; with org.json, put with a null String
        // removes the key, so a null field is left out and comes back as "" after restore.
        JSONObject object = new JSONObject();
        try {
            object.put("mDate", date);
            object.put("mName", productName);
            object.put("mDays", days);
            object.put("mFee", fee);
            object.put("mTrade", trade);
            object.put("mPayId", payId);
            object.put("mCurrency", currency);
            object.put("mOrderId", orderId);
            object.put("mValidBegin", validBegin);
            object.put("mValidEnd", validEnd);
            object.put("mValidType", validType);
            object.put("mInvoice", invoice);
            object.put("mStatus", status);
            object.put("mOrderType", orderType);
            object.put("mRefundStatus", refundStatus);
            object.put("mProductType", productType);
            // Nested objects are embedded as their store() string, not as a JSON object, which is
            // why restore reads them with optString; null nested fields are skipped.
            if (product != null) {
                object.put("mProduct", product.store());
            }
            if (productPackage != null) {
                object.put("mProductPackage", productPackage.store());
            }
            if (arrivalExecuteStatus != null) {
                object.put("arrivalExecute", arrivalExecuteStatus.store());
            }
            object.put("mAccountType", accountType);
            object.put("mAccountID", accountId);
            if (customProduct != null) {
                object.put("mCustomProduct", customProduct.store());
            }
            object.put("payType", payType);
            object.put("enterpriseLabel", enterpriseLabel);
            object.put("enterpriseDetail", enterpriseDetail);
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
}
