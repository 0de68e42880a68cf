/*
 * Finds a date range made of a start date, a run of spaces and hyphens, and an end date, by
 * calling DateRecognizer through a three-state machine. Index i walks the input, and each state
 * parses the substring from i and advances i by what it consumed. Meanwhile the result's editor
 * accumulates offset, count and degree across the pieces, and ret collects the normalized text.
 * Failing to find a start or end date clears the result to degree 0.
 */
package com.huawei.hms.mlplugin.card.gcr;

public class DateRangeRecognizer implements Recognizer {
    private enum RangeState {
        RESOLVE_START_DATE,
        RESOLVE_SPLITTER,
        RESOLVE_END_DATA
    }
    @Override
    public MatchResult recognize(String origin) {
        MatchResult dateRet;
        StringBuilder ret = new StringBuilder();
        String line = origin;
        final int length = line.length();
        MatchResult result = new MatchResult(line);
        MatchResult.ResultEditor editor = result.getEditor();
        // Inputs shorter than 17 characters are rejected before any parsing.
        if (length < 17) {  // minimum length
            editor.reset();
            return result;
        }
        MatchResult ommit;
        DateRecognizer dateRecognizer = new DateRecognizer();
        RangeState state = RangeState.RESOLVE_START_DATE;
        int i = 0;
        while (i <= length) {
            String segment = line.substring(i);
            switch (state) {
                case RESOLVE_START_DATE:
                    dateRet = dateRecognizer.recognize(segment);
                    if (dateRet.degree == 0) {
                        editor.reset();
                        return result;
                    }
                    // For example, "2020-01-01 - 2030-01-01" reads a start date with offset 0 and
                    // count 10, then " - " as a splitter with count 3 and degree 2, then an end
                    // date with count 10. That gives offset 0, count 23, degree 2 and result
                    // "2020-01-01-2030-01-01".
                    editor.setOffset(i + dateRet.offset).accumulate(dateRet.count, dateRet.degree);
                    ret.append(dateRet.result);
                    i += dateRet.offset + dateRet.count;
                    state = RangeState.RESOLVE_SPLITTER;
                    break;
                // Counts leading spaces and hyphens. The splitter is normalized to "-", with
                // degree 2 if any hyphen was seen and degree 1 for spaces alone.
                case RESOLVE_SPLITTER:
                    int spaceLen = 0;
                    int desc = 0;
                    for (int j = 0; j < segment.length(); j++) {
                        char c = segment.charAt(j);
                        if (' ' == c) {
                            spaceLen++;
                        } else if ('-' == c) {
                            spaceLen++;
                            desc = 1;
                        } else {
                            break;
                        }
                    }
                    if (spaceLen == 0) {
                        ommit = new MatchResult(segment);
                    } else if (desc != 0) {
                        ommit = new MatchResult(segment, "-", 0, spaceLen, 2);
                    } else {
                        ommit = new MatchResult(segment, "-", 0, spaceLen, 1);
                    }
                    // No splitter follows the start date, so the built text is discarded, i steps
                    // back two characters, and a start date is sought again.
                    if (ommit.degree == 0) {
                        ret.setLength(0);
                        editor.reset();
                        i -= 2;
                        state = RangeState.RESOLVE_START_DATE; //rollback
                    } else {
                        editor.accumulate(ommit.count, ommit.degree);
                        ret.append(ommit.result);
                        i += ommit.count;
                        state = RangeState.RESOLVE_END_DATA;
                    }
                    break;
                case RESOLVE_END_DATA:
                    // A date found exactly at i completes the range. A date found further on means
                    // the text in between was no splitter, so that date becomes the new start and
                    // a splitter is sought after it.
                    dateRet = dateRecognizer.recognize(segment);
                    if (dateRet.degree == 0) {
                        editor.reset();
                        return result;
                    } else if (dateRet.offset == 0) {
                        //continuous-------------------------------
                        editor.accumulate(dateRet.count, dateRet.degree);
                        ret.append(dateRet.result);
                        result.result = ret.toString();
                        return result;
                    } else {
                        ret.setLength(0);
                        editor.reset();
                        editor.setOffset(i + dateRet.offset).accumulate(dateRet.count, dateRet.degree);
                        ret.append(dateRet.result);
                        i += dateRet.offset + dateRet.count;
                        state = RangeState.RESOLVE_SPLITTER;
                    }
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + state);
            }
        }
        // Running past the end without completing a range yields an empty result.
        editor.reset();
        return result;
    }
}
