/*
 * Describes a geofence event as an Event subtype. It holds a sub-type (1 by default), a city code,
 * a carrier MCC, a destination MCC and a fence id. Lombok generates getters, plus equality and
 * string forms that also take in the parent's state. clone builds on the parent's clone and then
 * sets all five of its own fields from the source.
 */
package com.huawei.skytone.service.predication;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 获取地理围栏的信息
 */
@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class GeoFenceEvent extends Event {
    private static final long serialVersionUID = -4597779057241233271L;

    /**
     * 事件类型
     */
    private int subType = 1;

    /**
     * 城市码
     */
    private String cityCode;

    /**
     * 运营商MCC
     */
    private String mcc;

    /**
     * 目的地MCC
     */
    private String toMcc;

    /**
     * 地理围栏ID
     */
    private String fenceId;

    /**
     * 构造函数
     */
    public GeoFenceEvent() {
        // Passes 3 to the Event constructor for every instance built here.
        super(3);
    }

    /**
     * clone对象
     *
     * @return 克隆后的新实例，克隆失败时为null
     */
    @Override
    public Object clone() {
        try {
            final GeoFenceEvent cloned = (GeoFenceEvent) super.clone();
            cloned.fenceId = this.fenceId;
            cloned.subType = this.subType;
            cloned.cityCode = this.cityCode;
            cloned.mcc = this.mcc;
            cloned.toMcc = this.toMcc;
            return cloned;
        } catch (CloneNotSupportedException e) {
            // Callers must expect null when the parent refuses to clone.
            return null;
        }
    }

    /**
     * 地理围栏事件类型接口定义
     */
    public interface GeoFenceType {
    }
}
