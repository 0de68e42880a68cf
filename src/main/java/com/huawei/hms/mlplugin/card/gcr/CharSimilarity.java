/*
 * Groups characters that look alike, such as 'S' and '5' or 'l' and '1', and answers look-alike
 * queries over them. A static initializer builds a lookup from each listed character to a sorted
 * set of its group. isSimilar, similarChars and the toDigit, toUpperLetter and toLowerLetter
 * helpers all read that lookup. The is* checks test one character against ASCII letter ranges or a
 * CJK ideograph range.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.regex.Pattern;

public class CharSimilarity {
    /**
     * Keyed by char code. Each value is a TreeSet, so a group iterates in ascending char order,
     * and that order decides what the to* helpers return.
     */
    static SparseArray<TreeSet<Character>> similarCharSets;

    static {
        similarCharSets = new SparseArray<>();

        Character[][] similar4Char = new Character[][]{
                {'性', '作'},
                {'机', '桃'},
                {'来', '米'},
                {'关', '美'},
                {'生', '车'},
                {'签', '答'},
                {'管', '营'},
                {'往', '佳', '住'},
                {'s', 'S', '5'},
                {'z', 'Z', '2'},
                {'x', 'X'},
                {'B', '8'},
                {'i', 'I', 'l', '1', '|', '!'},
                {'.', '、', ',', ' ', ':', ';'}
        };

        // Every member of a group is keyed to the same set object, so a listed character's set
        // always contains the character itself. If a character already has a set, the new group is
        // merged into that existing set instead.
        for (int i = 0; i < similar4Char.length; ++i) {
            TreeSet<Character> commSet = new TreeSet<>();
            for (int j = 0; j < similar4Char[i].length; ++j) {
                commSet.add(similar4Char[i][j]);
            }
            for (int j = 0; j < similar4Char[i].length; ++j) {
                TreeSet<Character> set = similarCharSets.get(similar4Char[i][j]);
                if (set == null) {
                    similarCharSets.put(similar4Char[i][j], commSet);
                } else {
                    set.addAll(commSet);
                }
            }
        }
    }

    private static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static Pattern letterPattern = Pattern.compile("[a-zA-Z]");
    private static Pattern upperPattern = Pattern.compile("[A-Z]");
    private static Pattern lowerPattern = Pattern.compile("[a-z]");

    /**
     * True only if k is listed and s is in its group. For example, isSimilar('l', '!') is true,
     * while isSimilar('3', '3') is false because '3' is not listed.
     */
    public static boolean isSimilar(char k, char s) {
        TreeSet<Character> chars = similarCharSets.get(k);
        if (chars != null && chars.contains(s)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the smallest digit in c's group, or ' ' when c is unlisted or its group holds no
     * digit. For example, 'S' gives '5', 'l' gives '1', and '5' gives itself. Callers test for ' '
     * to detect failure.
     */
    public static char toDigit(char c) {
        char[] ss = CharSimilarity.similarChars(c);
        if (ss == null) {
            return ' ';
        }
        for (int i = 0; i < ss.length; ++i) {
            if (Character.isDigit(ss[i])) {
                return ss[i];
            }
        }
        return ' ';
    }

    /**
     * Same scheme for ASCII lower case: '1' yields 'i', since 'i' sorts before 'l'.
     */
    public static char toLowerLetter(char c) {
        char[] ss = CharSimilarity.similarChars(c);
        if (ss == null) {
            return ' ';
        }
        for (int i = 0; i < ss.length; ++i) {
            if (CharSimilarity.isLowerCase(ss[i])) {
                return ss[i];
            }
        }
        return ' ';
    }

    public static char toUpperLetter(char c) {
        char[] ss = CharSimilarity.similarChars(c);
        if (ss == null) {
            return ' ';
        }
        for (int i = 0; i < ss.length; ++i) {
            if (CharSimilarity.isUpperCase(ss[i])) {
                return ss[i];
            }
        }
        return ' ';
    }

    /**
     * Only U+4E00 to U+9FA5 counts, so CJK punctuation such as '、' is not Chinese here.
     */
    public static boolean isChinese(char ch) {
        if (!chinesePattern.matcher(String.valueOf(ch)).matches()) {
            return false;
        }
        return true;
    }

    public static boolean isLetter(char ch) {
        if (!letterPattern.matcher(String.valueOf(ch)).matches()) {
            return false;
        }
        return true;
    }
    public static boolean isLowerCase(char ch) {
        if (!lowerPattern.matcher(String.valueOf(ch)).matches()) {
            return false;
        }
        return true;
    }

    public static boolean isUpperCase(char ch) {
        if (!upperPattern.matcher(String.valueOf(ch)).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns null, not an empty array, for an unlisted character.
     */
    public static char[] similarChars(char ch) {
        char[] ss = null;
        TreeSet<Character> chars = similarCharSets.get(ch);
        if (chars != null) {
            ss = new char[chars.size()];
            int i = 0;
            Iterator iter = chars.iterator();
            while (iter.hasNext()) {
                ss[i++] = (char)iter.next();
            }
        }
        return ss;
    }
}
