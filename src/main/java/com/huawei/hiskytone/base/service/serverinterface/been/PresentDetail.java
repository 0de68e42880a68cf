/*
 * Holds an activity ID and an int value, with plain accessors and a bracketed toString.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class PresentDetail {
    /**
     * 活动ID
     */
    private String actId;

    private int value;

    public String getActId() {
        return this.actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Example: actId "A1" and value 5 give "[actID: A1value: 5]"; a null actId prints as
        // "null".
        String sb = "" + "[actID: " + this.actId +
                "value: " + this.value + "]";
        return sb;
    }
}
