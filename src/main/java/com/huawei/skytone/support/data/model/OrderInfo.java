/*
 * Holds one order record parsed from JSON and compares orders by value. decode is the entry point
 * for JSON text: it parses the text into the Gson-annotated fields, then replaces productName with
 * the assembled name, and returns null on empty or unparsable input. equals and hashCode both
 * cover all fourteen fields. Orders used as keys in hash-based collections must therefore not be
 * changed through the setters while stored. isHwAccountOrder reads only accountType and accountId
 * to classify the account behind the order.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.ProductNameAssembler;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.io.Serializable;

@Keep
public final class OrderInfo implements Serializable {
    private static final String TAG = "OrderInfo";
    public static final int ACCOUNT_TYPE_IMEI = 0;  // IMEI模式
    public static final int ACCOUNT_TYPE_WEIXIN = 1; // 微信模式
    public static final int ACCOUNT_TYPE_UP = 2; // 华为账号
    /**
     * Java serialization checks this value when reading an object back; a stream written with a
     * different serialVersionUID fails with InvalidClassException, so keep it unchanged while
     * serialized instances may still be read.
     */
    private static final long serialVersionUID = 8431061794042155370L;
    @SerializedName("orderType")
    private int orderType;
    /**
     * The JSON keys, not the field names, define the wire format: here the key is orderID while
     * the field is orderId, and accountID and couponID differ the same way, so keep these
     * annotation strings when renaming fields.
     */
    @SerializedName("orderID")
    private String orderId;
    @SerializedName("pid")
    private String pid;
    @SerializedName("couponID")
    private String couponId;
    @SerializedName("productName")
    private String productName;
    @SerializedName("couponName")
    private String couponName;
    @SerializedName("accountType")
    private int accountType;
    @SerializedName("accountID")
    private String accountId;
    @SerializedName("customizable")
    private int customizable;
    @SerializedName("type")
    private int type;
    @SerializedName("cycleNumber")
    private int cycleNumber;
    @SerializedName("cycle")
    private int cycle;
    @SerializedName("threshold")
    private int threshold;
    @SerializedName("count")
    private int count;

    /**
     * TextUtils.isEmpty covers both null and "", and a null result from JsonUtils.fromJson is
     * treated the same way; each case is logged under TAG and returns null, so callers must
     * null-check. Keys missing from the JSON leave their fields at Java defaults, 0 for the ints
     * and null for the strings.
     */
    public static OrderInfo decode(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger.error(TAG, "order info data is empty");
            return null;
        }
        OrderInfo order = JsonUtils.fromJson(data, OrderInfo.class);
        if (order == null) {
            Logger.error(TAG, "order info decode failed");
            return null;
        }
        // productName is overwritten with the result of ProductNameAssembler.assembleProductName,
        // computed from the raw name plus the six numeric fields. Orders built through the setters skip this step, so their
        // productName stays as set.
        order.productName = ProductNameAssembler.assembleProductName(order.productName, order.customizable, order.type,
            order.cycleNumber, order.cycle, order.threshold, order.count);
        return order;
    }

    /**
     * The eight int fields are compared first, then the six strings with null-safe equality, so
     * two nulls match and a null never matches a non-null string. The class is final, so the
     * instanceof check can never pair it with a subclass that carries extra state. Because decode
     * rewrites productName, a decoded order equals one built through setters only if the latter
     * holds the same assembled name.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderInfo)) {
            return false;
        }

        OrderInfo other = (OrderInfo)o;
        if (getOrderType() != other.getOrderType()) {
            return false;
        }
        if (getAccountType() != other.getAccountType()) {
            return false;
        }
        if (getCustomizable() != other.getCustomizable()) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        if (getCycleNumber() != other.getCycleNumber()) {
            return false;
        }
        if (getCycle() != other.getCycle()) {
            return false;
        }
        if (getThreshold() != other.getThreshold()) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        Object this$orderID = getOrderId();
        Object other$orderID = other.getOrderId();
        if (this$orderID == null ? other$orderID != null : !((String)this$orderID).equals(other$orderID)) {
            return false;
        }
        Object this$pid = getPid();
        Object other$pid = other.getPid();
        if (this$pid == null ? other$pid != null : !((String)this$pid).equals(other$pid)) {
            return false;
        }
        Object this$couponId = getCouponId();
        Object other$couponId = other.getCouponId();
        if (this$couponId == null ? other$couponId != null : !((String)this$couponId).equals(other$couponId)) {
            return false;
        }
        Object this$productName = getProductName();
        Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !((String)this$productName).equals(other$productName)) {
            return false;
        }
        Object this$couponName = getCouponName();
        Object other$couponName = other.getCouponName();
        if (this$couponName == null ? other$couponName != null : !((String)this$couponName).equals(other$couponName)) {
            return false;
        }
        Object this$accountId = getAccountId();
        Object other$accountId = other.getAccountId();
        // The last comparison returns its result directly: true when both accountIds are null or
        // equal.
        return (this$accountId == null ? other$accountId == null : ((String)this$accountId).equals(other$accountId));
    }

    public String getAccountId() {
        return this.accountId;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public int getCount() {
        return this.count;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public int getCustomizable() {
        return this.customizable;
    }

    public int getCycle() {
        return this.cycle;
    }

    public int getCycleNumber() {
        return this.cycleNumber;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getPid() {
        return this.pid;
    }

    public String getProductName() {
        return this.productName;
    }

    public int getThreshold() {
        return this.threshold; }

    public int getType() {
        return this.type;
    }

    /**
     * Mixes the same fourteen fields that equals compares, ints first and then strings, so equal
     * orders always hash alike. Each step computes result * 59 + value, and a null string
     * contributes 43; for example, orderType 2 makes the first step 1 * 59 + 2 = 61. Int overflow
     * wraps silently, which a hash tolerates.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = ((((((((((result * PRIME) + getOrderType()) * PRIME) + getAccountType()) * PRIME) + getCustomizable()) * PRIME)
            + getType()) * PRIME + getCycleNumber()) * PRIME + getCycle()) * PRIME + getThreshold();
        result = result * PRIME + getCount();
        Object $orderID = getOrderId();
        result = result * PRIME + ($orderID == null ? 43 : ((String)$orderID).hashCode());
        Object $pid = getPid();
        result = result * PRIME + ($pid == null ? 43 : ((String)$pid).hashCode());
        Object $couponId = getCouponId();
        result = result * PRIME + ($couponId == null ? 43 : ((String)$couponId).hashCode());
        Object $productName = getProductName();
        result = result * PRIME + ($productName == null ? 43 : ((String)$productName).hashCode());
        Object $couponName = getCouponName();
        result = result * PRIME + ($couponName == null ? 43 : ((String)$couponName).hashCode());
        Object $accountId = getAccountId();
        return result * PRIME + ($accountId == null ? 43 : ((String)$accountId).hashCode());
    }

    /**
     * True only when accountType is ACCOUNT_TYPE_UP (2) and accountId is non-null and non-empty.
     * For example, type 2 with accountId "" gives false, and any other accountType gives false
     * whatever the id.
     */
    public boolean isHwAccountOrder() {
        return(accountType == ACCOUNT_TYPE_UP && !TextUtils.isEmpty(accountId));
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCustomizable(int customizable) {
        this.customizable = customizable; }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public void setCycleNumber(int cycleNumber) {
        this.cycleNumber = cycleNumber;
    }

    public void setOrderId(String orderID) {
        this.orderId = orderID;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lists every field in declaration order, including orderId and accountId, so anything that
     * logs this string writes those values out too.
     */
    @Override
    public String toString() {
        return "OrderInfo(orderType=" + getOrderType() + ", orderId=" + getOrderId() + ", pid=" + getPid() +
            ", couponId=" + getCouponId() + ", productName=" + getProductName() + ", couponName=" +
            getCouponName() + ", accountType=" + getAccountType() + ", accountId=" + getAccountId() +
            ", customizable=" + getCustomizable() + ", type=" + getType() + ", cycleNumber=" + getCycleNumber() +
            ", cycle=" + getCycle() + ", threshold=" + getThreshold() + ", count=" + getCount() + ")";
    }

    /**
     * These static final primitives with constant initializers are compile-time constants that
     * javac inlines into the classes reading them, so a changed value takes effect there only
     * after those classes are recompiled.
     */
    public static final class OrderFlags {
        public static final int VALUE_ONE = 1;
        public static final int VALUE_TWO = 2;
        public static final int VALUE_FOUR = 4;
        public static final int VALUE_FIVE = 5;
        public static final int VALUE_SIX = 6;
        public static final int VALUE_SEVEN = 7;
        public static final int VALUE_EIGHT = 8;
    }
}
