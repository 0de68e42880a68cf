package com.huawei.skytone.timer;

import java.io.Serializable;

/**
 * Single abstract method, so a lambda can serve as the listener; it must also be serializable
 * because timers are.
 */
@FunctionalInterface
public interface TimerListener extends Serializable {
    /**
     * callback when timer on
     */
    void onTimer();
}
