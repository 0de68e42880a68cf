/*
 * Stands in as the default-region EventReporter: it sends nothing and answers every report with a
 * response whose code is -1. The async method runs the synchronous one on the global executor, so
 * both paths yield the same response, and the async path logs its warning twice, once here and
 * once on the executor thread.
 */
package com.huawei.hiskytone.api.empty.service;

import com.huawei.hiskytone.http.middleplatform.message.EventReportRsp;
import com.huawei.hiskytone.model.http.skytone.request.ReportEvent;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.EventReporter;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 中台空实现类
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = EventReporter.class)
public class EmptyMiddlePlatformHttpService implements EventReporter {
    private static final String TAG = "MiddlePlatformHttpServiceEmptyImpl";

    @Override
    public EventReportRsp reportEvents(List<ReportEvent> infoList, String device,
        String uuid) {
        // Only the device argument is logged; the event list and uuid are never read.
        Logger2.warn(TAG, "no implements postBatchEventReport: reportTime=" + device);
        EventReportRsp rsp = new EventReportRsp();
        // Every response gets code -1, whatever the caller passes.
        rsp.setCode(-1);
        return rsp;
    }

    @Override
    public AsyncTasks<EventReportRsp> reportEventsAsync(List<ReportEvent> infoList,
        String device, String uuid) {
        Logger2.warn(TAG, "no implements postBatchEventReport: reportTime=" + device);
        return AsyncTasks.callAsync(
            () -> postBatchEventReportCall(infoList, device, uuid), GlobalExecutor.getInstance());
    }

    /**
     * Forwards to reportEvents on the executor thread and adds no behaviour of its own.
     */
    private EventReportRsp postBatchEventReportCall(List<ReportEvent> infoList, String device,
        String uuid) throws Exception {
        return reportEvents(infoList, device, uuid);
    }
}
