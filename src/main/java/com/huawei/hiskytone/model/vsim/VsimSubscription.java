/*
 * Holds a subscription's VSIM profile, its count and an array of traffic rules.
 */
package com.huawei.hiskytone.model.vsim;

public class VsimSubscription {

    /**
     * 分隔符
     */
    public static final String SEPARATOR = ",";

    /**
     * VSIM qualities
     */
    private TrafficRule[] qualities = new TrafficRule[0];

    /**
     * VSIM profile
     */
    private VsimProfile vsimProfile = null;

    /**
     * VSIM count
     */
    private int count;

    public int getCount() {
        return count;
    }

    public TrafficRule[] getQualities() {
        // Returns a copy of the array, so callers cannot replace or reorder entries in the stored
        // array; the rule objects themselves are shared.
        return qualities.clone();
    }

    public VsimProfile getVsimProfile() {
        return vsimProfile;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setQualities(TrafficRule[] qualities) {
        // null is stored as an empty array, which keeps getQualities from ever returning null.
        if (qualities == null) {
            this.qualities = new TrafficRule[0];
        } else {
            this.qualities = qualities.clone();
        }
    }

    public void setVsimProfile(VsimProfile vsimProfile) {
        this.vsimProfile = vsimProfile;
    }
}
