/*
 * Room DAO for the app_ad_record table, offering single and batch insert, delete and update,
 * date-based clean-up and a row count, with the SQL and binding generated by Room. The date
 * queries take strings, so when the columns hold text, < orders them correctly only if every date
 * uses one fixed-width, most-significant-first format.
 */
package com.huawei.feedskit.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.AppAdRecord;

import java.util.List;

/**
 * App ad database operation interface
 */
@Dao
public interface AppAdDao {
    /**
     * REPLACE makes an insert whose key already exists overwrite the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(AppAdRecord appAdRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(List<AppAdRecord> appAdRecord);

    @Delete
    void deleteRecord(List<AppAdRecord> record);

    @Delete
    void deleteRecord(AppAdRecord record);

    @Update
    void updateRecord(List<AppAdRecord> record);

    @Update
    void updateRecord(AppAdRecord record);

    /**
     * Delete the records stored before the date
     *
     * @param date the date
     */
    @Query("DELETE FROM `app_ad_record` WHERE `org_date` < :date")
    void clearExpiredData(String date);

    /**
     * Removes every row without any date condition.
     */
    @Query("DELETE FROM `app_ad_record`")
    void deleteAll();

    /**
     * Records last used before the date
     *
     * @param date the date
     * @return the records
     */
    @Query("SELECT * FROM `app_ad_record` WHERE `last_date` < :date")
    List<AppAdRecord> findByLastDate(String date);

    /**
     * COUNT(*) always yields one row, which is 0 for an empty table.
     */
    @Query("SELECT COUNT(*) FROM `app_ad_record`")
    long countAllRecord();
}
