package com.huawei.feedskit.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AdMonitorRecord;

import java.util.List;

/**
 * DAO for admonitor records
 */
@Dao
public interface AdMonitorDao {
    /**
     * Insert a monitor record
     *
     * @param monitorRecord a monitor record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(AdMonitorRecord monitorRecord);

    /**
     * Insert a list of monitor records
     *
     * @param monitorRecords a list of monitor records
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(List<AdMonitorRecord> monitorRecords);

    /**
     * delete a monitor record.
     *
     * @param monitorRecord {@link AdMonitorRecord}
     */
    @Delete
    void deleteRecord(final AdMonitorRecord monitorRecord);

    /**
     * delete a list of monitor records
     *
     * @param monitorRecords a list of monitor records
     */
    @Delete
    void deleteRecord(final List<AdMonitorRecord> monitorRecords);

    /**
     * delete monitor records sharing the same monitor uuid.
     *
     * @param monitorUuid monitor uuid
     */
    @Query("DELETE FROM `admonitor_record` WHERE `monitor_uuid` = :monitorUuid")
    void deleteRecordByMonitorUuid(final String monitorUuid);

    /**
     * clear all records
     */
    @Query("DELETE FROM `admonitor_record`")
    void deleteAll();

    /**
     * update a monitor record
     *
     * @param monitorRecord {@link AdMonitorRecord}
     */
    @Update
    void updateRecord(final AdMonitorRecord monitorRecord);

    /**
     * update a list of monitor records
     *
     * @param monitorRecords a list of monitor records
     */
    @Update
    void updateRecord(final List<AdMonitorRecord> monitorRecords);

    /**
     * update the report flag for all records sharing the same monitor uuid
     *
     * @param monitorUuid monitor uuid
     * @param report      report flag value
     */
    @Query("UPDATE `admonitor_record` SET `report_flag` = :report WHERE `monitor_uuid` = :monitorUuid")
    void updateReportFlagForSameUuidRecord(final String monitorUuid,
                                           final int report);

    /**
     * delete all expired records
     *
     * @param orgDate date
     */
    @Query("DELETE FROM `admonitor_record` WHERE `org_date` < :orgDate")
    void clearExpiredData(final String orgDate);

    /**
     * find expired records
     *
     * @param expiredData date
     * @return a list of expired records
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `org_date` < :expiredData")
    List<AdMonitorRecord> findExpiredRecords(final String expiredData);

    /**
     * list all records
     *
     * @return a list of records
     */
    @Query("SELECT * FROM `admonitor_record`")
    List<AdMonitorRecord> listAll();

    /**
     * find all records by url
     *
     * @param url ad track url
     * @return a list of monitor records
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_url` = :url")
    List<AdMonitorRecord> findByUrl(final String url);

    /**
     * Count all monitor records in DB.
     *
     * @return total size of record in DB
     */
    @Query("SELECT COUNT(*) FROM `admonitor_record`")
    int countAllRecord();

    /**
     * Find all records which record last operate day earlier than given date.
     *
     * @param lastDate given date
     * @return all expired records
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `last_date` < :lastDate")
    List<AdMonitorRecord> findByLastDate(final String lastDate);

    /**
     * find the oldest records in given limit size.
     *
     * @param size limit size
     * @return a list of the oldest records
     */
    @Query("SELECT * FROM `admonitor_record` ORDER by `last_date` LIMIT :size")
    List<AdMonitorRecord> findLimitRecord(final int size);

    /**
     * find all records by monitor uuid
     *
     * @param monitorUuid monitor uuid
     * @return a list of monitor records
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_uuid` = :monitorUuid")
    List<AdMonitorRecord> findByMonitorUuid(final String monitorUuid);

    /**
     * find all records by url and uuid
     *
     * @param url         ad track url
     * @param monitorUuid monitor uuid
     * @return a list of monitor records
     */
    @Query("SELECT * FROM `admonitor_record` WHERE `monitor_url` = :url AND `monitor_uuid` = :monitorUuid")
    List<AdMonitorRecord> findByUrlAndUuid(
            final String url,
            final String monitorUuid);
}
