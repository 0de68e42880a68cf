/*
 * Room entity for the "advdetail" table, where each row caches one ad: its type, picture and click
 * URLs, network type, skip and countdown flags, a validity window and the time it was last shown.
 * Apart from plain getters and setters, the only logic is prepareForSave, which overwrites
 * displayTime with the current clock. Code that wants a fresh display stamp must call
 * prepareForSave before handing the object to Room; otherwise displayTime keeps whatever was set
 * last, or 0.
 */
package com.huawei.hiskytone.base.common.database.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 广告缓存实体
 *
 */
@Entity(tableName = "advdetail")
public class AdDetail {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "advID")
    private int advId;
    @ColumnInfo(name = "advType")
    private int advType;
    @ColumnInfo(name = "picUrl")
    private String picUrl;
    @ColumnInfo(name = "netType")
    private int netType;
    @ColumnInfo(name = "clickUrl")
    private String clickUrl;
    @ColumnInfo(name = "time")
    private long time;
    @ColumnInfo(name = "canSkip")
    private int canSkip;
    @ColumnInfo(name = "showCountDown")
    private int showCountDown;
    /**
     * startTime and endTime are stored as raw longs, and nothing in this class checks that
     * startTime comes before endTime.
     */
    @ColumnInfo(name = "startTime")
    private long startTime;
    @ColumnInfo(name = "endTime")
    private long endTime;
    /**
     * Starts at 0, so an ad that never went through prepareForSave is stored with 0, which sorts
     * before every real millisecond timestamp.
     */
    @ColumnInfo(name = "displayTime")
    private long displayTime = 0;

    @NonNull
    public int getAdvId() {
        return advId;
    }

    public int getAdvType() {
        return advType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getNetType() {
        return netType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public long getTime() {
        return time;
    }

    public int getCanSkip() {
        return canSkip;
    }

    public int getShowCountDown() {
        return showCountDown;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setAdvId(int advId) {
        this.advId = advId;
    }

    public void setAdvType(int advType) {
        this.advType = advType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCanSkip(int canSkip) {
        this.canSkip = canSkip;
    }

    public void setShowCountDown(int showCountDown) {
        this.showCountDown = showCountDown;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    /**
     * Stamps the ad as shown now before it is saved: the least recently shown ad is picked next.
     */
    public void prepareForSave() {
        // Uses wall-clock milliseconds since the epoch, so the stored value jumps if the device
        // clock is changed.
        this.displayTime = System.currentTimeMillis();
    }
}
