package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.scaffold.log.model.behaviour.overseascene.DiaLogType;
import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

import java.io.Serializable;

/**
 * dialogType is neither stored nor restored by the JSON methods inherited from ExecuteRule, so it
 * is UNKNOWN again after every restore.
 */
public abstract class DepartureBeforeBaseMessage extends ExecuteRule implements Serializable {

    private DiaLogType dialogType = DiaLogType.UNKNOWN;

    DepartureBeforeBaseMessage(int ruleType) {
        super(ruleType);
    }
}
