/*
 * Computes the current view status and sends it, with a panel state, to registered listeners on
 * the main thread. Listeners live in a list guarded by its own lock, and adding an equal listener
 * twice is ignored. requestStatus uses a static flag so only one status computation runs at a
 * time. A call that arrives during a computation is dropped with a debug log, not queued. Delivery
 * copies the list first, so callbacks may add or remove listeners without disturbing the current
 * round.
 */
package com.huawei.hiskytone.logic.vsim;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.widget.slidinguppanel.SlidingUpPanelLayout;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获得要求刷新界面的状态
 *
 */
public final class GetStatusResult {

    private static final String TAG = "GetStatusResult";

    /**
     * push接口
     */
    public interface GetStatusPushBack {
        /**
         * 获得要求刷新界面的状态
         */
        void onStatusResult(ViewStatus viewStatus, SlidingUpPanelLayout.PanelState panelState);
    }

    /**
     * 运行标识
     */
    private static volatile AtomicBoolean running = new AtomicBoolean(false);

    /**
     * 实例
     */
    private static final GetStatusResult instance = new GetStatusResult();

    private GetStatusResult() {
    }

    /**
     * 单例模式
     *
     * @return GetStatusResult
     */
    public static GetStatusResult getInstance() {
        return instance;
    }

    /**
     * 回调监听队列
     */
    private final List<GetStatusPushBack> listeners = new LinkedList<>();

    /**
     * Copies the list under the lock so the main-thread loop walks a fixed array; with no
     * listeners it returns an empty array and nothing is notified.
     */
    private GetStatusPushBack[] snapshotListeners() {
        synchronized (listeners) {
            int size = listeners.size();
            if (size <= 0) {
                Logger.info(TAG, "zero length listener list");
                return new GetStatusPushBack[0];
            }

            GetStatusPushBack[] snapshot = new GetStatusPushBack[size];
            listeners.toArray(snapshot);
            return snapshot;
        }
    }

    /**
     * 增加监听
     *
     * @param listener 监听对象
     */
    public void addListener(GetStatusPushBack listener) {
        synchronized (listeners) {
            // contains compares with equals, so a listener equal to one already registered is kept
            // once and notified once per request.
            if (listeners.contains(listener)) {
                Logger.debug(TAG, "add fail, size of listener list: " + listeners.size() + " GetStatusPushBack:" + listener);
                return;
            }

            listeners.add(listener);
            Logger.debug(TAG, "add end" + ", size of listener list: " + listeners.size());
        }
    }

    /**
     * 删除监听
     *
     * @param listener 监听对象
     */
    public void removeListener(GetStatusPushBack listener) {
        synchronized (listeners) {
            // Removing a listener that is not registered leaves the list unchanged.
            listeners.remove(listener);
            Logger.debug(TAG, "remove end" + ", size of listener list: " + listeners.size());
        }
    }

    /**
     * 查询界面状态并回调监听
     *
     * @param panelState 面板状态
     */
    public void requestStatus(final SlidingUpPanelLayout.PanelState panelState) {
        // Only the thread that flips the flag from false to true computes the status; concurrent
        // callers take the else branch and get no callback of their own.
        if (running.compareAndSet(false, true)) {
            final ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
            // The flag is cleared before posting, so a new request may start while earlier results
            // still wait in the main thread queue.
            running.set(false);

            // The status is computed on the calling thread, but callbacks always run on the main
            // looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The snapshot is taken at delivery time, so a listener added between the
                    // request and the post also receives this result.
                    GetStatusPushBack[] snapshot = snapshotListeners();
                    for (GetStatusPushBack listener : snapshot) {
                        listener.onStatusResult(viewStatus, panelState);
                    }
                }
            });
        } else {
            Logger.debug(TAG, "getStatus is Running.");
        }
    }
}
