/*
 * Room entity for the newsfeed_v2_ad_record table, with one row per ad guid. Each row holds the
 * app package name, a download-info string, the time the download finished, an install state and a
 * reported flag. The unique index on guid means a second row with a guid that is already stored
 * cannot be inserted as a new row. The int constants are the values meant for state and isReport,
 * but the class only stores them and never checks them.
 */
package com.huawei.feedskit.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "newsfeed_v2_ad_record", indices = @Index(value = {"guid"}, unique = true))
public class NewsFeedV2AdRecord {
    private static final String TAG = "NewsFeedV2AppAd";

    /**
     * 空闲
     */
    public static final int IDLE = -1;

    /**
     * 下载完成
     */
    public static final int COMPLETE = 1;

    /**
     * 正在安装
     */
    public static final int INSTALLING = 2;

    /**
     * 安装成功
     */
    public static final int INSTALL_SUCCESS = 3;

    /**
     * 安装失败
     */
    public static final int INSTALL_FAIL = 4;

    /**
     * 未上报
     */
    public static final int IS_NOT_REPORT = 0;

    /**
     * 已上报
     */
    public static final int IS_REPORT = 1;

    /**
     * 本地数据库自增Id
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    // Covered by the unique index declared on the entity, so each stored guid appears in at most
    // one row.
    @ColumnInfo(name = "guid")
    private String guid;

    @ColumnInfo(name = "package_name")
    private String packageName;

    @ColumnInfo(name = "app_dl_info")
    private String appDlInfo;

    @ColumnInfo(name = "download_success_time")
    private long downloadSuccessTime;

    /**
     * 下载状态，-1:空闲, 1:下载完成, 2:正在安装, 3:安装成功, 4:安装失败
     */
    @ColumnInfo(name = "state")
    private int state = -1;

    /**
     * 是否已上报，0:未上报, 1:已上报
     */
    @ColumnInfo(name = "is_report")
    private int isReport = IS_NOT_REPORT;

    // Sets every column except id, which stays 0 so that Room's autoGenerate gives a new key on
    // insert. state and isReport are taken as passed, replacing the IDLE and IS_NOT_REPORT field
    // defaults. With no no-arg constructor, Room builds rows read from the table through this one,
    // matching parameters to fields by name.
    public NewsFeedV2AdRecord(String guid, String packageName, String appDlInfo,
                            long downloadSuccessTime, int state, int isReport) {
        this.guid = guid;
        this.packageName = packageName;
        this.appDlInfo = appDlInfo;
        this.downloadSuccessTime = downloadSuccessTime;
        this.state = state;
        this.isReport = isReport;
    }

    public int getId() {
        return id;
    }

    // Room sets this after reading a row; a non-zero id set before an insert is used as the key
    // instead of a generated one.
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

    public String getAppDlInfo() {
        return appDlInfo;
    }

    public void setAppDlInfo(String appDlInfo) {
        this.appDlInfo = appDlInfo;
    }

    public long getDownloadSuccessTime() {
        return downloadSuccessTime;
    }

    public void setDownloadSuccessTime(long downloadSuccessTime) {
        this.downloadSuccessTime = downloadSuccessTime;
    }

    public int getState() {
        return state;
    }

    // Accepts any int; keeping it to IDLE, COMPLETE, INSTALLING, INSTALL_SUCCESS or INSTALL_FAIL
    // is left to the caller.
    public void setState(int state) {
        this.state = state;
    }

    public int getIsReport() {
        return isReport;
    }

    // Expected to be IS_NOT_REPORT or IS_REPORT, though nothing here enforces it.
    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }
}
