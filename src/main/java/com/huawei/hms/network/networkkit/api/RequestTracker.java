/*
 * Tracks Glide image targets in a weakly keyed set and relays lifecycle start, stop and destroy
 * events to each tracked target. Every method that returns or walks the targets first takes a
 * snapshot, so a target may add or remove itself while it is being notified.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class RequestTracker implements LifecycleListener2 {
    /**
     * Backed by a WeakHashMap, so the tracker never keeps a target alive, and entries can vanish
     * without removeRequest once a target is no longer strongly reachable.
     */
    private final Set<ImageTarget<?>> requests = Collections.newSetFromMap(new WeakHashMap<>());

    public void clear() {
        this.requests.clear();
    }

    @NonNull
    public List<ImageTarget<?>> getRequests() {
        // Returns a copy, so changing the list does not affect tracking.
        return com.bumptech.glide.util.Util.getSnapshot(this.requests);
    }

    public void addRequest(@NonNull ImageTarget<?> imageTarget) {
        this.requests.add(imageTarget);
    }

    public void removeRequest(@NonNull ImageTarget<?> imageTarget) {
        this.requests.remove(imageTarget);
    }

    @Override // com.huawei.hms.network.networkkit.api.LifecycleListener2
    public void onDestroy() {
        // Walking a snapshot avoids ConcurrentModificationException when a target's onDestroy
        // removes itself. onDestroy leaves the set intact; only clear or removeRequest takes
        // entries out.
        Iterator it = com.bumptech.glide.util.Util.getSnapshot(this.requests).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onDestroy();
        }
    }

    @Override // com.huawei.hms.network.networkkit.api.LifecycleListener2
    public void onStart() {
        Iterator it = com.bumptech.glide.util.Util.getSnapshot(this.requests).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onStart();
        }
    }

    @Override // com.huawei.hms.network.networkkit.api.LifecycleListener2
    public void onStop() {
        Iterator it = com.bumptech.glide.util.Util.getSnapshot(this.requests).iterator();
        while (it.hasNext()) {
            ((ImageTarget) it.next()).onStop();
        }
    }
}
