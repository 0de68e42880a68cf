/*
 * Gate message variant that passes the HIGH_SPEED_TRAIN rule type through the parent's
 * package-private constructor.
 */
package com.huawei.skytone.support.notify.message;

public class DepartureHighSpeedTrainMessage extends DepartureBeforeGateMessage {
    private static final long serialVersionUID = 8388665993291615129L;

    public DepartureHighSpeedTrainMessage() {
        super(ExecuteRuleType.HIGH_SPEED_TRAIN);
    }
}
