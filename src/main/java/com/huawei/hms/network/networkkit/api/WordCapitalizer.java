/*
 * Lowercases a string and title-cases the first letter of each word, removing the delimiter
 * characters from the output. capitalize walks the string code point by code point and builds the
 * result in an int array. getDelimiterSet supplies the delimiters, always including a space.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 单词首字母转大写单词工具类
 *
 */
public class WordCapitalizer {

    /**
     * 返回首字母大写的字符串
     *
     * @param str 指定字符串
     * @param upFirstLetter 是否大写第一个字符
     * @param delimiters 分隔符
     * @return 首字母大写的字符串
     */
    public static String capitalize(String str, boolean upFirstLetter, char... delimiters) {
        // Returned unchanged in the case StringUtils.isEmpty reports true.
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        str = str.toLowerCase();
        int delimitersCnt = str.length();
        int[] characters = new int[delimitersCnt];
        Set<Integer> delimiterSet = getDelimiterSet(delimiters);
        // This flag marks that the next kept character is title-cased. A delimiter sets it only
        // once some character has been kept, so leading delimiters are dropped, and with
        // upFirstLetter false the first word stays lowercase. For example, " hello-world" with '-'
        // and upFirstLetter false gives "helloWorld".
        boolean result = upFirstLetter;
        int index = 0;
        int i = 0;

        int cVal;
        while (index < delimitersCnt) {
            cVal = str.codePointAt(index);
            if (delimiterSet.contains(cVal)) {
                result = i != 0;
            } else if (result || i == 0 && upFirstLetter) {
                cVal = Character.toTitleCase(cVal);
                characters[i] = cVal;
                result = false;
                ++i;
            } else {
                characters[i] = cVal;
                ++i;
            }

            index += Character.charCount(cVal);
        }

        return new String(characters, 0, i);
    }

    /**
     * 获取分隔符集合，始终包含空格
     *
     * @param delimiters 分隔符
     * @return 分隔符集合
     */
    private static Set<Integer> getDelimiterSet(char[] delimiters) {
        Set<Integer> delimiterSet = new HashSet<Integer>();
        delimiterSet.add(Character.codePointAt(new char[]{' '}, 0));
        if (org.apache.commons.lang3.ArrayUtils.isEmpty(delimiters)) {
            return delimiterSet;
        }
        for (int i = 0; i < delimiters.length; i++) {
            delimiterSet.add(Character.codePointAt(delimiters, i));
        }
        return delimiterSet;
    }
}
