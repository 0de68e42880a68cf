/*
 * Highlights the first case-insensitive occurrence of a character sequence in a text by wrapping
 * it in a TextAppearanceSpan with the given color and a medium font family. indexOfWordPrefix
 * finds the start index, apply builds the spanned copy, and setText puts the result on a TextView.
 * Only the text characters are upper-cased during matching, so the prefix array must already be
 * upper case to match.
 */
package com.huawei.hicloud.widget.common;

import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

public class PrefixHighlighter {
    private final int mPrefixHighlightColor;

    private ForegroundColorSpan mPrefixColorSpan;

    public PrefixHighlighter(int prefixHighlightColor) {
        this.mPrefixHighlightColor = prefixHighlightColor;
    }

    public void setText(TextView view, String text, char[] prefix) {
        view.setText(apply(text, prefix));
    }

    public CharSequence apply(CharSequence text, char[] prefix) {
        int indexOfWordPrefix = indexOfWordPrefix(text, prefix);
        // With no match, or with a null text or prefix, the input is returned unchanged.
        if (indexOfWordPrefix != -1) {
            if (mPrefixColorSpan == null) {
                mPrefixColorSpan = new ForegroundColorSpan(mPrefixHighlightColor);
            }
            // The span covers prefix.length characters from the match start and is set with flags
            // 0.
            SpannableString span = new SpannableString(text);
            ColorStateList mPrefixHighlightColorState = ColorStateList.valueOf(mPrefixHighlightColor);
            span.setSpan(new TextAppearanceSpan("HwChinese-medium", 0, 0, mPrefixHighlightColorState, null),
                    indexOfWordPrefix, indexOfWordPrefix + prefix.length, 0);
            return span;
        } else {
            return text;
        }
    }

    public int indexOfWordPrefix(CharSequence text, char[] prefix) {
        int is = -1;

        if (prefix == null || text == null) {
            return is;
        }
        int textLength = text.length();

        int prefixLength = prefix.length;
        if (prefixLength == 0 || textLength < prefixLength) {
            return is;
        }

        // Finds the first character, then checks the rest; after a partial match the outer loop
        // resumes one past that position. For text "abca" and prefix {'C','A'}, the scan stops at
        // 2, both characters match and 2 is returned. Any position counts, not only word starts.
        for (int i = 0; i < textLength; i++) {
            // skip ahead to the next character matching the first prefix character
            for (; i < textLength; i++) {
                if (Character.toUpperCase(text.charAt(i)) == prefix[0]) {
                    break;
                }
            }
            // Also reached when no first character was found, since i then equals textLength.
            if (i + prefixLength > textLength) {
                return is;
            }

            int j;
            for (j = 0; j < prefixLength && Character.toUpperCase(text.charAt(i + j)) == prefix[j]; j++) {
            }

            if (j == prefixLength) {
                is = i;
            } else {
                if (i < textLength) {
                    continue;
                }
            }
            return is;
        }
        return is;
    }
}
