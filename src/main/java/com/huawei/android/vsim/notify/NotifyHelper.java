/*
 * Keeps one process-wide list of listeners and passes VSim status, network, message, state,
 * pay-log, pay-state and weak-network events to each of them. Every notify method takes a snapshot
 * of the list under the list's lock and then calls the listeners outside that lock. A listener can
 * therefore add or remove listeners, itself included, from inside a callback. Wifi bad and restore
 * calls are filtered through lastWifiEvent, so repeated calls of the same kind are sent only once,
 * both to listeners and through Dispatcher.
 */
package com.huawei.android.vsim.notify;

import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.PayLogInfo;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;

import java.util.LinkedList;

public class NotifyHelper
{
    /**
     * NOTIFY MESSAGE TYPE FOR WIFI BAD
     */
    public final static int NOTIFY_MESSAGE_TYPE_WIFI_BAD = 90013;

    /**
     * NOTIFY MESSAGE TYPE FOR WIFI RESTORE
     */
    public final static int NOTIFY_MESSAGE_TYPE_WIFI_RESTORE = 90014;

    // no wifi event has been notified yet
    private static final int LAST_WIFI_EVENT_TYPE_UNKNOWN = -1;

    private static final String TAG = "NotifyHelper";

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private final static NotifyHelper sInstance = new NotifyHelper();

    /**
     * Guarded by synchronizing on the list itself. Callbacks run in the order listeners were
     * added. A listener added twice is called twice, and each remove takes out only one
     * occurrence.
     */
    private final LinkedList<NotifyListener> listeners = new LinkedList<NotifyListener>();

    // last event type of wifi network
    private volatile int lastWifiEvent = LAST_WIFI_EVENT_TYPE_UNKNOWN;

    public static NotifyHelper getInstance()
    {
        return sInstance;
    }

    public void addNotifyListener (NotifyListener mListener)
    {
        synchronized (listeners)
        {
            listeners.add(mListener);
            Logger.d(TAG, "size of listener list: "
                    + listeners.size());
        }
    }

    public void removeNotifyListener (NotifyListener mListener)
    {
        Logger.d(TAG, "removeNotifyListener");
        synchronized (listeners)
        {
            listeners.remove(mListener);
            Logger.d(TAG, "size of listener list: "
                    + listeners.size());
        }
    }

    /**
     * Returns a new array in list order each time, or a zero-length array when there are no
     * listeners, so callers' loops simply do nothing.
     */
    private NotifyListener[] copyListeners()
    {
        NotifyListener[] listenersCopy;
        synchronized (listeners)
        {
            int len = listeners.size();
            if (len <= 0)
            {
                Logger.i(TAG, "zero length listener list");
                listenersCopy = new NotifyListener[0];
                return listenersCopy;
            }
            listenersCopy = new NotifyListener[len];
            // The array is sized exactly to the list, so toArray fills it in place.
            listeners.toArray(listenersCopy);
        }
        return listenersCopy;
    }

    public void notifyVSimStatusChanged (int vSimBusiness, int loginType)
    {
        Logger.i(TAG, "set from " + loginType
                + " to " + vSimBusiness);
        // Iterates the snapshot, so a listener removed during this loop still receives this event,
        // and one added during it does not.
        for (NotifyListener listener : copyListeners())
        {
            Logger.i(TAG, "onVSimStatusChanged: " + vSimBusiness);
            listener.onVSimStatusChanged(vSimBusiness, loginType);
        }

        Logger.i(TAG, "notifyVSimStatusChanged end");
    }

    public void notifyNetworkChanged (CellInfo info)
    {
        for (NotifyListener listener : copyListeners())
        {
            listener.onNetworkChanged(info);
        }
    }

    public void notifyMessage(int type)
    {
        // The one-argument form always passes an empty string as data.
        notifyMessage(type, "");
    }

    public void notifyMessage(int type, String data)
    {
        Logger.i(TAG, "notifyMessage prepare " + type);
        for (NotifyListener listener : copyListeners())
        {
            Logger.i(TAG, "notifyMessage run " + type);
            listener.onMessage(type, data);
        }
    }

    public void notifyStateEvent (int event, Object data)
    {
        Logger.i(TAG, "notifyStateEvent prepare, event" + event
                    + " obj:" + data);
        for (NotifyListener listener : copyListeners())
        {
            Logger.i(TAG, "notifyStateEvent run , event" + event
                    + " obj:" + data);
            listener.onStateEventResult(event, data);
        }
    }

    public void notifyPayLogs (PayLogInfo info)
    {
        for (NotifyListener listener : copyListeners())
        {
            listener.onLoadLogs(info);
        }
    }

    public void notifyPayStateChanged(int vSimPayStatus, int loginType)
    {
        Logger.i(TAG, "notify pay status changes from " + loginType
                    + " to " + vSimPayStatus);
        for (NotifyListener listener : copyListeners())
        {
            listener.onPayStateChanged(vSimPayStatus, loginType);
        }
    }
    /**
     * Notifies that the WLAN is bad, once until it is restored.
     */
    public void notifyWifiNotAvailable()
    {
        Logger.i(TAG, "notifyWifiNotAvailable()");
        // For the call sequence bad, bad, restore, bad, the first bad sends, the second is
        // skipped, restore sends, and the last bad sends again.
        if (lastWifiEvent != NOTIFY_MESSAGE_TYPE_WIFI_BAD)
        {
            notifyMessage(NOTIFY_MESSAGE_TYPE_WIFI_BAD, "bad wifi network");
            Dispatcher.getInstance().send(2, null);
            // The state is recorded only after the listeners and the dispatcher have both been
            // called.
            lastWifiEvent = NOTIFY_MESSAGE_TYPE_WIFI_BAD;
        }
    }

    /**
     * WIFI has a recovery after it is not available.
     */
    public void notifyWifiRestore()
    {
        Logger.i(TAG, "notifyWifiRestore()");
        // Follows the same one-shot rule as notifyWifiNotAvailable, keyed on the restore type.
        if (lastWifiEvent != NOTIFY_MESSAGE_TYPE_WIFI_RESTORE)
        {
            notifyMessage(NOTIFY_MESSAGE_TYPE_WIFI_RESTORE, "bad wifi restore");
            Dispatcher.getInstance().send(1, null);
            lastWifiEvent = NOTIFY_MESSAGE_TYPE_WIFI_RESTORE;
        }
    }

    public void notifyWeakNetStatusChanged(NetStatusNotifyInfo mNetStatusNotifyInfo)
    {
        for (NotifyListener listener : copyListeners())
        {
            listener.onWeakNetStatusChanged(mNetStatusNotifyInfo);
        }
    }
    /**
     * A concrete class whose callbacks are all empty, so a subclass overrides only the events it
     * cares about. For example, VSimBroadcastReceiver overrides only onVSimStatusChanged.
     */
    public static class NotifyListener
    {
        public void onVSimStatusChanged (int vSimBusiness, int loginType)
        {
        }

        public void onNetworkChanged(CellInfo info)
        {
        }

        public void onMessage(int type, String data)
        {
        }

        public void onStateEventResult (int event, Object data)
        {
        }

        public void onLoadLogs(PayLogInfo info)
        {
        }

        public void onPayStateChanged (int vSimPayStatus, int loginType)
        {
        }

        public void onWeakNetStatusChanged(NetStatusNotifyInfo mNetStatusNotifyInfo)
        {
        }
    }
}
