/*
 * Defines the marker type for the itinerary free-trial log, with one shared constant, TRAVEL_TYPE,
 * that carries value 1.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.travel;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * <pre>
 * desc  记录行程页面的免费试用点击
 * </pre>
 */
public class TravelType extends NameValueSimplePair {
    private static final long serialVersionUID = 3370280310624723252L;
    
    /**
     * 行程推荐
     */
    public static final TravelType TRAVEL_TYPE = new TravelType(1, "行程推荐");

    /**
     * Public, so other values can be built; both arguments pass unchanged to the parent
     * constructor.
     */
    public TravelType(int value, String name) {
        super(value, name);
    }
}
