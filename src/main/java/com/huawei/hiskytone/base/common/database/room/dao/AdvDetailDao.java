package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.huawei.hiskytone.base.common.database.room.model.AdDetail;

import java.util.List;

/**
 * 开机广告的数据
 */
@Dao
public interface AdvDetailDao {
    @Insert
    void insert(AdDetail detail);

    @Insert
    void insertAll(List<AdDetail> details);

    @Query("DELETE FROM advdetail")
    void deleteAll();

    /**
     * Drops the ads whose show period ended before the given time.
     */
    @Query("DELETE FROM advdetail WHERE endTime < :curTime")
    void deleteOverdue(long curTime);

    /**
     * The ads of a type whose show period holds the given time.
     */
    @Query("SELECT * FROM advdetail WHERE advType = :type AND startTime <= :curTime AND endTime >= :curTime")
    List<AdDetail> queryAvailable(int type, long curTime);
}
