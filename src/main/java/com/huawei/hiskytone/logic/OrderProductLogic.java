/*
 * Places a product order for an activity and reports the outcome through a ResultCallback8. The
 * three public entry points all go through orderProductInternal. It validates the arguments, packs
 * them into a ProductInfo through buildOrderData, adds coupons, channel data and the exchange
 * rate, and rejects non-positive prices. runProductAsync then moves to GlobalExecutor: for pay
 * type id 5 it first runs a blocking account check that may show a confirmation dialog, and a
 * non-zero check code ends the order. Otherwise OrderService places the order with a two-minute
 * timeout, and ProductCallback reports the creation and posts the result.
 */
package com.huawei.hiskytone.logic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.controller.utils.OrderChannelCache;
import com.huawei.hiskytone.controller.utils.OrderChannelMemoryCache;
import com.huawei.hiskytone.dialog.EnterpriseSecondConfirmDialog;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 订购产品的逻辑
 */
public class OrderProductLogic extends ResultCallbacks {
    private static final String TAG = "OrderProductLogic";
    /**
     * Check status meaning the account check passed or was not needed.
     */
    private static final int CONST_ZERO = 0;
    private static final int CONST_ONE = 1;
    /**
     * Two minutes, 120000 ms, passed to OrderService.orderProduct as the order timeout.
     */
    private static final int TIMEOUT_MS = 2 * 60 * 1000;
    private static final int CONST_ONE_ALT = 1;
    private static final int CONST_ONE_EXTRA = 1;
    /**
     * Held weakly so a pending order does not keep the activity alive; a cleared reference makes
     * authorizeAndConfirm cancel with 90055.
     */
    private WeakReference<BaseActivity> activityRef;
    /**
     * Copied into every create-order report as "comp_page".
     */
    private final int compPage;

    static {
        // Registers TAG with the logger under "vsimproduct" when the class loads.
        Logger.registerTag("OrderProductLogic", "vsimproduct");
    }

    public OrderProductLogic(BaseActivity activity, int compPage) {
        activityRef = new WeakReference<>(activity);
        this.compPage = compPage;
    }

    /**
     * 订购产品的入口
     * @param payType 支付方式
     * @param product 产品
     * @param count 产品购买数量
     * @param importPos 产品支付入口
     * @param importMcc 来源地跨包码
     * @param extra 扩展字段
     * @param rate 汇率
     * @param channel 购买渠道
     * @param callback 购买结果回调
     * @param isDetailShow 是否支持详情展示
     * @param hasPayFLag 支付标识
     * @param couponIds 券id列表
     * @param cashCouponIds 代金券id列表
     * @param walletMoney 账号可用余额
     * @return 是否进入支付通道
     */
    public boolean bookProduct(final PayType payType, Product2 product, final int count,
        final String importPos, final String importMcc, final String extra, final float rate,
        final String channel, ResultCallback8<CommonResult<PayOrder>> callback, boolean isDetailShow,
        int hasPayFLag, final List<String> couponIds, final List<String> cashCouponIds, int walletMoney) {
        // Booking, buying and acceleration all go through orderProductInternal. They differ only in
        // product type, order type and count; acceleration is fixed at 1.
        return orderProductInternal(payType, ProductType.TYPE_PRODUCT, product, count, importPos,
            importMcc, OrderType.BOOK, extra, rate, channel, callback, isDetailShow,
                hasPayFLag, couponIds, cashCouponIds, walletMoney);
    }

    /**
     * Same as bookProduct except that the order type is OrderType.BUY.
     */
    public boolean buyProduct(final PayType payType, Product2 product, final int count,
        final String importPos, final String importMcc, final String extra, final float rate,
        final String channel, ResultCallback8<CommonResult<PayOrder>> callback, boolean isDetailShow,
        int hasPayFLag, final List<String> couponIds, final List<String> cashCouponIds, int walletMoney) {
        return orderProductInternal(payType, ProductType.TYPE_PRODUCT, product, count, importPos,
            importMcc, OrderType.BUY, extra, rate, channel, callback, isDetailShow,
                hasPayFLag, couponIds, cashCouponIds, walletMoney);
    }

    /**
     * TYPE_ACCELERATE also makes buildOrderData set the accelerate flag to 1.
     */
    public boolean buyAccelerate(final PayType payType, Product2 product,
        final String importPos, final String importMcc, final String extra, final float rate,
        final String channel, ResultCallback8<CommonResult<PayOrder>> callback, boolean isDetailShow,
        int hasPayFLag, final List<String> couponIds, final List<String> cashCouponIds, int walletMoney) {
        return orderProductInternal(payType, ProductType.TYPE_ACCELERATE, product, 1, importPos,
            importMcc, OrderType.BUY, extra, rate, channel, callback, isDetailShow,
                hasPayFLag, couponIds, cashCouponIds, walletMoney);
    }

    /**
     * 订购产品的入口
     * @param producType 产品类型
     * @param product 产品
     * @param importMcc 来源地跨包码
     * @param count 产品购买数量
     * @param importPos 产品支付入口
     * @param type 下单类型
     * @param extra 扩展字段
     * @param rate 汇率
     * @param callback 购买结果回调
     * @param isDetailShow 是否支持详情展示
     * @param hasPayFlag 支付标识
     * @param couponIds 券id列表
     * @param cashCouponIds 代金券id列表
     * @param walletMoney 账号可用余额
     * @return 是否进入支付通道
     */
    @SuppressWarnings("ReturnCount")
    private boolean orderProductInternal(final PayType payType, final ProductType producType,
        Product2 product, final int count, final String importPos, final String importMcc,
        final OrderType type, final String extra, final float rate,  final String channel,
        final ResultCallback8<CommonResult<PayOrder>> callback, boolean isDetailShow,
                      int hasPayFlag, final List<String> couponIds, final List<String> cashCouponIds, int walletMoney) {
        // Argument checks run in the order payType, product, count, callback; any failure returns
        // false without calling callback, and count must be at least 1.
        if (payType == null) {
            Logger.error(TAG, "OrderProductInternal() e,payType empty.");
            return false;
        }
        if (product == null) {
            Logger.error(TAG, "OrderProductInternal() e,OrderExecProduct empty.");
            return false;
        }

        if (count <= 0) {
            Logger.error(TAG, "OrderProductInternal() e,count less than 0.");
            return false;
        }

        if (callback == null) {
            Logger.error(TAG, "OrderProductInternal() e,listener empty.");
            return false;
        }

        // type.getTypeId() ends up as the page number; see buildOrderData for how each argument
        // maps onto ProductInfo.
        ProductInfo data = buildOrderData(payType, producType, product, count, importPos, importMcc, type.getTypeId(),
            extra, channel);
        // Coupon ids go to the tag list and cash coupon ids to the label list, each only when
        // non-empty, so an empty list leaves the field unset.
        if (!CollectionUtils.isCollectionEmpty(couponIds)) {
            data.setTagList(couponIds);
        }

        if (!CollectionUtils.isCollectionEmpty(cashCouponIds)) {
            data.setLabelList(cashCouponIds);
        }

        // The cached order channel and its extra go to productName and subtitle, separate from the
        // channel argument, which buildOrderData stores in summary.
        OrderChannelCache channelCache = OrderChannelMemoryCache.getInstance().getCached();
        String channelType = channelCache.getOrderChannel();
        String channelExtra = channelCache.getChannelExtra();
        data.setProductName(channelType);
        data.setSubtitle(channelExtra);

        // The exchange rate is stored in score only for VISAPAY; other pay types send no rate.
        if (payType == PayType.VISAPAY) {
            data.setScore(rate);
        }
        // These getters read back buildOrderData's mapping: level is count, rank the product type,
        // url the mcc, pageNo the order type and detail the campaign id.
        Logger.info(TAG, "orderProductInternal,OrderProductData count:" + data.getLevel() + "|productType:"
            + data.getRank() + " mcc:" + data.getUrl() + " orderType:"
            + data.getPageNo() + " payType:" + payType + " exchangeRate:" + rate + " channel: " + channel
                + " campaignID: " + data.getDetail() +" hasPayFLag:" + hasPayFlag + ", product.getType(): "
                + product.getType());

        // 产品原价
        int price = product.getPrice();
        // Only the original price decides whether an order is placed; a discount price of 0 or
        // more then replaces it. For price 1000, discount 800 gives 800 and discount -1 keeps
        // 1000; a discount of 0 still orders, at price 0.
        if (price > 0) {
            Logger.info(TAG, "orderProductInternal(),OrderExecProduct...");
            ProductDiscount discount = product.getDiscount();
            if (discount != null) {
                int f = discount.getDiscountPrice();
                price = f >= 0 ? f : price;
            }
            runProductAsync(data, price, callback, isDetailShow, hasPayFlag, walletMoney);
            return true;
        }
        // A non-positive original price shows a failure toast and returns false; callback is not
        // called.
        Logger.info(TAG, "orderProductInternal(),take Free OrderExecProduct...");
        ToastUtils.showShortResToast(R.string.pay_res_failed_tip);
        return false;
    }

    /**
     * 获取账号信息，并进行检查
     * @param fmData 业务数据
     * @param isOrderspf 账号可用余额，大于0时与产品价格比较
     * @return 检查结果
     */
    private int checkAccountStatus(ProductInfo fmData, int isOrderspf) {
        // Runs on the executor thread and blocks twice, first on the account lookup and then on
        // the confirmation result. At status 202 off Wi-Fi, any non-zero onlineSlave code is
        // returned; at any other status, having no network at all gives 90006. A missing account
        // gives 90049 and a missing task result gives -1; otherwise the confirmation code is
        // returned, and 0 lets the order proceed.
        Logger.debug(TAG, "checkAndSetAccountInfo:  ");
        int status = VSimManager2.getApi().getVSimStatus();
        if (status == 202 && !NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            // 预加载状态且非wifi网络时调用在线副卡接口
            int onlineSlave = VSimManager2.getApi().onlineSlave(5, 1);
            OrderManageReport.reportEnterprisePayOnline(onlineSlave);
            if (onlineSlave != 0) {
                Logger.error(TAG, "call online slave api failed, resCode = " + onlineSlave);
                return onlineSlave;
            }
        } else {
            // 非预加载状态
            Logger.warn(TAG, "not preload status: " + status);
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                return 90006;
            }
        }
        W3AccountInfo accountInfo = CallResults.getValue(W3AccountManager.getInstance().getAccountInfoAsync().await(), null);
        if (accountInfo == null) {
            Logger.debug(TAG, "checkAndSetAccountInfo: accountInfo is null ");
            return 90049;
        }
        AsyncTasks.TaskResult<Integer> result = authorizeAndConfirm(fmData, accountInfo, isOrderspf).await();
        if (result == null) {
            Logger.warn(TAG, "result is null. ");
            return -1;
        }
        return result.getResult();
    }

    private AsyncTasks<Integer> authorizeAndConfirm(ProductInfo fmData, W3AccountInfo accountInfo, int isOrderspf) {
        // Only code 0 goes on to the confirmation dialog; every other code finishes at once with
        // an order error code, and unknown ones get 90049, the same as a missing account.
        int code = accountInfo.getCode();
        switch (code) {
            case 0:
                Logger.debug(TAG, "checkAndSetAccountInfo: auth success");
                break;
            case 18201:
                return AsyncTasks.completed(90053);
            case 18207:
                Logger.debug(TAG, "checkAndSetAccountInfo: on resume cancel");
                return AsyncTasks.completed(90055);
            case 18105:
                Logger.debug(TAG, "checkAndSetAccountInfo: welink is not installed");
                return AsyncTasks.completed(90050);
            case 18106:
                Logger.debug(TAG, "checkAndSetAccountInfo: welink signature fail");
                return AsyncTasks.completed(90051);
            case 18107:
                Logger.debug(TAG, "checkAndSetAccountInfo: welink version not support");
                return AsyncTasks.completed(90052);
            case 18302:
                Logger.debug(TAG, "checkAndSetAccountInfo: not employee");
                return AsyncTasks.completed(90048);
            default:
                Logger.debug(TAG, "checkAndSetAccountInfo: welink auth unknown, code: " + code);
                return AsyncTasks.completed(90049);
        }

        // price comes from ProductInfoUtils.calProductPrice with the product and the count stored
        // as level.
        boolean confirmed = false;
        Product2 product = fmData.getCoverageInfo();
        int factor = fmData.getLevel();
        int price = ProductInfoUtils.calProductPrice(product, factor);
        String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        String cover = product.getName();
        String account = accountInfo.getAccount();
        // The balance isOrderspf is checked only when the account matches and the balance is
        // positive. Balance 500 against price 800 ends with 90054, while balance 1000 marks the
        // dialog as confirmed. A balance of 0 skips the check and leaves confirmed false.
        if (accountInfo.isAccountMatch() && isOrderspf > 0) {
            if (isOrderspf < price) {
                // 余额不足
                return AsyncTasks.completed(90054);
            } else {
                confirmed = true;
            }
        }
        // Account, token and uuid are copied into the order data before the dialog, so they are
        // set whatever the user chooses.
        fillAccountInfo(fmData, accountInfo);
        EnterpriseSecondConfirmDialog dialog = new EnterpriseSecondConfirmDialog(currency, price, cover, account, isOrderspf, confirmed);
        // The dialog needs a live activity; a cleared reference cancels with 90055, the same code
        // as the resume cancel.
        if (activityRef != null && activityRef.get() != null) {
            return dialog.show2(activityRef.get()).getResult();
        } else {
            Logger.debug(TAG, "checkAndSetAccountInfo: activity is null, cancel pay");
            return AsyncTasks.completed(90055);
        }
    }

    /**
     * Packs the order into ProductInfo fields whose names do not match their content. level is
     * count, serviceId the product id, rank the product type id, summary the channel, coverageInfo
     * the product and content importPos. pageNo is the order type, sortOrder the pay type id,
     * state and title the pay SDK type and version, and name is extra. Other methods here read
     * values back by these getters, so the mapping must stay in step.
     */
    private ProductInfo buildOrderData(final PayType payType, final ProductType productType, Product2 product,
        final int count, final String importPos, final String importMcc, final int type, final String extra,
        final String channel) {
        ProductInfo data = new ProductInfo();
        data.setLevel(count);
        data.setServiceId(product.getProductId());
        data.setRank(productType.getTypeId());
        data.setSummary(channel);
        data.setCoverageInfo(product);
        ProductDiscount discount = product.getDiscount();
        // Campaign id and version go to detail and updateTime only when the product has a
        // discount.
        if (discount != null) {
            data.setDetail(discount.getCampaignId());
            data.setUpdateTime(discount.getCampaignVer());
        }
        data.setContent(importPos);
        data.setPageNo(type);
        data.setSortOrder(payType.getTypeId());
        // A null or empty importMcc is sent as "000".
        if (TextUtils.isEmpty(importMcc)) {
            data.setUrl("000");
            Logger.info(TAG, "orderProductInternal(), importMcc is empty, use 000");
        } else {
            data.setUrl(importMcc);
        }
        data.setState(payType.getPaySdkType());
        data.setTitle(payType.getPaySdkVer());
        data.setName(extra);
        data.setAccelerate(ProductType.TYPE_ACCELERATE == productType ? 1 : 0);
        // clientFlag is always CONST_ONE_EXTRA, that is 1.
        data.setClientFlag(CONST_ONE_EXTRA);

        Logger.info(TAG, "data:" + data.toLogString());
        return data;
    }

    /**
     * 调用具体的方法
     * @param fmData 产品数据
     * @param price 产品价格
     * @param callback 回调
     * @param isOrderspf 是否支持详情展示
     * @param hasPayFlag 支付标识
     * @param isCouponOrder 账号可用余额
     */
    private void runProductAsync(final @NonNull ProductInfo fmData, final int price,
        final @NonNull ResultCallback8<CommonResult<PayOrder>> callback,
        boolean isOrderspf, int hasPayFlag, int isCouponOrder) {
        // isOrderspf carries isDetailShow and isCouponOrder carries walletMoney from
        // orderProductInternal; both are forwarded unchanged.
        Callable<Integer> callable = () -> {
            final int checkResult;
            // sortOrder holds the pay type id (see buildOrderData); only id 5 needs the account
            // check, and every other pay type passes with CONST_ZERO.
            if (fmData.getSortOrder() == 5) {
                // 需要校验并设置账号信息
                checkResult = checkAccountStatus(fmData, isCouponOrder);
            } else {
                checkResult = CONST_ZERO;
            }
            return checkResult;
        };
        // The check runs on GlobalExecutor because checkAccountStatus blocks; the order itself is
        // placed from the completion handler.
        AsyncTasks.callAsync(callable, GlobalExecutor.getInstance()).whenComplete((processOrderResult -> {
            Integer checkStatus = CallResults.getIntegerResult(processOrderResult, CONST_ZERO);
            // A non-zero check code goes to callback with null data and no order is placed, so
            // ProductCallback and its report never run.
            if (checkStatus != CONST_ZERO && callback != null) {
                callback.onResult(new CommonResult<>(checkStatus, null));
                return;
            }
            // ProductCallback wraps the caller's callback so the order result is reported before
            // it is passed on.
            OrderService.get()
                    .orderProduct(fmData, new ProductCallback(fmData, price, callback, isOrderspf,
                        hasPayFlag), TIMEOUT_MS);
        }));
    }

    /**
     * Maps account to imageUrl, token to description and uuid to banner, reusing ProductInfo
     * fields in the same way as buildOrderData.
     */
    private void fillAccountInfo(ProductInfo productInfo, @NonNull W3AccountInfo accountInfo) {
        productInfo.setImageUrl(accountInfo.getAccount());
        productInfo.setDescription(accountInfo.getMToken());
        productInfo.setBanner(accountInfo.getUuid());
    }

    /**
     * 产品订购的回调方法
     */
    private class ProductCallback implements ResultCallback8<CommonResult<PayOrder>> {
        private final ProductInfo fmData;
        private final int price;
        private final ResultCallback8<CommonResult<PayOrder>> callback;
        private final boolean isDetailShow;
        private final int hasPayFLag;

        ProductCallback(final @NonNull ProductInfo fmData, final int price,
            final @NonNull ResultCallback8<CommonResult<PayOrder>> callback,
            boolean isDetailShow, int hasPayFLag) {
            this.fmData = fmData;
            this.price = price;
            this.callback = callback;
            this.isDetailShow = isDetailShow;
            this.hasPayFLag = hasPayFLag;
        }

        /**
         * Every outcome ends here: it reports the order creation, then posts a non-null PayOrder
         * to the caller. errCode goes to the caller and reportCode to the report. A null result
         * gives -1 and 3002, a server error its code twice, a missing order -1 and 3002, a timeout
         * 90006 and 3001, and success 0 and 0.
         */
        private void notifyResult(int errCode, PayOrder order, int reportCode) {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", order == null ? null : order.getOrderId());
            bundle.putInt("price", price);
            bundle.putInt("report_code", reportCode);
            bundle.putInt("comp_page", compPage);
            bundle.putBoolean("is_detail_show", isDetailShow);
            bundle.putInt("has_pay_flag", hasPayFLag);
            OrderManageReport.reportCreateOrder(bundle, fmData);
            // A new PayOrder replaces a null order, so the caller always receives an object.
            PayOrder result = order == null ? new PayOrder() : order;
            // 支付方式标记为华为支付
            result.setAmount(PayType.HWPAY.getTypeId());
            ResultCallbacks.postResult(callback, errCode, result);
        }

        @Override
        public void onResult(CommonResult<PayOrder> result) {
            if (result == null) {
                Logger.info(TAG, "productInternal(), CommonResult is null ," + "productType:"
                    + fmData.getRank());
                notifyResult(-1, null, 3002);
                return;
            }

            int code = result.getCode();
            if (code != 0) {
                Logger.info(TAG, "productInternal(), errcode:" + code + "|productType:"
                    + fmData.getRank());
                notifyResult(code, null, code);
                return;
            }

            // Code 0 without a PayOrder still counts as a failure.
            PayOrder order = result.getData();
            if (order == null) {
                Logger.info(TAG, "productInternal(), OrderInfo is empty."
                    + "|ProductType:" + fmData.getRank());
                notifyResult(-1, null, 3002);
                return;
            }

            notifyResult(0, order, 0);
            Logger.info(TAG, "productInternal(), succ.|PayType:" + fmData.getSortOrder()
                + "|ProductType:" + fmData.getRank());
        }

        @Override
        public void onTimeout() {
            // A timeout reports 90006 to the caller, the same code checkAccountStatus returns when
            // there is no network.
            Logger.info(TAG, "productInternal(), timeout.");
            notifyResult(90006, null, 3001);
        }
    }
}
