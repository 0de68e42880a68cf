/*
 * Caches the parsed order usage status returned by the vSIM order API. getOrderUsedInfo and
 * forceRefresh both start a load and differ only in the flag passed to queryOrderStatus. The base
 * execute runs loadData and then setCachedValue, which here goes through cacheOrderUsedInfo.
 * forceRefresh also runs whenever dispatcher event 82 arrives, and it announces completion with
 * event 107. parseOrderStatus turns every reply except retcode 1 into null, and in the two slave
 * states that null is kept out of the cache.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.ExtTrafficInfo;
import com.huawei.android.vsim.model.LocalUsed;
import com.huawei.android.vsim.model.OrderStatus;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.android.vsim.model.RebuyPolicy;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order Status Memory Cache
 *
 */
public final class OrderUsedInfoMemoryCache extends MemoryCache<OrderUsedInfo, Boolean> {
    private static final OrderUsedInfoMemoryCache instance = new OrderUsedInfoMemoryCache();

    private OrderUsedInfoMemoryCache() {
        // Registered from the constructor of the eagerly created singleton, so this happens once,
        // and every later event 82 starts a forced reload.
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int msg, Bundle bundle) {
                Logger.info("OrderUsedInfoMemoryCache",
                        (Object) "handleEvent(),update by VSimCore Strategy updated. start ");
                forceRefresh();
            }
        };
        Dispatcher.getInstance().registerEvents(handler, 82);
    }

    public static OrderUsedInfoMemoryCache getInstance() {
        return instance;
    }

    public Promise<OrderUsedInfo> forceRefresh() {
        Promise<OrderUsedInfo> promise = super.runAsync(true);
        // The consumer ignores the result and sends event 107 even when the load produced null, so
        // listeners must read the cache rather than assume new data arrived.
        promise.thenAccept(new Consumer<Promise.Result<OrderUsedInfo>>() {
            @Override
            public void accept2(Promise.Result<OrderUsedInfo> result) {
                Logger.info("OrderUsedInfoMemoryCache",
                        (Object) "handleEvent(),update by VSimCore Strategy updated. end ");
                Dispatcher.getInstance().notifyEvent(107, null);
            }
        });
        return promise;
    }

    public Promise<OrderUsedInfo> getOrderUsedInfo() {
        // Passes false where forceRefresh passes true. Both paths perform a full load and store.
        return super.runAsync(false);
    }


    @Override
    protected OrderUsedInfo loadData(Boolean useCache) {
        return fetchOrderUsedInfo(useCache);
    }

    protected OrderUsedInfo fetchOrderUsedInfo(Boolean useCache) {
        // A null flag is unboxed with false as the fallback. The API call runs synchronously on
        // the executor thread that called loadData.
        JSONObject json = VSim.getOrderApi().queryOrderStatus(SafeUnbox.unbox(useCache, false));
        if (Logger.isSupportDebug2()) {
            Logger.buildHeader("OrderUsedInfoMemoryCache", "getData  json:" + json);
        }

        return parseOrderStatus(json);
    }

    @Override
    protected void setCachedValue(OrderUsedInfo v) {
        cacheOrderUsedInfo(v);
    }

    protected void cacheOrderUsedInfo(OrderUsedInfo newOrderUsedInfo) {
        State currentState = VSimStateManager.getInstance().getCurrentState();
        // In slave limited or slave normal state, a null result keeps the previous status instead
        // of wiping it. In any other state, null is stored and clears the cache.
        if ((currentState == VSimStateManager.slaveLimitedState
                || currentState == VSimStateManager.slaveNormalState)
                && newOrderUsedInfo == null) {
            Logger.info("OrderUsedInfoMemoryCache",
                    (Object) ("state:" + currentState.getName2() + " and orderUsedInfo is null, do not update"));
            return;
        }
        super.setCachedValue(newOrderUsedInfo);
    }

    private OrderUsedInfo parseOrderStatus(JSONObject json) {
        if (json == null) {
            Logger.info("OrderUsedInfoMemoryCache",
                    (Object) "aidl result is null in getOrderStatus");
            return null;
        }

        try {
            // A missing retcode throws JSONException, which ends in the null return at the bottom.
            int code = json.getInt("retcode");

            Logger.info("OrderUsedInfoMemoryCache", (Object) ("parseOrderStatus code: " + code));

            if (code == -1) {
                return null;
            }

            // Retcodes -1, 0 and 2 return null explicitly. Any code other than 1 reaches the same
            // null after the if chain.
            if (code == 0
                    || code == 2) {
                return null;
            }

            if (code == 1) {
                OrderUsedInfo.Builder orderStatusBuilder = OrderUsedInfo.newBuilder();
                JSONObject status = json.getJSONObject("orderstatus");
                OrderStatus.Builder builder = OrderStatus.newBuilder();
                // balance, threshold, type, left, life and cycle are required. If any one is
                // absent, getLong or getInt throws and the whole status is discarded.
                builder.setBalance(status.getLong("balance"));
                builder.setThreshold(status.getLong("threshold"));
                builder.setType(status.getInt("type"));
                int left = status.getInt("left");
                // repair if the left is invalid.
                if (left <= 0) {
                    // Example: a left of 0 or -3 becomes 1, so the stored left is always at least
                    // 1.
                    left = 1;
                }
                builder.setLeft(left);
                builder.setLife(status.getInt("life"));
                builder.setCycle(status.getInt("cycle"));
                int cycleNo = status.optInt("cycleNo", -1);
                // cycleNo is optional. When absent it defaults to -1, giving flags 0; a cycleNo of
                // 2 gives flags 3.
                builder.setFlags(cycleNo + 1);
                orderStatusBuilder.setOrderStatus(builder.build());
                orderStatusBuilder.setExtTrafficInfo(ExtTrafficInfo.fromJson(json.optJSONObject("extTrafficInfo")));
                orderStatusBuilder.setRebuyPolicy(RebuyPolicy.fromJson(json.optJSONObject("rebuyPolicy")));
                orderStatusBuilder.setLocalUsed(LocalUsed.fromJson(json.optJSONObject("localUsed")));
                // optInt yields 0 when localNormalUsed or extendTraffic is absent or not numeric.
                orderStatusBuilder.setRemainCount(json.optInt("localNormalUsed"));
                orderStatusBuilder.setOrderType(json.optInt("extendTraffic"));
                return orderStatusBuilder.build();
            }
        } catch (JSONException e) {
            Logger.error("OrderUsedInfoMemoryCache",
                    "catch JSONException in getOrderStatus");
            Logger.buildHeader("OrderUsedInfoMemoryCache",
                    "catch JSONException in getOrderStatus :" + e.getMessage());
        }
        return null;
    }
}
