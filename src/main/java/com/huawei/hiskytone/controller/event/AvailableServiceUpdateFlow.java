/*
 * Reacts to dispatcher events by refreshing, clearing or re-checking the in-memory
 * available-service and travel caches. register subscribes one instance to the server-update,
 * cache-clear and core-update lists plus several single ids, and onEvent routes each id to exactly
 * one branch. Server events go through updateAvailableServices, whose service-only fetch feeds
 * updateForceFlag. That flag is shared with onNetworkConnected and onTravelInfoChanged and decides
 * whether a later event 0 forces a full refresh. Core events re-read the core copy, compare it
 * through shouldUpdate with a snapshot taken before the read, and always send event 117 carrying
 * the isChanged result.
 */
package com.huawei.hiskytone.controller.event;

import android.os.Bundle;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.BaseHotPoint;
import com.huawei.hiskytone.controller.impl.hotpoint.OrderHotPoint;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimInfo2;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可用业务的查询，无论数据的不变还是有更新都需要发送通知，因此事件分成2部分。第一部分
 * 收到事件后便开始查询可用业务信息，第二部分处理校验拿当前的结果与core保存的数据是否
 * 发生了变化。最后决定是否发送数据、状态更新通知。
 *
 */

public class AvailableServiceUpdateFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String tag = "UpdateAvailableServiceFlow";
    /**
     * Events that trigger a fetch from the server; onEvent checks this list before every other, so
     * an id here never reaches the later branches.
     */
    private static final List<Integer> serverUpdateEvents = Arrays.asList(12, 10, 67,
            68, 70, 72, 79, 62, 34, 135, 136, 138);
    /**
     * Subset of serverUpdateEvents that, when VSimContext reports China, refresh travels instead
     * of only the service list.
     */
    private static final List<Integer> travelUpdateEvents = Arrays.asList(12, 10, 68, 72);
    /**
     * Set by updateForceFlag when the last service-only fetch ended with a network error code. It
     * is read on event 0 to choose a full refresh over a state refresh, and cleared by cache
     * clears and by non-network travel results.
     */
    private final AtomicBoolean forceUpdate = new AtomicBoolean(false);
    private static final List<Integer> coreUpdateEvents = Arrays.asList(
            66,
            75,
            3,
            90,
            92);
    private static final List<Integer> cacheClearEvents = Arrays.asList(
            65,
            22);

    /**
     * Decides whether the fresh core result differs from the snapshot taken before the fetch. A
     * missing task result or wrapped result counts as unchanged, as do two null data sets; exactly
     * one side null counts as changed. With both present, only list size and each entry's
     * availableState are compared, so changes to other fields go unnoticed. Example: 2 fresh
     * entries against 3 cached gives true on the size check.
     */
    private boolean shouldUpdate(TaskResult<CommonResult<AvailableServices>> result,
        AvailableServices availableServicesFromCache) {
        if (result == null) {
            Logger2.error(tag, "accept() : result == null");
            return false;
        }
        if (result.getResult() == null) {
            Logger2.error(tag, "accept() : result.getResult is null");
            return false;
        }

        AvailableServices availableServices = result.getResult().getData();

        if (availableServices == null && availableServicesFromCache == null) {
            Logger2.error(tag, "accept() : availableServices and availableServicesFromCache"
                    + " are all null");
            return false;
        }

        // 缓存数据有更新, 判断数据是否有发生变化
        if (availableServices != null && availableServicesFromCache != null) {
            List<AvailableServiceData> availableServiceDataListFromCache =
                    availableServicesFromCache.getServices();
            // A cache object without a list is treated as unchanged rather than changed.
            if (availableServiceDataListFromCache == null) {
                Logger2.error(tag, "accept() : availableServiceDataList is null");
                return false;
            }
            List<AvailableServiceData> serviceList = availableServices.getServices();
            if (serviceList == null) {
                Logger2.info(tag, "compareCacheData() : serviceDataList is null");
                // 数据无效, 但cache中的数据是空的或是无效的, 所以也认为是没有变化
                if (availableServiceDataListFromCache.size() == 0) {
                    Logger2.info(tag, "accept() : result.getResult().getResult()"
                            + ".getAvailableServiceDataList() is null and availableServiceDataList "
                            + "is empty");
                    return false;
                }
                return true;
            }

            // Cache数据不一致
            if (serviceList.size() != availableServiceDataListFromCache.size()) {
                Logger2.info(tag, "accept() : diff size");
                return true;
            }

            // Pairs each fresh entry with the cached entry at the index that indexOf returns,
            // which is the first fresh entry equal to it. A null cached entry or a different
            // availableState ends the loop with true.
            for (AvailableServiceData data : serviceList) {
                final AvailableServiceData cacheData = availableServiceDataListFromCache
                        .get(serviceList.indexOf(data));
                if (cacheData != null && Objects.equals(cacheData.getAvailableState(), data.getAvailableState())) {
                    continue;
                }
                Logger2.info(tag, "accept() : update availableService from server!");
                return true;
            }
            return false;
        }

        // cache数据缺失
        Logger2.info(tag, "compareCacheData() : availableServices || "
                + "availableServicesFromCache is null");
        return true;
    }

    /**
     * Passed to thenApply after a service-only fetch. A network error code arms forceUpdate, while
     * any other code or a missing result disarms it. The task result is returned unchanged, so the
     * chain keeps its value.
     */
    private TaskResult<CommonResult<AvailableServices>> updateForceFlag(
            TaskResult<CommonResult<AvailableServices>> taskResult) {
        CommonResult<AvailableServices> apiResult = CallResults.getResult2(taskResult, null);
        if (apiResult != null) {
            final int code = apiResult.getCode();
            forceUpdate.set(ErrorCodeUtils.isNetworkError(code));
        } else {
            forceUpdate.set(false);
        }
        return taskResult;
    }

    private void onNetworkConnected() {
        // When armed, event 0 reaches the travel branch of updateAvailableServices; otherwise only
        // the using state is recomputed from the cache, with no server call.
        if (forceUpdate.get()) {
            Logger2.info(tag, "onNetworkConnected force update.");
            updateAvailableServices(0);
        } else {
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
            Logger2.info(tag, "onNetworkConnected updateUsingState");
        }
    }

    private void onTravelInfoChanged(Bundle bundle) {
        Logger2.info(tag, "onTravelInfoCacheChange.");
        if (bundle == null) {
            forceUpdate.set(false);
            return;
        }
        final int code = bundle.getInt("srvCode");
        Logger2.info(tag, "onTravelInfoCacheChange(), code:" + code);
        // Unlike updateForceFlag this only ever clears the flag: a network error code leaves a
        // previously armed flag as it is.
        if (!ErrorCodeUtils.isNetworkError(code)) {
            forceUpdate.set(false);
        }
    }

    /**
     * Event 0 always takes the travel branch, as does a travelUpdateEvents id when in China; that
     * branch never touches forceUpdate. Every other event fetches only the service list. The
     * request is tagged with a from-type built from FROM_TYPE_AIDL_FROM_SERVER_EVENTS and the
     * event, and forceUpdate is updated from the outcome.
     */
    private void updateAvailableServices(final int event) {
        if ((VSimContext.getInstance().isChina() && travelUpdateEvents.contains(event))
                || event == 0) {
            Logger2.info(tag, "update AvailableService travels from server, event:" + event);
            TravelMemoryCache.getInstance().forceUpdate();
        } else {
            Logger2.info(tag, "update only AvailableService from server, event:" + event);
            AvailableServiceMemoryCache.getInstance().fetchFromServer(
                    GetAvailableServiceFromType.FROM_TYPE_AIDL_FROM_SERVER_EVENTS.getValue() + event).thenApply(
                    this::updateForceFlag);
        }
    }

    // 判断数据
    static boolean compareServices(AvailableServiceUpdateFlow availableServiceUpdateFlow,
            TaskResult taskResult, AvailableServices cachedServices) {
        // Static bridge so the anonymous consumer in onEvent can call the private shouldUpdate;
        // the raw TaskResult is passed through unchecked.
        return availableServiceUpdateFlow.shouldUpdate(taskResult, cachedServices);
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(tag, "register dispatcher");
        // Copies serverUpdateEvents because Arrays.asList lists are fixed-size and addAll on them
        // would throw; each id in the combined list is then registered separately.
        List<Integer> allEvents = new ArrayList<>(serverUpdateEvents);
        allEvents.addAll(cacheClearEvents);
        allEvents.addAll(coreUpdateEvents);
        allEvents.add(0);
        allEvents.add(121);
        allEvents.add(6);
        allEvents.add(113);
        allEvents.add(82);
        allEvents.add(110);
        allEvents.add(158);
        for (final Integer eventId : allEvents) {
            dispatcher.registerHandlers(this, eventId);
        }
    }

    @Override
    public void onEvent(final int event, final Bundle bundle) {
        if (serverUpdateEvents.contains(event)) {
            Logger2.info(tag, "update AvailableService from server, event:" + event);
            updateAvailableServices(event);
        } else if (cacheClearEvents.contains(event)) {
            Logger2.info(tag, "clear AvailableService cache, event:" + event);
            AvailableServiceMemoryCache.getInstance().clear();
            // Clearing the cache also disarms the force flag, so a following event 0 only
            // refreshes the using state.
            forceUpdate.set(false);
        } else if (coreUpdateEvents.contains(event)) { // 如果core有变动，则通知更新前端
            Logger2.info(tag, "update AvailableService from SkyTone core, event" + event);
            // Snapshot taken before fetchCoreCache starts, so shouldUpdate compares against the
            // state from before this event.
            final AvailableServices cachedServices =
                    AvailableServiceMemoryCache.getInstance().getCachedServices();
            AvailableServiceMemoryCache.getInstance().fetchCoreCache().onComplete(
                    new ValueConsumer<TaskResult<CommonResult<AvailableServices>>>() {
                @Override
                public void accept(TaskResult<CommonResult<AvailableServices>> result) {
                    Logger2.info(tag, "update Travels from SkyTone Core, event" + event);
                    // Travels are reloaded whatever the comparison result, before event 117 is
                    // sent.
                    TravelMemoryCache.getInstance().loadIgnoringCache();
                    final boolean isChanged = compareServices(AvailableServiceUpdateFlow.this,
                            result, cachedServices);
                    // Event 117 is sent in every case, with isChanged false both when nothing
                    // changed and when the core read failed or was empty.
                    Bundle data = new Bundle();
                    data.putBoolean("isChanged", isChanged);
                    // 通知数据是否发生变化
                    EventDispatcher.getInstance().notifyEvent(
                            117, data);
                }
            });
        } else if (event == 0) { // 网络已连接
            onNetworkConnected();
        } else if (event == 121) {
            // 网络断开，更新本地的有效性信息
            Logger2.info(tag, "network disconnect");
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
        } else if (event == 113) {
            if (bundle != null) {
                // Either id may be absent; both values are passed to saveIds as read.
                String orderId = bundle.getString("orderId");
                String couponId = bundle.getString("couponId");
                Logger2.debug(tag, "loading available service update, orderId:" + orderId
                        + ",couponId:" + couponId);
                AvailableServiceCache.saveIds(couponId, orderId);
            } else {
                Logger2.error(tag, "loading available service update, but bundle is null");
            }
        } else if (event == 82) {
            if (bundle != null) {
                boolean usingTrial = false;
                // A missing value or one that is not a VsimInfo2 leaves usingTrial false. Travels
                // are force-updated only when the cast succeeds and isEnabled is true, and a null
                // bundle is ignored.
                final Object usedInfoObj = bundle.getSerializable("orderUsedInfo");
                final VsimInfo2 usedInfo = BundleParser.cast(usedInfoObj, VsimInfo2.class);
                if (usedInfo != null) {
                    usingTrial = usedInfo.isEnabled();
                }
                Logger2.error(tag, "VSIM_CORE_STRATEGY_UPDATE, usingTrial:" + usingTrial);
                if (usingTrial) {
                    TravelMemoryCache.getInstance().forceUpdate();
                }
            }
        } else if (event == 110) {
            Logger2.info(tag, "travel_info_changed.");
            onTravelInfoChanged(bundle);
        } else if (event == 158) {
            Logger2.info(tag, "OrderHotPoint update new user free order status read");
            if (bundle != null) {
                // The order id is added to the set even if the bundle lacks it, and markRead is
                // called with refresh set to true.
                String orderId = bundle.getString("orderId");
                BaseHotPoint orderHotPoint = new OrderHotPoint();
                Set<String> msgSet = new HashSet<>();
                msgSet.add(orderId);
                boolean refresh = true;
                orderHotPoint.markRead(msgSet, refresh);
            }
        } else {
            // Reached by registered ids that no branch above handles, such as 6.
            Logger2.warn(tag, "do not need UpdateAvailableServiceFlow, event:" + event);
        }
    }
}
