/*
 * Holds one card slot's activation flag, its index and a lower-level slot ID set only by the
 * one-argument constructor.
 */
package com.huawei.hiskytone.components.sim;

/**
 * 卡槽基本信息
 *
 */
public class SimSlotInfo {
    /**
     * 卡槽被激活
     */
    private boolean active = false;

    /**
     * 卡槽
     */
    private int slotIndex = -1;

    /**
     * 底层卡槽ID
     */
    private int slotId;

    /**
     * Leaves the slot ID at 0, the index at -1 and the slot inactive.
     */
    public SimSlotInfo() {
    }

    public SimSlotInfo(int id) {
        this.slotId = id;
    }

    /**
     * 返回当前是否被激活
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Alias of setActive; the ...Value methods likewise alias the index accessors.
     */
    public void setActiveFlag(boolean flag) {
        setActive(flag);
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public int getSlotIndexValue() {
        return slotIndex;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setSlotIndexValue(int slotIndexValue) {
        setSlotIndex(slotIndexValue);
    }

}
