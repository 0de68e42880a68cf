/*
 * A GridLayoutManager that logs and swallows an IndexOutOfBoundsException from layout instead of
 * letting it propagate.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * A grid whose items may change while it lays out (channels moved between the lists): the
 * IndexOutOfBoundsException RecyclerView throws then is logged, as the app's
 * WrapContentLinearLayoutManager does.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "WrapContentGridLayoutManager";

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            FeedsLogger.error(TAG, "onLayoutChildren IndexOutOfBoundsException");
        }
    }
}
