/*
 * Groups travel recommendation packages under one destination string and an int travel type. It
 * exposes that package list as its child list through getChildList.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import java.util.List;

/**
 * <p>
 * 地域推荐
 * </p>
 **/
@Keep
public class RecommendInfo extends BaseExpandItem {

    private static final long serialVersionUID = 5407765556801206541L;

    /**
     * Returns the same list as getTravelRecommendInfos, as a raw List, so the children are exactly
     * the recommendation packages. It is null until set.
     */
    @Override
    public List getChildList() {
        return travelRecommendInfos;
    }

    public String getTravelDest() {
        return travelDest;
    }

    public List<ComposeTravelRecommendInfo> getTravelRecommendInfos() {
        return travelRecommendInfos;
    }

    public int getTravelType() {
        return travelType;
    }

    /**
     * Equality is identity only, so two instances with identical fields are unequal. hashCode uses
     * the identity hash to stay consistent with this.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public void setTravelDest(String travelDest) {
        this.travelDest = travelDest;
    }

    public void setTravelRecommendInfos(List<ComposeTravelRecommendInfo> travelRecommendInfos) {
        this.travelRecommendInfos = travelRecommendInfos;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    /**
     * 出行推荐类型
     */
    private int travelType;


    /**
     * 出发地目的地
     */
    private String travelDest;

    /**
     * 具体包信息列表
     */
    private List<ComposeTravelRecommendInfo> travelRecommendInfos;
}
