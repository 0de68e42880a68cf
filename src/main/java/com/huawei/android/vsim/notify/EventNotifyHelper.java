/*
 * Broadcasts a named event with a Bundle to listeners registered on a process-wide singleton.
 * Adding to the list and reading it both lock the list itself. notifyEvent takes a snapshot array
 * and calls each listener outside the lock, in registration order.
 */
package com.huawei.android.vsim.notify;

import android.os.Bundle;

import com.huawei.android.vsim.log.LogX;

import java.util.LinkedList;

public class EventNotifyHelper {

    private static final EventNotifyHelper INSTANCE = new EventNotifyHelper();

    private final LinkedList<NotifyListener> listeners = new LinkedList<>();

    public static EventNotifyHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Duplicates are kept, so a listener added twice receives every event twice.
     */
    public void addNotifyListener(NotifyListener listener) {
        LogX.d("EventNotifyHelper", "addNotifyListener: " + listener);
        synchronized (listeners) {
            listeners.add(listener);
            LogX.d("EventNotifyHelper", "size of listener list: " + listeners.size());
        }
    }

    /**
     * Copies the list under the lock so that additions made during a notification cannot disturb
     * the loop in progress. The empty case returns a zero-length array, which makes notifyEvent do
     * nothing.
     */
    private NotifyListener[] getListenerArray() {
        synchronized (listeners) {
            int listenerSize = listeners.size();
            if (listenerSize <= 0) {
                NotifyListener[] emptyArray = new NotifyListener[0];
                LogX.d("EventNotifyHelper", "zero length listener list");
                return emptyArray;
            }
            NotifyListener[] listenerArray = new NotifyListener[listenerSize];
            listeners.toArray(listenerArray);
            return listenerArray;
        }
    }

    /**
     * Runs on the caller's thread. An exception thrown by one listener propagates out of this
     * method, and the listeners after it are not called.
     */
    public void notifyEvent(String event, Bundle extras) {
        LogX.i("EventNotifyHelper", "notifyEvent " + event);
        NotifyListener[] listeners = getListenerArray();
        for (NotifyListener listener : listeners) {
            listener.onEvent(event, extras);
        }
    }

    public interface NotifyListener {
        /**
         * Called for each notified event.
         *
         * @param event  : name of the event
         * @param params : data passed with the event
         */
        void onEvent(String event, Bundle params);
    }

}
