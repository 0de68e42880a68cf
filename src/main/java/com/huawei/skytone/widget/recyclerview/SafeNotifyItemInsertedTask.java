/*
 * Runnable that casts the RecyclerViewEx's current adapter to adapterClass, lets the optional
 * callback change it, then reports an insertion at position. Failures are logged, not thrown, and
 * recyclerView and adapterClass must be set before run.
 */
package com.huawei.skytone.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

class SafeNotifyItemInsertedTask implements Runnable {

    RecyclerViewEx recyclerView;
    Action1<RecyclerView.Adapter> callback;
    Class<? extends RecyclerView.Adapter> adapterClass;
    /**
     * Adapter index of the inserted item; it is not checked here, and any exception raised while
     * notifying is logged and dropped.
     */
    int position;

    @Override
    public void run() {
        RecyclerView.Adapter adapter = ClassCastUtils.cast(recyclerView.getAdapter(), adapterClass);
        if (adapter == null) {
            Logger.warn("RecyclerViewEx", "safeNotifyItemInserted fail, Adapter is null. (" + recyclerView + ")");
            return;
        }
        // Runs before the notify so the adapter already holds the new item when the insertion is
        // reported.
        if (callback != null) {
            callback.perform(adapter);
        }
        try {
            adapter.notifyItemInserted(position);
            Logger.info("RecyclerViewEx", "safeNotifyItemInserted end. (" + recyclerView + ")");
        } catch (Exception e) {
            Logger.warn("RecyclerViewEx", "catch safeNotifyItemInserted Exception:" + e.getMessage() + " (" + recyclerView + ")");
        }
    }
}
