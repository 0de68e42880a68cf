/*
 * Captures a network-connection status snapshot during order execution: connection state and
 * channel, mobile network type, SIM state, last PS error, MCC, the enable-vSIM transaction id,
 * model id, an error list and the sub-card control status. The type field is fixed to NETWORK_CONN
 * and flagged as key-action sub-name, while connectionType and channel are flagged as key-action
 * sub-descriptions. Each other field starts null or 0 and is filled through its setter. Annotated
 * orders run from 1 to 14 with no gaps or repeats.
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
import com.huawei.skytone.scaffold.log.model.common.SimState;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * The model declares version 6, while its field versions go up to 5. It shares actionType 2 with
 * OrderExecuteDataStatus but uses type code 7.
 */
@LogModel(actionType = 2, group = "order_exec", isOversea = true, type = "7", version = "6")
public class OrderExecuteConnStatus extends AppLog {

    private static final long serialVersionUID = 2406961739883455284L;

    @LogNote(isKeyActionSubDes = true, value = "网络连接类型", order = 3, translateType = TranslateType.MAPPING, version = "3")
    private NetworkType channel;

    @LogNote(isKeyActionSubDes = true, value = "网络连接状态", order = 2, translateType = TranslateType.MAPPING, version = "3")
    private ConnectionType connectionType;

    @LogNote(value = "使能虚拟卡事务Id", order = 11, version = "3")
    private String enableVSimId;

    /**
     * errList is a single string described as listing sub-card limited, PS and US errors. Its
     * layout is whatever the caller passes to setErrList.
     */
    @LogNote(value = "子卡受限、PS、US等异常列表字段", order = 13, version = "4")
    private String errList;

    @LogNote(value = "当前区域MCC", order = 10, version = "3")
    private String mcc;

    @LogNote(value = "移动网络类型", order = 9, translateType = TranslateType.MAPPING, version = "3")
    private MobileNetworkType mobileNetworkType;

    /**
     * modelId is a primitive int and reads 0 when unset. psErrorCode and slaveStrageStatus are
     * Integer and stay null, so for them an unset value is distinguishable from 0.
     */
    @LogNote(value = "当前使能子卡的modelId", order = 12, version = "4")
    private int modelId;

    /**
     * networkInfo declares WB encoding with encodeArgsOrder 5, which matches the order of wbRand
     * below. Keep the two numbers in step when renumbering.
     */
    @LogNote(value = "网络信息", order = 4, encodeType = EncodeType.WB, encodeArgsOrder = 5, version = "3")
    private NetworkInfo networkInfo;

    @LogNote(value = "最近PS域错误码", order = 7, version = "3")
    private Integer psErrorCode;

    /**
     * Among the string fields only the remark declares an encoding, BASE64.
     */
    @LogNote(value = "备注", order = 8, encodeType = EncodeType.BASE64, version = "3")
    private String remark;

    @LogNote(value = "SIM卡状态", order = 6, translateType = TranslateType.MAPPING, version = "3")
    private SimState simState;

    @LogNote(value = "子卡控制策略状态", order = 14, version = "5")
    private Integer slaveStrageStatus;

    /**
     * wbRand declares TranslateType.NONE, while the typed fields declare MAPPING. Its description
     * says it carries the random value for WB encryption.
     */
    @LogNote(value = "WB加密随机数", order = 5, translateType = TranslateType.NONE, version = "3")
    private String wbRand;

    /**
     * The field is final, has an inline initializer and no setter, so every instance reports
     * NETWORK_CONN.
     */
    @LogNote(value = "订单执行类型", order = 1, isKeyActionSubName = true, translateType = TranslateType.MAPPING, version = "1")
    private final OrderExecuteType type = OrderExecuteType.NETWORK_CONN;

    public NetworkType getChannel() {
        return channel;
    }

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getEnableVSimId() {
        return enableVSimId;
    }

    public String getErrList() {
        return errList;
    }

    public String getMcc() {
        return mcc;
    }

    public MobileNetworkType getMobileNetworkType() {
        return mobileNetworkType;
    }

    public int getModelId() {
        return modelId;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public Integer getPsErrorCode() {
        return psErrorCode;
    }

    public String getRemark() {
        return remark;
    }

    public SimState getSimState() {
        return simState;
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

    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }

    public void setErrList(String errList) {
        this.errList = errList;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMobileNetworkType(MobileNetworkType mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setPsErrorCode(Integer psErrorCode) {
        this.psErrorCode = psErrorCode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSimState(SimState simState) {
        this.simState = simState;
    }

    public void setSlaveStrageStatus(Integer slaveStrageStatus) {
        this.slaveStrageStatus = slaveStrageStatus;
    }

    public void setWbRand(String wbRand) {
        this.wbRand = wbRand;
    }
}
