/*
 * Declares no methods of its own and serves only as a lookup key: get asks ServiceLocator for its
 * implementation on every call.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Ability of the VSim app, looked up through ServiceLocator for the current region.
 */
public interface VSimAppAbility {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation, null when none is registered
     */
    static VSimAppAbility get() {
        return ServiceLocator.getService(VSimAppAbility.class);
    }
}
