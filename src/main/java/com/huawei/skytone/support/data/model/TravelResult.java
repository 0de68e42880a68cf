/*
 * Top-level result holding travel entries, a raw order list string and a default recommendation,
 * with isVaild telling whether it carries anything usable.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class TravelResult implements Serializable {


    private static final long serialVersionUID = -2854675520403607152L;

    @SerializedName("travelInfos")
    private List<TravelInfo> traveList;

    /**
     * Kept as a raw string; this class never parses it.
     */
    @SerializedName("orderList")
    private String orderList;

    @SerializedName("defaultRecommendInfo")
    private TravelRecommendInfo recommendInfo;

    /**
     * 是否有效信息
     * @return true：有效
     */
    public boolean isVaild() {
        // True when the list has entries or a recommendation object exists; orderList plays no
        // part, so a result with only orderList is invalid. Example: an empty travelInfos and a
        // null defaultRecommendInfo give false.
        return !CollectionUtils.isCollectionEmpty(this.traveList)
                || this.recommendInfo != null;
    }

    public String getOrderList() {
        return orderList;
    }

    public TravelRecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public List<TravelInfo> getTraveList() {
        return traveList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public void setRecommendInfo(
            TravelRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public void setTraveList(List<TravelInfo> traveList) {
        this.traveList = traveList;
    }
}
