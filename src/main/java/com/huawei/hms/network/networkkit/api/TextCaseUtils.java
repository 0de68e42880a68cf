/*
 * Word-level case and wrapping helpers for strings, built on Commons Lang emptiness checks.
 * capitalize, uncapitalize and initials each walk the characters once. They treat every character
 * that isDelimiter accepts as a word break and act on the first character after it. A null
 * delimiter array means whitespace, and an empty one means nothing starts a word. capitalizeFully
 * lowercases and then capitalizes, swapCase flips case per character, and wrap inserts line breaks
 * at a pattern, with its shorter overloads filling in defaults.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

@Deprecated
public class TextCaseUtils {
    /**
     * Whitespace-delimited variant, e.g. "i am fine" becomes "I Am Fine"; letters after the first
     * of each word are left untouched.
     */
    public static String capitalize(String text) {
        return TextCaseUtils.capitalize(text, null);
    }

    public static String capitalize(String text, char... delimiters) {
        // -1 stands for null delimiters (whitespace). 0 means an empty array, which returns the
        // text unchanged because nothing can start a word.
        int delimiterCount = delimiters == null ? -1 : delimiters.length;
        if(!StringUtils.isEmpty(text) && delimiterCount != 0) {
            char[] chars = text.toCharArray();
            boolean capitalizeNext = true;
            for(int index = 0; index < chars.length; ++index) {
                char ch = chars[index];
                if(TextCaseUtils.isDelimiter(ch, delimiters)) {
                    capitalizeNext = true;
                }
                else if(capitalizeNext) {
                    // Uses title case rather than upper case, which differs for a few digraph
                    // characters. capitalizeNext then stays false until the next delimiter.
                    chars[index] = Character.toTitleCase(ch);
                    capitalizeNext = false;
                }
            }

            return new String(chars);
        }

        return text;
    }

    public static String capitalizeFully(String text) {
        return TextCaseUtils.capitalizeFully(text, null);
    }

    public static String capitalizeFully(String text, char... delimiters) {
        int delimiterCount = delimiters == null ? -1 : delimiters.length;
        // Lowercasing first makes the rest of each word lower case: "i aM.fine" with the default
        // delimiters becomes "I Am.fine", because '.' is not whitespace.
        return !StringUtils.isEmpty(text) && delimiterCount != 0 ? TextCaseUtils.capitalize(text.toLowerCase(), delimiters) : text;
    }

    public static boolean containsAllWords(CharSequence text, CharSequence... words) {
        // An empty or null text, an empty words array, or any blank word yields false.
        if(!StringUtils.isEmpty(text) && !org.apache.commons.lang3.ArrayUtils.isEmpty(words)) {
            for(CharSequence word : words) {
                if(StringUtils.isBlank(word)) {
                    return false;
                }

                // Each word must appear as a whole word somewhere in the text, e.g. "cat" matches
                // "the cat sat" but not "concat".
                if(!Pattern.compile(".*\\b" + word + "\\b.*").matcher(text).matches()) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public static String initials(String text) {
        return TextCaseUtils.initials(text, null);
    }

    public static String initials(String text, char... delimiters) {
        if(StringUtils.isEmpty(text)) {
            return text;
        }
        else if(delimiters != null && delimiters.length == 0) {
            return "";
        }
        else {
            int length = text.length();
            // Initials need a delimiter between them, so at most every other character can be one:
            // "a b c" has length 5 and gives 3 = 5 / 2 + 1 initials.
            char[] initials = new char[length / 2 + 1];
            boolean takeNext = true;
            int count = 0;
            for(int index = 0; index < length; ++index) {
                char ch = text.charAt(index);
                if(TextCaseUtils.isDelimiter(ch, delimiters)) {
                    takeNext = true;
                }
                else if(takeNext) {
                    // The first character after a delimiter is kept as is, e.g. "Ben John Lee"
                    // gives "BJL".
                    initials[count] = ch;
                    ++count;
                    takeNext = false;
                }
            }

            return new String(initials, 0, count);
        }
    }

    /**
     * Null delimiters fall back to Character.isWhitespace. Otherwise the array is scanned
     * linearly, and only exact char matches count.
     */
    private static boolean isDelimiter(char ch, char[] delimiters) {
        if(delimiters == null) {
            return Character.isWhitespace(ch);
        }

        for(char delimiter : delimiters) {
            if(ch == delimiter) {
                return true;
            }
        }

        return false;
    }

    public static String swapCase(String text) {
        if(StringUtils.isEmpty(text)) {
            return text;
        }

        char[] chars = text.toCharArray();
        boolean afterWhitespace = true;
        for(int index = 0; index < chars.length; ++index) {
            char ch = chars[index];
            // Upper- and title-case letters become lower case, e.g. "The dog has a BONE" gives
            // "tHE DOG HAS A bone".
            if(!Character.isUpperCase(ch) && !Character.isTitleCase(ch)) {
                if(!Character.isLowerCase(ch)) {
                    // Non-letters skip the reset at the end of the loop and instead record whether
                    // a word boundary just passed.
                    afterWhitespace = Character.isWhitespace(ch);
                    continue;
                }

                if(!afterWhitespace) {
                    chars[index] = Character.toUpperCase(ch);
                }
                else {
                    // A lowercase letter that opens a word, including one at the very start, gets
                    // title case instead of upper case.
                    chars[index] = Character.toTitleCase(ch);
                }
            }
            else {
                chars[index] = Character.toLowerCase(ch);
            }

            afterWhitespace = false;
        }

        return new String(chars);
    }

    public static String uncapitalize(String text) {
        return TextCaseUtils.uncapitalize(text, null);
    }

    /**
     * Mirror of capitalize that lowercases each word's first character: "I Am FINE" becomes "i am
     * fINE".
     */
    public static String uncapitalize(String text, char... delimiters) {
        int delimiterCount = delimiters == null ? -1 : delimiters.length;
        if(!StringUtils.isEmpty(text) && delimiterCount != 0) {
            char[] chars = text.toCharArray();
            boolean uncapitalizeNext = true;
            for(int index = 0; index < chars.length; ++index) {
                char ch = chars[index];
                if(TextCaseUtils.isDelimiter(ch, delimiters)) {
                    uncapitalizeNext = true;
                }
                else if(uncapitalizeNext) {
                    chars[index] = Character.toLowerCase(ch);
                    uncapitalizeNext = false;
                }
            }

            return new String(chars);
        }

        return text;
    }

    public static String wrap(String text, int wrapLength) {
        // Breaks at single spaces using the system line separator and keeps long words whole.
        return TextCaseUtils.wrap(text, wrapLength, null, false);
    }

    public static String wrap(String text, int wrapLength, String newLine, boolean wrapLongWords) {
        return TextCaseUtils.wrap(text, wrapLength, newLine, wrapLongWords, " ");
    }

    /**
     * Builds the output one line at a time from offset. It searches a window of wrapLength + 1
     * characters for the last match of wrapOn, ends the line there and resumes past the match. For
     * example, with "hello world foo" and wrapLength 7, the window "hello wo" breaks at 5 and
     * gives "hello". The window "world fo" then gives "world", and the remaining "foo" fits and is
     * appended, making three lines.
     */
    public static String wrap(String text, int wrapLength, String newLine, boolean wrapLongWords, String wrapOn) {
        if(text == null) {
            return null;
        }

        if(newLine == null) {
            newLine = System.lineSeparator();
        }

        // Widths below 1 are raised to 1 so that each line holds at least one character.
        if(wrapLength < 1) {
            wrapLength = 1;
        }

        // A blank wrapOn falls back to a single space, and wrapOn is compiled as a regex.
        Pattern pattern = Pattern.compile(StringUtils.isBlank(wrapOn) ? " " : wrapOn);
        int length = text.length();
        int offset = 0;
        StringBuilder builder = new StringBuilder(length + 32);
        while(offset < length) {
            int breakIndex = -1;
            int lineEnd = offset + wrapLength;
            // The window reaches one character past the line end, so a match right after a
            // full-length line still counts. The sum is computed in long and capped at
            // Integer.MAX_VALUE so it cannot wrap negative.
            Matcher matcher = pattern.matcher(text.substring(offset, Math.min((int) Math.min(2147483647L, lineEnd + 1L), length)));
            if(matcher.find()) {
                // A match at the very start of the window, such as a leading space, is dropped by
                // moving offset past it rather than emitting an empty line.
                if(matcher.start() == 0) {
                    offset += matcher.end();
                    continue;
                }

                breakIndex = matcher.start() + offset;
            }

            // Once the rest fits on one line, the loop ends and the tail is appended after it.
            if(length - offset <= wrapLength) {
                break;
            }

            // Keeps the last match in the window, so each line is as long as possible.
            while(matcher.find()) {
                breakIndex = matcher.start() + offset;
            }

            if(breakIndex >= offset) {
                builder.append(text, offset, breakIndex);
                builder.append(newLine);
            }
            else {
                // With wrapLongWords, a word longer than the width is cut at exactly wrapLength
                // characters.
                if(wrapLongWords) {
                    builder.append(text, offset, lineEnd);
                    builder.append(newLine);
                    offset = lineEnd;
                    continue;
                }

                // Long word: break at the next match after the line end
                Matcher remainderMatcher = pattern.matcher(text.substring(lineEnd));
                if(remainderMatcher.find()) {
                    // The remainder search starts at lineEnd, so its match position is shifted by
                    // offset + wrapLength back into text coordinates.
                    breakIndex = remainderMatcher.start() + offset + wrapLength;
                }

                // With no later match, the rest of the text is one unbreakable piece and is
                // appended as is.
                if(breakIndex < 0) {
                    builder.append(text, offset, text.length());
                    offset = length;
                    continue;
                }

                builder.append(text, offset, breakIndex);
                builder.append(newLine);
            }

            // Resumes one character past the break. If the match was longer, its remainder sits at
            // the start of the next window and is skipped by the start-of-window rule.
            offset = breakIndex + 1;
        }

        // Appends whatever follows offset: the fitting tail after the last break, or nothing when
        // offset has reached the end.
        return builder.append(text, offset, text.length()).toString();
    }
}
