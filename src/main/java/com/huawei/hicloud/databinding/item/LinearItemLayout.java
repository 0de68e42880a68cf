/*
 * Supplies a LinearLayoutManager for a RecyclerView with a fixed orientation, vertical by default,
 * and an optional reversed order that defaults to false.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemLayout implements ItemLayout {
    private final int orientation;
    private boolean reverseLayout = false;

    public LinearItemLayout() {
        orientation = LinearLayoutManager.VERTICAL;
    }

    public LinearItemLayout(int orientation) {
        this.orientation = orientation;
    }

    public LinearItemLayout(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public RecyclerView.LayoutManager getLayout(Context context) {
        // A new manager is built on each call, so one layout object can serve several lists.
        return new LinearLayoutManager(context, orientation, reverseLayout);
    }
}
