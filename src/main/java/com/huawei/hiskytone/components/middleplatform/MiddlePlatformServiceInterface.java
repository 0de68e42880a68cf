/*
 * Sends batches of events to the middle-platform report service. reportEvents() fills an
 * EventReportReq with the events, report time and rid, and passes it to the inherited
 * sendRequest(). reportEventsAsync() runs the same call on the class's own executor and returns a
 * Promise. buildUrl() returns the batch event report URL. One shared instance is created through
 * the Holder class.
 */
package com.huawei.hiskytone.components.middleplatform;

import com.huawei.android.vsim.interfaces.message.EventReportReq;
import com.huawei.android.vsim.interfaces.message.EventReportRsp;
import com.huawei.android.vsim.interfaces.message.ReportEvent;
import com.huawei.hiskytone.logic.sitekit.server.AbstractThirdPartyServerInterface;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.TimerThreadExecutor;
import com.huawei.skytone.grs.GrsUrls;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 中台事件上报服务。
 */
public class MiddlePlatformServiceInterface extends AbstractThirdPartyServerInterface {

    /**
     * Shared by every async report, since the class has a single instance.
     */
    private TimerThreadExecutor executor = new TimerThreadExecutor(1, 1, "middle-platform-server");

    private MiddlePlatformServiceInterface() {

    }

    /**
     * 获取服务处理接口。
     *
     * @return MiddlePlatformServiceInterface
     */
    public static MiddlePlatformServiceInterface getInstance() {
        return Holder.instance;
    }

    @Override
    public String buildUrl(String cmd) {
        // cmd is ignored, so every request resolves to the batch event report URL.
        return GrsUrls.MiddlePlatform.getBatchEventReportUrl();
    }

    /**
     * 异步进行批量事件上报
     *
     * @param events     事件列表
     * @param reportTime 上报时间
     * @param rid        上报号
     * @return Promise
     */
    public Promise<EventReportRsp> reportEventsAsync(final List<ReportEvent> events, final String reportTime,
            final String rid) {
        // The work runs on executor instead of the calling thread, and the Promise carries the
        // EventReportRsp that reportEvents() returns.
        return Promise.submit(new Callable<EventReportRsp>() {
            @Override
            public EventReportRsp call() throws Exception {
                return reportEvents(events, reportTime, rid);
            }
        }, executor);
    }

    /**
     * 批量事件上报
     *
     * @param events     事件列表
     * @param reportTime 上报时间
     * @param rid        上报号
     * @return EventReportRsp
     */
    public EventReportRsp reportEvents(final List<ReportEvent> events, final String reportTime, final String rid) {
        final EventReportReq req = new EventReportReq();
        req.setEvents(events);
        req.setReportTime(reportTime);
        req.setRid(rid);

        // Returns what sendRequest() yields for this request, typed as EventReportRsp.
        return sendRequest(req, EventReportRsp.class);
    }

    static final class Holder {
        /**
         * Holder is initialized only when getInstance() first reads it, which is when the single
         * instance is created.
         */
        private static final MiddlePlatformServiceInterface instance = new MiddlePlatformServiceInterface();

        private Holder() {
        }
    }
}
