package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;

/**
 * Declares no methods, so this DAO offers callers no operations.
 */
@Dao
public interface WlanLogDao {
}
