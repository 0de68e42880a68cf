/*
 * Turns the default Locale into the language strings the app compares and reports, and checks them
 * against two lists that downloaded data can replace. getLanguageCountry builds language_country,
 * such as zh_CN. isSupportedLanguage matches that string, or language_default, against
 * SUPPORT_LANGS ignoring case, and getCurrentLocale falls back to en_US when neither form matches.
 * isCnOrDefault and isCnLanguage run the same kind of check against CN_LANGUAGES. updateLanguages
 * swaps in new tables from a MultiLanguageBean, so every later check uses them.
 * getLocaleWithScript and getLocaleForCn add a script part, and the one-line methods near the end
 * forward to these under other names.
 */
package com.huawei.skytone.framework.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.skytone.framework.bean.MultiLanguageBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 语言工具类
 */
public class FrameworkUtils {
    private static final String TAG = "LanguageUtils";

    public static final String ZH_CN = "zh_CN";
    public static final String EN_US_LOWER = "en_us";
    public static final String ZH_HK = "zh_HK";
    public static final String EN_US = "en_US";
    public static final String ZH = "zh";
    public static final String EN = "en";
    public static final String HANS = "Hans";
    /**
     * updateLanguages replaces this reference with a fresh copy instead of changing the old list;
     * volatile lets other threads read the new list. Entries are compared ignoring case.
     */
    private static volatile List<String> CN_LANGUAGES = new ArrayList<>(Arrays.asList(ZH_CN, "ug_CN", "bo_CN", "zh_default", "ug_default", "bo_default"));
    /**
     * 默认需要适配的语言，外部通过updateLanguages来更新
     */
    private static String[] SUPPORT_LANGS =
        {EN_US_LOWER, ZH_CN.toLowerCase(Locale.getDefault()),
            ZH_HK.toLowerCase(Locale.getDefault()), "zh_tw",
            "ru_default", "pt_pt", "ja_default", "it_default", "fr_default", "es_default",
            "de_default", "ug_default", "bo_default", "zh_default", "pt_default"};
    /**
     * Language codes for which getLocaleWithScript keeps the device locale; any language not
     * listed yields en_US.
     */
    private static final List<String> LANGUAGE_LIST = new ArrayList<>(Arrays.asList("am", "ar", "as", "az", "be", "bg",
        "bn", "bo", "bs", "ca", "cs", "da", "de", "el", EN, "es", "et", "eu", "fa", "fi", "fil",
        "fr", "gl", "gu", "hi", "hr", "hu", "in", "it", "iw", "ja", "jv", "ka", "kk", "km", "kn",
        "ko", "lo", "lt", "lv", "mai", "mi", "mk", "ml", "mn", "mr", "ms", "my", "nb", "ne", "nl",
        "or", "pa", "pl", "pt", "ro", "ru", "si", "sk", "sl", "sr", "sv", "sw", "ta", "te", "th",
        "tl", "tr", "ug", "uk", "ur", "uz", "vi", "zh"));

    /**
     * 获取中国区语言列表（可由下发数据更新）
     */

    public static List<String> getCnList() {
        // Returns the live list, not a copy, so a caller that changes it also changes what
        // isCnOrDefault and isCnLanguage see.
        return CN_LANGUAGES;
    }

    /**
     * 获取getCurrentLocale结果的小写字符串，例如语言为中文,国家为中国时，返回zh_cn
     */

    public static String getCurrentLanguageLower() {
        // Lower-cases with the default locale, e.g. zh_CN becomes zh_cn, and an unsupported locale
        // gives en_us.
        return getCurrentLocale().toLowerCase(Locale.getDefault());
    }

    /**
     * 如果当前语言支持，则直接返回当前语言，否则默认为"en_US".
     * @return String, 当前语言-国家或"en_US"
     */

    public static String getCurrentLocale() {
        String currentLanguage = getLanguageCountry();
        // Example: de_AT matches de_default in the default table, so de_AT is returned; ko_KR
        // matches neither ko_kr nor ko_default there, so en_US is returned.
        return isSupportedLanguage() ? currentLanguage : EN_US;
    }

    /**
     * 获取系统语言-国家，以连字符连接，例如语言为中文,国家为中国时，返回zh-CN
     */
    public static String getEmuiLanguage() {
        // Uses a hyphen, unlike the underscore forms elsewhere; a locale without a country gives
        // e.g. en- with nothing after it.
        return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    public static String getLanguageLower() {
        return getLanguageCountry().toLowerCase(Locale.getDefault());
    }

    public static String getDefaultLanguage() {
        // Built from the language alone, e.g. zh gives zh_default, which is the form the default_
        // entries in both lists are matched against.
        return (Locale.getDefault().getLanguage() + "_" + "default").toLowerCase(Locale.getDefault());
    }

    /**
     * 获取当前系统语言-国家，例如语言为中文,国家为中国时，返回zh_CN
     */

    public static String getLanguageCountry() {
        // The country may be empty, giving e.g. en_; with the default table, such a locale then
        // matches only through its language_default form.
        return Locale.getDefault().getLanguage()
            + "_" + Locale.getDefault().getCountry();
    }

    /**
     * 支持脚本形式的语言,例如： zh_Hans_CN en_US
     */

    public static String getLocaleWithScript() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String script = null;
        // Locale.getScript is available from API 21; on older releases script stays null and the
        // result is language_country.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            script = locale.getScript();
        }
        if (getLanguageList().contains(language)) {
            // Only the Hant and Hans scripts appear in the result; any other script is dropped,
            // e.g. sr with Latn in RS gives sr_RS.
            if ("Hant".equals(script) || HANS.equals(script)) {
                return language + "_" + script + "_" + country;
            }
            return language + "_" + country;
        } else {
            return EN_US;
        }
    }

    /**
     * 为中华区提供支持，特殊语言与国家的组合形式,例如： zh_Hans_CN en_US ug_CN bo_CN
     */

    public static String getLocaleForCn() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        String script = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            script = locale.getScript();
        }
        // Only zh, ug and bo keep the device locale; every other language gives en_US whatever the
        // country.
        if (!ZH.equals(language) && !"ug".equals(language) && !"bo".equals(language)) {
            return EN_US;
        }
        // When StringUtils3.isEmpty accepts script the result is language_country, otherwise
        // language_script_country, e.g. zh_Hans_CN.
        return StringUtils3.isEmpty(script) ? language + "_" + country : language + "_" + script + "_" + country;
    }

    public static String[] getSupportLangs() {
        // Returns a copy, so callers cannot change the table that isSupportedLanguage reads.
        return SUPPORT_LANGS.clone();
    }

    /**
     * 获取支持脚本形式的语言列表
     */

    public static List<String> getLanguageList() {
        return LANGUAGE_LIST;
    }

    public static String getDefaultLocaleName() {
        return EN_US_LOWER;
    }

    /**
     * 更新多语言列表
     * @param bean 下发的多语言列表
     */

    public static void updateLanguages(MultiLanguageBean bean) {
        if (bean == null) {
            return;
        }
        List<String> cnList = bean.getCnList();
        // A null or empty list in the bean leaves the current one in place, so an update can
        // replace just one of the two tables.
        if (cnList != null && cnList.size() > 0) {
            // Copied so that later changes to the bean's list do not reach CN_LANGUAGES.
            List<String> newCnList = new ArrayList<>();
            newCnList.addAll(cnList);
            CN_LANGUAGES = newCnList;
        }
        List<String> langList = bean.getSupportLangs();
        if (langList != null && langList.size() > 0) {
            SUPPORT_LANGS = langList.toArray(new String[langList.size()]);
        }
    }

    /**
     * 判断当前语言是否是中文或者默认
     *
     * @return true 当前语言是中文或者默认;false 当前语言不是中文且不是默认
     */
    public static boolean isCnOrDefault() {
        String defaultLanguage = getDefaultLanguage();
        String currentLanguage = getLanguageCountry();
        for (String language : CN_LANGUAGES) {
            // Example: zh_TW is not in the default list, but zh_default is, so every zh locale
            // returns true unless the list is replaced.
            if (language.equalsIgnoreCase(currentLanguage) || language.equalsIgnoreCase(defaultLanguage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断language是否是在中国list中
     *
     * @param language 语言-国家
     * @return 是，返回true
     */
    public static boolean isCnLanguage(String language) {
        // Null and empty input return false before the list is scanned.
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        for (String cnLanguage : CN_LANGUAGES) {
            if (cnLanguage.equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前语言是否是英文
     *
     * @return 是，返回true
     */
    public static boolean isEnglish() {
        String language = Locale.getDefault().getLanguage();
        return "en".equals(language);
    }

    /**
     * 判断当前语言是否是中国香港的中文
     *
     * @return 是，返回true
     */
    public static boolean isHongKong() {
        // An exact, case-sensitive match on language_country; a script such as Hant plays no part.
        return StringUtils3.equalsNullSafe(Locale.getDefault().getLanguage()
            + "_" + Locale.getDefault().getCountry(), "zh_HK");
    }

    /**
     * 得到当前语言是否是简体中文
     *
     * @return 是，返回true
     */

    public static boolean isSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String script = locale.getScript();
        // Needs an explicit Hans script; a zh_CN locale with no script has an empty script and
        // returns false.
        return ZH.equals(language) && HANS.equals(script);
    }

    /**
     * 判断当前语言是否是从右到左的布局方向
     *
     * @return 是，返回true
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * 判断当前语言是否是支持列表中的语言的列表
     *
     * @return 是，返回true
     */
    public static boolean isSupportedLanguage() {
        String language = getLanguageCountry();
        String defaultLanguage = getDefaultLanguage();
        if (TextUtils.isEmpty(language)) {
            return false;
        }
        // Each entry is tried against both forms, e.g. pt_BR misses pt_pt but hits pt_default.
        for (String s : SUPPORT_LANGS) {
            // 针对国家和默认分别判断
            if (s.equalsIgnoreCase(language) || s.equalsIgnoreCase(defaultLanguage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否繁体中文（台湾或 Hant 书写）.
     *
     * @return 繁体中文为 true
     */
    public static boolean isTraditionalChinese() {
        Locale locale = Locale.getDefault();
        // A Hant script or the country TW is enough, so zh_TW with no script counts as
        // traditional, while zh_HK with no script does not.
        return ZH.equals(locale.getLanguage())
            && ("Hant".equals(locale.getScript()) || "TW".equalsIgnoreCase(locale.getCountry()));
    }

    public static String getCurrentCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * 当前语言的短日期格式是否以日开头（如 d/M/yy）.
     *
     * @return 日在前为 true
     */
    public static boolean isDayFirstLanguage() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        // Only SimpleDateFormat patterns are inspected, and any other DateFormat gives false; a
        // pattern such as d/M/yy gives true and M/d/yy gives false.
        return format instanceof SimpleDateFormat
            && ((SimpleDateFormat) format).toPattern().trim().startsWith("d");
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static boolean isChinese() {
        return isCnOrDefault();
    }

    public static boolean isChineseLanguage() {
        return isCnOrDefault();
    }

    public static boolean isZhLanguage() {
        return isCnOrDefault();
    }

    public static boolean isChineseLocale() {
        return isCnOrDefault();
    }

    public static boolean isCN() {
        return isCnOrDefault();
    }

    public static boolean isChineseSimplified() {
        return isSimplifiedChinese();
    }

    public static boolean isChineseHongKong() {
        return isHongKong();
    }

    public static boolean isRtlLanguage() {
        return isRtl();
    }

    public static boolean isRtlLayout() {
        return isRtl();
    }

    public static boolean isRightToLeft() {
        return isRtl();
    }

    public static String getCurrentLanguage() {
        return getLanguageCountry();
    }

    public static String getLocaleString() {
        return getLanguageCountry();
    }

    public static String getSystemLanguage() {
        return getLanguageCountry();
    }

    public static String getLanguage() {
        // Unlike the getLanguageCountry forwards just above, this one applies the en_US fallback
        // of getCurrentLocale.
        return getCurrentLocale();
    }

    public static String[] getSupportedLanguages() {
        return getSupportLangs();
    }

    public static boolean isLanguageSupported() {
        return isSupportedLanguage();
    }

    public static boolean isLanguageAvailable() {
        return isSupportedLanguage();
    }

    public static void updateLanguage(MultiLanguageBean bean) {
        updateLanguages(bean);
    }

    public static void saveMultiLanguage(MultiLanguageBean bean) {
        updateLanguages(bean);
    }

    /**
     * Whether the device supports WCDMA, as the vSIM API reports it.
     *
     * @return true when WCDMA is supported
     */
    public static boolean isSupportWCdma() {
        // The service is looked up through ServiceLocator on each call, so the answer comes from
        // whatever implementation is registered at that moment.
        return ServiceLocator.getService(VSimStatusService.class).getApi().isSupportWCdma();
    }

    /**
     * Whether view pagers keep an outward swipe at their first or last page from reaching the
     * parent view. It is on in this build.
     *
     * @return true when edge swipes are blocked
     */
    public static boolean isEdgeSwipeBlockEnabled() {
        // Fixed at true; nothing here can switch it at run time.
        return true;
    }
}
