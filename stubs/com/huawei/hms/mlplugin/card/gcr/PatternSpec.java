/*
 * Stand-in for PatternSpec of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import java.util.List;

/**
 * A field specification read from JSON, e.g.
 * {"patterns":[{"key":"number","regex":"[0-9]{18}"}]}: one pattern per field.
 */
public class PatternSpec {
    public List<Pattern2> patterns;

    /**
     * One field: its key and the regular expression its text matches (anywhere in a line of the
     * recognized text).
     */
    public static class Pattern2 {
        public String key;

        public String regex;
    }
}
