package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.CharSequenceUtils;
import org.apache.commons.text.matcher.StringMatcherFactory;

public interface StringMatcher {

    /**
     * 返回匹配器的长度，默认为0
     */
    default int size() {
        return 0;
    }

    /**
     * 返回给定序列中从start开始的匹配结果
     *
     * @param buffer 用户输入字符串
     * @param start 开始位置
     * @return 匹配结果
     */
    default int indexOf(CharSequence buffer, int start) {
        // Searches the whole buffer, from index 0 to its length.
        return matchIndex(buffer, start, 0, buffer.length());
    }

    /**
     * 和另外一个匹配器做与的结果
     *
     * @param matcher 另外一个匹配器
     * @return 合并的匹配器
     */
    default StringMatcher and(final StringMatcher matcher) {
        // Both matchers must match for the combined matcher to match.
        return (buffer, index, start, bufferEnd) -> {
            final int first = matchAt(buffer, index, start, bufferEnd);
            if (first == 0) {
                return 0;
            }
            final int second = matcher.matchAt(buffer, index + first, start, bufferEnd);
            return second == 0 ? 0 : first + second;
        };
    }

    /**
     * 返回字符串中的匹配结果，转为字符数组后以bufferStart和bufferEnd作为起止位置传递
     *
     * @param buffer 用户输入的字符串
     * @param start 开始移动的位置
     * @param bufferStart 本次查找的字符串开始位置
     * @param bufferEnd 本次结束的字符位置
     * @return 匹配结果
     */
    default int matchIndex(CharSequence buffer, int start, int bufferStart, int bufferEnd) {
        return matchAt(CharSequenceUtils.toCharArray(buffer), start, bufferStart, bufferEnd);
    }

    /**
     * 从buffer的start开始的字符是否匹配，如果有返回找到的个数
     * @param buffer 输入的字符数组
     * @param start 开始的位置
     * @return 匹配的字符个数
     *
     */
    default int matchChars(char[] buffer, int start) {
        // Treats the whole array as the window, from 0 to buffer.length.
        return matchAt(buffer, start, 0, buffer.length);
    }

    /**
     * 返回匹配到的数目
     * @param buffer 调用的字符数组
     * @param index 数组的位置
     * @param start 从buffer的start开始
     * @param bufferEnd buffer结束位置
     * @return 匹配到的字符数
     */
    int matchAt(final char[] buffer, final int index, final int start, final int bufferEnd);
}
