/*
 * Declares the Room queries for the report table: insertAll appends rows, count2 and getRange let
 * a caller read it page by page, and deleteFirst or deleteByIds remove rows. None of the reads
 * orders its rows, so paging and deletion depend on SQLite's scan order staying the same between
 * calls.
 */
package com.huawei.hiskytone.repositories.room.skytone.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;

import java.util.List;

/**
 * 中台统一上报
 */
@Dao
public interface MiddlePlatformReportDao {
    @Insert
    void insertAll(ReportMiddlePlatformEntity... entity);

    /**
     * Deletes the first maxNum rows the subquery yields; with no ORDER BY, which rows those are is
     * left to SQLite.
     */
    @Query("DELETE FROM middle_platform_report where id in "
            + "(select id from middle_platform_report limit :maxNum)")
    void deleteFirst(int maxNum);

    /**
     * Returns 0 for an empty table, since count(*) always yields one row.
     */
    @Query("SELECT count(*) FROM middle_platform_report")
    int count2();

    /**
     * In "limit :start, :offset" SQLite reads the first value as rows to skip and the second as
     * the row count, so offset is the page size.
     */
    @Query("SELECT * FROM middle_platform_report limit :start, :offset")
    List<ReportMiddlePlatformEntity> getRange(int start, int offset);

    @Query("SELECT * FROM middle_platform_report")
    List<ReportMiddlePlatformEntity> getAll();

    /**
     * An empty list still produces a valid statement that deletes nothing.
     */
    @Query("DELETE FROM middle_platform_report where id in (:ids)")
    void deleteByIds(List<Integer> ids);
}
