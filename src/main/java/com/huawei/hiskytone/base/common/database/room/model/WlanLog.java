/*
 * Room entity for the "wlanlog" table, where each row is one log record with text detail, a
 * network type and a time. Room assigns the row id, and the class holds plain getters and setters
 * only.
 */
package com.huawei.hiskytone.base.common.database.room.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 基站模块使用历史Log数据实体
 *
 */
@Entity(tableName = "wlanlog")
public class WlanLog {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;
    @ColumnInfo(name = "detail")
    private String detail;
    @ColumnInfo(name = "nettype")
    private int netType;
    /**
     * Defaults to 0 and stays 0 unless setTime is called; nothing stamps it automatically.
     */
    @ColumnInfo(name = "time")
    private long time = 0;

    public int getRowId() {
        return rowId;
    }

    public String getDetail() {
        return detail;
    }

    public int getNetType() {
        return netType;
    }

    public long getTime() {
        return time;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
