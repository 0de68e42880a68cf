/*
 * Captures the latest traffic snapshot for the qos group with a fixed event type of 3. It holds
 * the network the soft card is registered on, connection status, SkyToneStatus, and duration plus
 * send and receive figures for both the latest data connection and the running total. All figures
 * are kept as strings exactly as passed in, with no parsing or range checks. Setters return void,
 * so each value is set in its own statement rather than chained.
 */
package com.huawei.skytone.scaffold.log.model.behaviour;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

/**
 * 最近一次的流量数据
 *
 */
@LogModel(group = "qos", type = "3", isOversea = true, version = "1")
public class LatestTrafficInfoLog extends AppLog {

    private static final long serialVersionUID = -5662453367647254927L;

    /* type为固定值 */
    @LogNote(order = 1, value = "type恒为3，最近的天际通流量信息", version = "1")
    private final int eventType = 3;

    /**
     * The note describes this as the network the soft card is currently registered on. It is
     * stored as a free string with no format check.
     */
    @LogNote(order = 2, value = "软卡当前的驻网网络", version = "1")
    private String plmn;

    /**
     * ConnectionType and skyToneStatus below are the only fields declared with MAPPING
     * translation. The other fields carry no translate type.
     */
    @LogNote(order = 3, value = "网络连接情况", translateType = TranslateType.MAPPING, version = "1")
    private ConnectionType status;

    @LogNote(order = 4, value = "天际通状态", translateType = TranslateType.MAPPING, version = "1")
    private SkyToneStatus skyToneStatus;

    /**
     * This and the two fields after it describe the latest data connection only. The total fields
     * from order 8 onward cover the overall duration.
     */
    @LogNote(order = 5, value = "最近一次的数据连接的数据时长", version = "1")
    private String lastDsTime;

    @LogNote(order = 6, value = "最近一次数据连接的发送速率", version = "1")
    private String lastTxFlow;

    @LogNote(order = 7, value = "最近一次数据连接的接收速率", version = "1")
    private String lastRxFlow;

    @LogNote(order = 8, value = "数据连接总时长", version = "1")
    private String totalDsTime;

    @LogNote(order = 9, value = "数据连接总时长下的发送速率", version = "1")
    private String totalTxFlow;

    @LogNote(order = 10, value = "数据连接总时长下的接收速率", version = "1")
    private String totalRxFlow;

    public String getLastDsTime() {
        return lastDsTime;
    }

    public String getLastRxFlow() {
        return lastRxFlow;
    }

    public String getLastTxFlow() {
        return lastTxFlow;
    }

    public String getPlmn() {
        return plmn;
    }

    /**
     * Returns null until setSkyToneStatus is called. The same holds for getStatus.
     */
    public SkyToneStatus getSkyToneStatus() {
        return skyToneStatus;
    }

    public ConnectionType getStatus() {
        return status;
    }

    public String getTotalDsTime() {
        return totalDsTime;
    }

    public String getTotalRxFlow() {
        return totalRxFlow;
    }

    public String getTotalTxFlow() {
        return totalTxFlow;
    }

    /**
     * Returns nothing, unlike the chaining setters of DetailLog, so a call cannot be chained.
     */
    public void setLastDsTime(String lastDsTime) {
        this.lastDsTime = lastDsTime;
    }

    public void setLastRxFlow(String lastRxFlow) {
        this.lastRxFlow = lastRxFlow;
    }

    public void setLastTxFlow(String lastTxFlow) {
        this.lastTxFlow = lastTxFlow;
    }

    public void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public void setSkyToneStatus(SkyToneStatus skyToneStatus) {
        this.skyToneStatus = skyToneStatus;
    }

    public void setStatus(ConnectionType status) {
        this.status = status;
    }

    public void setTotalDsTime(String totalDsTime) {
        this.totalDsTime = totalDsTime;
    }

    public void setTotalRxFlow(String totalRxFlow) {
        this.totalRxFlow = totalRxFlow;
    }

    public void setTotalTxFlow(String totalTxFlow) {
        this.totalTxFlow = totalTxFlow;
    }

    /**
     * Always returns 3, because the field is final, set inline, and has no setter.
     */
    public int getEventType() {
        return eventType;
    }

}
