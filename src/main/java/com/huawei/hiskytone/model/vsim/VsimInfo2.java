/*
 * Serializable aggregate of VSIM state: an enabled flag, package and product traffic info,
 * subscription count and state, plus an OrderStatus and a RebuyPolicy. Objects come either from
 * the Lombok setters or from builder(), whose build() copies the seven builder fields into a new
 * instance.
 */
package com.huawei.hiskytone.model.vsim;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class VsimInfo2 implements Serializable {
    private static final long serialVersionUID = -5509298016250664955L;

    private boolean enabled;

    private ExtTrafficInfo packageInfo;

    private LocalUsedTraffic productInfo;

    private int subCount;

    private int subState;

    /**
     * 订单状态
     */
    private OrderStatus orderStatus;

    /**
     * 再次购买策略
     */
    private RebuyPolicy rebuyPolicy;

    public static VsimInfo2Builder builder() {
        return new VsimInfo2Builder();
    }

    @Getter
    @Setter
    public static class VsimInfo2Builder {
        private OrderStatus orderStatus;

        private ExtTrafficInfo packageInfo;

        private RebuyPolicy rebuyPolicy;

        private LocalUsedTraffic productInfo;

        private int subCount;

        private int subState;

        private boolean enabled;

        /**
         * References are copied as they are, so the built object shares the OrderStatus,
         * RebuyPolicy and traffic objects held by the builder. Unset fields stay null, 0 or false.
         */
        public VsimInfo2 build() {
            VsimInfo2 vsimInfo = new VsimInfo2();
            vsimInfo.orderStatus = orderStatus;
            vsimInfo.packageInfo = packageInfo;
            vsimInfo.rebuyPolicy = rebuyPolicy;
            vsimInfo.productInfo = productInfo;
            vsimInfo.subCount = subCount;
            vsimInfo.subState = subState;
            vsimInfo.enabled = enabled;
            return vsimInfo;
        }
    }
}
