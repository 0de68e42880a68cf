/*
 * Carries one resident-group report that a geofence was entered too often in a short time, holding
 * the fence id and the time of that shaking. Its setters chain, so a log can be filled in one
 * expression.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.resident;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 围栏上报停留频繁事件
 * 
 */
@LogModel(group = "resident", isOversea = true, type = "2", version = "1")
public class GeoFenceShakeLog extends AppLog {

    private static final long serialVersionUID = -6122769029989907441L;

    /**
     * 事件ID
     */
    private static final int GEO_FENCE_SHAKE = 2;

    /**
     * Always 2, matching the annotation's type.
     */
    @LogNote(value = "地理围栏短时间内频繁驻留同一围栏", order = 1, version = "1")
    private final int type = GEO_FENCE_SHAKE;

    @LogNote(value = "震荡的围栏id", order = 2, version = "1")
    private String fenceId;

    @LogNote(value = "围栏震荡时间", order = 3, version = "1")
    private Long shakeTime;

    public String getFenceId() {
        return fenceId;
    }

    public Long getShakeTime() {
        return shakeTime;
    }

    /**
     * Returns this so calls can be chained.
     */
    public GeoFenceShakeLog setFenceId(String fenceId) {
        this.fenceId = fenceId;
        return this;
    }

    public GeoFenceShakeLog setShakeTime(Long shakeTime) {
        this.shakeTime = shakeTime;
        return this;
    }

    /**
     * Reads the constant, which equals the final field, so both give 2.
     */
    public int getType() {
        return GEO_FENCE_SHAKE;
    }

}
