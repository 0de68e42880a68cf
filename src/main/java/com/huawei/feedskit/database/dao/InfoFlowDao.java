package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.List;

/**
 * Infoflow database operation interface
 */
@Dao
@SuppressWarnings("LineLength")
public interface InfoFlowDao {
    /**
     * 存储所有类型卡片数据
     *
     * @param record Infoflow Push Page Data
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(InfoFlowRecord record);

    /**
     * 存储所有类型卡片数据
     *
     * @param record Infoflow Push Page Data
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveRecord(List<InfoFlowRecord> record);

    /**
     * 删除所有类型卡片数据
     *
     * @param record Infoflow Push Page Data
     */
    @Delete
    void deleteRecord(List<InfoFlowRecord> record);

    /**
     * 更新所有类型卡片数据
     *
     * @param record Infoflow Push Page Data
     */
    @Update
    void updateRecord(List<InfoFlowRecord> record);

    /**
     * 更新所有类型卡片数据
     *
     * @param record Infoflow Push Page Data
     */
    @Update
    void updateRecord(InfoFlowRecord record);

    /**
     * Return data by channel 'id' and sort by timestamp
     *
     * @param channelId channelId
     * @return List of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId ORDER BY `order_flag` DESC")
    List<InfoFlowRecord> findByChannelIdAndOrderByOrderFlag(String channelId);

    /**
     * Return data by channel 'id' and sort by timestamp
     *
     * @param channelId channelId
     * @param cityId cityId
     * @return List of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId and `city_id` = :cityId ORDER BY `order_flag` DESC")
    List<InfoFlowRecord> findByChannelIdCityIdAndOrderByOrderFlag(String channelId, String cityId);

    /**
     * Return data by channel 'id' and sort by timestamp
     *
     * @param channelId channelId
     * @return Cursor of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    Cursor getCursorByChannelId(String channelId);

    /**
     * Return data by channel 'id' and city 'id', sorted by timestamp
     *
     * @param channelId channelId
     * @param cityId cityId
     * @return Cursor of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND  `city_id` = :cityId AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    Cursor getCursorByChannelIdAndCityId(String channelId, String cityId);

    /**
     * Return data by channel 'id' and sort by timestamp
     *
     * @param channelId channelId
     * @return List of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC")
    List<InfoFlowRecord> queryByChannelId(String channelId);

    /**
     * Update all data channelId
     *
     * @param oldID Old ID
     * @param newID New ID
     */
    @Query("UPDATE `info_flow_record` SET `channel_id` = :newID WHERE `channel_id` = :oldID")
    void updateChannelID(String oldID, String newID);

    /**
     * Delete channel data
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` is null")
    int deleteChannelData();

    /**
     * Delete city data
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId")
    int deleteCityData(String channelId, String cityId);

    /**
     * Delete channel data
     *
     * @param channelId channelId
     * @return The number of pages deleted by the current channel
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId")
    int deleteChannelData(String channelId);

    /**
     * Delete expired data
     *
     * @param channelId channelId
     * @param date      expireTime
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId AND `date` <= :date")
    void deleteExpireRecord(String channelId, String date);

    /**
     * Delete expired data
     *
     * @param channelId channelId
     */
    @Query("DELETE FROM `info_flow_record` WHERE `channel_id` = :channelId")
    void deleteExpireRecordAndKeepMinSize(String channelId);

    /**
     * Query database based on document ID
     *
     * @param docId document ID
     * @return Corresponding push paging information
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `doc_id` = :docId")
    List<InfoFlowRecord> findByDocId(String docId);

    /**
     * Query the corresponding paging information from the database through the document ID
     *
     * @param docId     document ID
     * @param channelId channelId
     * @return The push page information corresponding to the document ID under the channelId
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `doc_id` = :docId AND `is_del` = '0'")
    List<InfoFlowRecord> findByDocId(String channelId, String docId);

    /**
     * Query the corresponding paging information from the database by document and channelId
     *
     * @param docId     document ID
     * @param channelId channelId
     * @param cpId      Content Provider ID
     * @return Push page information corresponding to the document ID under channelId and cpid
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND `card_type` != 'cpad'")
    List<InfoFlowRecord> findByDocIdAndCpId(String channelId, String docId, String cpId);

    /**
     * Query the corresponding paging information from the database by document and channelId
     *
     * @param docId     document ID
     * @param channelId channelId
     * @param cityId cityId
     * @param cpId      Content Provider ID
     * @return Push page information corresponding to the document ID under channelId and cpid
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND `doc_id` = :docId AND `cp_id` = :cpId AND `is_del` = '0' AND `card_type` != 'cpad'")
    List<InfoFlowRecord> findByDocIdAndCpIdCityId(String channelId, String cityId, String docId, String cpId);

    /**
     * Search for push page information corresponding to titleHashs under the channelId and cityId
     *
     * @param titleHashArray Title Md5 Array
     * @param channelId      channelId
     * @param cityId cityId
     * @return The push page information corresponding to the title Hash
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `city_id` = :cityId AND `is_del` = '0' AND `card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowRecord> findByTitleHashAndCityId(String channelId, String[] titleHashArray, String cityId);

    /**
     * Search for push page information corresponding to titleHashs under the channelId
     *
     * @param titleHashArray Title Md5 Array
     * @param channelId      channelId
     * @return The push page information corresponding to the title Hash
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `is_del` = '0' AND `card_type` != 'cpad'AND  titleHash IN  (:titleHashArray)")
    List<InfoFlowRecord> findByTitleHash(String channelId, String[] titleHashArray);

    /**
     * Check all paging information under channel, get a set of recommended labels
     *
     * @param channelId channelId
     * @return List of paging information containing recommended labels
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `recommend` = '0'")
    List<InfoFlowRecord> findUpdateTags(String channelId);

    /**
     * Query all pages of the channel where channelId is empty
     *
     * @return Paging information when there is no channel ID
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` is null")
    List<InfoFlowRecord> findWhenChannelIdIsNull();

    /**
     * Query the unique id from the database
     *
     * @param uuid Unique identifier of page paging information
     * @return Corresponding paging information
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid AND (`is_del` != 1 OR `is_del` is null)")
    List<InfoFlowRecord> findByUuid(String uuid);

    /**
     * 根据 UUid 获取详情，包含已删除的记录
     *
     * @param uuid Unique identifier of page paging information
     * @return Corresponding paging information
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid")
    List<InfoFlowRecord> findByUuidWithDelete(String uuid);

    /**
     * 根据 ID 查找对应的记录
     *
     * @param id 记录ID
     * @return 该ID对应的记录
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `id` = :id")
    List<InfoFlowRecord> findByID(String id);

    /**
     * Delete corresponding information through the document ID
     *
     * @param docId Document ID
     */
    @Query("UPDATE `info_flow_record` SET `is_del` = '1' WHERE `doc_id` = :docId AND `is_del` = '0'")
    void setDelByDocId(String docId);

    /**
     * Delete corresponding references from the database via UUID
     *
     * @param uuid Unique identifier of page paging information
     */
    @Query("UPDATE `info_flow_record` SET `is_del` = '1' WHERE `uuid` = :uuid")
    void setDelByUuid(String uuid);

    /**
     * Delete all page data
     */
    @Query("DELETE FROM `info_flow_record`")
    void deleteAll();

    /**
     * Get all channelID list
     *
     * @return All pages of search
     */
    @Query("SELECT * FROM `info_flow_record` GROUP BY `channel_id`")
    List<InfoFlowRecord> getDistinctChannelIdRecord();

    /**
     * 查询所有的置顶卡片
     *
     * @param channelId 频道ID
     * @return 列表
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId AND `is_del` != '1' AND `recommend` = '0'")
    List<InfoFlowRecord> listAllSetTopRecord(String channelId);

    /**
     * 通过uuid 获取唯一的卡片数据
     *
     * @param uuid 页面分页信息唯一标识
     * @return 唯一的卡片数据
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `uuid` = :uuid LIMIT 1")
    InfoFlowRecord getInfoFlowRecordByUuid(String uuid);

    /**
     * 通过docID 获取卡片数据
     *
     * @param cpId  cpId
     * @param docId 页面分页信息docID
     * @return 唯一的卡片数据
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `doc_id` = :docId AND `cp_id` = :cpId LIMIT 1")
    InfoFlowRecord getInfoFlowRecordByCpidAndDocId(String docId, String cpId);

    /**
     * Return all data of a channel
     *
     * @param channelId channelId
     * @return List of push page data
     */
    @Query("SELECT * FROM `info_flow_record` WHERE `channel_id` = :channelId")
    List<InfoFlowRecord> findByChannelId(String channelId);

    /**
     * Delete one record by its ID
     *
     * @param id record ID
     */
    @Query("DELETE FROM `info_flow_record` WHERE `id` = :id")
    void deleteById(String id);
}
