/*
 * Holds one process-wide integer state, starting at STATE_NONE, behind the class lock, so reads
 * and writes from different threads see each other's values.
 */
package com.huawei.hiskytone.repositories.cache;

/**
 * 可用服务分类缓存数据
 *
 */
public final class AvailableServiceCache {
    private static final String TAG = "AvailableServiceCache";
    public static final int STATE_NONE = -1;
    public static final int STATE_FIRST = 1;
    public static final int STATE_SECOND = 2;
    public static final int STATE_THIRD = 3;

    /**
     * Any int is accepted; setState and updateState store it the same way, with no check against
     * the STATE_ constants.
     */
    private static int state = STATE_NONE;

    private AvailableServiceCache() {}

    /**
     * Reset synchronized.
     */
    public static synchronized void reset() {
        state = STATE_NONE;
    }

    public static synchronized int getState() {
        return state;
    }

    /**
     * Set State synchronized.
     *
     * @param state the state
     */
    public static synchronized void setState(int state) {
        AvailableServiceCache.state = state;
    }

    /**
     * Update State synchronized.
     *
     * @param state the state
     */
    public static synchronized void updateState(int state) {
        AvailableServiceCache.state = state;
    }
}
