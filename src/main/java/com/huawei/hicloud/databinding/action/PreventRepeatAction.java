/*
 * Runs the subclass's action() from call() only when more than minDelayTime milliseconds have
 * passed since the last accepted call, and otherwise logs and drops the call. The timestamp is
 * kept per instance.
 */
package com.huawei.hicloud.databinding.action;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;

@Deprecated
public abstract class PreventRepeatAction implements Action0 {

    private static final String TAG = "PreventRepeatAction";
    private final long minDelayTime;
    private long lastClickTime = 0;

    public PreventRepeatAction(long minDelayTime) {
        this.minDelayTime = minDelayTime;
    }

    public PreventRepeatAction() {
        this(500);
    }

    @Override
    public void call() {
        long nowTimeStamp = System.currentTimeMillis();
        long receiveClickTime = nowTimeStamp - lastClickTime;
        // The comparison is strict, so with the 500 ms default a call exactly 500 ms after the
        // last accepted one is dropped.
        if (receiveClickTime > minDelayTime) {
            lastClickTime = nowTimeStamp;
            action();
        } else {
            Logger.info(TAG, "double clicked");
        }
    }

    public abstract void action();
}
