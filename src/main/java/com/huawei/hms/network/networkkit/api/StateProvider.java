/*
 * Declares the analog three-card (speed mode) service. Callers get the registered implementation
 * through get(), then use it to switch the vSIM work mode on or off, read the platform capability
 * flags, or ask whether the mode is currently on.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Analog three-card (speed mode) service: switches the vSIM work mode and reports the platform's
 * capability and whether the mode is on.
 */
public interface StateProvider {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static StateProvider get() {
        // The lookup runs on every call; nothing is cached in this interface.
        return ServiceLocator.getService(StateProvider.class);
    }

    /**
     * Turns the analog three-card mode on or off.
     *
     * @param status true to turn it on
     * @return whether the switch was made
     */
    boolean handleToggle(boolean status);

    /**
     * Gets the vSIM platform capability.
     *
     * @return the capability flags
     */
    int getStatus();

    /**
     * Whether the analog three-card (speed) mode is on.
     *
     * @return true when on
     */
    boolean isActive();
}
