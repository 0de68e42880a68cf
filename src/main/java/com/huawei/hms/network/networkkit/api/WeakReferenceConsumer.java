/*
 * Holds its referent weakly and forwards each accepted value to onReferentAccepted only while the
 * referent is still reachable; once the referent is collected, values are silently dropped.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class WeakReferenceConsumer<U, T> implements ValueConsumer<T> {

    private final WeakReference<U> referent;

    public WeakReferenceConsumer(U referent) {
        this.referent = new WeakReference<>(referent);
    }

    @Override
    public void accept(T t) {
        U u = this.referent.get();
        if (u != null) {
            onReferentAccepted(u, t);
        }
    }

    public abstract void onReferentAccepted(@NonNull U u, T t);
}
