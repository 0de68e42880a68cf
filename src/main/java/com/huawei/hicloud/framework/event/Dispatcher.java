/*
 * Dispatches integer events to registered handlers by submitting every registration,
 * unregistration and delivery as a task to this ThreadExecutor, so the handler table is only
 * touched inside those tasks. Callers get a Future for each operation and can wait on it when the
 * change must be in place before later work. A handler is stored at most once per event, and
 * delivery calls the handlers for an event in the order they were registered.
 */
package com.huawei.hicloud.framework.event;

import android.util.SparseArray;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.base.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class Dispatcher extends ThreadExecutor {

    public interface Handler {
        void handleEvent(int event, Object arg1);
    }

    private static final String TAG = "Dispatcher";

    /**
     * Maps each event id to its handlers in registration order; read and changed only from
     * submitted tasks.
     */
    private final SparseArray<ArrayList<Handler>> mHandlerList = new SparseArray<>();

    public Dispatcher() {
        this(TAG);
    }

    public Dispatcher(final String name) {
        super(1, 1, name);
    }

    public Future<Boolean> register(final int event, final Handler handler) {

        return register(handler, event);
    }

    /**
     * The future yields true once every listed event has been processed, including events where
     * the handler was already present.
     */
    public Future<Boolean> register(final Handler handler, final int... events) {
        return submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                for (int event : events) {
                    registerInternal(event, handler);
                }

                return true;
            }
        });
    }

    private void registerInternal(final int event, final Handler handler){
        Logger.d(TAG,"register event: " + event);
        ArrayList<Handler> list = mHandlerList.get(event);
        // Lists are created on first registration and are not removed when they become empty.
        if (list == null) {
            list = new ArrayList<>();
            mHandlerList.put(event, list);
        }

        // A duplicate is logged and ignored, so one handler receives each event once.
        if (list.contains(handler)) {
            Logger.e(TAG, "have registered handler with event " + event);
            return;
        }

        list.add(handler);
    }

    /**
     * The first event is required and the rest are optional; events with no list are logged, and
     * the future still yields true.
     */
    public Future<Boolean> unregister(final Handler handler, final int event,final int... events) {
        return submit(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Logger.d(TAG, "unregister events");
                ArrayList<Handler> list = mHandlerList.get(event);
                if (list != null) {
                    list.remove(handler);
                } else {
                    Logger.e(TAG, "unregister failed. " + event);
                }

                for (int e : events) {
                    list = mHandlerList.get(e);
                    if (list != null) {
                        list.remove(handler);
                    } else {
                        Logger.e(TAG, "unregister failed. " + e);
                    }
                }

                return true;
            }
        });
    }

    public Future<Boolean> unregister(final int event, final Handler handler) {
        return submit(new Callable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                Logger.d(TAG, "unregister event: " + event);
                ArrayList<Handler> list = mHandlerList.get(event);
                if (list != null) {
                    // Yields whether the handler was actually in the list.
                    return list.remove(handler);
                } else {
                    Logger.e(TAG, "unregister failed. " + event);
                    return false;
                }
            }

        });
    }

    public Future<Void> send(final int event, final Object arg) {
        return submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Logger.i(TAG, "notify event start: " + event);
                ArrayList<Handler> list = mHandlerList.get(event);
                if (list != null) {
                    // Each handler gets the same arg; one that throws ends delivery to the
                    // handlers after it for this event.
                    for (Handler handler : list) {
                        long start = System.currentTimeMillis();
                        handler.handleEvent(event, arg);
                        long duration = System.currentTimeMillis() - start;
                        // Only calls longer than 10 ms are logged, so a 15 ms handler is reported
                        // and a 10 ms one is not.
                        if (duration > 10) {
                            Logger.e(TAG, "event " + event + " handler takes too much time: " + duration);
                        }
                    }
                }
                return null;
            }
        });
    }
}
