/*
 * Declares Room access to the version table: inserting or replacing any number of Version rows,
 * updating one, and reading the row stored under a table name, which is null when that name has no
 * row.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.huawei.hiskytone.logic.countrycity.database.model.Version;

/**
 * Version control of each table.
 */
@Dao
public interface VersionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVersions(Version... versions);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateVersion(Version version);

    @Query("SELECT * FROM version WHERE tableName = :tableName")
    Version getVersionByTableName(String tableName);
}
