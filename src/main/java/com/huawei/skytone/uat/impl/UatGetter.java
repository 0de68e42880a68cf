/*
 * Entry point for obtaining a uat. Each run is keyed by a UatRequest and delegates the actual
 * loading to UatGetterImpl. fetchUat starts the default request. executeTask snapshots cache
 * validity in a notifier, starts the loader and sends the change event once loading ends. The
 * getter also listens on the default EventBus: it refreshes after a silent HMS update and clears
 * the cache on sign-out.
 */
package com.huawei.skytone.uat.impl;

import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.KeyedTaskRunner;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用于Uat的提取,
 * 如果需要最新的Uat必须通过本接口获取，
 * 外面不要使用@{link UatCache}获取Uat。
 *
 */
public class UatGetter extends KeyedTaskRunner<UatRsq, UatGetterImpl.UatRequest> {
    private static final String TAG = "UatGetter";
    private final UatGetterImpl loader;

    UatGetter(UatGetterImpl uatGetterImpl) {
        // Registering in the constructor means event handling starts as soon as the getter is
        // built.
        EventBus.getDefault().register(this);
        this.loader = uatGetterImpl;
    }

    /**
     * 获取匹配的请求Uat的加载任务:
     */
    public AsyncTasks<UatRsq> fetchUat() {
        Logger2.debug(TAG, "start().");
        return start2(UatGetterImpl.UatRequest.DEFAULT);
    }

    @Override
    protected AsyncTasks<UatRsq> executeTask(final UatGetterImpl.UatRequest request) {
        Logger2.debug(TAG, "run().");
        // Created before the load starts so it captures the validity flag as it was before this
        // run.
        final UatCacheChangeNotifier notifier = UatCacheChangeNotifier.create(loader.getCache());
        // 用于请求Uat的异步任务, execute对象
        final AsyncTasks<UatRsq> loadTask = loader.start2(request);
        // The callback fires the change notification once the load task finishes.
        loadTask.addCallback(result -> onRunEnd(notifier, result));
        return loadTask;
    }

    @Subscribe
    public void onHwAccountEvent(HwAccountEvent hwAccountEvent) {
        // 1. 分类型过滤, 2. 只有签到成功才会自动更新
        if (hwAccountEvent == HwAccountEvent.HMS_SILENT_UPDATE_SUCCESS) {
            // Skips when either this getter or the loader already has the default request in
            // flight, so no second refresh runs alongside it.
            if (isRunning(UatGetterImpl.UatRequest.DEFAULT) || loader.isRunning(UatGetterImpl.UatRequest.DEFAULT)) {
                Logger2.debug(TAG, "onHwAccountEvent() hms updateSuccess, Auto update cancel, getter task running");
                return;
            }
            // Refreshes only when the loader's throttle says an update is needed; the request
            // carries the event's account rather than DEFAULT.
            if (loader.getThrottle().needsUpdate()) {
                final HwAccount hwAccount = hwAccountEvent.getHwAccount();
                Logger2.debug(TAG, "onHwAccountEvent() hms updateSuccess, Auto update Uat, hwAccount:" + hwAccount);
                start2(new UatGetterImpl.UatRequest(hwAccount));
            }
        } else if (hwAccountEvent == HwAccountEvent.SIGN_OUT) {
            Logger2.debug(TAG, "onHwAccountEvent() sign_out, clear uat");
            // Sign-out wipes the whole store, validity flag included.
            loader.getCache().clearPreferences();
        }
    }

    private static void onRunEnd(final UatCacheChangeNotifier notifier, AsyncTasks.TaskResult taskResult) {
        // The result is only logged; it is null when the task produced none.
        final UatRsq uat = (UatRsq) CallResults.getResult2(taskResult, null);
        Logger2.info(TAG, "handleUatGetter run end, uat:" + uat);
        // 无论登录成功与否，都需要发送变更通知。
        notifier.sendChangeEvent();
    }
}
