/*
 * Holds position-cache settings: a validity time, a threshold for deleting expired entries, and
 * the list of MCC codes for the cached position area, each with a default that a setter or
 * deserialization replaces.
 */
package com.huawei.skytone.model.config.poscache;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.ArrayList;

/**
 * 位置区域缓存管理策略配置
 */
@Keep
@Configurable(value = "PosCacheConfig")
public class PosCacheConfig extends AbstractConfigurable {

    /**
     * 位置信息缓存的有效时间
     */
    private int posCacheTime = 5 * 60;

    /**
     * 位置信息数据的过期删除阈值
     */
    private int posCacheExpiredThreshold = 60;

    /**
     * Double-brace initialization creates an anonymous ArrayList subclass holding 454, 455 and
     * 460; the getter returns this live list and the setter stores the caller's list reference as
     * is, so changes on either side are shared.
     */
    private ArrayList<String> positionArea = new ArrayList<String>() {
        {
            // MCC：454 香港，455 澳门，460 中国大陆
            add("454");
            add("455");
            add("460");
        }
    };

    public void setPosCacheExpiredThreshold(int posCacheExpiredThreshold) {
        this.posCacheExpiredThreshold = posCacheExpiredThreshold;
    }

    public void setPosCacheTime(int posCacheTime) {
        this.posCacheTime = posCacheTime;
    }

    public void setPositionArea(ArrayList<String> positionArea) {
        this.positionArea = positionArea;
    }

    public int getPosCacheTime() {
        return posCacheTime;
    }

    public int getPosCacheExpiredThreshold() {
        return posCacheExpiredThreshold;
    }

    public ArrayList<String> getPositionArea() {
        return positionArea;
    }
}
