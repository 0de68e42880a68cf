/*
 * Turns each received broadcast into a typed event and hands it to the registered listeners. A
 * subclass builds the event in getEvent. onReceiveMsg drops a null event and runs the synchronous
 * onAction hook on the receiving thread. It then queues the publish on this instance's executor,
 * so listeners run off that thread. Listeners are added and removed through the subscriber, which
 * publishEvent reads when the queued task runs.
 */
package com.huawei.fastviewsdk.framework.receiver;

import android.content.Context;
import android.content.Intent;

import com.huawei.fastviewsdk.model.FastListener;
import com.huawei.fastviewsdk.utils.Subscriber;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.log.Logger2;

public abstract class BaseReceiver<T> extends SafeBroadcastReceiver {
    private static final String TAG = "BaseReceiver";

    private final ThreadExecutor executor = new ThreadExecutor(1, 5, "FastSDKReceiver");

    private final Subscriber<FastListener<T>> subscriber = new Subscriber<>(TAG);

    /**
     * Runs as the queued executor task, so the empty check is made when the task runs, not when
     * the broadcast arrived.
     */
    private void publishEvent(T event) {
        if (subscriber.isEmpty()) {
            Logger2.debug(TAG, "Receive a broadcast but there is no listener.");
            return;
        }
        subscriber.publish(listener -> listener.onEvent(event));
    }

    // 具体子类事件
    protected abstract T getEvent(Context context, Intent intent);

    // 在发布之前需要执行的动作，例如状态切换之类
    protected void onAction(T event) {

    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        try {
            Logger2.info(TAG, "Receive a broadcast. action: " + intent.getAction());

            final T event = getEvent(context, intent);
            if (event == null) {
                Logger2.error(TAG, "Method 'getEvent()' returns a null value. Please check!");
                return;
            }

            // onAction runs before the submit, so any state it changes is in place before any
            // listener is handed the event.
            onAction(event);
            executor.submit(() -> publishEvent(event));
        } catch (Exception e) {
            Logger2.error(TAG, "An error occurred processing this broadcast. " + e.getMessage());
        }
    }

    public void registerListener(FastListener<T> listener) {
        subscriber.subscribe(listener);
    }

    public void unregisterListener(FastListener<T> listener) {
        subscriber.unsubscribe(listener);
    }

}
