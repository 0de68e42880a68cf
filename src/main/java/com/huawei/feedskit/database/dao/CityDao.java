package com.huawei.feedskit.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.CityRecord;

import java.util.List;

/**
 * City rows are tied to a channel through channel_id; deleting a channel record here does not
 * remove its cities, since the deletes are separate.
 */
@Dao
public interface CityDao {

    /**
     * Delete All Cities
     */
    @Query("DELETE FROM `city_record`")
    void deleteAll();

    /**
     * Delete One City
     *
     * @param record city record
     */
    @Delete
    void deleteRecord(CityRecord record);

    /**
     * delete city List
     *
     * @param records city record List
     */
    @Delete
    void deleteRecord(List<CityRecord> records);

    /**
     * Insert one city
     *
     * @param record city record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(CityRecord record);

    /**
     * Insert city List
     *
     * @param records city record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRecord(List<CityRecord> records);

    /**
     * Find a city by channel id and city id
     *
     * @param channelId CHANNEL ID
     * @param cityId CITY ID
     *
     * @return CityRecord
     */
    @Query("SELECT * FROM `city_record` WHERE `channel_id` = :channelId and `city_id` = :cityId")
    CityRecord findByChannelIdAndCityId(String channelId, String cityId);

    /**
     * Get all cities
     *
     * @return List<CityRecord>
     */
    @Query("SELECT * FROM `city_record`")
    List<CityRecord> listAll();

    /**
     * Get cities of a channel
     *
     * @param channelId CHANNEL ID
     *
     * @return  List<CityRecord>
     */
    @Query("SELECT * FROM `city_record` WHERE `channel_id` = :channelId ORDER BY `category` ASC, `index` ASC")
    List<CityRecord> queryByChannelId(String channelId);

    /**
     * Get history cities of a channel
     *
     * @param channelId CHANNEL ID
     *
     * @return  List<CityRecord>
     */
    @Query("SELECT * FROM `city_record` WHERE `channel_id` = :channelId "
            + "and `last_cancel_subscriber_time` > 0 ORDER BY `last_cancel_subscriber_time` DESC")
    List<CityRecord> queryHisoryCity(String channelId);

    /**
     * Get number of cities of a channel
     *
     * @param channelId CHANNEL ID
     *
     * @return number
     */
    @Query("SELECT count(*) FROM `city_record` WHERE `channel_id` = :channelId")
    int querySizeByChannelId(String channelId);

    /**
     *  Get UsedCity
     *
     * @return List<CityRecord>
     */
    @Query("SELECT * FROM `city_record` WHERE `refresh_times` > 0 or `last_refresh_time` > 0 "
            + "or `last_cancel_subscriber_time` > 0")
    List<CityRecord> queryUsedCity();

    /**
     * Update One City
     *
     * @param record The CityRecord need update
     */
    @Update
    void updateRecord(CityRecord record);

    /**
     * Update city List
     *
     * @param records The CityRecord need update
     */
    @Update
    void updateRecord(List<CityRecord> records);
}
