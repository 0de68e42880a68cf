/*
 * Logs jumps from pop-ups and the status bar while a sub-card is in use, as one order-management
 * event. Its type is fixed and final as OrderManagerType.TRANSFER, id 12, matching the LogModel
 * type "12". Nine annotated fields in order 1 to 9 hold the network channel, the package kind, the
 * order type, the current order, package and coupon ids, another package id and free info. The
 * nested PackageType turns a raw int into one of three shared constants for setPackageType.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;

@LogModel(group = "order_management",
        type = "12",
        version = "2")
public class OrderManageTransferLog extends AppLog {

    private static final long serialVersionUID = -4377492449353528703L;

    /**
     * 事件类型
     */
    @LogNote(value = "订单管理类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private final OrderManagerType type = OrderManagerType.TRANSFER;

    /**
     * 当前的网络通道
     */
    @LogNote(value = "当前的网络通道",
            translateType = TranslateType.MAPPING,
            order = 2,
            version = "1")
    private NetworkType networkType;

    /**
     * 套餐类型
     */
    @LogNote(value = "套餐类型",
            translateType = TranslateType.MAPPING,
            order = 3,
            version = "1")
    private PackageType packageType;

    /**
     * 当前正在使用的订单类型
     */
    @LogNote(value = "当前正在使用的订单类型",
            translateType = TranslateType.MAPPING,
            order = 4,
            version = "1")
    private OrderType orderType;

    /**
     * 当前正在使用的订单号
     */
    @LogNote(value = "当前正在使用的订单号",
            order = 5,
            version = "1")
    private String currentOrderId;

    /**
     * 当前正在使用的套餐Id
     */
    @LogNote(value = "当前正在使用的产品套餐ID",
            order = 6,
            version = "1")
    private String currentPid;

    /**
     * 当前正在使用的产品套餐ID
     */
    @LogNote(value = "当前正在使用的产品套餐ID",
            order = 7,
            version = "1")
    private String pid;

    /**
     * 当前正在使用的券ID
     */
    @LogNote(value = "当前正在使用的券ID",
            order = 8,
            version = "1")
    private String currentCouponId;

    /**
     * 信息
     */
    @LogNote(value = "信息",
            order = 9,
            version = "1")
    private String info;

    public String getCurrentCouponId() {
        return currentCouponId;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public String getCurrentPid() {
        return currentPid;
    }

    public String getInfo() {
        return info;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public PackageType getPackageType() {
        return packageType;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Returns the fixed TRANSFER constant, since the field is final and, unlike tye in the other
     * logs here, has no setter.
     */
    public OrderManagerType getType() {
        return type;
    }

    public void setCurrentCouponId(String currentCouponId) {
        this.currentCouponId = currentCouponId;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public void setCurrentPid(String currentPid) {
        this.currentPid = currentPid;
    }

    /**
     * info has no mapping or encoding in its LogNote, so the text is logged as given.
     */
    public void setInfo(String info) {
        this.info = info;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setPackageType(PackageType packageType) {
        this.packageType = packageType;
    }

    /**
     * Sets pid, which is at order 7, while currentPid sits at order 6 under the same LogNote label
     * text, so the order value is what tells the two apart.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Pairs a numeric code with an English label. The three constants are shared instances, and
     * because the constructor is package-private, only this package can create others.
     */
    public static class PackageType extends NameValuePair {

        private static final long serialVersionUID = -713541667571519101L;

        /**
         * The codes -1, 0 and 1 back the three constants and serve as the case labels in getType.
         */
        private static final int PACKAGE_UNKNOWN = -1;

        private static final int PACKAGE_MANAGER = 0;

        private static final int PACKAGE_BUSINESS = 1;

        public static final PackageType PACKAGE_UNKNOWN_TYPE = new PackageType(PACKAGE_UNKNOWN, "Package Unknown");

        public static final PackageType PACKAGE_MANAGE_TYPE = new PackageType(PACKAGE_MANAGER, "Package Manage");

        public static final PackageType PACKAGE_BUSINESS_TYPE = new PackageType(PACKAGE_BUSINESS, "Package Bussiness");

        private final int name;

        private final String value;

        PackageType(int name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Maps a raw int to a constant: 0 gives PACKAGE_MANAGE_TYPE, 1 gives
         * PACKAGE_BUSINESS_TYPE, and every other value, including -1 and, for example, 5, falls to
         * PACKAGE_UNKNOWN_TYPE, so the result is never null.
         */
        public static PackageType getType(int type) {
            switch (type) {
                case PACKAGE_MANAGER:
                    return PACKAGE_MANAGE_TYPE;
                case PACKAGE_BUSINESS:
                    return PACKAGE_BUSINESS_TYPE;
                default:
                    return PACKAGE_UNKNOWN_TYPE;
            }
        }

        @Override
        public String getName() {
            // Returns the code as text, for example "-1" for PACKAGE_UNKNOWN_TYPE and "1" for
            // PACKAGE_BUSINESS_TYPE.
            return String.valueOf(name);
        }

        @Override
        public String getValue() {
            // Returns the English label given at construction, such as "Package Manage".
            return value;
        }
    }
}
