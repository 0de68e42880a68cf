/*
 * Builds an order-transfer log for each recorded behaviour source, but only while the VSim slave
 * state is one of the transfer states. Each createTransFromBehavior call either replaces the
 * single stored log or sets it to null. It reads order details from the current slave info and the
 * network code from ReportBehaviourBase. getOrderManageTransfer returns whatever the latest call
 * left.
 */
package com.huawei.hiskytone.components.behaviour.behaviourfrommanage;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageTransferLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

import java.util.ArrayList;

import org.json.JSONObject;

public class BehaviourTransFromManager {

    /**
     * Holds only the latest log. It is null until a call succeeds, and again after any call made
     * outside the transfer states.
     */
    private OrderManageTransferLog transferLog;

    /**
     * State ids that allow a log at all. Each one also appears in exactly one of the two lists
     * below, which pick the package type.
     */
    private static final ArrayList<Integer> allTransferStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = -2046549771895544306L;
        {
            add(8);
            add(9);
            add(10);
        }
    };

    private static final ArrayList<Integer> sourceOnlyStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = 3733574514879721983L;
        {
            add(8);
        }
    };

    private static final ArrayList<Integer> targetStates = new ArrayList<Integer>() {
        private static final long serialVersionUID = -7706485591139318456L;
        {
            add(9);
            add(10);
        }
    };

    private static final BehaviourTransFromManager instance = new BehaviourTransFromManager();

    private BehaviourTransFromManager() {
    }

    /**
     * 获取该类的实例
     *
     * @return 该类的实例
     */
    public static BehaviourTransFromManager getInstance() {
        return instance;
    }

    /**
     * 根据来源生成订单转移上报日志
     *
     * @param from  来源
     * @param param 参数
     */
    public void createTransFromBehavior(int from, JSONObject param)  {
        Logger.info("BehaviourTransFromManager", (Object) ("createTransFromBehavior from " + from));

        // 判断当前状态，不在指定状态内则不上报
        State vsimState = VSimStateManager.getInstance().getCurrentState();
        if (vsimState == null) {
            Logger.warn("BehaviourTransFromManager", "VSimState is null");
            transferLog = null;
            return;
        }

        // The id from getId2 is the one compared against the state lists. Example: 9 passes this
        // check and later marks the package as TARGET, while 7 clears the log.
        int slaveState = vsimState.getId2();
        if (!allTransferStates.contains(slaveState)) {
            Logger.warn("BehaviourTransFromManager",
                    "createTransFromBehavior slave is not used do not report");
            transferLog = null;
            return;
        }

        BehaviourFromMode behaviourFromMode;
        // A source of 1 keeps its type and time but drops the supplied param in favour of an empty
        // object.
        if (from == 1) {
            Logger.info("BehaviourTransFromManager", (Object) "addBehaviourModeArray from is 1");
            behaviourFromMode = new BehaviourFromMode()
                    .setFrom(from).setTime(System.currentTimeMillis())
                    .setParam(new JSONObject());
        } else {
            Logger.info("BehaviourTransFromManager", (Object) "addBehaviourModeArray from is normal");
            behaviourFromMode = new BehaviourFromMode()
                    .setFrom(from).setTime(System.currentTimeMillis())
                    .setParam(param);
        }

        // These defaults remain when VSimInfo or its slave info is absent: order type 0 and null
        // ids.
        int orderType = 0;
        String orderIdOrigin = null;
        String pid = null;
        String couponid = null;

        VSim.getInstance();
        VSimInfo vSimInfo = VSim.getService().getVSimInfo();

        SlaveInfo slaveInfo = null;
        if (vSimInfo != null) {
            Logger.info("BehaviourTransFromManager", (Object) "get VSimInfo");
            slaveInfo = vSimInfo.getSlaveInfo();
        }
        if (slaveInfo != null) {
            Logger.info("BehaviourTransFromManager", (Object) "get SlaveInfo");
            orderType = slaveInfo.getOrderType();
            orderIdOrigin = slaveInfo.getOrderIdOrigin();
            pid = slaveInfo.getPid();
            couponid = slaveInfo.getCouponId();
        }

        transferLog = (OrderManageTransferLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.OrderManageTransferLog);

        transferLog.setNetworkType(NetworkType.fromValue(ReportBehaviourBase.getNetworkState()));
        // State 8 gives SOURCE, and 9 or 10 give TARGET.
        if (sourceOnlyStates.contains(slaveState)) {
            transferLog.setPackageType(OrderManageTransferLog.PackageType.SOURCE);
        } else if (targetStates.contains(slaveState)) {
            transferLog.setPackageType(OrderManageTransferLog.PackageType.TARGET);
        } else {
            transferLog.setPackageType(OrderManageTransferLog.PackageType.OTHER);
        }

        transferLog.setOrderType(OrderType.fromValue(orderType));
        transferLog.setOrderIdOrigin(orderIdOrigin);
        transferLog.setPid(pid);
        transferLog.setCouponId(couponid);
        // The source entry is stored as text, for example
        // {"from":24,"time":<millis>,"param":{...}}.
        transferLog.setBehaviourFrom(behaviourFromMode.toString());
    }

    /**
     * 获取订单转移上报日志
     *
     * @return 订单转移上报日志
     */
    public OrderManageTransferLog getOrderManageTransfer() {
        Logger.info("BehaviourTransFromManager", (Object) "getOrderManageTransfer");
        return transferLog;
    }
}
