package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.VSimCode;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceUsing;
import com.huawei.android.vsim.memory.TravelsMemoryCache;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * update available services cache
 */
public class UpdateAvailableServiceFlow extends Flow implements Dispatcher.Handler {
    /**
     * Events that trigger a server fetch. Any of them also found in TRAVEL_EVENTS goes through a
     * travels force update instead.
     */
    private static final List<Integer> SERVER_EVENTS = Arrays.asList(
            12,
            10,
            67,
            68,
            70,
            72,
            79,
            62,
            34,
            135,
            136,
            138
    );

    private static final List<Integer> TRAVEL_EVENTS = Arrays.asList(
            12,
            10,
            68,
            72
    );

    /**
     * Events that reload services from the core cache and then send 117 with an "isChanged" flag.
     */
    private static final List<Integer> CORE_EVENTS = Arrays.asList(
            66,
            75,
            3,
            90,
            92
    );

    private static final List<Integer> CACHE_CLEAR_EVENTS = Arrays.asList(
            65,
            22
    );

    /**
     * Set when the last server fetch came back with a fatal code. On the next network connect
     * (event 0) this forces a travels update instead of only refreshing the using state.
     */
    private final AtomicBoolean needsForceUpdate = new AtomicBoolean(false);

    @Override
    public void onEvent2(int event, Bundle bundle) {
        if (SERVER_EVENTS.contains(event)) {
            Logger.info("UpdateAvailableServiceFlow",
                    "update AvailableService from server, event:" + event);
            refreshAvailableServices(event);
        } else if (CACHE_CLEAR_EVENTS.contains(event)) {
            Logger.info("UpdateAvailableServiceFlow", "clear AvailableService cache, event:" + event);
            AvailableServiceMemoryCache.getInstance()
                    .clearCache();
            // After the cache is cleared, any pending forced refresh is dropped.
            needsForceUpdate.set(false);
        } else if (CORE_EVENTS.contains(event)) {
            Logger.info("UpdateAvailableServiceFlow",
                    "update AvailableService from SkyTone core, event" + event);
            // The services are captured before the fetch so the comparison below uses the state
            // from before the core reload.
            final AvailableServices cachedServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
            AvailableServiceMemoryCache.getInstance()
                    .fetchFromCoreCache()
                    .thenAccept(new Consumer<Promise.Result<CommonResult<AvailableServices>>>() {
                        @Override
                        public void accept2(Promise.Result<CommonResult<AvailableServices>> value) {
                            Logger.info("UpdateAvailableServiceFlow",
                                    "update Travels from SkyTone Core, event" + event);
                            // Travels are refreshed whatever the outcome, and 117 is always sent;
                            // only the flag differs.
                            TravelsMemoryCache.getInstance().updateIgnoringCache();
                            boolean isChanged = isServicesChanged(value, cachedServices);
                            if (isChanged) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isChanged", true);
                                Dispatcher.getInstance().notifyEvent(117, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isChanged", false);
                                Dispatcher.getInstance().notifyEvent(117, bundle);
                            }
                        }
                    });
        } else if (event == 0) {
            // Event 0 is handled here because it is not in any of the lists above.
            onNetworkConnected();
        } else if (event == 121) {
            Logger.info("UpdateAvailableServiceFlow", "network disconnect");
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
        } else if (event == 113) {
            if (bundle != null) {
                String orderId = bundle.getString("orderId");
                String couponId = bundle.getString("couponId");
                Logger.debug("UpdateAvailableServiceFlow",
                        "loading available service update, orderId:" + orderId + ",couponId:" + couponId);
                AvailableServiceUsing.saveIds(couponId, orderId);
            } else {
                Logger.error("UpdateAvailableServiceFlow",
                        "loading available service update, but bundle is null");
            }
        } else if (event == 82) {
            if (bundle != null) {
                OrderUsedInfo orderUsedInfo =
                        ClassCastUtils.cast(bundle.getSerializable("orderUsedInfo"), OrderUsedInfo.class);
                // A null or non-OrderUsedInfo value counts as not using the trial, and nothing is
                // updated.
                boolean usingTrial = (orderUsedInfo != null) && orderUsedInfo.isAutoRebuy();
                Logger.error("UpdateAvailableServiceFlow",
                        "VSIM_CORE_STRATEGY_UPDATE, usingTrial:" + usingTrial);
                if (usingTrial) {
                    TravelsMemoryCache.getInstance().forceUpdate();
                }
            }
        } else if (event == 110) {
            Logger.info("UpdateAvailableServiceFlow", "travel_info_changed.");
            onTravelInfoCacheChange(bundle);
        } else {
            Logger.warn("UpdateAvailableServiceFlow", "do not need UpdateAvailableServiceFlow, " +
                    "event:" + event);
        }
    }

    private void onTravelInfoCacheChange(final Bundle bundle) {
        Logger.info("UpdateAvailableServiceFlow", "onTravelInfoCacheChange.");
        if (bundle == null) {
            needsForceUpdate.set(false);
            return;
        }
        int srvCode = bundle.getInt("srvCode");
        Logger.info("UpdateAvailableServiceFlow", "onTravelInfoCacheChange(), code:" + srvCode);
        // A fatal code leaves the flag as it was; any other code, or a null bundle, clears it.
        if (!VSimCode.isFatalCode(srvCode)) {
            needsForceUpdate.set(false);
        }
    }

    /**
     * Returns true only when the fresh data clearly differs from the cached data. A missing
     * result, or a null cached list, counts as unchanged.
     */
    private boolean isServicesChanged(Promise.Result<CommonResult<AvailableServices>> result,
        AvailableServices availableServicesFromCache) {
        if (result == null) {
            Logger.error("UpdateAvailableServiceFlow", "accept() : result == null");
            return false;
        }
        if (result.getResult() == null) {
            Logger.error("UpdateAvailableServiceFlow",
                    "accept() : result.getResult is null");
            return false;
        }
        AvailableServices availableServices = result.getResult().getData();
        if (availableServices == null && availableServicesFromCache == null) {
            Logger.error("UpdateAvailableServiceFlow",
                    "accept() : availableServices and availableServicesFromCache are all null");
            return false;
        }
        // Exactly one side is null, so the data counts as changed.
        if (availableServices == null || availableServicesFromCache == null) {
            Logger.info("UpdateAvailableServiceFlow",
                    "compareCacheData() : availableServices || availableServicesFromCache is null");
            return true;
        }

        /* 缓存数据（availableServicesFromCache） 与 请求数据（availableServices）比较 */
        List<AvailableServiceData> cacheServiceDataList =
                availableServicesFromCache.getAvailableServiceData();
        if (cacheServiceDataList == null) {
            Logger.error("UpdateAvailableServiceFlow", "accept() : availableServiceDataList is null");
            return false;
        }
        List<AvailableServiceData> serviceDataList = availableServices.getAvailableServiceData();
        if (serviceDataList == null) {
            Logger.info("UpdateAvailableServiceFlow",
                    "compareCacheData() : serviceDataList is null");
            // A null fresh list matches only an empty cached list. For example, 0 cached items
            // gives false, while 2 cached items gives true.
            if (cacheServiceDataList.size() == 0) {
                Logger.info("UpdateAvailableServiceFlow",
                        "accept() : result.getResult().getResult().getAvailableServiceDataList() is "
                                + "null and availableServiceDataList is empty");
                return false;
            } else {
                return true;
            }
        }

        if (serviceDataList.size() != cacheServiceDataList.size()) {
            Logger.info("UpdateAvailableServiceFlow", "accept() : diff size");
            return true;
        }

        // The two lists have the same size, so items are compared by position using their tags.
        // indexOf finds the first equal item, so duplicates are compared against the earlier
        // position.
        for (AvailableServiceData availableServiceData : serviceDataList) {
            AvailableServiceData tempAvailableServiceData =
                    cacheServiceDataList.get(serviceDataList.indexOf(availableServiceData));
            if (tempAvailableServiceData == null || !Objects.equals(
                    tempAvailableServiceData.getTag(), availableServiceData.getTag())) {
                Logger.info("UpdateAvailableServiceFlow",
                        "accept() : update availableService from server!");
                return true;
            }
        }

        return false;
    }

    private void refreshAvailableServices(int event) {
        // Event 0 is not in TRAVEL_EVENTS, but it is sent here by onNetworkConnected to force a
        // travels update.
        if (TRAVEL_EVENTS.contains(event) || (event == 0)) {
            Logger.info("UpdateAvailableServiceFlow",
                    "update AvailableService travels from server, event:" + event);
            TravelsMemoryCache.getInstance().forceUpdate();
        } else {
            Logger.info("UpdateAvailableServiceFlow",
                    "update only AvailableService from server, event:" + event);
            AvailableServiceMemoryCache.getInstance()
                    .fetchFromServer(
                            GetAvailableServiceFromType.FROM_TYPE_AIDL_FROM_SERVER_EVENTS.getValue() + event)
                    .thenApply(new Function<Promise.Result<CommonResult<AvailableServices>>,
                            Promise.Result<CommonResult<AvailableServices>>>() {
                        @Override
                        public Promise.Result<CommonResult<AvailableServices>> apply2(
                            Promise.Result<CommonResult<AvailableServices>> value) {
                            // A missing result clears the flag, so only an explicit fatal code
                            // sets up the forced retry.
                            CommonResult<AvailableServices> result = PromiseUtils.getResult2(value, null);
                            if (result != null) {
                                if (VSimCode.isFatalCode(result.getCode())) {
                                    needsForceUpdate.set(true);
                                } else {
                                    needsForceUpdate.set(false);
                                }
                            } else {
                                needsForceUpdate.set(false);
                            }
                            // The value is returned unchanged, so this stage only records the
                            // flag.
                            return value;
                        }
                    });
        }
    }

    private void onNetworkConnected() {
        if (needsForceUpdate.get()) {
            Logger.info("UpdateAvailableServiceFlow", "onNetworkConnected force update.");
            refreshAvailableServices(0);
        } else {
            AvailableServiceMemoryCache.getInstance().refreshUsingState();
            Logger.info("UpdateAvailableServiceFlow", "onNetworkConnected updateUsingState");
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info("UpdateAvailableServiceFlow", "register dispatcher");
        // Event 6 is registered but has no branch in onEvent2, so it only logs the warning.
        List<Integer> events = new ArrayList<>(SERVER_EVENTS);
        events.addAll(CACHE_CLEAR_EVENTS);
        events.addAll(CORE_EVENTS);
        events.add(0);
        events.add(121);
        events.add(6);
        events.add(113);
        events.add(82);
        events.add(110);
        for (Integer event : events) {
            dispatcher.registerEvents(this, event);
        }
    }
}
