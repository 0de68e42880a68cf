/*
 * Listener contract looked up through the service locator, with an event callback and a reset
 * callback.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

public interface HandoverListener {

    static HandoverListener get() {
        return ServiceLocator.getService(HandoverListener.class);
    }


    void onEvent(String s, List<String> list, int i);

    void onReset();
}
