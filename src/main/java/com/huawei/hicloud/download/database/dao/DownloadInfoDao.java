/*
 * Declares Room data access for the download_info table: bulk and single inserts that replace
 * conflicting rows, entity updates and deletes, and queries that count, page and search rows or
 * change download state by guid, url or state. Room builds the implementation from these
 * annotations.
 */
package com.huawei.hicloud.download.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hicloud.download.database.entities.DownloadInfo;

import java.util.List;

@Dao
public interface DownloadInfoDao {
    /**
     * Inserts the whole list, replacing any stored row that conflicts on a key.
     */
    @Insert(onConflict = 1)
    void add(List<DownloadInfo> downloadInfos);

    @Insert(onConflict = 1)
    long add(DownloadInfo downloadInfo);

    @Update
    void update(DownloadInfo downloadInfo);

    @Update
    void update(List<DownloadInfo> downloadInfos);

    /**
     * Deletes the rows whose primary keys match the given entities.
     */
    @Delete
    void delete(List<DownloadInfo> downloadInfos);

    @Query("DELETE FROM `download_info` WHERE `guid` = :requestId")
    void delete(String requestId);

    @Query("DELETE FROM `download_info`")
    void deleteAll();

    /**
     * Rows are matched on the guid column; an empty list deletes nothing.
     */
    @Query("DELETE FROM `download_info` WHERE `guid` in (:requestIdList)")
    void deleteByIdList(List<String> requestIdList);

    /**
     * Removes the deleteNum rows with the lowest ids.
     */
    @Query("DELETE FROM `download_info` WHERE `id` IN (SELECT `id` FROM `download_info` ORDER BY `id` ASC LIMIT :deleteNum)")
    void deleteLastItems(int deleteNum);

    @Query("SELECT count(*) FROM `download_info`  WHERE `path` = :targetFilePath")
    int getNumByTargetFilePath(String targetFilePath);

    /**
     * Counts only rows with a non-empty file name, the same filter that size and queryInfo use.
     */
    @Query("SELECT count(*) FROM `download_info`  WHERE `state` = :state AND `file_name` IS NOT NULL AND `file_name` <> ''")
    int getItemNumByState(int state);

    @Query("SELECT * FROM `download_info` WHERE `state` = :state AND (`pause_reason_type` = :pauseReason1 OR `pause_reason_type` = :pauseReason2) ORDER BY `state` DESC")
    List<DownloadInfo> getAutoResumeTask(int state, int pauseReason1, int pauseReason2);

    @Query("SELECT * FROM `download_info` WHERE `state` = :state1 OR `state` = :state2 ORDER BY `state` DESC")
    List<DownloadInfo> getItemsByState(int state1, int state2);

    /**
     * Moves every row in either previous state to updateState and sets its pause reason, all in
     * one statement.
     */
    @Query("UPDATE `download_info` SET `state` = :updateState, `pause_reason_type` = :pauseReasonType WHERE `state` = :preState1 OR `state` = :preState2")
    void updateByState(int updateState, int pauseReasonType, int preState1, int preState2);

    @Query("SELECT count(*) FROM `download_info`")
    int getAllNum();

    @Query("SELECT * FROM `download_info` WHERE `guid` = :guid LIMIT 1")
    DownloadInfo findByGuid(@NonNull String guid);

    @Query("SELECT count(*) FROM `download_info` WHERE `url` = :url")
    int getSizeByUrl(@NonNull String url);

    /**
     * A null mimeType compares as NULL, which matches no row, so the count is then 0.
     */
    @Query("SELECT count(*) FROM `download_info` WHERE `url` = :url AND `mime_type` = :mimeType")
    int countByUrlAndMimeType(@NonNull String url, String mimeType);

    @Query("DELETE FROM `download_info` WHERE `url` = :url AND `mime_type` = :mimeType")
    void deleteByUrlAndMimeType(@NonNull String url, String mimeType);

    /**
     * In SQLite, LIMIT a, b skips a rows and then returns up to b, so endIndex is a count: (20,
     * 10) gives the 21st to 30th newest rows that have a file name.
     */
    @Query("SELECT * FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> '' ORDER BY id DESC LIMIT :beginIndex , :endIndex")
    List<DownloadInfo> queryInfo(int beginIndex, int endIndex);

    @Query("SELECT `id`, `guid`, `path`, `file_name`, `mime_type`,  `total_length`, `download_length`, `referrer`, `state`, `url`, `storage_type`, `content_uri`, `resumable_flag`, `start_time`, `notificationId`, `pause_reason_type`, `check_server_cert`  FROM `download_info` ORDER BY `id` DESC")
    List<DownloadInfo> queryAll();

    @Query("SELECT count(*) FROM `download_info` WHERE `file_name` IS NOT NULL AND `file_name` <> ''")
    int size();

    /**
     * The keyword is wrapped in % wildcards and backslash is the escape character, so a caller who
     * wants a literal % or _ must put a backslash before it.
     */
    @Query("SELECT * FROM `download_info` WHERE (`file_name` LIKE '%' || :keyword || '%' ESCAPE '\\' or `url` LIKE '%' || :keyword || '%' ESCAPE '\\') ORDER BY `id` DESC")
    List<DownloadInfo> queryByKeyword(String keyword);

    @Query("UPDATE `download_info` SET `state` = :downloadState WHERE `guid` = :requestId")
    void updateDownloadState(String requestId, int downloadState);

    @Query("UPDATE `download_info` SET `state` = :downloadState, `pause_reason_type` = :pauseReasonType WHERE `guid` = :requestId")
    void updateDownloadPauseState(String requestId, int downloadState, int pauseReasonType);

    /**
     * Sets length, state and pause reason together for the row with this guid; an unknown guid
     * changes nothing.
     */
    @Query("UPDATE `download_info` SET `download_length` = :downloadLength, `state` = :downloadState, `pause_reason_type` = :pauseReasonType WHERE `guid` = :requestId")
    void updateState(String requestId, int downloadState, long downloadLength, int pauseReasonType);
}
