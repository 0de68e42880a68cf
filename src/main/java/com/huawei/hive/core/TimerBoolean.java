package com.huawei.hive.core;

/**
 * 带超时的布尔标志
 * 
 */
public class TimerBoolean {
    /**
     * keep alive interval
     */
    private static final long INTERVAL = 10000;

    /**
     * keep alive expire time
     */
    private long expireTime = 0;

    /**
     * is always on ?
     */
    private boolean alwaysAlive = false;

    /**
     * TimerBoolean
     */
    public TimerBoolean() {
    }

    /**
     * TimerBoolean
     * 
     * @param alwaysAlive boolean
     */
    public TimerBoolean(boolean alwaysAlive) {
        this.alwaysAlive = alwaysAlive;
    }

    /**
     * isActive
     * 
     * @return isActive boolean
     */
    public boolean isActive() {
        // Active while alwaysAlive is set or within 10 s of the last refresh, e.g. refresh at
        // t=1000 ms keeps it active through t=11000 ms.
        return alwaysAlive || System.currentTimeMillis() <= expireTime;
    }

    /**
     * refresh
     */
    public void refresh() {
        expireTime = System.currentTimeMillis() + INTERVAL;
    }

    /**
     * stop
     */
    public void stop() {
        // Clears both flags, so a TimerBoolean built with alwaysAlive=true also becomes inactive
        // until the next refresh.
        alwaysAlive = false;
        expireTime = 0;
    }
}
