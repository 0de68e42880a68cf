/*
 * Carries one recognition outcome: the text searched, the normalized match, where the match starts
 * and how many input characters it spans. Its degree is 0 for no match, 1 for a match that needed
 * look-alike characters, and 2 for an exact match. Recognizers build it piece by piece through its
 * single, lazily created ResultEditor.
 */
package com.huawei.hms.mlplugin.card.gcr;

public class MatchResult {
    public String origin;
    public String result;

    public int degree = 0;

    public int offset;

    public int count;

    ResultEditor editor;

    public class ResultEditor {

        /**
         * Adds count and merges degrees: the first nonzero degree is taken, and any 1 afterwards
         * pins it at 1. For example, (4,2), (1,1), (2,2) gives count 7 and degree 1.
         */
        public ResultEditor accumulate(int count, int degree) {
            MatchResult.this.count += count;
            if (MatchResult.this.degree == 0) {
                MatchResult.this.degree = degree;
            } else if (1 == MatchResult.this.degree || 1 == degree) {
                MatchResult.this.degree = 1;
            }
            return this;
        }

        public ResultEditor setOffset(int offset) {
            MatchResult.this.offset = offset;
            return this;
        }

        /**
         * Keeps origin and returns everything else to the no-match state.
         */
        public ResultEditor reset() {
            MatchResult.this.result = "";
            offset = 0;
            count = 0;
            degree = 0;
            return this;
        }
    }

    public MatchResult(final String origin) {
        this.origin = origin;
        this.result = "";
        this.offset = 0;
        this.count = 0;
        this.degree = 0;
    }

    public ResultEditor getEditor() {
        if (editor == null) {
            editor = new ResultEditor();
        }
        return editor;
    }

    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append("origin=").append(this.origin)
                .append(",result=").append(result)
                .append(",degree=").append(degree)
                .append(",offset=").append(offset)
                .append(",count=").append(count);
        return ret.toString();
    }

    public MatchResult(final String origin, final String result, final int offset, final int count, final int degree) {
        this.origin = origin;
        this.result = result;
        this.offset = offset;
        this.count = count;
        this.degree = degree;
    }
}
