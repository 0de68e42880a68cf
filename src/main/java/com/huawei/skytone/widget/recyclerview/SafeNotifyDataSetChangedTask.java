/*
 * Runnable that casts the RecyclerViewEx's current adapter to adapterClass, lets the optional
 * callback change it, then calls notifyDataSetChanged. Failures are logged rather than thrown, and
 * recyclerView and adapterClass must be set before run.
 */
package com.huawei.skytone.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

class SafeNotifyDataSetChangedTask implements Runnable {

    RecyclerViewEx recyclerView;
    Action1<RecyclerView.Adapter> callback;
    Class<? extends RecyclerView.Adapter> adapterClass;

    @Override
    public void run() {
        RecyclerView.Adapter adapter = ClassCastUtils.cast(recyclerView.getAdapter(), adapterClass);
        // A null cast result ends the task before the callback runs, so the callback only ever
        // receives a non-null adapter.
        if (adapter == null) {
            Logger.warn("RecyclerViewEx", "safeNotifyDataSetChanged fail, Adapter is null. (" + recyclerView + ")");
            return;
        }
        // The callback runs first so data it changes is already in place when the refresh is
        // signalled.
        if (callback != null) {
            callback.perform(adapter);
        }
        try {
            adapter.notifyDataSetChanged();
            Logger.info("RecyclerViewEx", "safeNotifyDataSetChanged end. (" + recyclerView + ")");
        } catch (Exception e) {
            Logger.warn("RecyclerViewEx", "catch safeNotifyDataSetChanged Exception:" + e.getMessage() + " (" + recyclerView + ")");
        }
    }
}
