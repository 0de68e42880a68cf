/*
 * Room entity for the app_download_ad table, with one row per download identified by a uuid that a
 * unique index keeps distinct. Each row links the download to a doc id and package name and keeps
 * its sha256, second URL and guid. It also stores an install state, the time the APK download
 * succeeded, and an isApkReport flag that takes IS_REPORT or IS_NOT_REPORT. Room builds it through
 * the implicit no-argument constructor and the setters, and column names are literals on each
 * field.
 */
package com.huawei.feedskit.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * This is the Model for App download Ad table.
 *
 */
@Entity(tableName = "app_download_ad",
        indices = {@Index(value = {"uuid"}, unique = true)})
public class AppDownloadAdRecord {
    /**
     * APP download ad is report
     */
    public static final int IS_REPORT = 0X01;
    /**
     * APP download ad is not report
     */
    public static final int IS_NOT_REPORT = 0X00;
    // Left at 0 on new objects so Room's autoGenerate assigns the id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    // Must be distinct across rows because of the unique index on uuid; an insert with a uuid
    // already stored breaks that constraint.
    @ColumnInfo(name = "uuid")
    private String uuid;
    @ColumnInfo(name = "doc_id")
    private String docId;
    // New objects start as not reported (0); setting IS_REPORT (1) marks the record as reported.
    @ColumnInfo(name = "is_apk_report")
    private int isApkReport = IS_NOT_REPORT;
    @ColumnInfo(name = "package_name")
    private String packageName;

    /**
     * app download sha256
     */
    @ColumnInfo(name = "sha256")
    private String sha256;

    /**
     * app download secondurl
     */
    @ColumnInfo(name = "secondUrl")
    private String secondUrl;

    /**
     * app download guid
     */
    @ColumnInfo(name = "guid")
    private String guid;

    /**
     * App Ad download installing state
     */
    @ColumnInfo(name = "install_state")
    private int installState;

    /**
     * APK download success time
     */
    @ColumnInfo(name = "apk_download_success_time")
    private long apkDownloadSuccessTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public int getIsApkReport() {
        return isApkReport;
    }

    // Any int is stored as given; the two constants above are the only values this class names.
    public void setIsApkReport(int isApkReport) {
        this.isApkReport = isApkReport;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getInstallState() {
        return installState;
    }

    // No values for the install state are defined in this class; their meaning comes from the code
    // that sets them.
    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public long getApkDownloadSuccessTime() {
        return apkDownloadSuccessTime;
    }

    public void setApkDownloadSuccessTime(long apkDownloadSuccessTime) {
        this.apkDownloadSuccessTime = apkDownloadSuccessTime;
    }
}
