/*
 * Builds a CALL_STATISTIC report by writing string values into the params map inherited from
 * BaseMessage, through chained setters that each return this. Timing needs markMonitorStart before
 * markMonitorEnd, because the end step reads the start time kept in a field. Numeric values are
 * stored as their decimal strings.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.ha.message.BaseMessage;

public class CallStatisticMessage extends BaseMessage {
    private static final String TYPE = "CALL_STATISTIC";
    /**
     * Start time in milliseconds, kept so markMonitorEnd can compute the elapsed cost. It stays 0
     * until markMonitorStart is called.
     */
    private long monitorStartTime;

    @Override // com.huawei.wisesecurity.kfs.ha.message.BaseMessage
    public String getType() {
        return TYPE;
    }

    @Override
    public CallStatisticMessage setVersion(String version) {
        this.params.put("version", version);
        return this;
    }

    @Override
    public CallStatisticMessage setApiName(String apiName) {
        this.params.put("apiName", apiName);
        return this;
    }

    public CallStatisticMessage setCallTimes(int callTimes) {
        this.params.put("callTimes", String.valueOf(callTimes));
        return this;
    }

    public CallStatisticMessage setCaller(String caller) {
        this.params.put("caller", caller);
        return this;
    }

    public CallStatisticMessage markMonitorEnd() {
        // One timestamp serves as both the reported end time and the end of the cost. For example,
        // a start of 1000 and an end of 3500 gives monitorCostTime 2, since integer division drops
        // the leftover 500 ms.
        long currentTimeMillis = System.currentTimeMillis();
        // Cost time is reported in seconds.
        long j = (currentTimeMillis - this.monitorStartTime) / 1000;
        this.params.put("monitorEndTime", String.valueOf(currentTimeMillis));
        this.params.put("monitorCostTime", String.valueOf(j));
        return this;
    }

    public CallStatisticMessage markMonitorStart(long startTime) {
        this.monitorStartTime = startTime;
        this.params.put("monitorStartTime", String.valueOf(startTime));
        return this;
    }

    public CallStatisticMessage setServiceName(String serviceName) {
        this.params.put("serviceName", serviceName);
        return this;
    }

    public CallStatisticMessage setKeySuffix(String keySuffix) {
        this.params.put("keySuffix", keySuffix);
        return this;
    }

    public CallStatisticMessage setService(String service) {
        this.params.put("service", service);
        return this;
    }
}
