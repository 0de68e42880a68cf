package com.huawei.hms.mlplugin.card.gcr;

/**
 * StringBuilderHelper
 */
public class StringBuilderHelper {

    /**
     * Creates a StringBuilder that starts with the given string.
     */
    public static StringBuilder newBuilderFrom(String str) {
        return new StringBuilder().append(str);
    }
}
