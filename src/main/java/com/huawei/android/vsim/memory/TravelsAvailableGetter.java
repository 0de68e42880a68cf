/*
 * Refreshes and reads the travel product list held by TravelsMemoryCache and decides which entries
 * count as usable. The two fetch methods start a forced refresh through updateWithPull and then
 * reshape its promise result: one swaps the travel list for the AvailableServices held in
 * AvailableServiceMemoryCache, stamped with the refresh code, and the other passes the list
 * through after logging it. The remaining methods read the cached list synchronously.
 * filterValidTravels accepts an entry through any of three ordered checks, while
 * hasAvailableTravel applies a stricter test over traffic and CP order items and skips entries
 * that carry server recommend packages.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.support.data.model.compose.TravelTrafficOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅游结果获取类
 */
public class TravelsAvailableGetter {
    private static final String TAG = "TravelsAvailableGetter";

    /**
     * 从服务器刷新旅游产品后，返回缓存的可用服务结果
     * 具体旅游产品以TravelsMemoryCache为准
     */
    public static Promise<CommonResult<AvailableServices>> fetchAvailableServices() {
        Logger.info(TAG, "getFromServer (start)");
        // Force is always true here, so the cache queries the server, and pull is fixed to true.
        return TravelsMemoryCache.getInstance()
                .updateWithPull(true)
                .thenApply(new Function<Promise.Result<CommonResult<List<ComposeTravelInfo>>>,
                        Promise.Result<CommonResult<AvailableServices>>>() {
                    @Override
                    public Promise.Result<CommonResult<AvailableServices>>
                            apply(Promise.Result<CommonResult<List<ComposeTravelInfo>>> result) {
                        CommonResult<List<ComposeTravelInfo>> commonResult =
                                PromiseUtils.getResult(result, null);
                        // If the refresh produced no CommonResult, the mapper returns null rather
                        // than a wrapped result.
                        if (commonResult == null) {
                            Logger.info(TAG, "getFromServer (end), commonResult is null");
                            return null;
                        }
                        // The refreshed travel list is dropped and only its code is kept, for
                        // example -1 when the server step failed or timed out.
                        int code = commonResult.getCode();
                        // The answer is whatever AvailableServiceMemoryCache holds once the
                        // refresh has finished, not data built from this refresh's list.
                        CommonResult<AvailableServices> availableServicesResult =
                                AvailableServiceMemoryCache.getInstance().getCachedValue();
                        // 取缓存的AvailableServices，并设置本次查询的code
                        if (availableServicesResult != null) {
                            availableServicesResult.setCode(code);
                        }
                        Logger.info(TAG, "getFromServer (end), commonResult:" + availableServicesResult);
                        // The wrapped status is 0 even when no AvailableServices were cached, so
                        // callers must check the carried value for null.
                        return new Promise.Result<>(0, availableServicesResult);
                    }
                });
    }

    /**
     * 根据入参从服务器获取旅游产品
     */
    public static Promise<CommonResult<List<ComposeTravelInfo>>> fetchTravelsFromServer(
            final boolean pull) {
        Logger.info(TAG, "getFromServer (start), pull:" + pull);
        // Always a forced server refresh, with the caller deciding whether delivered packages are
        // pulled.
        return TravelsMemoryCache.getInstance()
                .updateWithPull(pull)
                .thenApply(new Function<Promise.Result<CommonResult<List<ComposeTravelInfo>>>,
                        Promise.Result<CommonResult<List<ComposeTravelInfo>>>>() {
                    @Override
                    public Promise.Result<CommonResult<List<ComposeTravelInfo>>>
                            apply(Promise.Result<CommonResult<List<ComposeTravelInfo>>> result) {
                        Logger.info(TAG, "getFromServer (end), pull:" + pull + ", result"
                                + PromiseUtils.getResult(result, null));
                        // The result is returned unchanged, and the mapper only adds logging.
                        return result;
                    }
                });
    }

    /**
     * 获取有效的产品列表
     */
    public static List<ComposeTravelInfo> getValidTravelInfos() {
        // Returns null when nothing is cached but an empty list when the cached data is null or
        // empty, because filterValidTravels never returns null.
        CommonResult<List<ComposeTravelInfo>> data =
                TravelsMemoryCache.getInstance().getCachedValue();
        if (data != null) {
            return filterValidTravels(data.getData());
        }
        return null;
    }

    public static ComposeTravelInfo getFirstValidTravelInfo() {
        // Running the list through filterValidTravels again turns a null from getValidTravelInfos
        // into an empty list, which the check below rejects.
        List<ComposeTravelInfo> infos = filterValidTravels(getValidTravelInfos());
        if (ArrayUtils.isEmpty(infos)) {
            return null;
        }
        return infos.get(0);
    }

    public static boolean hasNoValidTravels(List<ComposeTravelInfo> composeTravelInfoList) {
        // True for a null or empty list, a list of only nulls, or one where no entry passes any of
        // the three checks.
        return ArrayUtils.isEmpty(filterValidTravels(composeTravelInfoList));
    }

    public static List<ComposeTravelInfo> filterValidTravels(
            List<ComposeTravelInfo> composeTravelInfoList) {
        // A new list is always returned, never null, and it keeps the input order.
        List<ComposeTravelInfo> validTravelInfos = new ArrayList<>();
        if (ArrayUtils.isEmpty(composeTravelInfoList)) {
            return validTravelInfos;
        }
        // Each passing entry is added once, because every accepting branch ends with continue or
        // is the last step.
        for (ComposeTravelInfo travelInfo : composeTravelInfoList) {
            if (travelInfo == null) {
                continue;
            }
            // 1. 服务器下发推荐包
            if (!ArrayUtils.isEmpty(travelInfo.getDefaultTravelRecommendInfos())) {
                validTravelInfos.add(travelInfo);
                continue;
            }
            // 2. 存在详情页有效档位
            if (!ArrayUtils.isEmpty(travelInfo.getOrderInfoList())) {
                // A single order item with a non-empty child list is enough, and null items are
                // skipped.
                boolean hasRecommendList = false;
                for (BaseExpandItem baseExpandItem : travelInfo.getOrderInfoList()) {
                    if (baseExpandItem != null && !ArrayUtils.isEmpty(baseExpandItem.getChildList())) {
                        hasRecommendList = true;
                        break;
                    }
                }
                if (hasRecommendList) {
                    validTravelInfos.add(travelInfo);
                    continue;
                }
            }
            // 3. 存在首页有效推荐档位
            RecommendInfo recommendInfo = travelInfo.getRecommendInfo();
            if (recommendInfo != null && !ArrayUtils
                    .isEmpty(recommendInfo.getTravelRecommendInfos())) {
                validTravelInfos.add(travelInfo);
            }
        }
        return validTravelInfos;
    }

    /**
     * 判断是否有可用的旅游产品
     */
    public static boolean hasAvailableTravel() {
        // Unlike filterValidTravels, this ignores the home-page recommend info and needs a real
        // traffic or CP order.
        CommonResult<List<ComposeTravelInfo>> commonResult =
                TravelsMemoryCache.getInstance().getCachedValue();
        if (commonResult == null) {
            Logger.info(TAG, "getAvailableTravel commonResult is null.");
            return false;
        }
        List<ComposeTravelInfo> composeTravelInfoList = commonResult.getData();
        if (ArrayUtils.isEmpty(composeTravelInfoList)) {
            Logger.info(TAG, "getAvailableTravel composeTravelInfoList is empty.");
            return false;
        }
        for (ComposeTravelInfo composeTravelInfo : composeTravelInfoList) {
            if (composeTravelInfo == null) {
                Logger.buildHeader(TAG, "getAvailableTravel composeTravelInfo is null.");
                continue;
            }
            //此处判断是否有服务器下发推荐包
            if (!ArrayUtils.isEmpty(composeTravelInfo.getDefaultTravelRecommendInfos())) {
                Logger.info(TAG, "this is DefaultTravelRecommend.");
                continue;
            }
            Logger.buildHeader(TAG, "title:" + composeTravelInfo.getTitle());
            List<BaseExpandItem> orderItems = composeTravelInfo.getOrderInfoList();
            if (ArrayUtils.isEmpty(orderItems)) {
                Logger.info(TAG, "getAvailableTravel orderItems is empty.");
                continue;
            }
            for (BaseExpandItem baseExpandItem : orderItems) {
                // Each item is cast to both order types, and each helper returns false for a null
                // argument.
                TravelTrafficOrderInfo trafficOrderInfos =
                        ClassCastUtils.cast(baseExpandItem, TravelTrafficOrderInfo.class);
                ComposeTravelCPOrderInfo cpOrderInfo =
                        ClassCastUtils.cast(baseExpandItem, ComposeTravelCPOrderInfo.class);
                // Returns at the first item in any entry that qualifies, so later entries are not
                // inspected.
                if (hasAvailableTrafficOrder(trafficOrderInfos) || hasCpOrder(cpOrderInfo)) {
                    Logger.buildHeader(TAG, "composeTravelInfo is valid.");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True at the first non-null service record whose extra text is neither placeholder marker.
     */
    private static boolean hasAvailableTrafficOrder(TravelTrafficOrderInfo travelTrafficOrderInfo) {
        if (travelTrafficOrderInfo == null) {
            Logger.info(TAG, "hasOrderList travelTrafficOrderInfo is null.");
            return false;
        }
        Logger.buildHeader(TAG, "IndustryCode:" + travelTrafficOrderInfo.getIndustryCode()
                + " ,Travel:" + travelTrafficOrderInfo.getTravelMcc());
        List<AvailableServiceData> availableServiceDatas =
                travelTrafficOrderInfo.getAvailableServiceDatas();
        if (availableServiceDatas == null) {
            Logger.info(TAG, "availableServiceData is null.");
            return false;
        }
        // For example, [null, "Preload_Item", "Buy_More_Item"] yields false, and adding a record
        // with any other extra text yields true. An empty list also yields false.
        for (AvailableServiceData availableServiceData : availableServiceDatas) {
            if (availableServiceData == null) {
                continue;
            }
            String orderId = availableServiceData.getExtraText();
            if ("Preload_Item".equals(orderId)
                    || "Buy_More_Item".equals(orderId)) {
                Logger.info(TAG, "ignore preload item and more item.");
                continue;
            }
            Logger.buildHeader(TAG, "orderId:" + orderId + " name:" + availableServiceData.getName()
                    + " isUsing:" + availableServiceData.isSelected()
                    + ", type:" + availableServiceData.getType());
            return true;
        }
        return false;
    }

    /**
     * A non-empty CP order info list is enough, and the items themselves are not checked.
     */
    private static boolean hasCpOrder(ComposeTravelCPOrderInfo composeTravelCPOrderInfo) {
        if (composeTravelCPOrderInfo == null) {
            Logger.info(TAG, "hasCpOrder travelTrafficOrderInfo is null.");
            return false;
        }
        if (ArrayUtils.isEmpty(composeTravelCPOrderInfo.getCpOrderInfos())) {
            Logger.info(TAG, "hasCpOrder cpOrderInfos is null.");
            return false;
        }
        Logger.buildHeader(TAG, "IndustryCode:" + composeTravelCPOrderInfo.getIndustryCode()
                + " ,Travel:" + composeTravelCPOrderInfo.getTravelDest());
        return true;
    }
}
