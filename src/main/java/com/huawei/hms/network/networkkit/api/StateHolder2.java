/*
 * Holds an int state that has only a getter, a public active flag starting false, and a constant
 * of 4 named MAX_ATTEMPTS.
 */
package com.huawei.hms.network.networkkit.api;

public class StateHolder2 {
    public static final int MAX_ATTEMPTS = 4;
    public boolean active = false;
    private int state;

    public int getState() {
        return state;
    }
}
