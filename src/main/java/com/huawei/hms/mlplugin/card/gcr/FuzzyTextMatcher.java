/*
 * Finds a fixed pattern inside recognized text and records where it sits, with tolerance for
 * misread characters. An exact substring hit sets the offset and accumulates the pattern length
 * with confidence 2. Otherwise the pattern characters are matched in order against equal or
 * CharSimilarity-similar characters, and enough hits yield a widened span with confidence 1. When
 * there are too few hits, the editor is reset.
 */
package com.huawei.hms.mlplugin.card.gcr;

public class FuzzyTextMatcher implements Recognizer {
    /**
     * Gives the minimum number of matched characters for pattern lengths 0 to 10, indexed by
     * length. Longer patterns need 80 percent, truncated, so a length of 12 needs 9.
     */
    private static int[] lengthThresholds = {0, 1, 2, 3, 3, 4, 4, 5, 6, 7, 7};
    private String pattern;

    public FuzzyTextMatcher(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public MatchResult recognize(String content) {
        MatchResult ret = new MatchResult(content);
        MatchResult.ResultEditor re = ret.getEditor();
        if (this.pattern == null) {
            return ret;
        }

        int idx = content.indexOf(this.pattern);
        if (-1 != idx) {
            re.setOffset(idx);
            // An exact hit gets confidence 2; the fuzzy path below gives 1.
            re.accumulate(this.pattern.length(), 2);
            ret.result = this.pattern;
            return ret;
        }

        // No exact hit: match the pattern characters in order, allowing similar characters
        int threshold;
        if (this.pattern.length() <= 10) {
            threshold = lengthThresholds[this.pattern.length()];
        } else {
            threshold = (int) (this.pattern.length() * 0.8f);
        }
        int j = 0;
        int matched = 0;
        int ml = -1;
        int mr = -1;
        int cml = -1;
        int cmr = -1;
        for (int i = 0; i < this.pattern.length(); i++) {
            char ch = this.pattern.charAt(i);
            boolean found = false;
            // Greedy scan: each pattern character takes the first equal or similar content
            // character at or after j, and j moves past it. A character that finds nothing is
            // skipped without advancing j.
            for (int k = j; k < content.length(); k++) {
                if (ch == content.charAt(k) || CharSimilarity.isSimilar(ch, content.charAt(k))) {
                    matched++;
                    j = k + 1;
                    found = true;
                    if (-1 == cml) {
                        cml = i;
                        cmr = i;
                        ml = k;
                        mr = k;
                    } else {
                        cmr = i;
                        mr = k;
                    }
                    break;
                }
            }
            if (!found && content.length() <= j) {
                break;
            }
        }


        // The span is widened to cover unmatched pattern characters at either end, limited by the
        // room left in the content. Example: pattern ABCDE in content xxBCDEy matches B to E at
        // content positions 2 to 5; length 5 needs 3 and four matched, left = min(1, 2) = 1, so
        // the offset is 1 and the length is 5.
        if (threshold <= matched) {

            int left;
            if (0 != cml) {
                left = Math.min(cml, ml);
            } else {
                left = 0;
            }
            ml -= left;
            int right;
            if (this.pattern.length() - 1 != cmr) {
                right = Math.min(this.pattern.length() - 1 - cmr,
                        content.length() - 1 - mr);
            } else {
                right = 0;
            }
            mr += right;
            re.setOffset(ml);
            int confidence = 1;
            re.accumulate(mr - ml + 1, confidence);
            ret.result = this.pattern;
            return ret;
        }

        re.reset();

        return ret;
    }
}
