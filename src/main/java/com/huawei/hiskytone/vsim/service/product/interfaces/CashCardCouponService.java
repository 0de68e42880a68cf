package com.huawei.hiskytone.vsim.service.product.interfaces;

import android.util.Pair;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.hiskytone.vsim.service.product.model.CashCardCouponUsedResult;
import com.huawei.hiskytone.vsim.service.product.model.CashCouponSelectInfo;
import com.huawei.hiskytone.vsim.service.product.model.PresentCardSelectInfo;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.OrderPresentCardData;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

import java.util.List;

/**
 * CashCard/Coupon Service
 */

public interface CashCardCouponService {

    /**
     * 查询所有的可用的 cash coupon(折扣券)
     *
     * @return 卡列表
     */
    Promise<CommonResult<List<CashCouponRecord>>> queryCashCoupons();

    /**
     * 查询所有的可用的 cash coupon(折扣券)/预付卡
     *
     * @return 卡列表
     */
    Promise<CommonResult<List<CashCouponRecord>>> queryAllCashCoupons();

    /**
     * 查询所有的可用的 Present Card(面值卡)
     *
     * @return 卡列表
     */
    Promise<CommonResult<List<PresentCard>>> queryPresentCardList(String productId);

    /**
     * 查询所有的可用的 Present Card(面值卡)
     *
     * @param isQueryAll 是否是全部
     * @return 卡列表
     */
    Promise<CommonResult<PresentCardRecords>> queryPresentCards(boolean isQueryAll, int type);

    /**
     * 查询 PresentCard (面值卡 金额信息)
     *
     * @param presentCardId 卡ID (CardRecord -> presentCardId)
     * @return 卡信息
     */
    Promise<CommonResult<PresentCardRecord>> queryPresentCard(String presentCardId);

    /**
     * 转化 CashCardCoupon 的选中/可用信息
     *
     * @param product         产品
     * @param payCurrencyNo   所需币种号
     * @param currentSelected 切换之前的选中值
     * @return 现金券选中情况 + 面值卡选中情况
     */
    Promise<Pair<CashCouponSelectInfo, PresentCardSelectInfo>> selectCoupons(final Product product,
                                                                             int payCurrencyNo,
                                                                             final Pair<CashCouponSelectInfo, PresentCardSelectInfo> currentSelected);

    /**
     * 提交订单
     *
     * @param subOrderPresentCardData 购买加包的信息
     */
    Promise<CommonResult<OrderInfo>> submitOrder(OrderPresentCardData subOrderPresentCardData);

    /**
     * 查询 CashCoupon(预付卡/现金券）卡类型明
     *
     * @param cardOrderId 订单ID
     * @param cardId      卡Id
     * @param cardNo      卡号码
     * @return 对应卡的类型
     */
    Promise<CommonResult<Integer>> checkCardStatus(String cardOrderId, String cardId, String cardNo);

    /**
     * 查询可用卡信息
     *
     * @param productId 产品ID(为空时， 查询全部）
     * @return 可用的卡信息
     */
    Promise<Integer> queryCardCount(final String productId);

    /**
     * 选择 CashCoupon （商城现金券）
     *
     * @param couponRecord 添加的 coupon
     * @return 选中/不可用 CashCoupon
     */
    Promise<CashCardCouponUsedResult> useCashCoupon(CashCouponRecord couponRecord);

    /**
     * 选择 PresentCard（商城面值卡）
     *
     * @param presentCard 添加的 presentCard
     * @return 选中/不可用 PresentCard
     */
    Promise<CashCardCouponUsedResult> usePresentCard(PresentCardRecord presentCard);
}
