/*
 * Builds a constant descriptor by assigning the inherited group, impl, isSingleton and creator
 * fields in its constructor and nothing else.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hms.network.networkkit.api.ChinaMessageService;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * OrderRecordService is used as a group by this descriptor alone, with ChinaMessageService as its
 * implementation class.
 */
public class GetOrderRecordServiceImplHubInfo extends HubServiceInfo {
    /**
     * Registers ChinaMessageService under OrderRecordService,
     * created through its no-arg constructor.
     */
    public GetOrderRecordServiceImplHubInfo() {
        // 服务组
        group = OrderRecordService.class;
        // 服务实现类
        impl = ChinaMessageService.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
