/*
 * Finds the entry in the available-service list that belongs to a VSim profile by comparing
 * identifiers with each entry's matchId and, for type-4 entries, with the activated coupon's order
 * id. selectByIds wraps a coupon id and a main order id in a temporary VsimProfile and hands it to
 * selectByMatchInfo. selectByMatchInfo walks the list in order and returns the first entry that
 * matchesAnyId accepts, or null. The returned object is the list's own element, not a copy.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

/**
 * AvailableServiceSelector类。
 */
public class AvailableServiceSelector {
    private static final String TAG = "AvailableServiceSelector";

    /**
     * 根据订阅id，主订单id来匹配VSimProfile所对应的可用服务<br/>
     * 注意：返回的AvailableServiceData对象是服务列表中的对象引用
     *
     * @param available 全量可用服务列表
     * @param couponId 当前VSimProfile对应订阅id
     * @param orderIdOrigin 当前VSimProfile对应主订单id
     * @return AvailableServiceData 可用Service对象
     */
    public static AvailableServiceData selectByIds(AvailableServices available, String couponId,
        String orderIdOrigin) {
        // The temporary profile has no order id, so the trimmed service-id match in
        // selectByMatchInfo never applies on this path.
        VsimProfile vsimProfile = new VsimProfile();
        vsimProfile.setCouponId(couponId);
        vsimProfile.setOrderidOrigin(orderIdOrigin);
        return selectByMatchInfo(available, vsimProfile);
    }

    /**
     * 根据VSimProfile对象ids，匹配AvailableServiceData对象<br/>
     * 注意：返回的AvailableServiceData对象是服务列表中的对象引用
     *
     * @param available 全量可用服务列表
     * @param vsimProfile 当前VSimProfile
     * @return AvailableServiceData 可用Service对象
     */
    public static AvailableServiceData selectByMatchInfo(AvailableServices available,
        VsimProfile vsimProfile) {
        if (available == null || vsimProfile == null) {
            return null;
        }

        final List<AvailableServiceData> listServices = available.getServices();
        if (CollectionUtils.isEmpty(listServices)) {
            return null;
        }

        String couponId = vsimProfile.getCouponId();
        String orderIdOrigin = vsimProfile.getOrderidOrigin();
        String serviceId = vsimProfile.getOrderId();

        // 只有orderId时使用它匹配，包含下划线时只取下划线前的部分
        if (StringUtils3.isEmpty(couponId) && StringUtils3.isEmpty(orderIdOrigin)
            && !StringUtils3.isEmpty(serviceId)) {
            // Keeps the text before the first underscore. Example: "AB12_3_x" becomes "AB12", and
            // "AB12" without an underscore stays whole.
            int index = serviceId.contains("_")
                ? serviceId.indexOf("_") : serviceId.length();
            serviceId = serviceId.substring(0, index);
        } else {
            serviceId = null;
        }

        // List order decides the result when more than one entry matches; null entries are
        // skipped.
        for (AvailableServiceData data : listServices) {
            if (data == null) {
                continue;
            }
            if (matchesAnyId(data, couponId, orderIdOrigin, serviceId)) {
                return data;
            }
        }

        return null;
    }

    /**
     * 匹配符合AvailableServiceData对象
     */
    public static boolean matchesAnyId(AvailableServiceData data, String couponId,
        String orderIdOrigin, String serviceId) {
        // Checks run in a fixed order: couponId against matchId, then orderIdOrigin against
        // matchId, then orderIdOrigin against the coupon's order id for type 4, then serviceId
        // against matchId, then serviceId against the coupon's order id. The first success returns
        // true.
        if (!StringUtils3.isEmpty(couponId)) {
            if (StringUtils3.equalsNullSafe(couponId, data.getMatchId())) {
                Logger.info(TAG, "getAvailableServiceDataSync couponId match");
                return true;
            } else {
                Logger.info(TAG, "couponId not match availableServiceData, it's type " + data.getServiceType());
            }
        }

        if (!StringUtils3.isEmpty(orderIdOrigin)) {
            if (StringUtils3.equalsNullSafe(orderIdOrigin, data.getMatchId())) {
                Logger.info(TAG, "getAvailableServiceDataSync orderidOrgin match");
                return true;
            } else {
                Logger.info(TAG,
                    "orderidOrgin not match availableServiceData, it's type " + data.getServiceType());
            }
        }

        // 已激活的券再用主订单id匹配
        if (data.getType() == 4) {
            ActivatedCoupon coupon = data.getActivatedCoupon();
            if (coupon != null) {
                if (StringUtils3.equalsNullSafe(orderIdOrigin, coupon.getOrderId())) {
                    Logger.debug(TAG, "compared ActivatedCoupon match");
                    return true;
                }
            }
        }

        if (!StringUtils3.isEmpty(serviceId)) {
            if (StringUtils3.equalsNullSafe(serviceId, data.getMatchId())) {
                Logger.info(TAG, "getAvailableServiceDataSync serviceId match");
                return true;
            } else {
                Logger.info(TAG, "serviceId not match availableServiceData, it's type " + data.getServiceType());
                // For a type-4 entry, serviceId can still match through its activated coupon's
                // order id when matchId differs.
                if (data.getType() == 4) {
                    ActivatedCoupon coupon = data.getActivatedCoupon();
                    if (coupon != null) {
                        if (StringUtils3.equalsNullSafe(serviceId, coupon.getOrderId())) {
                            Logger.info(TAG, "getAvailableServiceDataSync activate coupon serviceId match");
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
