/*
 * Defines a repository contract for listing, saving, updating and searching entries and their
 * history, reached through ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * 数据仓库接口
 *
 */
public interface DataRepository2 {

    /**
     * The implementation is looked up in ServiceLocator on every call, so the result depends on
     * what is registered there under DataRepository2.class.
     */
    static DataRepository2 get() {
        return ServiceLocator.getService(DataRepository2.class);
    }

    /**
     * root获取所有一级目录
     */
    List<ProvinceTabItem> listAll();

    /**
     * 更新目录
     */
    StringPair2 updateEntity(DisplaySettings entity);

    /**
     * 保存目录
     */
    StringPair2 saveEntity(EntityRecord entity);

    /**
     * 搜索entity
     */
    List<DisplaySettings> findEntitiesByName(String name);

    /**
     * 历史查询记录
     */
    List<HistoryRecord> queryHistory(String targetId);

    /**
     * 获取当前根目录
     */
    String getCurrentId();

    /**
     * 清楚游标
     */
    void clearCache();
}
