/*
 * Pairs a travel VSim card with its order data, kept as a JSON string, and also serves as a
 * Comparator that orders such pairs by how soon the outbound journey departs. Lombok supplies
 * getters, setters, and equals and hashCode over the two fields.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.support.data.model.TravelVSimCard;

import java.io.Serializable;
import java.util.Comparator;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * cp订单信息
 *
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class CPOrderInfo implements Comparator<CPOrderInfo>, Serializable
{
    private static final String TAG = "CPOrderInfo";
    private static final long serialVersionUID = 4666303571969289122L;
    /**
     * <br>
     * 可变：是<br>
     * 描述：旅行VSim卡对象<br>
     */
    @SerializedName("travelVSimCard")
    private TravelVSimCard travelVSimCard;

    /**
     * <br>
     * 可变：是<br>
     * 描述：订单信息<br>
     */
    @SerializedName("orderData")
    private String orderData;

    /**
     * 比较两个订单
     * 以离出发时间最近为最先
     * 已过出发时间的排在后面
     *
     * @param sourceOne 第一个信息
     * @param sourceTwo 第二个信息
     * @return 比较结果，出错时为0
     */
    @Override
    public int compare(CPOrderInfo sourceOne, CPOrderInfo sourceTwo)
    {
        // A null entry sorts after any non-null one.
        if (sourceOne == null)
        {
            return 1;
        }
        if (sourceTwo == null)
        {
            return -1;
        }
        try
        {
            // The order JSON is parsed into ExtraInfo on every comparison; an entry whose data
            // parses to null sorts after the other.
            ExtraInfo firsorderInfo = JsonUtils.fromJson(sourceOne.getOrderData(), ExtraInfo.class);
            ExtraInfo secondorderInfo = JsonUtils.fromJson(sourceTwo.getOrderData(), ExtraInfo.class);

            if (firsorderInfo == null)
            {
                return 1;
            }
            if (secondorderInfo == null)
            {
                return -1;
            }
            // Example with now at 1000 ms: departures at 5000 and 3000 give deltas of 4000 and
            // 2000, so the second order sorts first. A delta below zero means that departure has
            // already passed.
            long currentTimeMs = System.currentTimeMillis();
            // 第一个订单距出发的时间差
            long firstDeltaTime = DateUtils.parseTimestamp(firsorderInfo.getGoJourney().getDepartureTime()) - currentTimeMs;
            // 第二个订单距出发的时间差
            long secondDeltaTime = DateUtils.parseTimestamp(secondorderInfo.getGoJourney().getDepartureTime()) - currentTimeMs;
            if (firstDeltaTime < 0)
            {
                // A departed order goes after an upcoming one, and two departed orders count as
                // equal.
                return secondDeltaTime < 0 ? 0 : 1;
            }
            if (secondDeltaTime < 0)
            {
                return -1;
            }
            return Long.compare(firstDeltaTime, secondDeltaTime);
        }
        catch (Exception e)
        {
            Logger2.error(TAG, "sort air ticket got exception.");
            Logger2.debug(TAG, "sort air ticket got exception: " + e.getMessage());
        }
        // Any exception, such as a missing goJourney, is logged and the pair counts as equal.
        return 0;
    }
}
