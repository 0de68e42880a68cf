/*
 * Callback base that receives VSimUsingInfo updates and forwards the status and the whole info to
 * two empty hooks for subclasses to override. With deduplication on, the default, the hooks run
 * only when the status differs from the one seen last; otherwise they run on every call.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 状态变换相关逻辑
 *
 */
public class StateChangeAction implements ResultCallback10<VSimUsingInfo> {
    private static final String LOG_TAG = "StateChangeAction";

    private final boolean deduplicate;
    /**
     * Null until the first call, so the first non-null status always counts as a change in
     * deduplicating mode.
     */
    private volatile ViewStatus lastStatus;

    public StateChangeAction(boolean deduplicate) {
        this.deduplicate = deduplicate;
    }

    public StateChangeAction() {
        this(true);
    }

    @Override
    public void call(VSimUsingInfo vSimUsingInfo) {
        ViewStatus status = vSimUsingInfo.getStatus();
        if (deduplicate) {
            if (status != lastStatus) {
                Logger2.info(LOG_TAG, "StateChangeAction ViewStatus changed," + lastStatus + "--->" + status);
                onStatusChange(status);
                onUsingInfoChanged(vSimUsingInfo);
            }

            // Stored even when unchanged, so only a status that differs from the one just seen
            // triggers the hooks.
            lastStatus = status;
        } else {
            onStatusChange(status);
            onUsingInfoChanged(vSimUsingInfo);
        }
    }

    protected void onStatusChange(ViewStatus status) {
    }

    protected void onUsingInfoChanged(VSimUsingInfo vSimUsingInfo) {

    }
}
