package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hiskytone.model.vsim.CoverageBundle;

/**
 * 搜索服务的回调：覆盖区域数据查询结果与搜索结果。
 * Member names are the ones the service and its listeners call (a: coverage, b: search result).
 */
public interface ServiceEvent {
    /**
     * 覆盖区域数据查询完成
     *
     * @param bundle 覆盖区域数据，查询失败时为null
     */
    void a(CoverageBundle bundle);

    /**
     * 搜索结果返回；只关心覆盖区域的监听者无需处理
     *
     * @param data 搜索结果
     */
    default void b(SearchResultData data) {
    }
}
