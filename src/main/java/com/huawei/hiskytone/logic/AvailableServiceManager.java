/*
 * Works out which available service, an order or a coupon, the current virtual SIM is using, and
 * whether any usable service exists. getCurrentService chains fetchAvailableServices, which tries
 * the memory cache, then the core cache, then the server, with a mapper that checks both result
 * codes and selects the entry matching the current VsimProfile. hasAvailableService reads only the
 * memory cache and checks coupons before orders, each against coverage support and validity times
 * compared with the system clock. The static helpers read VSimManager2 state on every call; the
 * singleton instance carries no fields of its own.
 */
package com.huawei.hiskytone.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public final class AvailableServiceManager {

    /**
     * Passed as the type argument of the fetch and selection calls; in getAvailableServiceDataSync
     * the type is only logged.
     */
    public static final int SERVICE_TYPE_PRIMARY = 1101;

    public static final int SERVICE_TYPE_SECONDARY = 1102;

    private static final String TAG = "AvailableServiceManager";

    /**
     * Service kinds that countFreeServices treats as free; the list is filled by an instance
     * initializer of an anonymous subclass.
     */
    private static final ArrayList<Integer> FREE_SERVICE_TYPES = new ArrayList<Integer>() {{
        add(1000);
        add(1002);
    }};

    private static final AvailableServiceManager INSTANCE = new AvailableServiceManager();

    /**
     * get service id.
     *
     * @param isPriority isPriority
     * @return String
     */
    @Nullable
    public static String getCurrentServiceId(boolean isPriority) {
        // Returns null when there is no vSim info or no profile, so callers must handle a missing
        // service id.
        VsimSubscription vsimSubscription = VSimManager2.getApi().getVSimInfo();
        if (vsimSubscription == null) {
            Logger2.warn(TAG, "getCurrentServiceId vSimInfo is null");
            return null;
        }

        VsimProfile vsimProfile = vsimSubscription.getVsimProfile();
        if (vsimProfile == null) {
            Logger2.warn(TAG, "getCurrentServiceId slave is null");
            return null;
        }
        String orderidOrigin = vsimProfile.getOrderidOrigin();
        String couponId = vsimProfile.getCouponId();
        String orderId = vsimProfile.getOrderId();
        Logger2.info(TAG, "getCurrentServiceId couponId is null : "
                + StringUtils3.isEmpty(couponId) + ", orderidOrgin is null : "
                + StringUtils3.isEmpty(orderidOrigin) + ", orderId is null:"
                + StringUtils3.isEmpty(orderId));
        // Taken only when the profile carries an orderId but neither a couponId nor an original
        // order id; the id is cut at its first underscore, so "A12_3_x" gives "A12" and "A12"
        // stays "A12".
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderidOrigin)
                && !StringUtils3.isEmpty(orderId)) {
            // 只取orderId中第一个"_"之前的部分
            if (orderId.contains("_")) {
                return orderId.substring(0, orderId.indexOf("_"));
            }
            return orderId;
        }

        // Otherwise the choice depends on the flag alone, and the chosen id may itself be null or
        // empty, for example when all three ids are empty.
        if (isPriority) {
            return orderidOrigin;
        }
        return couponId;
    }

    /**
     * 统计类型在FREE_SERVICE_TYPES中的服务数量
     *
     * @param availableServices availableServices
     * @return int
     */
    public static int countFreeServices(List<AvailableServiceData> availableServices) {
        // addAll needs a non-null list, so passing null throws; null elements inside the list are
        // skipped. Example: kinds 1000, 1101, 1002 and a null entry count as 2.
        List<AvailableServiceData> serviceTypes = new ArrayList<>();
        serviceTypes.addAll(availableServices);
        int count = 0;
        for (AvailableServiceData serviceInfo : serviceTypes) {
            if (serviceInfo == null) {
                continue;
            }
            if (FREE_SERVICE_TYPES.contains(serviceInfo.getServiceKind())) {
                count++;
            }
        }
        return count;
    }

    /**
     * 按当前vSim信息从可用服务中选出对应服务
     *
     * @param availableServices available services
     * @param type only logged
     * @return Current service, null if nothing.
     */
    public static AvailableServiceData getAvailableServiceDataSync(AvailableServices availableServices, int type) {
        Logger2.info(TAG, "getAvailableServiceDataSync . " + type);
        if (availableServices == null) {
            Logger2.warn(TAG, "getCurrentService availableServices is null.");
            return null;
        }
        // Reads live vSim state; a null profile is passed on to the selector as it is.
        VsimSubscription vSimInfo = VSimManager2.getApi().getVSimInfo();
        if (vSimInfo == null) {
            Logger2.warn(TAG, "vSimInfo is null.");
            return null;
        }
        return AvailableServiceSelector.selectByMatchInfo(availableServices, vSimInfo.getVsimProfile());
    }

    /**
     * 将可用服务查询结果转换为当前服务，出错时为null。
     */
    @NonNull
    private static Function<AsyncTasks.TaskResult<CommonResult<AvailableServices>>, AsyncTasks<AvailableServiceData>>
    toServiceDataMapper() {
        // Each failure level (the task failed or has no result, or the CommonResult code is
        // non-zero) yields a task holding null rather than a failed task, so callers of
        // getCurrentService see a missing service in the same way as "no match".
        return new Function<AsyncTasks.TaskResult<CommonResult<AvailableServices>>, AsyncTasks<AvailableServiceData>>() {
            @Override
            public AsyncTasks<AvailableServiceData> apply(AsyncTasks.TaskResult<CommonResult<AvailableServices>> val) {
                if (val == null || val.getCode() != 0 || val.getResult() == null) {
                    Logger2.warn(TAG, "getCurrentService val code or result is error@!");
                    return AsyncTasks.of(null);
                }
                int code = val.getResult().getCode();
                if (code != 0) {
                    Logger2.warn(TAG, "getCurrentService code is error " + code);
                    return AsyncTasks.of(null);
                }
                return AsyncTasks.of(getAvailableServiceDataSync(val.getResult().getData(), SERVICE_TYPE_SECONDARY));
            }
        };
    }

    /**
     * The end is exclusive and the begin inclusive. Example with now=100: begin 50 and end 100
     * give false; with validType 1, begin 500 and end 200 give true because the begin time is
     * ignored.
     */
    private static boolean isWithinTimeWindow(long validBegin, long validEnd, int validType) {
        long currentTime = System.currentTimeMillis();
        // validType为1时不判断开始时间
        if (1 == validType) {
            return currentTime < validEnd;
        }
        return currentTime >= validBegin && currentTime < validEnd;
    }

    /**
     * Experience coupons never count. Unactivated coupons need supported coverage and a current
     * validity window; activated coupons need supported coverage and an end time still in the
     * future. The first qualifying coupon returns true.
     */
    private static boolean hasAvailableCoupon(AvailableServices services) {
        if (services == null) {
            return false;
        }
        List<CouponInfo2> couponInfoList = services.getAvailableCoupons();
        if (!CollectionUtils.isCollectionEmpty(couponInfoList)) {
            for (int i = 0; i < couponInfoList.size(); i++) {
                CouponInfo2 couponInfo = couponInfoList.get(i);
                if (couponInfo == null || couponInfo.isExperienceCoupon()) {
                    continue;
                }
                long beginTime = DateUtils.parseTimestamp(couponInfo.getValidBegin());
                long endTime = DateUtils.parseTimestamp(couponInfo.getValidEnd());
                if (AvailableServiceQueryTask.AvailableServiceListHelper.isSupportExecute(
                        couponInfo.getCoverages()) && isWithinTimeWindow(beginTime, endTime, couponInfo.getValidType())) {
                    Logger2.info(TAG, "hasAvailableService available coupon");
                    return true;
                }
            }
        }
        List<ActivatedCoupon> activatedCouponList = services.getActivatedCoupons();
        if (!CollectionUtils.isCollectionEmpty(activatedCouponList)) {
            for (int i = 0; i < activatedCouponList.size(); i++) {
                ActivatedCoupon activatedCoupon = activatedCouponList.get(i);
                if (activatedCoupon == null) {
                    continue;
                }
                CouponInfo2 couponInfo = activatedCoupon.getCouponInfo();
                if (couponInfo == null || couponInfo.isExperienceCoupon()) {
                    continue;
                }
                if (AvailableServiceQueryTask.AvailableServiceListHelper.isSupportExecute(couponInfo.getCoverages())
                        && isDataValid(DateUtils.parseTimestamp(activatedCoupon.getEndTime()))) {
                    Logger2.info(TAG, "hasAvailableService activated coupon");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Activated orders are checked first, using only their end time; available orders must have
     * both a product and an order trade, and pass the coverage check and the validity window. The
     * first qualifying order returns true.
     */
    private static boolean hasAvailableOrder(AvailableServices services) {
        if (services == null) {
            return false;
        }
        List<ActivatedOrder> activatedOrders = services.getActivatedOrders();
        if (!CollectionUtils.isCollectionEmpty(activatedOrders)) {
            for (int i = 0; i < activatedOrders.size(); i++) {
                ActivatedOrder activatedOrder = activatedOrders.get(i);
                if (activatedOrder == null) {
                    continue;
                }
                Product2 product = activatedOrder.getProduct();
                if (product == null) {
                    continue;
                }
                if (AvailableServiceQueryTask.AvailableServiceListHelper.isSupportExecute(product.getCoverages())
                        && isDataValid(DateUtils.parseTimestamp(activatedOrder.getEndTime()))) {
                    Logger2.info(TAG, "hasAvailableService activated order");
                    return true;
                }
            }
        }
        List<AvailableOrder> availableOrders = services.getAvailableOrders();
        if (!CollectionUtils.isCollectionEmpty(availableOrders)) {
            for (int i = 0; i < availableOrders.size(); i++) {
                AvailableOrder availableOrder = availableOrders.get(i);
                if (availableOrder == null) {
                    continue;
                }
                Product2 product = availableOrder.getProduct();
                OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (product == null || orderTrade == null) {
                    continue;
                }
                long beginTime = DateUtils.parseTimestamp(orderTrade.getValidBegin());
                long endTime = DateUtils.parseTimestamp(orderTrade.getValidEnd());
                if (AvailableServiceQueryTask.AvailableServiceListHelper.isSupportExecute(product.getCoverages())
                        && isWithinTimeWindow(beginTime, endTime, orderTrade.getValidType())) {
                    Logger2.info(TAG, "hasAvailableService available order");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询是否有可用的服务（套餐，券，都算）
     *
     * @return 是否有可用服务
     */
    public static boolean hasAvailableService() {
        Logger2.info(TAG, "hasAvailableService");
        // Uses only what is already cached and starts no fetch; a null cache makes both checks
        // return false.
        AvailableServices services = AvailableServiceMemoryCache.getInstance().getCachedServices();
        return hasAvailableCoupon(services) || hasAvailableOrder(services);
    }

    /**
     * instance.
     *
     * @return AvailableServiceManager
     */
    public static final AvailableServiceManager getInstance() {
        // The same instance is returned on every call; it is the one fetchAvailableServices and
        // getCurrentService run on.
        return INSTANCE;
    }

    /**
     * 判断服务有效期是否已经过期，只要endTime小于系统的时间，既认为此服务已经过期
     * <p>
     *
     * @param endTime 此服务下的endTime
     * @return 此服务有效性
     */
    private static boolean isDataValid(long endTime) {
        long currentTime = System.currentTimeMillis();
        Logger2.info(TAG, "isDataValid endTime: " + endTime + ", currentTime: " + currentTime);
        // Strict comparison: an endTime equal to the current time already counts as expired.
        return currentTime < endTime;
    }

    /**
     * Rejects core-cache data that is null or has no service list, and rejects an empty list only
     * while the view status is one of the slave view statuses; an empty list is accepted in any
     * other status.
     */
    private boolean isDbCacheValid(AvailableServices data) {
        if (data == null) {
            return false;
        }
        List<AvailableServiceData> priorityDataList = data.getServices();
        if (priorityDataList == null) {
            return false;
        }
        ViewStatus status = VSimController.getInstance().getViewStatus();
        boolean isPriorityPrimaryEmpty = AvailableServiceQueryTask.SLAVE_VIEW_STATUSES.contains(status)
                && priorityDataList.size() == 0;
        Logger2.info(TAG, "isDbCacheValid valid: " + isPriorityPrimaryEmpty);
        return !isPriorityPrimaryEmpty;
    }

    /**
     * update data info.
     *
     * @param availableServiceData 可用vsim列表
     */
    public static void updateDataUsingInfo(AvailableServiceData availableServiceData) {
        if (availableServiceData == null) {
            Logger2.info(TAG, "updateDataUsingInfo data is null");
            return;
        }
        // Changes the given object in place: it is marked as in use, then the nested record
        // matching its serviceType is flagged current (1 purchase detail, 2 coupon info, 3
        // activated order, 4 activated coupon); other types only log.
        availableServiceData.setUserUsing(true);

        int serviceType = availableServiceData.getServiceType();
        Logger2.info(TAG, "updateDataUsingInfo type: " + serviceType);
        switch (serviceType) {
            case 1:
                AvailableOrder order1 = availableServiceData.getPurchaseDetail();
                if (order1 != null) {
                    order1.setIsCurrent(1);
                }
                break;
            case 2:
                CouponInfo2 coupon = availableServiceData.getCouponInfo();
                if (coupon != null) {
                    coupon.setIsCurrent(1);
                }
                break;
            case 3:
                ActivatedOrder order2 = availableServiceData.getActivatedOrder();
                if (order2 != null) {
                    order2.setIsCurrent(1);
                }
                break;
            case 4:
                ActivatedCoupon coupon2 = availableServiceData.getActivatedCoupon();
                if (coupon2 != null) {
                    coupon2.setIsCurrent(1);
                }
                break;
            default:
                Logger2.info(TAG, "updateDataUsingInfo default");
        }
    }

    /**
     * 查询可用服务。
     * <p>优先从当前缓存中获取。
     * <p>若缓存无效，从当前Core Cache中获取。
     * <p>若Core Cache无效，从服务器获取。
     *
     * @param type type
     */
    @Deprecated
    public AsyncTasks<CommonResult<AvailableServices>> fetchAvailableServices(final int type) {
        // A valid memory cache answers at once with code 0, without touching the core cache or the
        // server.
        if (AvailableServiceMemoryCache.getInstance().isCacheValid()) {
            Logger2.info(TAG, "getAvailableServiceCacheFirst from cache");
            return AsyncTasks.of(new CommonResult<>(0, AvailableServiceMemoryCache.getInstance()
                    .getCachedServices()));
        }
        return AvailableServiceMemoryCache.getInstance()
                .fetchCoreCache()
                .thenCompose(new Function<AsyncTasks.TaskResult<CommonResult<AvailableServices>>, AsyncTasks<CommonResult<AvailableServices>>>() {
                    @Override
                    public AsyncTasks<CommonResult<AvailableServices>> apply(
                            AsyncTasks.TaskResult<CommonResult<AvailableServices>> cacheCommonResultTaskResult) {
                        // getResult2 with a null default gives null for a failed core-cache task,
                        // which then falls through to the server fetch.
                        CommonResult<AvailableServices> coreCacheResult = CallResults
                                .getResult2(cacheCommonResultTaskResult, null);
                        if (coreCacheResult != null && isDbCacheValid(coreCacheResult.getData())) {
                            Logger2.info(TAG, "getAvailableServiceCacheFirst from provider");
                            return AsyncTasks.of(new CommonResult<>(0, coreCacheResult.getData()));
                        }
                        // The server result is passed on unchanged, including any non-zero code,
                        // which the mapper in getCurrentService then turns into null.
                        return AvailableServiceMemoryCache.getInstance().fetchFromServer(type);
                    }
                });
    }


    /**
     * 查询可用服务并选出当前服务。
     *
     * @param type type
     */
    public AsyncTasks<AvailableServiceData> getCurrentService(final int type) {
        // Yields the service matching the current vSim profile, or null on any fetch error or when
        // nothing matches.
        return fetchAvailableServices(type).thenCompose(toServiceDataMapper());
    }
}
