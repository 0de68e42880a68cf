package com.huawei.hms.network.networkkit.api;

/**
 * Provides an ability of querying the active state.
 */
public interface StateQuery {
    /**
     * Returns whether the task is being handled.
     *
     * @return Returns {@code true} if the task is being handled; {@code false} otherwise.
     */
    boolean isActive();
    /**
     * Whether the task is paused; the interface sets no rule on how this relates to isActive.
     */
    boolean isPaused();
}
