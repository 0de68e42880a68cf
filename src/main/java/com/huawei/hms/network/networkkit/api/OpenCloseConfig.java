/*
 * Gson names tie the two WeekTimeSlot fields to the JSON keys open and close; either field is null
 * until it is set or filled.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

public class OpenCloseConfig {

    @SerializedName("open")
    private WeekTimeSlot open;

    @SerializedName("close")
    private WeekTimeSlot close;

    public WeekTimeSlot getClose() {
        return close;
    }

    public WeekTimeSlot getOpen() {
        return open;
    }

    public void setClose(WeekTimeSlot close) {
        this.close = close;
    }

    public void setOpen(WeekTimeSlot open) {
        this.open = open;
    }
}
