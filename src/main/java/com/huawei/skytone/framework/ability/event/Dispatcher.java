/*
 * Routes integer events to registered handlers by turning every public call into a Callable
 * submitted to an executor built with one core and one maximum thread. Only those Callables read
 * or change handlersByEvent, a SparseArray mapping each event value to an ordered handler list. A
 * notification calls the handlers for its event in registration order and then hands the event to
 * BeanService.publish2. Each returned Future yields whether a registration change took effect, or
 * null for a notification.
 */
package com.huawei.skytone.framework.ability.event;

import android.os.Bundle;
import android.util.SparseArray;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.beans.BeanService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Delivers published events, with their {@link Bundle}, to the handlers
 * registered for the event value. Every handler implements
 * "{@link Handler#onEvent2(int, Bundle)}".
 * <p>
 * Registration and notification are posted to a single worker thread, so
 * event processing happens there in sequence rather than on the invoking
 * thread, which needs attention.
 */
public abstract class Dispatcher extends ThreadExecutor {

    /**
     * The class is abstract and its constructor is private, so this anonymous subclass is the only
     * instance and getInstance is the only way to reach it.
     */
    private static final Dispatcher instance = new Dispatcher() {};
    
    public static Dispatcher getInstance() {
        return instance;
    }
    
    /**
     * A list is created on the first registration for its event and kept after its last handler is
     * removed, so a later lookup finds an empty list rather than null.
     */
    private final SparseArray<ArrayList<Handler>> handlersByEvent = new SparseArray<ArrayList<Handler>>(8);

    private Dispatcher() {
        super(1, 1, "dispatcher");
    }

    /**
     * Subscribe a event.
     * 
     * @param event
     * @param handler
     */
    public Future<Boolean> registerHandler(int event, Handler handler) {
        return submit(new RegisterHandler(event, handler));
    }

    /**
     * Un-subscribe from a event.
     */
    public Future<Boolean> unregisterHandler(int event, Handler handler) {
        return submit(new UnregisterHandler(event, handler));
    }

    /**
     * Notify the event with a specified "data"
     * 
     * @param event
     * @param data
     */
    public Future<Void> notifyEvent(int event, Bundle data) {
        return submit(new NotifyEvent(event, data));
    }

    
    /**
     * Subscribe a events.
     */
    @SuppressWarnings("unchecked")
    public Future<Boolean> registerEvents(Handler handler, Integer... events) {
        // Events are copied into a HashSet, so repeats collapse and are handled in set order, not
        // argument order. A null array gives an empty set, whose Future yields false.
        Set<Integer> set = new HashSet<Integer>();
        if (events != null) {
            Collections.addAll(set, events);
        }
        return submit(new RegisterHandler2(set, handler));
    }

    /**
     * Un-subscribe from events.
     */
    @SuppressWarnings("unchecked")
    public Future<Boolean> unregisterEvents(Handler handler, Integer... events) {
        Set<Integer> set = new HashSet<Integer>();
        if (events != null) {
            Collections.addAll(set, events);
        }
        return submit(new UnregisterHandler2(set, handler));
    }
    
    private class RegisterHandler implements Callable<Boolean> {

        public RegisterHandler(int event, Handler handler) {
            this.event = event;
            this.handler = handler;
        }
        
        @Override
        public Boolean call() throws Exception {
            Logger.debug("Dispatcher", "register event: " + event);
            ArrayList<Handler> handlers = handlersByEvent.get(event);
            if (handlers == null) {
                handlers = new ArrayList<Handler>(8);
                handlersByEvent.put(event, handlers);
            }

            // contains uses equals, so a handler is registered at most once per event; a second
            // attempt leaves the list unchanged and yields false.
            if (handlers.contains(handler)) {
                Logger.error("Dispatcher", "have registered handler with event " + event);
                return false;
            }

            return handlers.add(handler);
        }

        private final int event;
        private final Handler handler;
    }

    private class UnregisterHandler implements Callable<Boolean> {

        public UnregisterHandler(int event, Handler handler) {
            this.event = event;
            this.handler = handler;
        }
        
        @Override
        public Boolean call() throws Exception {
                Logger.debug("Dispatcher", "unregister event: " + event);
                ArrayList<Handler> handlers = handlersByEvent.get(event);
                if (handlers != null) {
                    // This is false when the handler was not in the list. An event that never had
                    // any handlers takes the error path below instead.
                    return handlers.remove(handler);
                }

                Logger.error("Dispatcher", "unregister failed. " + event);
                return false;
        }

        private final int event;
        private final Handler handler;
    }
    
    private class RegisterHandler2 implements Callable<Boolean> {
        
        public RegisterHandler2(Set<Integer> set, Handler handler) {
            this.set = set;
            this.handler = handler;
        }
        
        @Override
        public Boolean call() throws Exception {
            boolean ret = false;
            Iterator<Integer> itr =  this.set.iterator();
            while (itr.hasNext()) {
                int event = itr.next();
                Logger.debug("Dispatcher", "register event: " + event);
                ArrayList<Handler> handlers = handlersByEvent.get(event);
                if (handlers == null) {
                    handlers = new ArrayList<Handler>(8);
                    handlersByEvent.put(event, handlers);
                }

                if (handlers.contains(handler)) {
                    Logger.error("Dispatcher", "have registered handler with event " + event);
                }else{
                    // ArrayList.add always returns true and ret is never reset, so the result is
                    // true when at least one event gained the handler. Example: events {1, 2} with
                    // the handler already on 1 yields true.
                    ret =  handlers.add(handler);
                }
            }
            
            return ret;
        }

        private final Set<Integer> set;
        private final Handler handler;
    }
     
    private class UnregisterHandler2 implements Callable<Boolean> {
        
        public UnregisterHandler2(Set<Integer> set, Handler handler) {
            this.set = set;
            this.handler = handler;
        }
        
        @Override
        public Boolean call() throws Exception {
            boolean ret = false;
            Iterator<Integer> itr =  this.set.iterator();
            while (itr.hasNext()) {
                int event = itr.next();
                Logger.debug("Dispatcher", "unregister event: " + event);
                ArrayList<Handler> handlers = handlersByEvent.get(event);
                if (handlers != null) {
                    // ret is overwritten for each event that has a list, so the result reflects
                    // only the last such event in set order. Events without a list leave ret
                    // unchanged.
                    ret =  handlers.remove(handler);
                    continue;
                }

                Logger.error("Dispatcher", "unregister failed. " + event);
                // Skips an event that never had handlers; events later in the set are still
                // unregistered.
                continue;
            }

            return ret;
        }

        private final Set<Integer> set;
        private final Handler handler;
    }
    
    private class NotifyEvent implements Callable<Void> {

        public NotifyEvent(int event, Bundle data) {
            this.event = event;
            this.data = data;
        }

        @Override
        public Void call() throws Exception {
                Logger.info("Dispatcher", "notify event start: " + event);
                ArrayList<Handler> list = handlersByEvent.get(event);

                if (list != null) {
                    // Handlers run in registration order. One that throws ends call, so the later
                    // handlers and the publish2 step are skipped.
                    for (final Handler handler : list) {
                        long start = System.currentTimeMillis();
                        // A null data gets a fresh empty Bundle for each handler. A non-null
                        // Bundle is the same object for every handler, so changes one handler
                        // makes are seen by the next, while publish2 receives the original value,
                        // possibly null.
                        handler.onEvent2(event, data != null ? data : new Bundle());
                        long end = System.currentTimeMillis();
                        // A slow handler, for example one taking 15 ms, is only logged as an
                        // error, and the loop goes on to the next handler.
                        if ((end - start) > 10) {
                            Logger.error("Dispatcher", "event " + event
                                    + " handler takes too much time: " + (end - start));
                        }
                    }
                }

                //Publish new event
                BeanService.publish2(event, event, data);

                return null;
        }

        private final int event;

        private final Bundle data;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public Future<Boolean> register(int event, Handler handler) {
        return registerHandler(event, handler);
    }

    public Future<Boolean> unregister(int event, Handler handler) {
        return unregisterHandler(event, handler);
    }

    public Future<Boolean> register(Handler handler, Integer... events) {
        return registerEvents(handler, events);
    }

    public Future<Boolean> unregister(Handler handler, Integer... events) {
        return unregisterEvents(handler, events);
    }

    public Future<Void> send(int event, Bundle data) {
        return notifyEvent(event, data);
    }

    /**
     * All event handler must implement the listener method.
     */
    public interface Handler {

        /**
         * The listener method for event.
         * 
         * @param event
         * @param data
         */
        public void onEvent2(int event, Bundle data);
    }
}
