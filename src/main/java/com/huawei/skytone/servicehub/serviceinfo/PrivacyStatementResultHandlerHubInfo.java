package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.PrivacyStatementResultHandler;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 隐私声明结果处理Handler
 */
public class PrivacyStatementResultHandlerHubInfo extends HubServiceInfo {

    /**
     * Registers PrivacyStatementResultHandler as another EntranceHandler entry, paired with ex1. It is not a singleton and
     * is built by ServiceCreator.
     */
    public PrivacyStatementResultHandlerHubInfo() {
        super();
        // 服务组
        group = EntranceHandler.class;
        // 服务实现类
        impl = PrivacyStatementResultHandler.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
