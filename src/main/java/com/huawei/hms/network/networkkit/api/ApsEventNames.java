package com.huawei.hms.network.networkkit.api;

/**
 * APS事件名
 *
 */
public class ApsEventNames {
    /**
     * 内容位置曝光
     */
    public static final String EVENT_CARD_EXPO = "APSCardExpo";

    /**
     * 内容位置点击
     */
    public static final String EVENT_CARD_CLICK = "APSCardClick";

    /**
     * 内容曝光
     */
    public static final String EVENT_ITEM_EXPO = "APSItemExpo";

    /**
     * 内容点击
     */
    public static final String EVENT_ITEM_CLICK = "APSItemClick";

    /**
     * 内容不喜欢反馈
     */
    public static final String EVENT_ITEM_DISLIKE = "APSItemDislike";

    /**
     * 内容详情页点击
     */
    public static final String EVENT_ITEM_DETAIL_CLICK = "APSItemDetailClick";

    /**
     * 内容详情页曝光
     */
    public static final String EVENT_ITEM_DETAIL_EXPO = "APSItemDetailExpo";
}
