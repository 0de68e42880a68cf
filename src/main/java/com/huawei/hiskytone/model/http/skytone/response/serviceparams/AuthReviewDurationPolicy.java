/*
 * Gson-mapped holder for two integers with defaults of 1 and 12, kept under code shrinking by
 * @Keep so reflection still finds the members.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AuthReviewDurationPolicy {
    @SerializedName("workingTime")
    private int workingTime = 1;
    /**
     * The JSON key is spelled nonWorkingtime with a lowercase t, so a key with any other casing
     * leaves the default 12.
     */
    @SerializedName("nonWorkingtime")
    private int nonWorkingTime = 12;

    public int getNonWorkingTime() {
        return nonWorkingTime;
    }

    public int getWorkingTime() {
        return workingTime;
    }

    public void setNonWorkingTime(int nonWorkingTime) {
        this.nonWorkingTime = nonWorkingTime;
    }

    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }
}
