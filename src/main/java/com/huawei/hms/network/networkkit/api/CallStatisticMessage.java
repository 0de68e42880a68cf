package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.ha.message.BaseMessage;

/**
 * Statistics event of type CALL_STATISTIC. Every field is stored as a string in params.
 */
public class CallStatisticMessage extends BaseMessage {
    private static final String TYPE = "CALL_STATISTIC";
    private long monitorStartTime;

    @Override // com.huawei.wisesecurity.kfs.ha.message.BaseMessage
    public String getType() {
        return TYPE;
    }

    @Override
    public CallStatisticMessage setVersion(String str) {
        this.params.put("version", str);
        return this;
    }

    @Override
    public CallStatisticMessage setApiName(String str) {
        this.params.put("apiName", str);
        return this;
    }

    public CallStatisticMessage setCallTimes(int i) {
        this.params.put("callTimes", String.valueOf(i));
        return this;
    }

    public CallStatisticMessage setCaller(String str) {
        this.params.put("caller", str);
        return this;
    }

    /**
     * markMonitorStart must be called first; otherwise the start time is 0 and the cost is
     * measured from the epoch.
     */
    public CallStatisticMessage markMonitorEnd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Cost time is reported in seconds.
        long j = (currentTimeMillis - this.monitorStartTime) / 1000;
        this.params.put("monitorEndTime", String.valueOf(currentTimeMillis));
        this.params.put("monitorCostTime", String.valueOf(j));
        return this;
    }

    public CallStatisticMessage markMonitorStart(long j) {
        this.monitorStartTime = j;
        this.params.put("monitorStartTime", String.valueOf(j));
        return this;
    }

    public CallStatisticMessage setServiceName(String str) {
        this.params.put("serviceName", str);
        return this;
    }

    public CallStatisticMessage setKeySuffix(String str) {
        this.params.put("keySuffix", str);
        return this;
    }

    public CallStatisticMessage setService(String str) {
        this.params.put("service", str);
        return this;
    }
}
