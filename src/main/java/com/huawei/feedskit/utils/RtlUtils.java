package com.huawei.feedskit.utils;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

/**
 * RTL util
 *
 */
public class RtlUtils {
    private static final String ARABIC_LANGUAGE_CODE = "ar";

    private static final String URDU_LANGUAGE_CODE = "ur";

    /**
     * whether is RTL system language
     *
     * @return is rtl
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * whether is urdu system language
     *
     * @return is urdu
     */
    public static boolean isUrdo() {
        // Compares only the language part of the default locale, so every Urdu region matches.
        return StringUtils.equal(Locale.getDefault().getLanguage(), URDU_LANGUAGE_CODE);
    }

    /**
     * whether the string starting character is in the RTL language range
     *
     * @param text if will judge string
     * @return if will judge whether the string starting character is in the RTL language range
     */
    public static boolean stringStartIsRtlCharacter(String text) {
        boolean isRTL = false;
        // A null or empty string is treated as not RTL.
        if (!StringUtils.isEmpty(text)) {
            // Only the first UTF-16 unit is checked, so a leading space or digit gives false even
            // when RTL text follows.
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(text.charAt(0));
            isRTL = unicodeBlock == Character.UnicodeBlock.ARABIC
                    || unicodeBlock == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A
                    || unicodeBlock == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B
                    || unicodeBlock == Character.UnicodeBlock.ARABIC_SUPPLEMENT
                    || unicodeBlock == Character.UnicodeBlock.OLD_PERSIAN
                    || unicodeBlock == Character.UnicodeBlock.HEBREW;
        }
        return isRTL;
    }

    /**
     * whether is arab system language
     *
     * @return judge result
     */
    public static boolean isArab() {
        final Locale locale = Locale.getDefault();
        return locale != null && StringUtils.equal(locale.getLanguage(), ARABIC_LANGUAGE_CODE);
    }

    /**
     * get seekbar direction
     *
     * @return seekbar direction
     */
    public static int getSeekBarDirection() {
        // Urdu gets direction 0 and every other language gets 3, whatever its layout direction.
        return isUrdo() ? 0 : 3;
    }
}
