/*
 * Scores two strings by the Jaccard similarity of their distinct character sets, from 0.0 to 1.0.
 * Order and repeats are ignored, so "aab" and "ba" score 1.0.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.HashSet;
import java.util.Set;

/**
 * 杰卡德系数
 */
public class JaccardSimilarity implements CharSequenceCombiner<Double> {

    /**
     * 计算两个字符串的杰卡德系数
     *
     * @param seq0 源串
     * @param seq1 目标串
     * @return 两个字符串间的杰卡德系数
     */
    private Double jaccardSimilarity(final CharSequence seq0, final CharSequence seq1) {
        int lengthA = seq0.length();
        int lengthB = seq1.length();
        // 判断字符串是否存在空串
        if (lengthA == 0 && lengthB == 0) {
            // Two empty strings count as identical; otherwise the union would be empty and the
            // division below would give NaN.
            return 1.0d;
        } else if (lengthA == 0 || lengthB == 0) {
            return 0.0d;
        }
        // 创建集合 A
        Set<Character> setA = new HashSet<>();
        for (int index = 0; index < lengthA; index++) {
            setA.add(seq0.charAt(index));
        }

        // 创建集合 B
        Set<Character> setB = new HashSet<>();
        for (int index = 0; index < lengthB; index++) {
            setB.add(seq1.charAt(index));
        }
        Set<Character> unionSet = new HashSet<>(setA);
        unionSet.addAll(setB);
        // The intersection size is |A| + |B| - |union|. For "abc" and "bcd" that is 3 + 3 - 4 = 2,
        // so the result is 2 / 4 = 0.5.
        return (setA.size() + setB.size() - unionSet.size()) * 1.0d / unionSet.size();
    }

    @Override
    public Double combine(final CharSequence seq0, final CharSequence seq1) {
        if (seq0 == null || seq1 == null) {
            throw new IllegalArgumentException("Input cannot be null");
        }
        return jaccardSimilarity(seq0, seq1);
    }
}
