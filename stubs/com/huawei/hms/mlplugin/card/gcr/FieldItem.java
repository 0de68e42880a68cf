/*
 * Stand-in for FieldItem of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * One field of a card: matched when a line of the recognizer's text holds its pattern; the value
 * is the matched text. Reference fields (first group) only need to match; extracted fields
 * (second group) give their value.
 */
public class FieldItem {
    private final CardRecognizer recognizer;

    private final PatternSpec.Pattern2 pattern;

    private final boolean reference;

    private boolean checked;

    private String value;

    public FieldItem(CardRecognizer recognizer, PatternSpec.Pattern2 pattern, boolean reference) {
        this.recognizer = recognizer;
        this.pattern = pattern;
        this.reference = reference;
    }

    public String getKey() {
        return pattern.key;
    }

    public String getValue() {
        return value;
    }

    public boolean isReference() {
        return reference;
    }

    /**
     * Forgets the last match, so the next check reads the current text.
     */
    public void reset() {
        checked = false;
        value = null;
    }

    /**
     * Searches the recognizer's text lines once (until reset) for the pattern.
     */
    public boolean isMatched() {
        if (!checked) {
            checked = true;
            value = find();
        }
        return value != null;
    }

    public boolean isValid() {
        return isMatched() && !value.isEmpty();
    }

    private String find() {
        if (pattern == null || pattern.regex == null || recognizer.sliceManager.slices == null) {
            return null;
        }
        Pattern regex;
        try {
            regex = Pattern.compile(pattern.regex);
        } catch (PatternSyntaxException e) {
            return null;
        }
        for (TextSlice slice : recognizer.sliceManager.slices) {
            String text = slice.getText();
            if (text == null) {
                continue;
            }
            Matcher matcher = regex.matcher(text);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }
}
