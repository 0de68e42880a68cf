/*
 * Describes one switch-off record in the order_prepare log group. Each field's LogNote gives its
 * label, its position (order), the model version that added it, and how it is translated or
 * encoded. Plain getters and setters let callers fill the record. The nested SwitchOffType and
 * SwitchOffCause classes supply fixed pairs of an int code and a description. The switchType field
 * takes SwitchOffType constants and is translated by mapping. Later fields carry higher note
 * versions, up to 7 for isManualSwitch, under the class-level model version 8.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.customized.SignalCollectInfo;

/**
 * 关闭开关日志
 */
@LogModel(type = "2", group = "order_prepare", version = "8", actionType = 1, isOversea = true)
public class SwitchOff extends AppLog {

    /**
     * The serialized form is tied to this fixed value, so changing it stops older serialized
     * instances from being read back.
     */
    private static final long serialVersionUID = 7091452350546406685L;

    /**
     * This is preset to SWITCH_OFF, so every new instance already carries the right event type
     * without a setter call; it is marked as the key action's sub name.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING, isKeyActionSubName = true)
    private OrderPrepareType eventType = OrderPrepareType.SWITCH_OFF;

    /**
     * This is null until set. The constants for it are SwitchOffType's three codes: 0 for start, 1
     * for success and -1 for failure. It is marked as the key action's sub description.
     */
    @LogNote(value = "操作类型", order = 2, version = "1", translateType = TranslateType.MAPPING, isKeyActionSubDes = true)
    private SwitchOffType switchType;

    /**
     * This is free text, unlike SwitchOn, where the failure reason is an int.
     */
    @LogNote(value = "失败开关失败原因", order = 3, version = "1")
    private String reason;

    /**
     * The only BASE64-encoded field, so any text placed here is encoded rather than written as is.
     */
    @LogNote(value = "备注", order = 4, version = "1", encodeType = EncodeType.BASE64)
    private String remark;

    /**
     * This is a plain int that defaults to 0 and has no translateType, so it is not mapped the way
     * eventType and switchType are.
     */
    @LogNote(value = "触发类型", order = 5, version = "2")
    private int cause;

    /**
     * Notes 6 to 9, all added in version 3, describe the order already in place; each stays null
     * when no such order exists.
     */
    @LogNote(value = "已有的订单类型", order = 6, version = "3", translateType = TranslateType.MAPPING)
    private OrderType orderType;

    @LogNote(value = "已有的订单Id", order = 7, version = "3")
    private String currOrderId;

    @LogNote(value = "已有的产品套餐Id", order = 8, version = "3")
    private String currPackageId;

    @LogNote(value = "已有的券Id", order = 9, version = "3")
    private String currCouponId;

    /**
     * translateType NONE is set explicitly here, while most other notes leave translateType unset.
     */
    @LogNote(value = "随机数", order = 10, version = "4", translateType = TranslateType.NONE)
    private String rand;

    /**
     * encodeArgsOrder 10 matches rand's order number. Renumbering rand without updating this
     * value, and networkSignals below, would leave it pointing at another note.
     */
    @LogNote(value = "触发网络信息", order = 11, version = "4", encodeType = EncodeType.WB, encodeArgsOrder = 10)
    private String hitDetail;

    @LogNote(value = "使能虚拟卡事务Id", order = 12, version = "5")
    private String enableVSimId;

    /**
     * This takes a SignalCollectInfo object rather than a string, with the same WB encoding and
     * encodeArgsOrder 10 as hitDetail.
     */
    @LogNote(value = "收集的软硬卡的信号", order = 13, version = "6", encodeType = EncodeType.WB, encodeArgsOrder = 10)
    private SignalCollectInfo networkSignals;

    /**
     * 手动修复标志
     */
    @LogNote(value = "手动修复", order = 14, version = "7")
    private int isManualSwitch;

    /**
     * None of the accessors below validate anything. Each returns or stores the value as given, so
     * nulls and zeros pass straight through.
     */
    public int getCause() {
        return cause;
    }

    public String getCurrCouponId() {
        return currCouponId;
    }

    public String getCurrOrderId() {
        return currOrderId;
    }

    public String getCurrPackageId() {
        return currPackageId;
    }

    public String getEnableVSimId() {
        return enableVSimId;
    }

    public OrderPrepareType getEventType() {
        return eventType;
    }

    public String getHitDetail() {
        return hitDetail;
    }

    public int getIsManualSwitch() {
        return isManualSwitch;
    }

    public SignalCollectInfo getNetworkSignals() {
        return networkSignals;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public String getRand() {
        return rand;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public SwitchOffType getSwitchType() {
        return switchType;
    }

    public void setCause(int cause) {
        this.cause = cause;
    }

    public void setCurrCouponId(String currCouponId) {
        this.currCouponId = currCouponId;
    }

    public void setCurrOrderId(String currOrderId) {
        this.currOrderId = currOrderId;
    }

    public void setCurrPackageId(String currPackageId) {
        this.currPackageId = currPackageId;
    }

    public void setEnableVSimId(String enableVSimId) {
        this.enableVSimId = enableVSimId;
    }

    /**
     * This can overwrite the SWITCH_OFF preset, including with null.
     */
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setHitDetail(String hitDetail) {
        this.hitDetail = hitDetail;
    }

    /**
     * Any int is accepted; no range is enforced for the manual flag.
     */
    public void setIsManualSwitch(int isManualSwitch) {
        this.isManualSwitch = isManualSwitch;
    }

    public void setNetworkSignals(SignalCollectInfo networkSignals) {
        this.networkSignals = networkSignals;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSwitchType(SwitchOffType switchType) {
        this.switchType = switchType;
    }

    /**
     * 该子类用于标记关闭开关操作的类型
     */
    public static final class SwitchOffType extends NameValueSimplePair {

        /**
         * This pins the serialized form of the nested type independently of the outer class's own
         * value.
         */
        private static final long serialVersionUID = -5375832236327861153L;

        /**
         * Each state has a distinct code; failure uses -1 rather than a positive number.
         */
        public static final SwitchOffType SWITCH_OFF = new SwitchOffType(0, "开始关闭开关");
        public static final SwitchOffType SWITCH_OFF_SUCCESS = new SwitchOffType(1, "关闭开关成功");
        public static final SwitchOffType SWITCH_OFF_FAIL = new SwitchOffType(-1, "关闭开关失败");

        /**
         * The constructor is package-private, so new states can only be created from within this
         * package.
         */
        SwitchOffType(int value, String desc) {
            super(value, desc);
        }
    }

    /**
     * 该子类用于标记关闭开关的原因
     */
    public static final class SwitchOffCause extends NameValueSimplePair {

        private static final long serialVersionUID = 5942719134913687361L;

        /**
         * Codes run from 1 to 27 without gaps, and OTHER sits apart at 99. A new cause needs an
         * unused value, for example 28, so it does not collide with an existing one.
         */
        public static final SwitchOffCause MANUAL = new SwitchOffCause(1, "手动关闭");
        public static final SwitchOffCause NOT_IN_SERVICE = new SwitchOffCause(2, "非服务区关闭");
        public static final SwitchOffCause PRELOAD_NET_CLOSE = new SwitchOffCause(3, "专用网络使用完");
        public static final SwitchOffCause INITIALIZE = new SwitchOffCause(4, "初始化全球移动数据");
        public static final SwitchOffCause EXIT_VSIM = new SwitchOffCause(5, "退出应用不保持服务");
        public static final SwitchOffCause AUTO_EXE_FAIL = new SwitchOffCause(6, "到访自动执行失败关闭");
        public static final SwitchOffCause ENABLE_VSIM_FAIL = new SwitchOffCause(7, "使能虚拟卡失败");
        public static final SwitchOffCause CL_PHONE = new SwitchOffCause(8, "CL手机");
        public static final SwitchOffCause REJECT_MODE = new SwitchOffCause(9, "拒绝服务");
        public static final SwitchOffCause COMPONENT_FORBIDDEN = new SwitchOffCause(10, "组件被禁用");
        public static final SwitchOffCause PRIVACY_IS_NOT_ALLOW = new SwitchOffCause(11, "协议没有同意");
        public static final SwitchOffCause OFFLINE_ORDER_FAIL = new SwitchOffCause(12, "离线订单执行失败");
        public static final SwitchOffCause SYNC_MASTER_FAIL = new SwitchOffCause(13, "更新主卡，下载主卡失败");
        public static final SwitchOffCause AGREEMENT_FAIL = new SwitchOffCause(14, "需要重新协商，但是协商失败");
        public static final SwitchOffCause SYNC_VSIM_STATE = new SwitchOffCause(15, "进程启动的时候，同步状态失败");
        public static final SwitchOffCause AUTO_CLOSE_IN_PRELOAD = new SwitchOffCause(16, "业务套餐切到管理套餐后自动关闭开关");
        public static final SwitchOffCause NOTIFY_SWITCH_OFF = new SwitchOffCause(17, "区域状态机判断位置未知时，且通知栏开关关闭");
        public static final SwitchOffCause PERSISTENT_POLICY_EXIT = new SwitchOffCause(18, "VSimService策略性常驻，关闭天际通");
        public static final SwitchOffCause FREE_TRIAL_FAILED = new SwitchOffCause(19, "出境后手动试用失败，关闭天际通");
        public static final SwitchOffCause DATA_SWITCH = new SwitchOffCause(20, "通过数据开关关闭天际通");
        public static final SwitchOffCause OUT_SERVICE_MANUAL = new SwitchOffCause(21, "离开服务区，用户手动选择关闭天际通");

        /**
         * Codes 22 to 27 are spaced by blank lines but follow the same one-code-per-cause rule.
         */
        public static final SwitchOffCause REFUND = new SwitchOffCause(22, "因为申请退款自动关闭");

        public static final SwitchOffCause MASTER_CLOSE = new SwitchOffCause(23, "主卡驻网超时关闭");

        public static final SwitchOffCause REJECT_LOW_VERSION = new SwitchOffCause(24, "服务器返回端侧版本过低关闭");

        public static final SwitchOffCause REJECT_ROOTED = new SwitchOffCause(25, "检测到手机被Root关闭");

        public static final SwitchOffCause SYNC_VSIM_STATE_OUT_AIRPLANE = new SwitchOffCause(26, "退出飞行模式同步VSIM卡状态异常关");

        public static final SwitchOffCause SYNC_VSIM_STATE_SIM_ABSENT = new SwitchOffCause(27, "SIM卡状态广播虚拟卡不存在关闭");

        /**
         * 99 is the catch-all, kept well above the contiguous range.
         */
        public static final SwitchOffCause OTHER = new SwitchOffCause(99, "其他");

        /**
         * As with SwitchOffType, only code in this package can add causes.
         */
        SwitchOffCause(int value, String desc) {
            super(value, desc);
        }
    }
}
