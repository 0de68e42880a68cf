/*
 * Keeps the current order and its related data in two static fields and answers queries about
 * them. updateOrderStatus asks the VSim controller for OrderUsedInfo, rebuilds the BaseOrderStatus
 * through createOrderStatus, and builds a fresh OrderStatusData. StrategyUpdateFlow replaces the
 * data alone when dispatcher event 82 carries new OrderUsedInfo. Both writers build a new
 * OrderStatusData and then assign it whole, rather than editing the shared one field by field. The
 * getters read the two fields, check the concrete order type, and fall back to -1 or 0 when no
 * matching order or data is present.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderStatus;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.hiskytone.callback.CommonCallBack;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 订单状态及订单相关数据的管理
 */
public final class OrderStatusMgr {

    /*初始化更新标志,防止多线程重复更新*/
    static volatile AtomicBoolean updateRunning = new AtomicBoolean(false);
    /*流量恢复初始化更新标志,防止多线程重复更新*/
    static volatile AtomicBoolean exactUpdateRunning = new AtomicBoolean(false);
    /*策略和订单相关数据*/
    private static volatile OrderStatusData orderStatusData = new OrderStatusData();
    /*订单状态*/
    private static volatile BaseOrderStatus orderStatus;

    /**
     * Only static members are used; instances are not created.
     */
    private OrderStatusMgr() {
    }

    /*订单策略更新Flow*/
    public static final StrategyUpdateFlow strategyUpdateFlow = new StrategyUpdateFlow();

    static {
        // Registers "OrderStatusMgr" with the VSimUI logging module when the class is first
        // loaded.
        Logger.registerModule("OrderStatusMgr", "VSimUI");
    }

    /**
     * Wraps a callback into a Runnable that calls onCallback(null) when run, and does nothing when
     * the callback is null.
     */
    static Runnable createCallbackRunnable(final CommonCallBack<Void, Void> callback) {
        return new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(null);
                }
            }
        };
    }

    /**
     * Queries the controller synchronously, passing forceUpdate through, and replaces the current
     * order and data. startTime is taken before the query so that a data update written while the
     * query ran can be detected afterwards.
     */
    public static void updateOrderStatus(final boolean forceUpdate) {
        String TAG = "OrderStatusMgr";
        final long startTime = System.currentTimeMillis();
        Logger.info(TAG, "updateOrderStatus startTime :" + startTime);
        final CommonResult<OrderUsedInfo> orderUsedInfoRet =
            VSim.getInstance().getController().queryOrderUsedInfo(forceUpdate);

        if (orderUsedInfoRet != null) {

            final OrderUsedInfo orderUsedInfo = orderUsedInfoRet.getResult();
            if (orderUsedInfo != null) {
                // The order is replaced on every non-null result, even when the data below is then
                // kept; a null OrderStatus in the result clears it.
                orderStatus = createOrderStatus(orderUsedInfo.getOrderStatus());

                OrderStatusData tmpNewData = new OrderStatusData();
                tmpNewData.extTrafficInfo = orderUsedInfo.getExtTrafficInfo();
                tmpNewData.rebuyPolicy = orderUsedInfo.getRebuyPolicy();
                tmpNewData.localUsed = orderUsedInfo.getLocalUsed();
                tmpNewData.unreportedTraffic = orderUsedInfo.getUnreportedTraffic();
                tmpNewData.normalLocalUsed = orderUsedInfo.getNormalLocalUsed();
                tmpNewData.updateTime = System.currentTimeMillis();

                Logger.info(TAG, "updateOrderStatusInfo(), BaseOrderStatus: " + (orderStatus == null ? null : orderStatus
                    .toString())
                    + ", extTrafficInfo: " + (tmpNewData.extTrafficInfo == null ? null : tmpNewData.extTrafficInfo
                    .toString())
                    + ", rebuyPolicy: " + (tmpNewData.rebuyPolicy == null ? null : tmpNewData.rebuyPolicy.toString())
                    + ", localUsed: " + (tmpNewData.localUsed == null ? null : tmpNewData.localUsed.toString())
                    + " mUnreportedTraffic:" + tmpNewData.unreportedTraffic
                    + " mNormalLocalUsed:" + tmpNewData.normalLocalUsed);

                // endTime is the update time of the data currently stored, not of this query.
                final long endTime = orderStatusData.updateTime;
                Logger.info(TAG, "updateOrderStatus endTime :" + endTime);

                // If another writer stored data after this query started, the older query result
                // is dropped. For example, with startTime 1000 and a stored updateTime of 1500 the
                // result is dropped; with a stored time of 900 or 1000 it replaces the data.
                if (endTime > startTime) {
                    Logger.info(TAG, "ignore this update.");
                } else {
                    orderStatusData = tmpNewData;
                }

            } else {
                Logger.warn(TAG, "updateOrderStatus orderUsedInfo is null");
            }
        } else {
            Logger.info(TAG, "updateOrderStatusInfo(), OrderUsedInfo is null. ");
            // With no result at all, the order is cleared and the stored extTrafficInfo is set to
            // null in place, so the traffic getters then return their empty values. The other data
            // fields keep their values, and updateTime is unchanged.
            orderStatus = null;

            if (orderStatusData != null) {
                orderStatusData.extTrafficInfo = null;
            }
        }
    }

    /**
     * Returns the limit of the current order, or -1 when there is none.
     */
    public static int getCurrentOrderLimit() {
        String TAG = "OrderStatusMgr";

        if (orderStatus == null) {
            Logger.info(TAG, "isFluxOrder() mOrderStatusInfo is null.");
            return -1;
        }
        return orderStatus.getOrderLimit();
    }

    /**
     * 返回orderStatus的内容是否是纯粹的流量包
     *
     * @return 是否流量订单
     */
    public static boolean isFluxOrder() {
        String TAG = "OrderStatusMgr";
        if (orderStatus == null) {
            Logger.info(TAG, "isFluxOrder() mOrderStatusInfo is null.");
        }

        // True only for a current order of type 1, which createOrderStatus builds as a
        // FlowOrderStatus.
        return orderStatus != null && orderStatus.getType() == 1;
    }

    /**
     * 获取订单额度内剩余有效时段（单位：s）
     *
     * @return 剩余有效时段
     */
    public static int getLeftTime() {
        // For a time order this is the rounded-up remainder within the current step; for a flow
        // order it is the rounded-up valid time; otherwise -1.
        String TAG = "OrderStatusMgr";
        if (orderStatus instanceof TimeOrderStatus) {
            return ((TimeOrderStatus) orderStatus).getLeftTime();
        } else if (orderStatus instanceof FlowOrderStatus) {
            return ((FlowOrderStatus) orderStatus).getValidTime();
        } else {
            Logger.info(TAG, "getLeftTime(), BaseOrderStatus Error!!!");
            return -1;
        }
    }

    /**
     * Returns the used time of a time order, or -1 for a flow order or no order.
     */
    public static int getAllLeftTime() {
        String TAG = "OrderStatusMgr";
        if (orderStatus instanceof TimeOrderStatus) {
            return ((TimeOrderStatus) orderStatus).getUsedTime();
        } else {
            Logger.info(TAG, "getAllLeftTime(), BaseOrderStatus Error!!!");
            return -1;
        }
    }

    /**
     * Valid means extTrafficInfo exists and both its left traffic and its balanceAcc are above
     * zero.
     */
    private static boolean hasValidTrafficInfo() {
        return orderStatusData.extTrafficInfo != null && orderStatusData.extTrafficInfo
            .getLeftTraffic() > 0 && orderStatusData.extTrafficInfo.getBalanceAcc() > 0;
    }

    /**
     * The threshold is divided by 1024 and truncated, e.g. 5242880 gives 5120. The result is 0
     * when the current order is not a TimeOrderStatus.
     */
    public static int getLimitThreshold() {
        TimeOrderStatus timeStatus = ClassCastUtils.cast(orderStatus, TimeOrderStatus.class);
        return timeStatus == null ? 0 : (int) (timeStatus.getThreshold() / 1024L);
    }

    /**
     * Returns 0 without valid traffic info. Otherwise it returns 2 when normal traffic plus local
     * use reaches the threshold, and 1 below it. A flow order or no order gives threshold 0, so
     * any valid info then yields 2.
     */
    public static int getUsedFluxType() {
        int usedFluxType = 0;
        if (hasValidTrafficInfo() && orderStatusData != null && orderStatusData.extTrafficInfo != null) {
            final int totalNormalTraffic = orderStatusData.extTrafficInfo.getTotalNormalTraffic();
            final int limitThreshold = getLimitThreshold();
            final int normalLocalUsed = getNormalLocalUsedMb();
            Logger.info("OrderStatusMgr", "usedFluxType totalNormalTraffic :"
                + totalNormalTraffic + " normalLocalUsed:" + normalLocalUsed + " limitThreshold:" + limitThreshold);
            // For example, total 300 + local 250 = 550 against threshold 500 gives 2; against
            // threshold 600 it gives 1.
            usedFluxType = totalNormalTraffic + normalLocalUsed >= limitThreshold ? 2 : 1;
        }
        return usedFluxType;
    }

    /**
     * 获取剩余的加油流量，最小为0
     *
     * @return 剩余的加油流量
     */
    public static int getRefuelLeft() {
        // Only remaining traffic above zero is required here; balanceAcc is not checked, unlike in
        // hasValidTrafficInfo.
        int result = 0;
        if (orderStatusData.extTrafficInfo != null && orderStatusData.extTrafficInfo.getLeftTraffic() > 0) {
            final int totalNormalTraffic = orderStatusData.extTrafficInfo.getTotalNormalTraffic();
            final int balanceAcc = orderStatusData.extTrafficInfo.getBalanceAcc();
            final int limitThreshold = getLimitThreshold();
            final int normalLocalUsed = getNormalLocalUsedMb();
            final int unreportedTraffic = getUnreportedTraffic();

            // usedRefuel is normal traffic plus local use minus the threshold. calc is all of the
            // local use when normal traffic already reaches the threshold; otherwise it is local
            // use minus the gap between normal traffic and the threshold.
            final int usedRefuel = totalNormalTraffic + normalLocalUsed - limitThreshold;
            final int calc = totalNormalTraffic >= limitThreshold ? normalLocalUsed :
                normalLocalUsed - (limitThreshold - totalNormalTraffic);
            Logger.info("OrderStatusMgr", "getRefuelLeft totalNormalTraffic:" + totalNormalTraffic
                + " normalLocalUsed:" + normalLocalUsed + " limitThreshold:" + limitThreshold
                + " unreportedTraffic:" + unreportedTraffic + " usedRefuel:" + usedRefuel + " " +
                "balanceAcc:"
                + balanceAcc + " calc:" + calc);
            // With total 300, local 400, threshold 500, balance 1000 and unreported 50: usedRefuel
            // is 200 > 0 and calc is 400 - 200 = 200, giving max(1000 - 200 - 50, 0) = 750. If
            // usedRefuel is 0 or less, the balance minus unreported traffic is used instead, and
            // any negative result is clamped to 0.
            result = Math.max(usedRefuel > 0 ? balanceAcc - Math.max(calc, 0) - unreportedTraffic
                : balanceAcc - unreportedTraffic, 0);
        }
        return result;
    }

    /**
     * normalLocalUsed is divided by 1024 and truncated, the same scaling that getLimitThreshold
     * applies to the threshold.
     */
    private static int getNormalLocalUsedMb() {
        return (int) (orderStatusData.normalLocalUsed / 1024L);
    }

    private static int getUnreportedTraffic() {
        Logger.info("OrderStatusMgr", "getExtendTraffic.");
        // Unreported traffic gets the same division by 1024 and truncation.
        return (int) (orderStatusData.unreportedTraffic / 1024L);
    }

    /**
     * Negative left traffic is reported as 0, and missing info also gives 0.
     */
    public static int getExtTrafficLeft() {
        return orderStatusData.extTrafficInfo != null ?
            Math.max(0, orderStatusData.extTrafficInfo.getLeftTraffic())
            : 0;
    }

    /**
     * 获取订单额度内剩余有效时段（单位：s）
     *
     * @return 剩余有效时段
     */
    public static long getLeftTimeLong() {
        String TAG = "OrderStatusMgr";
        if (orderStatus instanceof TimeOrderStatus) {
            // The unrounded left value of a time order, as a long; -1 for other orders or none.
            return ((TimeOrderStatus) orderStatus).getLeftTimeRaw();
        } else {
            Logger.info(TAG, "getLeftTime(), BaseOrderStatus Error!!!");
            return -1L;
        }
    }

    /**
     * 获取阶梯订单的阶梯时段
     *
     * @return 阶梯时段
     */
    public static int getLiftTime() {
        String TAG = "OrderStatusMgr";
        if (orderStatus instanceof TimeOrderStatus) {
            return ((TimeOrderStatus) orderStatus).getLiftTime();
        } else {
            Logger.info(TAG, "getLiftTime(), BaseOrderStatus Error!!!");
            // Returns 0, not -1, when there is no time order.
            return 0;
        }
    }

    /**
     * 获取订单数量
     *
     * @return 合法订单数量
     */
    public static int getOrderCount() {
        // 0 when there is no current order.
        return orderStatus == null ? 0 : orderStatus.getOrderCount();
    }

    /**
     * 获取当前第几单
     *
     * @return 合法的订单索引
     */
    public static int getOrderIndex() {
        return orderStatus == null ? 0 : orderStatus.getOrderIndex();
    }

    public static boolean isSingleOrNone() {
        // True with no order, or with an order count of 0 or 1.
        return orderStatus == null || orderStatus.isSingleOrder();
    }

    /**
     * 获取单项订单剩余流量
     *
     * @return 剩余流量
     */
    public static long getLeftFlux() {
        String TAG = "OrderStatusMgr";
        // The flux getters return 0 for time orders or no order.
        if (orderStatus instanceof FlowOrderStatus) {
            return ((FlowOrderStatus) orderStatus).getLeftFlux();
        } else {
            Logger.info(TAG, "getLestFlux(), BaseOrderStatus Error!!!");
            return 0;
        }
    }

    /**
     * 获取流量订单周期总流量
     *
     * @return 周期总流量
     */
    public static long getLifeFlux() {
        String TAG = "OrderStatusMgr";
        if (orderStatus instanceof FlowOrderStatus) {
            return ((FlowOrderStatus) orderStatus).getLifeFlux();
        } else {
            Logger.info(TAG, "getLifeFlux(), BaseOrderStatus Error!!!");
            return 0;
        }
    }

    /**
     * 获取总流量
     *
     * @return 总流量
     */
    public static long getTotalTraffic() {
        if (orderStatusData.extTrafficInfo != null && orderStatusData.localUsed != null) {
            // Normal and extended traffic are summed and converted with VsimUtils.convertToKb,
            // then local used traffic is added unconverted. The result is -1 when either
            // extTrafficInfo or localUsed is missing.
            return VsimUtils.convertToKb(
                orderStatusData.extTrafficInfo.getTotalNormalTraffic()
                    + orderStatusData.extTrafficInfo.getTotalExtTraffic())
                + orderStatusData.localUsed.getUsedTraffic();
        } else {
            Logger.info("OrderStatusMgr", "getTotalTraffic is null");
            return -1;
        }
    }

    /**
     * 获取当前外流量类型
     *
     * @return 外流量类型
     */
    public static int getExtTrafficType() {
        if (orderStatusData.extTrafficInfo != null) {
            return orderStatusData.extTrafficInfo.getTrafficType();
        } else {
            Logger.info("OrderStatusMgr", "getTotalTraffic is null");
            return -1;
        }
    }

    /**
     * 通过套餐信息创建实现
     *
     * @param orderStatus 订单状态
     */
    private static BaseOrderStatus createOrderStatus(final OrderStatus orderStatus) {
        // A null OrderStatus gives null, which clears the current order in updateOrderStatus.
        if (orderStatus == null) {
            return null;
        }
        String TAG = "OrderStatusMgr";
        Logger.info(TAG, "createImplOrderStatus(), VsimOrderStatus:" + orderStatus.toString());
        // Type 1 builds a FlowOrderStatus; every other type, including unknown values, builds a
        // TimeOrderStatus.
        return orderStatus.getType() == 1 ?
            new FlowOrderStatus(orderStatus)
            : new TimeOrderStatus(orderStatus);
    }

    public interface FluxType {
    }

    /********************************************** 内部类 ***********************************************************/

    /**
     * 订单策略更新Flow
     */
    public static class StrategyUpdateFlow extends Flow implements Dispatcher.Handler {

        /**
         * The single instance is the strategyUpdateFlow field.
         */
        private StrategyUpdateFlow() {

        }

        @Override
        public void handleEvent(final int event, final Bundle bundle) {
            Logger.info("OrderStatusMgr", "handle event " + event + ". StrategyUpdate Flow begin.");

            final SafeBundle safeBundle = new SafeBundle(bundle);

            if (event == 82) {
                // When the cast yields null, the event changes nothing.
                OrderUsedInfo orderUsedInfo = ClassCastUtils.cast(safeBundle.getParcelable("orderUsedInfo"),
                    OrderUsedInfo.class);

                if (orderUsedInfo != null) {
                    // Starts from a clone of the stored data; all six of its fields are then set
                    // from the event.
                    OrderStatusData tmpNewData = (OrderStatusData) OrderStatusMgr.orderStatusData
                        .clone();
                    tmpNewData.extTrafficInfo = orderUsedInfo.getExtTrafficInfo();
                    tmpNewData.rebuyPolicy = orderUsedInfo.getRebuyPolicy();
                    tmpNewData.localUsed = orderUsedInfo.getLocalUsed();
                    tmpNewData.unreportedTraffic = orderUsedInfo.getUnreportedTraffic();
                    tmpNewData.normalLocalUsed = orderUsedInfo.getNormalLocalUsed();
                    tmpNewData.updateTime = System.currentTimeMillis();

                    Logger.info("OrderStatusMgr",
                        "StrategyUpdateFlow, extTrafficInfo："
                            + (tmpNewData.extTrafficInfo == null ? null : tmpNewData
                            .extTrafficInfo.toString())
                            + " rebuyPolicy："
                            + (tmpNewData.rebuyPolicy == null ? null : tmpNewData.rebuyPolicy.toString())
                            + " localUsed："
                            + (tmpNewData.localUsed == null ? null : tmpNewData.localUsed.toString())
                            + " mUnreportedTraffic: " + tmpNewData.unreportedTraffic
                            + " mNormalLocalUsed: " + tmpNewData.normalLocalUsed);

                    // This write bypasses the updateTime check in updateOrderStatus and sets a new
                    // updateTime, so a query that began earlier drops its result.
                    orderStatusData = tmpNewData;
                }

            } else {
                Logger.info("OrderStatusMgr", "no event match " + event);
            }
        }

        @Override
        public void register(final Dispatcher manager) {
            Logger.info("OrderStatusMgr", "register dispatcher");
            // register must be called with a Dispatcher before any event can reach handleEvent.
            manager.subscribe(82, this);
        }
    }
}
