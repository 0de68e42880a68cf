/*
 * Defines a report service contract, fetched from ServiceLocator, for initialising, storing report
 * entities and rescheduling the next upload.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;

/**
 * 上报服务接口
 *
 */
public interface ReportService {

    /**
     * init() returns a ReportService, which allows chaining such as ReportService.get().init().
     */
    static ReportService get() {
        return ServiceLocator.getService(ReportService.class);
    }

    /**
     * 初始化
     */
    ReportService init();

    /**
     * 保存打点数据
     */
    void saveReport(ReportMiddlePlatformEntity report, boolean isHmsCall);

    /**
     * 重新计算距离下次上报的时间
     */
    void updateReportTime(long timeInfo);
}
