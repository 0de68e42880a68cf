/*
 * Scores how far apart two character sequences are as one minus their Jaccard similarity. A null
 * argument on either side throws IllegalArgumentException before the similarity is computed.
 */
package com.huawei.hms.network.networkkit.api;

public class DistanceScorer implements Combiner<Double> {
    /**
     * Jaccard相似度指数
     */
    private final JaccardSimilarity metric = new JaccardSimilarity();

    @Override
    public Double combine(final CharSequence s1, final CharSequence s2) {
        if (s1 == null || s2 == null) {
            throw new IllegalArgumentException("Input cannot be null");
        }
        return 1.00 - metric.jaccardSimilarity(s1, s2);
    }
}
