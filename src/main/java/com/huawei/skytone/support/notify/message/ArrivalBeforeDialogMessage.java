/*
 * Makes the notice shown before landing a rule that is always satisfied. Two such messages are
 * compatible only when their predicate ids match, and redundant whenever they share a rule type.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

/**
 * 落地前窗口
 * 
 */
public class ArrivalBeforeDialogMessage extends AbstractNotifyMessage {

    private static final long serialVersionUID = -3880969971877808971L;

    public ArrivalBeforeDialogMessage() {
        super(2);
    }

    /**
     * Lets a subclass pick its own rule type; because both checks compare ruleType first, such a
     * message never matches one built with the public constructor's type 2.
     */
    ArrivalBeforeDialogMessage(int ruleType) {
        super(ruleType);
    }

    
	/**
	 * 规则已具有满足/命中条件，可以直接执行
	 */
	@Override
	public boolean isSatisfied() {
		return true;
	}
    /**
     * 同类型且同一个 id 时视为相同。
     */
    @Override
    public boolean isCompatibleWith(ExecuteRule commandMessage) {
        if (commandMessage == null || this.ruleType != commandMessage.getRuleType()) {
            return false;
        } else if (commandMessage instanceof ArrivalBeforeDialogMessage) {
            ArrivalBeforeDialogMessage message = (ArrivalBeforeDialogMessage) commandMessage;

            // 同一个 id 可以算同一个事情，否则，一律不算。
            if (this.getPredicateId().equals(message.getPredicateId())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 同类型消息即视为重复
     */
    @Override
    public boolean isRedundantWith(ExecuteRule commandMessage) {
        // Unlike isCompatibleWith, the predicate id is ignored here, so any second message of this
        // class with the same type counts as a duplicate.
        if (commandMessage == null || this.ruleType != commandMessage.getRuleType()) {
            return false;
        } else if (commandMessage instanceof ArrivalBeforeDialogMessage) {
            return true;
        } else {
            return false;
        }
    }

}
