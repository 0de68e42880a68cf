/*
 * Listens on a dispatcher for a fixed set of event ids and decides whether to refresh the
 * available-service cache. Work runs on a shared executor, not the dispatching thread. Events are
 * then routed by id: 10, 75, 67 and 70 always refresh. Id 3 refreshes only when the cache is
 * invalid, and id 66 only when its bundle type is 0. Id 79, or a qualifying id-6 status change,
 * refreshes when online and otherwise sets a persisted slave flag, which a later id 0 clears while
 * refreshing.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.log.LogX;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.Callable;

/**
 * flag改变之后刷新列表
 */
public class FlagCouponFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "FlagCouponFlow";

    @Override
    public void register(Dispatcher de) {
        LogX.i(TAG, "register dispatcher");
        // Every id registered here is routed by handleEvent; an id that matches no branch,
        // including an id 6 whose status did not qualify, only logs a warning.
        de.registerHandler(10, this);
        de.registerHandler(3, this);
        de.registerHandler(0, this);
        de.registerHandler(66, this);
        de.registerHandler(79, this);
        de.registerHandler(67, this);
        de.registerHandler(70, this);
        de.registerHandler(75, this);
        de.registerHandler(6, this);
    }

    @Override
    public void onEvent(final int eventId, final Bundle bundle) {
        LogX.i(TAG, "handle event " + eventId);
        // The Callable returns null only to satisfy the Void type; the real work is the cache
        // refresh, which this keeps off the caller's thread.
        GlobalExecutor.getInstance().submit(new Callable<Void>() {
            @Override
            public Void call() {
                handleEvent(eventId, bundle);
                return null;
            }
        });
    }

    private void handleEvent(int eventId, Bundle bundle) {
        if ((eventId == 10)
                || (eventId == 75)) {
            AvailableServiceCache.refresh();
        } else if (eventId == 3) {
            if (!AvailableServiceCache.isCacheValid()) {
                AvailableServiceCache.refresh();
            }
        } else if ((eventId == 79) || (isCouponStatusChanged(bundle, eventId))) {
            if (NetworkUtils.isNetworkConnected(ContextUtils.getContext())) {
                AvailableServiceCache.refresh();
            } else {
                // 无网络时记录flag, 待后续刷新列表
                VSimSpManager.getInstance().setSlaveFlag(true);
            }
        } else if (eventId == 0) {
            handleSlaveFlag();
        } else if (eventId == 66) {
            if ((bundle != null) && (bundle.getInt("type") == 0)) {
                AvailableServiceCache.refresh();
            }
        } else if ((eventId == 67) || (
            eventId == 70)) {
            AvailableServiceCache.refresh();
        } else {
            LogX.w(TAG, "no type match " + eventId);
        }
    }

    /**
     * Refreshes in both branches, so the flag only decides whether it is cleared afterwards; a
     * refresh deferred while offline is covered by this one.
     */
    private void handleSlaveFlag() {
        boolean flag = VSimSpManager.getInstance().getSlaveFlag();
        LogX.i(TAG, "getSlaveFlag : " + flag);
        if (flag) {
            AvailableServiceCache.refresh();
            VSimSpManager.getInstance().setSlaveFlag(false);
        } else {
            AvailableServiceCache.refresh();
        }
    }

    /**
     * True only for id 6 with a non-null bundle whose newStatus is 203 or 204 and differs from
     * lastStatus; missing keys read as 0. Example: lastStatus 203, newStatus 204 gives true, while
     * 204 to 204 gives false.
     */
    private boolean isCouponStatusChanged(Bundle bundle, int eventId) {
        if (eventId != 6 || bundle == null) {
            return false;
        }
        int lastStatus = bundle.getInt("lastStatus", 0);
        int newStatus = bundle.getInt("newStatus", 0);
        if ((newStatus == 203 ||
                newStatus == 204)
                && (lastStatus != newStatus)) {
            return true;
        }
        return false;
    }
}
