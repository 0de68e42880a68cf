/*
 * Fans out one data value to registered ResultCallback10 listeners, each marked for the calling
 * thread or the main thread. notifyListeners calls the calling-thread listeners synchronously in
 * registration order and collects the UI ones. It then posts a single main-thread task that calls
 * the UI listeners and logs the timing of both groups. Listeners live in a CopyOnWriteArrayList,
 * so register and unregister can run while a notification iterates, and that iteration keeps the
 * snapshot it started with.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * vsim 数据发生变化后通知到监听器，
 *
 */
class VSimDataNotifyHelper<T> {
    private static final String LOG_TAG = "VSimDataNotifyHelper";

    private final CopyOnWriteArrayList<ListenerHolder<T>> listeners = new CopyOnWriteArrayList<>();

    /**
     * 通知所有监听器
     */
    void notifyListeners(final T data, final long id) {
        long startTime = System.currentTimeMillis();
        // Collected before the post, so the main-thread task calls the UI listeners present at
        // notify time, even if some unregister before it runs.
        final CopyOnWriteArrayList<ResultCallback10<T>> uiListeners = new CopyOnWriteArrayList<>();
        for (ListenerHolder<T> holder : listeners) {
            if (holder == null || holder.listener == null) {
                continue;
            }
            if (holder.uiThread) {
                uiListeners.add(holder.listener);
            } else {
                holder.listener.call(data);
            }
        }

        // The main-thread task is posted even when no UI listener is registered, so the timing log
        // is always written.
        long endTime = System.currentTimeMillis();
        // 直接切到UI线程回调数据
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                long uiStartTime = System.currentTimeMillis();
                for (ResultCallback10<T> listener : uiListeners) {
                    listener.call(data);
                }
                // The work-thread count is computed from the list size when this task runs, not
                // when notify started; e.g. 3 listeners with 1 on the UI thread logs 2.
                Logger2.info(LOG_TAG,
                    "notify(" + id + "), [UiThread listener size:" + uiListeners.size() + " consume:"
                        + (System.currentTimeMillis() - uiStartTime)
                        + "], [WorkThread listener size:" + (listeners.size() - uiListeners.size())
                        + " consume:" + (endTime - startTime)
                        + "], [Ui VS work interval:" + (uiStartTime - endTime)
                        + "] ,data:" + data);
            }
        });
    }

    /**
     * 同 {@link #notifyListeners(Object, long)}
     */
    void notifyChanged(final T data, final long id) {
        notifyListeners(data, id);
    }

    /**
     * 注册数据变化监听器，数据变化后回调监听器
     *
     * @param listener 数据监听器
     * @param uiThread 是否在UI线程回调
     */
    public void register(final ResultCallback10<T> listener, final boolean uiThread) {
        ListenerHolder<T> holder = new ListenerHolder<>(listener, uiThread);
        // Equality ignores uiThread, so registering the same callback again with the other flag is
        // refused and the callback keeps its first flag.
        if (listeners.contains(holder)) {
            Logger2.info(LOG_TAG, "register(), the same listener ,and size:" + listeners.size());
            return;
        }
        listeners.add(holder);
        Logger2.info(LOG_TAG, "register(), listener size:" + listeners.size());
    }

    /**
     * 解除监听器注册
     *
     * @param listener 数据监听器
     */
    public void unregister(final ResultCallback10<T> listener) {
        // A holder built from the callback alone matches the registered holder for it, because
        // equals compares only the callback.
        boolean operateResult = listeners.remove(new ListenerHolder<>(listener));
        if (operateResult) {
            Logger2.info(LOG_TAG, "unregister() Success, left listener size:" + listeners.size());
        } else {
            Logger2.info(LOG_TAG,
                "unregister() fail, left listener size:" + listeners.size() + ", (not register) :" + listener);
        }
    }

    private static class ListenerHolder<T> {
        private final ResultCallback10<T> listener;

        private final boolean uiThread;

        /**
         * Used by unregister as a lookup key; uiThread is false here but plays no part in equals.
         */
        ListenerHolder(ResultCallback10<T> listener) {
            this.listener = listener;
            this.uiThread = false;
        }

        ListenerHolder(ResultCallback10<T> listener, boolean uiThread) {
            this.listener = listener;
            this.uiThread = uiThread;
        }


        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ListenerHolder<?> that = (ListenerHolder<?>) obj;
            // Two null callbacks count as equal; notifyListeners skips holders with a null
            // callback, and hashCode matches by using 0 for null.
            return listener != null ? listener.equals(that.listener) : that.listener == null;
        }

        @Override
        public int hashCode() {
            return listener != null ? listener.hashCode() : 0;
        }
    }

}
