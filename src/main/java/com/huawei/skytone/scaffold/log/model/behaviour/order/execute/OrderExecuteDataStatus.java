/*
 * Records the data-connectivity result of order execution: connection state and channel, check
 * time in milliseconds, mobile network type, network info with its WB random value, MCC, the
 * enable-vSIM transaction id and the sub-card control status. Its type is fixed to DATA_CONN, and
 * only connectionType carries the key-action sub-description flag. Annotated orders run from 1 to
 * 11 with no repeats.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.execute;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.ConnectionType;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * It shares the group and actionType 2 with OrderExecuteConnStatus but uses type code 8 and model
 * version 5.
 */
@LogModel(actionType = 2, group = "order_exec", isOversea = true, type = "8", version = "5")
public class OrderExecuteDataStatus extends AppLog {

    private static final long serialVersionUID = 8889913926116049341L;

    @LogNote(value = "网络连接类型", order = 4, translateType = TranslateType.MAPPING, version = "2")
    private NetworkType channel;

    @LogNote(isKeyActionSubDes = true, value = "网络连接状态", order = 2, translateType = TranslateType.MAPPING, version = "2")
    private ConnectionType connectionType;

    /**
     * costTime is a Long, so it stays null until setCostTime is called. Otherwise it holds
     * milliseconds, for example 1500 for a check that took 1.5 seconds.
     */
    @LogNote(value = "连通性检查耗时[毫秒]", order = 3, version = "2")
    private Long costTime;

    @LogNote(value = "使能虚拟卡事务Id", order = 10, version = "2")
    private String enableVSimId;

    @LogNote(value = "当前区域MCC", order = 9, version = "2")
    private String mcc;

    @LogNote(value = "移动网络类型", order = 6, translateType = TranslateType.MAPPING, version = "2")
    private MobileNetworkType mobileNetworkType;

    /**
     * encodeArgsOrder 8 equals the order of wbRand, which ties the WB encoding of networkInfo to
     * that field. In both status logs wbRand takes the order right after networkInfo.
     */
    @LogNote(value = "网络信息", order = 7, encodeType = EncodeType.WB, encodeArgsOrder = 8, version = "2")
    private NetworkInfo networkInfo;

    /**
     * Among the string fields only the remark declares an encoding, BASE64.
     */
    @LogNote(value = "备注", order = 5, encodeType = EncodeType.BASE64, version = "2")
    private String remark;

    /**
     * slaveStrageStatus carries field version 4, the newest here, while the other fields carry 1
     * or 2.
     */
    @LogNote(value = "子卡控制策略状态", order = 11, version = "4")
    private Integer slaveStrageStatus;

    @LogNote(value = "WB加密随机数", order = 8, translateType = TranslateType.NONE, version = "2")
    private String wbRand;

    /**
     * The field is final and has no setter, so each instance reports DATA_CONN.
     */
    @LogNote(value = "订单执行类型", order = 1, isKeyActionSubName = true, translateType = TranslateType.MAPPING, version = "1")
    private final OrderExecuteType type = OrderExecuteType.DATA_CONN;

    public NetworkType getChannel() {
        return channel;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public Long getCostTime() {
        return costTime;
    }

    public String getEnableVSimId() {
        return enableVSimId;
    }

    public String getMcc() {
        return mcc;
    }

    public MobileNetworkType getMobileNetworkType() {
        return mobileNetworkType;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getSlaveStrageStatus() {
        return slaveStrageStatus;
    }

    public OrderExecuteType getType() {
        return type;
    }

    public String getWbRand() {
        return wbRand;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setCostTime(Long costTime) {
        this.costTime = costTime;
    }

    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMobileNetworkType(MobileNetworkType mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSlaveStrageStatus(Integer slaveStrageStatus) {
        this.slaveStrageStatus = slaveStrageStatus;
    }

    public void setWbRand(String wbRand) {
        this.wbRand = wbRand;
    }
}
