/*
 * Keeps the latest purchased-order usage record in one in-memory instance, built from the
 * order-status JSON that VSimManager2 returns and parsed into a VsimInfo2. Event 82 starts
 * refreshAsync, which runs the base refresh with TRUE and raises event 107 when that task
 * completes; getCachedAsync runs it with FALSE and raises nothing. A null reply, a malformed reply
 * or any retcode other than 1 parses to null, and setCache refuses to store that null in two VSim
 * states.
 */
package com.huawei.hiskytone.repositories.memory;

import android.os.Bundle;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.ExtTrafficInfo;
import com.huawei.hiskytone.model.vsim.LocalUsedTraffic;
import com.huawei.hiskytone.model.vsim.OrderStatus;
import com.huawei.hiskytone.model.vsim.OrderStatus.OrderStatusBuilder;
import com.huawei.hiskytone.model.vsim.RebuyPolicy;
import com.huawei.hiskytone.model.vsim.VsimInfo2;
import com.huawei.hiskytone.model.vsim.VsimInfo2.VsimInfo2Builder;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取已购订单信息
 */
public final class OrderUsedInfoMemoryCache
        extends AbstractMemoryCache<VsimInfo2, Boolean>{
    private static final String TAG = "OrderUsedInfoMemoryCache";

    /**
     * Built eagerly, so the constructor's event-82 listener is registered once, when this single
     * instance is created.
     */
    private static final OrderUsedInfoMemoryCache INSTANCE =
            new OrderUsedInfoMemoryCache();

    private OrderUsedInfoMemoryCache(){
        super();
        EventListener mEventListener = new EventListener() {
            @Override
            public void onEvent(int eventId, Bundle extra) {
                Logger2.info(TAG, "handleEvent(),update by VSimCore Strategy updated. start ");
                refreshAsync();
            }
        };
        EventDispatcher.getInstance().registerHandlers(mEventListener, 82);
    }

    public static OrderUsedInfoMemoryCache getInstance(){
        return INSTANCE;
    }

    @Override
    protected VsimInfo2 fetchData(Boolean extra) {
        // A null extra unboxes to false, so only an explicit TRUE reaches getOrderStatus as true.
        JSONObject json = VSimManager2.getApi().getOrderStatus(BoxingUtils.unboxBooleanOrDefault(extra, false));
        if(Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "getData  json:" + json);
        }
        return parseOrderStatus(json);
    }

    private VsimInfo2 parseOrderStatus(final JSONObject jsonObject){
        if (jsonObject == null) {
            Logger2.info(TAG, "aidl result is null in getOrderStatus");
            return null;
        }

        try {
            int code = jsonObject.getInt("retcode");
            Logger2.info(TAG, "parseOrderStatus code: " + code);

            if (code == -1) {
                return null;
            }

            // Codes -1, 0 and 2 each give null without reading the rest of the reply; only code 1
            // builds a record.
            if (code == 0 || code == 2) {
                return null;
            }

            if (code == 1) {
                VsimInfo2Builder builder = VsimInfo2.builder();
                JSONObject status = jsonObject.getJSONObject("orderstatus");
                OrderStatusBuilder statusBuilder = OrderStatus.builder();
                // balance, threshold, type, left, life and cycle are read with get methods, so a
                // missing one throws and the whole reply becomes null.
                statusBuilder.setBalance(status.getLong("balance"));
                statusBuilder.setThreshold(status.getLong("threshold"));
                statusBuilder.setType(status.getInt("type"));
                int left = status.getInt("left");
                // left is clamped to at least 1: a reply with left 0 or -3 stores 1, while left 5
                // stays 5.
                statusBuilder.setLeft(left <= 0 ? 1 : left);
                statusBuilder.setLife(status.getInt("life"));
                // The cycle fields that follow are optional: a missing cycleBegin or cycleEnd
                // becomes 0, and cycleUsed is cycleNo plus one, so a missing cycleNo (default -1)
                // gives 0 and cycleNo 0 gives 1.
                statusBuilder.setCycle(status.getInt("cycle"));
                //计价周期开始时间
                statusBuilder.setCycleBegin(status.optLong("cycleBegin"));
                //计价周期结束时间
                statusBuilder.setCycleEnd(status.optLong("cycleEnd"));
                //当前计价周期序号starts from 0
                statusBuilder.setCycleUsed(
                        status.optInt("cycleNo", -1 ) + 1 );

                builder.setOrderStatus(statusBuilder.build());
                // optJSONObject gives null for an absent key, so these parse helpers may receive
                // null; localNormalUsed and extendTraffic fall back to 0 when absent.
                builder.setPackageInfo(ExtTrafficInfo.parse(
                        jsonObject.optJSONObject("extTrafficInfo")));
                builder.setRebuyPolicy(RebuyPolicy.fromJson(
                        jsonObject.optJSONObject("rebuyPolicy")));
                builder.setProductInfo(LocalUsedTraffic.parse(
                        jsonObject.optJSONObject("localUsed")));
                builder.setSubCount(jsonObject.optInt("localNormalUsed"));
                builder.setSubState(jsonObject.optInt("extendTraffic"));
                return builder.build();
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "catch JSONException in getOrderStatus");
            Logger2.debug(TAG,"catch JSONException in getOrderStatus :" + e.getMessage());
            return null;
        }
        // Reached for any retcode outside -1, 0, 1 and 2, for example 3.
        return null;
    }

    @Override
    protected void setCache(VsimInfo2 data) {
        State state = VSimStateManager.getInstance().getState();
        // Dropping null in these two states keeps the previously cached record; non-null data, or
        // null in any other state, is passed to the base cache.
        if ((state == VSimStateManager.slaveAbnormalState
                || state == VSimStateManager.lowVersionState)
                && data == null) {
            Logger2.info(TAG, "state:" + state.getName() + " and orderUsedInfo is null, do not update");
            return;
        }
        super.setCache(data);
    }

    public AsyncTasks<VsimInfo2> refreshAsync() {
        // The callback raises event 107 without inspecting the task result, so it fires whatever
        // the fetch produced.
        AsyncTasks<VsimInfo2> result = super.refreshAsync(Boolean.TRUE);
        result.whenComplete(new ValueConsumer<TaskResult<VsimInfo2>>() {
            @Override
            public void accept(TaskResult<VsimInfo2> ippResponseTaskResult) {
                Logger2.info(TAG, "handleEvent(),update by VSimCore Strategy updated. end ");
                EventDispatcher.getInstance().notifyEvent(107, null);
            }
        });
        return result;
    }

    public AsyncTasks<VsimInfo2> getCachedAsync(){
        // Same base refresh with FALSE, and no callback, so no event 107 follows.
        return super.refreshAsync(Boolean.FALSE);
    }
}
