/*
 * Repeating timer on the main looper that posts itself as a Runnable. On each tick it hands the
 * callback a counter that wraps to zero once it reaches maxValues. start() waits delayMillis
 * before the first tick, while startImmediate() posts it at once. Each tick reschedules itself
 * with the same delay for as long as running is true. pause() keeps the counter, and stop() resets
 * it.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.log.Logger2;

public class CycleTimer extends Handler implements Runnable {
    private static final String TAG = "CycleTimer";
    private volatile ResultCallback10<Integer> callback;
    /**
     * Read and written only while holding lock.
     */
    private int count;
    private boolean running;
    private volatile int delayMillis;
    private final Object lock = new Object();
    private final int maxValues;

    private CycleTimer(int maxValues) {
        super(Looper.getMainLooper());
        this.count = 0;
        this.running = false;
        this.maxValues = maxValues;
    }

    private void performAction() {
        // With no callback the tick does nothing and the counter does not advance, but run still
        // reschedules.
        if (this.callback == null) {
            return;
        }
        // The wrap check runs before the call, so with maxValues 3 the callback sees 0, 1, 2, 0, 1
        // and so on. With maxValues 0, as from createDefault, the counter resets on every tick and
        // the callback always receives 0.
        if (getCount() >= this.maxValues) {
            resetCount();
        }
        Logger2.debug(TAG, "action pos:" + getCount() + " maxValues:" + this.maxValues);
        this.callback.call(Integer.valueOf(getCount()));
        increment();
    }

    private void increment() {
        synchronized (this.lock) {
            this.count++;
        }
    }

    public static CycleTimer create(int maxValues) {
        return new CycleTimer(maxValues);
    }

    public static CycleTimer createDefault() {
        return new CycleTimer(0);
    }

    private void resetCount() {
        synchronized (this.lock) {
            this.count = 0;
        }
    }

    public int getCount() {
        int i;
        synchronized (this.lock) {
            i = this.count;
        }
        return i;
    }

    public void pause() {
        if (this.running) {
            Logger2.debug(TAG, "pause");
            removeCallbacks(this);
            this.running = false;
        }
    }

    public CycleTimer setCallback(ResultCallback10<Integer> resultCallback10) {
        this.callback = resultCallback10;
        return this;
    }

    public CycleTimer setDelay(int delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    public void start() {
        // Returning early while running prevents a second post of the same Runnable.
        if (this.running) {
            return;
        }
        Logger2.debug(TAG, "start");
        // delayMillis is read at post time. A setDelay before start applies to the first tick, and
        // a later change applies from the next reschedule.
        postDelayed(this, this.delayMillis);
        this.running = true;
    }

    public void startImmediate() {
        if (this.running) {
            return;
        }
        Logger2.debug(TAG, "startImmediate");
        post(this);
        this.running = true;
    }

    public void stop() {
        if (this.running) {
            Logger2.debug(TAG, "stop");
            // Unlike pause, stop resets the counter, so the next start begins again at 0.
            resetCount();
            removeCallbacks(this);
            this.running = false;
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger2.debug(TAG, "run");
        performAction();
        // This is checked after the action, so a callback that calls pause or stop ends the cycle
        // without another post.
        if (this.running) {
            postDelayed(this, this.delayMillis);
        }
    }
}
