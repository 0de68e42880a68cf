/*
 * Ties badge updates and a connection session to an activity's lifetime. start does nothing when
 * the context reports Southeast Asia. Otherwise it listens for events 91 and 17 to clear or set
 * the badge, registers the activity with ConnectionController, marks unread messages as pending,
 * and sets state 2, repeating the last two on each logged-in 91 event. The activity's destroy
 * listeners undo every subscription and disconnect the session.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.hms.HmsService;

public class SnsBadgeHelper {
    private static final String TAG = "SnsHelper";

    // 初始化监听
    private void registerBadgeListener(BaseActivity activity) {
        final EventDispatcher.EventListener listener = (eventType, bundle) -> handleBadgeEvent(activity, eventType, bundle);
        // One listener covers both 91 and 17, and the destroy hook removes it for the same two
        // types, so any added type must go into both calls.
        EventDispatcher.getInstance().registerHandlers(listener, 91, 17);
        activity.addDestroyListener(() -> unregisterBadgeListener(listener));
    }

    private static void unregisterBadgeListener(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().unregisterHandlers(listener, 91, 17);
    }

    // 登录状态事件响应
    private static void handleBadgeEvent(BaseActivity activity, int eventType, Bundle bundle) {
        // Event 91 clears the badge only when no one is logged in; the logged-in case is handled
        // by handleLoginEvent.
        if (eventType == 91 && !Hive.INST.route(HmsService.class).isLogin()) {
            Logger.info(TAG, "Logout, clear badge.");
            BadgeHelper.clearBadge(activity.getApplicationContext());
        }
        if (eventType == 17) {
            Logger.info(TAG, "update skytone badge.");
            // A missing bundle leaves the badge unchanged. A bundle without the key gives 0 from
            // getInt, which sets the badge to 0.
            if (bundle == null) {
                Logger.info(TAG, "bundle is null, no need to refresh badge, return.");
                return;
            }

            int unReadMsgNumber = bundle.getInt("unReadMsgNumber");
            //更新角标
            BadgeHelper.setBadge(ApplicationContextHolder.getContext(), unReadMsgNumber);
            Logger.info(TAG, "set badge success. badge number: " + unReadMsgNumber);
        }

    }

    private void registerLoginListener(BaseActivity activity) {
        ConnectionController.get().registerActivity(activity);
        activity.addDestroyListener(() -> releaseSession());
        SkytoneSpManager.setUnreadMsgFlag(true);
        ConnectionController.get().setState(2);

        // 注册登录登出监听
        final EventDispatcher.EventListener listener = (eventType, bundle) -> handleLoginEvent(eventType, bundle);
        EventDispatcher.getInstance().registerHandler(91, listener);
        activity.addDestroyListener(() -> unregisterLoginListener(listener));
    }

    private static void releaseSession() {
        ConnectionController.get().disconnect();
    }

    private static void unregisterLoginListener(EventDispatcher.EventListener listener) {
        EventDispatcher.getInstance().unregisterHandler(91, listener);
    }

    private static void handleLoginEvent(int eventType, Bundle bundle) {
        // Ignores both arguments. Because only type 91 is registered, each such event while logged
        // in marks unread messages as pending again and resets state to 2.
        if (Hive.INST.route(HmsService.class).isLogin()) {
            Logger.info(TAG, "Login, set badge.");
            SkytoneSpManager.setUnreadMsgFlag(true);
            ConnectionController.get().setState(2);
        }
    }

    public void start(BaseActivity activity) {
        // Returns before any registration, so no listener or destroy hook is added in this region.
        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger.info(TAG, "Sns oversea unSupport");
            return;
        }
        registerBadgeListener(activity);
        registerLoginListener(activity);
    }
}
