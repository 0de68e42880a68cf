/*
 * Holds one error record for the TEE time-jump case as a plain bean: callers fill each field
 * through its setter and read it back through its getter. Each field carries a LogNote giving its
 * label, an order from 1 to 12, an optional translate type and version 1. The type field is fixed
 * to ErrType.ERROR_TEE_TIME_JUMP. Three nested NameValueSimplePair subclasses supply the fixed
 * value sets used by overTimes, expireRes and syncRes. No method checks or relates the values, so
 * callers decide what goes into every field.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.err;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * TEE时间跳变错误
 */
@LogModel(group = "err", type = "4", isOversea = true, version = "1")
public class ErrorTeeTimeJump extends AppLog {
    /**
     * Serialization id for this record; keep it unchanged when editing fields so that instances
     * serialized before can still be read back.
     */
    private static final long serialVersionUID = 1139283338083978137L;

    /**
     * Final with no setter, so every record of this class carries ERROR_TEE_TIME_JUMP however the
     * other fields are filled.
     */
    @LogNote(value = "核心服务错误", order = 1, translateType = TranslateType.MAPPING, version = "1")
    private final ErrType type = ErrType.ERROR_TEE_TIME_JUMP;

    /**
     * orderId is a plain string and stays null until setOrderId is called.
     */
    @LogNote(value = "订单id", order = 2, version = "1")
    private String orderId;

    /**
     * lastUpdateStrategyTime and curTime are long values tagged with TIMESTAMP translation. The
     * duration fields such as spLeftTime and leftTime are ints with no translate type.
     */
    @LogNote(value = "上次更新策略时间", order = 3, translateType = TranslateType.TIMESTAMP, version = "1")
    private long lastUpdateStrategyTime;

    @LogNote(value = "子卡控制策略更新时的剩余时长", order = 4, version = "1")
    private int spLeftTime;

    @LogNote(value = "当前时间戳", order = 5, translateType = TranslateType.TIMESTAMP, version = "1")
    private long curTime;

    @LogNote(value = "当前子卡控制策略的剩余时长", order = 6, version = "1")
    private int leftTime;

    /**
     * thresholdValue and maxHandleDirtyTimes are counts stored exactly as given. Nothing in this
     * class compares them with each other or with overTimes.
     */
    @LogNote(value = "门限次数阈值", order = 7, version = "1")
    private int thresholdValue;

    @LogNote(value = "最大处理脏数据次数", order = 8, version = "1")
    private int maxHandleDirtyTimes;

    /**
     * overTimes, expireRes and syncRes stay null until their setters run. The 0-valued constants
     * labelled as defaults are not assigned automatically.
     */
    @LogNote(value = "是否超过限制频度次数", order = 9, translateType = TranslateType.MAPPING, version = "1")
    private OverTimes overTimes;

    /**
     * actualLeftTime is a separate int from leftTime and spLeftTime. Nothing here derives one from
     * another, so callers must set each one they need.
     */
    @LogNote(value = "真实的子卡有效期", order = 10, version = "1")
    private int actualLeftTime;

    @LogNote(value = "子卡过期的处理结果", order = 11, translateType = TranslateType.MAPPING, version = "1")
    private ExpireRes expireRes;

    @LogNote(value = "同步结果", order = 12, translateType = TranslateType.MAPPING, version = "1")
    private SyncRes syncRes;

    /**
     * 真实的子卡有效期
     *
     * @return 真实的子卡有效期
     */
    public int getActualLeftTime() {
        return actualLeftTime;
    }

    /**
     * 当前时间戳
     *
     * @return 当前时间戳
     */
    public long getCurTime() {
        return curTime;
    }

    /**
     * 子卡过期的处理结果
     *
     * @return 子卡过期的处理结果
     */
    public ExpireRes getExpireRes() {
        return expireRes;
    }

    /**
     * 上次更新策略时间
     *
     * @return 上次更新策略时间
     */
    public long getLastUpdateStrategyTime() {
        return lastUpdateStrategyTime;
    }

    /**
     * 当前子卡控制策略的剩余时长
     *
     * @return 当前子卡控制策略的剩余时长
     */
    public int getLeftTime() {
        return leftTime;
    }

    /**
     * 最大处理脏数据次数
     *
     * @return 最大处理脏数据次数
     */
    public int getMaxHandleDirtyTimes() {
        return maxHandleDirtyTimes;
    }

    /**
     * 订单id
     *
     * @return 订单id
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 是否超过限制频度次数
     *
     * @return OverTimes
     */
    public OverTimes getOverTimes() {
        return overTimes;
    }

    /**
     * 子卡控制策略更新时的剩余时长
     *
     * @return 子卡控制策略更新时的剩余时长
     */
    public int getSpLeftTime() {
        return spLeftTime;
    }

    /**
     * 同步结果
     *
     * @return SyncRes
     */
    public SyncRes getSyncRes() {
        return syncRes;
    }

    /**
     * 门限次数阈值
     *
     * @return 门限次数阈值
     */
    public int getThresholdValue() {
        return thresholdValue;
    }

    /**
     * 错误类型
     *
     * @return ErrType
     */
    public ErrType getType() {
        // Returns the fixed constant from the final field; there is deliberately no matching
        // setter.
        return type;
    }

    /**
     * 真实的子卡有效期
     *
     * @param actualLeftTime 真实的子卡有效期
     */
    public void setActualLeftTime(int actualLeftTime) {
        this.actualLeftTime = actualLeftTime;
    }

    /**
     * 当前时间戳
     *
     * @param curTime 当前时间戳
     */
    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    /**
     * 子卡过期的处理结果
     *
     * @param expireRes 子卡过期的处理结果
     */
    public void setExpireRes(ExpireRes expireRes) {
        this.expireRes = expireRes;
    }

    /**
     * 上次更新策略时间
     *
     * @param lastUpdateStrategyTime 上次更新策略时间
     */
    public void setLastUpdateStrategyTime(long lastUpdateStrategyTime) {
        this.lastUpdateStrategyTime = lastUpdateStrategyTime;
    }

    /**
     * 当前子卡控制策略的剩余时长
     *
     * @param leftTime 当前子卡控制策略的剩余时长
     */
    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    /**
     * 最大处理脏数据次数
     *
     * @param maxHandleDirtyTimes 最大处理脏数据次数
     */
    public void setMaxHandleDirtyTimes(int maxHandleDirtyTimes) {
        this.maxHandleDirtyTimes = maxHandleDirtyTimes;
    }

    /**
     * 订单id
     *
     * @param orderId 订单id
     */
    public void setOrderId(String orderId) {
        // Stores the id exactly as passed, including null or an empty string.
        this.orderId = orderId;
    }

    /**
     * 是否超过限制频度次数
     *
     * @param overTimes OverTimes
     */
    public void setOverTimes(OverTimes overTimes) {
        this.overTimes = overTimes;
    }

    /**
     * 子卡控制策略更新时的剩余时长
     *
     * @param spLeftTime 子卡控制策略更新时的剩余时长
     */
    public void setSpLeftTime(int spLeftTime) {
        this.spLeftTime = spLeftTime;
    }

    /**
     * 同步结果
     *
     * @param syncRes SyncRes
     */
    public void setSyncRes(SyncRes syncRes) {
        this.syncRes = syncRes;
    }

    /**
     * 门限次数阈值
     *
     * @param thresholdValue 门限次数阈值
     */
    public void setThresholdValue(int thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    /**
     * 是否超过限制频度次数
     */
    public static final class OverTimes extends NameValueSimplePair {

        /**
         * 构造函数
         *
         * @param value 值
         * @param name 描述名称
         */
        OverTimes(int value, String name) {
            // Package-private, so new OverTimes values can only be built inside this package.
            // Callers outside it choose between NO_OVER_CODE (value 0) and OVER_CODE (value 1).
            super(value, name);
        }

        /**
         * 未超过限制的次数
         */
        public static final OverTimes NO_OVER_CODE = new OverTimes(0, "没有超过(默认)");

        /**
         * 超过限制的次数
         */
        public static final OverTimes OVER_CODE = new OverTimes(1, "超出");
        private static final long serialVersionUID = 7908508227163089940L;
    }

    /**
     * 子卡过期处理结果
     */
    public static final class ExpireRes extends NameValueSimplePair {

        /**
         * 构造函数
         *
         * @param value 值
         * @param name 描述名称
         */
        ExpireRes(int value, String name) {
            // Package-private like the others. The constants below use 0 for the no-action
            // default, 1 for success and -1 for failure, the same three-value scheme as SyncRes.
            super(value, name);
        }

        /**
         * 默认结果
         */
        public static final ExpireRes DEFAULT = new ExpireRes(0, "不需要处理(默认)");

        /**
         * 成功处理
         */
        public static final ExpireRes SUCCESS = new ExpireRes(1, "成功");

        /**
         * 失败处理
         */
        public static final ExpireRes FAIL = new ExpireRes(-1, "失败");
        private static final long serialVersionUID = -3766997858810451133L;
    }

    /**
     * 同步结果
     */
    public static final class SyncRes extends NameValueSimplePair {

        /**
         * 构造函数
         *
         * @param value 值
         * @param name 描述
         */
        SyncRes(int value, String name) {
            // Package-private, so outside code is limited to DEFAULT (0), SUCCESS (1) and FAIL
            // (-1).
            super(value, name);
        }

        /**
         * 默认
         */
        public static final SyncRes DEFAULT = new SyncRes(0, "不需要处理(默认)");

        /**
         * 成功
         */
        public static final SyncRes SUCCESS = new SyncRes(1, "成功");

        /**
         * 失败
         */
        public static final SyncRes FAIL = new SyncRes(-1, "失败");
        /**
         * Each nested pair class keeps its own serialization id, separate from the outer record's
         * id.
         */
        private static final long serialVersionUID = 5695006848085448457L;
    }
}
