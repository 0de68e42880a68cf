/*
 * Finds the AvailableServiceData entry that a set of identifiers refers to. Ids are compared
 * against each entry's extra text and, for type-4 entries, against the activated coupon's order
 * id. selectForSlave wraps a coupon id and origin order id in a SlaveInfo for findMatchingData.
 * findMatchingData derives a fallback id from the slave order id and returns the first entry that
 * matchData accepts. AvailableServiceUsing also calls matchData directly to set each entry's
 * selected flag.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class AvailableServiceSelector {

    public static AvailableServiceData selectForSlave(AvailableServices availableServices,
                                                 String couponId, String orderIdOrigin) {
        SlaveInfo slaveInfo = new SlaveInfo();
        slaveInfo.setCouponId(couponId);
        slaveInfo.setOrderIdOrigin(orderIdOrigin);
        return findMatchingData(availableServices, slaveInfo);
    }

    public static AvailableServiceData findMatchingData(AvailableServices availableServices, SlaveInfo slaveInfo) {
        if (availableServices == null || slaveInfo == null) {
            return null;
        }
        List<AvailableServiceData> availableServiceDataList = availableServices.getAvailableServiceData();
        if (ArrayUtils.isEmpty(availableServiceDataList)) {
            return null;
        }

        String couponId = slaveInfo.getCouponId();
        String orderIdOrigin = slaveInfo.getOrderIdOrigin();
        String orderId = slaveInfo.getOrderId();
        String compareId = null;
        // The fallback applies only when both other ids are empty. For example, orderId abc_12
        // gives abc, and an orderId with no underscore is used whole.
        if (StringUtils.isEmpty(couponId) && StringUtils.isEmpty(orderIdOrigin) && !StringUtils.isEmpty(orderId)) {
            // only the slave order id is known: compare its part before the first underscore
            compareId = orderId.contains("_") ? orderId.substring(0, orderId.indexOf("_")) : orderId;
        }

        // List order settles ties: the first accepted entry wins, and null entries are skipped.
        for (AvailableServiceData serviceData : availableServiceDataList) {
            if (serviceData == null) {
                continue;
            }
            if (matchData(serviceData, couponId, orderIdOrigin, compareId)) {
                return serviceData;
            }
        }
        return null;
    }

    /**
     * Compare couponId of AvailableServiceData and activate.
     *
     * @param data AvailableServiceData
     * @param couponId couponId
     * @param orderidOrgin orderid origin
     * @param serviceId serviceId
     * @return compare result
     */
    public static boolean matchData(AvailableServiceData data, String couponId, String orderidOrgin, String serviceId) {
        // The checks run in a fixed order, and the first hit returns true: coupon id against extra
        // text, then origin order id against extra text, then for type 4 the coupon's order id,
        // and finally the service id. A mismatch only logs and falls through to the next check.
        if (!StringUtils.isEmpty(couponId)) {
            if (StringUtils.isEqual(couponId, data.getExtraText())) {
                Logger.logInfo("AvailableServiceSelector", "getAvailableServiceDataSync couponId match");
                return true;
            } else {
                Logger.logInfo("AvailableServiceSelector",
                        "couponId not match availableServiceData, it's type " + data.getEnableState());
            }
        }
        if (!StringUtils.isEmpty(orderidOrgin)) {
            if (StringUtils.isEqual(orderidOrgin, data.getExtraText())) {
                Logger.logInfo("AvailableServiceSelector", "getAvailableServiceDataSync orderidOrgin match");
                return true;
            } else {
                Logger.logInfo("AvailableServiceSelector", "orderidOrgin not match availableServiceData, it's type "
                        + data.getEnableState());
            }
        }

        // Unlike the checks around it, this comparison has no emptiness guard on orderidOrgin.
        if (data.getType() == 4) {
            ActivatedCoupon activatedCoupon = data.getActivatedCoupon();
            if (activatedCoupon != null && StringUtils.isEqual(orderidOrgin, activatedCoupon.getOrderId())) {
                Logger.logBuildHeader("AvailableServiceSelector", "compared ActivatedCoupon match");
                return true;
            }
        }

        // The service id is consulted only when non-empty: first against extra text, then, for
        // type 4, against the activated coupon's order id.
        if (!StringUtils.isEmpty(serviceId)) {
            if (StringUtils.isEqual(serviceId, data.getExtraText())) {
                Logger.logInfo("AvailableServiceSelector", "getAvailableServiceDataSync serviceId match");
                return true;
            } else {
                Logger.logInfo("AvailableServiceSelector",
                        "serviceId not match availableServiceData, it's type " + data.getEnableState());
            }
            if (data.getType() == 4) {
                ActivatedCoupon activatedCoupon = data.getActivatedCoupon();
                if (activatedCoupon != null && StringUtils.isEqual(serviceId, activatedCoupon.getOrderId())) {
                    Logger.logInfo("AvailableServiceSelector",
                            "getAvailableServiceDataSync activate coupon serviceId match");
                    return true;
                }
            }
        }

        return false;
    }
}
