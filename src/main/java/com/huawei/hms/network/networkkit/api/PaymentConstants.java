package com.huawei.hms.network.networkkit.api;

/**
 * PaymentConstants
 *
 */
public class PaymentConstants {
    /**
     * DetailKeys
     */
    public interface DetailKeys {
        /**
         * Details data passed from the previous page
         */
        String DETAILS_DATA = "details_data";
        /**
         * Which page the jump came from
         */
        String JUMP_FROM = "jump_from";

        /**
         * Card data
         */
        String CARD_DATA = "card_data";

        /**
         * Whether the accelerate state needs to be queried
         */
        String NEED_QUERY_ACCELERATE = "need_query_accelerate";
    }

    /**
     * OrderKeys
     */
    public interface OrderKeys {
        /**
         * Product Name
         */
        String ORDER_NAME = "order_name";
        /**
         * Product price
         */
        String PRODUCT_FEE = "product_fee";
        /**
         * Coupons
         */
        String COUPON_FEE = "coupon_fee";
        /**
         * Card fee
         */
        String CARD_FEE = "crad_fee";
        /**
         * Actual payment amount
         */
        String REAL_PAY = "real_pay";
        /**
         * Trading time
         */
        String TRADING_TIME = "trading_time";
        /**
         * order Number
         */
        String TRADING_NUMBER = "trading_number";
    }
}
