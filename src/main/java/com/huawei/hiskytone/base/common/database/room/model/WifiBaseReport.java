/*
 * Room entity for the "wifi_base_report" table, where each row describes one scanned WLAN access
 * point: bssid, ssid, signal strength, auth type, location as text, a report flag and a scan time.
 * Rows are keyed by bssid, so a new scan of the same access point maps to the existing row. The
 * class holds plain getters and setters only.
 */
package com.huawei.hiskytone.base.common.database.room.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * WIFI 基站数据
 *
 */
@Entity(tableName = "wifi_base_report")
public class WifiBaseReport {

    /**
     * bssid is the non-null primary key and must be set before insert; saving a second scan with
     * the same bssid collides with the stored row, and the DAO's conflict strategy decides the
     * outcome.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "bssid")
    private String bssid;

    @ColumnInfo(name = "ssid")
    private String ssid;

    /**
     * Stored as given, with no range check.
     */
    @ColumnInfo(name = "rssi")
    private int rssi;

    /**
     * A plain int column; no auth-type values are defined in this class.
     */
    @ColumnInfo(name = "auth_type")
    private int authType;

    /**
     * 经度
     */
    @ColumnInfo(name = "longitude")
    private String longitude;

    /**
     * 纬度
     */
    @ColumnInfo(name = "latitude")
    private String latitude;

    /**
     * 是否已经上报
     */
    @ColumnInfo(name = "is_report")
    private int isReport;

    /**
     * 扫描时间
     */
    @ColumnInfo(name = "scan_time")
    private Long scanTime;

    @NonNull
    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public int getAuthType() {
        return authType;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Stored as an int, not a boolean, so any number can be written; this class gives no meaning
     * to values other than the column itself.
     */
    public int getIsReport() {
        return isReport;
    }

    /**
     * Unlike the other numbers, scanTime is a boxed Long, so this getter can return null and
     * unboxing it without a check throws NullPointerException.
     */
    public Long getScanTime() {
        return scanTime;
    }

    public void setBssid(@NonNull String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    /**
     * Accepts null, which Room writes to the column as NULL.
     */
    public void setScanTime(Long scanTime) {
        this.scanTime = scanTime;
    }
}
