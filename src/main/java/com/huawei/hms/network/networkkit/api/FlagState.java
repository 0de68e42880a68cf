/*
 * Resettable set of three public boolean flags and a counter; reset() puts every field back to its
 * initial false or zero.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 可重置的状态标记
 */
public class FlagState {

    public boolean done = false;

    public boolean paused = false;

    public boolean active = false;

    /** 计数 */
    public int count = 0;

    /**
     * 重置
     */
    public void reset() {
        count = 0;
        active = false;
        paused = false;
        done = false;
    }
}
