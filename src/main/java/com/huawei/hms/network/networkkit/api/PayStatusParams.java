/*
 * Analytics page event reporting whether a payment was made. getEventParams returns log_ver "1"
 * and then pay_status, which is "0" when paid and "1" when not, in that insertion order.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

public class PayStatusParams extends PageStatisticsEvent {
    private static final String STATUS_PAID = "0";
    private static final String STATUS_UNPAID = "1";

    /**
     * Starts as unpaid; setPaid returns this so it can be chained after construction.
     */
    private boolean paid = false;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("log_ver", "1");
        linkedHashMap.put("pay_status", this.paid ? "0" : "1");
        return linkedHashMap;
    }

    public boolean isPaid() {
        return this.paid;
    }

    public PayStatusParams setPaid(boolean paid) {
        this.paid = paid;
        return this;
    }
}
