package com.huawei.hms.network.networkkit.api;

/**
 * Children metrics.
 */
public class ViewMetrics {
    /**
     * Children ordered number
     */
    public final int index;

    /**
     * Children scale
     */
    public final float scale;

    /**
     * Children offset
     */
    public final float offset;

    /**
     * All three fields are final, so a new instance is needed for every change of index, scale or
     * offset.
     */
    public ViewMetrics(int index, float scale, float offset) {
        this.index = index;
        this.scale = scale;
        this.offset = offset;
    }
}
