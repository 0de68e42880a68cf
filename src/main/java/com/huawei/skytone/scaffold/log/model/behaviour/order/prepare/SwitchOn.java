/*
 * Describes one switch-on record in the order_prepare log group, at model version 4. Its notes
 * label, number, version, translate and encode each field, and plain accessors fill them in. The
 * nested SwitchOnType and SwitchOnCause classes supply the mapped state and trigger codes.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.customized.SignalCollectInfo;

/**
 * 打开开关日志
 */
@LogModel(type = "1", group = "order_prepare", version = "4", actionType = 1, isOversea = true)
public class SwitchOn extends AppLog  {

    private static final long serialVersionUID = 6665120746026440293L;

    /**
     * This is preset to SWITCH_ON so a new instance is already tagged; a setter can still replace
     * it.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING, isKeyActionSubName = true)
    private OrderPrepareType eventType = OrderPrepareType.SWITCH_ON;

    @LogNote(value = "操作类型", order = 2, version = "1", translateType = TranslateType.MAPPING, isKeyActionSubDes = true)
    private SwitchOnType switchType;

    /**
     * An int here, where SwitchOff uses a String; the default is 0.
     */
    @LogNote(value = "打开开关失败原因", order = 3, version = "1")
    private int reason;

    /**
     * This is typed as SwitchOnCause and translated by mapping, unlike SwitchOff's plain int
     * cause.
     */
    @LogNote(value = "触发类型", order = 4, version = "1", translateType = TranslateType.MAPPING)
    private SwitchOnCause cause;

    @LogNote(value = "备注", order = 5, version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    /**
     * Declared above networkSignals but numbered 7, while networkSignals is numbered 6.
     */
    @LogNote(value = "随机数", order = 7, version = "3")
    private String rand;

    /**
     * encodeArgsOrder 7 is the same number as rand's order, so the two numbers must change
     * together.
     */
    @LogNote(value = "收集的软硬卡的信号", order = 6, version = "3", encodeType = EncodeType.WB, encodeArgsOrder = 7)
    private SignalCollectInfo networkSignals;

    public SwitchOnCause getCause() {
        return cause;
    }

    public OrderPrepareType getEventType() {
        return eventType;
    }

    public SignalCollectInfo getNetworkSignals() {
        return networkSignals;
    }

    public String getRand() {
        return rand;
    }

    public int getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public SwitchOnType getSwitchType() {
        return switchType;
    }

    public void setCause(SwitchOnCause cause) {
        this.cause = cause;
    }

    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setNetworkSignals(SignalCollectInfo networkSignals) {
        this.networkSignals = networkSignals;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSwitchType(SwitchOnType switchType) {
        this.switchType = switchType;
    }

    /**
     * 打开开关时，开关的状态
     */
    public static final class SwitchOnType extends NameValueSimplePair {

        private static final long serialVersionUID = 3277948123782011305L;

        /**
         * The codes are 0 for start, 1 for success and -1 for failure, matching SwitchOffType's
         * numbering.
         */
        public static final SwitchOnType SWITCH_ON = new SwitchOnType(0, "开始打开开关");
        public static final SwitchOnType SWITCH_ON_SUCCESS = new SwitchOnType(1, "打开开关成功");
        public static final SwitchOnType SWITCH_ON_FAIL = new SwitchOnType(-1, "打开开关失败");

        SwitchOnType(int value, String desc) {
            super(value, desc);
        }
    }

    /**
     * 该子类用于标记打开开关操作的原因
     */
    public static final class SwitchOnCause extends NameValueSimplePair {

        private static final long serialVersionUID = -8123675968269107059L;

        /**
         * There are only two triggers: 1 for manual and 2 for automatic on arrival.
         */
        public static final SwitchOnCause MANUAL = new SwitchOnCause(1, "手动执行");
        public static final SwitchOnCause AUTO = new SwitchOnCause(2, "到访自动执行");

        /**
         * The package-private constructor keeps new causes within this package.
         */
        SwitchOnCause(int value, String desc) {
            super(value, desc);
        }
    }
}
