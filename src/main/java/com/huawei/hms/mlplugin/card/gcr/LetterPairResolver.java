package com.huawei.hms.mlplugin.card.gcr;

/**
 * When pair characters are recognized, returns a match level,
 * and updates the cursor if there is only one consecutive sequence.
 *
 */
public class LetterPairResolver implements Recognizer {
    /**
     * Continuous pair chars does not support at present.
     * 
     * @param str Text
     * @return MatchResult
     */
    @Override
    public MatchResult recognize(String str) {
        // Finds the first pair of adjacent Chinese characters. Only that pair goes into the
        // result; further Chinese characters are skipped, not appended.
        int count = 0;
        boolean startFlag = false;
        StringBuilder sb = new StringBuilder();
        MatchResult matchResult = new MatchResult(str);
        MatchResult.ResultEditor editor = matchResult.getEditor();

        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (false == startFlag) {
                // The i + 2 bound keeps the read at i + 1 inside the string.
                if (i + 2 <= length && CharSimilarity.isChinese(str.charAt(i))) {
                    if (CharSimilarity.isChinese(str.charAt(i + 1))) {
                        editor.setOffset(i);
                        editor.accumulate(2, 2);
                        sb.append(str.charAt(i));
                        sb.append(str.charAt(i + 1));
                        // Skips over the second character of the pair.
                        i++;
                        count = 2;
                        startFlag = true;
                    }
                }
            } else {
                if (CharSimilarity.isChinese(str.charAt(i))) {
                    continue;
                }
                // count is 2 as soon as the pair is found, so the first non-Chinese character
                // after it ends the scan.
                if (2 <= count) {
                    break;
                }
            }
        }
        // Without a pair, the editor is reset so the match reports nothing.
        if (count < 2) {
            editor.reset();
            return matchResult;
        }
        matchResult.result = sb.toString();
        return matchResult;
    }
}
