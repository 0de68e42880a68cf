/*
 * Turns a chosen cash coupon or present card into launch parameters that say which screen to open
 * next. It first saves the card in a cache that listens for events, then chooses the screen from
 * how many entries the client-info list returns and, for some coupons, from a blocking package
 * query. The public entry points run that work as an async task on the global executor. The cache
 * keeps the card until one of three events clears it, and clearing also stops it listening.
 */
package com.huawei.hiskytone.controller.impl.couponcashcard;

import android.os.Bundle;
import com.huawei.hiskytone.constants.LaunchTarget;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.LaunchParams;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import com.huawei.hms.network.networkkit.api.CommonResult;

class CashCardUseController {

    private static final String TAG = "CashCardCouponUsed";

    private final UsedCardCache usedCardCache = new UsedCardCache();

    interface CardType {
        String PRESENT_CARD = "presentCard";
        String CASH_COUPON = "cashCoupon";
    }

    /**
     * Holds at most one chosen card, as an id and a type string. The fields are volatile because
     * they are written by the async use task and read by other callers. The listener is registered
     * only between save and clear.
     */
    static class UsedCardCache {
        private volatile String id;
        private volatile String type;
        // Drops the saved card on splash init, when another coupon is reselected and after a successful payment
        private final EventDispatcher.EventListener eventHandler = new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int i, Bundle bundle) {
                if (i == 127) {
                    Logger.info(TAG, "handleEvent() splash_init_event clear");
                    UsedCardCache.this.clear();
                    return;
                }
                if (i == 132) {
                    ArrayList<String> stringArrayList = null;
                    if (bundle != null) {
                        stringArrayList = bundle.getStringArrayList("select_ids");
                    }
                    Logger.info(TAG, "handleEvent() cash coupon card reselect size :"
                            + CollectionUtils.size(stringArrayList));
                    // Keeps the card only when exactly one id is selected and it equals the saved
                    // one; for example ["a","b"] or ["b"] with saved "a" clears it, while ["a"]
                    // keeps it.
                    if (CollectionUtils.size(stringArrayList) != 1) {
                        UsedCardCache.this.clear();
                        return;
                    } else if (!StringUtils3.equalsNullSafe(CollectionUtils.get(stringArrayList, 0, null), UsedCardCache.this.id)) {
                        UsedCardCache.this.clear();
                        return;
                    } else {
                        Logger.info(TAG, "handleEvent() cash coupon selectId eq");
                    }
                }
                if (i == 41) {
                    boolean paySuccess = false;
                    // A missing bundle or a missing "success" flag counts as a failed payment, so
                    // the card is kept.
                    if (bundle != null && bundle.getBoolean("success", false)) {
                        paySuccess = true;
                    }
                    Logger.info(TAG, "handleEvent() order pay success:" + paySuccess);
                    if (paySuccess) {
                        UsedCardCache.this.clear();
                    }
                }
            }
        };

        /**
         * Resets both fields and unregisters from all three events, so a cleared cache ignores
         * later events until the next save.
         */
        void clear() {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "clear id:" + id + " type:" + type);
            } else {
                Logger.info(TAG, "clear type:" + type);
            }
            id = null;
            type = null;
            EventDispatcher.getInstance().unregister(eventHandler, 127, 132, 41);
        }

        /**
         * The id is logged only at debug level; the info-level logs in this class carry just the
         * type.
         */
        String getId() {
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "get id:" + id);
            }
            return id;
        }

        String getType() {
            Logger.info(TAG, "get Type:" + type);
            return type;
        }

        /**
         * Overwrites any earlier card, so only the most recent choice is remembered.
         */
        void save(String cardId, String cardType) {
            id = cardId;
            type = cardType;
            EventDispatcher.getInstance().register(eventHandler, 127, 132, 41);
            if (Logger.isDebugEnabled()) {
                Logger.debug(TAG, "save id:" + cardId + " type:" + cardType);
            } else {
                Logger.info(TAG, "save type:" + cardType);
            }
        }

    }

    /**
     * Returns a product only when the coupon narrows the server's package list to exactly one
     * match, and returns null otherwise. It blocks on the query's result, so it must run off the
     * caller's thread.
     */
    private Product2 getProduct(CashCouponRecord cashCouponRecord, String mcc) {
        if (cashCouponRecord == null) {
            Logger.warn(TAG, "getProduct fail, CashCouponRecord null");
            return null;
        }
        // A failed or empty query result gives null here, and that makes the method return null.
        CommonResult result = PromiseUtils.getResult(SkytoneDataService.get().queryPackage(0, mcc, true).await(), null);
        if (result == null) {
            Logger.warn(TAG, "getProduct fail, getAvailableProducts from server fail");
            return null;
        }
        ProductList productResponse = (ProductList) result.getData();
        if (productResponse == null) {
            Logger.warn(TAG, "getProduct fail, getAvailableProducts from server ,product list is null");
            return null;
        }
        List<Product2> products = productResponse.getAllProducts();
        if (CollectionUtils.isEmpty(products)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Product2 product : products) {
            // Type 1 products are skipped, and a product counts only if its package type is in the
            // coupon's package condition.
            if (product != null && product.getType() != 1
                    && cashCouponRecord.getPackageCondition().contains(product.getPackageType())) {
                arrayList.add(product);
            }
        }
        int size = CollectionUtils.size(arrayList);
        Logger.info(TAG, "getProduct size:" + size);
        // Any result other than a single match counts as ambiguous. For example, 3 products with 2
        // matches give null, and the caller then falls back to the product list.
        if (size != 1) {
            return null;
        }
        return (Product2) CollectionUtils.get(arrayList, 0, null);
    }

    private LaunchParams doUse(CashCouponRecord cashCouponRecord, PresentCardRecord presentCardRecord) throws Exception {
        return resolveLaunch(cashCouponRecord, presentCardRecord);
    }

    /**
     * A cash coupon wins if both records are given. If both are null, the launch params come back
     * with no target set.
     */
    private LaunchParams resolveLaunch(CashCouponRecord cashCouponRecord, PresentCardRecord presentCardRecord) {
        LaunchParams launchInfo = new LaunchParams();
        if (cashCouponRecord != null) {
            Logger.info(TAG, "Use CouponRecord start");
            // The card is saved before any launch choice, so it stays remembered even when the
            // search screen is chosen.
            this.usedCardCache.save(cashCouponRecord.getCouponId(), CardType.CASH_COUPON);
        } else if (presentCardRecord != null) {
            Logger.info(TAG, "Use PresentCard start");
            this.usedCardCache.save(presentCardRecord.getCardId(), CardType.PRESENT_CARD);
        } else {
            Logger.warn(TAG, "Use CashCoupon or PresentCard fail (param is null)");
            return launchInfo;
        }
        List<String> mccList = ClientInfoProvider.get().getLanguages();
        Logger.debug(TAG, "use mccList:" + mccList);
        // Anything other than exactly one entry, whether zero or several, sends the user to
        // country search without a source value.
        if (CollectionUtils.size(mccList) != 1) {
            Logger.info(TAG, "use mcc size " + CollectionUtils.size(mccList)
                    + " more then one or zero, launch to search");
            launchInfo.setLaunchTarget(LaunchTarget.SEARCH_COUNTRY);
            return launchInfo;
        }
        String mcc = CollectionUtils.get(mccList, 0, null);
        if (presentCardRecord != null) {
            Logger.info(TAG, "PresentCard one mcc, launch productList");
            launchInfo.setLaunchTarget(LaunchTarget.PRODUCT_LIST);
            launchInfo.setSource(mcc);
        } else if (cashCouponRecord.getConsumptionCondition() != 2) {
            Logger.info(TAG, "CashCoupon no specific, launch productList");
            launchInfo.setLaunchTarget(LaunchTarget.PRODUCT_LIST);
            launchInfo.setSource(mcc);
        } else {
            Product2 product = getProduct(cashCouponRecord, mcc);
            if (product == null) {
                Logger.info(TAG, "CashCoupon has no Product, launch productList ");
                launchInfo.setLaunchTarget(LaunchTarget.PRODUCT_LIST);
                launchInfo.setSource(mcc);
            } else {
                Logger.info(TAG, "CashCoupon has Product, launch orderConfirm ");
                launchInfo.setLaunchTarget(LaunchTarget.ORDER_CONFIRM);
                launchInfo.setSource(mcc);
                launchInfo.setServiceResponse(product);
            }
        }
        return launchInfo;
    }

    /**
     * Runs doUse on the global executor and returns the pending task. The records are captured as
     * final so the callable can read them.
     */
    private AsyncTasks<LaunchParams> useAsync(final CashCouponRecord cashCouponRecord, final PresentCardRecord presentCardRecord) {
        return AsyncTasks.submit(new Callable<LaunchParams>() {
            @Override
            public LaunchParams call() throws Exception {
                return doUse(cashCouponRecord, presentCardRecord);
            }
        }, GlobalExecutor.getInstance());
    }

    public UsedCardCache getUsedCardCache() {
        return this.usedCardCache;
    }

    /**
     * Passes null for the present card, so resolveLaunch takes the coupon branch.
     */
    AsyncTasks<LaunchParams> useCashCoupon(CashCouponRecord cashCouponRecord) {
        Logger.info(TAG, "use CashCouponRecord");
        return useAsync(cashCouponRecord, null);
    }

    /**
     * Passes null for the coupon, so resolveLaunch saves the present card and opens the product
     * list when there is a single value.
     */
    AsyncTasks<LaunchParams> usePresentCard(PresentCardRecord presentCardRecord) {
        Logger.info(TAG, "use PresentCardRecord");
        return useAsync(null, presentCardRecord);
    }
}
