/*
 * Holds the fields of one network-status log record in the order_prepare group. Callers fill it
 * through plain setters, and the @LogNote on each field gives its display order, label,
 * translation mode, encoding and version as annotation metadata. eventType is preset to
 * OrderPrepareType.NETWORK_STATUS, so only the network details need to be set. networkInfo refers
 * to wbRand by order number, which ties the two fields together.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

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
 * The type "5" equals the id of OrderPrepareType.NETWORK_STATUS, the default of eventType, so
 * record type and event type agree unless setEventType changes it. Field versions run from 1 to 5
 * while the model is at version 6.
 */
@LogModel(type = "5", group = "order_prepare", isOversea = true, version = "6")
public class NetworkStatus extends AppLog {

    private static final long serialVersionUID = -3369188518470129758L;

    /**
     * Preset so a new instance already names its event; replacing it through setEventType with
     * another constant, or with null, breaks the match with the model type "5".
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private OrderPrepareType eventType = OrderPrepareType.NETWORK_STATUS;

    @LogNote(order = 2, value = "网络连接状态", translateType = TranslateType.MAPPING, version = "1")
    private ConnectionType connectionType;

    @LogNote(order = 3, value = "网络类型", translateType = TranslateType.MAPPING, version = "1")
    private NetworkType networkType;

    /**
     * encodeArgsOrder 5 names the field whose order is 5, which is wbRand, so changing either
     * order number without the other breaks the link between them.
     */
    @LogNote(order = 4, value = "网络信息", encodeType = EncodeType.WB, version = "1", encodeArgsOrder = 5)
    private NetworkInfo networkInfo;

    /**
     * Its order 5 is the value networkInfo's encodeArgsOrder points at, so renumbering it must
     * also update that reference.
     */
    @LogNote(order = 5, value = "WB加密随机数", version = "1", translateType = TranslateType.NONE)
    private String wbRand;

    @LogNote(order = 6, value = "SIM卡状态", translateType = TranslateType.MAPPING, version = "1")
    private SimState simState;

    /**
     * Boxed Integer, so it stays null until set, which keeps "no error code recorded" distinct
     * from a code of 0.
     */
    @LogNote(order = 7, value = "最近PS域错误码", version = "1")
    private Integer psErrorCode;

    /**
     * Annotated for Base64 encoding, as the remark is in the other records of this group.
     */
    @LogNote(order = 8, value = "备注", encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    @LogNote(order = 9, value = "移动网络类型", translateType = TranslateType.MAPPING, version = "1")
    private MobileNetworkType mobileNetworkType;

    /**
     * mcc and enableVSimId carry version 2, modelId and errorList version 4, and slaveStrageStatus
     * version 5: later fields take higher versions and the next free order.
     */
    @LogNote(order = 10, value = "MCC", version = "2")
    private String mcc;

    @LogNote(order = 11, value = "使能虚拟卡事务Id", version = "2")
    private String enableVSimId;

    @LogNote(order = 12, value = "在位卡modelId", version = "4")
    private Integer modelId;

    @LogNote(order = 13, value = "异常列表", version = "4")
    private String errorList;

    /**
     * Last field at order 14; orders 1 to 14 have no gaps or repeats, so a new field would take
     * order 15.
     */
    @LogNote(order = 14, value = "子卡控制策略状态", version = "5")
    private Integer slaveStrageStatus;

    public ConnectionType getConnectionType() {
        return connectionType;
    }

    public String getEnableVSimId() {
        return enableVSimId;
    }

    public String getErrorList() {
        return errorList;
    }

    public OrderPrepareType getEventType() {
        return eventType;
    }

    public String getMcc() {
        return mcc;
    }

    public MobileNetworkType getMobileNetworkType() {
        return mobileNetworkType;
    }

    public Integer getModelId() {
        return modelId;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public NetworkType getNetworkType() {
        return networkType;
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

    public String getWbRand() {
        return wbRand;
    }

    public void setConnectionType(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }

    public void setErrorList(String errorList) {
        this.errorList = errorList;
    }

    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMobileNetworkType(MobileNetworkType mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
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
