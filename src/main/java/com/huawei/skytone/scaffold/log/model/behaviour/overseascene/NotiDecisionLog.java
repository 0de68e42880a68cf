/*
 * Describes one overseas-scene notification decision as a log record. A caller creates it, fills
 * it through the setters and reads it through the getters, while LogModel and LogNote attributes
 * give each field its label, position and mapping. The class's LogModel type "8" matches the value
 * of SceneType.NOTIFICATION_DECISION, which is also the default scene. Two nested code classes
 * give the mapped reasons a notification was held back: RestrainedReason covers the whole decision
 * and offers an int lookup, and LimitReason covers the status-bar marketing limit that applied. No
 * setter checks its argument.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

import java.util.Objects;

/**
 * 通知决策日志
 */
@LogModel(
        group = "overseascene",
        isOversea = true,
        type = "8",
        version = "2")
public class NotiDecisionLog extends AppLog {
    /**
     * Serialization identity for this record; changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8733928299293803257L;

    /**
     * 执行ID
     */
    @LogNote(value = "执行ID", order = 2, version = "1")
    private String operateId;
    /**
     * 预测Id
     */
    @LogNote(value = "预测ID", order = 3, version = "1",
            ruleType = 0,
            overTime = 2592000L)
    private String predicationId;

    /**
     * 提醒模板编号
     */
    @LogNote(value = "提醒模板编号[0:通用;1:机票;2:酒店]", order = 4, version = "1")
    private int dialogId;

    /**
     * 场景
     */
    @LogNote(
            order = 1,
            translateType = TranslateType.MAPPING,
            value = "场景",
            version = "1")
    private SceneType sceneType = SceneType.NOTIFICATION_DECISION;

    /**
     * 策略Id
     */
    @LogNote(value = "策略Id",
            order = 5, version = "1",
            ruleType = 0,
            overTime = 2592000L)
    private String policyId;

    /**
     * End-of-validity time, marked TIMESTAMP like predictNotifyTime; it stays 0 if setValidEndTime
     * is never called.
     */
    @LogNote(
            order = 6,
            translateType = TranslateType.TIMESTAMP,
            value = "结束时间",
            version = "1")
    private long validEndTime;

    /**
     * 提醒时间
     */
    @LogNote(
            order = 7,
            translateType = TranslateType.TIMESTAMP,
            value = "提醒时间",
            version = "1")
    private long predictNotifyTime;

    /**
     * 提醒次数
     */
    @LogNote(value = "提醒次数",
            order = 8, version = "1",
            ruleType = 0,
            overTime = 2592000L)
    private int predictNotifyOrder;

    /**
     * 是否通知
     */
    @LogNote(value = "决策结果[是否通过]",
            translateType = TranslateType.MAPPING,
            order = 9, version = "1")
    private BooleanResponse result;

    /**
     * 不通知的原因
     */
    @LogNote(value = "不通知的原因",
            translateType = TranslateType.MAPPING,
            order = 10, version = "1",
            ruleType = 0,
            overTime = 2592000L)
    private RestrainedReason reason = RestrainedReason.UNKNOWN;

    /**
     * Only this field is tagged version "2", the same as the class's LogModel version; every other
     * field carries "1". It has no default, so it stays null unless set, unlike reason, which
     * starts as UNKNOWN.
     */
    @LogNote(value = "状态栏营销通知策略抑制的错误码原因",
            translateType = TranslateType.MAPPING,
            order = 11, version = "2")
    private LimitReason notifyLimitReason;

    /**
     * Leaves sceneType at NOTIFICATION_DECISION and reason at UNKNOWN, the other object fields
     * null and the numeric fields 0; result stays null until setResult is called, and nothing
     * derives it from reason.
     */
    public NotiDecisionLog() {
    }

    public int getDialogId() {
        return dialogId;
    }

    public LimitReason getNotifyLimitReason() {
        return notifyLimitReason;
    }

    public String getOperateId() {
        return operateId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPredicationId() {
        return predicationId;
    }

    public int getPredictNotifyOrder() {
        return predictNotifyOrder;
    }

    public long getPredictNotifyTime() {
        return predictNotifyTime;
    }

    /**
     * Gives UNKNOWN for a fresh record but null after setReason(null), because the setter does not
     * fall back to the default.
     */
    public RestrainedReason getReason() {
        return reason;
    }

    public BooleanResponse getResult() {
        return result;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setNotifyLimitReason(LimitReason notifyLimitReason) {
        this.notifyLimitReason = notifyLimitReason;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPredicationId(String predicationId) {
        this.predicationId = predicationId;
    }

    public void setPredictNotifyOrder(int predictNotifyOrder) {
        this.predictNotifyOrder = predictNotifyOrder;
    }

    public void setPredictNotifyTime(long predictNotifyTime) {
        this.predictNotifyTime = predictNotifyTime;
    }

    public void setReason(RestrainedReason reason) {
        this.reason = reason;
    }

    public void setResult(BooleanResponse result) {
        this.result = result;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    /**
     * Codes for which status-bar limit applied: 0 means the notification was shown, 1 the daily
     * total, 2 the interval and -1 any other restraint. By their notes, 1 and 2 match
     * RestrainedReason codes 6 and 7; there is no int lookup here as RestrainedReason has.
     */
    public static final class LimitReason extends NameValueSimplePair {
        private static final long serialVersionUID = -4379284759339390061L;
        /**
         * 弹出通知
         */
        public static final LimitReason SHOW = new LimitReason(0, "弹出通知");

        /**
         * 提醒次数超过当天次数的阈值
         */
        public static final LimitReason OVER_NUM = new LimitReason(1, "当天总量已经超过");

        /**
         * 提醒间隔的阈值抑制场景
         */
        public static final LimitReason INTERVAL_RESTRAIN
                = new LimitReason(2, "提醒间隔阈值抑制场景");

        /**
         * 其他的抑制的场景
         */
        public static final LimitReason OTHER = new LimitReason(-1, "其他抑制场景");

        /**
         * 构造函数
         *
         * @param type 输入参数
         * @param note 做特殊标注时使用
         */
        LimitReason(final int type, final String note) {
            // Package-private, so only code in this package can add limit codes; type and note
            // pass unchanged to NameValueSimplePair.
            super(type, note);
        }
    }

    /**
     * 不通知的原因实体类
     */
    public static final class RestrainedReason extends NameValueSimplePair {
        /**
         * Codes 0 to 8 for why a decision did not notify; valueOf returns these shared constants
         * themselves, so its results compare equal by == as well as by equals.
         */
        private static final long serialVersionUID = -7311152479065007662L;
        /**
         * 未知原因
         */
        public static final RestrainedReason UNKNOWN = new RestrainedReason(0, "未知原因");
        /**
         * 用户标签数据不存在
         */
        public static final RestrainedReason NONE_USER_LABEL_DATA
                = new RestrainedReason(1, "用户标签数据不存在");
        /**
         * 通知策略数据不存在
         */
        public static final RestrainedReason NONE_POLICY_DATA
                = new RestrainedReason(2, "通知策略数据不存在");
        /**
         * 无匹配的执行策略
         */
        public static final RestrainedReason NONE_MATCHED_POLICY
                = new RestrainedReason(3, "无匹配的执行策略");
        /**
         * 通知功能开关关闭
         */
        public static final RestrainedReason NOTIFY_SWITCH_OFF
                = new RestrainedReason(4, "通知功能开关关闭");
        /**
         * 在有效期内未触发
         */
        public static final RestrainedReason EXECUTE_POLICY_OVER_DUE
                = new RestrainedReason(5, "在有效期内未触发");
        /**
         * 状态栏营销通知策略抑制中的当天营销总量已经超过阈值
         */
        public static final RestrainedReason NOTIFY_POLICY_RESTRAIN
                = new RestrainedReason
                (6, "状态栏营销通知策略抑制中的当天营销总量已经超过阈值");
        /**
         * 状态栏营销通知策略抑制中的提醒间隔阈值抑制场景
         */
        public static final RestrainedReason NOTIFY_POLICY_RESTRAIN_INTERVAL
                = new RestrainedReason
                (7, "状态栏营销通知策略抑制中的提醒间隔阈值抑制场景");

        /**
         * 策略或标签刷新时任务失效
         */
        public static final RestrainedReason TASK_INVALID_WHEN_LABEL_OR_POLICY_REFRESH
                = new RestrainedReason(8, "策略或标签刷新时任务失效");

        /**
         * 创建错误原因实体
         *
         * @param type 错误原因ID
         * @param note 原因解析
         */
        RestrainedReason(final int type, final String note) {
            super(type, note);
        }

        /**
         * True only for another object whose runtime class is exactly RestrainedReason and whose
         * type and note both match; null or any other class gives false. A new RestrainedReason(3,
         * n) equals NONE_MATCHED_POLICY only when n is that constant's exact note.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            if (RestrainedReason.class != o.getClass()) {
                return false;
            }

            RestrainedReason that = (RestrainedReason) o;
            if (!Objects.equals(getType(), that.getType()) || !Objects.equals(
                    getNote(), that.getNote())) {
                return false;
            }

            return true;
        }

        /**
         * Hashes the same two values that equals compares, so equal reasons share a hash and
         * behave as keys in hash-based collections.
         */
        @Override
        public int hashCode() {
            return Objects.hash(getType(), getNote());
        }

        /**
         * 枚举值反解
         */
        public RestrainedReason valueOf(int value) {
            // Maps an int code back to its shared constant: valueOf(7) gives
            // NOTIFY_POLICY_RESTRAIN_INTERVAL, while 0, negatives and anything above 8, such as
            // 42, give UNKNOWN. As an instance method it is called on an existing value, e.g.
            // RestrainedReason.UNKNOWN.valueOf(3) yields NONE_MATCHED_POLICY.
            RestrainedReason reason;
            switch (value) {
                case 1:
                    reason = NONE_USER_LABEL_DATA;
                    break;
                case 2:
                    reason = NONE_POLICY_DATA;
                    break;
                case 3:
                    reason = NONE_MATCHED_POLICY;
                    break;
                case 4:
                    reason = NOTIFY_SWITCH_OFF;
                    break;
                case 5:
                    reason = EXECUTE_POLICY_OVER_DUE;
                    break;
                case 6:
                    reason = NOTIFY_POLICY_RESTRAIN;
                    break;
                case 7:
                    reason = NOTIFY_POLICY_RESTRAIN_INTERVAL;
                    break;
                case 8:
                    reason = TASK_INVALID_WHEN_LABEL_OR_POLICY_REFRESH;
                    break;
                // Code 0 and the default share one branch, so every path assigns reason and the
                // method never returns null.
                case 0:
                default:
                    reason = UNKNOWN;
            }
            return reason;
        }

    }
}
