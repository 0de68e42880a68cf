/*
 * Serves order-record queries for the China region and is registered under the OrderRecordService
 * hub group. Each of the four methods only forwards to queryHistoryOrderRecord or
 * queryOrderRecordWithCallback, which are not declared here, passing a fixed leading code plus the
 * caller's page number and page size unchanged.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.concurrent.Future;

/**
 * 消息服务实现.
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = OrderRecordService.class)
public class ChinaMessageService implements OrderRecordService {

    @Override
    public AsyncTasks<GetOrderRecordsRsp> queryOrderRecordAsync(int pageNo, int size) {
        // The page number and size are forwarded as given, so any range checking is left to the
        // helper.
        return queryHistoryOrderRecord(12, pageNo, size);
    }

    @Override
    public Future<GetOrderRecordsRsp> queryOrderRecordScheduled(int pageNo, int size,
        ResultCallback8<GetOrderRecordsRsp> callback, long containerId) {
        // The callback and the container id go straight to the helper, which produces the returned
        // Future.
        return queryOrderRecordWithCallback(11, pageNo, size, containerId, callback);
    }

    @Override
    public Future<GetOrderRecordsRsp> queryHistoryOrderRecordScheduled(int pageNo, int size,
        ResultCallback8<GetOrderRecordsRsp> callback, long containerId) {
        return queryOrderRecordWithCallback(12, pageNo, size, containerId, callback);
    }

    @Override
    public AsyncTasks<GetOrderRecordsRsp> queryHistoryOrderRecordAsync(int pageNo, int size) {
        return queryHistoryOrderRecord(11, pageNo, size);
    }
}
