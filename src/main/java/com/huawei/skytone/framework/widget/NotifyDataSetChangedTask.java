/*
 * Runnable that takes the adapter of a SafeRecyclerView, casts it to adapterClass, lets an
 * optional callback act on it, then calls notifyDataSetChanged. Whoever creates it sets the
 * package-private fields before running it, and recyclerView must not be null because run
 * dereferences it at once.
 */
package com.huawei.skytone.framework.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 刷新RecyclerView数据任务
 */
class NotifyDataSetChangedTask implements Runnable {
    SafeRecyclerView recyclerView;
    Class<? extends RecyclerView.Adapter> adapterClass;
    Action1 callback;

    @Override
    public void run() {
        final RecyclerView.Adapter adapter = ClassCastUtils
                .cast(recyclerView.getAdapter(), adapterClass);
        // A null cast result ends the task here, so neither the callback nor the refresh runs.
        if (adapter == null) {
            Logger.warn("SafeRecyclerView", "safeNotifyDataSetChanged fail, Adapter is null. (" + recyclerView + ")");
            return;
        }
        // The callback runs before the notify so the data it changes is what the refresh shows.
        if (callback != null) {
            callback.perform(adapter);
        }
        // Only the notify is guarded: its exceptions are logged and dropped, while one thrown by
        // the callback still propagates.
        try {
            adapter.notifyDataSetChanged();
            Logger.info("SafeRecyclerView", "safeNotifyDataSetChanged end. (" + recyclerView + ")");
        } catch (Exception e) {
            Logger.warn("SafeRecyclerView",
                "SafeRecyclerView catch safeNotifyDataSetChanged Exception:  (" + recyclerView + ")");
        }
    }
}
