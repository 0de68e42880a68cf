/*
 * Gson-mapped coupon data with an ID, a discount amount and a target amount, exposed through plain
 * getters and setters.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券信息
 *
 */
@Keep
public class CashCouponInfo {
    public String getCashCouponID() {
        return cashCouponID;
    }

    public int getCouponAmt() {
        return couponAmt;
    }

    public int getCouponAmtTarget() {
        return couponAmtTarget;
    }

    public void setCashCouponID(String cashCouponID) {
        this.cashCouponID = cashCouponID;
    }

    public void setCouponAmt(int couponAmt) {
        this.couponAmt = couponAmt;
    }

    public void setCouponAmtTarget(int couponAmtTarget) {
        this.couponAmtTarget = couponAmtTarget;
    }

    /**
     * 优惠券ID
     */
    @SerializedName("couponID")
    private String cashCouponID;

    /**
     * 优惠金额
     */
    @SerializedName("couponAmt")
    private int couponAmt;

    /**
     * 满减目标金额
     */
    @SerializedName("couponAmtTarget")
    private int couponAmtTarget;
}
