/*
 * Room entity for the agd_info table. Each column is a private field with a getter and setter
 * pair, which Room uses to read and write rows. There is no logic or validation.
 */
package com.huawei.hicloud.download.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the agd_info table: an app download handed to the app market, with its state and progress.
 */
@Entity(tableName = "agd_info")
public class AgdInfo {
    /**
     * Room generates the id on insert when it is 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "guid")
    private String guid;

    @ColumnInfo(name = "package_name")
    private String packageName;

    /**
     * A long with no unit or default set here; a new object holds 0 until setStartTime runs.
     */
    @ColumnInfo(name = "start_time")
    private long startTime;

    /**
     * state and progress are plain ints with no range check here; callers decide what their values
     * mean.
     */
    @ColumnInfo(name = "state")
    private int state;

    @ColumnInfo(name = "progress")
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
