/*
 * Maps each letter through two parallel 26-letter tables by index, so with true 'a' shows as 'A'
 * and "ab1" shows as "AB1", and with false the two tables swap roles. Characters outside the
 * original table, such as digits, are left unchanged by ReplacementTransformationMethod.
 */
package com.huawei.hiskytone.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into a field in capitals (or, with false, in small letters) without
 * changing the text the field holds.
 */
public class AllCapTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private final boolean isAllUpper;

    public AllCapTransformationMethod(boolean isAllUpper) {
        this.isAllUpper = isAllUpper;
    }

    @Override
    protected char[] getOriginal() {
        return isAllUpper ? LOWER : UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return isAllUpper ? UPPER : LOWER;
    }
}
