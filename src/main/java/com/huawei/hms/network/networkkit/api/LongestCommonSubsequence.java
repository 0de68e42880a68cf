/*
 * Computes the longest common subsequence of two char sequences. combine returns only its length
 * using two rolling rows, so memory grows with the shorter input. longestCommonSubsequence
 * rebuilds the actual string by splitting the longer input in halves and reusing those rows on
 * each half. Both reject null, return 0 or "" when either input is empty, and put the longer
 * sequence first. lcsTable builds the full table instead.
 */
package com.huawei.hms.network.networkkit.api;

public class LongestCommonSubsequence implements CharSequenceCombiner<Integer> {

    /**
     * Returns the last row of the table: entry j is the LCS length of all of first with the first
     * j chars of second. Column 0 is never written, so it stays 0.
     */
    private static int[] computeLcsLengths(CharSequence first, CharSequence second) {
        final int firstLength = first.length();
        final int secondLength = second.length();
        int[][] lcsLengths = new int[2][secondLength + 1];

        for (int i = 1; i <= firstLength; i++) {
            // row 0 holds the previous row, row 1 the current one
            final int[] swap = lcsLengths[0];
            lcsLengths[0] = lcsLengths[1];
            lcsLengths[1] = swap;
            // Each entry of the reused row is overwritten left to right before it is read as the
            // current row, so stale values from two rows back never leak in.
            for (int j = 1; j <= secondLength; j++) {
                final char charFromFirst = first.charAt(i - 1);
                if (charFromFirst == second.charAt(j - 1)) {
                    lcsLengths[1][j] = lcsLengths[0][j - 1] + 1;
                } else {
                    lcsLengths[1][j] = Math.max(lcsLengths[1][j - 1], lcsLengths[0][j]);
                }
            }
        }
        return lcsLengths[1];
    }

    private static String buildLcsString(CharSequence first, CharSequence second) {
        final int firstLengthRun = first.length();
        final int secondLengthRun = second.length();
        StringBuilder resultTemp = new StringBuilder();

        // Base case: a single char yields itself once if it occurs anywhere in second, and ""
        // otherwise. An empty second, or an empty first, also yields "".
        if (firstLengthRun == 1) {
            final char charTemp = first.charAt(0);
            for (int i = 0; i < second.length(); i++) {
                if (charTemp == second.charAt(i)) {
                    resultTemp.append(charTemp);
                    break;
                }
            }
        } else if (secondLengthRun > 0 && firstLengthRun > 1) {
            final int midIndex = firstLengthRun / 2;
            final CharSequence firstPart = first.subSequence(0, midIndex);
            final CharSequence secondPart = first.subSequence(midIndex, firstLengthRun);

            int splitPoint = 0;
            int splitPointValue = 0;
            final int[] lengthOfLcsOne = computeLcsLengths(firstPart, second);
            // Reversing both inputs gives suffix lengths: entry k is the LCS of secondPart with
            // the last k chars of second, hence the index secondLengthRun - i below.
            final int[] lengthOfLcsTwo = computeLcsLengths(reverseString(secondPart), reverseString(second));

            for (int i = 0; i <= second.length(); i++) {
                final int compareResult = lengthOfLcsOne[i] + lengthOfLcsTwo[secondLengthRun - i];
                // Strict < keeps the earliest best split. For first "AB" and second "BA", both
                // rows are [0,0,1] and the sums are 1,0,1, giving split 0. The halves then solve
                // ("A","") and ("B","BA"), and the result is "B".
                if (splitPointValue < compareResult) {
                    splitPoint = i;
                    splitPointValue = compareResult;
                }
            }

            resultTemp.append(buildLcsString(firstPart, second.subSequence(0, splitPoint)));
            resultTemp.append(buildLcsString(secondPart, second.subSequence(splitPoint, secondLengthRun)));
        }
        return resultTemp.toString();
    }

    private static String reverseString(CharSequence charSequence) {
        return new StringBuilder(charSequence).reverse().toString();
    }

    @Override
    public Integer combine(CharSequence first, CharSequence second) {
        if (first == null || second == null) {
            throw new IllegalArgumentException("Inputs must not be null");
        }
        final int firstLength = first.length();
        final int secondLength = second.length();
        if (firstLength == 0 || secondLength == 0) {
            return 0;
        }
        // Putting the longer sequence first makes the row span the shorter one, whose last index
        // is the shorter length. For example, "ABC" against "AC" gives the row [0,1,2] and returns
        // 2.
        final int[] tempLengthCac = firstLength < secondLength
                ? computeLcsLengths(second, first) : computeLcsLengths(first, second);
        return tempLengthCac[firstLength < secondLength ? firstLength : secondLength];
    }

    @Deprecated
    public CharSequence lcsLegacy(CharSequence x, CharSequence y) {
        return longestCommonSubsequence(x, y);
    }

    public CharSequence longestCommonSubsequence(CharSequence first, CharSequence second) {
        if (first == null || second == null) {
            throw new IllegalArgumentException("Inputs must not be null");
        }
        final int firstLength = first.length();
        final int secondLength = second.length();
        if (firstLength == 0 || secondLength == 0) {
            return "";
        }
        if (firstLength < secondLength) {
            return buildLcsString(second, first);
        }
        return buildLcsString(first, second);
    }

    /**
     * Full (x+1) by (y+1) table where cell [i][j] is the LCS length of the first i chars of x and
     * the first j chars of y, so [x.length()][y.length()] holds the answer. Row 0 and column 0
     * stay at the array default 0. Unlike combine, a null input throws NullPointerException.
     */
    @Deprecated
    public int[][] lcsTable(CharSequence x, CharSequence y) {
        final int xLength = x.length() + 1;
        final int yLength = y.length() + 1;

        int[][] lengthsArrayTemp = new int[xLength][yLength];

        for (int i = 0; i < x.length(); i++) {
            for (int j = 0; j < y.length(); j++) {
                if (i == 0) {
                    lengthsArrayTemp[i][j] = 0;
                }
                if (j == 0) {
                    lengthsArrayTemp[i][j] = 0;
                }
                final char charValue = x.charAt(i);
                if (charValue == y.charAt(j)) {
                    lengthsArrayTemp[i + 1][j + 1] = lengthsArrayTemp[i][j] + 1;
                } else {
                    lengthsArrayTemp[i + 1][j + 1] = Math.max(
                            lengthsArrayTemp[i + 1][j], lengthsArrayTemp[i][j + 1]);
                }
            }
        }
        return lengthsArrayTemp;
    }
}
