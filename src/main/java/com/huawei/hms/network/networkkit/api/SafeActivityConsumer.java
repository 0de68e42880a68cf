/*
 * Wraps an async result callback. The constructor keeps the activity behind a WeakReference, and
 * accept looks the activity up again when the result comes. If the activity is gone, accept logs
 * and drops the result; otherwise it calls the subclass's onUrlResult.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.lang.ref.WeakReference;

/**
 * Consumer of an async result that holds its activity weakly and hands the result on only while
 * that activity is still alive (written from WebCompanionActivity, which resolves its page URL in
 * the background).
 *
 * @param <A> activity type
 * @param <T> result type
 */
public abstract class SafeActivityConsumer<A extends Activity, T> implements Consumer<T> {
    private static final String TAG = "SafeActivityConsumer";

    /**
     * A weak reference does not stop the activity from being garbage collected while the async
     * work is pending.
     */
    private final WeakReference<A> activityRef;

    /**
     * @param activity the activity the result belongs to
     */
    public SafeActivityConsumer(A activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(T result) {
        // get returns null once the activity has been collected, and that value is passed to the
        // alive check as is.
        A activity = activityRef.get();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "accept: activity is gone, result dropped");
            return;
        }
        onUrlResult(activity, result);
    }

    /**
     * Receives the result while the activity is alive.
     *
     * @param activity the activity, never null
     * @param result   the result
     */
    public abstract void onUrlResult(@NonNull A activity, T result);
}
