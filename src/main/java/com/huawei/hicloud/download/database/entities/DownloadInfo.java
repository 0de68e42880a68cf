/*
 * Room entity for the download_info table, one row per download task: where the file comes from
 * and where it goes, how far the download has got, and the request details. Every field is private
 * with a getter and setter so that Room can map it. ensureSizeValid is the only logic: it resets a
 * downloaded length that cannot be right before the row is used.
 */
package com.huawei.hicloud.download.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the download_info table: a download task, its target file, progress and the HTTP details needed to resume it.
 */
@Entity(tableName = "download_info")
public class DownloadInfo {
    /**
     * Room generates the id on insert when it is 0, so new rows should leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "guid")
    private String guid;

    @ColumnInfo(name = "url")
    private String url;

    /**
     * The field is named targetPath but its column is path, so raw queries must use the column
     * name.
     */
    @ColumnInfo(name = "path")
    private String targetPath;

    @ColumnInfo(name = "file_name")
    private String fileName;

    /**
     * A value of 0 or below counts as unknown: ensureSizeValid compares against it only when it is
     * positive.
     */
    @ColumnInfo(name = "total_length")
    private long totalLength;

    /**
     * Must stay within 0 and totalLength whenever the total is known; ensureSizeValid sets it back
     * to 0 otherwise.
     */
    @ColumnInfo(name = "download_length")
    private long downloadLength;

    @ColumnInfo(name = "state")
    private int state;

    @ColumnInfo(name = "pause_reason_type")
    private int pauseReasonType;

    @ColumnInfo(name = "mime_type")
    private String mimeType;

    @ColumnInfo(name = "start_time")
    private long startTime;

    /**
     * A boolean, which Room stores as an integer column.
     */
    @ColumnInfo(name = "resumable_flag")
    private boolean resumableFlag;

    /**
     * The column name is all lower case, notificationid, unlike the field name.
     */
    @ColumnInfo(name = "notificationid")
    private int notificationId;

    @ColumnInfo(name = "referrer")
    private String referrer;

    @ColumnInfo(name = "user_agent")
    private String userAgent;

    /**
     * The column is etag while the accessors are getETag and setETag, so the names differ only in
     * case.
     */
    @ColumnInfo(name = "etag")
    private String eTag;

    /**
     * userInfo, httpMethod, postInfo and contentType use camelCase column names, unlike the
     * snake_case columns around them. Raw SQL must spell them exactly this way.
     */
    @ColumnInfo(name = "userInfo")
    private String userInfo;

    @ColumnInfo(name = "httpMethod")
    private String httpMethod;

    @ColumnInfo(name = "postInfo")
    private String postInfo;

    @ColumnInfo(name = "contentType")
    private String contentType;

    @ColumnInfo(name = "storage_type")
    private int storageType;

    @ColumnInfo(name = "content_uri")
    private String contentUri;

    /**
     * Stored as an int, not a boolean; its values are read elsewhere.
     */
    @ColumnInfo(name = "check_server_cert")
    private int checkServerCert;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPauseReasonType() {
        return pauseReasonType;
    }

    public void setPauseReasonType(int pauseReasonType) {
        this.pauseReasonType = pauseReasonType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isResumableFlag() {
        return resumableFlag;
    }

    public void setResumableFlag(boolean resumableFlag) {
        this.resumableFlag = resumableFlag;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(String postInfo) {
        this.postInfo = postInfo;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getStorageType() {
        return storageType;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public String getContentUri() {
        return contentUri;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public int getCheckServerCert() {
        return checkServerCert;
    }

    public void setCheckServerCert(int checkServerCert) {
        this.checkServerCert = checkServerCert;
    }

    /**
     * Checks the sizes before the row is stored: a downloaded length below zero, or above a known
     * total length, cannot be resumed from, so it is set back to 0.
     *
     * @return true when the sizes were consistent
     */
    public boolean ensureSizeValid() {
        // Example: with total 1000, a downloaded length of 1200 is reset to 0 and false is
        // returned. With total 0 (unknown), 1200 passes unchanged. A length of -5 is reset
        // whatever the total.
        if (downloadLength < 0 || (totalLength > 0 && downloadLength > totalLength)) {
            // Only downloadLength changes; totalLength is kept as it is.
            downloadLength = 0;
            return false;
        }
        // Also reached when downloadLength equals totalLength, so a finished download counts as
        // consistent.
        return true;
    }
}
