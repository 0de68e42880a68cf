package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.logic.protocol.ProtocolServiceImpl;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * Uses ProtocolServiceImpl.ProtocolServiceSupplier rather than ServiceCreator as creator. The entry is not a
 * singleton, so the supplier governs instance reuse.
 */
public class ProtocolServiceImplHubInfo extends HubServiceInfo {
    public ProtocolServiceImplHubInfo() {
        // 服务组
        group = PrivacyDialogManager.class;
        // 服务实现类
        impl = ProtocolServiceImpl.class;
        // 是否单例
        isSingleton = false;
        // 服务创建器
        creator = ProtocolServiceImpl.ProtocolServiceSupplier.class;
    }
}
