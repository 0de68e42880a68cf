/*
 * Runs a task again and again on one pool thread, sleeping a fixed interval after each run, until
 * stop clears the running flag. BeanContainer uses it to sweep expired instances.
 */
package com.huawei.skytone.framework.beans.framework;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 用于清理超时的bean实例
 *
 */
class BeanTimer {
    private static final String TIMER_TAG = "Bean-BeanTimer";
    private final Runnable action;
    private final int intervalMillis;
    private final AbstractThreadPool executor = new AbstractThreadPool(1, 1, "BeanTimer");
    private volatile boolean running = false;

    BeanTimer(int intervalMillis, Runnable r) {
        this.intervalMillis = intervalMillis;
        this.action = r;
    }

    private void runLoop() {
        try {
            while (running) {
                action.run();
                // The sleep comes after the action, so the first sweep runs right away when the
                // timer starts.
                Thread.sleep(intervalMillis);
            }
        } catch (InterruptedException e) {
            Logger2.error(TIMER_TAG, "An error occurred while executing timer. " + e.toString());
        }
    }

    public boolean isRunning() {
        return running;
    }

    void start() {
        if (running) {
            return;
        }
        if (action == null) {
            Logger2.error(TIMER_TAG, "Failed to start timer! Field 'action' is null");
            return;
        }
        Logger2.debug(TIMER_TAG, "Start timer.");
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runLoop();
            }
        };
        executor.submit(task);
        // The flag is volatile so the loop thread sees stop; a second start while running returns
        // early and submits no second loop.
        running = true;
    }

    void stop() {
        if (!running) {
            return;
        }
        Logger2.debug(TIMER_TAG, "Stop timer.");
        // The loop notices this only after its current sleep, so one more sweep can start up to
        // intervalMillis later.
        running = false;
    }
}
