/*
 * Decides which screen to open when the user applies a cash coupon or a present card, and
 * remembers the chosen card's id until one of three dispatcher events resets it. useCashCoupon and
 * usePresentCard both hand off to useAsync, which runs buildResult on a global executor.
 * buildResult first stores the card id and type in the shared UseCache, then checks the MCC list.
 * For coupons whose consumption condition is 2 it also asks the server for products to find a
 * single match. The result carries a launch target, the MCC in its selectedId slot and,
 * optionally, the matched product.
 */
package com.huawei.hiskytone.vsim.service.product;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.vsim.contants.LaunchTarget;
import com.huawei.hiskytone.vsim.service.basic.BasicService;
import com.huawei.hiskytone.vsim.service.product.model.CashCardCouponUsedResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CashCardCouponUsed {

    private static final String TAG = "CashCardCouponUsed";

    /**
     * Single cache shared by every call on this instance; buildResult writes to it and the event
     * handler clears it, so its state outlives each returned promise.
     */
    private final UseCache useCache = new UseCache();

    CashCardCouponUsed() {
    }

    /**
     * 缓存类型标记
     */
    interface CacheType {
    }

    /**
     * 保存选中order id,结束时复位
     */
    static class UseCache {
        // 选中 CashCoupon ID
        private volatile String selectedId;

        /**
         * Holds "cashCoupon" or "presentCard" as written by buildResult, or null after clear.
         * Volatile like selectedId because save runs on the executor thread used by useAsync, and
         * readers on other threads must see the new values.
         */
        private volatile String cacheType;

        /**
         * 事件响应（清除缓存）
         */
        private final Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int eventId, Bundle bundle) {
                // Event 127, logged as the splash init event, drops the cached selection
                // unconditionally.
                if (eventId == 127) {
                    Logger.info(TAG, "handleEvent() splash_init_event clear");
                    clear();
                }

                // Event 132 carries the reselected ids under "select_ids". The cache survives only
                // when exactly one id comes back and it equals selectedId: ["A"] with selectedId
                // "A" keeps it, while [], ["A","B"] or ["B"] all clear it. A null bundle leaves
                // ids null, which has size 0 and so clears.
                if (eventId == 132) {
                    ArrayList<String> ids = null;
                    if (bundle != null) {
                        ids = bundle.getStringArrayList("select_ids");
                    }
                    Logger.info(TAG, "handleEvent() cash coupon card reselect size :" + ArrayUtils.size(ids));
                    if (ArrayUtils.size(ids) != 1) {
                        clear();
                        return;
                    }

                    String id = ArrayUtils.get(ids, 0, null);
                    if (!StringUtils.equals(id, selectedId)) {
                        clear();
                        return;
                    }

                    Logger.info(TAG, "handleEvent() cash coupon selectId eq");
                }

                // Event 41 clears only when the bundle reports success as true; a missing bundle
                // or a false flag keeps the selection.
                if (eventId == 41) {
                    boolean success = bundle != null && bundle.getBoolean("success", false);
                    Logger.info(TAG, "handleEvent() order pay success:" + success);
                    if (success) {
                        clear();
                    }
                }
            }
        };

        String getSelectedId() {
            if (Logger.isSupportDebug2()) {
                Logger.debug(TAG, "get id:" + selectedId);
            }

            return selectedId;
        }

        String getCacheType() {
            Logger.info(TAG, "get Type:" + cacheType);
            return cacheType;
        }

        /**
         * Overwrites any previous selection and subscribes the handler to events 127, 132 and 41
         * so the cache can be reset later. clear is the matching unsubscribe.
         */
        void save(String selectedId, String type) {
            this.selectedId = selectedId;
            this.cacheType = type;

            Dispatcher.getInstance().registerEvents(handler, 127, 132, 41);

            if (Logger.isSupportDebug2()) {
                Logger.debug(TAG, "save id:" + selectedId + " type:" + type);
            } else {
                Logger.info(TAG, "save type:" + type);
            }
        }

        /**
         * Resets both fields to null and unsubscribes the handler, so no further events reach this
         * cache until the next save. It is also called from inside the handler itself.
         */
        void clear() {
            if (Logger.isSupportDebug2()) {
                Logger.debug(TAG, "clear id:" + selectedId + " type:" + cacheType);
            } else {
                Logger.info(TAG, "clear type:" + cacheType);
            }

            selectedId = null;
            cacheType = null;

            Dispatcher.getInstance().unregisterEvents(handler, 127, 132, 41);
        }
    }

    public UseCache getUseCache() {
        return useCache;
    }

    /**
     * 使用 cash coupon
     */
    Promise<CashCardCouponUsedResult> useCashCoupon(final CashCouponRecord coupon) {
        Logger.info(TAG, "use CashCouponRecord");
        return useAsync(coupon, null);
    }

    Promise<CashCardCouponUsedResult> usePresentCard(final PresentCardRecord presentCard) {
        Logger.info(TAG, "use PresentCardRecord");
        return useAsync(null, presentCard);
    }

    /**
     * Exactly one of coupon or presentCard is expected to be non-null. The work in buildResult,
     * including the product query in findSingleProduct, runs on GlobalExecutor.getInstance4(), and
     * the returned promise completes with its result.
     */
    private Promise<CashCardCouponUsedResult> useAsync(final CashCouponRecord coupon, final PresentCardRecord presentCard) {
        return Promise.submit(new Callable<CashCardCouponUsedResult>() {
            @Override
            public CashCardCouponUsedResult call() throws Exception {
                return buildResult(coupon, presentCard);
            }
        }, GlobalExecutor.getInstance4());
    }

    /**
     * Returns a result with no target when both arguments are null. Otherwise the card is cached
     * before any routing decision, so its id stays cached even when the user is sent to country
     * search.
     */
    private CashCardCouponUsedResult buildResult(final CashCouponRecord coupon, final PresentCardRecord presentCard) {
        CashCardCouponUsedResult result = new CashCardCouponUsedResult();

        if (coupon != null) {
            Logger.info(TAG, "Use CouponRecord start");
            useCache.save(coupon.getCouponId(), "cashCoupon");
        } else if (presentCard != null) {
            Logger.info(TAG, "Use PresentCard start");
            useCache.save(presentCard.getCardId(), "presentCard");
        } else {
            Logger.warn(TAG, "Use CashCoupon or PresentCard fail (param is null)");
            return result;
        }

        List<String> mccList = BasicService.getMccService().getMccList();

        Logger.debug(TAG, "use mccList:" + mccList);

        // Routing needs exactly one MCC. With zero MCCs, or two or more, the user is sent to
        // country search and no MCC is stored in the result.
        if (ArrayUtils.size(mccList) != 1) {
            Logger.info(TAG, "use mcc size " + ArrayUtils.size(mccList) + " more then one or zero, launch to search");
            result.setTarget(LaunchTarget.SEARCH_COUNTRY);
            return result;
        }

        // From here on, selectedId in the result carries this MCC, not the card id.
        String mcc = ArrayUtils.get(mccList, 0, null);

        // Present cards never trigger a product lookup; with one MCC they always go to the product
        // list.
        if (presentCard != null) {
            // 礼品卡
            Logger.info(TAG, "PresentCard one mcc, launch productList");
            result.setTarget(LaunchTarget.PRODUCT_LIST);
            result.setSelectedId(mcc);
            return result;
        }

        // Only coupons whose consumption condition is 2 go on to product matching; any other value
        // opens the product list for the MCC.
        if (coupon.getConsumptionCondition() != 2) {
            // 1.无门槛
            Logger.info(TAG, "CashCoupon no specific, launch productList");
            result.setTarget(LaunchTarget.PRODUCT_LIST);
            result.setSelectedId(mcc);
            return result;
        }


        Product bestProduct = findSingleProduct(coupon, mcc);

        // A failed query, an empty list, or zero or several matches all land here and fall back to
        // the product list.
        if (bestProduct == null) {
            Logger.info(TAG, "CashCoupon has no Product, launch productList ");
            result.setTarget(LaunchTarget.PRODUCT_LIST);
            result.setSelectedId(mcc);
            return result;
        }

        Logger.info(TAG, "CashCoupon has Product, launch orderConfirm ");

        // Exactly one matching product lets the flow skip the list and open order confirmation
        // with that product preset.
        result.setTarget(LaunchTarget.ORDER_CONFIRM);
        result.setSelectedId(mcc);
        result.setProduct(bestProduct);
        return result;
    }

    private Product findSingleProduct(final CashCouponRecord coupon, String mcc) {
        if (coupon == null) {
            Logger.warn(TAG, "getProduct fail, CashCouponRecord null");
            return null;
        }

        // A null CommonResult from the product query is treated as a server failure. Like a null
        // data payload, it falls back to the product list.
        CommonResult<Products> getProductResult = PromiseUtils.getResult2(VSim.getInstance().getAvailableProducts(
                0, mcc, true).toPromise(), null);
        if (getProductResult == null) {
            // 调用接口失败
            Logger.warn(TAG, "getProduct fail, getAvailableProducts from server fail");
            // 异常情况下保持线上逻辑，进入 product list 页面
            return null;
        }

        Products allProducts = getProductResult.getData();
        if (allProducts == null) {
            // 调用接口失败
            Logger.warn(TAG, "getProduct fail, getAvailableProducts from server ,product list is null");
            // 异常情况下保持线上逻辑，进入 product list 页面
            return null;
        }

        List<Product> products = allProducts.getProducts();

        if (ArrayUtils.isEmpty(products)) {
            // 返回的产品为空
            return null;
        }

        List<Product> commonProducts = new ArrayList<>();

        // A product counts only if it is non-null, its customizable value is not 1, and its
        // package type is in the coupon's package condition. For example, P1 with customizable 1,
        // plus P2 and P3 with allowed package types, gives two matches, so null is returned.
        for (Product product : products) {
            if (product == null) {
                continue;
            }

            if (product.getCustomizable() == 1) {
                continue;
            }

            if (coupon.getPackageCondition().contains(product.getPackageType())) {
                commonProducts.add(product);
            }
        }

        int size = ArrayUtils.size(commonProducts);

        Logger.info(TAG, "getProduct size:" + size);

        if (size != 1) {
            // 可用产品不唯一
            return null;
        }

        return ArrayUtils.get(commonProducts, 0, null);
    }
}
