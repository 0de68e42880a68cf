/*
 * Holds one coupon type, with each field mapped to the JSON key named in its @SerializedName, and
 * offers two checks on it. isValid checks four things in turn: that required text and the channel
 * list are present, that numeric fields meet their lower bounds, that the data matching
 * consumptionCondition is there, and that the campaign end time has not passed. isCouponValid is a
 * lighter check. It looks at the remaining balance, and at the end time only when validType is 1.
 * equals and hashCode both cover every field, and toString prints fields only while debug logging
 * is enabled.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.List;

/**
 * 优惠券类别信息的数据模型.
 *
 */
@Keep
public class CouponTypeInfo {
    private static final String TAG = "CouponTypeInfo";

    /**
     * 优惠券类别信息序列化字段UID.
     */
    private static final long serialVersionUID = 1599297956337979860L;

    /**
     * 有效期类型.
     */
    @SerializedName("validType")
    private int validType;

    /**
     * 优惠券的有效天数.
     */
    @SerializedName("validLastDays")
    private int validLastDays;

    /**
     * 消费条件:0为无要求,1为价格满X,2为指定产品包.
     */
    @SerializedName("consumptionCondition")
    private int consumptionCondition;

    /**
     * 价格满X.
     */
    @SerializedName("priceCondition")
    private int priceCondition;

    /**
     * 活动领用上限.
     */
    @SerializedName("maxNum")
    private int maxNum;

    /**
     * 余量,表示该优惠券类别下还有余量的优惠券可供领用.
     */
    @SerializedName("balanceNumber")
    private int balanceNumber;

    /**
     * 活动ID.
     */
    @SerializedName("campaignID")
    private String campaignId;

    /**
     * 优惠券ID.
     */
    @SerializedName("couponTypeID")
    private String couponTypeID;

    /**
     * 渠道ID列表.
     */
    @SerializedName("channelID")
    private List<String> channelID;

    /**
     * 优惠券标题.
     */
    @SerializedName("couponName")
    private String couponName;

    /**
     * 优惠券描述.
     */
    @SerializedName("description")
    private String description;

    /**
     * 优惠券显示标签.
     */
    @SerializedName("label")
    private String label;

    /**
     * 优惠券有效开始时间.
     */
    @SerializedName("validBeginTime")
    private String validBeginTime;

    /**
     * 优惠券有效结束时间.
     */
    @SerializedName("validEndTime")
    private String validEndTime;

    /**
     * 指定产品包编号集合,仅当consumptionCondition=2时有效.
     */
    @SerializedName("packageCondition")
    private List<Integer> packageCondition;

    /**
     * 优惠券面值.
     */
    @SerializedName("fee")
    private int fee;

    /**
     * 优惠券面值币种.
     */
    @SerializedName("currency")
    private String currency;

    /**
     * 优惠券宣传开始时间.
     */
    @SerializedName("campaignValidBeginTime")
    private String campaignValidBeginTime;

    /**
     * 优惠券宣传结束时间.
     */
    @SerializedName("campaignValidEndTime")
    private String campaignValidEndTime;

    /**
     * 有效性判定.
     * balanceNumber不能小于1.
     * 当validType=1, 判断当前时间是否晚于campaignValidEndTime(为空时取validEndTime), 若晚于, 则认为优惠券已过期.
     * 其他validType均视为有效.
     *
     * @return 判断结果
     */
    public boolean isCouponValid() {
        // Logs the type so debug output shows which branch below is taken.
        Logger2.debug(TAG, "isCouponValid, validType: " + validType);
        // A type with no balance left is invalid whatever its dates, so a balance of 0 returns
        // false even when validType is 0.
        if (balanceNumber < 1) {
            Logger2.debug(TAG, "balanceNumber is less than 1");
            return false;
        }
        // Only validType 1 (CAMPAIGN_END_TIME) is checked against time; 0 and any other value
        // return true once the balance test passes.
        if (validType != ValidTypeConstants.CAMPAIGN_END_TIME) {
            return true;
        }
        // 当宣传结束时间不为空时，优先判断宣传结束时间
        String endTime = StringUtils3.isEmpty(campaignValidEndTime) ? validEndTime : campaignValidEndTime;
        // Valid while the end time is not before now. For example, with campaignValidEndTime empty
        // and validEndTime set, validEndTime alone decides. Parsing and comparing are left to
        // DateUtils.
        return !DateUtils.isBeforeNow(DateUtils.parseTimestamp(endTime));
    }

    /**
     * 数据有效性检查.
     *
     * @return 检查结果
     */
    public boolean isValid() {
        // Checks run from presence to range to condition-specific data to expiry. The first
        // failure logs a numbered message naming its group and returns false. campaignId,
        // couponName and a non-empty channelID list are required here; couponTypeID is not among
        // the checked fields.
        if (campaignId == null || CollectionUtils.isCollectionEmpty(channelID)
                || couponName == null) {
            Logger2.error(TAG, "coupon info is invalid. 0");
            return false;
        }

        // Empty strings pass this step; only null is rejected.
        if (description == null || label == null || currency == null) {
            Logger2.error(TAG, "coupon info is invalid. 1");
            return false;
        }

        // Only lower bounds apply here: consumptionCondition at least NONE (0), fee at least 0,
        // and balanceNumber at least 1, which matches the balance rule in isCouponValid.
        if (consumptionCondition < ConsumptionConditionType.NONE || fee < 0
                || balanceNumber < 1) {
            Logger2.error(TAG, "coupon info is invalid. 2");
            return false;
        }
        // For PRICE (1), a priceCondition of 0 is accepted and only a negative threshold fails.
        // For PACKAGE (2), packageCondition must list at least one package. NONE needs neither
        // field.
        if (ConsumptionConditionType.PRICE == consumptionCondition && priceCondition < 0) {
            Logger2.error(TAG, "price condition is invalid while consumption condition is 1. ");
            return false;
        } else if (ConsumptionConditionType.PACKAGE == consumptionCondition
                && CollectionUtils.isCollectionEmpty(packageCondition)) {
            Logger2.error(TAG, "package Condition is invalid while consumption condition is 2. ");
            return false;
        }

        // Expiry here reads campaignValidEndTime only. Unlike isCouponValid, it does not fall back
        // to validEndTime and does not look at validType; an end time before now rejects the
        // coupon.
        if (DateUtils.isBeforeNow(DateUtils.parseTimestamp(campaignValidEndTime))) {
            Logger2.error(TAG, "coupon is overdue. ");
            return false;
        }

        return true;
    }

    /**
     * Asked of the other object in equals, so a subclass that overrides canEqual can refuse
     * equality with a plain CouponTypeInfo and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof CouponTypeInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CouponTypeInfo)) {
            return false;
        }
        CouponTypeInfo that = (CouponTypeInfo) other;
        // The argument, not this object, is asked, so both sides must accept each other before any
        // field is compared.
        if (!that.canEqual(this)) {
            return false;
        }
        // The seven int fields are compared first. Then each of the twelve reference fields uses
        // null-safe equality: two nulls match, and null against a value does not.
        if (getValidType() != that.getValidType()) {
            return false;
        }
        if (getValidLastDays() != that.getValidLastDays()) {
            return false;
        }
        if (getConsumptionCondition() != that.getConsumptionCondition()) {
            return false;
        }
        if (getPriceCondition() != that.getPriceCondition()) {
            return false;
        }
        if (getFee() != that.getFee()) {
            return false;
        }
        if (getBalanceNumber() != that.getBalanceNumber()) {
            return false;
        }
        if (getMaxNum() != that.getMaxNum()) {
            return false;
        }
        String campaignId1 = getCampaignId();
        String campaignId2 = that.getCampaignId();
        if (campaignId1 == null ? campaignId2 != null : !campaignId1.equals(campaignId2)) {
            return false;
        }
        String couponTypeID1 = getCouponTypeID();
        String couponTypeID2 = that.getCouponTypeID();
        if (couponTypeID1 == null ? couponTypeID2 != null : !couponTypeID1.equals(couponTypeID2)) {
            return false;
        }
        // Lists compare element by element in order, so the same channel IDs in a different order
        // make the objects unequal.
        List<String> channelID1 = getChannelID();
        List<String> channelID2 = that.getChannelID();
        if (channelID1 == null ? channelID2 != null : !channelID1.equals(channelID2)) {
            return false;
        }
        String couponName1 = getCouponName();
        String couponName2 = that.getCouponName();
        if (couponName1 == null ? couponName2 != null : !couponName1.equals(couponName2)) {
            return false;
        }
        String description1 = getDescription();
        String description2 = that.getDescription();
        if (description1 == null ? description2 != null : !description1.equals(description2)) {
            return false;
        }
        String label1 = getLabel();
        String label2 = that.getLabel();
        if (label1 == null ? label2 != null : !label1.equals(label2)) {
            return false;
        }
        String validBeginTime1 = getValidBeginTime();
        String validBeginTime2 = that.getValidBeginTime();
        if (validBeginTime1 == null ? validBeginTime2 != null : !validBeginTime1.equals(validBeginTime2)) {
            return false;
        }
        String validEndTime1 = getValidEndTime();
        String validEndTime2 = that.getValidEndTime();
        if (validEndTime1 == null ? validEndTime2 != null : !validEndTime1.equals(validEndTime2)) {
            return false;
        }
        List<Integer> packageCondition1 = getPackageCondition();
        List<Integer> packageCondition2 = that.getPackageCondition();
        if (packageCondition1 == null ? packageCondition2 != null : !packageCondition1.equals(packageCondition2)) {
            return false;
        }
        String currency1 = getCurrency();
        String currency2 = that.getCurrency();
        if (currency1 == null ? currency2 != null : !currency1.equals(currency2)) {
            return false;
        }
        String campaignValidBeginTime1 = getCampaignValidBeginTime();
        String campaignValidBeginTime2 = that.getCampaignValidBeginTime();
        if (campaignValidBeginTime1 == null ? campaignValidBeginTime2 != null
                : !campaignValidBeginTime1.equals(campaignValidBeginTime2)) {
            return false;
        }
        String campaignValidEndTime1 = getCampaignValidEndTime();
        String campaignValidEndTime2 = that.getCampaignValidEndTime();
        if (campaignValidEndTime1 == null ? campaignValidEndTime2 != null
                : !campaignValidEndTime1.equals(campaignValidEndTime2)) {
            return false;
        }
        // Reached only when all nineteen fields match.
        return true;
    }

    public int getBalanceNumber() {
        return balanceNumber;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignValidBeginTime() {
        return campaignValidBeginTime;
    }

    public String getCampaignValidEndTime() {
        return campaignValidEndTime;
    }

    /**
     * Returns the held list itself, so changes made through it alter this object's equals and
     * hashCode results.
     */
    public List<String> getChannelID() {
        return channelID;
    }

    /**
     * Raw code, to be compared against 0, 1 or 2 as listed in ConsumptionConditionType.
     */
    public int getConsumptionCondition() {
        return consumptionCondition;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponTypeID() {
        return couponTypeID;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public int getFee() {
        return fee;
    }

    public String getLabel() {
        return label;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public List<Integer> getPackageCondition() {
        return packageCondition;
    }

    public int getPriceCondition() {
        return priceCondition;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public int getValidLastDays() {
        return validLastDays;
    }

    /**
     * Only the value 1 changes the result of isCouponValid; other values are treated there as
     * having no time limit.
     */
    public int getValidType() {
        return validType;
    }

    @Override
    public int hashCode() {
        // Folds the same nineteen fields as equals, in the same order, with multiplier 59; a null
        // field contributes 43. Objects equal under equals therefore get equal hashes, and int
        // overflow wraps silently. For example, with every int 0 and every reference non-null, the
        // first step gives 59 and each later step multiplies by 59 and adds that field's hash.
        int result = 59 + getValidType();
        result = 59 * result + getValidLastDays();
        result = 59 * result + getConsumptionCondition();
        result = 59 * result + getPriceCondition();
        result = 59 * result + getFee();
        result = 59 * result + getBalanceNumber();
        result = 59 * result + getMaxNum();
        String campaignId1 = getCampaignId();
        result = 59 * result + (campaignId1 == null ? 43 : campaignId1.hashCode());
        String couponTypeID1 = getCouponTypeID();
        result = 59 * result + (couponTypeID1 == null ? 43 : couponTypeID1.hashCode());
        List<String> channelID1 = getChannelID();
        result = 59 * result + (channelID1 == null ? 43 : channelID1.hashCode());
        String couponName1 = getCouponName();
        result = 59 * result + (couponName1 == null ? 43 : couponName1.hashCode());
        String description1 = getDescription();
        result = 59 * result + (description1 == null ? 43 : description1.hashCode());
        String label1 = getLabel();
        result = 59 * result + (label1 == null ? 43 : label1.hashCode());
        String validBeginTime1 = getValidBeginTime();
        result = 59 * result + (validBeginTime1 == null ? 43 : validBeginTime1.hashCode());
        String validEndTime1 = getValidEndTime();
        result = 59 * result + (validEndTime1 == null ? 43 : validEndTime1.hashCode());
        List<Integer> packageCondition1 = getPackageCondition();
        result = 59 * result + (packageCondition1 == null ? 43 : packageCondition1.hashCode());
        String currency1 = getCurrency();
        result = 59 * result + (currency1 == null ? 43 : currency1.hashCode());
        String campaignValidBeginTime1 = getCampaignValidBeginTime();
        result = 59 * result + (campaignValidBeginTime1 == null ? 43 : campaignValidBeginTime1.hashCode());
        String campaignValidEndTime1 = getCampaignValidEndTime();
        // (result * 59) is the same product as 59 * result in the earlier steps; the last field's
        // contribution is returned directly.
        return (result * 59) + (campaignValidEndTime1 == null ? 43 : campaignValidEndTime1.hashCode());
    }

    public void setBalanceNumber(int balanceNumber) {
        this.balanceNumber = balanceNumber;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignValidBeginTime(String campaignValidBeginTime) {
        this.campaignValidBeginTime = campaignValidBeginTime;
    }

    public void setCampaignValidEndTime(String campaignValidEndTime) {
        this.campaignValidEndTime = campaignValidEndTime;
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list show through
     * this object.
     */
    public void setChannelID(List<String> channelID) {
        this.channelID = channelID;
    }

    public void setConsumptionCondition(int consumptionCondition) {
        this.consumptionCondition = consumptionCondition;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponTypeID(String couponTypeID) {
        this.couponTypeID = couponTypeID;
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

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setPackageCondition(List<Integer> packageCondition) {
        this.packageCondition = packageCondition;
    }

    public void setPriceCondition(int priceCondition) {
        this.priceCondition = priceCondition;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setValidLastDays(int validLastDays) {
        this.validLastDays = validLastDays;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    @Override
    public String toString() {
        // With debug logging off this returns an empty string, so field values reach logs only
        // while debug is enabled. Nothing should rely on toString to identify or compare coupons.
        if (!Logger2.isDebugEnabled()) {
            return "";
        }
        return "CouponTypeInfo{campaignId='" + campaignId + "', "
            + "couponTypeID='" + couponTypeID + "', "
            + "channelID='" + channelID + "'"
            + ", couponName=" + couponName + "'"
            + ", description='" + description + "'"
            + ", label='" + label + "'"
            + ", validType='" + validType + "'"
            + ", validLastDays='" + validLastDays + "'"
            + ", validBeginTime='" + validBeginTime + "'"
            + ", validEndTime='" + validEndTime + "'"
            + ", consumptionCondition='" + consumptionCondition + "'"
            + ", priceCondition='" + priceCondition + "'"
            + ", packageCondition=" + packageCondition + "'"
            + ", fee='" + fee + "'"
            + ", currency='" + currency + "'"
            + ", balanceNumber=" + balanceNumber + "'"
            + ", maxNum='" + maxNum + "'"
            + ", campaignValidBeginTime='" + campaignValidBeginTime + "'"
            + ", campaignValidEndTime='" + campaignValidEndTime + "'}";
    }

    /**
     * 有效期类型
     *
     */
    private interface ValidTypeConstants {
        /**
         * 自身固定时间结束
         */
        int FIXED_END_TIME = 0;

        /**
         * 宣传活动结束后结束
         */
        int CAMPAIGN_END_TIME = 1;
    }

    /**
     * 优惠类型: 0-无条件, 1-价格满X, 2-指定套餐
     *
     */
    private interface ConsumptionConditionType {
        /**
         * 无条件
         */
        int NONE = 0;

        /**
         * 价格满X
         */
        int PRICE = 1;

        /**
         * 指定套餐
         */
        int PACKAGE = 2;
    }
}
