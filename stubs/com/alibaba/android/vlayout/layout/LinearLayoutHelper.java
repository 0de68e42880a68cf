/*
 * Stand-in for the alibaba vlayout class LinearLayoutHelper (see LayoutHelper's note): items in
 * one column with a gap between them.
 */
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        this.mDividerHeight = dividerHeight;
    }
}
