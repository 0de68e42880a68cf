/*
 * Mutable snapshot of the virtual SIM in use, filled field by field through setters. It covers the
 * view status, product and order identity, remaining and total time and traffic for the order and
 * its cycles, accelerate-package counters, location data (mcc, mccHardFirst, coverageState) and
 * display extras. equals and hashCode cover all 36 fields, so two snapshots match only when every
 * value matches. clone gives a shallow copy that equals the original. toString prints the fields
 * for logging and hides orderId, couponId and productId unless Logger2.isDebugEnabled() is true.
 */
package com.huawei.hiskytone.model.bo.vsim;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.vsim.WeakNetInfo;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * VSim 中使用中的信息
 *
 */
public class VSimUsingInfo implements Cloneable {
    /**
     * 状态，默认未知
     */
    private ViewStatus status = ViewStatus.UNKNOWN;

    /**
     * 套餐名称
     */
    private String productName;

    /**
     * 网络制式
     */
    private String networkMode;

    /**
     * 运营商名称
     */
    private String operatorName;

    /**
     * 订单类型
     */
    private int orderType;

    /**
     * 有效期剩余时间
     */
    private long orderLeftTime;

    /**
     * 当前时间所在到期时间范围内的该进程所有包的剩余时间的合。
     */
    private long orderLeftTimeTotalCycle;

    /**
     * 当前时间所在的到期时间范围内的该进程的包的总的有效期时长
     */
    private long orderTotalTime;

    /***
     * 所有有效流量包的剩余流量的合，单位：字节(Byte)
     */
    private long orderLeftTraffic;

    /***
     * 当前该进程的流量包的总流量，单位：字节(Byte)
     */
    private long orderTotalTraffic;

    /***
     * 当前进程所处的周期中总的周期个数
     */
    private int orderCycleCount;

    /***
     * 当前进程所处于第几个周期
     */
    private int orderCycleIndex;

    /***
     * 当前进程指定周期的包的流量总量，单位：字节(Byte)
     */
    private long currentCycleTotalTraffic;

    /***
     * 当前周期的加速包的累计使用次数
     */
    private int currentCycleAccelerateTimes;

    /**
     * 加速包的剩余流量
     */
    private long accelerateOrderLeftTraffic;

    /**
     * 加速包的总流量
     */
    private int accelerateOrderTotalTraffic;

    /**
     * 加速包订单是否使用中
     */
    private boolean accelerateOrderUsing = false;

    /**
     * vsim使用中的卡张数
     */
    private int enableVSimCount;

    /**
     * 订单编号
     */
    private String orderId;

    /**
     * hms coupon id
     */
    private String couponId;

    /**
     * productId
     */
    private String productId;

    /**
     * 是否在开热点
     */
    private boolean hotspotOn;

    /**
     * 产品类型
     */
    private int productType = 0;

    /**
     * 是否可续订
     */
    private boolean renewal = false;

    /**
     * 行程名称
     */
    private String travelName;

    /**
     * 弱网显示信息
     */
    private WeakNetInfo weakNetInfo;

    /**
     * vsim扩展信息
     */
    private VSimExtInfo vSimExtInfo;

    /**
     * 当前驻留mcc
     */
    private String mcc;
    /**
     * 硬卡优先获取的mcc
     */
    private String mccHardFirst;

    /**
     * 当前所处的区域状态
     */
    private Coverage.CoverageState coverageState;

    /**
     * 认证状态，默认为2
     */
    private int authState = 2;

    /**
     * 订单开始时间.
     */
    private long startTime;
    /**
     * 订单结束时间.
     */
    private long endTime;
    /**
     * 订单当前周期开始时间.
     */
    private long cycleBegin;

    /**
     * 订单当前周期结束时间.
     */
    private long cycleEnd;

    /**
     * 额外显示描述
     */
    private String extraDesc;

    /**
     * Like the other plain getters, this returns the stored value with no conversion or default
     * beyond the field initialiser.
     */
    public int getOrderType() {
        return orderType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }


    public long getStartTime() {
        return startTime;
    }

    /**
     * Starts as ViewStatus.UNKNOWN rather than null, but setStatus accepts null, and equals,
     * hashCode and toString all cope with a null status.
     */
    public ViewStatus getStatus() {
        return status;
    }

    /**
     * Same as {@link #getStatus()}.
     */
    public ViewStatus getViewStatus() {
        return status;
    }

    public String getTravelName() {
        return travelName;
    }

    /**
     * Returns the stored reference itself. Changes made through it show in this object and in any
     * clone, since clone shares the same VSimExtInfo.
     */
    public VSimExtInfo getVSimExtInfo() {
        return vSimExtInfo;
    }

    /**
     * Returns the stored reference, which is shared with clones. null is possible if it was never
     * set.
     */
    public WeakNetInfo getWeakNetInfo() {
        return weakNetInfo;
    }

    public boolean isAccelerateOrderUsing() {
        return accelerateOrderUsing;
    }

    public boolean isHotspotOn() {
        return hotspotOn;
    }

    public boolean isRenewal() {
        return renewal;
    }



    public void setAccelerateOrderLeftTraffic(long accelerateOrderLeftTraffic) {
        this.accelerateOrderLeftTraffic = accelerateOrderLeftTraffic;
    }

    /**
     * Takes an int while setAccelerateOrderLeftTraffic takes a long. This total can't hold values
     * above Integer.MAX_VALUE, and hashCode adds it directly as an int.
     */
    public void setAccelerateOrderTotalTraffic(int accelerateOrderTotalTraffic) {
        this.accelerateOrderTotalTraffic = accelerateOrderTotalTraffic;
    }

    /**
     * Defaults to false, so a snapshot that never calls this reports the accelerate order as not
     * in use.
     */
    public void setAccelerateOrderUsing(boolean accelerateOrderUsing) {
        this.accelerateOrderUsing = accelerateOrderUsing;
    }

    /**
     * Replaces the default of 2. The value is only stored, compared in equals, mixed into hashCode
     * and printed; there is no range check.
     */
    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * null is accepted. equals treats two null coverage states as equal, and hashCode adds 43 for
     * null.
     */
    public void setCoverageState(Coverage.CoverageState coverageState) {
        this.coverageState = coverageState;
    }

    /**
     * No check ties this count to orderCycleIndex or orderCycleCount; any int is stored as given.
     */
    public void setCurrentCycleAccelerateTimes(int currentCycleAccelerateTimes) {
        this.currentCycleAccelerateTimes = currentCycleAccelerateTimes;
    }

    public void setCurrentCycleTotalTraffic(long currentCycleTotalTraffic) {
        this.currentCycleTotalTraffic = currentCycleTotalTraffic;
    }

    public void setExtraDesc(String extraDesc) {
        this.extraDesc = extraDesc;
    }

    /**
     * Nothing checks that cycleBegin precedes cycleEnd or lies between startTime and endTime. Each
     * of the four times is stored as given.
     */
    public void setCycleBegin(long cycleBegin) {
        this.cycleBegin = cycleBegin;
    }

    public void setCycleEnd(long cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    public void setEnableVSimCount(int enableVSimCount) {
        this.enableVSimCount = enableVSimCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHotspotOn(boolean hotspotOn) {
        this.hotspotOn = hotspotOn;
    }

    /**
     * mcc and mccHardFirst are compared separately. Two snapshots with the same mcc but a
     * different mccHardFirst are unequal.
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMccHardFirst(String mccHardFirst) {
        this.mccHardFirst = mccHardFirst;
    }

    /***
     * 加速包的剩余流量
     */
    public long getAccelerateOrderLeftTraffic() {
        return accelerateOrderLeftTraffic;
    }

    public void setNetworkMode(String networkMode) {
        this.networkMode = networkMode;
    }

    public int getAccelerateOrderTotalTraffic() {
        return accelerateOrderTotalTraffic;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public int getAuthState() {
        return authState;
    }

    /**
     * No check keeps orderCycleIndex below this count or either value non-negative.
     */
    public void setOrderCycleCount(int orderCycleCount) {
        this.orderCycleCount = orderCycleCount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setOrderCycleIndex(int orderCycleIndex) {
        this.orderCycleIndex = orderCycleIndex;
    }

    public Coverage.CoverageState getCoverageState() {
        return coverageState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCurrentCycleAccelerateTimes() {
        return currentCycleAccelerateTimes;
    }

    /**
     * Nothing checks orderLeftTime against orderTotalTime or orderLeftTimeTotalCycle. A caller can
     * store a remaining time larger than the total.
     */
    public void setOrderLeftTime(long orderLeftTime) {
        this.orderLeftTime = orderLeftTime;
    }

    public long getCurrentCycleTotalTraffic() {
        return currentCycleTotalTraffic;
    }

    public void setOrderLeftTimeTotalCycle(long orderLeftTimeTotalCycle) {
        this.orderLeftTimeTotalCycle = orderLeftTimeTotalCycle;
    }

    public String getExtraDesc() {
        return extraDesc;
    }

    /**
     * Stored in bytes per the field comment, with no check against orderTotalTraffic, so a
     * remaining value above the total is kept as is.
     */
    public void setOrderLeftTraffic(long orderLeftTraffic) {
        this.orderLeftTraffic = orderLeftTraffic;
    }

    public long getCycleBegin() {
        return cycleBegin;
    }

    public void setOrderTotalTime(long orderTotalTime) {
        this.orderTotalTime = orderTotalTime;
    }

    public long getCycleEnd() {
        return cycleEnd;
    }

    public void setOrderTotalTraffic(long orderTotalTraffic) {
        this.orderTotalTraffic = orderTotalTraffic;
    }

    public int getEnableVSimCount() {
        return enableVSimCount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMcc() {
        return mcc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMccHardFirst() {
        return mccHardFirst;
    }

    /**
     * Replaces the default of 0. Any int is accepted and compared exactly in equals.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getNetworkMode() {
        return networkMode;
    }

    public void setRenewal(boolean renewal) {
        this.renewal = renewal;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getOrderCycleCount() {
        return orderCycleCount;
    }

    /**
     * Accepts null, which overrides the UNKNOWN default. getStatus and getViewStatus then both
     * return null.
     */
    public void setStatus(ViewStatus status) {
        this.status = status;
    }

    public int getOrderCycleIndex() {
        return orderCycleIndex;
    }

    public void setTravelName(String travelName) {
        this.travelName = travelName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Stores the reference without copying. Later changes to the passed VSimExtInfo show here and
     * alter this object's equals and hashCode results.
     */
    public void setVSimExtInfo(VSimExtInfo vSimExtInfo) {
        this.vSimExtInfo = vSimExtInfo;
    }

    public long getOrderLeftTime() {
        return orderLeftTime;
    }

    /**
     * Stores the reference without copying, so the caller and this object share the same
     * WeakNetInfo.
     */
    public void setWeakNetInfo(WeakNetInfo weakNetInfo) {
        this.weakNetInfo = weakNetInfo;
    }

    public long getOrderLeftTimeTotalCycle() {
        return orderLeftTimeTotalCycle;
    }

    public long getOrderLeftTraffic() {
        return orderLeftTraffic;
    }

    public long getOrderTotalTime() {
        return orderTotalTime;
    }

    public long getOrderTotalTraffic() {
        return orderTotalTraffic;
    }

    /**
     * Compares all 36 fields: the 22 primitives first with !=, then the 14 object fields
     * null-safely. Keep the field set identical to hashCode's, so equal objects always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here before any cast.
        if (!(o instanceof VSimUsingInfo)) {
            return false;
        }
        VSimUsingInfo other = (VSimUsingInfo) o;
        // Asks the other object, so a subclass overriding canEqual can refuse to equal a plain
        // VSimUsingInfo. This keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) {
            return false;
        }
        // The order of the checks only changes how soon a mismatch returns, not the result.
        // Primitive mismatches exit before any object equals is called.
        if (this.getOrderType() != other.getOrderType()) {
            return false;
        }
        if (this.getOrderLeftTime() != other.getOrderLeftTime()) {
            return false;
        }
        if (this.getOrderLeftTimeTotalCycle() != other.getOrderLeftTimeTotalCycle()) {
            return false;
        }
        if (this.getOrderTotalTime() != other.getOrderTotalTime()) {
            return false;
        }
        if (this.getOrderLeftTraffic() != other.getOrderLeftTraffic()) {
            return false;
        }
        if (this.getOrderTotalTraffic() != other.getOrderTotalTraffic()) {
            return false;
        }
        if (this.getOrderCycleCount() != other.getOrderCycleCount()) {
            return false;
        }
        if (this.getOrderCycleIndex() != other.getOrderCycleIndex()) {
            return false;
        }
        if (this.getCurrentCycleTotalTraffic() != other.getCurrentCycleTotalTraffic()) {
            return false;
        }
        if (this.getCurrentCycleAccelerateTimes() != other.getCurrentCycleAccelerateTimes()) {
            return false;
        }
        if (this.getAccelerateOrderLeftTraffic() != other.getAccelerateOrderLeftTraffic()) {
            return false;
        }
        if (this.getAccelerateOrderTotalTraffic() != other.getAccelerateOrderTotalTraffic()) {
            return false;
        }
        if (this.isAccelerateOrderUsing() != other.isAccelerateOrderUsing()) {
            return false;
        }
        if (this.getEnableVSimCount() != other.getEnableVSimCount()) {
            return false;
        }
        if (this.isHotspotOn() != other.isHotspotOn()) {
            return false;
        }
        if (this.getProductType() != other.getProductType()) {
            return false;
        }
        if (this.isRenewal() != other.isRenewal()) {
            return false;
        }
        if (this.getAuthState() != other.getAuthState()) {
            return false;
        }
        if (this.getStartTime() != other.getStartTime()) {
            return false;
        }
        if (this.getEndTime() != other.getEndTime()) {
            return false;
        }
        if (this.getCycleBegin() != other.getCycleBegin()) {
            return false;
        }
        if (this.getCycleEnd() != other.getCycleEnd()) {
            return false;
        }
        // Each object field follows one pattern: both null counts as equal, exactly one null as
        // unequal, and otherwise the field's own equals decides.
        Object this$status = this.getStatus();
        Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
            return false;
        }
        Object this$productName = this.getProductName();
        Object other$productName = other.getProductName();
        if (this$productName == null ? other$productName != null : !this$productName.equals(other$productName)) {
            return false;
        }
        Object this$networkMode = this.getNetworkMode();
        Object other$networkMode = other.getNetworkMode();
        if (this$networkMode == null ? other$networkMode != null : !this$networkMode.equals(other$networkMode)) {
            return false;
        }
        Object this$operatorName = this.getOperatorName();
        Object other$operatorName = other.getOperatorName();
        if (this$operatorName == null ? other$operatorName != null : !this$operatorName.equals(other$operatorName)) {
            return false;
        }
        Object this$orderId = this.getOrderId();
        Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) {
            return false;
        }
        Object this$couponId = this.getCouponId();
        Object other$couponId = other.getCouponId();
        if (this$couponId == null ? other$couponId != null : !this$couponId.equals(other$couponId)) {
            return false;
        }
        Object this$productId = this.getProductId();
        Object other$productId = other.getProductId();
        if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId)) {
            return false;
        }
        Object this$travelName = this.getTravelName();
        Object other$travelName = other.getTravelName();
        if (this$travelName == null ? other$travelName != null : !this$travelName.equals(other$travelName)) {
            return false;
        }
        Object this$weakNetInfo = this.getWeakNetInfo();
        Object other$weakNetInfo = other.getWeakNetInfo();
        if (this$weakNetInfo == null ? other$weakNetInfo != null : !this$weakNetInfo.equals(other$weakNetInfo)) {
            return false;
        }
        // For vSimExtInfo this delegates to VSimExtInfo.equals, so two different instances with
        // the same two flags count as equal here.
        Object this$vSimExtInfo = this.getVSimExtInfo();
        Object other$vSimExtInfo = other.getVSimExtInfo();
        if (this$vSimExtInfo == null ? other$vSimExtInfo != null : !this$vSimExtInfo.equals(other$vSimExtInfo)) {
            return false;
        }
        Object this$mcc = this.getMcc();
        Object other$mcc = other.getMcc();
        if (this$mcc == null ? other$mcc != null : !this$mcc.equals(other$mcc)) {
            return false;
        }
        Object this$mccHardFirst = this.getMccHardFirst();
        Object other$mccHardFirst = other.getMccHardFirst();
        if (this$mccHardFirst == null ? other$mccHardFirst != null : !this$mccHardFirst.equals(other$mccHardFirst)) {
            return false;
        }
        Object this$CoverageState = this.getCoverageState();
        Object other$CoverageState = other.getCoverageState();
        if (this$CoverageState == null ? other$CoverageState != null : !this$CoverageState.equals(other$CoverageState)) {
            return false;
        }
        Object this$extraDesc = this.getExtraDesc();
        Object other$extraDesc = other.getExtraDesc();
        if (this$extraDesc == null ? other$extraDesc != null : !this$extraDesc.equals(other$extraDesc)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same 36 fields that equals compares, in a fixed order. At each step the running
     * result is multiplied by 59 and the field's contribution added. int overflow wraps silently,
     * so the value stays deterministic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // An int field adds its value directly. For example, orderType 3 makes the result 1*59+3 =
        // 62.
        result = result * PRIME + this.getOrderType();
        final long $orderLeftTime = this.getOrderLeftTime();
        // Folds a long into an int by XOR-ing its high 32 bits into its low 32, because >>> binds
        // tighter than ^. For example, 4294967298 (2^32+2) gives 1 ^ 4294967298 = 4294967299,
        // which casts to 3.
        result = result * PRIME + (int) ($orderLeftTime >>> 32 ^ $orderLeftTime);
        final long $orderLeftTimeTotalCycle = this.getOrderLeftTimeTotalCycle();
        result = result * PRIME + (int) ($orderLeftTimeTotalCycle >>> 32 ^ $orderLeftTimeTotalCycle);
        final long $orderTotalTime = this.getOrderTotalTime();
        result = result * PRIME + (int) ($orderTotalTime >>> 32 ^ $orderTotalTime);
        final long $orderLeftTraffic = this.getOrderLeftTraffic();
        result = result * PRIME + (int) ($orderLeftTraffic >>> 32 ^ $orderLeftTraffic);
        final long $orderTotalTraffic = this.getOrderTotalTraffic();
        result = result * PRIME + (int) ($orderTotalTraffic >>> 32 ^ $orderTotalTraffic);
        result = result * PRIME + this.getOrderCycleCount();
        result = result * PRIME + this.getOrderCycleIndex();
        final long $currentCycleTotalTraffic = this.getCurrentCycleTotalTraffic();
        result = result * PRIME + (int) ($currentCycleTotalTraffic >>> 32 ^ $currentCycleTotalTraffic);
        result = result * PRIME + this.getCurrentCycleAccelerateTimes();
        final long $accelerateOrderLeftTraffic = this.getAccelerateOrderLeftTraffic();
        result = result * PRIME + (int) ($accelerateOrderLeftTraffic >>> 32 ^ $accelerateOrderLeftTraffic);
        result = result * PRIME + this.getAccelerateOrderTotalTraffic();
        // A boolean adds 79 when true and 97 when false, rather than 1 or 0.
        result = result * PRIME + (this.isAccelerateOrderUsing() ? 79 : 97);
        result = result * PRIME + this.getEnableVSimCount();
        result = result * PRIME + (this.isHotspotOn() ? 79 : 97);
        result = result * PRIME + this.getProductType();
        result = result * PRIME + (this.isRenewal() ? 79 : 97);
        result = result * PRIME + this.getAuthState();
        final long $startTime = this.getStartTime();
        result = result * PRIME + (int) ($startTime >>> 32 ^ $startTime);
        final long $endTime = this.getEndTime();
        result = result * PRIME + (int) ($endTime >>> 32 ^ $endTime);
        final long $cycleBegin = this.getCycleBegin();
        result = result * PRIME + (int) ($cycleBegin >>> 32 ^ $cycleBegin);
        final long $cycleEnd = this.getCycleEnd();
        result = result * PRIME + (int) ($cycleEnd >>> 32 ^ $cycleEnd);
        Object $status = this.getStatus();
        // A null object field adds 43. Otherwise the field's own hashCode is used, and it must
        // agree with that field's equals for the contract to hold.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $productName = this.getProductName();
        result = result * PRIME + ($productName == null ? 43 : $productName.hashCode());
        Object $networkMode = this.getNetworkMode();
        result = result * PRIME + ($networkMode == null ? 43 : $networkMode.hashCode());
        Object $operatorName = this.getOperatorName();
        result = result * PRIME + ($operatorName == null ? 43 : $operatorName.hashCode());
        Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        Object $couponId = this.getCouponId();
        result = result * PRIME + ($couponId == null ? 43 : $couponId.hashCode());
        Object $productId = this.getProductId();
        result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
        Object $travelName = this.getTravelName();
        result = result * PRIME + ($travelName == null ? 43 : $travelName.hashCode());
        Object $weakNetInfo = this.getWeakNetInfo();
        result = result * PRIME + ($weakNetInfo == null ? 43 : $weakNetInfo.hashCode());
        Object $vSimExtInfo = this.getVSimExtInfo();
        // vSimExtInfo adds VSimExtInfo.hashCode, which is 9301 when both its flags are false and
        // 8221 when both are true, or 43 when it is null.
        result = result * PRIME + ($vSimExtInfo == null ? 43 : $vSimExtInfo.hashCode());
        Object $mcc = this.getMcc();
        result = result * PRIME + ($mcc == null ? 43 : $mcc.hashCode());
        Object $mccHardFirst = this.getMccHardFirst();
        result = result * PRIME + ($mccHardFirst == null ? 43 : $mccHardFirst.hashCode());
        Object $CoverageState = this.getCoverageState();
        result = result * PRIME + ($CoverageState == null ? 43 : $CoverageState.hashCode());
        Object $extraDesc = this.getExtraDesc();
        result = result * PRIME + ($extraDesc == null ? 43 : $extraDesc.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof VSimUsingInfo;
    }

    /**
     * Produces a copy that equals this object and has the same hashCode. Changing the copy's own
     * fields leaves the original alone, but changing weakNetInfo or vSimExtInfo through either one
     * shows in both.
     */
    @Override
    public VSimUsingInfo clone() {
        try {
            // Object.clone copies every field, including authState, cycleBegin and cycleEnd, which
            // the following assignments do not mention. References are copied, not the objects
            // they point to.
            VSimUsingInfo info = (VSimUsingInfo) super.clone();
            info.status = status;
            info.setProductName(productName);
            info.setNetworkMode(networkMode);
            info.setOperatorName(operatorName);
            info.setOrderType(orderType);
            info.setOrderLeftTime(orderLeftTime);
            info.setOrderLeftTimeTotalCycle(orderLeftTimeTotalCycle);
            info.setOrderTotalTime(orderTotalTime);
            info.setOrderLeftTraffic(orderLeftTraffic);
            info.setOrderTotalTraffic(orderTotalTraffic);
            info.setOrderCycleCount(orderCycleCount);
            info.setOrderCycleIndex(orderCycleIndex);
            info.setCurrentCycleTotalTraffic(currentCycleTotalTraffic);
            info.setCurrentCycleAccelerateTimes(currentCycleAccelerateTimes);
            info.setAccelerateOrderLeftTraffic(accelerateOrderLeftTraffic);
            info.setAccelerateOrderTotalTraffic(accelerateOrderTotalTraffic);
            info.setAccelerateOrderUsing(accelerateOrderUsing);
            info.setEnableVSimCount(enableVSimCount);
            info.setOrderId(orderId);
            info.setCouponId(couponId);
            info.setProductId(productId);
            info.setHotspotOn(hotspotOn);
            info.setProductType(productType);
            info.setRenewal(renewal);
            info.setWeakNetInfo(weakNetInfo);
            info.setVSimExtInfo(vSimExtInfo);
            info.setMcc(mcc);
            info.setMccHardFirst(mccHardFirst);
            info.setCoverageState(coverageState);
            info.setStartTime(startTime);
            info.setEndTime(endTime);
            info.setExtraDesc(extraDesc);
            return info;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Lists every field except extraDesc. Nested weakNetInfo and vSimExtInfo print through their
     * own toString, and null references print as null through string concatenation.
     */
    @Override
    public String toString() {
        // orderId, couponId and productId print as **** unless Logger2.isDebugEnabled() returns
        // true. Strings and the last six values are wrapped in single quotes, so a null string
        // shows as 'null', the same as the text null.
        return "VSimUsingInfo{status=" + this.status + ", productName='" + this.productName + '\'' + ", networkMode='" + this.networkMode + '\'' + ", operatorName='" + this.operatorName + '\'' + ", orderType=" + this.orderType + ", orderLeftTime=" + this.orderLeftTime + ", orderLeftTimeTotalCycle=" + this.orderLeftTimeTotalCycle + ", orderTotalTime=" + this.orderTotalTime + ", orderLeftTraffic=" + this.orderLeftTraffic + ", orderTotalTraffic=" + this.orderTotalTraffic + ", orderCycleCount=" + this.orderCycleCount + ", orderCycleIndex=" + this.orderCycleIndex + ", currentCycleTotalTraffic=" + this.currentCycleTotalTraffic + ", currentCycleAccelerateTimes=" + this.currentCycleAccelerateTimes + ", accelerateOrderLeftTraffic=" + this.accelerateOrderLeftTraffic + ", accelerateOrderTotalTraffic=" + this.accelerateOrderTotalTraffic + ", isAccelerateOrderUsing=" + this.accelerateOrderUsing + ", enableVSimCount=" + this.enableVSimCount + ", orderId='" + (Logger2.isDebugEnabled() ? this.orderId : "****") + '\'' + ", couponId='" + (Logger2.isDebugEnabled() ? this.couponId : "****") + '\'' + ", productId='" + (Logger2.isDebugEnabled() ? this.productId : "****") + '\'' + ", isHotspotOn=" + this.hotspotOn + ", productType=" + this.productType + ", isRenewal=" + this.renewal + ", travelName='" + this.travelName + '\'' + ", weakNetInfo=" + this.weakNetInfo + ", vSimExtInfo=" + this.vSimExtInfo + ", mcc='" + this.mcc + '\'' + ", mccHardFirst='" + this.mccHardFirst + '\'' + ", CoverageState='" + this.coverageState + '\'' + ", authState='" + this.authState + '\'' + ", startTime='" + this.startTime + '\'' + ", endTime='" + this.endTime + '\'' + ", cycleBegin='" + this.cycleBegin + '\'' + ", cycleEnd='" + this.cycleEnd + '\'' + '}';
    }
}
