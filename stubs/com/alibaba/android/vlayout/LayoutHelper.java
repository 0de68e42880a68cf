/*
 * Stand-in for the alibaba vlayout class LayoutHelper. The served vlayout artifacts are built on the old
 * support RecyclerView (android.support.v7), which this androidx app can not take; this plain
 * stand-in lays every sub-adapter out one after another in a LinearLayoutManager.
 */
package com.alibaba.android.vlayout;

/**
 * How one sub-adapter's items are laid out: margins, padding, background, item count.
 */
public abstract class LayoutHelper {
    /**
     * In this stub these values are only stored and never applied to any view, where the library's
     * helpers lay items out with them.
     */
    protected int mMarginLeft;
    protected int mMarginTop;
    protected int mMarginRight;
    protected int mMarginBottom;
    protected int mPaddingLeft;
    protected int mPaddingTop;
    protected int mPaddingRight;
    protected int mPaddingBottom;
    protected int mBgColor;
    protected float mAspectRatio = Float.NaN;
    private int mItemCount;

    public int getItemCount() {
        return mItemCount;
    }

    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
    }

    public void setMarginLeft(int v) {
        mMarginLeft = v;
    }

    public void setMarginTop(int v) {
        mMarginTop = v;
    }

    public void setMarginRight(int v) {
        mMarginRight = v;
    }

    public void setMarginBottom(int v) {
        mMarginBottom = v;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }
}
