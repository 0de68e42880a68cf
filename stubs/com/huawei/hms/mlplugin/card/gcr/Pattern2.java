/*
 * Stand-in for Pattern2 of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: the pattern item
 * SegmentMatcher reads and FixedPatternResolver fills, written from them.
 */
package com.huawei.hms.mlplugin.card.gcr;

/**
 * A fixed layout of a field: items matched in order.
 */
public class Pattern2 {
    /**
     * One item: "digit" or "letter" of a given length (letters in a case mode), or "keywords" with its text.
     */
    public static class PatternItem {
        private String type;

        private String text = "";

        private int length;

        private String caseMode = "caseInsensitive";

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setKeyword(String keyword) {
            this.text = keyword;
        }

        public int getLength() {
            return length;
        }

        public void setCount(int count) {
            this.length = count;
        }

        public String getCaseMode() {
            return caseMode;
        }
    }
}
