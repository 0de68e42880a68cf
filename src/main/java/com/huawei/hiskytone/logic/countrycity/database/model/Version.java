/*
 * Maps one row of the `version` table, which pairs a tableName key with an int versionCode.
 * VersionDao_Impl builds results with the no-arg constructor and setters, and binds both fields
 * when writing.
 */
package com.huawei.hiskytone.logic.countrycity.database.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * VersionCode实体
 */
@Entity(tableName = "version")
public class Version {
    @ColumnInfo(name = "versionCode")
    int versionCode;

    @PrimaryKey
    @ColumnInfo(name = "tableName")
    @NonNull
    String tableName = "";

    public Version() {
    }

    @Ignore
    public Version(@NonNull String tableName, int versionCode) {
        this.tableName = tableName;
        this.versionCode = versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setTableName(@NonNull String tableName) {
        // The null check keeps the primary key non-null once it has been set through this setter.
        if (tableName == null) {
            throw new NullPointerException("tableName is marked @NonNull but is null");
        }
        this.tableName = tableName;
    }

    @NonNull
    public String getTableName() {
        return tableName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
