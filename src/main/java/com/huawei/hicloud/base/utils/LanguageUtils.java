/*
 * Builds language strings of the form language_country from the default Locale. It falls back to
 * en_US when neither that pair nor language_default is in the supported list. Lower-case variants
 * apply the default locale's own case rules.
 */
package com.huawei.hicloud.base.utils;

import java.util.Locale;

/**
 * 通用-语言工具类
 *
 */
public class LanguageUtils {
    private static final String DEFAULT_LANG = "en_us";
    private static final String DEFAULT_LANG_CASE = "en_US";
    private static final String[] SUPPORT_LANGS = new String[] {"en_us", "zh_cn", "zh_hk", "zh_tw", "ru_default", "pt_pt",
        "ja_default", "it_default", "fr_default", "es_default", "de_default"};

    /**
     * 获取当前语言
     *
     * @return|获取当前语言|返回值
     */
    public static String getCurrentLang() {
        // A default locale of zh_TW gives "zh_TW" and then "zh_tw"; an unsupported one such as
        // pt_BR gives "en_us".
        return getCurrentLangWithCase().toLowerCase(Locale.getDefault());
    }

    /**
     * 获取当前语言（大小写）
     *
     * @return|获取当前语言（大小写）|返回值
     */
    public static String getCurrentLangWithCase() {
        String lang = getLangWithCase();
        // A locale is kept when its exact pair or its language plus "_default" is listed. So fr_CA
        // stays "fr_CA" through "fr_default", while zh_SG becomes "en_US" because only specific
        // Chinese pairs are listed.
        return isSupportCurrentLang() ? lang : DEFAULT_LANG_CASE;
    }

    /**
     * 获取当前语言
     *
     * @return|获取当前语言|返回值
     */
    public static String getLang() {
        // Unlike getCurrentLang, this has no fallback, so unsupported locales are returned as they
        // are, only lower-cased.
        return getLangWithCase().toLowerCase(Locale.getDefault());
    }

    /**
     * 获取当前语言(国家为default)
     *
     * @return|获取当前语言(国家为default)|返回值
     */
    public static String getLangDefault() {
        String lang = Locale.getDefault().getLanguage() + "_" + "default";
        return lang.toLowerCase(Locale.getDefault());
    }

    /**
     * 获取默认语言
     *
     * @return|获取默认语言|返回值
     */
    public static String getDefaultLang() {
        return DEFAULT_LANG;
    }

    /**
     * 获取当前语言（大小写）
     *
     * @return|获取当前语言（大小写）|返回值
     */
    public static String getLangWithCase() {
        // A locale with no country yields a trailing underscore, such as "fr_", which
        // isSupportCurrentLang still accepts through "fr_default".
        return new StringBuilder()
                .append(Locale.getDefault().getLanguage())
                .append("_")
                .append(Locale.getDefault().getCountry())
                .toString();
    }

    /**
     * 是否简体中国语言
     *
     * @return|是否简体中国语言|返回值
     */
    public static boolean isCN() {
        // Matches only the exact pair zh_CN; zh_TW, zh_HK or a zh locale without a country return
        // false.
        return "zh_cn".equals(getLangWithCase().toLowerCase(Locale.getDefault()));
    }

    /**
     * 当前语言是否位已下支持语言 en_us ,zh_cn,zh_hk,zh_tw ,ru_,pt_pt,ja_,it_,fr_,es_,de
     *
     * @return|当前语言是否位已下支持语言|返回值
     */
    public static boolean isSupportCurrentLang() {
        String currentLang = getLangWithCase();
        String currentLangDefault = getLangDefault();
        if (StringUtils.isEmpty(currentLang)) {
            return false;
        }
        for (String lan : SUPPORT_LANGS) {
            // equalsIgnoreCase lets the mixed-case pair "en_US" match the listed "en_us".
            if (lan.equalsIgnoreCase(currentLang) || lan.equalsIgnoreCase(currentLangDefault)) {
                return true;
            }
        }
        return false;
    }
}
