/*
 * Carries one resident-group report that stays in the same geofence timed out repeatedly, holding
 * the fence id and the last timeout time. Its setters chain, so a log can be filled in one
 * expression.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.resident;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * 地理围栏停留时间超时上报
 *
 */
@LogModel(group = "resident", isOversea = true, type = "3", version = "1")
public class GeoFenceExpireLog extends AppLog {

    /**
     * 事件ID
     */
    private static final int GEO_FENCE_EXPIRE = 3;

    private static final long serialVersionUID = 6086951023759280025L;

    /**
     * Always 3, the same event id as the annotation's type.
     */
    @LogNote(value = "一段时间内多次停留在同一个围栏超时", order = 1, version = "1")
    private final int type = GEO_FENCE_EXPIRE;

    @LogNote(value = "多次超时的围栏id", order = 2, version = "1")
    private String fenceId;

    @LogNote(value = "最后一次超时时间", order = 3, version = "1")
    private Long lastExpireTime;

    public String getFenceId() {
        return fenceId;
    }

    public Long getLastExpireTime() {
        return lastExpireTime;
    }

    /**
     * Returns this so calls can be chained; lastExpireTime is a Long and may be left null.
     */
    public GeoFenceExpireLog setFenceId(String fenceId) {
        this.fenceId = fenceId;
        return this;
    }

    public GeoFenceExpireLog setLastExpireTime(Long lastExpireTime) {
        this.lastExpireTime = lastExpireTime;
        return this;
    }

    /**
     * Reads the constant rather than the field; both are 3.
     */
    public int getType() {
        return GEO_FENCE_EXPIRE;
    }
}
