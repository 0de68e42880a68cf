/*
 * Looks up a RecyclerView's current adapter as the given type, lets an optional action update it,
 * then announces one inserted item at position, logging instead of throwing on failure.
 */
package com.huawei.hiskytone.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

class ItemInsertedRunnable<T extends RecyclerView.Adapter> implements Runnable {
    Class<T> adapterClass;
    int position;
    Action1<T> action;
    SafeRecyclerView recyclerView;

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        // The adapter is read when run executes, not when the runnable is built.
        T adapter = ClassCastUtils.cast(recyclerView.getAdapter(), adapterClass);
        if (adapter == null) {
            Logger.warn("SafeRecyclerView", "safeNotifyItemInserted fail, Adapter is null. ("
                    + recyclerView + ")");
            return;
        }
        // The action runs before notifyItemInserted, so the adapter already holds the new item at
        // position when the insert is announced.
        if (action != null) {
            action.perform(adapter);
        }
        try {
            adapter.notifyItemInserted(position);
            Logger.info("SafeRecyclerView", "safeNotifyItemInserted end. ("
                    + recyclerView + ")");
        } catch (Exception e) {
            Logger.warn("SafeRecyclerView", "catch safeNotifyItemInserted Exception:"
                    + e.getMessage() + " (" + recyclerView + ")");
        }
    }
}
