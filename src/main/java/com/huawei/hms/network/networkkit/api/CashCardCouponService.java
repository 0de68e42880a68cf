/*
 * Asynchronous contract for cash coupons and present cards, reached through get(); every method
 * returns an AsyncTasks. Most results are wrapped in CommonResult so that a result code travels
 * with the data. listCashCoupons, queryClaimResource, recommendCoupons and the two consume methods
 * yield bare values, and releaseCashCoupon yields an untyped one. Cash coupons are read as usable
 * (queryCashCoupons) or unusable (queryCashCouponRecords). Present cards are read by pid, by card
 * id, or page by page, with a flag that picks expired cards. Both consume methods end in
 * LaunchParams, and both claim methods return an Integer code inside a CommonResult.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

/**
 * 卡券服务接口（代金券、权益卡的查询、下单与使用）
 */
public interface CashCardCouponService {
    /**
     * get()
     *
     * @return service instance
     */
    static CashCardCouponService get() {
        // No instance is held in the interface: each call is a fresh ServiceLocator lookup, so a
        // caller making several requests can keep one reference.
        return ServiceLocator.getService(CashCardCouponService.class);
    }

    /**
     * 释放代金券
     *
     * @param couponRecord 代金券
     * @return Future
     */
    AsyncTasks<?> releaseCashCoupon(CashCouponRecord couponRecord);

    /**
     * 代金券列表
     *
     * @return Future
     */
    AsyncTasks<List<CashCouponRecord>> listCashCoupons();

    /**
     * 按卡号查询权益卡记录
     *
     * @param presentCardId 卡号
     * @return Future
     */
    AsyncTasks<CommonResult<PresentCardRecord>> queryPresentCardRecord(String presentCardId);

    /**
     * 查询权益卡
     *
     * @param pid pid
     * @return Future
     */
    AsyncTasks<CommonResult<List<PresentCard>>> queryPresentCards(String pid);

    /**
     * 使用权益卡
     *
     * @param presentCardRecord 权益卡
     * @return 跳转参数
     */
    AsyncTasks<LaunchParams> consumePresentCard(PresentCardRecord presentCardRecord);

    /**
     * 礼品卡下单
     *
     * @param orderData 下单数据
     * @return 下单结果
     */
    AsyncTasks<CommonResult<PayOrder>> orderPresentCard(OrderProductData orderData);

    /**
     * 分页查询权益卡
     *
     * @param queryExpired true 查询过期卡
     * @param page 页码
     * @return Future
     */
    AsyncTasks<CommonResult<PresentCardResult>> queryCardPage(boolean queryExpired, int page);

    /**
     * 查询可用代金券
     *
     * @return Future
     */
    AsyncTasks<CommonResult<List<CashCouponRecord>>> queryCashCoupons();

    /**
     * 使用代金券
     *
     * @param record 代金券
     * @return 跳转参数
     */
    AsyncTasks<LaunchParams> consumeCashCoupon(CashCouponRecord record);

    /**
     * 推荐卡券
     *
     * @param product 产品
     * @param count 购买数量
     * @param lastSelect 上次选择
     * @return Future
     */
    AsyncTasks<PresentCardInfo> recommendCoupons(Product2 product, int count, PresentCardInfo lastSelect);

    /**
     * 领取优惠券
     *
     * @param firstToken firstToken
     * @param detailToken detailToken
     * @param cipherToken cipherToken
     * @param action action
     * @param source source
     * @return Future
     */
    AsyncTasks<CommonResult<Integer>> claimCouponWithDetail(String firstToken, String detailToken,
        String cipherToken, String action, String source);

    /**
     * 查询领取资源
     *
     * @param orderNo 订单号
     * @return Future
     */
    AsyncTasks<Integer> queryClaimResource(String orderNo);

    /**
     * 查询不可用代金券
     *
     * @return Future
     */
    AsyncTasks<CommonResult<List<CashCouponRecord>>> queryCashCouponRecords();

    /**
     * 领取代金券
     *
     * @param orderNo 订单号
     * @param orderNoSign 订单签名
     * @param token token
     * @return Future
     */
    AsyncTasks<CommonResult<Integer>> claimCashCoupon(String orderNo, String orderNoSign, String token);
}
