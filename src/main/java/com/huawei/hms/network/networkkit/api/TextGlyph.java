/*
 * Record of one character with its shape list, weight, score, key and tag, all held in final
 * fields. Its hash mixes the character, a key and a tag using the multiply-by-31 pattern.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.RestrictTo;

import java.util.List;

/**
 * 单个字符及其形状数据
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TextGlyph {

    private final List<GlyphShape> items;
    private final char symbol;
    private final double weight;
    private final double score;
    private final String key;
    private final String tag;

    public TextGlyph(List<GlyphShape> items,
                     char symbol, double weight, double score, String key, String tag) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.score = score;
        this.key = key;
        this.tag = tag;
    }

    /**
     * Starts from the character's code, then hash = hash*31 + key.hashCode(), then hash*31 +
     * tag.hashCode(). Overflow wraps silently. A null key or tag throws NullPointerException.
     */
    public static int computeHash(char symbol, String key, String tag) {
        int hash = symbol;
        hash = hash * 31 + key.hashCode();
        hash = hash * 31 + tag.hashCode();
        return hash;
    }

    public List<GlyphShape> getItems() {
        return items;
    }

    public double getScore() {
        return score;
    }

    @Override
    public int hashCode() {
        return computeHash(symbol, tag, key);
    }
}
