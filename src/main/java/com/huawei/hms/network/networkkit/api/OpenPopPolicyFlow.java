/*
 * Listens for dispatcher events 20 and 0. On either event it refreshes the open pop-up policy
 * cache if that cache is invalid, then caches its pictures. Any other event id is only logged.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

public class OpenPopPolicyFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "OpenPopPolicyFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        // These two ids must match the ones checked in onEvent, or registered events fall through
        // to the no-match log.
        dispatcher.registerHandler(20, this);
        dispatcher.registerHandler(0, this);
    }

    @Override
    public void onEvent(int id, Bundle bundle) {
        Logger2.info(TAG, "handle event " + id);
        if (id == 20
                || id == 0) {
            // The cache is refreshed if it is invalid, then its pop-up pictures are cached.
            OpenPopPolicyCache.getInstance().refreshIfInvalid();
            OpenPopPolicyCache.getInstance().cachePictures();
        } else {
            Logger2.info(TAG, "no event match " + id);
        }
    }
}
