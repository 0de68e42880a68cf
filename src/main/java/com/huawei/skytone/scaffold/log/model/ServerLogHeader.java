/*
 * Holds the header sent with logs reported to the server: report time, device id (encrypted, per
 * its note) and device model, all as strings. Its LogModel mark sets only isFinal and isOversea,
 * with no group, type or version. Each setter rejects null, so a header built only through the
 * setters never stores a null value.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;

import java.util.Objects;

import lombok.NonNull;

/**
 * 上报到服务器的日志头
 *
 */
@LogModel(isFinal = true, isOversea = true)
public final class ServerLogHeader extends BaseLog {

    private static final long serialVersionUID = 3165419478479076389L;

    /**
     * 上报时间
     */
    @LogNote(order = 1, value = "上报时间")
    @NonNull
    private String reportTime;

    /**
     * 设备ID
     */
    @LogNote(order = 2, value = "设备Id(加密)")
    @NonNull
    private String deviceId;

    /**
     * 设备类型
     */
    @LogNote(order = 3, value = "设备类型")
    @NonNull
    private String model;

    @Override
    public String getModelType() {
        // The header has no model type of its own, so it returns null, as getModelGroup and
        // getModelVersion below also do.
        return null;
    }

    @Override
    public String getModelGroup() {
        return null;
    }

    @Override
    public String getModelVersion() {
        return null;
    }

    public void setDeviceId(@NonNull String deviceId) {
        // Throws NullPointerException with this message before assignment, so the field keeps its
        // old value; setModel and setReportTime follow the same pattern.
        Objects.requireNonNull(deviceId, "deviceId is marked non-null but is null");
        this.deviceId = deviceId;
    }

    public void setModel(@NonNull String model) {
        Objects.requireNonNull(model, "model is marked non-null but is null");
        this.model = model;
    }

    public void setReportTime(@NonNull String reportTime) {
        Objects.requireNonNull(reportTime, "reportTime is marked non-null but is null");
        this.reportTime = reportTime;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public String getModel() {
        return model;
    }

    @NonNull
    public String getReportTime() {
        return reportTime;
    }
}
