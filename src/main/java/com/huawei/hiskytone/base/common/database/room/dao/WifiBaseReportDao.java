/*
 * Room DAO for wifi_base_report rows: batch insert, update of one row, and reads of the whole
 * table or of given bssids.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;

import java.util.List;

/**
 * The Wi-Fi base-station rows kept for the hotspot report, keyed by bssid.
 */
@Dao
public interface WifiBaseReportDao {
    @Insert
    void insert(List<WifiBaseReport> reports);

    @Update
    void update(WifiBaseReport report);

    @Query("SELECT * FROM wifi_base_report")
    List<WifiBaseReport> queryAll();

    /**
     * Room expands :bssids into one placeholder per list element.
     */
    @Query("SELECT * FROM wifi_base_report WHERE bssid IN (:bssids)")
    List<WifiBaseReport> queryByBssids(List<String> bssids);
}
