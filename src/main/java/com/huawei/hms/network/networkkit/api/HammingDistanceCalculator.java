/*
 * Counts the positions at which two equal-length character sequences differ. Null or
 * unequal-length input is rejected with IllegalArgumentException.
 */
package com.huawei.hms.network.networkkit.api;

public class HammingDistanceCalculator implements Combiner<Integer> {
    @Override
    public Integer combine(CharSequence hashCode1, CharSequence hashCode2) {

        if (hashCode1 == null || hashCode2 == null) {
            throw new IllegalArgumentException("CharSequences must not be null");
        } else if (hashCode1.length() != hashCode2.length()) {
            throw new IllegalArgumentException("CharSequences must have the same length");
        }

        int counter = 0;
        // For example, "1011" and "1001" differ only at index 2, giving 1. Identical or empty
        // sequences give 0.
        for (int k = 0; k < hashCode1.length(); k++) {
             if (hashCode1.charAt(k) != hashCode2.charAt(k)) {
                 counter++;
             }
        }
        return counter;
    }
}
