package com.huawei.hiskytone.components.search;

import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;

/**
 * 查询coverage回调接口
 *
 */
public interface QueryCovCallback {
    /**
     * 查询Coverage结果回调
     *
     * @param covData 查询成功返回的coverage, 失败时为null
     */
    void onCoverageQueried(CoverageData covData);
}
