/*
 * Keeps one NotificationBar per notification id in a SparseArray. It creates bars reflectively
 * from an id-to-class map that NotifyClassStoreService supplies through Hive. The map is read once
 * in the private constructor. If the service returns null, an empty map is used and an error is
 * logged, so no bar can be created. The shared instance comes from BeanLookup. getOrCreate,
 * getBar, addBar and removeBar all work on the same cache.
 */
package com.huawei.skytone.notify.notification;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.BeanLookup;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.beans.annotation.Bean;
import com.huawei.skytone.notify.services.NotifyClassStoreService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@Bean(age = -1)
final class NotificationBarFactory {

    private static final String TAG = "NotificationBarFactory";

    private final SparseArray<NotificationBar> bars = new SparseArray<>();

    private final SparseArray<Class<? extends NotificationBar>> barClasses;

    private NotificationBarFactory() {
        barClasses = Optional.ofNullable(Hive.INST.route(NotifyClassStoreService.class).getNotificationBars())
                .orElseGet(NotificationBarFactory::createDefaultClasses);
    }

    private static SparseArray createDefaultClasses() {
        Logger.error(TAG, "No implement NotificationBarClasses ");
        return new SparseArray();
    }

    static NotificationBarFactory getInstance() {
        return BeanLookup.getBean(NotificationBarFactory.class);
    }

    void clear() {
        bars.clear();
    }

    @NonNull
    List<Integer> getNonOngoingIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < bars.size(); i++) {
            int key = bars.keyAt(i);
            NotificationBar bar = bars.get(key);
            // 只收集非常驻通知
            if (!bar.isOngoing()) {
                ids.add(bar.getId());
            }
        }
        return ids;
    }

    NotificationBar getOrCreate(int id) {
        NotificationBar bar = bars.get(id);
        if (bar != null) {
            return bar;
        }

        // An id with no registered class still reaches newInstanceOf; only a non-null result is
        // cached under that id.
        bar = ReflectUtils.newInstanceOf(barClasses.get(id));
        if (bar != null) {
            bars.put(id, bar);
        }
        return bar;
    }

    NotificationBar getBar(int id) {
        return bars.get(id);
    }

    void addBar(NotificationBar bar) {
        // The first bar cached for an id wins; adding another bar with the same id leaves the
        // cached one in place.
        if (bars.get(bar.getId()) == null) {
            bars.put(bar.getId(), bar);
        }
    }

    void removeBar(int id) {
        bars.remove(id);
    }
}
