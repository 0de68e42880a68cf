/*
 * Declares Room data access for the agd_info table: inserts that replace a conflicting row,
 * updates by id, deletions by guid, package name or count, lookups that return the first match,
 * and a row count. Room builds the SQL-running implementation from these annotations.
 */
package com.huawei.hicloud.download.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hicloud.download.database.entities.AgdInfo;

import java.util.List;

@Dao
public interface AgdInfoDao {
    @Insert(onConflict = 1)
    long add(AgdInfo agdInfo);

    @Update
    void update(AgdInfo agdInfo);

    @Query("DELETE FROM `agd_info` WHERE `guid` = :guid")
    void delete(String guid);

    @Query("DELETE FROM `agd_info` WHERE `package_name` = :packageName")
    void deleteByPackageName(@NonNull String packageName);

    @Query("DELETE FROM `agd_info`")
    void deleteAll();

    /**
     * Removes the deleteNum rows with the smallest ids; a count of zero removes none.
     */
    @Query("DELETE FROM `agd_info` WHERE `id` IN (SELECT `id` FROM `agd_info` ORDER BY `id` ASC LIMIT :deleteNum)")
    void deleteLastItems(int deleteNum);

    @Query("SELECT * FROM `agd_info` WHERE `guid` = :guid LIMIT 1")
    AgdInfo findByGuid(@NonNull String guid);

    @Query("SELECT * FROM `agd_info` WHERE `package_name` = :packageName LIMIT 1")
    AgdInfo findByPackageName(@NonNull String packageName);

    @Query("SELECT * FROM `agd_info` ORDER BY `id` DESC")
    List<AgdInfo> queryAll();

    @Query("SELECT count(*) FROM `agd_info`")
    int getAllNum();
}
