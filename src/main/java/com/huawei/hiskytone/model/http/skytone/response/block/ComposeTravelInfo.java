/*
 * Plain data holder for a composed travel view: travel type and destination, title,
 * recommendations, order items and notices; Lombok generates getters, setters, equals and hashCode
 * over every field.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import androidx.annotation.Keep;

import com.huawei.skytone.support.data.model.NoticeInfo;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class ComposeTravelInfo {
    private int travelType;
    /**
     * For a boolean field already named isBelongThis, Lombok generates the accessors
     * isBelongThis() and setBelongThis().
     */
    private boolean isBelongThis;
    private List<TravelRecommend> defaultTravelRecommendInfos;
    private String travelDest;
    private String title;
    private List<BaseExpandItem> orderInfoList;
    private RecommendInfo recommendInfo;
    private List<NoticeInfo> noticeInfoList;
    private String currentPageSecond;
}
