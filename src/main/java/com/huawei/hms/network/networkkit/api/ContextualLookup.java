package com.huawei.hms.network.networkkit.api;

/**
 * ContextualLookup
 *
 */
@FunctionalInterface
public interface ContextualLookup<U> extends StringLookup {
    /**
     * Looks up the key; by default the context is ignored and {@link #lookup(String)} is used.
     *
     * @param key the key to be looked up, may be null
     * @param context the lookup context
     * @return The value associated with the key
     */
    default String resolve(String key, U context) {
        // Implementations that care about context override this; the default ignores it.
        return lookup(key);
    }
}
