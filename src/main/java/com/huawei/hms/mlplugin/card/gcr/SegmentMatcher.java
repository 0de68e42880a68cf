/*
 * Matches a fixed sequence of pattern items against the input, tolerating look-alike characters;
 * each item is a run of digits, a run of letters or a literal keyword. recognize tries each start
 * position in turn and matches the items one after another, advancing index by each item's length.
 * When the last item matches, it returns the joined normalized text, the first item's position and
 * the merged degree. A failing item clears the partial result and moves to the next start
 * position.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.Log;
import android.util.Pair;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.List;

public class SegmentMatcher implements Recognizer {
    private List<Pattern2.PatternItem> segments;

    public SegmentMatcher(List<Pattern2.PatternItem> segments) {
        this.segments = segments;
    }

    @Override
    public MatchResult recognize(final String origin) {
        final MatchResult result = new MatchResult(origin);
        final MatchResult.ResultEditor editor = result.getEditor();
        if (segments == null || segments.size() == 0) {
            Log.i("MLGcrPlugin", "invalid format data");
            return result;
        }
        int index;
        final int length = origin.length();
        String segment;
        int len;
        StringBuilder mm = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            index = i;
            for (int j = 0; j < segments.size(); j++) {
                Pattern2.PatternItem item = segments.get(j);
                String type = item.getType();
                SmartLog.d("MLGcrPlugin", "size=" + segments.size() + ",index i=" + j + ",type=" + type);
                if (type == null) {
                    continue;
                }
                // Items with a null type or zero length are skipped without moving index.
                if (type.equals("letter") || type.equals("digit")) {
                    len = item.getLength();
                } else { //keywords
                    len = item.getText().length();
                }
                if (len == 0) {
                    continue;
                }
                // Too little input is left for this item, and every later start position leaves
                // even less, so the whole input is given up on.
                if (length < index + len) {
                    editor.reset();
                    return result;
                }
                Pair<Integer, String> segmentResult;
                match:
                {
                    // Each branch sets segmentResult to (degree, text); break match leaves with
                    // degree 0 at the first unmatched character.
                    if (type.equals("digit")) {
                        segment = origin.substring(index, index + item.getLength());
                        SmartLog.d("MLGcrPlugin", "matchDigit segment=" + segment);
                        StringBuilder tmp = new StringBuilder();
                        boolean included = true;
                        for (int m = 0; m < segment.length(); ++m) {
                            char c = segment.charAt(m);
                            if (Character.isDigit(c)) {
                                tmp.append(c);
                                continue;
                            }
                            char d = CharSimilarity.toDigit(c);
                            if (' ' == d) {
                                Log.d("MLGcrPlugin", "matchDigit failure: " + c + " in " + segment);
                                segmentResult = new Pair<>(0, "");
                                break match;
                            }
                            //Similar but not the same
                            tmp.append(d);
                            included = false;
                        }
                        segmentResult = new Pair<>(included ? 2 : 1, tmp.toString());
                    } else if (type.equals("letter")) {
                        segment = origin.substring(index, index + item.getLength());
                        SmartLog.d("MLGcrPlugin", "matchLetter segment=" + segment);
                        MatchResult cRet = LetterCaseResolver.resolveCase(segment, item.getCaseMode());
                        // The letter resolution counts only if it matched from the segment's first
                        // character.
                        if (cRet.degree == 0 || cRet.offset != 0) {
                            segmentResult = new Pair<>(0, "");
                        } else {
                            segmentResult = new Pair<>(cRet.degree, cRet.result);
                        }
                    } else if (type.equals("keywords")) {
                        segment = origin.substring(index, index + item.getText().length());
                        SmartLog.d("MLGcrPlugin", "matchKeywords segment=" + segment);
                        StringBuilder tmp = new StringBuilder();
                        boolean included = true;
                        // The normalized text takes the keyword's own characters, so keyword "ID"
                        // read from "lD" gives "ID" with degree 1.
                        for (int p = 0; p < segment.length(); ++p) {
                            char c = segment.charAt(p);
                            char d = item.getText().charAt(p);
                            if (c != d && !CharSimilarity.isSimilar(c, d)) {
                                segmentResult = new Pair<>(0, "");
                                break match;
                            }
                            tmp.append(d);
                            // Only a look-alike character lowers the degree to 1.
                            if (c != d) {
                                included = false;
                            }
                        }
                        segmentResult = new Pair<>(included ? 2 : 1, tmp.toString());
                    } else {
                        Log.e("MLGcrPlugin", "invalid format type " + type);
                        editor.reset();
                        return result;
                    }
                }
                SmartLog.d("MLGcrPlugin", "segmentResult=" + segmentResult);
                if (segmentResult.first == 0) {
                    mm.setLength(0);
                    editor.reset();
                    break;
                }
                mm.append(segmentResult.second);
                if (j == 0) {
                    editor.setOffset(index);
                }
                editor.accumulate(len, segmentResult.first);
                // For example, keyword "ID" followed by two digits, on "xlD12": start 0 fails on
                // 'x'. Start 1 gives "ID" with degree 1 and "12" with degree 2, so the result is
                // "ID12", offset 1, count 4, degree 1.
                if (j + 1 == segments.size()) {
                    result.result = mm.toString();
                    return result;
                }
                index += len;
            }
        }
        editor.reset();
        return result;
    }
}
