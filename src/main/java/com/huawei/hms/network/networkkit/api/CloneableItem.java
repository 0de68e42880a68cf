package com.huawei.hms.network.networkkit.api;

/**
 * The item will extend from this class if it can do the deep copy.
 *
 */
public interface CloneableItem extends Cloneable {
    /**
     * Get Clone
     *
     * @return to do the deep copy and return the clone object
     */
    CloneableItem getClone();
}
