/*
 * A Gson-mapped, Java-serializable itinerary entry with a title, a destination, an int travel
 * type, and nested order and recommendation objects. The nested TravelType interface declares int
 * constants, and the class itself only stores and returns values.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：行程信息
 */
@Keep
public class TravelInfo implements Serializable {

    /**
     * A fixed serialVersionUID for Java serialization; changing it makes earlier serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = -7925227086950670555L;

    /**
     * 标题
     */
    @SerializedName(value = "title")
    private String title;

    /**
     * 行程目的地
     */
    @SerializedName(value = "travelDest")
    private String travelDest;

    /**
     * 行程类型
     */
    @SerializedName(value = "travelType")
    private int travelType;

    /**
     * 订单信息
     */
    @SerializedName(value = "travelOrderInfo")
    private TravelOrderInfo travelOrderInfo;

    /**
     * Java serialization of a TravelInfo also serializes travelOrderInfo and this field, so each
     * nested type must be Serializable for the write to succeed (TravelOrderInfo is).
     */
    @SerializedName(value = "travelRecommendInfo")
    private TravelRecommendInfo travelRecommendInfo;

    public String getTitle() {
        return title;
    }

    public String getTravelDest() {
        return travelDest;
    }

    public TravelOrderInfo getTravelOrderInfo() {
        return travelOrderInfo;
    }

    public TravelRecommendInfo getTravelRecommendInfo() {
        return travelRecommendInfo;
    }

    public int getTravelType() {
        return travelType;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTravelDest(final String travelDest) {
        this.travelDest = travelDest;
    }

    public void setTravelOrderInfo(final TravelOrderInfo travelOrderInfo) {
        this.travelOrderInfo = travelOrderInfo;
    }

    public void setTravelRecommendInfo(final TravelRecommendInfo travelRecommendInfo) {
        this.travelRecommendInfo = travelRecommendInfo;
    }

    public void setTravelType(final int travelType) {
        this.travelType = travelType;
    }

    /**
     * 行程类型取值
     */
    public interface TravelType {

        int TYPE_FIRST = 1;

        int TYPE_SECOND = 1;

        int TYPE_THIRD = 3;
    }
}
