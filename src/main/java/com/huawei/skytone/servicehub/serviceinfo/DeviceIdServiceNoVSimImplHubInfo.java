/*
 * Describes a service-hub entry that binds ClientConfigService to DeviceIdProvider through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.deviceid.DeviceIdProvider;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 不能调用VSim时的设备ID服务
 */
public class DeviceIdServiceNoVSimImplHubInfo extends HubServiceInfo {
    /**
     * DeviceId配置实现类
     */
    public DeviceIdServiceNoVSimImplHubInfo() {
        // DeviceIdServiceVSimImplHubInfo uses this same group with VSimDeviceIdService; both
        // entries are non-singleton and share ServiceCreator.
        group = ClientConfigService.class;
        impl = DeviceIdProvider.class;
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
