/*
 * Creates and caches NotifyWindow instances by id in a SparseArray. Classes come from an
 * id-to-class map that NotifyClassStoreService supplies through Hive and that is read once in the
 * private constructor. If the service returns null, an empty map is used and an error is logged.
 * The shared instance comes from BeanLookup. getOrCreate returns the cached window, or creates one
 * reflectively and caches it only if creation returned non-null. Each operation logs at debug
 * level.
 */
package com.huawei.skytone.notify.notification;

import android.util.SparseArray;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.BeanLookup;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.beans.annotation.Bean;
import com.huawei.skytone.notify.services.NotifyClassStoreService;

import java.util.Optional;

/**
 * 通知窗口的创建与缓存
 */
@Bean(age = -1)
final class NotifyWindowFactory {

    private static final String TAG = "NotifyWindowFactory";

    private final SparseArray<NotifyWindow> windows = new SparseArray<>();

    private final SparseArray<Class<? extends NotifyWindow>> windowClasses;

    private NotifyWindowFactory() {
        windowClasses = Optional.ofNullable(Hive.INST.route(NotifyClassStoreService.class).getNotifyWindows())
                .orElseGet(NotifyWindowFactory::createDefaultClasses);
    }

    private static SparseArray createDefaultClasses() {
        Logger.error(TAG, "No implement NotifyWindowClasses ");
        return new SparseArray();
    }

    static NotifyWindowFactory getInstance() {
        return BeanLookup.getBean(NotifyWindowFactory.class);
    }

    void clear() {
        Logger.debug(TAG, "clear all");
        windows.clear();
    }

    NotifyWindow getOrCreate(int id) {
        // The whole cache and this factory's identity are logged on every lookup.
        Logger.debug(TAG, "getOrCreate: shownStore：" + windows + "   " + this);
        NotifyWindow window = windows.get(id);
        if (window != null) {
            Logger.debug(TAG, "getOrCreate old:" + window);
            return window;
        }

        // An unregistered id makes windowClasses.get return null. Because only non-null results
        // are cached, a failed creation is tried again on the next call.
        window = ReflectUtils.newInstanceOf(windowClasses.get(id));
        Logger.debug(TAG, "getOrCreate new:" + window + "   " + this);
        if(window != null){
            windows.put(id, window);
        }

        return window;
    }

    NotifyWindow getWindow(int id) {
        return windows.get(id);
    }

    void addWindow(NotifyWindow window) {
        Logger.debug(TAG, "put old:" + windows + "   " + this);
        // A window already cached under the same id is kept, and the new one is ignored.
        if (windows.get(window.getId()) == null) {
            windows.put(window.getId(), window);
            Logger.debug(TAG, "put suc:" + window.getId() + "   " + this);
        }
        Logger.debug(TAG, "put end:" + windows + "   " + this);
    }

    void removeWindow(int id) {
        Logger.debug(TAG, "clear:" + id + "   " + this);
        // Removing an id that is not cached does nothing.
        windows.remove(id);
    }
}
