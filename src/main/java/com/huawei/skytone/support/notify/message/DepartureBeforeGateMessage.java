/*
 * Uses the BOARDING_CHECK rule type by default; the package-private constructor lets subclasses,
 * such as the high-speed train message, supply another rule type.
 */
package com.huawei.skytone.support.notify.message;

public class DepartureBeforeGateMessage extends DepartureBeforeBaseMessage {
    private static final long serialVersionUID = -3880969971877808971L;

    public DepartureBeforeGateMessage() {
        super(ExecuteRuleType.BOARDING_CHECK);
    }

    /**
     * constructor DepartureBeforeGateMessage.
     *
     * @param ruleType rule type
     */
    DepartureBeforeGateMessage(int ruleType) {
        super(ruleType);
    }
}
