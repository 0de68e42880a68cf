/*
 * Reduces VSim data updates to view status changes. call extracts the status from each update and,
 * under a lock, compares it with the last status delivered. Only on the first call or on a
 * difference does it run both hook methods, in a fixed order. Subclasses override the hooks;
 * uiThread is only stored and reported through isUiThread.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * VSim数据观察者，经 {@link VSimDataSupplier#registerObserver(VSimDataObserver)} 注册：
 * 每次数据更新时，视图状态与上次不同则回调。
 */
public abstract class VSimDataObserver implements ResultCallback10<VSimUsingInfo> {
    private final boolean uiThread;

    private ViewStatus lastStatus;

    /**
     * notified separates "never delivered" from "delivered null", because lastStatus also starts
     * as null.
     */
    private boolean notified;

    /**
     * 在UI线程回调的观察者
     */
    public VSimDataObserver() {
        this(true);
    }

    /**
     * @param uiThread 是否在UI线程回调
     */
    public VSimDataObserver(boolean uiThread) {
        this.uiThread = uiThread;
    }

    public boolean isUiThread() {
        return uiThread;
    }

    @Override
    public final void call(VSimUsingInfo info) {
        // A null info counts as a null status, so the first call still delivers it.
        ViewStatus status = info == null ? null : info.getStatus();
        synchronized (this) {
            // Statuses A, A, B arriving in turn run the hooks for A and then for B. Doing the
            // check and the update together under the lock keeps two threads carrying the same new
            // status from both delivering it.
            if (notified && status == lastStatus) {
                return;
            }
            notified = true;
            lastStatus = status;
        }
        // The hooks run outside the lock, so they can call back into this observer without holding
        // it.
        onStatusChanged(status);
        onViewStatusChanged(status);
    }

    /**
     * 视图状态变化
     *
     * @param viewStatus 新的视图状态
     */
    public void onStatusChanged(ViewStatus viewStatus) {
    }

    /**
     * 视图状态变化，与 {@link #onStatusChanged(ViewStatus)} 同时回调
     *
     * @param viewStatus 新的视图状态
     */
    public void onViewStatusChanged(ViewStatus viewStatus) {
    }
}
