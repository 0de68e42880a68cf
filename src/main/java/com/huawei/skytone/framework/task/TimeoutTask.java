/*
 * A timer job that, when it fires, completes its promise with result code 2 and a null value, then
 * cancels it.
 */
package com.huawei.skytone.framework.task;

import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    Promise promise;

    @Override
    public void run() {
        Logger.info("Task", "setTimeOut");
        promise.complete(2, null);
        promise.cancel(false);
    }
}
