/*
 * Keeps one Products object in a static field, guarded by a shared lock, and decides whether it
 * can still be used. cacheIfInCoverage stores products only when their mcc appears in some
 * coverage country list; getProducts and fetchProducts read the field, and clear empties it.
 * isValid checks the age of the products first and then the language, through isLanguageMatch.
 * getHardSimMcc works out the mcc of the SIM in use from the card manager, and falls back to both
 * slots when no current subscription id is known.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.android.vsim.utils.VSimPlmnUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashSet;
import java.util.List;

/**
 * 产品缓存信息，和其他的缓存有点不同，这个缓存只会放在内存中
 */
public final class ProductsCache {
    /**
     * 保护缓存信息线程互斥
     */
    private static final Object lock = new Object();

    /**
     * 缓存的产品信息
     */
    private static Products cachedProducts;

    /**
     * 如果 mcc 在覆盖国家，则缓存信息
     * @param products 当前的产品
     * @param cover 覆盖情况，如果mcc不在覆盖情况中，则不缓存
     */
    public static void cacheIfInCoverage(Products products, Coverage[] cover) {
        // A blank mcc, or one found in no country list, leaves any earlier cached value in place
        // rather than clearing it.
        if (!isInCoverage(products.getMcc(), cover)) {
            Logger.info("ProductsCache", (Object) "mcc not in coverage");
            return;
        }

        synchronized (lock) {
            cachedProducts = products;
        }
    }

    /**
     * 获取缓存的产品信息，不会重新查询
     * @return {Products | null} 缓存的产品信息，如果内存中没有，则返回null
     */
    public static Products getProducts() {
        synchronized (lock) {
            return cachedProducts;
        }
    }

    /**
     * 获取缓存的产品信息
     * @return {Products | null} 缓存的产品信息，如果内存中没有，则返回null
     */
    public static Products fetchProducts() {
        return getProducts();
    }

    /**
     * 清除内存中的信息
     */
    public static void clear() {
        synchronized (lock) {
            cachedProducts = null;
        }
    }

    /**
     * 缓存的产品信息是否有效
     * @return {boolean} 信息有效返回true，否则返回false
     */
    public static boolean isValid() {
        if (cachedProducts == null) {
            return false;
        }

        // 如果产品信息在24小时以内，则使用缓存，否则缓存失效
        long validInterval = 24 * 60 * 60 * 1000;
        // The window is 86,400,000 ms. Products stamped 25 hours ago give a difference of
        // 90,000,000 ms, which exceeds it, so the cache is invalid even if the language still
        // matches.
        if (System.currentTimeMillis() - cachedProducts.getUpdateTime() > validInterval) {
            Logger.info("ProductsCache", (Object) "invalid validInterval");
            return false;
        }

        return isLanguageMatch();
    }

    /**
     * 语言是否匹配
     * @return {boolean} 如果语言匹配返回true，否则返回false
     */
    public static boolean isLanguageMatch() {
        if (cachedProducts == null) {
            return false;
        }

        // 当前语言能获取到才进行判断
        String currentLang = UIInfo.getUiInfo();
        // Any non-Chinese UI is normalised to en_US before comparing, so a switch between two
        // non-Chinese languages keeps the cache valid. When the UI language is null, the
        // comparison below is skipped and the result is true.
        if (currentLang != null && !FrameworkUtils.isChinese()) {
            currentLang = "en_US";
        }

        // 如果语言改变，则缓存失效
        String lastLang = cachedProducts.getLang();
        if (currentLang != null && !currentLang.equals(lastLang)) {
            Logger.info("ProductsCache", (Object) ("invalid language currentLang: " + currentLang
                    + ", lastLang: " + lastLang));
            return false;
        }

        return true;
    }

    /**
     * 获取当前卡的 Mcc 号，用于从服务端查询产品列表。如果无法提供则返回null。
     * 如果有两张卡同时存在，无法区分当前使用的是哪张卡，所以返回null。
     * @return {String | null} 返回当前使用的卡的mcc，如果无法获取则返回null
     */
    public static String getHardSimMcc() {
        HashSet<String> mccSet = new HashSet<>();
        // 获取当前使用的 subId
        int sub = VSim.getCardManager().getCurrentSubId();
        // A known current subscription id decides the answer on its own, without looking at the
        // other slot: its plmn gives the mcc, or the result is null when the plmn is empty.
        if (sub > -1) {
            String plmn = VSim.getCardManager().getPlmn(sub);

            // plmn 为空时无法得到 mcc
            if (StringUtils.isEmpty(plmn)) {
                Logger.warn("ProductsCache", "plmn is null.");
                return null;
            }

            return VSimPlmnUtils.getMccFromPlmn(plmn);
        }

        // 无法获取到当前使用的sub，则尝试获取两张卡的 mcc
        addHardSimMcc(0, mccSet);
        addHardSimMcc(1, mccSet);
        String[] mccArrays = new String[mccSet.size()];
        mccArrays = mccSet.toArray(mccArrays);

        // 只有一个 mcc 时才返回，否则无法区分当前使用的卡，返回null
        if (mccSet.size() == 1) {
            return mccArrays[0];
        }

        return null;
    }

    /**
     * 添加硬卡 mcc 到 mccSet 中，如果 mccSet 中已经存在了，就不再添加
     * @param sub 卡槽号
     * @param mccSet mcc 信息的 set 集合
     */
    private static void addHardSimMcc(int sub, HashSet<String> mccSet) {
        // Inactive slots, empty plmns and blank mccs each add nothing, so the caller's set may
        // stay empty.
        if (!VSim.getCardManager().isCardActivate(sub)) {
            return;
        }

        Logger.debug("ProductsCache", "add hard sim mcc " + sub);
        String plmn = VSim.getCardManager().getPlmn(sub);

        // plmn为空或者取不到 mcc 时不添加
        if (StringUtils.isEmpty(plmn)) {
            Logger.error("ProductsCache", "addHardSimMccSet sub " + sub + " plmn is illegal:" + plmn);
            return;
        }
        String mcc = VSimPlmnUtils.getMccFromPlmn(plmn);
        if (!StringUtils.isBlank(mcc, true)) {
            mccSet.add(mcc);
        } else {
            Logger.error("ProductsCache", "sub " + sub + " plmn is illegal:" + plmn);
        }
    }

    private static boolean isInCoverage(String curMcc, Coverage[] cover) {
        if (StringUtils.isBlank(curMcc, true)) {
            Logger.info("ProductsCache", (Object) "current mcc is null");
            return false;
        }

        // 判断 mcc 是否在覆盖范围内
        for (Coverage coverage : cover) {
            List<Coverage.CountryInfo> countryList = coverage.getCountryList();
            if (countryList == null || countryList.size() == 0) {
                Logger.error("ProductsCache", "country list in coverages is null");
                continue;
            }
            for (Coverage.CountryInfo country : countryList) {
                if (curMcc.equals(country.getMcc())) {
                    return true;
                }
            }
        }

        Logger.info("ProductsCache", (Object) "isInCoverage fail.");
        return false;
    }
}
