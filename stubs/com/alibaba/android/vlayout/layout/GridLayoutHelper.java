/*
 * Stand-in for the alibaba vlayout class GridLayoutHelper (see LayoutHelper's note): its span
 * settings are kept; the stand-in lays items out in one column.
 */
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private int mSpanCount;
    private int mHGap;
    private int mVGap;
    private boolean mAutoExpand = true;
    private float[] mWeights = new float[0];

    public GridLayoutHelper(int spanCount) {
        this.mSpanCount = spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        this.mHGap = hGap;
    }

    public void setVGap(int vGap) {
        this.mVGap = vGap;
    }

    public void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void setAutoExpand(boolean autoExpand) {
        this.mAutoExpand = autoExpand;
    }

    public void setWeights(float[] weights) {
        this.mWeights = weights == null ? new float[0] : weights;
    }
}
