/*
 * Debounces an Action0: call() runs the subclass's performAction() only if more than
 * intervalMillis (500 ms by default) has passed since the last accepted call, and each rejected
 * call is only logged.
 */
package com.huawei.skytone.databindings.action;

import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * [关键词] 防抖
 * 继承此类中的call相当于加上防抖
 */
public abstract class PreventRepeatAction implements Action0 {

    private long lastCallTime = 0;
    private final long intervalMillis;

    public PreventRepeatAction(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public PreventRepeatAction() {
        this(500L);
    }

    @Override
    public void call() {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict, so with 500 ms and a call accepted at 1000, a call at 1500 is
        // dropped and one at 1501 runs; dropped calls leave lastCallTime unchanged.
        if (currentTime - lastCallTime > intervalMillis) {
            lastCallTime = currentTime;
            performAction();
        } else {
            Logger.info("PreventRepeatAction", "double clicked");
        }
    }

    /**
     * 具体的点击逻辑
     */
    public abstract void performAction();
}
