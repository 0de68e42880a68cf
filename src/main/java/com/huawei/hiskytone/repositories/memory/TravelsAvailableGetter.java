/*
 * Decides which cached travel-order entries are worth showing and chains the loads that fill those
 * caches. filterAvailable is the shared display rule used by getFromCache, getFirstAvailable and
 * isAvailableListEmpty, while hasAvailableTravel applies a stricter test that ignores
 * recommendation-only entries and looks for real travel or CP orders. The async methods chain
 * AvailableServiceMemoryCache and TravelMemoryCache: getFromCoreCache waits for the core cache
 * before loading travel data, getFromServer force-loads travel data and copies its result code
 * onto the cached available-services result, and getFromServerWithPull passes its flag to
 * forceLoad and returns the load result unchanged.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游订单列表可展示信息获取
 *
 */

public class TravelsAvailableGetter {
    private static final String TAG = "TravelsAvailableGetter";

    /**
     * 过滤出可用信息
     */
    public static List<ComposeTravelInfo> filterAvailable(final List<ComposeTravelInfo> dataList) {
        // Returns a new list, never null, keeping input order; an entry is kept if it has default
        // travel recommendations, any non-null order item with a non-empty child list, or a
        // RecommendInfo with travel recommendations. For [A with defaults, B whose only order item
        // has an empty child list and no RecommendInfo], the result is [A].
        List<ComposeTravelInfo> result = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            return result;
        }
        // Null entries are dropped rather than failing the whole filter.
        for (ComposeTravelInfo info : dataList) {
            if (info == null) {
                continue;
            }
            if (!CollectionUtils.isCollectionEmpty(info.getDefaultTravelRecommendInfos())) {
                result.add(info);
                continue;
            }
            // The scan stops at the first item with children; null items and items with empty
            // child lists do not count.
            boolean hasOrderInfo = false;
            if (!CollectionUtils.isCollectionEmpty(info.getOrderInfoList())) {
                for (BaseExpandItem item : info.getOrderInfoList()) {
                    if (item == null) {
                        continue;
                    }
                    if (!CollectionUtils.isCollectionEmpty(item.getChildList())) {
                        hasOrderInfo = true;
                        break;
                    }
                }
            }
            if (hasOrderInfo) {
                result.add(info);
                continue;
            }
            RecommendInfo recommendInfo = info.getRecommendInfo();
            if (recommendInfo == null) {
                continue;
            }
            if (!CollectionUtils.isCollectionEmpty(recommendInfo.getTravelRecommendInfos())) {
                result.add(info);
                continue;
            }
        }
        return result;
    }

    /**
     * 获取展示列表中的第一个
     *
     */
    public static ComposeTravelInfo getFirstAvailable() {
        // getFromCache already filters and may return null, which filterAvailable turns into an
        // empty list, so this returns null both when nothing is cached and when nothing passes.
        List<ComposeTravelInfo> fromCache = filterAvailable(getFromCache());
        if (CollectionUtils.isCollectionEmpty(fromCache)) {
            return null;
        }
        return fromCache.get(0);
    }

    /**
     * 从Skytone核心缓存获取订单列表
     */
    public static AsyncTasks<List<ComposeTravelInfo>> getFromCoreCache() {
        Logger2.info(TAG, "getFromCoreCache (start)");
        // The core-cache result is discarded; this first step only makes TravelMemoryCache.load
        // start after fetchCoreCache has completed.
        return AvailableServiceMemoryCache.getInstance()
        /** 从Skytone缓存获取 */
        .fetchCoreCache()
        /** 从旅游模块缓存获取 */
        .thenCompose(new Function<TaskResult<CommonResult<AvailableServices>>, AsyncTasks<CommonResult<List<ComposeTravelInfo>>>>() {
            @Override
            public AsyncTasks<CommonResult<List<ComposeTravelInfo>>> apply(TaskResult<CommonResult<AvailableServices>> input) {
                return TravelMemoryCache.getInstance().load();
            }
        })
        /** 获取结果 */
        .thenCompose(new Function<TaskResult<CommonResult<List<ComposeTravelInfo>>>, AsyncTasks<List<ComposeTravelInfo>>>() {
            @Override
            public AsyncTasks<List<ComposeTravelInfo>> apply(
                    TaskResult<CommonResult<List<ComposeTravelInfo>>> lastTaskResult) {
                // When getResult2 yields its null default the chain completes with null rather
                // than an empty list; otherwise the unfiltered data is returned as is.
                CommonResult<List<ComposeTravelInfo>> commonResult = CallResults.getResult2(lastTaskResult, null);
                if (commonResult == null) {
                    Logger2.info(TAG, "getFromCoreCache (end), commonResult is null. ");
                    return AsyncTasks.completed(null);
                }
                Logger2.info(TAG, "getFromCoreCache (end)");
                return AsyncTasks.completed(commonResult.getData());
            }
        });
    }

    /**
     * 从缓存中获取服务列表
     */
    public static List<ComposeTravelInfo> getFromCache() {
        // Unlike getFromCoreCache this filters, returning null only when nothing is cached and an
        // empty list when the cached data has nothing that passes.
        CommonResult<List<ComposeTravelInfo>> data = TravelMemoryCache.getInstance().getCached();
        if (data != null) {
            return filterAvailable(data.getData());
        }
        return null;
    }

    /**
     * 强制从服务器刷新旅游列表，返回带有刷新结果码的可用服务缓存
     */
    public static AsyncTasks<CommonResult<AvailableServices>> getFromServer() {
        Logger2.info(TAG, "getFromServer (start)");
        // Always passes true to forceLoad, unlike getFromServerWithPull, which forwards the
        // caller's flag.
        return TravelMemoryCache.getInstance()
                /** 强制刷新 */
                .forceLoad(true)
                /** 获取结果 */
                .thenApply(new Function<TaskResult<CommonResult<List<ComposeTravelInfo>>>, TaskResult<CommonResult<AvailableServices>>>() {
                    @Override
                    public TaskResult<CommonResult<AvailableServices>> apply(
                            TaskResult<CommonResult<List<ComposeTravelInfo>>> lastTaskResult) {
                        CommonResult<List<ComposeTravelInfo>> commonResult = CallResults.getResult2(lastTaskResult, null);
                        if (commonResult == null) {
                            Logger2.info(TAG, "getFromServer (end), commonResult is null");
                            // Returns null instead of a TaskResult when the travel load produced
                            // no result.
                            return null;
                        }
                        int code = commonResult.getCode();
                        // The travel load's code is written onto the cached available-services
                        // object itself, so later readers of that cache see it too; if that cache
                        // is empty, result stays null and is still wrapped with 0.
                        CommonResult<AvailableServices> result = AvailableServiceMemoryCache.getInstance().getCached();
                        if (result != null) {
                            result.setCode(code);
                        }
                        Logger2.info(TAG, "getFromServer (end), commonResult:" + result);
                        return new TaskResult<>(0, result);
                    }
                });
    }

    /**
     * 从服务器获取旅游列表
     */
    public static AsyncTasks<CommonResult<List<ComposeTravelInfo>>> getFromServerWithPull(final boolean tryPull) {
        Logger2.info(TAG, "getFromServer (start), pull:" + tryPull);
        return TravelMemoryCache.getInstance()
                /** 强制刷新 */
                .forceLoad(tryPull)
                /** 获取结果 */
                .thenApply(new Function<TaskResult<CommonResult<List<ComposeTravelInfo>>>, TaskResult<CommonResult<List<ComposeTravelInfo>>>>() {
                    @Override
                    public TaskResult<CommonResult<List<ComposeTravelInfo>>> apply(
                            TaskResult<CommonResult<List<ComposeTravelInfo>>> lastTaskResult) {
                        CommonResult<List<ComposeTravelInfo>> result = CallResults.getResult2(lastTaskResult, null);
                        Logger2.info(TAG, "getFromServer (end), pull:" + tryPull + ", result" + result);
                        // Only logs; lastTaskResult is passed through unchanged, so callers get
                        // exactly what forceLoad(tryPull) produced.
                        return lastTaskResult;
                    }
                });
    }

    /**
     * 判断是否有CP订单
     */
    private static boolean hasCpOrder(ComposeTravelCPOrderInfo travelTrafficOrderInfo) {
        // True only when the CP order list is non-empty; null input or an empty list gives false.
        if (travelTrafficOrderInfo == null) {
            Logger2.info(TAG, "hasCpOrder travelTrafficOrderInfo is null.");
            return false;
        }
        if (CollectionUtils.isCollectionEmpty(travelTrafficOrderInfo.getCpOrderInfos())) {
            Logger2.info(TAG, "hasCpOrder cpOrderInfos is null.");
            return false;
        }
        Logger2.debug(TAG, "IndustryCode:" + travelTrafficOrderInfo.getIndustryCode() +
                " ,Travel:" + travelTrafficOrderInfo.getTravelDest());
        return true;
    }

    /**
     * 判断是否有预加载和加购项以外的订单
     */
    private static boolean hasOrderList(TravelTrafficOrderInfo travelTrafficOrderInfo) {
        // Returns true at the first non-null service entry whose name is neither Preload_Item nor
        // Buy_More_Item; a list holding only those kinds or null entries, or a null list, yields
        // false. For [Preload_Item, X] it returns true on X.
        if (travelTrafficOrderInfo == null) {
            Logger2.info(TAG, "hasOrderList travelTrafficOrderInfo is null.");
            return false;
        }
        Logger2.debug(TAG,"IndustryCode:" + travelTrafficOrderInfo.getIndustryCode() +
                " ,Travel:" + travelTrafficOrderInfo.getTravelMcc());
        List<AvailableServiceData> availableServiceDatas = travelTrafficOrderInfo.getAvailableServiceDatas();
        if (availableServiceDatas == null) {
            Logger2.info(TAG, "availableServiceData is null.");
            return false;
        }
        for (AvailableServiceData availableServiceData : availableServiceDatas) {
            if (availableServiceData == null) {
                continue;
            }
            if ("Preload_Item".equals(availableServiceData.getServiceName()) ||
                "Buy_More_Item".equals(availableServiceData.getServiceName())) {
                Logger2.info(TAG, "ignore preload item and more item.");
                continue;
            }
            Logger2.debug(TAG,"orderId:" + availableServiceData.getServiceName()
                    + " name:" + availableServiceData.getName() + " isUsing:" +
                    availableServiceData.isUserUsing() + ", type:" + availableServiceData.getType());
            return true;
        }
        return false;
    }

    /**
     * 判断缓存中是否有可用的旅游订单
     */
    public static boolean hasAvailableTravel() {
        // Stricter than filterAvailable: entries with default recommendations are skipped rather
        // than kept, and recommendation-only entries never count, so only an order item carrying a
        // qualifying travel or CP order makes this true.
        CommonResult<List<ComposeTravelInfo>> commonResult = TravelMemoryCache.getInstance().getCached();
        if (commonResult == null) {
            Logger2.info(TAG, "getAvailableTravel commonResult is null.");
            return false;
        }
        List<ComposeTravelInfo> composeTravelInfoList = commonResult.getData();
        if (CollectionUtils.isCollectionEmpty(composeTravelInfoList)) {
            Logger2.info(TAG, "getAvailableTravel composeTravelInfoList is empty.");
            return false;
        }

        for (ComposeTravelInfo composeTravelInfo : composeTravelInfoList) {
            if (composeTravelInfo == null) {
                Logger2.debug(TAG, "getAvailableTravel composeTravelInfo is null.");
                continue;
            }
            if (!CollectionUtils.isCollectionEmpty(composeTravelInfo.getDefaultTravelRecommendInfos())) {
                Logger2.info(TAG, "this is DefaultTravelRecommend.");
                continue;
            }
            Logger2.debug(TAG, "title:" + composeTravelInfo.getTitle());
            List<BaseExpandItem> orderItems = composeTravelInfo.getOrderInfoList();
            if (CollectionUtils.isCollectionEmpty(orderItems)) {
                Logger2.info(TAG, "getAvailableTravel orderItems is empty.");
                continue;
            }
            for (BaseExpandItem item : orderItems) {
                // Each item is tried as both types; both helpers return false for a null argument,
                // so an item counts when either cast yields a qualifying order.
                TravelTrafficOrderInfo travelTrafficOrderInfo = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
                ComposeTravelCPOrderInfo cpTravelTrafficOrderInfo = ClassCastUtils.cast(item, ComposeTravelCPOrderInfo.class);
                if (hasOrderList(travelTrafficOrderInfo) || hasCpOrder(cpTravelTrafficOrderInfo)) {
                    Logger2.debug(TAG, "composeTravelInfo is valid.");
                    return true;
                }
            }
        }
        return false;
    }

    /***
     * 判断缓存
     * @param list 缓存
     * @return 是否为空
     */
    public static boolean isAvailableListEmpty(List<ComposeTravelInfo> list) {
        // True for a null or empty list, or one in which no entry passes filterAvailable.
        return CollectionUtils.isCollectionEmpty(filterAvailable(list));
    }
}
