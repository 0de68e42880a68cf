package com.huawei.hiskytone.base.common.database.room.dao;

import androidx.room.Dao;

/**
 * 开机广告的数据
 */
@Dao
public interface AdvDetailDao {
}
