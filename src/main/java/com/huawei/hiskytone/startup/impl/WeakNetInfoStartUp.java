/*
 * Keeps the weak-network listener in WeakNetInfoMemoryCache registered only while at least one of
 * two watched screens, the main activity or the operator network quality screen, has started and
 * not yet been destroyed. A lifecycle callback adds the activity's class name to a shared set on
 * start and removes it on destroy. The first addition registers the VSim listener, and emptying
 * the set removes it. Separately, a one-shot handler for event 85 starts an async refresh when its
 * event_type is 1 and then unregisters itself.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 退服感知启动
 */
@StartConfigure(checkPrivacy = true, process = "com.huawei.hiskytone")
public class WeakNetInfoStartUp implements AppInitializer {

    private static final String TAG = "WeakNetInfoServiceStart";
    /**
     * Compared with the runtime class name by exact string equality, so subclasses of these
     * activities are not watched.
     */
    private static final List<String> LISTEN_ACTIVITY_NAMES =
            Collections.unmodifiableList(
                    Arrays.asList(UIMainActivity.class.getName(),
                            OperatorNetworkQualityActivity.class.getName()));
    /**
     * Holds class names, not activity instances, so two live instances of the same screen share
     * one entry and destroying either removes it. Being static, the set is shared by every
     * instance of this initializer.
     */
    private static final Set<String> listenedActivities = new HashSet<>();

    /**
     * 判断当前的activity 是否是所需要监听的activity给定的范围之一
     *
     * @param activity 需要监听的activity
     * @return true 是监听范围内的activity  false 不是范围内的activity
     */
    private boolean isListenableActivity(Activity activity) {
        if (CollectionUtils.isCollectionEmpty(LISTEN_ACTIVITY_NAMES)) {
            Logger2.warn(TAG, "isNeedListen: activities is empty");
            return false;
        }
        if (activity == null) {
            Logger2.warn(TAG, "Start Activity is null");
            return false;
        }
        String name = activity.getClass().getName();
        Logger2.info(TAG, "isNeedListen: activity name: " + name);
        if (LISTEN_ACTIVITY_NAMES.contains(name)) {
            Logger2.warn(
                    TAG,
                    String.format(Locale.ENGLISH, "Activity(%s) need to listen weak info",
                            name));
            return true;
        }
        return false;
    }

    @Override
    public void initialize2(@NonNull Application context) {
        Logger2.info(TAG, "startup() ");

        ActivityLifecycleDispatcher.getInstance()
                .registerCallback(new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {

                    @Override
                    public void onActivityStarted2(Activity activity) {
                        super.onActivityStarted2(activity);
                        if (!isListenableActivity(activity)) {
                            Logger2.info(TAG, "onActivityStarted no need to listen ");
                            return;
                        }
                        // Checked before adding, so the listener is registered only on the change
                        // from empty to non-empty. A second watched screen starting does not
                        // register it again.
                        if (listenedActivities.isEmpty()) {
                            // 注册事件监听退服感知事件
                            Logger2.info(TAG, "onActivityStarted: add weakInfo listener");
                            WeakNetInfoMemoryCache.getInstance().addVSimListener();
                        }
                        listenedActivities.add(activity.getClass().getName());
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG,
                                    "onActivityStarted need listen weakInfo activities: " +
                                            listenedActivities);
                        }
                    }

                    @Override
                    public void onActivityDestroyed2(Activity activity) {
                        super.onActivityDestroyed2(activity);
                        Logger2.info(TAG, "startup onActivityDestroyed: ");
                        if (!isListenableActivity(activity)) {
                            Logger2.info(TAG, "onActivityDestroyed no need to listen ");
                            return;
                        }
                        // Removal happens on destroy rather than stop, so a watched screen that
                        // only goes to the background keeps the listener registered.
                        listenedActivities.remove(activity.getClass().getName());
                        if (Logger2.isDebugEnabled()) {
                            Logger2.debug(TAG,
                                    "onActivityDestroyed need listen weakInfo activities: " +
                                            listenedActivities);
                        }
                        // Checked after removal, so the listener is dropped only when the last
                        // watched class name leaves the set.
                        if (listenedActivities.isEmpty()) {
                            // 所有listention activity都已销毁，移除用户感知事件
                            Logger2.info(TAG, "onActivityDestroyed: remove weakInfo listener");
                            WeakNetInfoMemoryCache.getInstance().removeVSimListener();
                        }
                    }
                });

        // The handler ignores other IDs and a null bundle and stays registered in those cases. A
        // missing event_type reads as -1 and is ignored too. Only event_type 1 refreshes the cache
        // and then unregisters this handler, so later events with this ID are not handled here.
        EventDispatcher.getInstance().registerHandler(
                85, new EventDispatcher.EventListener() {
                    @Override
                    public void onEvent(int eventId, Bundle bundle) {
                        Logger2.info(TAG, "handle event " + eventId);
                        if (eventId != 85 || bundle == null) {
                            Logger2.warn(TAG, "Not supportted event.");
                            return;
                        }
                        int switchAction = bundle.getInt("event_type", -1);
                        Logger2.debug(TAG, "Notify type: " + switchAction);
                        if (switchAction == 1) {
                            Logger2.debug(TAG, "update weakNetInfo");
                            WeakNetInfoMemoryCache.getInstance().refreshAsync(Boolean.TRUE);
                            EventDispatcher.getInstance()
                                    .unregisterHandler(85, this);
                        }
                    }
                });
    }
}
