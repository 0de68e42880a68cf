/*
 * Calls the content providers of services this process has reached, from one Handler thread.
 * addReference posts an authority to the handler, which creates or refreshes that authority's
 * TimerBoolean. Every 10 seconds the alive check calls the provider of each authority whose timer
 * reports active. Map updates and checks all run as messages on the same Looper, so the plain
 * HashMap needs no locking.
 */
package com.huawei.hive.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hive.core.linklayer.HiveProvider;
import com.huawei.hive.core.util.ContextHolder;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class KeepAliveService extends Handler {
    private static final int MSG_ALIVE_CHECK = 0;

    private static final int MSG_ADD_REFERENCE = 1;

    private static final long POST_DELAYED = 10 * 1000L;

    private static final String TAG = "KeepAliveService";

    private final Map<String, TimerBoolean> map = new HashMap<>();

    public KeepAliveService(Looper looper) {
        super(looper);
    }

    /**
     * Safe to call from any thread; the map is changed later, on the handler's own thread.
     */
    public void addReference(String authority) {
        Message msg = new Message();
        msg.what = MSG_ADD_REFERENCE;
        msg.obj = authority;
        sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_ALIVE_CHECK:
                for (Map.Entry<String, TimerBoolean> entry : map.entrySet()) {
                    try {
                        if (entry.getValue().isActive()) {
                            Logger.d(TAG,
                                String.format(Locale.ENGLISH, "Keep %s alive.", entry.getKey()));
                            // Calls the provider with an empty method name and no extras, and
                            // ignores the returned Bundle.
                            ContextHolder.get().getContentResolver().call(HiveProvider.parse(entry.getKey()), "", null,
                                null);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, "content provider call error: " + e.getClass());
                    }
                }
                // Rescheduled after every pass; a provider whose call fails is tried again on the
                // next one and does not stop the others.
                sendEmptyMessageDelayed(MSG_ALIVE_CHECK, POST_DELAYED);
                break;
            case MSG_ADD_REFERENCE:
                String key = (String) msg.obj;
                // An existing timer is only refreshed; a key mapped to null is removed and
                // replaced by a fresh, refreshed timer.
                if (map.containsKey(key)) {
                    TimerBoolean tb = map.get(key);
                    if (tb != null) {
                        tb.refresh();
                        return;
                    }
                    map.remove(key);
                }

                TimerBoolean tb = new TimerBoolean();
                tb.refresh();
                map.put(key, tb);

                break;
            default:
                break;
        }
    }

    /**
     * Posts the first alive check, and each check schedules the next, so calling start more than
     * once runs extra overlapping check chains.
     */
    public void start() {
        Message msg = new Message();
        msg.what = MSG_ALIVE_CHECK;
        sendMessage(msg);
    }
}
