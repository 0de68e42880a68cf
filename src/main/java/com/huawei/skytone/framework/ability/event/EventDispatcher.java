package com.huawei.skytone.framework.ability.event;

import android.os.Bundle;
import android.util.SparseArray;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.beans.BeanFacade;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;

/**
 * [功能说明] 基于发布订阅方式提供的事件驱动框架。<br><br>
 * <p>
 * [技术方案] 事件的注册、注销和分发都提交到单一线程中顺序执行。<br>
 * <p>
 */

public abstract class EventDispatcher extends AbstractThreadPool {

    /**
     * Tag
     */
    private static final String TAG = "Dispatcher";

    /**
     * The single instance.
     */
    private static final EventDispatcher INSTANCE = new EventDispatcher(){};

    /**
     * 该注册列表支持一个事件通过多个处理器订阅
     */
    private final SparseArray<ArrayList<EventListener>> handlers;

    /**
     * Constructor.
     */
    private EventDispatcher() {
        // One core and one max thread, so every register, unregister and notify runs strictly in
        // submission order on a single thread, and the handlers list needs no locking.
        super(1, 1, "dispatcher");
        handlers = new SparseArray<>(8);
    }

    /**
     * Get the instance of this dispatcher
     *
     * @return the single instance.
     */
    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Register event to a handler.
     *
     * @param eventId the event id.
     * @param handler the event handler
     *
     * @return true if success
     */
    private Boolean doRegister(int eventId, EventListener handler) throws Exception {
        Logger2.debug(TAG, "register event: " + eventId);
        ArrayList<EventListener> list = handlers.get(eventId);
        if (null == list) {
            list = new ArrayList<>(8);
            handlers.put(eventId, list);
        }

        // 允许一个事件有多个handler，但同一个handler不能重复订阅同一事件
        if (list.contains(handler)) {
            Logger2.error(TAG, "have registered handler with event " + eventId);
            return Boolean.FALSE;
        }

        boolean res = list.add(handler);
        if (res) {
            // Lifecycle binding happens only on a successful add, so a duplicate registration does
            // not add another destroy listener.
            HandlerRecycler.bindLifecycle(this, handler, eventId);
        }

        return res;

    }

    /**
     * Register to all events for a handler
     *
     * @param eventIds the orignal even ids
     * @param handler the handler
     *
     * @return true if success
     */
    private Boolean doRegisterAll(Set eventIds, EventListener handler, Integer[] eventIdsArray) throws Exception {
        boolean res = false;
        for (Object id : eventIds) {
            Logger2.debug(TAG, "register event: " + id);
            ArrayList<EventListener> list = handlers.get((Integer) id);
            if (null == list) {
                list = new ArrayList<>(8);
                handlers.put((Integer) id, list);
            }

            // 允许一个事件有多个handler，但同一个handler不能重复订阅同一事件
            if (list.contains(handler)) {
                Logger2.error(TAG, "have registered handler with event " + id);
                continue;
            }
            // res reflects only the last added id; ids skipped as duplicates do not reset it, so
            // any successful add across the set yields true.
            res = list.add(handler);
        }

        if (res) {
            // Binds with the caller's original array, which may contain duplicates or be null,
            // rather than the deduplicated set.
            HandlerRecycler.bindLifecycle(this, handler, eventIdsArray);
        }

        return res;
    }

    /**
     * notify event
     *
     * @param eventId the event id.
     * @param data additional data
     */
    private Void doNotify(int eventId, Bundle data) throws Exception {
        Logger2.info(TAG, "notify event start: " + eventId);
        ArrayList<EventListener> list = handlers.get(eventId);
        if (null != list) {
            for (EventListener listener : list) {
                long time = System.currentTimeMillis();
                // Listeners always receive a non-null Bundle; an empty one is created when the
                // caller passed null.
                listener.onEvent(eventId, data == null ? new Bundle() : data);
                long takes = System.currentTimeMillis() - time;
                // Handlers run on the single dispatcher thread, so any handler over 10 ms delays
                // every queued event; this is logged rather than aborted.
                if (takes > 10) {
                    Logger2.error(TAG, "event " + eventId + " handler takes too much time: " + takes);
                }
            }
        }
        // 同时把事件发布到BeanFacade
        BeanFacade.publish(eventId, eventId, data);
        return null;
    }

    /**
     * Unregister from one event
     *
     * @param eventId the event id
     * @param handler the event handler.
     *
     * @return true if success
     */
    private Boolean doUnregister(int eventId, EventListener handler) throws Exception {
        Logger2.debug(TAG, "unregister event: " + eventId);
        ArrayList<EventListener> list = handlers.get(eventId);
        if (null != list) {
            return list.remove(handler);
        } else {
            Logger2.error(TAG, "unregister failed. " + eventId);
            return Boolean.FALSE;
        }
    }

    /**
     * Unregister from all events for one handler.
     *
     * @param eventIds the event ids
     * @param handler the event handler
     *
     * @return true if success
     */
    private Boolean doUnregisterAll(Set eventIds, EventListener handler) throws Exception {
        boolean res = false;
        for (Object id : eventIds) {
            Logger2.debug(TAG, "unregister event: " + id);
            ArrayList<EventListener> list = handlers.get((Integer) id);
            if (null != list) {
                // res is overwritten per id, so the result reflects only the last id that had a list.
                res = list.remove(handler);
            } else {
                Logger2.error(TAG, "unregister failed. " + id);
                // Skips an id with no list; later ids in the set are still unregistered.
            }
        }

        return res;
    }

    /**
     * 把调度器实例交给每一个订阅者
     *
     * @param subscrlines subscrlines
     */
    public static void registerTo(AbstractEventListener... subscrlines) {
        for (AbstractEventListener line : subscrlines) {
            line.register(getInstance());
        }
    }

    /**
     * Register event to an handler.
     *
     * @param eventId the event id
     * @param handler the schedule results
     *
     * @return the future for further use.
     */
    public Future<Boolean> registerHandler(final int eventId, final EventListener handler) {
        // Work is queued to the dispatcher thread; callers that need the result must wait on the
        // Future.
        return submit(() -> doRegister(eventId, handler));
    }

    /**
     * Register an handler to all events
     *
     * @param handler handler
     * @param eventIds An array of event ids.
     *
     * @return the future for further use.
     */
    public Future<Boolean> registerHandlers(final EventListener handler, Integer... eventIds) {
        // Copied into a set before submission so duplicate ids are processed once.
        Set set = new HashSet<>();
        if (null != eventIds) {
            Collections.addAll(set, eventIds);
        }

        return submit(() -> doRegisterAll(set, handler, eventIds));
    }

    /**
     * Notify an event to all it's subscribers.
     *
     * @param eventId the event id
     * @param data additional data
     *
     * @return Push to Queue and return the Future
     */
    public Future<Void> notifyEvent(final int eventId, final Bundle data) {
        return submit(() -> doNotify(eventId, data));
    }

    /**
     * Unregister from an event
     *
     * @param eventId the event id
     * @param handler the handler
     *
     * @return the future for further use.
     */
    public Future<Boolean> unregisterHandler(final int eventId, final EventListener handler) {
        return submit(() -> doUnregister(eventId, handler));
    }

    /**
     * Unregister from all those events thus list within the array
     *
     * @param handler the event handler
     * @param eventIds the event ids
     *
     * @return the Future, maybe got anyhow.
     */
    public Future<Boolean> unregisterHandlers(final EventListener handler, final Integer... eventIds) {
        Set set = new HashSet();
        if (null != eventIds) {
            Collections.addAll(set, eventIds);
        }

        return submit(() -> doUnregisterAll(set, handler));
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public Future<Boolean> register(int eventId, EventListener handler) {
        return registerHandler(eventId, handler);
    }

    public Future<Boolean> unregister(int eventId, EventListener handler) {
        return unregisterHandler(eventId, handler);
    }

    public Future<Boolean> register(EventListener handler, Integer... eventIds) {
        return registerHandlers(handler, eventIds);
    }

    public Future<Boolean> unregister(EventListener handler, Integer... eventIds) {
        return unregisterHandlers(handler, eventIds);
    }

    public Future<Void> post(int eventId, Bundle data) {
        return notifyEvent(eventId, data);
    }

    public Future<Void> send(int eventId, Bundle data) {
        return notifyEvent(eventId, data);
    }

    /**
     * 事件处理器
     */
    public interface EventListener {
        /**
         * Handle the event on the dispatcher thread.
         *
         * @param eventId original input
         * @param data request data or result data.
         */
        void onEvent(int eventId, Bundle data);
    }
}
