/*
 * Base for WLAN reports: each instance gets a running id when constructed and the net type ALL,
 * and subclasses supply the operation name. toLogString writes the real id for storage, while
 * toString masks it for logs.
 */
package com.huawei.hiskytone.components.behaviour.base;

import com.huawei.hiskytone.base.service.reportlog.core.type.ReportNetType;
import com.huawei.hiskytone.base.service.reportlog.core.utils.RunningIdCreater;

/**
 * WlaN相关Report上层基类
 */
public abstract class WlanReport extends Report {
    private ReportNetType netType = ReportNetType.ALL;
    /**
     * Created once per instance, so every report object, even one with identical fields, carries
     * its own id.
     */
    private String runningId = RunningIdCreater.createRunningId();

    public WlanReport() {
    }

    protected abstract String getOperateName();

    public ReportNetType getNetType() {
        return netType;
    }

    public String toLogString() {
        return joinFields(getOperateName(), runningId);
    }

    @Override
    public String toString() {
        return joinFields("OperateName=" + getOperateName(),
                "runningId=" + mask(runningId));
    }
}
