/*
 * LinearLayoutManager whose only change is that a layout pass failing with
 * IndexOutOfBoundsException is logged and dropped instead of crashing.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 列表数据在布局过程中变化时，RecyclerView会抛出IndexOutOfBoundsException，这里捕获后只记录日志
 *
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapContentLinearLayoutManager";

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the message is logged, not the exception, and the pass ends where it failed,
            // with no retry here.
            Logger.e(TAG, "onLayoutChildren IndexOutOfBoundsException");
        }
    }
}
