/*
 * Immutable value object for a device ID, its type and an optional IV parameter. The two-argument
 * constructor delegates to the three-argument one with a null IV, so getIvParam returns null for
 * such instances.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 设备ID信息：设备ID、ID类型，以及类型非"1"时的加密向量。
 */
public class DeviceIdInfo {
    private final String deviceId;

    private final String deviceIdType;

    private final String ivParam;

    public DeviceIdInfo(String deviceId, String deviceIdType) {
        this(deviceId, deviceIdType, null);
    }

    public DeviceIdInfo(String deviceId, String deviceIdType, String ivParam) {
        this.deviceId = deviceId;
        this.deviceIdType = deviceIdType;
        this.ivParam = ivParam;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public String getIvParam() {
        return ivParam;
    }
}
