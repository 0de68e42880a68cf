/*
 * Checks carrier PLMN strings before use. isValidPlmn rejects empty input, the text "null" in any
 * case, anything under five characters after trimming, and a fixed list of placeholder codes,
 * logging a warning for each rejection. extractPlmnPrefix returns the first five characters of a
 * string that passes that check, and isMccFormat only tests for a length of three.
 */
package com.huawei.hiskytone.base.common.util;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * PlmnUtils
 */
public abstract class PlmnUtils {
    private static final String TAG = "PlmnUtils";
    /**
     * 默认的Plmn
     */
    private static final List<String> DEFAULT_PLMNS = Arrays.asList("fffff", "FFFFF", "00000", "99999", "999999");

    /**
     * isValidPlmn
     *
     * @param plmn plmn
     * @return boolean
     */
    public static boolean isValidPlmn(String plmn) {
        if (TextUtils.isEmpty(plmn)) {
            Logger2.warn(TAG, "plmn is null.");
            return false;
        }
        // "NULL" and "Null" are rejected as well as "null".
        if ("null".equals(plmn.toLowerCase(Locale.getDefault()))) {
            Logger2.warn(TAG, "plmn is illegal");
            return false;
        }
        if (plmn.trim().length() < 5) {
            // plmn less than 5, just return.
            Logger2.warn(TAG, "plmn len is e.");
            return false;
        }
        // The match is exact and case-sensitive on the untrimmed string, so "FFFFF" needs its own
        // entry beside "fffff".
        if (DEFAULT_PLMNS.contains(plmn)) {
            // ignore default plmn
            Logger2.warn(TAG, "default or err plmn, ignore:" + plmn);
            return false;
        }
        return true;
    }

    /**
     * is mcc format or not
     *
     * @param plmn plmn
     * @return mcc limit
     */
    public static boolean isMccFormat(String plmn) {
        if (plmn == null) {
            return false;
        }
        // Only the length is checked: "460" passes, while "46001" does not.
        return plmn.length() == 3;
    }

    /**
     * extractPlmnPrefix
     *
     * @param plmn plmn
     * @return plmn prefix
     */
    public static String extractPlmnPrefix(String plmn) {
        if (!isValidPlmn(plmn)) {
            return null;
        }

        try {
            // isValidPlmn has guaranteed at least five characters, so for example "46001234"
            // yields "46001".
            return plmn.substring(0, 5);
        }catch (IndexOutOfBoundsException e){
            Logger2.error(TAG,"catch IndexOutOfBoundsException: " +e.getMessage());
        }
        return null;
    }
}
