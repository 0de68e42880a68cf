/*
 * Lazily creates one tracker and registers it for activity lifecycle callbacks on the application
 * from ContextUtils. Each resume stores the activity in a weak reference, and destroying that same
 * activity clears it. getCurrentActivity therefore returns the most recently resumed activity that
 * has not been destroyed. A pause does not clear it, so the result can be an activity no longer in
 * front.
 */
package com.huawei.feedskit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicloud.download.utils.ContextUtils;

import java.lang.ref.WeakReference;

/**
 * 记录当前处于前台的 Activity：首次使用时在应用上注册生命周期回调。
 */
public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile CurrentActivityTracker instance;

    /**
     * Weak so the tracker never keeps an activity alive; volatile so writes from lifecycle
     * callbacks are seen by readers on other threads.
     */
    private volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private CurrentActivityTracker() {
    }

    /**
     * Double-checked locking on the volatile field; the tracker is registered before it is
     * published, so registration happens once.
     */
    public static CurrentActivityTracker getInstance() {
        if (instance == null) {
            synchronized (CurrentActivityTracker.class) {
                if (instance == null) {
                    CurrentActivityTracker tracker = new CurrentActivityTracker();
                    Context context = ContextUtils.getApplicationContext();
                    // If the application context is not an Application, no callbacks are
                    // registered and getCurrentActivity always returns null.
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(tracker);
                    }
                    instance = tracker;
                }
            }
        }
        return instance;
    }

    /**
     * @return 当前前台的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check, so destroying an older activity after a newer one resumed leaves the
        // newer one recorded.
        if (currentActivity.get() == activity) {
            currentActivity = new WeakReference<>(null);
        }
    }
}
