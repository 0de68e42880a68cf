/*
 * Derives a channel ID for the running build and, from its first two digits, a numeric app type,
 * and caches both in static fields for the rest of the process. getChannelId starts from the
 * product_channel_id metadata and may replace it depending on package name, device manufacturer,
 * e-ink hardware, RomUtils brand and package checks, or a channel ID read from assets. getAppType
 * parses the cached ID once under double-checked locking, and getAppBrandId and the is…Package
 * predicates all compare that number with the APP_BRAND_ID constants. The two setters overwrite
 * the caches, so a test can set a value or reset one to null to force it to be derived again.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

/**
 * 产品数据工具类
 */
public class ProductDataUtils {

    /**
     * 华为浏览器
     */
    private static final String APPBRANDID_HUAWEI = "HuaweiBrowser";

    /**
     * 白标浏览器
     */
    private static final String APPBRANDID_WHITELABEL = "WhiteLabelBrowser";

    /**
     * 跨区浏览器
     */
    private static final String APPBRANDID_CROSS = "HicloudBrowser";

    /**
     * ODMS浏览器
     */
    private static final String APPBRANDID_ODMS = "ODMBrowser";

    /**
     * 两方预置
     */
    private static final String APPBRANDID_OUTPRE = "OutPreInstallBrowser";

    /**
     * 无效应用品牌
     */
    public static final int APP_BRAND_ID_INVALID = 0;

    /**
     * 华为应用品牌
     */
    public static final int APP_BRAND_ID_HUAWEI = 1;

    /**
     * 白标应用品牌
     */
    public static final int APP_BRAND_ID_WHITELABEL = 3;

    /**
     * 中国跨区应用品牌
     */
    public static final int APP_BRAND_ID_CHINA_CROSS = 4;

    /**
     * 海外跨区应用品牌
     */
    public static final int APP_BRAND_ID_OVERSEA_CROSS = 5;

    /**
     * ODMS应用品牌
     */
    private static final int APP_BRAND_ID_ODMS = 6;

    /**
     * 荣耀应用品牌
     */
    public static final int APP_BRAND_ID_HONOR = 7;

    /**
     * 墨水屏应用品牌
     */
    public static final int APP_BRAND_ID_EINK = 11;

    /**
     * Length of the prefix compared with S_HUAWEI_CHANNELID; channel IDs of this length or shorter
     * skip all the prefix rules in getChannelId.
     */
    private static final int CHANNEL_ID_PREFIX_LENGTH = 6;

    /**
     * The app type is the first this-many characters of the channel ID, e.g. "0702010000000000"
     * gives "07" and type 7.
     */
    private static final int APP_BRAND_ID_LENGTH = 2;

    /**
     * Compared with the first six characters of the metadata channel ID to trigger the e-ink,
     * brand-customisation and RomUtils.isHmsPackage replacements.
     */
    private static final String S_HUAWEI_CHANNELID = "010101";

    /**
     * Compared with the whole metadata ID, not a prefix; its first two digits give type 4
     * (APP_BRAND_ID_CHINA_CROSS) unless the assets file supplies a replacement.
     */
    private static final String S_PUBLICS_CHANNELID = "0400000000000000";

    /**
     * Swapped in for the six-character prefix while the remainder is kept, so "0101010000000000"
     * becomes "0600010000000000" and parses to type 6.
     */
    private static final String S_ODMS_CHANNELID = "060001";

    /**
     * 荣耀channelid
     */
    private static final String S_HONOR_CHANNELID = "0702010000000000";

    /**
     * 墨水屏产品系列-ChannelID
     */
    private static final String S_EINK_CHANNELID = "1101010000000000";

    private static final String TAG = "ProductDataUtils";

    /**
     * Cached channel ID; null means not yet derived. Once set, even to an empty string,
     * getChannelId returns it without reading metadata again.
     */
    @Nullable
    private static String sChannelId = null;

    /**
     * Cached app type; volatile so the double-checked locking in getAppType publishes the parsed
     * value to other threads. null means not yet parsed.
     */
    @Nullable
    private static volatile Integer sAppType = null;

    /**
     * 设置 AppType
     * @param appType AppType
     */
    @VisibleForTesting
    public static void setAppType(Integer appType) {
        // Overwrites the cached type; null makes the next getAppType parse the channel ID again.
        sAppType = appType;
    }

    /**
     * 设置当前渠道标识
     * @param channelId 当前渠道标识
     */
    @VisibleForTesting
    public static void setChannelId(String channelId) {
        // Replaces the cached channel ID but leaves sAppType alone, so a type that was already
        // parsed stays in effect.
        sChannelId = channelId;
    }

    /**
     * 获取应用品牌
     * @param context 上下文
     * @return 应用品牌
     */
    public static String getAppBrandId(Context context) {
        // The brand ID from RomUtils.getHmsPackageAppBrandId is checked first and wins over every
        // constant below, even when it equals one of them.
        int appType = getAppType(context);
        if (appType == RomUtils.getHmsPackageAppBrandId()) {
            return APPBRANDID_OUTPRE;
        }
        // Types 1 and 11 (e-ink) share one brand string, and type 7 below maps to the same string.
        if (appType == APP_BRAND_ID_HUAWEI || appType == APP_BRAND_ID_EINK) {
            return APPBRANDID_HUAWEI;
        } else if (appType == APP_BRAND_ID_WHITELABEL) {
            return APPBRANDID_WHITELABEL;
        } else if (appType == APP_BRAND_ID_CHINA_CROSS || appType == APP_BRAND_ID_OVERSEA_CROSS) {
            return APPBRANDID_CROSS;
        } else if (appType == APP_BRAND_ID_ODMS) {
            return APPBRANDID_ODMS;
        } else if (appType == APP_BRAND_ID_HONOR) {
            return APPBRANDID_HUAWEI;
        } else {
            // Type 0 (invalid or unparsable) and any other unknown type give an empty brand
            // string.
            return "";
        }
    }

    /**
     * 获取应用类型
     * @param context 上下文
     * @return 应用类型
     */
    public static int getAppType(@Nullable Context context) {
        // A null context yields APP_BRAND_ID_INVALID without touching the cache.
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return ProductDataUtils.APP_BRAND_ID_INVALID;
        }
        // Unsynchronised fast read; the lock is taken only while no type is cached, and the second
        // null check inside it stops two threads from both parsing.
        if (sAppType == null) {
            // 获取AppType 全局只需获取一次
            synchronized (ProductDataUtils.class) {
                if (sAppType == null) {
                    // 获取channelId，appType 为channelId前两位
                    String channelId = getChannelId(context);
                    // A null, empty or one-character channel ID returns INVALID without caching
                    // it, so the next call tries again; a non-numeric prefix such as "ab" is
                    // cached as 0.
                    if (channelId == null || StringUtils.isEmpty(channelId) || channelId.length() < APP_BRAND_ID_LENGTH) {
                        return APP_BRAND_ID_INVALID;
                    }
                    String appTypeStr = channelId.substring(0, APP_BRAND_ID_LENGTH);
                    // 解析失败时为0
                    sAppType = StringUtils.parseInt(appTypeStr, 0);
                }
            }
        }
        return SafeUnbox.unbox(sAppType);
    }

    /**
     * 获取当前渠道标识
     * @param context 上下文
     * @return 当前渠道标识
     */
    @Nullable
    public static String getChannelId(Context context) {
        if (sChannelId == null) {
            // Before any metadata is read, a matching package name and manufacturer fix the
            // channel ID to S_HONOR_CHANNELID (type 7); a null context skips this branch.
            String manufacture = RomUtils.getDeviceManufacturer();
            // 荣耀产品
            if (context != null && StringUtils.equals(context.getPackageName(), "com.huawei.browser")
                && "HONOR".equalsIgnoreCase(manufacture)) {
                // 荣耀设备且包名为com.huawei.browser时，返回荣耀的channelid
                sChannelId = S_HONOR_CHANNELID;
                return sChannelId;
            }
            // 获取原有的channelid
            sChannelId = MetaDataUtils.getMetaDataValue(context, "product_channel_id", "");
            // 长度大于CHANNEL_ID_PREFIX_LENGTH时按前缀区分
            if (sChannelId.length() > CHANNEL_ID_PREFIX_LENGTH) {
                // Only IDs longer than six characters get here; shorter or empty ones are cached
                // exactly as read from metadata.
                String channelIdPrefix = sChannelId.substring(0, CHANNEL_ID_PREFIX_LENGTH);
                if (StringUtils.equals(channelIdPrefix, S_HUAWEI_CHANNELID)) {
                    // Under the matching prefix the checks run in order (e-ink, brand
                    // customisation, RomUtils.isHmsPackage), and the first true one decides; if
                    // none is true the metadata ID is kept.
                    if (EinkDeviceUtil.isEinkDevice()) {
                        sChannelId = S_EINK_CHANNELID;
                        // E-ink devices get a fixed ID whose first two digits give type 11.
                        return S_EINK_CHANNELID;
                    }
                    // 华为产品的ODMS场景
                    if (RomUtils.isUserBrandCust()) {
                        sChannelId = S_ODMS_CHANNELID + sChannelId.substring(CHANNEL_ID_PREFIX_LENGTH);
                        return sChannelId;
                    }
                    if (RomUtils.isHmsPackage()) {
                        // 两方预置场景下，使用HMS 渠道号
                        sChannelId = RomUtils.getHmsPackageChannelId();
                        return sChannelId;
                    }
                } else if (StringUtils.equals(sChannelId, S_PUBLICS_CHANNELID)) {
                    // An empty result from assets leaves the public channel ID in place.
                    String tempChannelId = ChannelUtils.getChannelIdFromAssets(context);
                    if (!StringUtils.isEmpty(tempChannelId)) {
                        sChannelId = tempChannelId;
                    }
                }
            }
        }
        return sChannelId;
    }

    /**
     * 获取应用为odms预置包
     * @param context 上下文
     * @return 是否为odms预置包
     */
    public static boolean isOdmsPresetPackage(Context context) {
        // True only for type 1 or 6 on a brand-customised ROM where RomUtils.isHmsPackage is
        // false.
        return isHuaweiPresetPackage(context) && RomUtils.isUserBrandCust() && !RomUtils.isHmsPackage();
    }

    /**
     * 获取应用为华为预置包
     * @param context 上下文
     * @return 是否为华为预置包
     */
    public static boolean isHuaweiPresetPackage(Context context) {
        int appType = getAppType(context);
        // Type 6 also counts, which covers IDs rewritten to the 060001 prefix by getChannelId.
        return appType == APP_BRAND_ID_HUAWEI || appType == APP_BRAND_ID_ODMS;
    }

    /**
     * 获取应用为荣耀预置包
     * @param context 上下文
     * @return 是否为荣耀预置包
     */
    public static boolean isHonorPresetPackage(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_HONOR;
    }

    /**
     * 获取应用为白标包
     * @param context 上下文
     * @return 是否为白标包
     */
    public static boolean isWhiteLabelPackage(Context context) {
        return getAppType(context) == APP_BRAND_ID_WHITELABEL;
    }

    /**
     * 获取应用为跨包
     * @param context 上下文
     * @return 是否为跨包
     */
    public static boolean isCrossPackage(@Nullable Context context) {
        // True for type 4 or 5; a null context gives type 0 and therefore false.
        return isChinaCrossPackage(context) || isOverseaCrossPackage(context);
    }

    /**
     * 获取应用为国内跨包
     * @param context 上下文
     * @return 是否为国内跨包
     */
    public static boolean isChinaCrossPackage(@Nullable Context context) {
        return getAppType(context) == APP_BRAND_ID_CHINA_CROSS;
    }

    /**
     * 获取应用为海外跨包
     * @param context 上下文
     * @return 是否为海外跨包
     */
    public static boolean isOverseaCrossPackage(@Nullable Context context) {
        return getAppType(context) == APP_BRAND_ID_OVERSEA_CROSS;
    }
}
