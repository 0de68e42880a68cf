package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * WeekTimeSlot
 *
 */
public class WeekTimeSlot {
    /**
     * 日期
     */
    @SerializedName("week")
    private int week;
    /**
     * 有效区间
     */
    @SerializedName("time")
    private String time;

    /**
     * getTime
     *
     * @return 有效区间
     */
    public String getTime() {
        // Returned exactly as it was deserialized; this class does not check its format.
        return time;
    }

    /**
     * setTime
     *
     * @param time
     */
    public void setTime(String time) {
        this.time = time;
    }

    /**
     * getWeek
     *
     * @return 日期
     */
    public int getWeek() {
        // Holds 0 when the JSON has no "week" field.
        return week;
    }

    /**
     * 日期
     *
     * @param week
     */
    public void setWeek(int week) {
        this.week = week;
    }
}
