/*
 * Keeps WeakNetInfoMemoryCache's weak-network VSIM listener registered only while one of two
 * watched activities is tracked, and marks the network error as shown once event 85 arrives with
 * type 1. startup2 registers two callbacks: an activity lifecycle adapter and a Dispatcher
 * handler. The lifecycle callbacks share the static startedActivities set. The listener is added
 * when that set goes from empty to non-empty in onStarted, and removed when it becomes empty again
 * in onDestroyed.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.memory.WeakNetInfoMemoryCache;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.startup.interfaces.IStartup;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@StartConfigure(enable = true, process = "com.huawei.hiskytone")
public class WeakNetInfoServiceStartUp implements IStartup {

    private static final String TAG = "WeakNetInfoServiceStart";

    /**
     * Full class names that isNeedListen matches against. The list is unmodifiable, so the watched
     * screens are fixed when the class loads.
     */
    private static final List<String> listenActivities = Collections.unmodifiableList(Arrays.asList(
        UIMainActivity.class.getName(),
        OperatorNetworkQualityActivity.class.getName()));

    /**
     * Class names of watched activities that have started and not yet been destroyed. An empty set
     * means the listener is currently removed.
     */
    private static Set<String> startedActivities = new HashSet<>();

    @Override
    public void startup2(@NonNull Application application) {
        Logger.i(TAG, "startup() ");

        ActivityLifecycleDispatcher.getInstance().registerAdapter(
            new ActivityLifecycleDispatcher.ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onStarted(Activity activity) {
                    super.onStarted(activity);
                    if (isNeedListen(activity)) {
                        // The check runs before the add, so the listener is added only on the move
                        // from zero to one entry. If OperatorNetworkQualityActivity starts while
                        // UIMainActivity is already tracked, it is not added again.
                        if (startedActivities.isEmpty()) {
                            Logger.i(TAG, "onActivityStarted: add weakInfo listener");
                            WeakNetInfoMemoryCache.getInstance().addWeakNetVsimListener();
                        }
                        // Entries are class names in a set, so restarting the same activity, or a
                        // second instance of it, leaves a single entry.
                        startedActivities.add(activity.getClass().getName());
                        if (Logger.isSupportDebug2()) {
                            Logger.d(TAG,
                                "onActivityStarted need listen weakInfo activities: " + startedActivities.toString());
                        }
                    } else {
                        Logger.i(TAG, "onActivityStarted no need to listen ");
                    }
                }

                @Override
                public void onDestroyed(Activity activity) {
                    super.onDestroyed(activity);
                    Logger.i(TAG, "startup onActivityDestroyed: ");
                    if (isNeedListen(activity)) {
                        // Removal is by class name, so destroying any one instance clears the
                        // entry for its class.
                        startedActivities.remove(activity.getClass().getName());
                        if (Logger.isSupportDebug2()) {
                            Logger.d(TAG,
                                "onActivityDestroyed need listen weakInfo activities: " + startedActivities.toString());
                        }
                        // If both screens were tracked and UIMainActivity is destroyed, one entry
                        // remains and the listener stays registered.
                        if (startedActivities.isEmpty()) {
                            Logger.i(TAG, "onActivityDestroyed: remove weakInfo listener");
                            WeakNetInfoMemoryCache.getInstance().removeWeakNetVsimListener();
                        }
                    } else {
                        Logger.i(TAG, "onActivityDestroyed no need to listen ");
                    }
                }
            }
        );

        // Event 85 is handled until a notification of type 1 arrives; then the handler unregisters itself
        Dispatcher.getInstance().registerHandler(
            85, new Dispatcher.Handler() {
                @Override
                public void onEvent2(int what, Bundle data) {
                    Logger.i(TAG, "handle event " + what);
                    if (what != 85 || data == null) {
                        Logger.w(TAG, "Not supportted event.");
                        return;
                    }
                    int type = data.getInt("event_type", -1);
                    Logger.d(TAG, "Notify type: " + type);
                    // Any other type leaves the handler registered, so it keeps waiting for type
                    // 1.
                    if (type == 1) {
                        Logger.d(TAG, "update weakNetInfo");
                        WeakNetInfoMemoryCache.getInstance().setNetworkErrorShown(true);
                        // After this, later code-85 events no longer reach this handler, so the
                        // error flag is set at most once per registration.
                        Dispatcher.getInstance().unregisterHandler(
                            85, this);
                    }
                }
            }
        );
    }

    private boolean isNeedListen(Activity activity) {
        if (ArrayUtils.isEmpty(listenActivities)) {
            Logger.w(TAG, "isNeedListen: activities is empty");
            return false;
        }
        if (activity == null) {
            Logger.w(TAG, "Start Activity is null");
            return false;
        }
        String activityName = activity.getClass().getName();
        Logger.i(TAG, "isNeedListen: activity name: " + activityName);
        // An exact name match is required, so a subclass of a watched activity is not listened
        // for.
        if (listenActivities.contains(activityName)) {
            Logger.w(TAG, String.format(Locale.ENGLISH, "Activity(%s) need to listen weak info", activityName));
            return true;
        }
        return false;
    }
}
