/*
 * Holds one SIM card execution entry that Gson fills from the JSON keys named in each
 * SerializedName annotation. The entry has two int fields, fee and operation, and four strings.
 * equals and hashCode both use all six fields, so equal entries always hash alike and can be used
 * as set members or map keys while unchanged. toString lists the fields in declaration order. The
 * nested OperationType gives names to two int values, but no setter checks operation against them.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * SIM卡执行记录
 *
 */
@Keep
public class CardExeRecord {

    /**
     * 执行时间
     */
    @SerializedName("executeTime")
    String executeTime;
    /**
     * 套餐名称
     */
    @SerializedName("name")
    String name;
    /**
     * 实际金额
     */
    @SerializedName("fee")
    int fee;
    /**
     * 金额货币类型
     */
    @SerializedName("currency")
    String currency;
    /**
     * 日志记录类型
     */
    @SerializedName("operation")
    int operation;
    /**
     * 订单号
     */
    @SerializedName("orderID")
    String orderId;

    /**
     * Returns true for any CardExeRecord, including subclasses. equals calls it on the other
     * object, so a subclass that overrides it can decline equality and keep the relation
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CardExeRecord;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CardExeRecord)) {
            return false;
        } else {
            CardExeRecord other = (CardExeRecord)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getFee() != other.getFee()) {
                return false;
            } else if (this.getOperation() != other.getOperation()) {
                return false;
            } else {
                // Inside this block a null executeTime matches only another null. Breaking out
                // means the values match. Reaching the return false means they differ.
                executeTimeCheck: {
                    Object this$executeTime = this.getExecuteTime();
                    Object other$executeTime = other.getExecuteTime();
                    if (this$executeTime == null) {
                        if (other$executeTime == null) {
                            break executeTimeCheck;
                        }
                    } else if (this$executeTime.equals(other$executeTime)) {
                        break executeTimeCheck;
                    }

                    return false;
                }

                // Same null rule as above, written without a label: null equals null, and null
                // never equals a non-null string.
                Object this$name = this.getName();
                Object other$name = other.getName();
                if (this$name == null) {
                    if (other$name != null) {
                        return false;
                    }
                } else if (!this$name.equals(other$name)) {
                    return false;
                }

                Object this$currency = this.getCurrency();
                Object other$currency = other.getCurrency();
                if (this$currency == null) {
                    if (other$currency != null) {
                        return false;
                    }
                } else if (!this$currency.equals(other$currency)) {
                    return false;
                }

                Object this$orderId = this.getOrderId();
                Object other$orderId = other.getOrderId();
                if (this$orderId == null) {
                    if (other$orderId != null) {
                        return false;
                    }
                } else if (!this$orderId.equals(other$orderId)) {
                    return false;
                }

                // Reached only when all six fields have matched.
                return true;
            }
        }
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getExecuteTime() {
        return this.executeTime;
    }

    public int getFee() {
        return this.fee;
    }

    public String getName() {
        return this.name;
    }

    public int getOperation() {
        return this.operation;
    }

    /**
     * Gson reads this value from the JSON key orderID, whose capitalisation differs from the field
     * name, so renaming the field alone does not change the JSON it binds to.
     */
    public String getOrderId() {
        return this.orderId;
    }

    public int hashCode() {
        int result = 1;
        // With fee 500 and operation 1, the first two steps give 1*59+500=559 and 559*59+1=32982.
        // Each string then adds 43 when null, or its hashCode otherwise. Products past int range
        // wrap silently, which is harmless for a hash.
        result = result * 59 + this.getFee();
        result = result * 59 + this.getOperation();
        Object $executeTime = this.getExecuteTime();
        result = result * 59 + ($executeTime == null ? 43 : $executeTime.hashCode());
        Object $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        Object $currency = this.getCurrency();
        result = result * 59 + ($currency == null ? 43 : $currency.hashCode());
        Object $orderId = this.getOrderId();
        result = result * 59 + ($orderId == null ? 43 : $orderId.hashCode());
        return result;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String toString() {
        // fee is printed as the raw stored int, with no currency formatting. Null strings print as
        // the text null.
        return "CardExeRecord(executeTime=" + this.getExecuteTime() + ", name=" + this.getName() + ", fee=" + this.getFee() + ", currency=" + this.getCurrency() + ", operation=" + this.getOperation() + ", orderId=" + this.getOrderId() + ")";
    }

    /**
     * Names the values 0 and 1 for operation. setOperation stores any int, so values outside these
     * two are kept and compared like any other.
     */
    public interface OperationType {
        int OPERATION_ZERO = 0;
        int OPERATION_ONE = 1;
    }
}
