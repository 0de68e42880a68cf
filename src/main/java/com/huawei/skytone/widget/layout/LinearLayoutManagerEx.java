/*
 * Behaves exactly like LinearLayoutManager, with all three constructors passing their arguments
 * straight through; only onLayoutChildren is wrapped.
 */
package com.huawei.skytone.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Extension for LinearLayoutManager:<br/>
 *     1. monitor layout exception: a layout pass that finds the adapter out of step with the
 *     items it laid out before (IndexOutOfBoundsException) is logged and skipped, and the next
 *     pass lays the list out again<br/>
 */
public class LinearLayoutManagerEx extends LinearLayoutManager {
    private static final String TAG = "LinearLayoutManagerEx";

    public LinearLayoutManagerEx(Context context) {
        super(context);
    }

    public LinearLayoutManagerEx(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates to RecyclerView.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only the message is logged, without the stack trace, and the method then returns
            // normally as if the pass had completed.
            Log.e(TAG, "onLayoutChildren exception: " + e.getMessage());
        }
    }
}
