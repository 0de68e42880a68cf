/*
 * Lists the payment-flow events as the TYPE enum. Each constant carries an explicit int code from
 * 0 to 19 in declaration order, so for now getValue equals ordinal().
 */
package com.huawei.android.vsim.paystate;

public class PayEvent
{
    /**
     * The code given to each constant, not its position, is what getValue reports. Inserting a
     * constant in the middle would shift ordinal() but not the existing codes.
     */
    public enum TYPE
    {
        /**
         * 同步支付状态
         */
        SYNC_STATE(0),

        /**
         * 支付SDK就绪
         */
        SDK_READY(1),

        /**
         * SDK支付成功
         */
        SDK_PAID(2),

        /**
         * SDK支付失败
         */
        SDK_PAY_FAIL(3),

        /**
         * 支付SDK出现未知结果
         */
        SDK_UNKNOWN(4),

        /**
         * 用户点击重试同步
         */
        USER_RETRY(5),

        /**
         * 后台报告支付成功
         */
        SERVER_PAID(6),

        /**
         * 后台报告未支付
         */
        SERVER_UNPAY(7),

        /**
         * 后台报告支付失败
         */
        SERVER_PAY_FAIL(8),

        /**
         * 后台报告已经订购
         */
        ALREADY_ORDER(9),

        /**
         * 策略使能成功
         */
        STRATEGY_ENABLED(10),

        /**
         * 策略使能失败
         */
        STRATEGY_FAILED(11),

        /**
         * VSIM业务未注册状态
         */
        UNREG_STATE(12),

        /**
         * 服务器返回新的策略
         */
        NEW_STRATEGY_ENABLED(13),

        /**
         * 删除副卡
         */
        DELETE_SLAVE(14),

        /**
         * 到达新的策略周期
         */
        NEW_STRATEGY_CYCLE(15),

        /**
         * 自动订购
         */
        AUTO_ORDER(16),

        /**
         * 使用优惠券
         */
        USE_COUPON(17),

        /**
         * 执行预约
         */
        EXE_BOOKING(18),

        /**
         * 取消支付
         */
        CANCEL_PAY(19);

        /**
         * Assigned only in the constructor, so each constant's code stays fixed.
         */
        private int value;

        private TYPE(int value)
        {
            this.value = value;
        }

        /**
         * For example, SYNC_STATE returns 0 and CANCEL_PAY returns 19.
         */
        public int getValue()
        {
            return this.value;
        }
    }
}
