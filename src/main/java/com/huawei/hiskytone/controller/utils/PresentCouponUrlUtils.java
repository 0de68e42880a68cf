/*
 * Resolves the page URLs for four card and coupon screens: gift card claim, gift card shop, cash
 * coupon claim and the Cp campaign page. Each public getter first builds a default by appending an
 * environment-specific path to the domain from GrsUrls.getCardCouponUrl. It then looks in the
 * cached service params for a server-supplied URL and returns that instead when it is present and
 * non-empty. The cached value is returned whole, with no domain or path added. A getter can return
 * null when neither the cache nor the default yields a URL, and every call reads the cache and the
 * GRS domain afresh.
 */
package com.huawei.hiskytone.controller.utils;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.CardCouponUrlInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.grs.GrsManager;
import com.huawei.skytone.service.grs.ServerEnv;

/**
 * All members are static, and the class keeps no state of its own between calls.
 */
public class PresentCouponUrlUtils {

    private static final String TAG = "PresentCouponUrlUtils";

    /**
     * Fallback order is the cached giftcardclaim value, else the default claim URL. For example, a
     * cache holding a non-empty giftcardclaim returns it unchanged even in a TEST environment,
     * while a missing ServiceParams or CardCouponUrlInfo falls through to the default.
     */
    public static String getCardShareUrl() {
        Logger.debug(TAG, "getCardShareUrl");
        // The default is built before the cache is read, so the GRS domain lookup and environment
        // checks run on every call, even when the cached URL wins.
        String defaultUrl = getDefaultCardShareUrl();
        ServiceParams npsUrlHeader = ServiceParamsCache.getInstance().getNpsUrlHeader();
        // A missing level of the cached params (ServiceParams here, CardCouponUrlInfo next) ends
        // the lookup with the default, which may itself be null.
        if (npsUrlHeader == null) {
            Logger.warn(TAG, "getCardShareUrl, param is null ,use default");
            return defaultUrl;
        }
        CardCouponUrlInfo cardCouponUrlInfo = npsUrlHeader.getCardCouponUrlInfo();
        if (cardCouponUrlInfo == null) {
            Logger.warn(TAG, "getCardShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultUrl;
        }

        String urlDomain = cardCouponUrlInfo.getGiftcardclaim();
        // Any value that StringUtils3.isEmpty rejects is treated as absent, so the default is used.
        if (StringUtils3.isEmpty(urlDomain)) {
            return defaultUrl;
        }
        Logger.debug(TAG, "getCardShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    /**
     * Same fallback order as getCardShareUrl, using the cached giftcardshop value and the shop
     * default path.
     */
    public static String getCardShopUrl() {
        Logger.debug(TAG, "getCardShopUrl");
        String defaultUrl = getDefaultCardShopUrl();
        ServiceParams npsUrlHeader = ServiceParamsCache.getInstance().getNpsUrlHeader();
        if (npsUrlHeader == null) {
            Logger.warn(TAG, "getCardShopUrl, param is null ,use default");
            return defaultUrl;
        }
        CardCouponUrlInfo cardCouponUrlInfo = npsUrlHeader.getCardCouponUrlInfo();
        if (cardCouponUrlInfo == null) {
            Logger.warn(TAG, "getCardShopUrl, cardCouponUrlInfo is null ,use default");
            return defaultUrl;
        }

        String urlDomain = cardCouponUrlInfo.getGiftcardshop();
        if (StringUtils3.isEmpty(urlDomain)) {
            return defaultUrl;
        }
        Logger.debug(TAG, "getCardShopUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    /**
     * Same fallback order, using the cached cashcouponclaim value and the cash coupon default
     * path.
     */
    public static String getCouponShareUrl() {
        Logger.debug(TAG, "getCouponShareUrl");
        String defaultUrl = getDefaultCouponShareUrl();
        ServiceParams npsUrlHeader = ServiceParamsCache.getInstance().getNpsUrlHeader();
        if (npsUrlHeader == null) {
            Logger.warn(TAG, "getCouponShareUrl, param is null ,use default");
            return defaultUrl;
        }
        CardCouponUrlInfo cardCouponUrlInfo = npsUrlHeader.getCardCouponUrlInfo();
        if (cardCouponUrlInfo == null) {
            Logger.warn(TAG, "getCouponShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultUrl;
        }

        String urlDomain = cardCouponUrlInfo.getCashcouponclaim();
        if (StringUtils3.isEmpty(urlDomain)) {
            return defaultUrl;
        }
        Logger.debug(TAG, "getCouponShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    /**
     * Same fallback order, using the cached cpcampaign value and the ACTIVITY_IFRAME default path.
     */
    public static String getCpShareUrl() {
        Logger.debug(TAG, "getCpShareUrl");
        String defaultUrl = getDefaultCpShareUrl();
        ServiceParams npsUrlHeader = ServiceParamsCache.getInstance().getNpsUrlHeader();
        if (npsUrlHeader == null) {
            Logger.warn(TAG, "getCpShareUrl, param is null ,use default");
            return defaultUrl;
        }
        CardCouponUrlInfo cardCouponUrlInfo = npsUrlHeader.getCardCouponUrlInfo();
        if (cardCouponUrlInfo == null) {
            Logger.warn(TAG, "getCpShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultUrl;
        }

        String urlDomain = cardCouponUrlInfo.getCpcampaign();
        if (StringUtils3.isEmpty(urlDomain)) {
            return defaultUrl;
        }
        Logger.debug(TAG, "getCpShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    /**
     * 获取卡券相关页面基础URL
     */
    private static String getDefaultCardShareUrl() {
        Logger.debug(TAG, "getDefaultCardShareUrl");
        // All four default builders take the same GRS domain; only the path appended after it
        // differs.
        String urlDomain = GrsUrls.getCardCouponUrl();
        // This is the only default builder that checks the domain with StringUtils3.isEmpty. The others check
        // only for null, so a domain that is non-null but rejected by StringUtils3.isEmpty still gets a path
        // appended there.
        if (StringUtils3.isEmpty(urlDomain)) {
            Logger.info(TAG, "getDefaultCardShareUrl urlDomain is null ");
            return null;
        }
        // Stays null when the environment is none of the four checked below, so the method then
        // returns null even though a domain was found.
        String prefixUrl = null;
        // TEST and SAFE_TEST both use TestPaths.GET_GIFT_CARD. For example, in ONLINE with a
        // domain D the result is D followed by /cardcoupon/giftcardclaim/index.html.
        if (GrsManager.getServerEnv() == ServerEnv.TEST) {
            prefixUrl = urlDomain + TestPaths.GET_GIFT_CARD;
        } else if (GrsManager.getServerEnv() == ServerEnv.DEVELOP) {
            prefixUrl = urlDomain + DevelopPaths.GIFT_CARD_CLAIM;
        } else if (GrsManager.getServerEnv() == ServerEnv.ONLINE) {
            prefixUrl = urlDomain + OnlinePaths.GIFT_CARD_CLAIM;
        } else if (GrsManager.getServerEnv() == ServerEnv.SAFE_TEST) {
            prefixUrl = urlDomain + TestPaths.GET_GIFT_CARD;
        }
        return prefixUrl;
    }

    /**
     * 获取卡券相关页面基础URL
     */
    private static String getDefaultCardShopUrl() {
        Logger.debug(TAG, "getDefaultCardShopUrl");
        String urlDomain = GrsUrls.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info(TAG, "getDefaultCardShopUrl urlDomain is null ");
            return null;
        }
        // As in the claim builder, an environment outside the four checked leaves this null.
        String prefixUrl = null;
        if (GrsManager.getServerEnv() == ServerEnv.TEST) {
            prefixUrl = urlDomain + TestPaths.GIFT_CARD_SHOP;
        } else if (GrsManager.getServerEnv() == ServerEnv.DEVELOP) {
            prefixUrl = urlDomain + DevelopPaths.GIFT_CARD_SHOP;
        } else if (GrsManager.getServerEnv() == ServerEnv.ONLINE) {
            prefixUrl = urlDomain + OnlinePaths.GIFT_CARD_SHOP;
        } else if (GrsManager.getServerEnv() == ServerEnv.SAFE_TEST) {
            prefixUrl = urlDomain + TestPaths.GIFT_CARD_SHOP;
        }
        return prefixUrl;
    }

    /**
     * 获取卡券相关页面基础URL
     */
    private static String getDefaultCouponShareUrl() {
        Logger.debug(TAG, "getDefaultCouponShareUrl");
        String urlDomain = GrsUrls.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info(TAG, "getDefaultCouponShareUrl urlDomain is null ");
            return null;
        }
        String prefixUrl = null;
        if (GrsManager.getServerEnv() == ServerEnv.TEST) {
            prefixUrl = urlDomain + TestPaths.GET_CASH_COUPON;
        } else if (GrsManager.getServerEnv() == ServerEnv.DEVELOP) {
            prefixUrl = urlDomain + DevelopPaths.CASH_COUPON_CLAIM;
        } else if (GrsManager.getServerEnv() == ServerEnv.ONLINE) {
            prefixUrl = urlDomain + OnlinePaths.CASH_COUPON_CLAIM;
        } else if (GrsManager.getServerEnv() == ServerEnv.SAFE_TEST) {
            prefixUrl = urlDomain + TestPaths.GET_CASH_COUPON;
        }
        return prefixUrl;
    }

    /**
     * 获取卡券相关页面基础URL
     */
    private static String getDefaultCpShareUrl() {
        Logger.debug(TAG, "getDefaultCpShareUrl");
        String urlDomain = GrsUrls.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info(TAG, "getDefaultCpShareUrl urlDomain is null ");
            return null;
        }
        // TEST and SAFE_TEST share TestPaths.ACTIVITY_IFRAME, which sits under /resource/h5 rather
        // than under /resource/cardcoupon as in DevelopPaths.
        String prefixUrl = null;
        if (GrsManager.getServerEnv() == ServerEnv.TEST) {
            prefixUrl = urlDomain + TestPaths.ACTIVITY_IFRAME;
        } else if (GrsManager.getServerEnv() == ServerEnv.DEVELOP) {
            prefixUrl = urlDomain + DevelopPaths.ACTIVITY_IFRAME;
        } else if (GrsManager.getServerEnv() == ServerEnv.ONLINE) {
            prefixUrl = urlDomain + OnlinePaths.ACTIVITY_IFRAME;
        } else if (GrsManager.getServerEnv() == ServerEnv.SAFE_TEST) {
            prefixUrl = urlDomain + TestPaths.ACTIVITY_IFRAME;
        }
        return prefixUrl;
    }

    /**
     * 测试网站路径
     */
    interface TestPaths {
        // 领取礼品卡
        String GET_GIFT_CARD = "/resource/cardcoupon/getGiftCard/index.html";
        // 领取抵扣券
        String GET_CASH_COUPON = "/resource/cardcoupon/getCashCoupon/index.html";
        // 礼品卡商城
        String GIFT_CARD_SHOP = "/resource/cardcoupon/giftCardShop/index.html";
        // 活动页面
        String ACTIVITY_IFRAME = "/resource/h5/activityIframe/index.html";
    }

    // 开发网站路径
    interface DevelopPaths {
        /**
         * DevelopPaths, like TestPaths, keep the /resource prefix, but their page folders are
         * named like the cache fields (giftcardclaim, cashcouponclaim, giftcardshop) rather than
         * TestPaths' getGiftCard and getCashCoupon.
         */
        String GIFT_CARD_CLAIM = "/resource/cardcoupon/giftcardclaim/index.html";
        String CASH_COUPON_CLAIM = "/resource/cardcoupon/cashcouponclaim/index.html";
        String GIFT_CARD_SHOP = "/resource/cardcoupon/giftcardshop/index.html";
        String ACTIVITY_IFRAME = "/resource/cardcoupon/activityIframe/index.html";
    }

    // 线上网站路径
    interface OnlinePaths {
        /**
         * OnlinePaths drop the /resource prefix. Every path starts with a slash because it is
         * concatenated straight after the domain with no separator.
         */
        String GIFT_CARD_CLAIM = "/cardcoupon/giftcardclaim/index.html";
        String CASH_COUPON_CLAIM = "/cardcoupon/cashcouponclaim/index.html";
        String GIFT_CARD_SHOP = "/cardcoupon/giftcardshop/index.html";
        String ACTIVITY_IFRAME = "/cardcoupon/activityIframe/index.html";
    }

}
