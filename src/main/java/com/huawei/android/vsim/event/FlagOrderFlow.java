/*
 * Keeps the available-orders cache in step with dispatcher events: onAttached subscribes to ten
 * event ids, and onEvent2 routes each to an immediate refresh, a deferred refresh or an order
 * deletion. A refresh that is wanted while Wi-Fi is down is recorded as a persisted flag in
 * VSimSpManager, and updateSlaveFlag carries it out on the next event 0. Ids onEvent2 does not
 * match itself go to handleBooking, which covers 12 and 68 and logs anything else as an error.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableOrdersCache;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 根据事件刷新可用订单缓存
 */
public class FlagOrderFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "FlagOrderFlow";

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, (Object) "register dispatcher");
        dispatcher.registerHandler(12, this);
        dispatcher.registerHandler(3, this);
        dispatcher.registerHandler(0, this);
        dispatcher.registerHandler(66, this);
        dispatcher.registerHandler(68, this);
        dispatcher.registerHandler(79, this);
        dispatcher.registerHandler(67, this);
        dispatcher.registerHandler(72, this);
        dispatcher.registerHandler(70, this);
        dispatcher.registerHandler(6, this);
    }

    @Override
    public void onEvent2(int evt, Bundle data) {
        Logger.info(TAG, (Object) ("handle event " + evt));
        // Event 3 rebuilds the cache only when its language check fails; otherwise the cached
        // orders are kept.
        if (evt == 3) {
            if (!AvailableOrdersCache.getInstance().isLangValid2()) {
                AvailableOrdersCache.getInstance().invalidate2();
                AvailableOrdersCache.getInstance().update2();
            }
            return;
        }
        // Event 79 always qualifies, while event 6 qualifies only through
        // shouldHandleStatusChange; an event 6 that does not qualify drops through every later
        // branch and ends in the error log of handleBooking.
        if (evt == 79 || shouldHandleStatusChange(data, evt)) {
            if (NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext2())) {
                AvailableOrdersCache.getInstance().fetchWithoutCache();
                return;
            }
            // Off Wi-Fi the fetch is deferred by setting the flag, which updateSlaveFlag reads and
            // clears on the next event 0.
            VSimSpManager.getInstance().setOfflineGetSlaveFlag(true);
            return;
        }
        if (evt == 0) {
            updateSlaveFlag();
            return;
        }
        if (evt == 66) {
            if (data == null) {
                return;
            }
            int type = data.getInt("type");
            // getInt returns 0 when the key is absent, so a bundle without "type" is handled the
            // same as type 0.
            if (type != 0) {
                return;
            }

            // A missing orderId reaches deleteInvalidOrder as null, and the fetch afterwards runs
            // either way.
            String orderId = data.getString("orderId", null);
            AvailableOrdersCache.getInstance().deleteInvalidOrder(orderId);
            AvailableOrdersCache.getInstance().fetchWithoutCache();
            return;
        }
        if (evt == 67 || evt == 72 || evt == 70) {
            AvailableOrdersCache.getInstance().fetchWithoutCache();
            return;
        }
        handleBooking(evt, data);
    }

    private void handleBooking(int evt, Bundle data) {
        Logger.info(TAG, (Object) ("handleBooking handle event " + evt));
        if (evt == 12) {
            AvailableOrdersCache.getInstance().fetchWithoutCache();
            return;
        }
        if (evt == 68) {
            Logger.buildHeader(TAG, "handleCancelOrder.");
            if (data == null) {
                return;
            }

            String orderId = data.getString("orderId", null);
            // Local removal and the order manager callback need a non-empty id, but the fetch
            // below still runs when the id is missing.
            if (!StringUtils.isEmpty7(orderId)) {
                AvailableOrdersCache.getInstance().deleteInvalidOrder(orderId);
                VSim.getInstance();
                VSim.getOrderManager().onOrderCancelled(orderId);
            }
            AvailableOrdersCache.getInstance().fetchWithoutCache();
            return;
        }
        Logger.error(TAG, "no type match " + evt);
    }

    private void updateSlaveFlag() {
        boolean isGetSlaveFlag = VSimSpManager.getInstance().getOfflineGetSlaveFlag();
        Logger.info(TAG, (Object) ("isGetSlaveFlag : " + isGetSlaveFlag));
        // A true flag means an earlier refresh was skipped for lack of Wi-Fi, so this fetch
        // bypasses the cache and clears the flag to stop it repeating; otherwise the ordinary
        // update2 path runs.
        if (isGetSlaveFlag) {
            AvailableOrdersCache.getInstance().fetchWithoutCache();
            VSimSpManager.getInstance().setOfflineGetSlaveFlag(false);
        } else {
            AvailableOrdersCache.getInstance().update2();
        }
    }

    private boolean shouldHandleStatusChange(Bundle data, int evt) {
        if (evt == 6) {
            if (data == null) {
                return false;
            }
            // Missing keys read as 0: lastStatus 100 with newStatus 203 returns true, 203 to 203
            // returns false, and a bundle without newStatus returns false.
            int lastStatus = data.getInt("lastStatus", 0);
            int newStatus = data.getInt("newStatus", 0);
            // 新状态为203或204且状态发生变化时需要处理
            if ((newStatus == 203
                    || newStatus == 204)
                    && lastStatus != newStatus) {
                return true;
            }
        }
        return false;
    }
}
