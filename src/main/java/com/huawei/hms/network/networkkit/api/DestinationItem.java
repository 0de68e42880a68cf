/*
 * Mutable holder for one card of the destination recommendation block: an int type plus three
 * payload slots, one for each card kind. Nothing here ties the type to the filled slot, so the two
 * slots that don't match the type may stay null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.block.PayAfterUseItem;
import com.huawei.hiskytone.model.http.skytone.response.block.StaticItem;

/**
 * 目的地流量推荐组件的一张卡片：随心起卡片、动态卡片或静态卡片
 */
public class DestinationItem {
    /**
     * 卡片类型：随心起、动态（2）或静态（3）
     */
    private int type;

    /**
     * 随心起卡片数据
     */
    private PayAfterUseItem payAfterUseItem;

    /**
     * 动态卡片数据
     */
    private DynamicItem dynamicItem;

    /**
     * 静态卡片数据
     */
    private StaticItem staticItem;

    /**
     * Returns the raw type code as set. It is 0 when never set, which is neither the dynamic (2)
     * nor the static (3) value.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PayAfterUseItem getPayAfterUseItem() {
        return payAfterUseItem;
    }

    public void setPayAfterUseItem(PayAfterUseItem payAfterUseItem) {
        this.payAfterUseItem = payAfterUseItem;
    }

    public DynamicItem getDynamicItem() {
        return dynamicItem;
    }

    public void setDynamicItem(DynamicItem dynamicItem) {
        this.dynamicItem = dynamicItem;
    }

    public StaticItem getStaticItem() {
        return staticItem;
    }

    public void setStaticItem(StaticItem staticItem) {
        this.staticItem = staticItem;
    }
}
