/*
 * One entry in a travel recommendation list, holding a type, a description, a card and a traffic
 * recommendation. Lombok generates the accessors and field-based equals and hashCode.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import com.huawei.skytone.support.data.model.TravelTrafficRecommend;
import com.huawei.skytone.support.data.model.srvcenter.Card;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 出行推荐信息
 *
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class ComposeTravelRecommendInfo implements Serializable
{
    private static final long serialVersionUID = 1042288153472452760L;

    /**
     * 表明此条显示项目<br>
     * 可变：是<br>
     * 描述：1表示以获取推荐数据，显示添加订单内容<br>
     * 描述：2表示添加订单的数据显示，显示其他推荐内容<br>
     */
    private int type;

    /**
     * <br>
     * 可变：是<br>
     * 描述：推荐类型的描述内容<br>
     */
    private String content;

    /**
     * <br>
     * 可变：是<br>
     * 描述：卡片信息<br>
     */
    private Card card;

    /**
     * <br>
     * 可变：是<br>
     * 描述：车订单推荐信息<br>
     */
    private TravelTrafficRecommend travelTrafficRecommend;

    /**
     * 展示项目类型
     */
    public interface Type
    {
        /**
         * These are the values meant for the type field; nothing in this class checks that type
         * holds one of them.
         */
        int ADD_ORDER = 1;
        int OTHER_RECOMMEND = 2;
    }
}
