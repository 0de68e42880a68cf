package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.controller.impl.push.PushMsgManager;
import com.huawei.hms.network.networkkit.api.ApiInitializer;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Push管理类
 */
public class PushMsgManagerHubInfo extends HubServiceInfo {
    /**
     * Registers PushMsgManager under ApiInitializer as a singleton, so one instance is kept for the group.
     */
    public PushMsgManagerHubInfo() {
        // 服务组
        group = ApiInitializer.class;
        // 服务实现类
        impl = PushMsgManager.class;
        // 是否单例
        isSingleton = true;
        // 服务创建器
        creator = ServiceCreator.class;
    }
}
