package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;

import com.huawei.hiskytone.base.common.database.room.model.WlanLog;

import java.util.List;

/**
 * The Wi-Fi log rows the log upload (reportlog) keeps: what its DB helper calls.
 */
@Dao
public interface WlanLogDao {
    void insert(WlanLog wlanLog);

    /** Drops the rows older than 15 days. */
    void deleteOutdated();

    /** Drops the given rows, matched by id. */
    void delete(List<WlanLog> wlanLogs);

    /** The rows of a net type written after a time. */
    List<WlanLog> queryAfter(long time, int netType);
}
