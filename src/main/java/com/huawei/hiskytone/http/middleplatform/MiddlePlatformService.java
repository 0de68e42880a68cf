/*
 * Sends batches of report events to the batch event report server. It is registered as the
 * singleton EventReporter for China region flavors, both with and without VSim support.
 * reportEvents fills an EventReportReq and sends it synchronously through the inherited
 * sendRequest. reportEventsAsync runs that same path on a dedicated worker pool and returns the
 * pending task.
 */
package com.huawei.hiskytone.http.middleplatform;

import com.huawei.hiskytone.base.common.http.AbstractThirdPartyServerInterface;
import com.huawei.hiskytone.http.middleplatform.message.EventReportReq;
import com.huawei.hiskytone.http.middleplatform.message.EventReportRsp;
import com.huawei.hiskytone.model.http.skytone.request.ReportEvent;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.EventReporter;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.List;

/**
 * 中台服务。
 * 只为China提供服务实现。
 */
@HubService(group = EventReporter.class, isSingleton = true)
@Flavors({@HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
public class MiddlePlatformService extends AbstractThirdPartyServerInterface
        implements EventReporter {
    // Created with both sizes set to 1 and shared by every async report from this singleton
    // instance.
    private final AbstractThreadPool threadPool =
            new AbstractThreadPool(1, 1, "middle-platform-server");

    @Override
    public AsyncTasks<EventReportRsp> reportEventsAsync(List<ReportEvent> events, String reportTime,
            String rid) {
        // Only submits the work. Building and sending the request, and any failure, happen later
        // on the pool thread inside the returned task.
        return AsyncTasks.submit(() -> reportOnWorker(events, reportTime, rid), threadPool);
    }

    @Override
    public EventReportRsp reportEvents(List<ReportEvent> events, String reportTime, String rid) {
        EventReportReq request = new EventReportReq();
        request.setEvents(events);
        request.setReportTime(reportTime);
        request.setRid(rid);
        return sendRequest(request, EventReportRsp.class);
    }

    private EventReportRsp reportOnWorker(List<ReportEvent> events, String reportTime, String rid)
            throws Exception {
        return reportEvents(events, reportTime, rid);
    }

    @Override
    protected String getServerUrl(String grsTag) {
        return GrsUrls.getBatchEventReportUrl();
    }
}
