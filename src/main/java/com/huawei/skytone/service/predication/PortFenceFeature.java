/*
 * Carries the origin city code, origin and destination carrier MCCs and fence id of a user's
 * departure fence as a Feature. Its getters, equality and string form come from Lombok and include
 * the parent's fields.
 */
package com.huawei.skytone.service.predication;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 获取用户来源地围栏特征
 */
@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class PortFenceFeature extends Feature {

    private static final long serialVersionUID = 575338448475955301L;

    /**
     * 出发地城市码
     */
    private String fromCityCode;

    /**
     * 出发地运营商
     */
    private String fromMcc;

    /**
     * 目的地运营商
     */
    private String toMcc;

    /**
     * 围栏ID
     */
    private String fenceId;

}
