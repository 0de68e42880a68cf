/*
 * Room contract for the `version` table, which stores a versionCode for each tableName. It offers
 * a lookup by name, insert-or-replace, and an update matched on tableName.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.city.po.VersionEntity;

@Dao
public interface VersionDao {

    /**
     * Returns a single entity rather than a list, so the result is null when no row matches.
     */
    @Query("SELECT * FROM version WHERE tableName = :tableName")
    VersionEntity getVersion(String tableName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVersions(VersionEntity... versions);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateVersion(VersionEntity versionEntity);

}
