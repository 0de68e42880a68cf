package com.huawei.feedskit.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.ChannelRecord;

import java.util.List;

/**
 * With REPLACE, adding a record whose primary or unique key already exists deletes the old row and
 * inserts the new one, instead of failing.
 */
@Dao
public interface ChannelDao {

    /**
     * Insert Channel Record
     *
     * @param record channel record
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(ChannelRecord record);

    /**
     * Insert ChannelRecord List
     *
     * @param records channel record list
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addRecord(List<ChannelRecord> records);

    /**
     * Update Channel
     *
     * @param record The channelRecord need update
     */
    @Update
    void updateRecord(ChannelRecord record);

    /**
     * Update Channel List
     *
     * @param records The List channelRecord need update
     */
    @Update
    void updateRecord(List<ChannelRecord> records);

    /**
     * Update Channel copyRight
     *
     * @param cpTitle CP TITLE
     * @param cpPowerBy CP COPYRIGHT
     * @param channelId CHANNEL ID
     */
    @Query("UPDATE `channel_record` SET `title` = :cpTitle, `powerby` = :cpPowerBy WHERE `channel_id` = :channelId")
    void updateCpCopyRight(String cpTitle, String cpPowerBy, String channelId);

    /**
     * Update Channel cpid
     *
     * @param cpid CP id
     * @param channelId CHANNEL ID
     */
    @Query("UPDATE `channel_record` SET `cpid` = :cpid WHERE `channel_id` = :channelId")
    void updateCpid(String cpid, String channelId);

    /**
     * Find Channel by id
     *
     * @param channelId CHANNEL ID
     *
     * @return ChannelRecord
     */
    @Query("SELECT * FROM `channel_record` WHERE `channel_id` = :channelId")
    ChannelRecord findByChannelId(String channelId);

    /**
     * Get all Channels
     *
     * @return List<ChannelRecord>
     */
    @Query("SELECT * FROM `channel_record`")
    List<ChannelRecord> findAll();

    /**
     * Get Channels by lock tag
     *
     * @param tag LOCK TAG
     *
     * @return  List<ChannelRecord>
     */
    @Query("SELECT * FROM `channel_record` WHERE `locked` = :tag")
    List<ChannelRecord> findByLockTag(String tag);

    /**
     * Get Channels by selected state, ordered by serial number
     *
     * @param selected SELECT TAG
     *
     * @return  List<ChannelRecord>
     */
    @Query("SELECT * FROM `channel_record` WHERE `selected` = :selected ORDER BY `serial_number`")
    List<ChannelRecord> findBySelected(int selected);

    /**
     *  Delete Channel all records
     */
    @Query("DELETE FROM `channel_record`")
    void deleteAll();

    /**
     * deleteById
     *
     * @param channelId CHANNEL ID
     */
    @Query("DELETE FROM `channel_record` WHERE `channel_id` = :channelId")
    void deleteByChannelId(String channelId);

    /**
     *  Count all Channels
     *
     * @return number
     */
    @Query("SELECT COUNT(*) FROM `channel_record`")
    long countAll();

    /**
     * Count select Channels
     *
     * @param selected SELECT TAG
     *
     * @return NUMBER
     */
    @Query("SELECT COUNT(*) FROM `channel_record` WHERE `selected` = :selected")
    long countBySelected(int selected);

    /**
     * Count Business Channels
     *
     * @param business BUSINESS
     *
     * @return int
     */
    @Query("SELECT COUNT(*) FROM `channel_record` WHERE `business` = :business")
    int countByBusiness(String business);
}
