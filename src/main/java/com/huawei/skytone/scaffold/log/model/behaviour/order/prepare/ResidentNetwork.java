/*
 * Holds one resident-network log record in the order_prepare group. It carries the outcome as a
 * ResidentResult, the PLMN, the SIM and PS-domain details, network and signal data, and timing and
 * error fields added in later versions. Callers fill it through plain setters, and eventType is
 * preset to OrderPrepareType.RESIDENT_NETWORK. Three encoded fields, networkInfo, imsi and
 * networkSignals, all point at wbRand by order number. The nested ResidentResult supplies the
 * fixed outcome values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.MobileNetworkType;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.SimCardType;
import com.huawei.skytone.scaffold.log.model.common.SimState;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;
import com.huawei.skytone.scaffold.log.model.customized.SignalCollectInfo;

/**
 * The type "4" equals the id of RESIDENT_NETWORK, the default of eventType. Unlike the other
 * records here, this model sets actionType 2, and its version 9 is one above the highest field
 * version, 8.
 */
@LogModel(
        type = "4",
        group = "order_prepare",
        isOversea = true,
        actionType = 2,
        version = "9"
)
public class ResidentNetwork extends AppLog {

    private static final long serialVersionUID = -378252546462182624L;

    /**
     * Preset so a fresh record already names its event; setEventType can replace it, which breaks
     * the match with type "4".
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private OrderPrepareType eventType = OrderPrepareType.RESIDENT_NETWORK;

    /**
     * residentResult is flagged isKeyActionSubName and plmn below is flagged isKeyActionSubDes;
     * they are the only two fields carrying these flags.
     */
    @LogNote(order = 2, value = "驻网结果", isKeyActionSubName = true,
            translateType = TranslateType.MAPPING, version = "1")
    private ResidentResult residentResult;

    @LogNote(order = 3, value = "PLMN", isKeyActionSubDes = true, version = "1")
    private String plmn;

    @LogNote(order = 4, value = "SIM卡状态", translateType = TranslateType.MAPPING, version = "1")
    private SimState simState;

    /**
     * psErrorCode and psNoDialReason are boxed Integers that stay null until set, so "not
     * recorded" stays distinct from 0.
     */
    @LogNote(order = 5, value = "最近PS域错误码", version = "1")
    private Integer psErrorCode;

    @LogNote(order = 6, value = "PS不再拨号原因", version = "1")
    private Integer psNoDialReason;

    @LogNote(order = 7, value = "备注", encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    @LogNote(order = 8, value = "网络类型", translateType = TranslateType.MAPPING, version = "1")
    private MobileNetworkType mobileNetworkType;

    /**
     * encodeArgsOrder 10 points at wbRand, the field with order 10; imsi and networkSignals point
     * at the same field, so all three encoded fields refer to one value.
     */
    @LogNote(order = 9, value = "网络信息", encodeType = EncodeType.WB, version = "1", encodeArgsOrder = 10)
    private NetworkInfo networkInfo;

    /**
     * Renumbering this field away from order 10 means updating encodeArgsOrder on networkInfo,
     * imsi and networkSignals as well.
     */
    @LogNote(order = 10, value = "WB加密随机数", version = "1", translateType = TranslateType.NONE)
    private String wbRand;

    @LogNote(order = 11, value = "MCC", version = "2")
    private String mcc;

    @LogNote(order = 12, value = "使能虚拟卡事务Id", version = "2")
    private String enableVSimId;

    @LogNote(order = 13, value = "SIM卡类型", translateType = TranslateType.MAPPING, version = "2")
    private SimCardType simCardType;

    @LogNote(order = 14, value = "SIM卡模式", version = "3")
    private String simModelId;

    @LogNote(order = 15, value = "搜网PLMN", version = "3")
    private String scanPlmn;

    /**
     * Added at version 4, yet encoded through wbRand, an order-10 field from version 1.
     */
    @LogNote(order = 16, value = "IMSI", encodeType = EncodeType.WB, version = "4", encodeArgsOrder = 10)
    private String imsi;

    /**
     * Per its note, 1 means limited service led to recording and replacing an abnormal card, and 0
     * is the default; null means it was never set.
     */
    @LogNote(order = 17, value = "使能时机[1:发生限制服务导致记录异常卡并更换异常卡;0:Default]", version = "4")
    private Integer when;

    /**
     * A duration in milliseconds per its note, held as a boxed Long so an unset time stays null.
     */
    @LogNote(order = 18, value = "使能过程耗时[毫秒]", version = "4")
    private Long costTime;

    /**
     * Per its note, 0 means the current PLMN is not in the Include list and 1 means it is.
     */
    @LogNote(order = 19, value = "当前驻网PLMN是否在Include列表[0:否;1:是]", version = "4")
    private Integer isInclude;

    @LogNote(order = 20, value = "异常Id", version = "5")
    private String errId;

    @LogNote(order = 21, value = "异常列表", version = "5")
    private String errList;

    /**
     * Per its note, 0 marks a single-country and 1 a multi-country sub card.
     */
    @LogNote(order = 22, value = "0.单国子卡；1.多国子卡", version = "6")
    private Integer slaveSimType;

    /**
     * Uses the same encoding and the same wbRand reference as networkInfo and imsi; added at
     * version 7.
     */
    @LogNote(order = 23, value = "收集的软硬卡的信号", encodeType = EncodeType.WB, version = "7", encodeArgsOrder = 10)
    private SignalCollectInfo networkSignals;

    @LogNote(order = 24, value = "延时搜网（限制服务）", version = "7")
    private Integer delayScanNetwork;

    /**
     * At version 8 this is the highest field version here; OptimizeResult.NONE, id 3, is the value
     * whose label covers the optimization being off or its branch not reached.
     */
    @LogNote(order = 25, value = "子卡异常优化的处理结果", version = "8", translateType = TranslateType.MAPPING)
    private OptimizeResult abnormalOptimiztionResult;

    public OptimizeResult getAbnormalOptimiztionResult() {
        return abnormalOptimiztionResult;
    }

    public Long getCostTime() {
        return costTime;
    }

    public Integer getDelayScanNetwork() {
        return delayScanNetwork;
    }

    public String getEnableVSimId() {
        return enableVSimId;
    }

    public String getErrId() {
        return errId;
    }

    public String getErrList() {
        return errList;
    }

    public OrderPrepareType getEventType() {
        return eventType;
    }

    public String getImsi() {
        return imsi;
    }

    public Integer getIsInclude() {
        return isInclude;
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

    public SignalCollectInfo getNetworkSignals() {
        return networkSignals;
    }

    public String getPlmn() {
        return plmn;
    }

    public Integer getPsErrorCode() {
        return psErrorCode;
    }

    public Integer getPsNoDialReason() {
        return psNoDialReason;
    }

    public String getRemark() {
        return remark;
    }

    public ResidentResult getResidentResult() {
        return residentResult;
    }

    public String getScanPlmn() {
        return scanPlmn;
    }

    public SimCardType getSimCardType() {
        return simCardType;
    }

    public String getSimModelId() {
        return simModelId;
    }

    public SimState getSimState() {
        return simState;
    }

    public Integer getSlaveSimType() {
        return slaveSimType;
    }

    public String getWbRand() {
        return wbRand;
    }

    public Integer getWhen() {
        return when;
    }

    public void setAbnormalOptimiztionResult(OptimizeResult abnormalOptimiztionResult) {
        this.abnormalOptimiztionResult = abnormalOptimiztionResult;
    }

    public void setCostTime(Long costTime) {
        this.costTime = costTime;
    }

    public void setDelayScanNetwork(Integer delayScanNetwork) {
        this.delayScanNetwork = delayScanNetwork;
    }

    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }

    public void setErrId(String errId) {
        this.errId = errId;
    }

    public void setErrList(String errList) {
        this.errList = errList;
    }

    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setIsInclude(Integer isInclude) {
        this.isInclude = isInclude;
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

    public void setNetworkSignals(SignalCollectInfo networkSignals) {
        this.networkSignals = networkSignals;
    }

    public void setPlmn(String plmn) {
        this.plmn = plmn;
    }

    public void setPsErrorCode(Integer psErrorCode) {
        this.psErrorCode = psErrorCode;
    }

    public void setPsNoDialReason(Integer psNoDialReason) {
        this.psNoDialReason = psNoDialReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResidentResult(ResidentResult residentResult) {
        this.residentResult = residentResult;
    }

    public void setScanPlmn(String scanPlmn) {
        this.scanPlmn = scanPlmn;
    }

    public void setSimCardType(SimCardType simCardType) {
        this.simCardType = simCardType;
    }

    public void setSimModelId(String simModelId) {
        this.simModelId = simModelId;
    }

    public void setSimState(SimState simState) {
        this.simState = simState;
    }

    public void setSlaveSimType(Integer slaveSimType) {
        this.slaveSimType = slaveSimType;
    }

    public void setWbRand(String wbRand) {
        this.wbRand = wbRand;
    }

    public void setWhen(Integer when) {
        this.when = when;
    }

    /**
     * Fixed outcomes for residentResult, each built from an id and a name: 0 success, 1 limited
     * service, 2 PS no longer dialing, 3 UE authentication failure.
     */
    public static final class ResidentResult extends NameValueSimplePair {

        private static final long serialVersionUID = -2588650214215586135L;

        public static final ResidentResult RESIDENT_SUCCESS = new ResidentResult(0, "驻网成功");
        public static final ResidentResult RESIDENT_LIMITED = new ResidentResult(1, "限制服务");
        public static final ResidentResult RESIDENT_PS_FAILED = new ResidentResult(2, "PS不再拨号");
        public static final ResidentResult RESIDENT_UE_FAILED = new ResidentResult(3, "UE鉴权失败");

        /**
         * Package-private in a final nested class, so only code in this package can add outcomes.
         */
        ResidentResult(int id, String name) {
            super(id, name);
        }
    }
}
