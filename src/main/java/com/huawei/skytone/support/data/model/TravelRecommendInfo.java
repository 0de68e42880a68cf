/*
 * Carries a recommendation payload: a list of TravelRecommend entries, one TravelTrafficRecommend
 * and an index, all bound by Gson to the annotated keys.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐信息
 */

@Keep
public class TravelRecommendInfo implements Serializable {

    private static final long serialVersionUID = 4588196230070569157L;

    /**
     * -1 marks that no index was sent: Gson builds the object through the implicit no-arg
     * constructor, so this initializer runs and survives when the key is absent, while an explicit
     * 0 in JSON overwrites it.
     */
    @SerializedName("trafficRecommendIndex")
    private int trafficRecommendIndex = -1;

    @SerializedName("travelRecommends")
    private List<TravelRecommend> travelRecommends;

    @SerializedName("trafficRecommend")
    private TravelTrafficRecommend trafficRecommend;

    public TravelTrafficRecommend getTrafficRecommend() {
        return trafficRecommend;
    }

    public int getTrafficRecommendIndex() {
        return trafficRecommendIndex;
    }

    public List<TravelRecommend> getTravelRecommends() {
        return travelRecommends;
    }

    public void setTrafficRecommend(TravelTrafficRecommend trafficRecommend) {
        this.trafficRecommend = trafficRecommend;
    }

    public void setTrafficRecommendIndex(int trafficRecommendIndex) {
        this.trafficRecommendIndex = trafficRecommendIndex;
    }

    public void setTravelRecommends(
        List<TravelRecommend> travelRecommends) {
        this.travelRecommends = travelRecommends;
    }
}
