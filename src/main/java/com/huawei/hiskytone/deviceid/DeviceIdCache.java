package com.huawei.hiskytone.deviceid;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.Lazy;

/**
 * Process-wide holder for the device id read from ApInterface (the UDID), created lazily on first access.
 */
class DeviceIdCache {
    private static final Lazy<DeviceIdCache> INSTANCE_HOLDER = new Lazy<DeviceIdCache>() {
        @Override
        protected DeviceIdCache create() {
            return new DeviceIdCache();
        }
    };

    private String deviceId;

    static DeviceIdCache getInstance() {
        return INSTANCE_HOLDER.get();
    }

    /**
     * Only a non-empty value is cached. An empty or null result is fetched again on every call
     * until one arrives.
     */
    String getDeviceId() {
        if (StringUtils3.isEmpty(deviceId)) {
            deviceId = ApInterface.getInstance().getUdid();
        }
        return deviceId;
    }
}
