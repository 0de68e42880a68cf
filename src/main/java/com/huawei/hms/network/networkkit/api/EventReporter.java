package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.http.middleplatform.message.EventReportRsp;
import com.huawei.hiskytone.model.http.skytone.request.ReportEvent;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;

/**
 * 事件上报器.
 *
 */
public interface EventReporter {

    /**
     * 获取实例.
     *
     * @return EventReporter 实例
     */
    public static EventReporter get() {
        // Resolved through ServiceLocator on every call instead of being cached here.
        return ServiceLocator.getService(EventReporter.class);
    }

    /**
     * 上报自定义埋点信息到中台.
     *
     * @param events 事件列表
     * @param addr 中台地址
     * @param url url
     * @return 异步响应结果
     * @see EventReportRsp
     */
    public AsyncTasks<EventReportRsp> reportEventsAsync(final List<ReportEvent> events, final String addr,
        final String url);

    /**
     * 上报自定义埋点信息到中台.
     *
     * @param events 事件列表
     * @param addr 中台地址
     * @param url url
     * @return 响应结果
     */
    public EventReportRsp reportEvents(final List<ReportEvent> events, final String addr,
        final String url);
}
