/*
 * Caches a LeftTimeCloseInfo value in one in-memory instance, fetched through the VSimManager2
 * retry call. A single listener handles events 52, 53, 54, 55 and 5: 53, 54 and 55 store a fixed
 * valid, pending or expired value without fetching, 52 refetches, and 5 stores pending when its
 * bundle flags isAirPlaneOn and refetches otherwise. Both the fixed-value path and the refetch
 * path raise event 108 after their task completes.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 从核预加载订单剩余时间缓存
 *
 */
public final class SlavePreloadLeftTimeMemoryCache
        extends AbstractMemoryCache<LeftTimeCloseInfo, Void> {
    private static final String TAG = "SlavePreloadLeftTimeMemoryCache";

    /**
     * Built eagerly, so the listener in the constructor is registered once, when this single
     * instance is created.
     */
    private static final SlavePreloadLeftTimeMemoryCache INSTANCE =
            new SlavePreloadLeftTimeMemoryCache();

    private SlavePreloadLeftTimeMemoryCache() {
        super();
        EventListener eventListener = new EventListener() {
            @Override
            public void onEvent(int eventId, Bundle bundle) {
                switch (eventId) {
                    case 53:
                        Logger2.info(TAG, "update left time closing");
                        refreshFromEvent(LeftTimeCloseInfo.ofValid());
                        break;
                    case 54:
                        Logger2.info(TAG, "update left time close failed");
                        refreshFromEvent(LeftTimeCloseInfo.ofPending());
                        break;
                    case 55:
                        Logger2.info(TAG, "update left time cancel");
                        refreshFromEvent(LeftTimeCloseInfo.ofExpired());
                        break;
                    case 52:
                        Logger2.info(TAG, "update left_time_refresh");
                        refreshAsync().thenAccept(createRefreshCallback());
                        break;
                    case 5:
                        // A null bundle, or one without the isAirPlaneOn key, counts as false and
                        // leads to a refetch rather than the pending value.
                        boolean flightOn = false;
                        if (bundle != null) {
                            flightOn = bundle.getBoolean("isAirPlaneOn", false);
                        }
                        if (flightOn) {
                            Logger2.info(TAG, "airplane is opened");
                            refreshFromEvent(LeftTimeCloseInfo.ofPending());
                        } else {
                            Logger2.info(TAG, "airplane is closed");
                            refreshAsync().thenAccept(createRefreshCallback());
                        }
                        break;
                    default:
                        break;
                }
            }

            // The callback ignores the fetched value and only raises event 108, so listeners
            // receive no data with the event.
            private ValueConsumer<TaskResult<LeftTimeCloseInfo>> createRefreshCallback() {
                return new ValueConsumer<TaskResult<LeftTimeCloseInfo>>() {
                    @Override
                    public void accept(TaskResult<LeftTimeCloseInfo> leftTimeInfoTaskResult) {
                        EventDispatcher.getInstance().notifyEvent(108, null);
                    }
                };
            }
        };
        EventDispatcher.getInstance().registerHandlers(eventListener,
                52,
                53,
                54,
                55,
                5);
    }

    /**
     * The given value is handed to obtainFuture, and once that task completes the same value is
     * written with setCache, bypassing fetchData; storing before raising event 108 means handlers
     * of 108 that read the cache find the new value.
     */
    private void refreshData(final LeftTimeCloseInfo pendingRefreshLeftTimeInfo) {
        AsyncTasks<LeftTimeCloseInfo> result = obtainFuture(pendingRefreshLeftTimeInfo);
        result.whenComplete(new ValueConsumer<TaskResult<LeftTimeCloseInfo>>() {
            @Override
            public void accept(TaskResult<LeftTimeCloseInfo> leftTimeInfoTaskResult) {
                Logger2.info(TAG, "refreshData(), refreshData end");
                setCache(pendingRefreshLeftTimeInfo);
                EventDispatcher.getInstance().notifyEvent(108, null);
            }
        });
    }

    public static SlavePreloadLeftTimeMemoryCache getInstance() {
        return INSTANCE;
    }

    @Override
    protected LeftTimeCloseInfo fetchData(Void aVoid) {
        // Blocking VSimManager2 call with retry; this is the only path here that reads live data
        // rather than a fixed value.
        return VSimManager2.getApi().getLeftTimeCloseForMgrWithRetry();
    }


    public AsyncTasks<LeftTimeCloseInfo> refreshAsync() {
        // Void admits only null, so null is the one argument fetchData can receive.
        return super.refreshAsync(null);
    }

    /**
     * 刷新从事件传入的信息
     *
     * @param leftTimeInfo 待刷新的剩余时间
     */
    private static void refreshFromEvent(LeftTimeCloseInfo leftTimeInfo) {
        // Goes through the singleton, so event-driven values land in the same cache that
        // refreshAsync fills.
        getInstance().refreshData(leftTimeInfo);
    }

}
