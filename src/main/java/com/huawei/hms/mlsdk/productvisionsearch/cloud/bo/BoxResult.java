/*
 * Read-only holder for the two corner points of a result box, top (topX, topY) and bottom
 * (bottomX, bottomY), as integers exposed through getters only.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * BoxResult information
 */
public class BoxResult {
    @KeepOriginal
    private int bottomX;

    @KeepOriginal
    private int bottomY;

    @KeepOriginal
    private int topX;

    @KeepOriginal
    private int topY;

    public int getBottomX() {
        return bottomX;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getTopX() {
        return topX;
    }

    public int getTopY() {
        return topY;
    }
}
