/*
 * Handles a report that the UAT for a uid is invalid. It builds a change notifier from the
 * getter's cache, then invalidates the cached UAT and the cached account. If InvalidRetryPolicy
 * refuses, it returns an immediate CODE_FREQUENT result for the uid; otherwise it clears the UAT
 * info and starts the getter with the INVALID request. In both branches the notifier sends its
 * event once the task completes.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.KeyedTask;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;

class UatInvalidTask extends KeyedTask<UatRsq, String> {
    private static final String TAG = "UatInvalid";

    private final UatGetterImpl getter;

    UatInvalidTask(UatGetterImpl getter) {
        this.getter = getter;
    }

    @Override
    protected AsyncTasks<UatRsq> executeTask(String uid) {
        Logger2.debug(TAG, "run() ");
        // 创建Uat变化通知器
        UatCacheChangeNotifier notifier = UatCacheChangeNotifier.create(getter.getCache());
        // 清除本地uat缓存信息
        getter.getCache().invalidateUat();
        // 清除本地uid缓存信息
        HwAccountCache.getInstance().invalidate();

        AsyncTasks<UatRsq> task;
        if (!new InvalidRetryPolicy().shouldRetry(uid)) {
            // No server request is made; the completed result still goes through the onComplete
            // handler below.
            task = AsyncTasks.ofResult(new UatRsq().setCode(UatGetterImpl.CODE_FREQUENT).setUid(uid));
        } else {
            getter.getCache().clearUatInfo();
            task = getter.start2(UatGetterImpl.UatRequest.INVALID);
        }

        // 完成后发送Uat变化通知
        task.onComplete(result -> logInvalidResult(notifier, result));
        return task;
    }

    private static void logInvalidResult(UatCacheChangeNotifier notifier, AsyncTasks.TaskResult result) {
        // CallResults.getResult2 falls back to null here, so a failed task logs a null UAT.
        Logger2.info(TAG, "handleInvalid() uat:" + CallResults.getResult2(result, null));
        // 发送uat变化通知
        notifier.sendChangeEvent();
    }

    @Override
    public AsyncTasks<UatRsq> start2(String uid) {
        Logger2.debug(TAG, "start() ");
        return super.start2(uid);
    }
}
