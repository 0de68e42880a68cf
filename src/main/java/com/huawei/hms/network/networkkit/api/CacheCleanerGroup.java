package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Service group of the cache cleaners: each module registers one that clears its caches and
 * preferences, and logout runs them all.
 */
public interface CacheCleanerGroup {
    /**
     * Gets every cleaner registered for the current region.
     *
     * @return the cleaners
     */
    static List<CacheCleanerGroup> get() {
        return ServiceLocator.getServices(CacheCleanerGroup.class);
    }

    /**
     * Clears the module's caches.
     *
     * @return true when cleared
     */
    boolean clean();

    /**
     * Gets the cleaner's name.
     *
     * @return the name
     */
    @NonNull
    String getName();
}
