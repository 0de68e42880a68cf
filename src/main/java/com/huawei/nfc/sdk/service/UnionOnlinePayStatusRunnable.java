/*
 * Connects the task to its open pay service and registers the task's pay callback while holding
 * task.lock. Any exception from registration is logged and handed to handleServiceError. If
 * openService is still null after connecting, the failure is only logged.
 */
package com.huawei.nfc.sdk.service;

import com.huawei.hms.network.networkkit.api.UnionOnlinePayStatusCallback;
import com.unionpay.utils.j;

class UnionOnlinePayStatusRunnable implements Runnable {
    final HwOpenPayTask task;

    final UnionOnlinePayStatusCallback statusCallback;

    UnionOnlinePayStatusRunnable(HwOpenPayTask hwOpenPayTask, UnionOnlinePayStatusCallback statusCallback) {
        this.task = hwOpenPayTask;
        this.statusCallback = statusCallback;
    }

    @Override
    public void run() {
        synchronized (task.lock) {
            // The callback is set before connecting, so the task holds it on every outcome,
            // including the null-service and error paths.
            task.statusCallback = statusCallback;
            task.connectService();
            if (task.openService != null) {
                try {
                    j.b("HwOpenPayTask", "getUnionOnlinePayStatus");
                    task.openService.registerCallback(task.payCallback);
                    return;
                } catch (Exception e) {
                    j.c("HwOpenPayTask", "getUnionOnlinePayStatus---RemoteException--");
                    task.handleServiceError();
                    return;
                }
            }
            j.b("HwOpenPayTask", "mOpenService is null");
            return;
        }
    }
}
