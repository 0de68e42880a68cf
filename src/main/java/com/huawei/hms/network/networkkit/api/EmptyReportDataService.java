/*
 * A do-nothing ReportService registered with the service hub for the default region. Each method
 * only logs a warning, so reports passed to saveReport are dropped and no report time is recorded.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 空数据上报实现类
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ReportService.class)
public class EmptyReportDataService implements ReportService {

    /**
     * 日志标识
     */
    private static final String TAG = "ReportDataServiceEmptyImpl";

    @Override
    public ReportService init() {
        Logger2.warn(TAG, "init is no implement");
        // init returns null, not this, so chaining a call on its result throws
        // NullPointerException.
        return null;
    }

    @Override
    public void updateReportTime(final long userId) {
        Logger2.warn(TAG, "startReport is no implement");
    }

    @Override
    public void saveReport(final ReportMiddlePlatformEntity detailEntity, final boolean updateTime) {
        Logger2.warn(TAG, "saveReportData is no implement");
    }
}
