/*
 * Stand-in for the alibaba vlayout class VirtualLayoutManager. The served vlayout artifacts are built on the old
 * support RecyclerView (android.support.v7), which this androidx app can not take; this plain
 * stand-in lays every sub-adapter out one after another in a LinearLayoutManager.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends LinearLayoutManager {
    public VirtualLayoutManager(Context context) {
        super(context);
    }

    public VirtualLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
