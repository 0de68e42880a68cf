/*
 * Stand-in for app.bridge.VirtualServiceCallable, a bridge class that the original build's tooling
 * generated outside this app's sources (no Maven registry serves it). Written from its one caller,
 * hicloud.framework.cache.Cache: a callable that runs Cache.invokeUpdate for the cache it is given.
 */
package app.bridge;

import com.huawei.hicloud.framework.cache.Cache;

import java.util.concurrent.Callable;

public class VirtualServiceCallable<T> implements Callable<T> {
    private final Cache cache;

    public VirtualServiceCallable(Cache cache) {
        this.cache = cache;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T call() {
        return (T) Cache.invokeUpdate(cache);
    }
}
