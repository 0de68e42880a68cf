/*
 * A Gson-mapped, Java-serializable discount offer with int price and discountPrice values plus
 * campaignId and label strings. It defines value equality over all four fields and a hashCode
 * built from the same fields in the same order.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：开通行程管家通知折扣 信息
 */
@Keep
public class TravelDiscountInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible; changing it breaks earlier serialized forms.
     */
    private static final long serialVersionUID = 5868368267593523519L;
    /**
     * 原价
     */
    @SerializedName(value = "price")
    private int price;
    /**
     * 优惠后价格
     */
    @SerializedName(value = "discountPrice")
    private int discountPrice;

    /**
     * 活动id
     */
    @SerializedName(value = "campaignId")
    private String campaignId;

    /**
     * 推荐信息
     */
    @SerializedName(value = "label")
    private String label;

    /**
     * equals calls this on the other object, so a subclass that narrows canEqual is refused
     * equality in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TravelDiscountInfo;
    }

    /**
     * Compares price and discountPrice first, then campaignId and label, treating two nulls as
     * equal and using String.equals otherwise.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TravelDiscountInfo)) {
            return false;
        } else {
            final TravelDiscountInfo other = (TravelDiscountInfo) o;
            // The check runs on the other side's canEqual, keeping the comparison symmetric when
            // one side is a narrowing subclass.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getPrice() != other.getPrice()) {
                return false;
            } else if (this.getDiscountPrice() != other.getDiscountPrice()) {
                return false;
            } else {
                final Object this$campaignId = this.getCampaignId();
                final Object other$campaignId = other.getCampaignId();
                if (this$campaignId == null) {
                    if (other$campaignId != null) {
                        return false;
                    }
                } else if (!this$campaignId.equals(other$campaignId)) {
                    return false;
                }

                final Object this$label = this.getLabel();
                final Object other$label = other.getLabel();
                if (this$label == null) {
                    if (other$label != null) {
                        return false;
                    }
                } else if (!this$label.equals(other$label)) {
                    return false;
                }

                return true;
            }
        }
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public String getLabel() {
        return label;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Uses the same four fields as equals, multiplying by 59 and using 43 for a null. Example:
     * price 100, discountPrice 80 and both strings null give 159, then 9461, then 558242, then
     * 32936321.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getPrice();
        result = result * 59 + this.getDiscountPrice();
        final Object $campaignId = this.getCampaignId();
        result = result * 59 + ($campaignId == null ? 43 : $campaignId.hashCode());
        final Object $label = this.getLabel();
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        return result;
    }

    public void setCampaignId(final String campaignId) {
        this.campaignId = campaignId;
    }

    public void setDiscountPrice(final int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setPrice(final int price) {
        this.price = price;
    }
}
