/*
 * Ad display report whose chained setters fill an ad id, event and time stamp. toLogString appends
 * these after the base operation name and running id, and toString masks the ad id.
 */
package com.huawei.hiskytone.components.behaviour.wlan;

import com.huawei.hiskytone.components.behaviour.base.WlanReport;

public class AdvShow extends WlanReport {
    private int advId;
    private String event;
    // 打点timeStamp
    private long timeStamp;

    public AdvShow() {
        super();
    }

    @Override
    public String getOperateName() {
        return "adv_report";
    }

    @Override
    public String toLogString() {
        // For advId 7, event "show" and time stamp 1000, the fields after the base part read
        // 7|show|1000.
        return joinFields(super.toLogString(), formatInt(advId), event,
                formatLong(timeStamp));
    }

    public AdvShow setAdvId(int advId) {
        this.advId = advId;
        return this;
    }

    public AdvShow setEvent(String event) {
        this.event = event;
        return this;
    }

    public AdvShow setTimeStamp(long timeStamp1) {
        timeStamp = timeStamp1;
        return this;
    }

    @Override
    public String toString() {
        return "AdvShow{"
                + joinFields(super.toString(),
                "advId=" + mask(formatInt(advId)), "event=" + event,
                "timeStamp=" + formatLong(timeStamp))
                + '}';
    }
}
