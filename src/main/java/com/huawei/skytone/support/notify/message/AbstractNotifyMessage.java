/*
 * Holds the fields shared by the notification messages that extend it: expiry time, notify and
 * policy ids, order, restraint reason, mcc and dialog type, all read and written through plain
 * accessors with no checks. It extends ExecuteRule, which receives the rule type from the
 * constructor and supplies the satisfied, compatible and redundant checks that subclasses
 * override.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DecisionLog;
import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DiaLogType;
import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

import java.io.Serializable;

/**
 * 通知消息的抽象基类，保存各类消息的公共字段。
 */
public abstract class AbstractNotifyMessage extends ExecuteRule implements Serializable {
    /**
     * 消息有效期
     */
    private long validEndTime;

    private String notifyId;

    private String policyId;

    /**
     * 顺序
     */
    private int order;

    /**
     * 抑制原因
     */
    private DecisionLog.RestrainedReason restrainedReason;

    private String mcc;

    /**
     * 窗口类型
     */
    private DiaLogType dialogType;

    /**
     * Package-private, so only classes in this package can extend it; the subclasses shown pass 1,
     * 2 or 4. dialogType starts as UNKNOWN rather than null, while every other field keeps its
     * Java default of 0 or null until a setter runs.
     */
    AbstractNotifyMessage(int ruleType) {
        super(ruleType);
        dialogType = DiaLogType.UNKNOWN;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getPolicyId() {
        return policyId;
    }

    public int getOrder() {
        return order;
    }

    public DecisionLog.RestrainedReason getRestrainedReason() {
        return restrainedReason;
    }

    public String getMcc() {
        return mcc;
    }

    public DiaLogType getDialogType() {
        return dialogType;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRestrainedReason(DecisionLog.RestrainedReason restrainedReason) {
        this.restrainedReason = restrainedReason;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setDialogType(DiaLogType dialogType) {
        this.dialogType = dialogType;
    }
}
