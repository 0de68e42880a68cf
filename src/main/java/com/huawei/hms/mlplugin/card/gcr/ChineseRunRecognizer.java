/*
 * Finds the first run of consecutive Chinese characters and reports it with degree 2. For example,
 * "AB中国1" gives offset 2, count 2 and result "中国". Input without any Chinese character gives an
 * empty result with degree 0.
 */
package com.huawei.hms.mlplugin.card.gcr;

public class ChineseRunRecognizer implements Recognizer {
    @Override
    public MatchResult recognize(String origin) {
        MatchResult result = new MatchResult(origin);
        MatchResult.ResultEditor editor = result.getEditor();
        boolean beginZh = false;
        for (int i = 0; i < origin.length(); i++) {
            char c = origin.charAt(i);
            if (!beginZh) {
                if (CharSimilarity.isChinese(c)) {
                    editor.setOffset(i);
                    editor.accumulate(1, 2);
                    beginZh = true;
                }
            } else {
                if (!CharSimilarity.isChinese(c)) {
                    break;
                }
                editor.accumulate(1, 2);
            }
        }
        result.result = origin.substring(result.offset, result.offset + result.count);
        return result;
    }
}
