/*
 * Defines the fixed set of event kinds as shared constants, each pairing an integer code with a
 * display name, and turns a stored integer code back into the matching constant through valueOf.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public final class EventType extends NameValueSimplePair {

    private static final long serialVersionUID = 4945484227428805707L;

    public static final EventType UNKNOWN = new EventType(0, "未知事件");

    public static final EventType AIR_TICKET = new EventType(1, "机票事件");

    public static final EventType HOTEL = new EventType(2, "酒店事件");

    public static final EventType AIRPORT_FENCE = new EventType(3, "机场围栏事件");

    public static final EventType PORT_FENCE = new EventType(4, "关口围栏事件");

    public static final EventType BIG_DATA = new EventType(5, "大数据出境概率同步事件");

    public static final EventType TRAIN_FENCE = new EventType(6, "高铁围栏事件");

    public static final EventType SHAKING_FENCE = new EventType(7, "震荡围栏事件");

    public static final EventType HA_OUTBOUND = new EventType(8, "HA出境概率预测事件");

    /**
     * Package-private, so new codes can only be created inside this package; a new constant also
     * needs a case in valueOf, or lookups of its code return UNKNOWN.
     */
    EventType(int value, String name) {
        super(value, name);
    }
    /**
     * Codes 1 through 8 return their constants; any other value, e.g. 0, 9 or -1, returns UNKNOWN,
     * so the method never returns null.
     */
    public static EventType valueOf(int value) {
        switch (value) {
            case 1:
                return AIR_TICKET;
            case 2:
                return HOTEL;
            case 3:
                return AIRPORT_FENCE;
            case 4:
                return PORT_FENCE;
            case 5:
                return BIG_DATA;
            case 6:
                return TRAIN_FENCE;
            case 7:
                return SHAKING_FENCE;
            case 8:
                return HA_OUTBOUND;
            default:
                return UNKNOWN;
        }
    }
}
