/*
 * Searches text for an 18-character ID card number: 17 digits found by SegmentResolver, plus a
 * final check character that may be a digit or X and is repaired through CharSimilarity when it
 * only resembles one. The returned offset is relative to the whole input string.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.Pair;

/**
 * resolve ID card number
 *
 */
public class IdCardNumberResolver implements Recognizer {
    private static final int ID_CARD_INFO_LEN = 18;

    @Override
    public MatchResult recognize(String str) {
        SegmentResolver flexDigitRecognizer = new SegmentResolver();

        // match ID card by current resolver result
        for (int i = 0; i + ID_CARD_INFO_LEN <= str.length(); ) {
            // split string, which try to resolve
            String aStr = str.substring(i);
            // Each pass resolves the remainder from i; the loop runs only while at least 18
            // characters remain from i, and it stops once SegmentResolver reports degree 0.
            MatchResult matchResult = flexDigitRecognizer.recognize(aStr);
            if (0 == matchResult.degree) {
                break;
            }
            // A run shorter than 17 digits cannot hold the number, so the scan jumps past it.
            if (matchResult.count < 17) {
                i += matchResult.offset + matchResult.count;
                continue;
            }

            if (ID_CARD_INFO_LEN <= matchResult.count) {
                return new MatchResult(str, matchResult.result.substring(0, ID_CARD_INFO_LEN), i + matchResult.offset, ID_CARD_INFO_LEN, matchResult.degree);
            }

            // With exactly 17 digits, the character right after the run is the candidate check
            // character. An exact digit or X scores 2, while x, or a lookalike converted to a
            // digit or X, scores 1.
            int alphaIndex = matchResult.offset + 18;
            if (alphaIndex > aStr.length()) {
                break;
            }
            char lastChar = aStr.charAt(alphaIndex - 1);
            Pair<Integer, Character> alpha = new Pair<Integer, Character>(0, ' ');

            if (Character.isDigit(lastChar)) {
                alpha = new Pair<Integer, Character>(2, lastChar);
            } else {
                if ('X' == lastChar) {
                    alpha = new Pair<Integer, Character>(2, lastChar);
                } else if ('x' == lastChar) {
                    alpha = new Pair<Integer, Character>(1, 'X');
                } else {
                    char dig = CharSimilarity.toDigit(lastChar);
                    if (Character.isDigit(dig)) {
                        alpha = new Pair<Integer, Character>(1, dig);
                    } else if (CharSimilarity.isSimilar(lastChar, 'X') || CharSimilarity.isSimilar(lastChar, 'x')) {
                        alpha = new Pair<Integer, Character>(1, 'X');
                    }
                }
            }
            if (0 != alpha.first) {
                int level = 2;
                // For example, 17 digits of degree 2 followed by 'x' yield those digits plus X, at
                // level 1.
                if (1 == matchResult.degree || 1 == alpha.first) {
                    level = 1;
                }
                return new MatchResult(str, matchResult.result + alpha.second, i + matchResult.offset, ID_CARD_INFO_LEN, level);
            }
            // No usable check character was found, so the 17 digits and that character are skipped
            // and the search goes on.
            i += matchResult.offset + ID_CARD_INFO_LEN;
        }
        return new MatchResult(str);
    }
}
