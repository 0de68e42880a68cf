/*
 * Holds an expandable travel traffic order item with available service data, a card container, a
 * travel MCC and an industry code; Lombok's equality ignores superclass fields.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.skytone.support.data.model.TravelCardContainer;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@EqualsAndHashCode(callSuper = false)
@Getter
@Setter
public class TravelTrafficOrderInfo extends BaseExpandItem {
    private List<AvailableServiceData> availableServiceDatas;
    private TravelCardContainer cardContainer;

    private String travelMcc;
    private String industryCode;
    /**
     * Hands back the service list itself as the item's children, so it is null until set.
     */
    @Override
    public List getChildList() {
        return availableServiceDatas;
    }
}
