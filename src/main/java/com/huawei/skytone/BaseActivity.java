/*
 * Forwards each activity lifecycle callback to every registered StatusListener. On the way up
 * (create, start, resume) the superclass runs first and the listeners after it; on the way down
 * (pause, stop, destroy) the listeners run first, before the superclass tears down. The
 * copy-on-write list lets a listener add or remove listeners while a callback is being delivered,
 * because each loop walks the snapshot taken when it began.
 */
package com.huawei.skytone;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.huawei.cloudwifi.util.log.HwLogger;

import java.util.concurrent.CopyOnWriteArrayList;

public class BaseActivity extends FragmentActivity {
    private final CopyOnWriteArrayList<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * synchronized keeps the contains check and the add together, so two callers cannot both
     * insert the same listener; a duplicate is only logged.
     */
    public synchronized void addStatusListener(StatusListener listener) {
        if (this.statusListeners.contains(listener)) {
            HwLogger.log("BaseActivity", "already exist in StatusListenerList");
        } else {
            this.statusListeners.add(listener);
            HwLogger.logObject("BaseActivity", "add listener to StatusListenerList " + this.statusListeners.size());
        }
    }

    /**
     * Removing a listener that is not registered leaves the list unchanged and still logs the
     * size.
     */
    public synchronized void removeStatusListener(StatusListener listener) {
        this.statusListeners.remove(listener);
        HwLogger.logObject("BaseActivity", "remove listener from StatusListenerList " + this.statusListeners.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.log("BaseActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // A listener registered in a subclass's onCreate before it calls super.onCreate receives
        // this call; one registered afterwards does not.
        for (StatusListener listener : this.statusListeners) {
            listener.onCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        HwLogger.log("BaseActivity", "onStart");
        super.onStart();
        for (StatusListener listener : this.statusListeners) {
            listener.onStart();
        }
    }

    @Override
    protected void onResume() {
        HwLogger.log("BaseActivity", "onResume");
        super.onResume();
        for (StatusListener listener : this.statusListeners) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        HwLogger.log("BaseActivity", "onPause");
        for (StatusListener listener : this.statusListeners) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        HwLogger.log("BaseActivity", "onStop");
        for (StatusListener listener : this.statusListeners) {
            listener.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        HwLogger.log("BaseActivity", "onDestroy");
        for (StatusListener listener : this.statusListeners) {
            listener.onDestroy();
        }
        super.onDestroy();
    }
}
