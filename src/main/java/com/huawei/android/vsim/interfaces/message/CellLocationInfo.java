/*
 * Mutable holder for an integer cell id and an integer area code, both 0 until set, with plain
 * setters and getters.
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * 上报小区基站相关信息.
 */
public class CellLocationInfo {
    private int cellId;
    private int areaCode;

    public void setCellId(final int cellId) {
        this.cellId = cellId;
    }

    public void setAreaCode(final int areaCode) {
        this.areaCode = areaCode;
    }

    public int getCellId() {
        return cellId;
    }

    public int getAreaCode() {
        return areaCode;
    }
}
