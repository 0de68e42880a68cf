package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PrivacyStatementCheckHandler;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 隐私声明有效性检查 处理器
 */
public class PrivacyStatementCheckHandlerHubInfo extends HubServiceInfo {

    /**
     * Registers PrivacyStatementCheckHandler as one of the EntranceHandler entries, beside ix1. It is created per request,
     * not shared.
     */
    public PrivacyStatementCheckHandlerHubInfo() {
        super();
        // 服务组
        group = EntranceHandler.class;
        // 服务实现类
        impl = PrivacyStatementCheckHandler.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
