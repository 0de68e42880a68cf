/*
 * Builds the coupon parameter string for placing an order, plus the total coupon amount, from a
 * list of cash coupons. castCashCoupons walks the input and skips null entries. It sums each
 * coupon's amount and collects its ID into one Coupon whose type is "1". That Coupon goes into a
 * one-element list, which Coupon.build serializes with JsonUtils. The caller receives the JSON
 * string and the int total together in a Pair, so the string and the amount always describe the
 * same coupons.
 */
package com.huawei.hiskytone.model.bo.pay;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.model.http.skytone.response.CashCouponInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 为下单接口生成优惠券参数的"couponParams"字符串
 *
 */
public class CastToCoupons {
    private static final String TAG = "CastToCoupons";

    /**
     * 将CashCouponInfo转化为接口下单支持的优惠券参数
     *
     * @param cashCouponInfoList 符合条件的现金券列表
     * @return 用于下单的优惠券参数字符串及优惠券金额总和
     */
    public static Pair<String, Integer> castCashCoupons(List<CashCouponInfo> cashCouponInfoList) {
        // 现金券参数为空
        if (CollectionUtils.isCollectionEmpty(cashCouponInfoList)) {
            Logger2.info(TAG, "cashCouponInfoList is empty.");
            // Empty or null input yields null, not an empty Pair, so callers must null-check the
            // result before reading either value.
            return null;
        }
        int couponCount = CollectionUtils.sizeOfCollection(cashCouponInfoList);

        // 本次支付所用的优惠券，仅有一个元素
        List<Coupon> couponParams = new ArrayList<>();
        // One Coupon aggregates every usable cash coupon instead of one entry per coupon; its type
        // is the string form of TYPE_ONE, "1".
        Coupon coupon = new Coupon();
        // 现金券标识
        coupon.setType(String.valueOf(Coupon.CouponType.TYPE_ONE));

        // 使用的优惠券金额总和
        int couponAmount = 0;
        // 本次支付所用的所有优惠券ID
        List<String> couponList = new ArrayList<>();
        for (int i = 0; i < couponCount; i++) {
            CashCouponInfo cashCouponInfo = cashCouponInfoList.get(i);
            // A null entry adds neither amount nor ID, so the ID list can be shorter than the
            // input. If every entry is null, the result still holds a serialized coupon with
            // amount "0" and an empty list.
            if (cashCouponInfo == null) {
                Logger2.warn(TAG, "cashCouponInfo is null. i = " + i);
                continue;
            }
            // Example: coupons with amounts 300 and 200 give couponAmount 500, and their IDs are
            // kept in input order.
            couponAmount += cashCouponInfo.getCouponAmt();
            couponList.add(cashCouponInfo.getCashCouponID());
        }

        Logger2.debug(TAG, "couponAmt " + couponAmount);

        // The total is sent as a string inside the JSON but returned to the caller as an int in
        // the Pair.
        coupon.setCouponAmt(String.valueOf(couponAmount));
        coupon.setCouponlist(couponList);
        couponParams.add(coupon);

        // 用于下单的优惠券参数
        String params = Coupon.build(couponParams);

        return new Pair<>(params, couponAmount);
    }

    /**
     * 下单用的优惠券参数对象
     */
    @Keep
    static class Coupon {
        private static final String TAG = "CouponParams";
        // 使用的现金券金额总和
        @SerializedName("couponAmt")
        public String couponAmt;

        // 下单使用现金券时，该字段为1
        @SerializedName("type")
        public String type;

        // 本次支付所使用的现金券ID
        @SerializedName("couponlist")
        public List<String> couponlist = new ArrayList<>();

        /**
         * 构造用于下单的字符串参数
         *
         * @param couponParams 用于下单的优惠券列表
         * @return 符合接口下单格式的字符串，用于下单
         */
        public static String build(List<Coupon> couponParams) {
            // Null or empty input returns an empty string rather than null, after logging an
            // error.
            if (CollectionUtils.isCollectionEmpty(couponParams)) {
                Logger2.error(TAG, "couponParams is null.");
                return "";
            }
            return JsonUtils.toJson(couponParams);
        }

        public String getCouponAmt() {
            return couponAmt;
        }

        public List<String> getCouponlist() {
            return couponlist;
        }

        public String getType() {
            return type;
        }

        public void setCouponAmt(String couponAmt) {
            this.couponAmt = couponAmt;
        }

        public void setCouponlist(List<String> couponlist) {
            this.couponlist = couponlist;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The Coupon type field stores these numbers as strings, so "1" rather than 1 appears in
         * the JSON.
         */
        public interface CouponType {
            int TYPE_ZERO = 0;
            int TYPE_ONE = 1;
        }
    }

}
