/*
 * Two-method contract: one reports whether something is active, and the other sets it open or
 * closed and returns a boolean.
 */
package com.huawei.hms.network.networkkit.api;

public interface StateSwitch {
    boolean isActive();
    boolean applyState(boolean openOrClose);
}
