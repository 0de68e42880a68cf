/*
 * Holds the data for a composed travel card: default travel recommendations, a travel type and
 * destination, a title, expandable order items and recommendation info, with Lombok-generated
 * accessors and equality.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class ComposeTravelInfo {

    private List<TravelRecommend> defaultTravelRecommendInfos;
    private int travelType;
    private String travelDest;
    private String title;
    private List<BaseExpandItem> orderInfoList;
    private RecommendInfo recommendInfo;
}
