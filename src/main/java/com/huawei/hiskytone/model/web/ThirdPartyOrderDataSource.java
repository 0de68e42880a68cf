/*
 * Keeps the third-party payment entries parsed from a JSON array in one static list and picks the
 * entry that matches the device language. saveThirdPartyInfo replaces the list contents.
 * getThirdPartyTitle and getThirdPartyUrl read it with the same three-step lookup, so they return
 * null until a save has stored entries. All callers share the one list.
 */
package com.huawei.hiskytone.model.web;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * THIRDPARTY_ORDER_DETAILS 的数据操作源
 *
 */
public class ThirdPartyOrderDataSource {

    /**
     * log TAG标识
     */
    private static final String TAG = "WebViewThirdPartyOrderDataSource";

    /**
     * 美国
     */
    private static final String LANG_EN_US = "en_US";

    /**
     * 中国
     */
    private static final String LANG_ZH_CN = "zh_CN";

    /**
     * Plain static ArrayList shared by every method here. It is cleared and refilled in place
     * rather than reassigned, so the final reference stays valid.
     */
    private static final List<ThirdPartyInfo> thirdPartyInfoList = new ArrayList<>();

    /**
     * 获取当前支付信息中的标题
     *
     * @return 第三方的标题
     */
    public static String getThirdPartyTitle() {

        if (CollectionUtils.isEmpty(thirdPartyInfoList)) {
            Logger2.info(TAG, "THIRDPARTY_ORDER_DETAIL_LIST is empty");
            return null;
        }

        // First pass: an exact match against the current language string wins over the locale
        // fallbacks below.
        for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
            if (thirdPartyInfo != null && thirdPartyInfo.getLanguage() != null
                && thirdPartyInfo.getLanguage().equals(FrameworkUtils.getCurrentLanguage())) {
                return thirdPartyInfo.getTitle();
            }
        }

        // Fallback when nothing matched exactly: Chinese locales take the zh_CN entry and all
        // others take the en_US entry. For example, with entries zh_CN and en_US and current
        // language fr_FR, the en_US title is returned. A title missing from the JSON comes back as
        // an empty string, not null.
        if (FrameworkUtils.isChineseLanguage()) {
            for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
                if (thirdPartyInfo != null && LANG_ZH_CN.equals(
                    thirdPartyInfo.getLanguage())) {
                    return thirdPartyInfo.getTitle();
                }
            }
        } else {
            for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
                if (thirdPartyInfo != null && LANG_EN_US.equals(
                    thirdPartyInfo.getLanguage())) {
                    return thirdPartyInfo.getTitle();
                }
            }
        }

        Logger2.info(TAG, "no en_US res");
        return null;
    }

    /**
     * 获取第三方支付的url，优先取与当前语言一致的url，否则中文环境取zh_CN，其余取en_US，都没有则返回null
     *
     * @return 第三方的webviewurl
     */
    public static String getThirdPartyUrl() {
        if (CollectionUtils.isEmpty(thirdPartyInfoList)) {
            Logger2.error(TAG, "third pay list is null.");
            return null;
        }

        // Same lookup order as getThirdPartyTitle: exact language, then zh_CN or en_US by locale,
        // then null.
        for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
            if (thirdPartyInfo != null && thirdPartyInfo.getLanguage() != null
                && thirdPartyInfo.getLanguage().equals(FrameworkUtils.getCurrentLanguage())) {
                return thirdPartyInfo.getUrl();
            }
        }

        if (FrameworkUtils.isChineseLanguage()) {
            for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
                if (thirdPartyInfo != null && LANG_ZH_CN.equals(
                    thirdPartyInfo.getLanguage())) {
                    return thirdPartyInfo.getUrl();
                }
            }
        } else {
            for (ThirdPartyInfo thirdPartyInfo : thirdPartyInfoList) {
                if (thirdPartyInfo != null && LANG_EN_US.equals(thirdPartyInfo.getLanguage())) {
                    return thirdPartyInfo.getUrl();
                }
            }
        }

        Logger2.info(TAG, "no lang res");
        return null;
    }

    /**
     * 保存三方支付信息
     *
     * @param array Json数组
     * @throws JSONException JSON解析异常
     */
    public static void saveThirdPartyInfo(JSONArray array) throws JSONException {
        // Cleared before the input is checked, so a null or empty array leaves no entries from an
        // earlier save.
        thirdPartyInfoList.clear();
        if (array == null) {
            Logger2.info(TAG, "saveThirdPartyInfo object is null");

            return;
        }

        if (array.length() == 0) {
            Logger2.info(TAG, "saveThirdPartyInfo array.length is 0");

            return;
        }

        // Entries are added in array order and the lookups return the first match, so a duplicated
        // language resolves to its earliest entry. If getJSONObject or fromJson throws, the
        // entries added before that index stay in the list.
        for (int i = 0; i < array.length(); ++i) {
            ThirdPartyInfo thirdPartyInfo = ThirdPartyInfo.fromJson(array.getJSONObject(i));
            thirdPartyInfoList.add(thirdPartyInfo);
        }
    }
}
