package com.huawei.feedskit.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.feedskit.database.entities.NewsFeedV2AdRecord;

import java.util.List;

/**
 * 应用广告操作
 */
@Dao
@SuppressWarnings("LineLength")
public interface NewsFeedV2AdDao {

    /**
     * 添加一条应用广告
     *
     * @param record record
     * @return long
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long add(NewsFeedV2AdRecord record);

    /**
     * 删除应用广告
     *
     * @param guid guid
     */
    @Query("DELETE FROM `newsfeed_v2_ad_record` WHERE `guid` = :guid")
    void delete(String guid);

    /**
     * 根据广告ID查询广告信息
     *
     * @param guid 广告ID
     * @return 返回广告信息
     */
    @Query("SELECT * FROM `newsfeed_v2_ad_record` WHERE `guid` = :guid LIMIT 1")
    NewsFeedV2AdRecord
    findByGuid(@NonNull String guid);

    /**
     * 更新广告下载状态
     *
     * @param guid  广告ID
     * @param state 状态
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `state` = :state WHERE `guid` = :guid")
    void updateState(String guid, int state);

    /**
     * 更新指定广告下载状态与下载时间
     *
     * @param guid  广告ID
     * @param state 状态
     * @param time  时间
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `state` = :state , `download_success_time` = :time  WHERE `guid` = :guid")
    void updateStateAndTime(String guid, int state, long time);

    /**
     * 更新指定广告的上报状态
     *
     * @param guid        广告ID
     * @param reportState 上报状态
     */
    @Query("UPDATE `newsfeed_v2_ad_record` SET `is_report` = :reportState WHERE `guid` = :guid")
    void updateReportState(String guid, int reportState);

    /**
     * 按下载状态与上报状态查询广告
     *
     * @param state  下载状态
     * @param report 上报状态
     * @return 返回广告列表
     */
    @Query("SELECT * FROM `newsfeed_v2_ad_record` WHERE `state` = :state AND `is_report` = :report")
    List<NewsFeedV2AdRecord>
    queryCompleteNotReportApp(int state, int report);
}
