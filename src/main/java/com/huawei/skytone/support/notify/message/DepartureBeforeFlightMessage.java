/*
 * Departure-before message fixed to the SECURITY_CHECK rule type through its only, no-argument
 * constructor.
 */
package com.huawei.skytone.support.notify.message;

/**
 * The Message of departure-before check.
 *
 */
public class DepartureBeforeFlightMessage extends DepartureBeforeBaseMessage {
    private static final long serialVersionUID = -1708067950087791933L;

    public DepartureBeforeFlightMessage() {
        super(ExecuteRuleType.SECURITY_CHECK);
    }
}
