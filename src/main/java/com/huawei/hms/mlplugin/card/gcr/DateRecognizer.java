/*
 * Locates the first date in a string as year, month and day digits, accepting look-alikes of
 * digits and normalizing them. recognize first decides from the whole string which separator style
 * to expect: Chinese 年/月/日 markers, the most frequent of '-', '.' and '/', or none. It then scans
 * for a position whose next four characters can form a year, and from there tries matchDigits and
 * matchDelimiter in sequence. After each failed attempt it moves on one character. The degree is 2
 * when every character matched exactly and 1 when any look-alike was used.
 */
package com.huawei.hms.mlplugin.card.gcr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DateRecognizer implements Recognizer {
    enum SeparatorType {
        CONTINUOUS,
        DELIMITER,
        CHINESE
    };

    /**
     * As a TreeSet, this iterates '-', '.', '/' before the Chinese markers, which settles ties
     * when the delimiter is chosen.
     */
    private static Set<Character> delimiters = new TreeSet<>();

    public DateRecognizer() {
        separatorType = SeparatorType.CONTINUOUS;
        delimiter = ' ';
    }

    static {
        char[] cs = new char[]{'-', '/', '.', '年', '月', '日'};
        for (int i = 0; i < cs.length; ++i) {
            delimiters.add(cs[i]);
        }
    }

    /**
     * Both fields are rewritten by recognize and read by its parsing steps. delimiter is only read
     * in DELIMITER style.
     */
    private char delimiter;
    private SeparatorType separatorType;

    /**
     * Reads up to len digits from offset, converting look-alikes through toDigit (any conversion
     * sets degree 1), and stops at the first character that is neither. Fewer than len digits
     * gives an empty result. A success reports offset 0, not the offset passed in, so callers
     * track position themselves. For example, len 2 on "1-05" reads only '1' and fails.
     */
    private MatchResult matchDigits(final String segment, final int offset, final int len) {
        int count = 0;
        int degree = 2;  // (1 for similar, 2 for 100% same)
        StringBuilder ret = new StringBuilder();
        for (int i = offset; i < segment.length(); ++i) {
            char c = segment.charAt(i);
            if (Character.isDigit(c)) {
                ret.append(c);
                ++count;
            } else {
                c = CharSimilarity.toDigit(c);
                if (!Character.isDigit(c)) {
                    break;
                }
                //Not same
                ret.append(c);
                ++count;
                degree = 1;
            }
            if (len <= count) {
                break;
            }
        }
        if (ret.length() < len) {
            return new MatchResult(segment);
        }
        return new MatchResult(segment, ret.toString(), 0, count, degree);
    }

    @Override
    public MatchResult recognize(final String origin) {
        separatorType = SeparatorType.CONTINUOUS;
        Map<Character, Integer> delimiterCount = new HashMap<>();
        for (int i = 0; i < origin.length(); ++i) {
            char c = origin.charAt(i);
            if (Character.isDigit(c)) {
                continue;
            }
            if (!delimiters.contains(c)) {
                continue;
            }
            if (delimiterCount.containsKey(c)) {
                delimiterCount.put(c, delimiterCount.get(c) + 1);
            } else {
                delimiterCount.put(c, 1);
            }
        }
        // All three Chinese markers present select the Chinese style, whatever other delimiters
        // occur.
        if (delimiterCount.containsKey('年') && delimiterCount.containsKey('月') && delimiterCount.containsKey('日')) {
            separatorType = SeparatorType.CHINESE;
        } else {
            int delimiterCountCard = 0;
            char delimiter = ' ';
            Iterator<Character> iter = delimiters.iterator();
            while (iter.hasNext()) {
                char c = iter.next();
                if ('年' == c || '月' == c || '日' == c) {
                    continue;
                }
                Integer value = delimiterCount.get(c);
                if (value == null) {
                    continue;
                }
                // The strict comparison keeps the earlier character on a tie, so '-' beats '.' and
                // '.' beats '/'. With none of the three present, the style stays CONTINUOUS.
                if (delimiterCountCard < value) {
                    delimiterCountCard = value;
                    separatorType = SeparatorType.DELIMITER;
                    delimiter = c;
                }
            }
            this.delimiter = delimiter;
        }
        int index = 0;
        MatchResult result = new MatchResult(origin);
        MatchResult.ResultEditor editor = result.getEditor();
        String segment;

        while (index + 8 <= origin.length()) {

            // Find a position whose next four chars can be read as a year
            while (true) {
                if (index + 8 > origin.length()) {
                    index = -1;
                    break;
                }
                boolean yearMatched = true;
                for (int i = 0; i < 4; ++i) {
                    if (!Character.isDigit(origin.charAt(index + i))) {
                        // A non-digit still passes if toDigit maps it, so "2s2l" can start a year.
                        // Only a character with no digit look-alike rejects this position.
                        if (' ' == CharSimilarity.toDigit(origin.charAt(index + i))) {
                            yearMatched = false;
                            break;
                        }
                    }
                }
                if (yearMatched) {
                    break;
                }
                ++index;
            }
            if (-1 == index) {
                break;
            }
            segment = origin.substring(index);
            StringBuilder dateString = new StringBuilder();
            int sIndex = 0;
            MatchResult ret = new MatchResult(segment);
            MatchResult.ResultEditor retEditor = ret.getEditor();

            MatchResult ommit;
            // Single-pass block: each break abandons this start position after reset has set
            // degree to 0.
            while (true) {
                //Year
                ommit = matchDigits(segment, sIndex, 4);
                if (ommit.result.isEmpty()) {
                    retEditor.reset();
                    break;
                }
                dateString.append(ommit.result);
                retEditor.setOffset(ommit.offset).accumulate(ommit.count, ommit.degree);
                sIndex += + ommit.count;
                if (SeparatorType.CONTINUOUS != separatorType) {
                    //Delimiter
                    if (SeparatorType.CHINESE == separatorType) {
                        ommit = matchDelimiter(segment, sIndex, '年');
                    } else {
                        ommit = matchDelimiter(segment, sIndex, delimiter);
                    }
                    if (ommit.result.isEmpty()) {
                        retEditor.reset();
                        break;
                    }
                    dateString.append(ommit.result);
                    retEditor.accumulate(ommit.count, ommit.degree);
                    sIndex += ommit.count;
                }
                //Month
                ommit = matchDigits(segment, sIndex, 2);
                if (ommit.result.isEmpty()) {
                    ommit = matchDigits(segment, sIndex, 1);
                    if (ommit.result.isEmpty()) {
                        retEditor.reset();
                        break;
                    }
                }
                dateString.append(ommit.result);
                retEditor.accumulate(ommit.count, ommit.degree);
                sIndex += + ommit.count;
                if (SeparatorType.CONTINUOUS != separatorType) {
                    //Delimiter
                    if (SeparatorType.CHINESE == separatorType) {
                        ommit = matchDelimiter(segment, sIndex, '月');
                    } else {
                        ommit = matchDelimiter(segment, sIndex, delimiter);
                    }
                    if (ommit.result.isEmpty()) {
                        retEditor.reset();
                        break;
                    }
                    dateString.append(ommit.result);
                    retEditor.accumulate(ommit.count, ommit.degree);
                    sIndex += ommit.count;
                }
                //Day
                ommit = matchDigits(segment, sIndex, 2);
                if (ommit.result.isEmpty()) {
                    ommit =  matchDigits(segment, sIndex, 1);
                    if (ommit.result.isEmpty()) {
                        retEditor.reset();
                        break;
                    }
                }
                dateString.append(ommit.result);
                retEditor.accumulate(ommit.count, ommit.degree);
                sIndex += ommit.count;
                // Only the Chinese style consumes a trailing marker after the day.
                if (SeparatorType.CHINESE == separatorType) {
                    //Delimiter
                    ommit = matchDelimiter(segment, sIndex, '日');
                    if (ommit.result.isEmpty()) {
                        retEditor.reset();
                        break;
                    }
                    dateString.append(ommit.result);
                    retEditor.accumulate(ommit.count, ommit.degree);
                }
                ret.result = dateString.toString();
                break;
            }
            // matchDigits always reports offset 0, so the date's offset is the start position
            // index.
            if (ret.degree != 0) {
                editor.setOffset(index + ret.offset);
                editor.accumulate(ret.count, ret.degree);
                result.result = ret.result;
                return result;
            }
            ++index;
        }
        editor.reset();
        return result;
    }

    /**
     * Consumes spaces, then exactly one character equal to dmt (degree 2) or a look-alike of it
     * (degree 1), then further spaces, stopping at the next non-space. The returned text is dmt
     * itself, so " - 01" read with '-' gives "-" with count 3. Spaces alone still match when dmt
     * is a look-alike of space, which holds for '.'.
     */
    private MatchResult matchDelimiter(final String origin, final int offset, final char dmt) {
        int count = 0;
        int degree = 2; //1 for similar, 2 for totally same
        boolean delimiterMatched = false;
        boolean hasSpace = false;
        for (int i = offset; i < origin.length(); ++i) {
            final char c = origin.charAt(i);
            if (' ' != c) {
                if (delimiterMatched) {
                    break;
                }
                if (dmt == c) {
                    delimiterMatched = true;
                } else if (CharSimilarity.isSimilar(dmt, c)) {
                    delimiterMatched = true;
                    degree = 1;
                } else {
                    break;
                }
            } else {
                hasSpace = true;
            }
            ++count;
        }
        if (delimiterMatched) {
            return new MatchResult(origin, String.valueOf(dmt), offset, count, degree);
        } else if (hasSpace && CharSimilarity.isSimilar(dmt, ' ')) {
            return new MatchResult(origin, String.valueOf(dmt), offset, count, 1);
        } else {
            return new MatchResult(origin);
        }
    }
}
