/*
 * Holds the per-order data kept beside the order itself, in volatile public fields. Its clone also
 * calls clone on each of the three model objects, so the copy gets its own ExtTrafficInfo,
 * RebuyPolicy and LocalUsed from those methods.
 */
package com.huawei.hiskytone.logic.vsim.data.orderstatus;

import com.huawei.android.vsim.model.ExtTrafficInfo;
import com.huawei.android.vsim.model.LocalUsed;
import com.huawei.android.vsim.model.RebuyPolicy;

/**
 * 订单相关数据
 */
public class OrderStatusData implements Cloneable {
    /*订单外流量信息*/
    public volatile ExtTrafficInfo extTrafficInfo;
    /*订单重购策略信息*/
    public volatile RebuyPolicy rebuyPolicy;
    /*手机本机用量*/
    public volatile LocalUsed localUsed;
    /*未上报的流量*/
    public volatile int unreportedTraffic;
    /*本机用量*/
    public volatile int normalLocalUsed;
    /*最近一次更新时间*/
    public volatile long updateTime;

    @Override
    protected Object clone() {
        OrderStatusData dest;
        try {
            dest = (OrderStatusData) super.clone();
            // Null model objects stay null instead of being cloned.
            dest.extTrafficInfo = extTrafficInfo == null ? null : (ExtTrafficInfo) extTrafficInfo.clone();
            dest.rebuyPolicy = rebuyPolicy == null ? null : (RebuyPolicy) rebuyPolicy.clone();
            dest.localUsed = localUsed == null ? null : (LocalUsed) localUsed.clone();
            dest.unreportedTraffic = unreportedTraffic;
            dest.normalLocalUsed = normalLocalUsed;
            dest.updateTime = updateTime;
        } catch (CloneNotSupportedException e) {
            // If a clone throws, an empty instance with null objects and zero values is returned
            // rather than a partly copied one.
            dest = new OrderStatusData();
        }
        return dest;
    }
}
