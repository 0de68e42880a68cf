/*
 * Declares the Room data-access contract for the `scenic` table. It covers reading every row,
 * inserting or replacing rows given as a list or as varargs, updating the rows whose
 * scenicAreaName matches each entity, and deleting every row.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;

import java.util.List;

@Dao
public interface ScenicDao {

    @Query("SELECT * FROM scenic")
    List<ScenicEntity> getAll();

    /**
     * REPLACE means an incoming row that hits an existing unique or primary key deletes the old
     * row and writes the new one, so the call does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertList(List<ScenicEntity> entityList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    void insertArray(ScenicEntity... array);

    /**
     * With OR REPLACE, an update whose new values collide with another row's unique key removes
     * that other row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateList(List<ScenicEntity> entityList);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateArray(ScenicEntity... array);

    @Query("delete FROM scenic")
    void deleteAll();

}
