/*
 * A display item that groups a travel card container, notification text, a destination, an
 * industry code and the list of CP orders, which it exposes as its children.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.huawei.skytone.support.data.model.TravelCardContainer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务卡片信息
 *
 */
@Keep
@Getter
@Setter
public class ComposeTravelCPOrderInfo extends BaseExpandItem
{
    private static final long serialVersionUID = 9015276032203005389L;
    /**
     * <br>
     * 可变：是<br>
     * 描述：服务卡片对象<br>
     */
    private TravelCardContainer cardContainer;

    /**
     * <br>
     * 可变：是<br>
     * 描述：服务卡片通知栏展示信息<br>
     */
    private String notifyMessage;

    /**
     * <br>
     * 可变：是<br>
     * 描述：目的地<br>
     */
    private String travelDest;

    /**
     * CP订单信息列表
     */
    private List<CPOrderInfo> cpOrderInfos;

    /**
     * 行业码
     */
    private String industryCode;

    /**
     * 基于对象标识的哈希值
     *
     * @return 返回对象标识哈希值
     */
    @Override
    public int hashCode()
    {
        // Identity-based, matching equals, so items with equal contents still stay distinct in
        // hash sets and maps.
        return System.identityHashCode(this);
    }

    /**
     * 仅与自身相等
     *
     * @param obj object
     * @return 是否为同一对象
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj == this;
    }

    /**
     * 获取复合体的卡片列表
     *
     * @return 返回孩子列表
     */
    @Override
    public List getChildList()
    {
        // Returns the stored list itself, not a copy, and null if it was never set, unlike the
        // base class's empty list.
        return cpOrderInfos;
    }
}
