/*
 * Carries one event id, which fromBundle fills from the bundle's "eventId" entry.
 */
package com.huawei.hms.network.networkkit.api;

public class EventArgs extends BundleArgs {
    private String eventId;

    public String getEventId() {
        return eventId;
    }

    // 从bundle读取参数
    @Override
    public void fromBundle(BundleRequest intent) {
        eventId = intent.getString("eventId");
    }

}
