/*
 * Holds one coupon that Gson fills from the JSON keys named in each SerializedName annotation. The
 * coupon has fifteen fields: eight strings, six ints and one list of package ids. equals and
 * hashCode cover every field, so instances with equal values hash alike. equals tests the six ints
 * first and then the reference fields, treating two nulls as equal. toString prints all fifteen
 * fields. Three nested interfaces give names to small int codes, and no setter checks a value
 * against them.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 优惠券信息
 */
@Keep
public class CashCouponRecord {

    /**
     * 优惠券ID
     */
    @SerializedName("couponID")
    String couponId;
    /**
     * 优惠券名称
     */
    @SerializedName("couponName")
    String couponName;
    /**
     * 优惠券描述
     */
    @SerializedName("description")
    String description;
    /**
     * 优惠券标签
     */
    @SerializedName("label")
    String label;
    /**
     * 优惠券面值
     */
    @SerializedName("fee")
    int fee;
    /**
     * 优惠券面值货币类型
     */
    @SerializedName("currency")
    String currency;
    /**
     * 优惠券状态
     */
    @SerializedName("status")
    int status;
    /**
     * 消费条件
     */
    @SerializedName("consumptionCondition")
    int consumptionCondition;
    /**
     * 消费价格
     */
    @SerializedName("priceCondition")
    int priceCondition;
    /**
     * 可抵用套餐
     */
    @SerializedName("packageCondition")
    List<Integer> packageCondition;
    /**
     * 有效期起始
     */
    @SerializedName("validBegin")
    String validBegin;
    /**
     * 有效期截止
     */
    @SerializedName("validEnd")
    String validEnd;
    /**
     * 领取时间
     */
    @SerializedName("takeTime")
    String takeTime;
    /**
     * 优惠券类型
     */
    @SerializedName("couponType")
    int couponType;
    /**
     * 优惠券剩余额度
     */
    @SerializedName("balance")
    int balance;

    /**
     * Returns true for any CashCouponRecord, including subclasses. equals calls it on the other
     * object, so a subclass that overrides it can refuse to equal a plain instance.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CashCouponRecord;
    }

    /**
     * Returns true only when all fifteen fields match. Ints are compared with ==, and strings and
     * the list with equals, where two nulls count as equal and null never equals a value. The
     * first mismatch returns false at once.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof CashCouponRecord)) {
            return false;
        } else {
            CashCouponRecord other = (CashCouponRecord)o;
            // Calling canEqual on the other object rather than on this one keeps equals symmetric
            // when one side is a subclass that narrows equality.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getFee() != other.getFee()) {
                return false;
            } else if (this.getStatus() != other.getStatus()) {
                return false;
            } else if (this.getConsumptionCondition() != other.getConsumptionCondition()) {
                return false;
            } else if (this.getPriceCondition() != other.getPriceCondition()) {
                return false;
            } else if (this.getCouponType() != other.getCouponType()) {
                return false;
            } else if (this.getBalance() != other.getBalance()) {
                return false;
            } else {
                // A null couponId matches only another null, and otherwise String.equals decides.
                // Breaking out of the block means a match. Falling through to the return false
                // means a mismatch. The later labeled blocks follow the same pattern.
                couponIdCheck: {
                    Object this$couponId = this.getCouponId();
                    Object other$couponId = other.getCouponId();
                    if (this$couponId == null) {
                        if (other$couponId == null) {
                            break couponIdCheck;
                        }
                    } else if (this$couponId.equals(other$couponId)) {
                        break couponIdCheck;
                    }

                    return false;
                }

                // The unlabeled checks apply the same rule as the labeled blocks, in a different
                // form: each returns false on a mismatch and otherwise continues.
                Object this$couponName = this.getCouponName();
                Object other$couponName = other.getCouponName();
                if (this$couponName == null) {
                    if (other$couponName != null) {
                        return false;
                    }
                } else if (!this$couponName.equals(other$couponName)) {
                    return false;
                }

                descriptionCheck: {
                    Object this$description = this.getDescription();
                    Object other$description = other.getDescription();
                    if (this$description == null) {
                        if (other$description == null) {
                            break descriptionCheck;
                        }
                    } else if (this$description.equals(other$description)) {
                        break descriptionCheck;
                    }

                    return false;
                }

                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                if (this$label == null) {
                    if (other$label != null) {
                        return false;
                    }
                } else if (!this$label.equals(other$label)) {
                    return false;
                }

                currencyCheck: {
                    Object this$currency = this.getCurrency();
                    Object other$currency = other.getCurrency();
                    if (this$currency == null) {
                        if (other$currency == null) {
                            break currencyCheck;
                        }
                    } else if (this$currency.equals(other$currency)) {
                        break currencyCheck;
                    }

                    return false;
                }

                // List.equals compares size and then elements in order, so [1, 2] and [2, 1]
                // differ, and an empty list does not equal null.
                Object this$packageCondition = this.getPackageCondition();
                Object other$packageCondition = other.getPackageCondition();
                if (this$packageCondition == null) {
                    if (other$packageCondition != null) {
                        return false;
                    }
                } else if (!this$packageCondition.equals(other$packageCondition)) {
                    return false;
                }

                // The validity and take-time strings are compared as raw text, so two different
                // spellings of the same moment count as different coupons.
                Object this$validBegin = this.getValidBegin();
                Object other$validBegin = other.getValidBegin();
                if (this$validBegin == null) {
                    if (other$validBegin != null) {
                        return false;
                    }
                } else if (!this$validBegin.equals(other$validBegin)) {
                    return false;
                }

                validEndCheck: {
                    Object this$validEnd = this.getValidEnd();
                    Object other$validEnd = other.getValidEnd();
                    if (this$validEnd == null) {
                        if (other$validEnd == null) {
                            break validEndCheck;
                        }
                    } else if (this$validEnd.equals(other$validEnd)) {
                        break validEndCheck;
                    }

                    return false;
                }

                Object this$takeTime = this.getTakeTime();
                Object other$takeTime = other.getTakeTime();
                if (this$takeTime == null) {
                    if (other$takeTime != null) {
                        return false;
                    }
                } else if (!this$takeTime.equals(other$takeTime)) {
                    return false;
                }

                // Reached only when every int, string and list field has matched.
                return true;
            }
        }
    }

    public int getBalance() {
        return this.balance;
    }

    public int getConsumptionCondition() {
        return this.consumptionCondition;
    }

    /**
     * Gson reads this value from the JSON key couponID, whose capitalisation differs from the
     * field name.
     */
    public String getCouponId() {
        return this.couponId;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * fee is a primitive int, so a JSON object without the fee key leaves it 0. equals and
     * hashCode cannot tell that apart from a real zero. The same holds for the other five int
     * fields.
     */
    public int getFee() {
        return this.fee;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the stored list itself, not a copy. Changing it through this reference changes what
     * equals and hashCode see for this record.
     */
    public List<Integer> getPackageCondition() {
        return this.packageCondition;
    }

    public int getPriceCondition() {
        return this.priceCondition;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTakeTime() {
        return this.takeTime;
    }

    public String getValidBegin() {
        return this.validBegin;
    }

    public String getValidEnd() {
        return this.validEnd;
    }

    /**
     * Uses the same fields as equals, so equal records always get equal hashes. With fee 100 and
     * status 2, the first two steps give 1*59+100=159 and 159*59+2=9383. Each later field
     * multiplies by 59 and adds its value, or 43 for a null reference. Overflow wraps silently.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getFee();
        result = result * 59 + this.getStatus();
        result = result * 59 + this.getConsumptionCondition();
        result = result * 59 + this.getPriceCondition();
        result = result * 59 + this.getCouponType();
        result = result * 59 + this.getBalance();
        Object $couponId = this.getCouponId();
        result = result * 59 + ($couponId == null ? 43 : $couponId.hashCode());
        Object $couponName = this.getCouponName();
        result = result * 59 + ($couponName == null ? 43 : $couponName.hashCode());
        Object $description = this.getDescription();
        result = result * 59 + ($description == null ? 43 : $description.hashCode());
        Object $label = this.getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        Object $currency = this.getCurrency();
        result = result * 59 + ($currency == null ? 43 : $currency.hashCode());
        Object $packageCondition = this.getPackageCondition();
        // A list's hashCode depends on its element values and their order, so reordering package
        // ids changes the record's hash just as it changes equality.
        result = result * 59 + ($packageCondition == null ? 43 : $packageCondition.hashCode());
        Object $validBegin = this.getValidBegin();
        result = result * 59 + ($validBegin == null ? 43 : $validBegin.hashCode());
        Object $validEnd = this.getValidEnd();
        result = result * 59 + ($validEnd == null ? 43 : $validEnd.hashCode());
        Object $takeTime = this.getTakeTime();
        result = result * 59 + ($takeTime == null ? 43 : $takeTime.hashCode());
        return result;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setConsumptionCondition(int consumptionCondition) {
        this.consumptionCondition = consumptionCondition;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Stores the given list reference without copying it, and null is accepted. If the caller
     * later modifies that list, the record's hash changes, which matters if the record is already
     * held in a hash-based collection.
     */
    public void setPackageCondition(List<Integer> packageCondition) {
        this.packageCondition = packageCondition;
    }

    public void setPriceCondition(int priceCondition) {
        this.priceCondition = priceCondition;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public void setValidBegin(String validBegin) {
        this.validBegin = validBegin;
    }

    public void setValidEnd(String validEnd) {
        this.validEnd = validEnd;
    }

    public String toString() {
        // packageCondition is printed through the list's own toString. Null strings and a null
        // list print as the text null.
        return "CashCouponRecord(couponId=" + this.getCouponId() + ", couponName=" + this.getCouponName() + ", description=" + this.getDescription() + ", label=" + this.getLabel() + ", fee=" + this.getFee() + ", currency=" + this.getCurrency() + ", status=" + this.getStatus() + ", consumptionCondition=" + this.getConsumptionCondition() + ", priceCondition=" + this.getPriceCondition() + ", packageCondition=" + this.getPackageCondition() + ", validBegin=" + this.getValidBegin() + ", validEnd=" + this.getValidEnd() + ", takeTime=" + this.getTakeTime() + ", couponType=" + this.getCouponType() + ", balance=" + this.getBalance() + ")";
    }

    /**
     * Names the values 1 and 2. setCouponType stores any int, so codes outside these are kept as
     * they are.
     */
    public interface CouponType {
        int COUPON_TYPE_ONE = 1;
        int COUPON_TYPE_TWO = 2;
    }

    /**
     * Names the values 0, 1 and 2. setStatus does no range check.
     */
    public interface CouponStatus {
        int STATUS_ZERO = 0;
        int STATUS_ONE = 1;
        int STATUS_TWO = 2;
    }

    /**
     * Names the values 1, 2 and 3. Nothing here ties them to a particular field or checks any
     * field against them.
     */
    public interface ConditionType {
        int CONDITION_ONE = 1;
        int CONDITION_TWO = 2;
        int CONDITION_THREE = 3;
    }
}
