/*
 * Gson-mapped pair of integer thresholds, recordThreshold and timeThreshold, read from same-named
 * JSON keys. Both stay 0 when absent, since no initial values are set, and @Keep keeps them
 * reachable by reflection.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MiddleEndReportPolicy {
    @SerializedName("recordThreshold")
    private int recordThreshold;
    @SerializedName("timeThreshold")
    private int timeThreshold;

    public int getRecordThreshold() {
        return this.recordThreshold;
    }

    public int getTimeThreshold() {
        return this.timeThreshold;
    }

    public void setRecordThreshold(int recordThreshold) {
        this.recordThreshold = recordThreshold;
    }

    public void setTimeThreshold(int timeThreshold) {
        this.timeThreshold = timeThreshold;
    }
}
