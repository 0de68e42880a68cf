/*
 * Serializable data for a single-product dialog. It holds a title, a center title, a button label,
 * a trail description, a dialog type code, and two nested objects kept as stored strings: an
 * AvailableServiceData and a CouponInfo. Each nested object has a store method that writes
 * obj.store() or null. It also has a restore method that builds a new object from the string, or
 * returns null when the string is null. Plain getters and setters reach the raw strings without
 * any conversion.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.cache.AvailableServiceData;
import com.huawei.skytone.support.data.model.CouponInfo;

import java.io.Serializable;

/**
 * 子项数据实例
 *
 */
@Keep
public class DialogSimpleTradeData implements Serializable {
    private static final long serialVersionUID = 5892204172217212376L;

    @SerializedName("title")
    private String title;

    @SerializedName("centerTitle")
    private String centerTitle;

    @SerializedName("buttonStr")
    private String buttonStr;

    @SerializedName("dialogType")
    private int dialogType;

    @SerializedName("trailDescription")
    private String trailDescription;

    @SerializedName("availableServiceData")
    private String availableServiceData;

    @SerializedName("couponInfo")
    private String couponInfo;

    public DialogSimpleTradeData() {
    }

    public String getAvailableServiceData() {
        return this.availableServiceData;
    }

    public String getButtonStr() {
        return this.buttonStr;
    }

    public String getCenterTitle() {
        return this.centerTitle;
    }

    public String getCouponInfo() {
        return this.couponInfo;
    }

    public int getDialogType() {
        return this.dialogType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTrailDescription() {
        return this.trailDescription;
    }

    public AvailableServiceData restoreAvailableServiceData() {
        // Returns null only for a null string; an empty string still goes through restore and
        // gives an object.
        if (this.availableServiceData == null) {
            return null;
        }
        AvailableServiceData data = new AvailableServiceData();
        data.restore(this.availableServiceData);
        return data;
    }

    public CouponInfo restoreCouponInfo() {
        // Same rule: only a null string means no coupon, and each call returns a new CouponInfo.
        if (this.couponInfo == null) {
            return null;
        }
        CouponInfo info = new CouponInfo();
        info.restore(this.couponInfo);
        return info;
    }

    public void setAvailableServiceData(String availableServiceData) {
        this.availableServiceData = availableServiceData;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrailDescription(String trailDescription) {
        this.trailDescription = trailDescription;
    }

    public void storeAvailableServiceData(AvailableServiceData data) {
        if (data == null) {
            // Null clears the string, so restoreAvailableServiceData returns null afterwards.
            this.availableServiceData = null;
        } else {
            this.availableServiceData = data.store();
        }
    }

    public void storeCouponInfo(CouponInfo info) {
        if (info == null) {
            // Null clears the coupon, so restoreCouponInfo returns null afterwards.
            this.couponInfo = null;
        } else {
            this.couponInfo = info.store();
        }
    }
}
