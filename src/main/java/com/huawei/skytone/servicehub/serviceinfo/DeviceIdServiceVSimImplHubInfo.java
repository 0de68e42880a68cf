/*
 * Describes a service-hub entry that binds ClientConfigService to VSimDeviceIdService through the
 * inherited HubServiceInfo fields.
 */
package com.huawei.skytone.servicehub.serviceinfo;

import com.huawei.hiskytone.deviceid.VSimDeviceIdService;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

/**
 * 能调用VSim时的设备ID服务
 */
public class DeviceIdServiceVSimImplHubInfo extends HubServiceInfo {
    /**
     * 默认构造函数，注册VSimDeviceIdService实现
     */
    public DeviceIdServiceVSimImplHubInfo() {
        group = ClientConfigService.class;
        impl = VSimDeviceIdService.class;
        // Non-singleton, as in DeviceIdServiceNoVSimImplHubInfo, so the two ClientConfigService
        // entries differ only in the implementation class.
        isSingleton = false;
        creator = ServiceCreator.class;
    }
}
