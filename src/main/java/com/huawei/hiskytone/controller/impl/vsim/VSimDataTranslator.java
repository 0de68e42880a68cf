/*
 * Builds the UI model VSimUsingInfo from order, traffic, cell, product and subscription inputs
 * plus environment data read from singletons. A caller first stores the inputs through the
 * setters, then calls buildInfo, which sets the view status and runs translate. translate fills
 * the device and environment fields first, then runs the order, flow, cell, product and
 * product-extra steps in a fixed order, and later steps can overwrite fields set by earlier ones.
 * Each step returns early when its input is null, leaving those fields untouched. Inputs stay on
 * the instance, so later builds reuse them until a setter replaces them.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.vsim.VSimExtInfo;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.vsim.ExtTrafficInfo;
import com.huawei.hiskytone.model.vsim.LocalUsedTraffic;
import com.huawei.hiskytone.model.vsim.OrderStatus;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.model.vsim.VsimInfo2;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.TravelMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.repositories.memory.VSimCellInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 把数据翻译成UI使用的模型
 */
@WorkerThread
class VSimDataTranslator {
    private static final String LOG_TAG = "VSimDataTranslator";
    /**
     * Inputs kept between builds; any may be null, and the matching translate step then does
     * nothing.
     */
    private ServiceConfig cellInfo;
    private LeftTimeCloseInfo productInfo;
    private VsimInfo2 orderUsedInfo;
    private VsimSubscription vSimInfo;
    private ViewStatus viewStatus;

    /**
     * 对时长进行修正，如果时长不为60的倍数就向上修正到60的倍数
     * @param duration 原始时长
     * @return 修正后的时长
     */
    private int normalizeDuration(final int duration) {
        int correctedDuration = duration;
        // Rounds a positive value up to the next multiple of 60: 61 becomes 61 + 60 - 1 = 120, and
        // 120 stays 120.
        if (duration > 0 && duration % 60 != 0) {
            correctedDuration = duration + 60 - duration % 60;
        }
        // Zero or negative input becomes 60, so the left time shown is never below one unit of 60.
        return correctedDuration > 0 ? correctedDuration : 60;
    }

    /**
     * 设置套餐流量相关信息
     */
    private void translateFlowInfo(VSimUsingInfo vSimUsingInfo, VsimInfo2 orderUsedInfo) {
        // Both the order status and the package info are required; if either is missing, no
        // traffic field is written.
        if (orderUsedInfo == null) {
            return;
        }
        OrderStatus psStatus = orderUsedInfo.getOrderStatus();
        ExtTrafficInfo extTrafficInfo = orderUsedInfo.getPackageInfo();
        if (psStatus == null || extTrafficInfo == null) {
            return;
        }
        int normalTraffic = extTrafficInfo.getTotalNormalTraffic();
        int globalTraffic = extTrafficInfo.getTotalGlobalAcceleratedTraffic();
        // The threshold, sub count and sub state are divided by 1024 with integer division, so
        // remainders below 1024 are dropped.
        long serverThreshold = psStatus.getThreshold() / 1024L;
        long subCount = orderUsedInfo.getSubCount() / 1024L;
        long cachedUsedCount = orderUsedInfo.getSubState() / 1024L;
        long totalCount = normalTraffic + subCount;
        long delta = totalCount - serverThreshold;
        // Takes the threshold shortfall of normal traffic out of subCount. Example: normal 100,
        // threshold 150, subCount 80 gives subCount 30, totalCount 180 and delta 30.
        if (normalTraffic < serverThreshold) {
            subCount -= serverThreshold - normalTraffic;
        }
        long globalRemained = globalTraffic;
        // Only when totalCount exceeds the threshold does the adjusted subCount, floored at 0,
        // reduce the global accelerated remainder. In the example above, globalRemained becomes
        // global minus 30.
        if (delta > 0) {
            globalRemained -= Math.max(subCount, 0L);
        }
        // The cached used amount is subtracted last, and a negative result is stored as 0 below.
        long localRemained = globalRemained - cachedUsedCount;
        LocalUsedTraffic localUsedTraffic = orderUsedInfo.getProductInfo();
        // Locally used traffic counts as 0 when the order has no product info, and it is added to
        // the current cycle total below.
        long usedTraffic = localUsedTraffic != null ? localUsedTraffic.getLocalUsedTraffic() : 0L;
        vSimUsingInfo.setAccelerateOrderLeftTraffic(Math.max(localRemained, 0L));
        vSimUsingInfo.setAccelerateOrderTotalTraffic(Math.max(0, extTrafficInfo.getTotalAcceleratedTraffic()));
        vSimUsingInfo.setCurrentCycleAccelerateTimes(extTrafficInfo.getAccelerateTimes());
        vSimUsingInfo.setCurrentCycleTotalTraffic(VsimUtils.gbToMb(normalTraffic + extTrafficInfo.getTotalLimitTraffic()) + usedTraffic);
        // The "accelerate order in use" flag is written only when both accelerated totals are
        // positive. Otherwise it keeps its previous value, and when written it is true once
        // totalCount reaches the threshold.
        if (extTrafficInfo.getTotalAcceleratedTraffic() > 0 && extTrafficInfo.getTotalGlobalAcceleratedTraffic() > 0) {
            vSimUsingInfo.setAccelerateOrderUsing(totalCount >= serverThreshold);
        }
    }

    /**
     * 设置vsim 卡运营商相关信息
     */
    private void translateCellInfo(VSimUsingInfo vSimUsingInfo, ServiceConfig cellInfo) {
        if (cellInfo == null) {
            return;
        }
        // 网络类型编码到制式的映射
        final SparseArray<String> networkModeMap = new SparseArray<String>() {
            {
                // The map is rebuilt inside an instance initializer on every call, so the 5G flag
                // below is read again on each translation.
                put(1, "2G");
                put(2, "2G");
                put(4, "2G");
                put(7, "2G");
                put(11, "2G");
                put(16, "2G");
                put(3, "3G");
                put(5, "3G");
                put(6, "3G");
                put(8, "3G");
                put(9, "3G");
                put(10, "3G");
                put(12, "3G");
                put(14, "3G");
                put(15, "3G");
                put(13, "4G");
                // On Android Q and later, code 20 maps to "5G" only when the context flag is on
                // and to an empty string otherwise. On earlier versions code 20 is absent from the
                // map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Logger2.info(LOG_TAG, "translateCellInfo isShow5G:"
                        + VSimContext.getInstance().isShow5gMobileType());
                    put(20, VSimContext.getInstance().isShow5gMobileType()
                        ? "5G" : "");
                }
            }
        };
        Logger2.info(LOG_TAG, "translateCellInfo getNetworkMode:" + cellInfo.getCode());
        // Any code not in the map, including 20 on earlier versions, yields an empty network mode.
        vSimUsingInfo.setNetworkMode(networkModeMap.get(cellInfo.getCode(), ""));
        Logger2.info(LOG_TAG, "translateCellInfo info.getNetworkMode:" + vSimUsingInfo.getNetworkMode());
        vSimUsingInfo.setOperatorName(VSimCellInfoMemoryCache.filterNoService(cellInfo.getLabel()));
    }

    private void translateExtInfo(VSimUsingInfo vSimInfo) {
        if (vSimInfo == null) {
            return;
        }
        // A new VSimExtInfo is created on each call, so the one from a previous translation is
        // replaced, not merged.
        VSimExtInfo extInfo = new VSimExtInfo();
        boolean isLogin = AccountService2.get().isLogin();
        extInfo.setHwLogin(isLogin);
        boolean isUpdating = TravelMemoryCache.getInstance().isUpdating();
        Logger2.info(LOG_TAG, "translateExtInfo(), updateEngine: " + isUpdating
            + ";isLogin: " + isLogin);
        // The travel cache's updating flag is what gets stored as fastAppVersionLow.
        extInfo.setFastAppVersionLow(isUpdating);
        vSimInfo.setVSimExtInfo(extInfo);
    }

    private void translateProductInfo(VSimUsingInfo vSimUsingInfo, LeftTimeCloseInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        // Runs after translateOrderUsed, so a non-null productInfo overwrites the order left time
        // and total time set there.
        vSimUsingInfo.setOrderLeftTime(productInfo.getLeftTime());
        vSimUsingInfo.setOrderTotalTime(productInfo.getExtraTime());
    }

    private void translateOrderUsed(VSimUsingInfo vSimUsingInfo, VsimInfo2 orderUsedInfo) {
        if (orderUsedInfo == null) {
            Logger2.info(LOG_TAG, "translateOrderUsed orderUsedInfo is null.");
            return;
        }
        OrderStatus psStatus = orderUsedInfo.getOrderStatus();
        if (psStatus == null) {
            Logger2.info(LOG_TAG, "translateOrderUsed orderStatus is null.");
            return;
        }
        int policyType = psStatus.getType();
        long total = psStatus.getBalance();
        long threshold = psStatus.getThreshold();
        int leftSeconds = psStatus.getLeft();
        int period = psStatus.getLife();
        int serverCycleNo = psStatus.getCycleUsed();
        int remindInterval = psStatus.getCycle();
        long startTime = psStatus.getCycleBegin();
        long endTime = psStatus.getCycleEnd();
        int cycleCount = 0;
        // Type 1 is treated as a single cycle: a balance of zero or less is shown as 1, total
        // traffic is the threshold, and both the cycle count and the cycle index are 1.
        if (policyType == 1) {
            vSimUsingInfo.setOrderLeftTraffic(total > 0L ? total : 1L);
            vSimUsingInfo.setOrderTotalTraffic(threshold);
            vSimUsingInfo.setOrderLeftTime(normalizeDuration(leftSeconds));
            vSimUsingInfo.setOrderCycleCount(1);
            vSimUsingInfo.setOrderCycleIndex(1);
        } else {
            int leftShownSeconds = 0;
            int index = 1;
            // Splits the whole period into cycles of remindInterval seconds. Example: period
            // 259200, interval 86400 and left 100000 give cycleCount 3, index (259200 - 100000) /
            // 86400 + 1 = 2, and shown 100000 % 86400 = 13600. With an interval of 0 or less, the
            // count is 0, the index is 1 and shown is 0.
            if (remindInterval > 0) {
                cycleCount = period / remindInterval;
                index = (period - leftSeconds) / remindInterval + 1;
                leftShownSeconds = leftSeconds % remindInterval;
                // An exact multiple leaves a remainder of 0, which means a full interval is left
                // (86400 shows 86400), unless no time is left at all.
                if (leftShownSeconds == 0) {
                    leftShownSeconds = leftSeconds > 0 ? remindInterval : 0;
                }
            }
            int orderIndex = index;
            // A positive server cycle number that differs from the computed index and is within
            // cycleCount wins. Shown seconds are then forced to 1, which normalizeDuration turns
            // into 60.
            if (serverCycleNo > 0 && serverCycleNo != index && serverCycleNo <= cycleCount) {
                Logger2.info(LOG_TAG, "translateOrderUsed(), Correction serverCycleNo: " + serverCycleNo
                    + ", orderIndex:" + index);
                leftShownSeconds = 1;
                orderIndex = serverCycleNo;
            }
            long startMills = 0L;
            long rawCycleStartTime = 0L;
            // The cycle window is placed relative to now: the end is now plus shown seconds and
            // the begin is interval minus shown seconds before now, so end minus begin equals the
            // interval. If the condition fails, both stay 0.
            if (remindInterval > 0 && remindInterval >= leftShownSeconds) {
                long now = System.currentTimeMillis();
                long expireRawTime = now + leftShownSeconds * 1000L;
                startMills = now - (remindInterval - leftShownSeconds) * 1000L;
                rawCycleStartTime = expireRawTime;
            }
            vSimUsingInfo.setCycleBegin(startMills);
            vSimUsingInfo.setCycleEnd(rawCycleStartTime);
            vSimUsingInfo.setStartTime(startTime);
            vSimUsingInfo.setEndTime(endTime);
            vSimUsingInfo.setOrderCycleCount(cycleCount);
            vSimUsingInfo.setOrderCycleIndex(orderIndex);
            vSimUsingInfo.setOrderLeftTraffic(total);
            vSimUsingInfo.setOrderTotalTime(remindInterval);
            vSimUsingInfo.setOrderLeftTime(normalizeDuration(leftShownSeconds));
            // The order left time is the normalized remainder of the current cycle, while the
            // total-cycle value is the raw seconds left across all cycles.
            vSimUsingInfo.setOrderLeftTimeTotalCycle(leftSeconds);
        }
        vSimUsingInfo.setOrderType(policyType);
    }

    /**
     * The first parameter is the UI model being filled and the second is the source subscription.
     */
    private void translateProductExtraInfo(VSimUsingInfo vSimInfo, VsimSubscription vSimUsingInfo) {
        if (vSimUsingInfo == null) {
            Logger2.info(LOG_TAG, "translateProductExtraInfo vSimInfo is null.");
            return;
        }
        VsimProfile slaveInfo = vSimUsingInfo.getVsimProfile();
        if (slaveInfo == null) {
            Logger2.info(LOG_TAG, "translateProductExtraInfo slaveInfo is null.");
            return;
        }
        vSimInfo.setProductType(slaveInfo.getOrderType());
        // The renewal state is queried from VSimManager2 only for order type 8.
        if (slaveInfo.getOrderType() == 8) {
            vSimInfo.setRenewal(VSimManager2.getApi().isRenewalState());
        }
        vSimInfo.setCouponId(slaveInfo.getCouponId());
        vSimInfo.setOrderId(slaveInfo.getOrderId());
        vSimInfo.setProductId(slaveInfo.getPid());
        // Product name order: type 8 uses the profile product name; otherwise a non-empty coupon
        // id uses the coupon name; otherwise a non-empty order id uses the matching cached
        // available service's name, falling back to the profile name; otherwise the profile name.
        if (slaveInfo.getOrderType() == 8) {
            vSimInfo.setProductName(slaveInfo.getProductName());
        } else if (!StringUtils3.isEmpty(slaveInfo.getCouponId())) {
            vSimInfo.setProductName(slaveInfo.getCouponName());
        } else if (!StringUtils3.isEmpty(slaveInfo.getOrderId())) {
            AvailableServiceData currentData = AvailableServiceSelector.selectByMatchInfo(
                AvailableServiceMemoryCache.getInstance().getCachedServices(), slaveInfo);
            if (currentData != null) {
                vSimInfo.setProductName(currentData.getName());
            } else {
                vSimInfo.setProductName(slaveInfo.getProductName());
            }
        } else {
            vSimInfo.setProductName(slaveInfo.getProductName());
        }
    }

    private void translateTravelTitle(VSimUsingInfo vSimUsingInfo) {
        // Reads the MCC field, so it must run after translate has set it; a value of "460" clears
        // the travel name.
        if ("460".equals(vSimUsingInfo.getMcc())) {
            vSimUsingInfo.setTravelName(null);
            return;
        }
        // 是否使用旅游标题
        boolean isUseTravelTitle = false;
        // The first available travel supplies the title unless its destination is "460", in which
        // case the travel name is cleared.
        ComposeTravelInfo travelInfo = TravelsAvailableGetter.getFirstAvailable();
        if (travelInfo != null && !"460".equals(travelInfo.getTravelDest())) {
            isUseTravelTitle = true;
        }
        if (isUseTravelTitle) {
            vSimUsingInfo.setTravelName(travelInfo.getTitle());
        } else {
            vSimUsingInfo.setTravelName(null);
        }
    }

    /**
     * The setters only store values; nothing is translated until buildInfo or translate runs.
     */
    public void setCellInfo(ServiceConfig lastCellInfo) {
        this.cellInfo = lastCellInfo;
    }

    public void setProductInfo(LeftTimeCloseInfo productInfo) {
        this.productInfo = productInfo;
    }

    public void setOrderUsedInfo(VsimInfo2 orderUsedInfo) {
        this.orderUsedInfo = orderUsedInfo;
    }

    public void setViewStatus(ViewStatus vStatus) {
        this.viewStatus = vStatus;
    }

    public void setVSimInfo(VsimSubscription vSimInfo) {
        this.vSimInfo = vSimInfo;
    }

    public VSimUsingInfo buildInfo() {
        VSimUsingInfo usingInfo = new VSimUsingInfo();
        // The status is set only here, because translate never writes it, so calling translate on
        // an existing object keeps that object's status.
        usingInfo.setStatus(viewStatus);
        translate(usingInfo);
        return usingInfo;
    }

    /**
     * 设置全部数据
     */
    public void translate(VSimUsingInfo usingInfo) {
        // A null target is ignored, and none of the stored inputs are read.
        if (usingInfo == null) {
            return;
        }
        usingInfo.setMcc(ClientInfoProvider.get().getAppVersion());
        String vSimCoveragePlmn = ClientInfoProvider.get().getManufacturer();
        // The same value stored here is the key for the coverage state lookup on the next line.
        usingInfo.setMccHardFirst(vSimCoveragePlmn);
        usingInfo.setCoverageState(CoverageManager.get().getCoverageStateByCode(vSimCoveragePlmn));
        usingInfo.setWeakNetInfo(WeakNetInfoMemoryCache.getInstance().getCached());
        usingInfo.setHotspotOn(NetworkUtils2.isWifiApEnabled());
        // Must follow setMcc, because the travel title step reads the MCC field just set.
        translateTravelTitle(usingInfo);
        translateExtInfo(usingInfo);
        usingInfo.setEnableVSimCount(VsimConfig.getPreferredType());
        // Order fields are written before the product step, which can overwrite the left time and
        // total time.
        translateOrderUsed(usingInfo, orderUsedInfo);
        translateFlowInfo(usingInfo, orderUsedInfo);
        translateCellInfo(usingInfo, cellInfo);
        translateProductInfo(usingInfo, productInfo);
        translateProductExtraInfo(usingInfo, vSimInfo);
    }
}
