/*
 * Stand-in for SegmentResolver of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: written from its
 * caller IdCardNumberResolver.
 */
package com.huawei.hms.mlplugin.card.gcr;

/**
 * Finds the first run of digits; a character that looks like a digit is taken as it (degree 1), a
 * real digit counts degree 2. The run ends at the first character that is neither.
 */
public class SegmentResolver implements Recognizer {
    @Override
    public MatchResult recognize(String str) {
        MatchResult matchResult = new MatchResult(str);
        MatchResult.ResultEditor editor = matchResult.getEditor();
        boolean started = false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            int degree;
            if (Character.isDigit(ch)) {
                degree = 2;
            } else {
                ch = CharSimilarity.toDigit(ch);
                degree = Character.isDigit(ch) ? 1 : 0;
            }
            if (degree == 0) {
                if (started) {
                    break;
                }
                continue;
            }
            if (!started) {
                editor.setOffset(i);
                started = true;
            }
            sb.append(ch);
            editor.accumulate(1, degree);
        }
        matchResult.result = sb.toString();
        return matchResult;
    }
}
