/*
 * Builds an OrderManageTransferLog describing the current VSIM order each time
 * BehaviourFromManager records a from-code, but only when the legacy view state id is 8, 9 or 10.
 * In any other state, or when no state exists, the held log is set to null. A single field holds
 * the result and each call replaces it, so getOrderManageTransfer returns the log from the most
 * recent call, or null. The package type comes from the state id: 8 maps to manage, and 9 or 10
 * map to business.
 */
package com.huawei.hiskytone.behaviour.behaviourfrommanage;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.BehaviourRecord;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageTransferLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 套餐流转from消息上报
 */
public class BehaviourTransFromManager {
    private static final String logTag = "BehaviourTransFromManager";

    private static final BehaviourTransFromManager instance = new BehaviourTransFromManager();

    // 需要上报的vsim状态
    private static final ArrayList<Integer> usedStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = -2046549771895544306L;

        {
                // These three ids are exactly the union of manageStates and businessStates below.
                add(8);
                add(9);
                add(10);
            }
    };

    private static final ArrayList<Integer> manageStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = 3733574514879721983L;

        {
                // State 8 is the only id reported with the manage package type.
                add(8);
            }
    };
    private static final ArrayList<Integer> businessStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = -7706485591139318456L;

        {
                // States 9 and 10 are reported with the business package type.
                add(9);
                add(10);
            }
    };

    /**
     * Shared between createTransFromBehavior, which sets or clears it, and getOrderManageTransfer,
     * which reads it.
     */
    private OrderManageTransferLog transferLog;

    private BehaviourTransFromManager() {
    }

    /**
     * 获取单例对象
     *
     * @return BehaviourTransFromManager 单例对象
     */
    public static BehaviourTransFromManager getInstance() {
        return instance;
    }

    /**
     * 创建from行为
     *
     * @param from from类型
     * @param param 行为参数
     */
    public void createTransFromBehavior(int from, JSONObject param) {
        Logger2.info(logTag, "createTransFromBehavior from " + from);
        State vsiminfo = LegacyViewStateService.get().getState();
        // The log is cleared as well, so a reader never gets a log left over from an earlier
        // state.
        if (vsiminfo == null) {
            Logger2.warn(logTag, "VSimState is null");
            transferLog = null;
            return;
        }
        int slaveState = vsiminfo.getId();
        if (usedStates.contains(slaveState)) {
            BehaviourRecord behaviourRecord;
            // For code 1 the record carries empty params whatever param was passed in. Other codes
            // keep the caller's param.
            if (from == 1) {
                Logger2.info(logTag, "addBehaviourModeArray from is 1");
                behaviourRecord = new BehaviourRecord()
                        .setFrom(from)
                        .setTime(System.currentTimeMillis())
                        .setParam(new JSONObject());
            } else {
                Logger2.info(logTag, "addBehaviourModeArray from is normal");
                behaviourRecord = new BehaviourRecord()
                        .setFrom(from)
                        .setTime(System.currentTimeMillis())
                        .setParam(param);
            }
            // These defaults are logged as they are when there is no subscription or profile:
            // order type 0 and null ids.
            int orderType = 0;
            String orderId = null;
            String pid = null;
            String couponId = null;

            VsimSubscription subscription = VSimManager2.getApi().getVSimInfo();
            VsimProfile vsimProfile = null;
            if (subscription != null) {
                Logger2.info(logTag, "get VSimInfo");
                vsimProfile = subscription.getVsimProfile();
            }
            if (vsimProfile != null) {
                Logger2.info(logTag, "get SlaveInfo");
                orderType = vsimProfile.getOrderType();
                orderId = vsimProfile.getOrderidOrigin();
                pid = vsimProfile.getPid();
                couponId = vsimProfile.getCouponId();
            }

            // A new log object is made on each qualifying call and replaces the previous one.
            transferLog = (OrderManageTransferLog) AppLogManager.get().createLog2(LogType.OrderManageTransferLog);
            transferLog.setNetworkType(NetworkType.getType(AppLogManager.get().getLogLevel()));
            if (manageStates.contains(slaveState)) {
                transferLog.setPackageType(OrderManageTransferLog.PackageType.PACKAGE_MANAGE_TYPE);
            } else if (businessStates.contains(slaveState)) {
                transferLog.setPackageType(OrderManageTransferLog.PackageType.PACKAGE_BUSINESS_TYPE);
            } else {
                transferLog.setPackageType(OrderManageTransferLog.PackageType.PACKAGE_UNKNOWN_TYPE);
            }
            transferLog.setOrderType(OrderType.getType(orderType));
            transferLog.setCurrentOrderId(orderId);
            transferLog.setCurrentPid(pid);
            transferLog.setCurrentCouponId(couponId);
            // The info field gets the record's toString form, not the toJson form used by
            // BehaviourFromManager.
            transferLog.setInfo(behaviourRecord.toString());
        } else {
            Logger2.warn(logTag, "createTransFromBehavior slave is not used do not report");
            // States other than 8, 9 and 10 leave no log to fetch.
            transferLog = null;
        }
    }

    /**
     * 获取套餐流转日志
     *
     * @return transferLog
     */
    public OrderManageTransferLog getOrderManageTransfer() {
        // This returns the log built by the latest createTransFromBehavior call, or null if that
        // call produced none or none has run yet.
        Logger2.info(logTag, "getOrderManageTransfer");
        return transferLog;
    }
}
