/*
 * Gives an item view a lifecycle of its own, backed by a LifecycleRegistry that is created lazily
 * by initialize() or getLifecycle() and then moved through its states by handleLifecycleEvent
 * calls from this package.
 */
package com.huawei.hicloud.databinding.item;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of one item view while it is attached: created on attach, following its parent's
 * events while attached and destroyed on detach (see ItemViewHolderLifecycle).
 */
/*package*/ class ItemViewLifecycleOwner implements LifecycleOwner {
    /**
     * Null until the first initialize(). The same registry is kept afterwards, so observers added
     * through getLifecycle() keep receiving every later event.
     */
    private LifecycleRegistry mLifecycleRegistry = null;

    /**
     * Creates the lifecycle, once.
     */
    void initialize() {
        // The null check makes repeated calls harmless and keeps whatever state the registry has
        // already reached.
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
    }

    /**
     * True once {@link #initialize()} has run.
     */
    boolean isInitialized() {
        return mLifecycleRegistry != null;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Asking for the lifecycle creates it, so observers can be added before any event has been
        // handled.
        initialize();
        return mLifecycleRegistry;
    }

    /**
     * Moves the lifecycle to the state that follows the event.
     */
    void handleLifecycleEvent(@NonNull Lifecycle.Event event) {
        // initialize() or getLifecycle() must have run first, because the registry is created only
        // there.
        mLifecycleRegistry.handleLifecycleEvent(event);
    }
}
