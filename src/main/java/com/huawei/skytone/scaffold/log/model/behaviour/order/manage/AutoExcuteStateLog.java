/*
 * Records a change to the auto-execute switch of an order or a traffic coupon, in the
 * order_management group as type 18, version 1. Callers convert raw ints with OrderType.getResult
 * and SwitchFlag.getResult. Those lookups return the shared private constants ORDER, COUPON, ON
 * and OFF defined at the top of the outer class. Callers pass them to the setters along with the
 * order or coupon id and an MCC list string. The event type is a final AutoExcuteStateLogType
 * created for each instance with code 18, matching the LogModel type.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 设置订单自动执行的开关
 */
@LogModel(group = "order_management", type = "18", version = "1")
public class AutoExcuteStateLog extends AppLog {

    private static final long serialVersionUID = -2511447197175582712L;

    /**
     * These shared instances are what the getResult lookups return. Being private, they are
     * reachable from outside only through those lookups, although the public constructors still
     * allow other instances to be created.
     */
    private static final OrderType ORDER = new OrderType(1, "订单");

    private static final OrderType COUPON = new OrderType(2, "流量券");

    private static final SwitchFlag ON = new SwitchFlag(1, "开启");

    private static final SwitchFlag OFF = new SwitchFlag(2, "关闭");

    /**
     * 日志类型
     */
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private final AutoExcuteStateLogType type = new AutoExcuteStateLogType(18, "设置订单/券的自动执行");

    /**
     * 订单类型
     */
    @LogNote(value = "订单类型", translateType = TranslateType.MAPPING, order = 2, version = "1")
    private OrderType orderType;

    /**
     * 订单id
     */
    @LogNote(value = "订单/券id", order = 3, version = "1")
    private String orderId;

    /**
     * 设置开关状态
     */
    @LogNote(value = "设置开关状态", translateType = TranslateType.MAPPING, order = 4, version = "1")
    private SwitchFlag switchFlag;

    /**
     * 自动执行的Mcc列表
     */
    @LogNote(value = "自动执行的Mcc列表", order = 5, version = "1")
    private String mcc;

    /**
     * The MCC list is kept as a single string; its format is left to the caller.
     */
    public String getMcc() {
        return mcc;
    }

    public String getOrderId() {
        return orderId;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public SwitchFlag getSwitchFlag() {
        return switchFlag;
    }

    /**
     * Always returns the code-18 instance, since the field is final and has no setter.
     */
    public AutoExcuteStateLogType getType() {
        return type;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public void setSwitchFlag(SwitchFlag switchFlag) {
        this.switchFlag = switchFlag;
    }

    /**
     * 开关状态
     */
    public static final class SwitchFlag extends NameValueSimplePair {

        /**
         * 序列化id
         */
        private static final long serialVersionUID = -5009663766423440883L;

        /**
         * 构造方法
         *
         * @param code 开关标志
         * @param name 开关描述
         */
        public SwitchFlag(int code, String name) {
            // Only forwards the code and label to NameValueSimplePair; the ON and OFF constants
            // use codes 1 and 2.
            super(code, name);
        }

        /**
         * 获取开关类型
         *
         * @param value 开关类型
         * @return 开关类型
         */
        public static SwitchFlag getResult(int value) {
            SwitchFlag flagStatus;
            // Code 1 gives ON, and both 2 and any other value give OFF. For example, getResult(0)
            // or getResult(3) returns OFF, so an unknown flag is logged as switched off.
            switch (value) {
                case 1:
                    flagStatus = ON;
                    break;
                case 2:
                    flagStatus = OFF;
                    break;
                default:
                    flagStatus = OFF;
            }
            return flagStatus;
        }
    }

    /**
     * 日志类型
     */
    public static final class AutoExcuteStateLogType extends NameValueSimplePair {

        private static final long serialVersionUID = 3332375199435624201L;

        /**
         * 构造方法
         *
         * @param code 日志类型
         * @param name 日志描述
         */
        public AutoExcuteStateLogType(int code, String name) {
            // Only forwards the code and label; the log's own field uses code 18.
            super(code, name);
        }
    }

    /**
     * 订单类型
     */
    public static final class OrderType extends NameValueSimplePair {

        /**
         * 序列化id
         */
        private static final long serialVersionUID = 6349808268758918244L;

        /**
         * 构造方法
         *
         * @param code 订单类型标志
         * @param name 订单类型描述
         */
        public OrderType(int code, String name) {
            // Public, like SwitchFlag's constructor; ORDER uses code 1 and COUPON code 2.
            super(code, name);
        }

        /**
         * 获取订单类型
         *
         * @param value 订单类型
         * @return 订单类型
         */
        public static OrderType getResult(int value) {
            OrderType orderType;
            // Code 1 gives ORDER and 2 gives COUPON. Anything else, such as 0 or 9, falls back to
            // ORDER, so an unknown type is reported as an order.
            switch (value) {
                case 1:
                    orderType = ORDER;
                    break;
                case 2:
                    orderType = COUPON;
                    break;
                default:
                    orderType = ORDER;
                    break;
            }
            return orderType;
        }
    }
}
