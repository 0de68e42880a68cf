/*
 * Start and stop lifecycle hooks; get() returns every implementation registered with
 * ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

public interface EventController {
    static List<EventController> get() {
        return ServiceLocator.getServices(EventController.class);
    }

    void onStart();

    void onStop();
}
