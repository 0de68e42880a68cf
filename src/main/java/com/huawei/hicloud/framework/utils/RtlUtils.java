/*
 * Locale and character helpers for right-to-left text, based on the default locale's language code
 * or layout direction and on a character's Unicode block.
 */
package com.huawei.hicloud.framework.utils;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Locale;

public class RtlUtils {
    private static final String AR_PK = "ar";

    private static final String UR_PK = "ur";

    public static int getSeekBarDirection() {
        // Returns 0 for an Urdu default locale and 3 for every other locale.
        if (isUrdo()) {
            return 0;
        }

        return 3;
    }

    public static boolean isArab() {
        Locale locale = Locale.getDefault();
        if (null == locale) {
            return false;
        }
        return StringUtils.equal(locale.getLanguage(), AR_PK);
    }

    public static boolean isRtl() {
        // Uses the platform layout direction for the default locale, so it covers any RTL
        // language, not only the two codes checked above.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * A space counts only when isContailSpace is true. Otherwise the result is true only for
     * Arabic, Arabic supplement, Arabic presentation-form, Old Persian and Hebrew block
     * characters.
     */
    public static boolean isRtlCharacterOrSpace(char c, boolean isContailSpace) {
        boolean bArabic = false;
        if (TextUtils.isEmpty(String.valueOf(c))) {
            return false;
        } else if (isContailSpace && Character.isSpaceChar(c)) {
            return true;
        } else {
            Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
            if ((ub == Character.UnicodeBlock.ARABIC)
                || (ub == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A)
                || (ub == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B)
                || (ub == Character.UnicodeBlock.ARABIC_SUPPLEMENT)
                || (ub == Character.UnicodeBlock.OLD_PERSIAN)
                || (ub == Character.UnicodeBlock.HEBREW)) {
                bArabic = true;
            }
            return bArabic;
        }
    }

    public static boolean isUrdo() {
        return StringUtils.equal(Locale.getDefault().getLanguage(), UR_PK);
    }
}
