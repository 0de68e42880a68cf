/*
 * Character-set helpers built on the commons-lang CharSet class. Each method merges its chars
 * arguments into one set, where an entry may be a single character, a range such as a-z, or a
 * negation such as ^a, and then tests every character of the input against that set. containsAny
 * and countAny search, removeChars and keepChars filter through one shared loop, and squeezeChars
 * collapses repeated characters. Each method first handles a null or empty input, or a chars list
 * with no non-empty entry, as a special case before it builds the set.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.CharSet;
import org.apache.commons.lang3.StringUtils;

public class StringCharUtils {

    public static boolean containsAny(String str, String... chars) {
        // Returns false early when there is nothing to search or nothing to search for.
        if (StringUtils.isEmpty(str) || isAllEmpty(chars)) {
            return false;
        } else {
            CharSet searchSet = CharSet.getInstance(chars);
            for (char c : str.toCharArray()) {
                if (searchSet.contains(c)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Counts matching positions, not distinct characters: countAny("hello", "l") is 2.
     */
    public static int countAny(String str, String... chars) {
        if (StringUtils.isEmpty(str) || isAllEmpty(chars)) {
            return 0;
        } else {
            CharSet searchSet = CharSet.getInstance(chars);
            int count = 0;
            for (char c : str.toCharArray()) {
                if (searchSet.contains(c)) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * A null array, an empty array, or one that holds only null or empty strings all count as
     * empty; a single non-empty entry returns false.
     */
    private static boolean isAllEmpty(String[] chars){
        if (chars != null) {
            for (String s: chars) {
                if (StringUtils.isNotEmpty(s)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String removeChars(String str, String... chars) {
        // Returns the input unchanged in these cases, including null.
        if (StringUtils.isEmpty(str) || isAllEmpty(chars)) {
            return str;
        } else {
            return filterChars(str, chars, false);
        }
    }

    public static String keepChars(String str, String... chars) {
        // Unlike removeChars, an empty set keeps nothing, so the result is "", while a null input
        // stays null.
        if (str == null) {
            return null;
        } else if (str.isEmpty() || isAllEmpty(chars)) {
            return "";
        } else {
            return filterChars(str, chars, true);
        }
    }

    /**
     * keep picks which side of the test survives: true appends members of the set, false appends
     * non-members, so chars "l" on "hello" gives "ll" or "heo".
     */
    private static String filterChars(String str, String[] chars, boolean keep) {
        CharSet searchSet = CharSet.getInstance(chars);
        StringBuilder sb = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            if (searchSet.contains(c) == keep) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String squeezeChars(String str, String... chars) {
        if (StringUtils.isEmpty(str) || isAllEmpty(chars)) {
            return str;
        } else {
            CharSet searchSet = CharSet.getInstance(chars);
            StringBuilder sb = new StringBuilder(str.length());
            char[] charArray = str.toCharArray();
            int len = charArray.length;
            // Index 0 exists because empty input returned above; the first character is always
            // kept.
            char prev = charArray[0];
            sb.append(prev);
            // last remembers the most recent repeated character found in the set, and penultimate
            // the most recent one found outside it, so a repeat of either skips the CharSet
            // lookup.
            Character last = null;
            Character penultimate = null;

            for (int i = 1; i < len; i++) {
                char c = charArray[i];
                // Only a character equal to the last appended one can be dropped: with set "l",
                // "hello" gives "helo", and "aaa" with set "a" gives "a", but the bb in "abb" with
                // set "a" is kept.
                if (c == prev) {
                    if (last != null && c == last) {
                        continue;
                    }
                    if (penultimate == null || c != penultimate) {
                        if (searchSet.contains(c)) {
                            last = c;
                            continue;
                        }
                        penultimate = c;
                    }
                }
                sb.append(c);
                // prev changes only when a character is appended, so a whole run of a set
                // character collapses to its first occurrence.
                prev = c;
            }
            return sb.toString();
        }
    }
}
