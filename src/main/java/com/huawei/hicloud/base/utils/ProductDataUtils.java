package com.huawei.hicloud.base.utils;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.framework.utils.MetaDataUtils;

/**
 * Derives the product channel and brand type, caching both in static fields after the first
 * lookup. The setters override the cache directly.
 */
public class ProductDataUtils {

    private static final String TAG = "ProductDataUtils";

    private static final String S_HONOR_CHANNELID = "0702010000000000";

    private static final String S_HUAWEI_CHANNELID = "010101";

    private static final String S_ODMS_CHANNELID = "060001";

    private static final String S_ZHUOYI_CHANNELID = "0800010000000000";

    private static final String S_PUBLICS_CHANNELID = "0400000000000000";

    public static final int APP_BRAND_ID_INVALID = 0;

    public static final int APP_BRAND_ID_HUAWEI = 1;

    public static final int APP_BRAND_ID_WHITELABEL = 3;

    public static final int APP_BRAND_ID_CHINA_CROSS = 4;

    public static final int APP_BRAND_ID_OVERSEA_CROSS = 5;

    private static final int APP_BRAND_ID_ODMS = 6;

    public static final int APP_BRAND_ID_HONOR = 7;

    private static final int APP_BRAND_ID_ZHUOYI = 8;

    /**
     * The brand type is the first two characters of the channel id, read as an integer. For
     * example, "0702010000000000" gives 7, which is APP_BRAND_ID_HONOR.
     */
    private static final int APP_BRAND_ID_LENGTH = 2;

    /**
     * The first six characters of a channel id identify its family. For example, "010101..."
     * belongs to the S_HUAWEI_CHANNELID family.
     */
    private static final int CHANNEL_ID_PREFIX_LENGTH = 6;

    private static final String APPBRANDID_HUAWEI = "HuaweiBrowser";

    private static final String APPBRANDID_WHITELABEL = "WhiteLabelBrowser";

    private static final String APPBRANDID_CROSS = "HicloudBrowser";
    
    private static final String APPBRANDID_ODMS = "ODMBrowser";

    private static final String APPBRANDID_OUTPRE = "OutPreInstallBrowser";

    /**
     * Volatile because getAppType uses double-checked locking on this field.
     */
    private static volatile Integer sAppType;

    private static String sChannelId;

    /**
     * Set product channel Id to be used.
     * 
     * @param channelId
     *            Channel id
     */
    public static void setChannelId(String channelId) {
        sChannelId = channelId;
    }

    /**
     * Set app type to be used.
     * 
     * @param appType
     *            App type
     */
    public static void setAppType(Integer appType) {
        sAppType = appType;
    }

    /**
     * get id of the seller's product.
     * 
     * @param context Context
     * @return channel id
     */
    public static String getChannelId(Context context) {
        if (sChannelId == null) {
            String manfacturer = RomUtils.getDeviceManufacturer();

            // The package com.huawei.browser running on a device whose manufacturer is HONOR
            // always maps to the Honor channel, ignoring metadata.
            if (context != null && StringUtils.equals(context.getPackageName(), "com.huawei.browser") && "HONOR".equalsIgnoreCase(manfacturer)) {
                sChannelId = S_HONOR_CHANNELID;
                return S_HONOR_CHANNELID;
            }

            sChannelId = MetaDataUtils.getMetaDataValue(context, "product_channel_id", "");

            // Ids of six characters or fewer cannot carry a family prefix plus a suffix, so they
            // are kept exactly as read.
            if (sChannelId.length() <= CHANNEL_ID_PREFIX_LENGTH) {
                return sChannelId;
            }

            if (StringUtils.equals(sChannelId.substring(0, CHANNEL_ID_PREFIX_LENGTH), ProductDataUtils.S_HUAWEI_CHANNELID)) {
                if (RomUtils.isZhuoYi()) {
                    sChannelId = S_ZHUOYI_CHANNELID;
                    return S_ZHUOYI_CHANNELID;
                } else {
                    if (RomUtils.isUserBrandCust()) {
                        // The Huawei prefix is swapped for the ODMS prefix and the suffix is kept.
                        // For example, "0101010000000000" becomes "0600010000000000", so the brand
                        // type becomes 6.
                        sChannelId = ProductDataUtils.S_ODMS_CHANNELID + sChannelId.substring(CHANNEL_ID_PREFIX_LENGTH);
                    }
                }
            } else if (StringUtils.equals(sChannelId, ProductDataUtils.S_PUBLICS_CHANNELID)) {
                // The public channel id is only a placeholder for the real id stored in assets. It
                // is replaced only when the asset gives a non-empty value.
                String publicsFileChannelId = ChannelUtils.getChannelIdFromAssets(context);
                if (!StringUtils.isEmpty(publicsFileChannelId)) {
                    sChannelId = publicsFileChannelId;
                }
            }
        }
        return sChannelId;
    }

    /**
     * Get app type from channel Id.
     *
     * @param context
     * @return App type
     */
    public static int getAppType(Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return APP_BRAND_ID_INVALID;
        }

        if (sAppType == null) {
            synchronized (ProductDataUtils.class) {
                if (sAppType == null) {
                    String channelId = getChannelId(context);

                    if (StringUtils.isEmpty(channelId) || channelId.length() < APP_BRAND_ID_LENGTH) {
                        return APP_BRAND_ID_INVALID;
                    }

                    // A non-numeric prefix parses to APP_BRAND_ID_INVALID, and that result is
                    // cached.
                    sAppType = StringUtils.parseInt(channelId.substring(0, APP_BRAND_ID_LENGTH), APP_BRAND_ID_INVALID);
                }
            }
        }

        return SafeUnbox.unbox(sAppType);
    }

    /**
     * Whether the current app is Huawei preset app.
     *
     * @param context
     * @return True is is Huawei preset app; False otherwise.
     */
    public static boolean isHuaweiPresetPackage(Context context) {
        int appType = getAppType(context);
        return (appType == APP_BRAND_ID_HUAWEI || appType == APP_BRAND_ID_ODMS);
    }

    /**
     * Whether the current app is Honor preset app.
     *
     * @param context
     * @return True is is Honor preset app; False otherwise.
     */
    public static boolean isHonorPresetPackage(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_HONOR;
    }

    /**
     * Whether the current app is WhiteLabel preset app.
     *
     * @param context
     * @return True is is WhiteLabel preset app; False otherwise.
     */
    public static boolean isWhiteLabelPackage(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_WHITELABEL;
    }

    /**
     * Whether the current app is China Cross app.
     *
     * @param context
     * @return True is is China Cross app; False otherwise.
     */
    public static boolean isChinaCrossPackage(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_CHINA_CROSS;
    }

    /**
     * Whether the current app is Oversea Cross app.
     *
     * @param context
     * @return True is is Oversea Cross app; False otherwise.
     */
    public static boolean isOverseaCrossPackage(Context context) {
        int appType = getAppType(context);
        return appType == APP_BRAND_ID_OVERSEA_CROSS;
    }

    /**
     * Whether the current app is cross app.
     *
     * @param context
     * @return True is is cross app; False otherwise.
     */
    public static boolean isCrossPackage(Context context) {
        return isChinaCrossPackage(context) || isOverseaCrossPackage(context);
    }

    /**
     * Whether the cur app is odms preset app
     *
     * @param context
     * @return
     */
    public static boolean isOdmsPresetPackage(Context context) {
        // Requires the Huawei or ODMS brand type, plus the user brand customization, and excludes
        // ZhuoYi devices.
        return isHuaweiPresetPackage(context)
                && RomUtils.isUserBrandCust()
                && !RomUtils.isZhuoYi();
    }

    /**
     * Get app brand id
     *
     * @param context
     * @return
     */
    public static String getAppBrandId(Context context) {
        int type = getAppType(context);
        switch (type) {
            case APP_BRAND_ID_HUAWEI:
            case APP_BRAND_ID_HONOR:
                return APPBRANDID_HUAWEI;
            case APP_BRAND_ID_CHINA_CROSS:
            case APP_BRAND_ID_OVERSEA_CROSS:
                return APPBRANDID_CROSS;
            case APP_BRAND_ID_WHITELABEL:
                return APPBRANDID_WHITELABEL;
            case APP_BRAND_ID_ODMS:
                return APPBRANDID_ODMS;
            case APP_BRAND_ID_ZHUOYI:
                return APPBRANDID_OUTPRE;
            default:
                return "";
        }
    }
}
