package com.huawei.hiskytone.cloudwifi.servicelogic.position;

/**
 * wrap the looking for location logic
 */
public interface PositionInterface {
    /**
     * Returns whether location can be used; the proxy reports true when no provider is set.
     */
    boolean isLocationAvailable();
}
