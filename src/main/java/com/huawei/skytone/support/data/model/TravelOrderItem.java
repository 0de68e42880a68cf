/*
 * Holds one order record as four strings that Gson binds to the JSON keys named in the
 * SerializedName annotations; @Keep stops the fields from being stripped or renamed, which
 * reflective binding needs.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CP订单信息
 */

@Keep
public class TravelOrderItem implements Serializable {

    private static final long serialVersionUID = 14333384733778331L;

    /**
     * Two fixed code strings exposed as constants; nothing in this class compares against them.
     */
    public interface TravelOrderCodes {
        String FIRST_CODE = "1000";

        String SECOND_CODE = "1005";
    }

    /** 业务名称 **/
    @SerializedName(value = "industryCode")
    private String industryCode;

    /** 订单号 **/
    @SerializedName(value = "orderID")
    private String cpOrderID;

    /**
     * CP中订单详情内容
     **/
    @SerializedName(value = "details")
    private String details;

    /**
     * 卡片ID
     **/
    @SerializedName(value = "cardID")
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    /**
     * Returns the value bound from the JSON key "orderID" with capital ID; changing that
     * annotation would break parsing.
     */
    public String getCpOrderID() {
        return cpOrderID;
    }

    public String getDetails() {
        return details;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }
}
