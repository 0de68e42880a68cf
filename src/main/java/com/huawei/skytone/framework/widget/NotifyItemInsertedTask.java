/*
 * Runnable that takes the adapter of a SafeRecyclerView, casts it to adapterClass, lets an
 * optional callback update it, then reports one inserted item. All four package-private fields
 * must be set before it runs; position is passed to notifyItemInserted unchanged, so it must be
 * the adapter index of the new item.
 */
package com.huawei.skytone.framework.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 插入单项Item到RecyclerView任务
 *
 */
class NotifyItemInsertedTask implements Runnable {
    SafeRecyclerView recyclerView;
    Class<? extends RecyclerView.Adapter> adapterClass;
    Action1 callback;
    int position;

    @Override
    public void run() {
        final RecyclerView.Adapter adapter = ClassCastUtils
                .cast(recyclerView.getAdapter(), adapterClass);
        // A null cast result stops here, before the callback, so no change is made to the data
        // without its matching notify.
        if (adapter == null) {
            Logger.warn("SafeRecyclerView",
                "safeNotifyItemInserted fail, Adapter is null. (" + recyclerView + ")");
            return;
        }
        // The callback runs first so the adapter already holds the new item when the insert at
        // position is reported.
        if (callback != null) {
            callback.perform(adapter);
        }
        // Only the notify is guarded; an exception from it is logged and dropped.
        try {
            adapter.notifyItemInserted(position);
            Logger.info("SafeRecyclerView", "safeNotifyItemInserted end. (" + recyclerView + ")");
        } catch (Exception e) {
            Logger.warn("SafeRecyclerView",
                "safeNotifyItemInserted catch safeNotifyItemInserted Exception: (" + recyclerView + ")");
        }
    }
}
