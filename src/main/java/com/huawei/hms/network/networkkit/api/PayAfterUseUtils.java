/*
 * Helpers for the pay-after-use flow that read the in-memory cache of available services and the
 * current virtual SIM usage info. Most methods take a fresh snapshot from
 * AvailableServiceMemoryCache and return null or false when nothing is cached, so they depend on
 * that cache having been filled first. dealCommonResult turns a task's result code into a toast,
 * the order-id methods pick one order id out of the cache, and filterUsingServices hides service
 * types according to the product type in use. updatePayAfterUseSubscribed persists a flag and then
 * broadcasts an event.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 先试用后付费工具类
 *
 */
public class PayAfterUseUtils {
    private static final String TAG = "PayAfterUseUtils";

    /**
     * Returns the call-level code when the task failed or carried no result; a successful task
     * with a null result therefore returns 0. Otherwise it returns the business code from the
     * result, and a toast is shown only when showToast is true.
     */
    public static <T> int dealCommonResult(AsyncTasks.TaskResult<CommonResult<T>> taskResult, boolean showToast) {
        int code = CallResults.getCode(taskResult);
        if ( code != 0 || taskResult.getResult() == null) {
            Logger2.error(TAG, "dealCommonResult result is null");
            return code;
        }
        int resultCode = taskResult.getResult().getCode();
        Logger2.info(TAG, "dealCommonResult code " + resultCode);
        // For a nonzero code, when the network is connected and the code is not 90000, 90013 or
        // 90006: codes 90042, 10024, 10025 and 90047 show servicetoken_invalid, 21005 shows
        // nothing, and any other code shows can_not_load_please_try_again. In every other case
        // enable_error_tip_network_issues is shown. For example, 90013 with the network connected
        // still gets the network toast and returns 90013.
        if (resultCode != 0) {
            if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()) && resultCode != 90000
                    && resultCode != 90013 && resultCode != 90006) {
                if ( resultCode == 90042 || resultCode == 10024 || resultCode == 10025 || resultCode == 90047) {
                    if (showToast) {
                        ToastUtils.showLongResToast(R.string.servicetoken_invalid);
                    }
                } else if ( resultCode != 21005) {
                    if (showToast) {
                        ToastUtils.showLongResToast(R.string.can_not_load_please_try_again);
                    }
                }
            } else if (showToast) {
                ToastUtils.showLongResToast(R.string.enable_error_tip_network_issues);
            }
        }
        return resultCode;
    }

    /**
     * Returns null unless both cycle begin and cycle end are positive. For example, begin 0 with a
     * positive end gives null, even though the end is set. Only the end is formatted.
     */
    public static String getCycleEndDateText() {
        VSimUsingInfo vSimUsingInfo = VSimDataSupplier.getInstance().getUsingInfo();
        long cycleBegin = vSimUsingInfo.getCycleBegin();
        long cycleEnd = vSimUsingInfo.getCycleEnd();
        if (cycleBegin <= 0 || cycleEnd <= 0) {
            return null;
        }
        return ProductInfoUtils.formatDateTime(cycleEnd);
    }

    /**
     * Scans the cached services in order and returns the order id of the first type 9 entry whose
     * service entry is non-null. A type 9 entry with a null entry is skipped, and the scan goes
     * on.
     */
    public static String getPayAfterUseFreeBenefitsOrderId() {
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.error(TAG, "availableServices is null.");
            return null;
        }
        List<AvailableServiceData> svcList = availableServices.getServices();
        for (AvailableServiceData data: svcList) {
            if (data.getType() == 9) {
                OrderTrade orderTrade = data.getServiceEntry();
                if (orderTrade != null) {
                    return orderTrade.getOrderId();
                }
            }
        }
        Logger2.info(TAG, "getPayAfterUseFreeBenefitsOrderId is null");
        return null;
    }

    /**
     * Looks only at the first order in the cached pay-after-use list. The result is null when the
     * list is empty or that first order has no trade, even if later orders have one.
     */
    public static String getPayAfterUseOrderId() {
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.error(TAG, "availableServices is null.");
            return null;
        }
        List<PayAfterUseOrder> payAfterUserOrderList = availableServices.getSxyServiceOrders();
        if (!CollectionUtils.isCollectionEmpty(payAfterUserOrderList)) {
            OrderTrade orderTrade = payAfterUserOrderList.get(0).getOrderTrade();
            if (orderTrade != null) {
                return orderTrade.getOrderId();
            }
        }
        Logger2.info(TAG, "getPayAfterUseOrderId is null");
        return null;
    }

    /**
     * 用户是否有先试用后付费的订单
     *
     * @return true: 有先试用后付费的订单， false: 没有先试用后付费的订单
     */
    public static boolean hasPayAfterUseOrders() {
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.error(TAG, "availableServices is null.");
            return false;
        }
        // Only whether the list is non-empty matters; the orders' contents are not checked.
        List<PayAfterUseOrder> payAfterUserOrderList = availableServices.getSxyServiceOrders();
        if (!CollectionUtils.isCollectionEmpty(payAfterUserOrderList)) {
            Logger2.info(TAG, "has payAfterUseOrders");
            return true;
        }
        Logger2.info(TAG, "hasPayAfterUseOrder is null");
        return false;
    }

    /**
     * True only when every cached service is accounted for by a pay-after-use order or by a type 8
     * or type 9 entry, and each such order that has a product passes the isSupportExecute check on
     * its coverages.
     */
    public static boolean isOnlyPayAfterUseOrder() {
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.error(TAG, "availableServices is null.");
            return false;
        }
        List<AvailableServiceData> availableServiceDataList = availableServices.getServices();
        if (CollectionUtils.isCollectionEmpty(availableServiceDataList)) {
            Logger2.info(TAG, "availableServiceDataList is null");
            return false;
        }
        List<PayAfterUseOrder> payAfterUserOrderList = availableServices.getSxyServiceOrders();

        if (CollectionUtils.isCollectionEmpty(payAfterUserOrderList)) {
            Logger2.debug(TAG, "payAfterUseOrders is empty");
            return false;
        }
        int emergencyNum = 0;
        int freeBenefitsNum = 0;

        for (AvailableServiceData data: availableServiceDataList) {
            int serviceType = data.getType();
            if (serviceType == 8) {
                Logger2.info(TAG, "has emergency");
                emergencyNum++;
            }
            if (serviceType == 9) {
                Logger2.info(TAG, "has payAfterUseFreeBenefits");
                freeBenefitsNum++;
            }
        }

        // Example: 5 services, 3 orders, one type 8 and one type 9 give 5-3-1-1=0, so the coverage
        // check runs. With 6 services the difference is 1 and the result is false. Orders are
        // matched against services by count only, not one to one.
        if (availableServiceDataList.size() - payAfterUserOrderList.size() - emergencyNum - freeBenefitsNum == 0 && availableServiceDataList.size() > 0) {
            for (PayAfterUseOrder vSimServiceOrder: payAfterUserOrderList) {
                // Orders without a product skip the coverage check and cannot make the result
                // false.
                if (vSimServiceOrder.getProduct() != null) {
                    boolean onlyHasPayAfterUseOrder = AvailableServiceQueryTask.AvailableServiceListHelper.isSupportExecute(vSimServiceOrder.getProduct().getCoverages());
                    Logger2.info(TAG,"onlyHasPayAfterUseOrder?: " + onlyHasPayAfterUseOrder);
                    if (!onlyHasPayAfterUseOrder) {
                        return false;
                    }
                }
            }
            Logger2.info(TAG,"onlyHasPayAfterUseOrder?: " + true);
            return true;
        }

        Logger2.info(TAG,"not only payAfterUseOrder");
        return false;
    }

    /**
     * Builds a new list with some types removed, keeping the input order. Empty or null input
     * gives an empty list, but a missing cache gives null, so callers must handle both.
     */
    public static List<AvailableServiceData> filterUsingServices(List<AvailableServiceData> availableServiceDatas) {
        List<AvailableServiceData> result = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(availableServiceDatas)) {
            Logger2.error(TAG, "availableServiceDatas is empty or null.");
            return result;
        }
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.error(TAG, "availableServices is null.");
            return null;
        }
        VSimUsingInfo usingVSimInfo = VSimDataSupplier.getInstance().getUsingInfo();
        // Which types are dropped depends on the in-use product type: 13 drops only type 9, 14
        // drops types 8 and 7, and any other value drops types 8 and 9. The cached services are
        // only checked for presence.
        boolean isEmergencyUsing = usingVSimInfo.getProductType() == 13;
        if (isEmergencyUsing) {
            Logger2.info(TAG, "emergency isUserUsing");
            for (AvailableServiceData data: availableServiceDatas) {
                if (data.getType() == 9) {
                    continue;
                }
                result.add(data);
            }
            return result;
        }

        boolean isFreeBenefitsUsing = usingVSimInfo.getProductType() == 14;
        if (isFreeBenefitsUsing) {
            Logger2.info(TAG, "freeBenefits isUserUsing");
            for (AvailableServiceData data: availableServiceDatas) {
                int serviceType = data.getType();
                if (serviceType == 8 ||
                        serviceType == 7) {
                    continue;
                }
                result.add(data);
            }
            return result;
        }

        for (AvailableServiceData data: availableServiceDatas) {
            int serviceType = data.getType();
            if (serviceType == 8 || serviceType == 9) {
                continue;
            }
            result.add(data);
        }
        return result;
    }

    /**
     * The flag is written before event 164 is dispatched with no payload, so a handler that reads
     * VSimProperties during the event sees the new value.
     */
    public static void updatePayAfterUseSubscribed(boolean payAfterUseSubscribed) {
        VSimProperties properties = VSimProperties.getInstance();
        properties.setPayAfterUseSubscribed(payAfterUseSubscribed);
        EventDispatcher.getInstance().notifyEvent(164, null);
    }
}
