package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.e51;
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
        extends AbstractMemoryCache<e51, Void> {
    private static final String TAG = "SlavePreloadLeftTimeMemoryCache";

    private static final SlavePreloadLeftTimeMemoryCache INSTANCE =
            new SlavePreloadLeftTimeMemoryCache();

    private SlavePreloadLeftTimeMemoryCache() {
        super();
        EventListener eventListener = new EventListener() {
            @Override
            public void onEvent(int eventId, Bundle bundle) {
                // Events 53, 54 and 55, and airplane mode turning on, store a fixed left-time
                // value without asking the service; events 52 and airplane mode turning off fetch
                // it again.
                switch (eventId) {
                    case 53:
                        Logger2.info(TAG, "update left time closing");
                        refreshFromEvent(e51.b());
                        break;
                    case 54:
                        Logger2.info(TAG, "update left time close failed");
                        refreshFromEvent(e51.c());
                        break;
                    case 55:
                        Logger2.info(TAG, "update left time cancel");
                        refreshFromEvent(e51.a());
                        break;
                    case 52:
                        Logger2.info(TAG, "update left_time_refresh");
                        refreshAsync().thenAccept(createRefreshCallback());
                        break;
                    case 5:
                        boolean flightOn = false;
                        if (bundle != null) {
                            // A missing bundle or a missing key counts as airplane mode being off,
                            // which leads to a real refresh.
                            flightOn = bundle.getBoolean("isAirPlaneOn", false);
                        }
                        if (flightOn) {
                            Logger2.info(TAG, "airplane is opened");
                            refreshFromEvent(e51.c());
                        } else {
                            Logger2.info(TAG, "airplane is closed");
                            refreshAsync().thenAccept(createRefreshCallback());
                        }
                        break;
                    default:
                        break;
                }
            }

            // Sends event 108 after an event-driven refresh; it is attached through thenAccept, so
            // it depends on how that call handles a failed task.
            private ValueConsumer<TaskResult<e51>> createRefreshCallback() {
                return new ValueConsumer<TaskResult<e51>>() {
                    @Override
                    public void accept(TaskResult<e51> leftTimeInfoTaskResult) {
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

    private void refreshData2(final e51 pendingRefreshLeftTimeInfo) {
        // Once the update finishes, the pending value is written to the cache again whatever the
        // task's outcome, and only then is event 108 sent, so listeners read the value from the
        // event.
        AsyncTasks<e51> result = updateAsync(pendingRefreshLeftTimeInfo);
        result.whenComplete(new ValueConsumer<TaskResult<e51>>() {
            @Override
            public void accept(TaskResult<e51> leftTimeInfoTaskResult) {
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
    protected e51 getData(Void aVoid) {
        return VSimManager2.getApi2().getSlavePreloadLeftTime();
    }


    public AsyncTasks<e51> refreshAsync() {
        // The Void parameter is unused by getData, so null is the only argument.
        return super.refreshAsync(null);
    }

    /**
     * 刷新从事件传入的信息
     *
     * @param leftTimeInfo 待刷新的剩余时间
     */
    private static void refreshFromEvent(e51 leftTimeInfo) {
        getInstance().refreshData2(leftTimeInfo);
    }

}
