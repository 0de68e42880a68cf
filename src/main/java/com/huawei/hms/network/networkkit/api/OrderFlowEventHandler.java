/*
 * Reacts to dispatcher events by refreshing, pruning or conditionally reloading the shared
 * AvailableOrdersCache singleton. register subscribes this single listener to ten event ids.
 * onEvent routes each id to a branch and passes 12, 68 and unmatched ids to handleBookingEvent. A
 * persisted offline flag in VSimProperties links two paths: a refresh needed while off Wi-Fi sets
 * the flag, and event 0 later consumes it through syncSlaveFlag.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 用途：处理预约相关的流程
 */
public class OrderFlowEventHandler extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String LOG_TAG = "FlagOrderFlow";

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(LOG_TAG, "register dispatcher");
        // Each id registered here needs a branch in onEvent or handleBookingEvent. Otherwise it
        // ends in the default error log.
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
    public void onEvent(int event, Bundle params) {
        Logger2.info(LOG_TAG, "handle event " + event);

        // Event 3 drops and reloads the cache only when its language check fails, so a repeated
        // event 3 with an unchanged language costs nothing.
        if (event == 3) {
            if (!AvailableOrdersCache.getInstance().isLangValid()) {
                AvailableOrdersCache.getInstance().invalidate();
                AvailableOrdersCache.getInstance().refreshIfInvalid();
            }
        } else if (event == 79 || isOrderStatusChanged(params, event)) {
            if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                AvailableOrdersCache.getInstance().refresh();
            } else {
                VSimProperties.getInstance().setOfflineGetSlaveFlag(true);
            }
        } else if (event == 0) {
            syncSlaveFlag();
        } else if (event == 66) {
            // Only type 0 removes the given order before refreshing. Any other type, or a null
            // bundle, does nothing. A missing orderId is passed on as null.
            if (params != null && params.getInt("type") == 0) {
                String orderId = params.getString("orderId", null);
                AvailableOrdersCache.getInstance().deleteInvalidOrder(orderId);
                AvailableOrdersCache.getInstance().refresh();
            }
        } else if (event == 67 || event == 72 || event == 70) {
            AvailableOrdersCache.getInstance().refresh();
        } else {
            // Event 6 without a qualifying status change also arrives here, where it only reaches
            // the default log.
            handleBookingEvent(event, params);
        }
    }

    private void handleBookingEvent(int value, Bundle params) {
        Logger2.info(LOG_TAG, "handleBooking handle event " + value);
        switch (value) {
            case 12: {
                AvailableOrdersCache.getInstance().refresh();
                break;
            }
            case 68: {
                Logger2.debug(LOG_TAG, "handleCancelOrder.");
                // With no params, nothing is refreshed. With an empty orderId, the cache is still
                // refreshed but no order is removed or cancelled.
                if (params == null) {
                    return;
                }
                String current = params.getString("orderId", null);
                if (!StringUtils3.isEmpty(current)) {
                    AvailableOrdersCache.getInstance().deleteInvalidOrder(current);
                    VSimManager2.getApi().handleCancelOrder(current);
                }
                AvailableOrdersCache.getInstance().refresh();
                break;
            }
            default:
                Logger2.error(LOG_TAG, "no type match " + value);
        }
    }

    // 新状态为203或204且与上次状态不同时，才需要执行同步操作
    private boolean isOrderStatusChanged(Bundle params, int event) {
        if (event != 6) {
            return false;
        }
        if (params == null) {
            return false;
        }
        // Missing keys read as 0. For example, lastStatus 203 with newStatus 204 gives true, 204
        // with 204 gives false, and newStatus 205 always gives false.
        int lastStatus = params.getInt("lastStatus", 0);
        int newStatus = params.getInt("newStatus", 0);
        return (newStatus == 203 || newStatus == 204)
                && newStatus != lastStatus;
    }

    private void syncSlaveFlag() {
        boolean isGetSlaveFlag = VSimProperties.getInstance().getOfflineGetSlaveFlag();
        Logger2.info(LOG_TAG, "isGetSlaveFlag : " + isGetSlaveFlag);
        // The flag is cleared after the full refresh is requested, so a deferred offline request
        // is served once. Without the flag, only an invalid cache is reloaded.
        if (isGetSlaveFlag) {
            AvailableOrdersCache.getInstance().refresh();
            VSimProperties.getInstance().setOfflineGetSlaveFlag(false);
        } else {
            AvailableOrdersCache.getInstance().refreshIfInvalid();
        }
    }
}
