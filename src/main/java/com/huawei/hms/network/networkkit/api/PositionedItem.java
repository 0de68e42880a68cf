/*
 * Abstract StorableItem base that adds a mutable int position, which stays 0 until setPosition is
 * called.
 */
package com.huawei.hms.network.networkkit.api;

public abstract class PositionedItem implements StorableItem {
    private int position;

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
