/*
 * Extracts the first run of letters from text under a case mode of upperCase, lowerCase or
 * case-insensitive. Characters already of the wanted kind are kept as they are. Others are mapped
 * through CharSimilarity's lookalike conversion and kept, with a lower score, when the converted
 * character qualifies. The run starts at the first kept character and ends at the first character
 * that can be neither kept nor converted; anything before the run is skipped.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.util.Log;

/**
 * Resolve the text case.
 *
 */
public class LetterCaseResolver implements com.huawei.hms.mlplugin.card.gcr.Recognizer {
    /**
     * Never null, because a null mode passed to the constructor becomes "caseInsensitive".
     */
    String caseMode;
    public LetterCaseResolver(String mode) {
        if (null == mode) {
            this.caseMode = "caseInsensitive";
        } else {
            this.caseMode = mode;
        }
    }

    /**
     * Recognize and filter character.
     *
     * @param str Text
     * @param caseModeStr Case
     * @return MatchResult
     */
    public static MatchResult resolveCase(String str, String caseModeStr) {
        // caseModeStr must be non-null, since equals is called on it; any string other than
        // upperCase or lowerCase selects the case-insensitive mode.
        MatchResult matchResult = new MatchResult(str);
        MatchResult.ResultEditor editor = matchResult.getEditor();
        CaseMode caseMode = CaseMode.UPPER_CASE;
        if (caseModeStr.equals("upperCase")) {
            caseMode = CaseMode.UPPER_CASE;
        } else if (caseModeStr.equals("lowerCase")) {
            caseMode = CaseMode.LOWER_CASE;
        } else {
            caseMode = CaseMode.CASE_INSENSITIVE;
        }
        boolean startFlag = false;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            boolean isAccept = false;
            boolean isChange = false;
            char changedChar = ' ';
            switch (caseMode) {
                case UPPER_CASE:
                    if (CharSimilarity.isUpperCase(ch)) {
                        isAccept = true;
                    } else {
                        changedChar = CharSimilarity.toUpperLetter(ch);
                        if (CharSimilarity.isUpperCase(changedChar)) {
                            isChange = true;
                        } else {
                            Log.d("MLGcrPlugin", "LetterResolver upper case failure: " + ch + " in " + str);
                        }
                    }
                    break;
                case LOWER_CASE:
                    if (CharSimilarity.isLowerCase(ch)) {
                        isAccept = true;
                    } else {
                        changedChar = CharSimilarity.toLowerLetter(ch);
                        if (CharSimilarity.isLowerCase(changedChar)) {
                            isChange = true;
                        } else {
                            Log.d("MLGcrPlugin", "LetterResolver lower case failure: " + ch + " in " + str);
                        }
                    }
                    break;
                // Any letter is kept. Otherwise upper-case conversion is tried before lower-case
                // conversion, so a character that converts both ways becomes upper case.
                case CASE_INSENSITIVE:
                    if (CharSimilarity.isLetter(ch)) {
                        isAccept = true;
                    } else {
                        changedChar = CharSimilarity.toUpperLetter(ch);
                        if (CharSimilarity.isUpperCase(changedChar)) {
                            isChange = true;
                        } else {
                            changedChar = CharSimilarity.toLowerLetter(ch);
                            if (CharSimilarity.isLowerCase(changedChar)) {
                                isChange = true;
                            } else {
                                Log.d("MLGcrPlugin", "LetterResolver failure: " + ch + " in " + str);
                            }
                        }
                    }
                    break;
                default:
                    Log.i("MLGcrPlugin", "LetterResolver invalid letter case " + caseModeStr);
                    break;
            }
            // Each kept character calls accumulate(1, 2) and each converted one calls
            // accumulate(1, 1); for example, a run of three unchanged letters and one converted
            // letter makes four calls, three with 2 and one with 1 as the second value.
            if (isAccept) {
                sb.append(ch);
                if (!startFlag) {
                    editor.setOffset(i);
                    startFlag = true;
                }
                editor.accumulate(1, 2);
            } else if (isChange) {
                sb.append(changedChar);
                if (!startFlag) {
                    editor.setOffset(i);
                    startFlag = true;
                }
                editor.accumulate(1, 1);
            } else {
                // A rejected character ends the run only after the run has started; before that it
                // is skipped, so the offset points at the first kept character.
                if (startFlag) {
                    break;
                }
            }
        }
        // When nothing is kept, the result is empty and the offset is never set.
        matchResult.result = sb.toString();
        return matchResult;
    }

    /**
     * Uses the mode fixed at construction.
     */
    @Override
    public MatchResult recognize(String str) {
        return resolveCase(str, caseMode);
    }
}
