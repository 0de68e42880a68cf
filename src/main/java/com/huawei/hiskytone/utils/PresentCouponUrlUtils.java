/*
 * Builds the web page addresses for four gift-card and coupon screens: gift-card share,
 * cash-coupon share, gift-card shop and CP campaign. Each public getter first builds a fallback
 * from the GRS-provided base URL plus a path that depends on the current server environment. It
 * then reads the cached ServiceParams restored from preferences. If the cache holds a non-empty
 * address for that screen in its CardCouponUrlInfo, it returns that address as is. Otherwise it
 * returns the fallback, which may be null.
 */
package com.huawei.hiskytone.utils;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.CardCouponUrlInfo;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.grs.GrsService;
import com.huawei.skytone.grs.GrsUrls;
import com.huawei.skytone.service.grs.ServerEnv;

/**
 * 描述：消耗礼金卡/优惠券等场景H5页面Url地址工具类
 */
public class PresentCouponUrlUtils {
    /**
     * 获取礼金卡赠送二维码地址
     */
    public static String getCardShareUrl() {
        // The fallback is computed before the cache is read, so the GRS lookup and environment
        // check run on every call, even when the cached address is the one returned.
        Logger.buildHeader("PresentCouponUrlUtils", "getCardShareUrl");
        String defaultCardShareUrl = getDefaultCardShareUrl();
        // A null here means no service parameters are cached yet. Each missing step in the chain
        // params → couponInfo → field falls back to the default.
        ServiceParams params = ServiceParamsCache.restoreFromPreference().getCachedOrNull();
        if (params == null) {
            Logger.warn("PresentCouponUrlUtils", "getCardShareUrl, param is null ,use default");
            return defaultCardShareUrl;
        }
        CardCouponUrlInfo couponInfo = params.getCardCouponUrlInfo();
        if (couponInfo == null) {
            Logger.warn("PresentCouponUrlUtils", "getCardShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultCardShareUrl;
        }
        // The cached value is returned whole and is never joined with a path. Only the fallback
        // appends a path to the GRS base.
        String urlDomain = couponInfo.getGiftcardclaim();
        if (StringUtils.isEmpty(urlDomain)) {
            return defaultCardShareUrl;
        }
        Logger.buildHeader("PresentCouponUrlUtils", "getCardShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    private static String getDefaultCardShareUrl() {
        Logger.buildHeader("PresentCouponUrlUtils", "getDefaultCardShareUrl");
        String urlDomain = GrsUrls.HiSkyToneTone.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info("PresentCouponUrlUtils", "getDefaultCardShareUrl urlDomain is null ");
            return null;
        }
        String cardShareUrl = null;
        // Each branch picks the path constant from the interface for that environment. The base
        // URL is the same for all three.
        if (GrsService.getEnv() == ServerEnv.TEST) {
            cardShareUrl = urlDomain + PresentTestUrl.CARD_SHARE_URL;
        } else if (GrsService.getEnv() == ServerEnv.DEVELOP) {
            cardShareUrl = urlDomain + PresentDevUrl.CARD_SHARE_URL;
        } else if (GrsService.getEnv() == ServerEnv.ONLINE) {
            cardShareUrl = urlDomain + PresentOnlineUrl.CARD_SHARE_URL;
        }
        return cardShareUrl;
    }

    /**
     * 获取优惠券赠送二维码地址
     */
    public static String getCouponShareUrl() {
        // Same flow as getCardShareUrl, but it reads the cash-coupon claim address and falls back
        // to the COUPON_SHARE_URL paths.
        Logger.buildHeader("PresentCouponUrlUtils", "getCouponShareUrl");
        String defaultCouponListUrl = getDefaultCouponShareUrl();
        ServiceParams params = ServiceParamsCache.restoreFromPreference().getCachedOrNull();
        if (params == null) {
            Logger.warn("PresentCouponUrlUtils", "getCouponShareUrl, param is null ,use default");
            return defaultCouponListUrl;
        }
        CardCouponUrlInfo couponInfo = params.getCardCouponUrlInfo();
        if (couponInfo == null) {
            Logger.warn("PresentCouponUrlUtils", "getCouponShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultCouponListUrl;
        }
        // An empty or null cached value is treated like a missing one and yields the fallback.
        String urlDomain = couponInfo.getCashcouponclaim();
        if (StringUtils.isEmpty(urlDomain)) {
            return defaultCouponListUrl;
        }
        Logger.buildHeader("PresentCouponUrlUtils", "getCouponShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    private static String getDefaultCouponShareUrl() {
        Logger.buildHeader("PresentCouponUrlUtils", "getDefaultCouponShareUrl");
        // This uses the same GRS base as the other defaults; only the appended path differs.
        String urlDomain = GrsUrls.HiSkyToneTone.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info("PresentCouponUrlUtils", "getDefaultCouponShareUrl urlDomain is null ");
            return null;
        }
        String couponShareUrl = null;
        if (GrsService.getEnv() == ServerEnv.TEST) {
            couponShareUrl = urlDomain + PresentTestUrl.COUPON_SHARE_URL;
        } else if (GrsService.getEnv() == ServerEnv.DEVELOP) {
            couponShareUrl = urlDomain + PresentDevUrl.COUPON_SHARE_URL;
        } else if (GrsService.getEnv() == ServerEnv.ONLINE) {
            couponShareUrl = urlDomain + PresentOnlineUrl.COUPON_SHARE_URL;
        }
        return couponShareUrl;
    }

    /**
     * 获取礼金卡商城入口地址
     */
    public static String getCardShopUrl() {
        // Same flow as the other getters, but it reads the gift-card shop address and falls back
        // to the CARD_SHOP_URL paths.
        Logger.buildHeader("PresentCouponUrlUtils", "getCardShopUrl");
        String defaultCardShopUrl = getDefaultCardShopUrl();
        ServiceParams params = ServiceParamsCache.restoreFromPreference().getCachedOrNull();
        if (params == null) {
            Logger.warn("PresentCouponUrlUtils", "getCardShopUrl, param is null ,use default");
            return defaultCardShopUrl;
        }
        CardCouponUrlInfo couponInfo = params.getCardCouponUrlInfo();
        if (couponInfo == null) {
            Logger.warn("PresentCouponUrlUtils", "getCardShopUrl, cardCouponUrlInfo is null ,use default");
            return defaultCardShopUrl;
        }
        // A non-empty value here takes precedence over the environment-based shop address.
        String urlDomain = couponInfo.getGiftcardshop();
        if (StringUtils.isEmpty(urlDomain)) {
            return defaultCardShopUrl;
        }
        Logger.buildHeader("PresentCouponUrlUtils", "getCardShopUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    private static String getDefaultCardShopUrl() {
        Logger.buildHeader("PresentCouponUrlUtils", "getDefaultCardShopUrl");
        // A null base makes the whole default null, so the public getter can return null when the
        // cache also lacks the address.
        String urlDomain = GrsUrls.HiSkyToneTone.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info("PresentCouponUrlUtils", "getDefaultCardShopUrl urlDomain is null ");
            return null;
        }
        String cardShopUrl = null;
        if (GrsService.getEnv() == ServerEnv.TEST) {
            cardShopUrl = urlDomain + PresentTestUrl.CARD_SHOP_URL;
        } else if (GrsService.getEnv() == ServerEnv.DEVELOP) {
            cardShopUrl = urlDomain + PresentDevUrl.CARD_SHOP_URL;
        } else if (GrsService.getEnv() == ServerEnv.ONLINE) {
            cardShopUrl = urlDomain + PresentOnlineUrl.CARD_SHOP_URL;
        }
        return cardShopUrl;
    }

    /**
     * 获取CP优惠活动入地址
     */
    public static String getCpShareUrl() {
        // Same flow as the other getters, but it reads the CP campaign address and falls back to
        // the CP_SHOP_URL paths.
        Logger.buildHeader("PresentCouponUrlUtils", "getCpShareUrl");
        String defaultCpShareUrl = getDefaultCpShareUrl();
        ServiceParams params = ServiceParamsCache.restoreFromPreference().getCachedOrNull();
        if (params == null) {
            Logger.warn("PresentCouponUrlUtils", "getCpShareUrl, param is null ,use default");
            return defaultCpShareUrl;
        }
        CardCouponUrlInfo couponInfo = params.getCardCouponUrlInfo();
        if (couponInfo == null) {
            Logger.warn("PresentCouponUrlUtils", "getCpShareUrl, cardCouponUrlInfo is null ,use default");
            return defaultCpShareUrl;
        }
        // A non-empty cached campaign address overrides the default built below.
        String urlDomain = couponInfo.getCpcampaign();
        if (StringUtils.isEmpty(urlDomain)) {
            return defaultCpShareUrl;
        }
        Logger.buildHeader("PresentCouponUrlUtils", "getCpShareUrl, urlDomain is: " + urlDomain);
        return urlDomain;
    }

    private static String getDefaultCpShareUrl() {
        Logger.buildHeader("PresentCouponUrlUtils", "getDefaultCpShareUrl");
        String urlDomain = GrsUrls.HiSkyToneTone.getCardCouponUrl();
        if (urlDomain == null) {
            Logger.info("PresentCouponUrlUtils", "getDefaultCpShareUrl urlDomain is null ");
            return null;
        }
        String cpShareUrl = null;
        if (GrsService.getEnv() == ServerEnv.TEST) {
            // The CP default is built from the CP_SHOP_URL constants of each environment
            // interface.
            cpShareUrl = urlDomain + PresentTestUrl.CP_SHOP_URL;
        } else if (GrsService.getEnv() == ServerEnv.DEVELOP) {
            cpShareUrl = urlDomain + PresentDevUrl.CP_SHOP_URL;
        } else if (GrsService.getEnv() == ServerEnv.ONLINE) {
            cpShareUrl = urlDomain + PresentOnlineUrl.CP_SHOP_URL;
        }
        return cpShareUrl;
    }

    /**
     * TEST paths sit under "/resource" and use their own folder names, e.g. "getGiftCard" rather
     * than "giftcardclaim".
     */
    interface PresentTestUrl {
        // 礼金卡赠送二维码
        String CARD_SHARE_URL = "/resource/cardcoupon/getGiftCard/index.html";
        // 优惠券赠送二维码
        String COUPON_SHARE_URL = "/resource/cardcoupon/getCashCoupon/index.html";
        // 礼金卡商城
        String CARD_SHOP_URL = "/resource/cardcoupon/giftCardShop/index.html";
        // CP优惠活动
        String CP_SHOP_URL = "/resource/h5/activityIframe/index.html";
    }

    /**
     * DEVELOP paths also sit under "/resource" but use the lowercase folder names that ONLINE
     * uses.
     */
    interface PresentDevUrl {
        // 礼金卡赠送二维码
        String CARD_SHARE_URL = "/resource/cardcoupon/giftcardclaim/index.html";
        // 优惠券赠送二维码
        String COUPON_SHARE_URL = "/resource/cardcoupon/cashcouponclaim/index.html";
        // 礼金卡商城
        String CARD_SHOP_URL = "/resource/cardcoupon/giftcardshop/index.html";
        // CP优惠活动
        String CP_SHOP_URL = "/resource/cardcoupon/activityIframe/index.html";
    }

    /**
     * ONLINE paths have no "/resource" prefix; each is appended directly to the GRS base URL.
     */
    interface PresentOnlineUrl {
        // 礼金卡赠送二维码
        String CARD_SHARE_URL = "/cardcoupon/giftcardclaim/index.html";
        // 优惠券赠送二维码
        String COUPON_SHARE_URL = "/cardcoupon/cashcouponclaim/index.html";
        // 礼金卡商城
        String CARD_SHOP_URL = "/cardcoupon/giftcardshop/index.html";
        // CP优惠活动
        String CP_SHOP_URL = "/cardcoupon/activityIframe/index.html";
    }
}
