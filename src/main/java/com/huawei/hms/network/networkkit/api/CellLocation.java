/*
 * Plain mutable holder of a cell's location area code and cell id. Both start at 0, and the
 * setters accept any int without range checks.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 小区位置信息：位置区码(lac)与小区ID(cid)。
 */
public class CellLocation {
    private int cid;

    private int lac;

    public int getCid() {
        return cid;
    }

    public int getLac() {
        return lac;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }
}
