/*
 * Pairs a pending item with value-change notices. FaqSdk.saveSdk calls onUpdate on every
 * registered request, which forwards the change together with the stored item to onCallback.
 */
package com.huawei.phoneservice.faq.base.util;

/**
 * A request waiting for an SDK value to change (e.g. a new accessToken); it carries the pending
 * item to resume with.
 *
 * @param <T> the pending item
 */
public abstract class BaseSdkUpdateRequest<T> {
    private final T pending;

    /**
     * Update request
     *
     * @param pending the item to resume with
     */
    public BaseSdkUpdateRequest(T pending) {
        this.pending = pending;
    }

    /**
     * Called by the SDK when a value is saved
     *
     * @param key the key
     * @param oldValue the value before
     * @param newValue the value saved
     */
    public void onUpdate(String key, String oldValue, String newValue) {
        // Every saved key arrives here, not only the awaited one, so onCallback must filter by
        // key. The request keeps receiving changes until unregisterUpdateListener is called with
        // it.
        onCallback(key, oldValue, newValue, pending);
    }

    /**
     * A value changed
     *
     * @param key the key
     * @param oldValue the value before
     * @param newValue the value saved
     * @param pendingItem the item to resume with
     */
    public abstract void onCallback(String key, String oldValue, String newValue, T pendingItem);
}
