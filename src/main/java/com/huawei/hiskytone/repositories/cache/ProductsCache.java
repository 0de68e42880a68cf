/*
 * Holds the current product list and the pay-after-use products in static fields, with no
 * persistence. Setters and getters synchronize on LOCK. updateProducts stores a list only when its
 * MCC appears in the given coverages, and it copies the list's type-6 products into the
 * pay-after-use slot when there are any. isCacheValid requires a list less than 24 hours old whose
 * language matches the current one. getCurrentMcc reads the MCC from the master hard card, or from
 * the two SIM slots when no master card is found.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import java.util.HashSet;
import java.util.List;
import com.huawei.hms.network.networkkit.api.TextResolver;

/**
 * 套餐缓存管理
 */
public final class ProductsCache {
    private static final String TAG = "ProductsCache";
    /**
     * Stays null until updateProducts accepts a list; clearCache resets it to null.
     */
    private static ProductList cachedProducts = null;
    // 用于存放即用即付的套餐信息
    private static List<Product2> payAfterUseProducts = null;
    private static final int DAY_MILLIS = 24 * 60 * 60 * 1000;
    private static final String ZH_LANG = "zh_CN";

    /**
     * Adds the MCC of one hard-SIM slot to mccSet. It does nothing when the slot is unavailable or
     * when its PLMN or MCC is rejected by StringUtils3 checks.
     */
    private static void addHardSimMcc(int subId, HashSet<String> mccSet) {
        if (!VSimManager2.getApi().hasIccCard(subId)) {
            return;
        }
        Logger2.debug(TAG, "add hard sim mcc " + subId);
        String plmn = VSimManager2.getApi().getNetworkOperator(subId);
        if (StringUtils3.isEmpty(plmn)) {
            Logger2.error(TAG, "addHardSimMccSet sub " + subId + " plmn is illegal:" + plmn);
            return;
        }
        // Because mccSet is a set, two slots with the same MCC add only one entry.
        String simMcc = TextResolver.get().resolve(plmn);
        if (!StringUtils3.isEmptyOrBlank(simMcc, true)) {
            mccSet.add(simMcc);
        } else {
            Logger2.error(TAG, "sub " + subId + " plmn is illegal:" + plmn);
        }
    }

    /**
     * Both fields are cleared under one lock, so a reader sees neither value half-reset.
     */
    public static void clearCache() {
        synchronized (LOCK) {
            cachedProducts = null;
            payAfterUseProducts = null;
        }
    }

    /**
     * 获取当前mcc，双卡返回主卡mcc
     *
     * @return 当前mcc
     */
    public static String getCurrentMcc() {
        HashSet<String> mccSet = new HashSet<>();
        // Any id above -1 takes the master-card path and returns the resolved value without trying
        // the slots.
        int dataCardSubId = VSimManager2.getApi().getMasterHardCardSubId();
        if (dataCardSubId > -1) {
            String plmn = VSimManager2.getApi().getNetworkOperator(dataCardSubId);
            if (StringUtils3.isEmpty(plmn)) {
                Logger2.warn(TAG, "plmn is null.");
                return null;
            }
            return TextResolver.get().resolve(plmn);
        }
        addHardSimMcc(0, mccSet);
        addHardSimMcc(1, mccSet);
        // Example: slots giving "A" and "A" return "A"; slots giving "A" and "B", or no usable
        // slot, return null.
        String[] mcc = mccSet.toArray(new String[mccSet.size()]);
        if (mccSet.size() == 1) {
            return mcc[0];
        } else {
            return null;
        }
    }

    /**
     * 获取即用即付套餐的缓存
     *
     * @return 即用即付的缓存
     */
    public static List<Product2> getPayAfterUseProducts() {
        synchronized (LOCK) {
            // An explicitly set non-empty list wins. Otherwise the type-6 products of the cached
            // list are used, and with neither one the result is null.
            if (!CollectionUtils.isCollectionEmpty(payAfterUseProducts)) {
                return payAfterUseProducts;
            } else if (cachedProducts != null) {
                return cachedProducts.getType6Products();
            } else {
                return null;
            }
        }
    }

    public static ProductList getCachedProducts() {
        synchronized (LOCK) {
            return cachedProducts;
        }
    }

    /**
     * A blank MCC fails at once. Coverages with no countries are skipped, and the first country
     * whose MCC equals it returns true.
     */
    private static boolean isInCoverage(String mcc, Coverage[] coverages) {
        if (StringUtils3.isEmptyOrBlank(mcc, true)) {
            Logger2.info(TAG, "current mcc is null");
            return false;
        }
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countries = coverage.getCountries();
            if (countries == null || countries.size() == 0) {
                Logger2.error(TAG, "country list in coverages is null");
                continue;
            }
            for (Coverage.CountryInfo country : countries) {
                if (mcc.equals(country.getMcc())) {
                    return true;
                }
            }
        }
        Logger2.info(TAG, "isInCoverage fail.");
        return false;
    }

    public static boolean isLanguageValid() {
        if (cachedProducts == null) {
            return false;
        }
        // A null current language counts as valid. Example: an unsupported "fr_FR" becomes
        // "en_US", and a cached "zh_CN" then fails the check.
        String currentLang = FrameworkUtils.getCurrentLanguage();
        if (currentLang != null && !FrameworkUtils.isLanguageSupported()) {
            // 其他语言都默认为英文
            currentLang = "en_US";
        }
        String cachedLang = cachedProducts.getLang();
        if (currentLang != null && !currentLang.equals(cachedLang)) {
            Logger2.info(TAG, "invalid language currentLang: " + currentLang + ", lastLang: " + cachedLang);
            return false;
        }
        return true;
    }

    /**
     * 判断当前套餐缓存是否有效
     *
     * @return 如果缓存是空或者语言变化或者超出有效时间则判定无效，否则有效
     */
    public static boolean isCacheValid() {
        if (cachedProducts == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // Compares against the list's own update time, so a list older than 24 hours is invalid
        // even when its language matches.
        if (currentTime - cachedProducts.getUpdateTime() > DAY_MILLIS) {
            Logger2.info(TAG, "invalid validInterval");
            return false;
        }
        return isLanguageValid();
    }

    public static void setPayAfterUseProducts(List<Product2> products) {
        synchronized (LOCK) {
            payAfterUseProducts = products;
        }
    }

    /**
     * 保存套餐信息到缓存中
     *
     * @param products 套餐信息
     */
    public static void updateProducts(ProductList products, Coverage[] coverages) {
        // The coverage check runs outside the lock; a rejected list leaves both fields unchanged.
        if (!isInCoverage(products.getMcc(), coverages)) {
            Logger2.info(TAG, "mcc not in coverage");
            return;
        }
        synchronized (LOCK) {
            cachedProducts = products;
            List<Product2> cacheItems = products.getType6Products();
            // An empty type-6 list keeps the earlier pay-after-use products instead of clearing
            // them.
            if (!CollectionUtils.isCollectionEmpty(cacheItems)) {
                payAfterUseProducts = cacheItems;
            }
        }
    }

    /**
     * Shared monitor for all synchronized reads and writes of the two static fields.
     */
    private static final Object LOCK = new Object();
}
