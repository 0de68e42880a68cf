/*
 * Gathers VSim status from several sources into one VSimData. Callers set the order usage, cell,
 * left-time-close and VSim info through the setters, then call createVSimData, which stores the
 * view status and calls fillData. fillData first pulls the MCC, coverage, weak-network, hotspot,
 * travel title, extension info and enabled-card count from singletons and caches, and then applies
 * each input that was set. An input left null makes its fill step return early, so the VSimData
 * keeps its own values for those fields. The fill steps run in a fixed order because later steps
 * overwrite fields that earlier ones set, such as the order left time and the accelerate total
 * traffic.
 */
package com.huawei.hiskytone.logic.vsim;

import android.os.Build;
import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceSelector;
import com.huawei.android.vsim.memory.TravelsAvailableGetter;
import com.huawei.android.vsim.memory.TravelsMemoryCache;
import com.huawei.android.vsim.memory.VSimCellInfoMemoryCache;
import com.huawei.android.vsim.memory.WeakNetInfoMemoryCache;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.ExtTrafficInfo;
import com.huawei.android.vsim.model.LocalUsed;
import com.huawei.android.vsim.model.OrderStatus;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.android.vsim.model.WeakNetInfo;
import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.logic.vsim.model.VSimExtInfo;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

/**
 * 数据转换类：将原来所有分列在各个地方的逻辑, 统一转化到 VSimData 中
 *
 */
@WorkerThread
class VSimDataTranslator {

    /**
     * Stored on the VSimData as its status by createVSimData; it stays null if setViewStatus was
     * never called.
     */
    private ViewStatus viewStatus;

    /**
     * Inputs for the fill steps; each may stay null, and then the matching fill method returns
     * without touching the data.
     */
    private OrderUsedInfo orderUsedInfo;
    private CellInfo cellInfo;
    private LeftTimeCloseInfo leftTimeCloseInfo;
    private VSimInfo vSimInfo;

    VSimDataTranslator() {

    }

    public void setOrderUsedInfo(OrderUsedInfo orderUsedInfo) {
        this.orderUsedInfo = orderUsedInfo;
    }

    public void setLeftTimeCloseInfo(LeftTimeCloseInfo leftTimeCloseInfo) {
        this.leftTimeCloseInfo = leftTimeCloseInfo;
    }

    public void setViewStatus(ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }

    public void setVSimInfo(VSimInfo vSimInfo) {
        this.vSimInfo = vSimInfo;
    }

    public void setCellInfo(CellInfo cellInfo) {
        this.cellInfo = cellInfo;
    }

    /**
     * 创建 VSimData
     */
    public VSimData createVSimData() {

        VSimData data = new VSimData();
        data.setStatus(viewStatus);

        // The status is set before filling, and fillData never sets it, so only createVSimData
        // carries viewStatus onto the result.
        fillData(data);
        return data;
    }

    /**
     * 数据转换
     */
    public void fillData(final VSimData data) {
        if (data == null) {
            return;
        }

        VSim.getInstance();
        // The MCC must be stored before fillTravelTitle runs, because that step reads it back from
        // data.
        data.setMcc(VSim.getProxy().getMcc());
        VSim.getInstance();
        final String mccHardFirst = VSim.getProxy().getMccHardFirst();
        data.setMccHardFirst(mccHardFirst);
        // Coverage is derived from the hard-first MCC, not from the plain MCC stored just above.
        data.setCoverageState(CoverageUtil.getCoverageState(mccHardFirst));
        data.setWeakNetInfo((WeakNetInfo) WeakNetInfoMemoryCache.getInstance().get());
        data.setHotspotOn(NetworkUtils.isHotspotOn());

        // Travels Title
        fillTravelTitle(data);

        // VSim ExtInfo
        fillExtInfo(data);

        //  默认可用的套餐种类数
        data.setEnableVSimCount(SimCardEnableInfo.getEnableCount());

        //  下面是对外置 VSim 信息的刷新
        fillOrderUsed(data, orderUsedInfo);
        fillTrafficInfo(data, orderUsedInfo);
        fillNetworkType(data, cellInfo);
        // Runs after fillOrderUsed, so a non-null leftTimeCloseInfo overrides the order left time
        // and total time computed there.
        fillLeftTimeClose(data, leftTimeCloseInfo);
        // Runs after fillTrafficInfo, so for product type 8 the accelerate total traffic from the
        // VSim proxy replaces the cycle total stored there.
        fillSlaveInfo(data, vSimInfo);
    }

    /**
     * 特性扩展类的 filed 刷新
     */
    private void fillExtInfo(VSimData data) {
        if (data == null) {
            return;
        }
        // A new VSimExtInfo is built on every call and replaces any earlier one on data.
        VSimExtInfo extInfo = new VSimExtInfo();
        final boolean isLogin = ServiceManager.getInstance().isLogin();
        extInfo.setHwLogin(isLogin);

        final boolean updateEngine = TravelsMemoryCache.getInstance().isUpdateEngine();
        Logger.d("VSimDataTranslator", "translateExtInfo(), " +
                "updateEngine: " + updateEngine + ";isLogin: " + isLogin);

        // The update-engine flag from the travels cache is stored as the low-version flag.
        extInfo.setFastAppVersionLow(updateEngine);
        data.setVSimExtInfo(extInfo);
    }

    private void fillOrderUsed(VSimData data, OrderUsedInfo orderUsedInfo) {
        if (orderUsedInfo == null) {
            return;
        }

        final OrderStatus orderStatus = orderUsedInfo.getOrderStatus();
        if (orderStatus == null) {
            return;
        }

        final int orderType = orderStatus.getOrderType();                  // 当前计费类型
        final long orderLeftFlux = orderStatus.getLeftFlux();              // 当前周期剩余
        final long orderTotalFlux = orderStatus.getTotalFlux();            // 当前周期总量
        final int cycleUsedSec = orderStatus.getCycleUsedSec();            // 当前周期内使用时长
        final int orderTotalSec = orderStatus.getTotalSec();               // 总时长
        final int serverCycleNo = orderStatus.getServerCycleNo();          // 服务器下发的当前周期
        final int cycleUsedCycleSec = orderStatus.getCycleSec();           // 每个周期的时长

        int orderCycleIndex; // 用户真实购买的流量周期索引[不用转换]
        int orderCycleCount; // 用户真实购买的流量周期数量[不用转换]
        int orderLeftSec;  // 当前流量周期剩余时长

        // Type 1 reports a single cycle with index and count fixed at 1; every other type goes
        // through the per-cycle time split below.
        if (orderType == 1) {
            orderCycleIndex = 1;
            orderCycleCount = 1;
            // For type 1 the used seconds of the current cycle are shown as the left time, rounded
            // up to a whole minute.
            orderLeftSec = cycleUsedSec;

            // 剩余流量不大于 0 时按 1 处理
            if (orderLeftFlux <= 0) {
                data.setOrderLeftTraffic(1L);
            } else {
                data.setOrderLeftTraffic(orderLeftFlux);
            }
            data.setOrderTotalTraffic(orderTotalFlux);
            data.setOrderLeftTime(roundUpToMinute(orderLeftSec));
            data.setOrderCycleCount(orderCycleCount);
            data.setOrderCycleIndex(orderCycleIndex);
        } else {
            // 按时长计费时，下面三个数据，用于本页显示
            int leftSec = 0;

            // Example: total 3600 s, cycle 1200 s and used 1500 s give count 3, index
            // (3600-1500)/1200+1 = 2 and leftSec 1500%1200 = 300. With used 2400 the remainder is
            // 0, so leftSec becomes the full 1200. With used 0, leftSec stays 0 and
            // roundUpToMinute turns it into 60.
            if (cycleUsedCycleSec > 0) {
                orderCycleCount = orderTotalSec / cycleUsedCycleSec;
                orderCycleIndex = (orderTotalSec - cycleUsedSec) / cycleUsedCycleSec + 1;
                int mod = cycleUsedSec % cycleUsedCycleSec;
                // 余数为 0 且已使用时长大于 0 时，取整个周期的时长
                if (mod == 0) {
                    if (cycleUsedSec > 0) {
                        mod = cycleUsedCycleSec;
                    }
                }
                if (mod != 0) {
                    leftSec = mod;
                }
            } else {
                // A zero or negative cycle length would make the division above fail, so the count
                // falls back to 0 and the index to 1.
                orderCycleCount = 0;
                orderCycleIndex = 1;
            }

            // 服务器下发的周期号优先
            if (serverCycleNo > 0) {
                if (serverCycleNo != orderCycleIndex) {
                    // The server number wins only when it lies within the computed count, so it
                    // never wins when the count is 0; when it wins it also sets leftSec to 1,
                    // which roundUpToMinute shows as 60 seconds.
                    if (serverCycleNo <= orderCycleCount) {
                        Logger.d("VSimDataTranslator",
                                "translateOrderUsed(), Correction serverCycleNo: " + serverCycleNo
                                        + ", orderIndex:" + orderCycleIndex);
                        orderCycleIndex = serverCycleNo;
                        leftSec = 1;
                    }
                }
            }

            data.setOrderCycleCount(orderCycleCount);
            data.setOrderCycleIndex(orderCycleIndex);
            // Unlike the type 1 branch, a left flux of zero or less is passed through unchanged
            // here.
            data.setOrderLeftTraffic(orderLeftFlux);
            data.setOrderTotalTime(cycleUsedCycleSec);
            data.setOrderLeftTime(roundUpToMinute(leftSec));
            // 额外数据
            data.setOrderLeftTimeTotalCycle(cycleUsedSec);
        }

        data.setOrderType(orderType);
    }

    private void fillTrafficInfo(VSimData data, OrderUsedInfo orderUsedInfo) {
        if (orderUsedInfo == null) {
            return;
        }

        // Like fillOrderUsed, this method returns on a null status.
        final OrderStatus orderStatus = orderUsedInfo.getOrderStatus();
        if (orderStatus == null) {
            return;
        }

        final ExtTrafficInfo extTraffic = orderUsedInfo.getExtTrafficInfo();
        if (extTraffic == null) {
            return;
        }

        // The ExtTrafficInfo values are used as they are, while the OrderStatus and OrderUsedInfo
        // amounts below are divided by 1024 with truncation to bring them to the same scale.
        int cycleUsedKb = extTraffic.getCycleUsed();
        int mainThresholdKb = extTraffic.getMainThreshold();

        long thresholdKb = orderStatus.getTotalFlux() / 1024L;
        long thresholdRemainKb = orderUsedInfo.getThresholdRemain() / 1024L;
        long acceleratingRemainKb = orderUsedInfo.getAcceleratingRemain() / 1024L;

        // Example: totalFlux 10240, thresholdRemain 4096 and acceleratingRemain 2048 become 10, 4
        // and 2. With cycleUsed 8 and mainThreshold 20, totalUsage is 12 and subThreshold is 2.
        // thresholdRemainKb drops to 4-(10-8) = 2, accelerateRemainKb to 20-2 = 18, and the left
        // value to 18-2 = 16.
        long totalUsage = cycleUsedKb + thresholdRemainKb;

        long subThreshold = totalUsage - thresholdKb; // 超过阈值的流量
        if (cycleUsedKb < thresholdKb) {
            thresholdRemainKb = thresholdRemainKb - (thresholdKb - cycleUsedKb);
        }
        // The clamp stops a shortfall larger than the threshold remainder from adding back to the
        // accelerate remainder.
        long numerator = Math.max(thresholdRemainKb, 0L);

        long accelerateRemainKb = mainThresholdKb;
        // The main threshold is reduced only once usage has passed the cycle threshold; otherwise
        // it is used whole.
        if (subThreshold > 0) {
            // 阈值内消耗
            long acceleratingUsedKb = Math.max(numerator, 0L);
            accelerateRemainKb = accelerateRemainKb - acceleratingUsedKb;
        }

        long accelerateLeftKb = accelerateRemainKb - acceleratingRemainKb; // 可用的主卡流量

        // Local-order usage defaults to 0 when getLocalUsed returns null, and it is added
        // unconverted to the VsimUtils-converted sum of cycle and extra usage.
        long localUsed = 0L;
        LocalUsed localUsedTraffic = orderUsedInfo.getLocalUsed(); // 各卡本地订单的情况
        if (localUsedTraffic != null) {
            localUsed = localUsedTraffic.getUsed();
        }
        // A negative left value is stored as 0.
        data.setAccelerateOrderLeftTraffic(Math.max(accelerateLeftKb, 0L));

        // 总周期流量
        int cycleTotalKb = extTraffic.getCycleTotal();
        data.setAccelerateOrderTotalTraffic(Math.max(0, cycleTotalKb));

        data.setCurrentCycleAccelerateTimes(extTraffic.getAccelerateTimes());
        // 本地流量也要加上
        data.setCurrentCycleTotalTraffic(VsimUtils.convertTraffic((cycleUsedKb +
                extTraffic.getExtraUsed())) + localUsed);

        // The using flag is written only when both the cycle total and the main threshold are
        // positive; otherwise data keeps its earlier value.
        if (extTraffic.getCycleTotal() > 0 && extTraffic.getMainThreshold() > 0) {
            boolean isThresholdOk = totalUsage >= thresholdKb ? true : false;
            data.setAccelerateOrderUsing(isThresholdOk);
        }
    }

    /**
     * Rounds seconds up to the next multiple of 60: 61 gives 120, 120 stays 120, and 0 or a
     * negative value gives 60. If the addition overflows to a negative value, 60 is returned too,
     * so the result is never below one minute.
     */
    private int roundUpToMinute(int second) {
        if (second <= 0) {
            return 60;
        }
        int minute = 0;
        int rest = second % 60;
        if (rest != 0) {
            minute = 60 - rest;
        }
        int useTime = second + minute;

        return useTime > 0 ? useTime : 60;
    }

    private void fillNetworkType(VSimData data, CellInfo cellInfo) {
        // The table is rebuilt on every call, with the value from getLac as the lookup key. An
        // unknown key yields an empty mode, and key 20 maps to 5G only on API level Q or later.
        if (cellInfo != null) {

            // 网络类型与制式的对应关系
            SparseArray<String> map = new SparseArray<String>() {
                {
                    put(1, "2G");
                    put(2, "2G");
                    put(4, "2G");
                    put(7, "2G");
                    put(11, "2G");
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
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        put(20, "5G");
                    }
                }
            };

            data.setNetworkMode(map.get(cellInfo.getLac(), ""));

            // Operator Name
            final String plmn = cellInfo.getPlmn();
            // The operator name is looked up from the PLMN through the cell-info cache.
            final String mcc3 = VSimCellInfoMemoryCache.getOperatorName(plmn);
            data.setOperatorName(mcc3);
        }
    }

    private void fillLeftTimeClose(VSimData data, LeftTimeCloseInfo leftTimeCloseInfo) {
        if (leftTimeCloseInfo != null) {
            data.setOrderLeftTime(leftTimeCloseInfo.getLeftTime());
            data.setOrderTotalTime(leftTimeCloseInfo.getTotalTime());
        }
    }

    private void fillSlaveInfo(VSimData data, VSimInfo vSimInfo) {
        if (vSimInfo == null) {
            return;
        }

        final SlaveInfo slaveInfo = vSimInfo.getSlaveInfo();
        if (slaveInfo == null) {
            return;
        }

        data.setProductType(slaveInfo.getProductType());
        // Product type 8 takes the accelerate total from the VSim proxy, replacing the value
        // fillTrafficInfo stored.
        if (slaveInfo.getProductType() == 8) {
            // 加速包的总流量从 VSim 侧获取
            VSim.getInstance();
            data.setAccelerateOrderTotalTraffic(VSim.getProxy().getAccelerateTotalTraffic());
        }
        data.setCouponId(slaveInfo.getCouponId());
        data.setOrderId(slaveInfo.getOrderId());
        // Product name order: type 8 uses the slave product name. Otherwise a non-empty coupon id
        // uses the coupon name. Otherwise a non-empty order id uses the name of the matching
        // available service, falling back to the slave product name. In every other case the slave
        // product name is used.
        data.setProductId(slaveInfo.getProductId());

        // Product Name
        if (slaveInfo.getProductType() == 8) {
            data.setProductName(slaveInfo.getProductName());
        } else if (!StringUtils.isEmpty(slaveInfo.getCouponId())) {
            // coupon id 不为空，则取 productName
            data.setProductName(slaveInfo.getCouponName());
        } else if (!StringUtils.isEmpty(slaveInfo.getOrderId())) {
            // order Id 不为空，则从可用套餐中取 productName
            AvailableServiceData productData = AvailableServiceSelector.select(
                    AvailableServiceMemoryCache.getInstance().getServices(), slaveInfo);

            if (productData != null) {
                data.setProductName(productData.getProductName());
            } else {
                data.setProductName(slaveInfo.getProductName());
            }
        } else {
            data.setProductName(slaveInfo.getProductName());
        }
    }

    private void fillTravelTitle(VSimData data) {
        // When the MCC read back from data equals "460", the travel name is cleared without
        // querying travels. It is also cleared when no travel is available or the travel's
        // destination is "460".
        if ("460".equals(data.getMcc())) {
            data.setTravelName(null);
            return;
        }

        final ComposeTravelInfo travelInfo = TravelsAvailableGetter.getAvailableTravel();

        if (travelInfo != null
                && !"460".equals(travelInfo.getTravelDest())) {
            data.setTravelName(travelInfo.getTitle());
        } else {
            data.setTravelName(null);
        }
    }
}
