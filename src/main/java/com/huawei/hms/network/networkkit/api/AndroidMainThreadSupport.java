package com.huawei.hms.network.networkkit.api;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.Poster;

/**
 * {@link org.greenrobot.eventbus.EventBus}主线程支持
 *
 */
public class AndroidMainThreadSupport implements EventSubscriberFactory {

    /**
     * The 10 is the HandlerPoster's time budget in milliseconds for one handler message before it
     * reschedules the remaining events.
     */
    @Override
    public Poster createSubscriber(EventBus eventBus) {
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

    @Override
    public boolean isSubscribed() {
        // myLooper is null on a thread without a Looper, so such threads return false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
