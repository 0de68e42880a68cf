/*
 * Rule type 4 for the no-tickets-at-departure notice. It is always satisfied, compatible with a
 * message of the same class and type only on equal predicate ids, and redundant with any message
 * of the same class and type.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

/**
 * 离港无票通知消息条件
 * 
 */
public class DepartureNoTicketsMessage extends AbstractNotifyMessage {

    private static final long serialVersionUID = -8660907040795183200L;

    /** Tag名称 */
    private static final String TAG = "DepartureNoTicketsMessage";

    public DepartureNoTicketsMessage() {
        super(4);
    }

    /**
     * 同类型且同一个 id 时视为相同。
     */
    @Override
    public boolean isCompatibleWith(ExecuteRule commandMessage) {
        if (commandMessage != null && this.ruleType == commandMessage.getRuleType()
                && commandMessage instanceof DepartureNoTicketsMessage) {
            DepartureNoTicketsMessage message = (DepartureNoTicketsMessage) commandMessage;

            // 同一个 id 可以算同一个事情，否则，一律不算。
            return this.getPredicateId().equals(message.getPredicateId());
        }
        // Reached only for a null argument, a different rule type or another class; a predicate id
        // mismatch returns false above without this warning.
        Logger2.warn(TAG, "rule check failed");
        return false;
    }

    @Override
    public boolean isRedundantWith(ExecuteRule commandMessage) {
        return commandMessage != null && this.ruleType == commandMessage.getRuleType()
                && commandMessage instanceof DepartureNoTicketsMessage;
    }

    @Override
    public boolean isSatisfied() {
        return true;
    }
}
