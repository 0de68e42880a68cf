/*
 * Static front over the notification services reached through Hive routing. Events go to
 * EventService or the default EventBus, floating windows to NotifyWindowService, and notification
 * bars to NotificationBarService. Each call routes to its service again through Hive.INST.route,
 * and window calls pass an extra false argument that bar calls omit.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.hive.extend.api.event.EventService;
import com.huawei.skytone.notify.event.NotifyEvent;
import com.huawei.skytone.notify.notification.NotificationBar;
import com.huawei.skytone.notify.services.NotificationBarService;
import com.huawei.skytone.notify.services.NotifyWindowService;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class NotificationHelper {

    public static void sendEvent(ResultEvent resultEvent) {
        Hive.INST.route(EventService.class).send(resultEvent);
    }

    public static void sendEvent(StateEvent2 stateEvent2) {
        Hive.INST.route(EventService.class).send(stateEvent2);
    }

    public static void postEventBus(NotifyEvent notifyEvent) {
        EventBus.getDefault().post(notifyEvent);
    }

    public static <T extends StorableItem> void showWindowById(int id, T storableItem) {
        Hive.INST.route(NotifyWindowService.class).showById(id, storableItem);
    }

    public static void dismissAllWindows() {
        // Routed with the extra false argument, as every window call here is.
        Hive.INST.route(NotifyWindowService.class, false).dismissAll();
    }

    public static void dismissAllWindowsExcept(List<Integer> list) {
        // Windows are cleared with no exclusions; the list of ids to keep applies only to
        // notification bars.
        dismissAllWindows();
        dismissAllBarsExcept(list);
    }

    public static void dismissWindow(int id) {
        Hive.INST.route(NotifyWindowService.class, false).dismiss(id);
    }

    public static void dismissAllNotifications() {
        // Windows are cleared first, then bars.
        dismissAllWindows();
        dismissAllBars();
    }

    public static <T extends StorableItem> boolean showBarById(int id, T storableItem) {
        return Hive.INST.route(NotificationBarService.class).showById(id, storableItem);
    }

    public static boolean showBar(NotificationBar notificationBar, StorableItem storableItem) {
        return Hive.INST.route(NotificationBarService.class).show(notificationBar, storableItem);
    }

    public static void dismissNonresidents() {
        // Only nonresident bars are dismissed; dismissNonresidentsExcept does the same while
        // keeping the listed ids.
        Hive.INST.route(NotificationBarService.class).dismissNonresidents();
    }

    public static void dismissNonresidentsExcept(List<Integer> list) {
        Hive.INST.route(NotificationBarService.class).dismissNonresidentsExclude(list);
    }

    public static void dismissAllBarsExcept(List<Integer> list) {
        Hive.INST.route(NotificationBarService.class).dismissAllExclude(list);
    }

    public static void dismissAllBars() {
        Hive.INST.route(NotificationBarService.class).dismissAll();
    }

    public static void dismissBar(int id) {
        Hive.INST.route(NotificationBarService.class).dismiss(id);
    }

    public static void dismissAction(int id, int actionType) {
        Hive.INST.route(NotificationBarService.class).dismissAction(id, actionType);
    }

    public static NotificationBar getNotificationBar(int id) {
        return Hive.INST.route(NotificationBarService.class).getNotificationBar(id);
    }

    public static boolean isShown(int id) {
        // Short-circuits: the window service is asked only when the bar service reports the id as
        // not shown.
        return Hive.INST.route(NotificationBarService.class).isShown(id) || Hive.INST.route(NotifyWindowService.class, false).isShown(id);
    }
}
