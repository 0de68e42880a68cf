/*
 * Turns lines of recognised card text into a CredentialInfo. It first picks the earliest line
 * holding at least ten filtered characters and both parentheses, reduces it to an identifier-like
 * string and stores it through setPhone. It then scans all lines for the first English-name line,
 * stored through setCardNumber, and the first date-shaped line, stored through setAddress. When
 * the name line sits at index two or later, a line one or two above it is stored through setName.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.userauth.mlkit.process.CardProcessor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * 身份证框识别类，继承抽象类
 *
 */
public class IdCardProcess extends CardProcessor {
    private static final String TAG = "IdCardProcess";
    /**
     * Ten is both the identifier length kept whole and the exact length of an accepted date.
     */
    private static final int ID_NUMBER_LENGTH = 10;
    private static final int MIN_TEXT_LENGTH = 10;
    private static final int MIN_PARTS = 3;
    @Override
    public CredentialInfo convert(ArrayList<String> textArray) {
        CredentialInfo credentialInfo = new CredentialInfo();
        if (CollectionUtils.isCollectionEmpty(textArray)) {
            // Empty input returns a CredentialInfo with nothing set.
            return credentialInfo;
        }
        String idNumber = "";

        for (String textLine : textArray) {
            idNumber = extractIdLine(textLine);
            if (!StringUtils3.isEmpty(idNumber)) {
                break;
            }
        }

        // Inside the character class the parentheses, dot and asterisk are literal, so only
        // letters, digits and those four characters are kept.
        idNumber = removeMatches(idNumber, "[^0-9a-zA-Z\\(.*\\)]");
        String name;
        // Example: a ten-character filtered string is kept whole; an eleven-character one drops
        // its first six characters, keeping five.
        if (idNumber.length() == ID_NUMBER_LENGTH) {
            name = StringUtils3.substringRange(idNumber, 0, idNumber.length());
        } else {
            name = StringUtils3.substringRange(idNumber, 6, idNumber.length());
        }
        name = capitalizeFirst(name);
        String englishName = "";
        boolean hasEnglishName = false;

        String validity = "";
        boolean hasValidity = false;

        int nameIndex = -1;
        for (int pos = 0; pos < textArray.size(); pos++) {
            String line = textArray.get(pos);
            String englishMatch;
            // A line matching as an English name is never tested as a date; once a name is found,
            // later lines are tested only for dates.
            if (!hasEnglishName && !StringUtils3.isEmpty(englishMatch = extractEnglishName(line))) {
                englishName = englishMatch;
                hasEnglishName = true;
                nameIndex = pos;
            } else if (!hasValidity) {
                String dateMatch = extractDate(line);
                if (!StringUtils3.isEmpty(dateMatch)) {
                    validity = dateMatch;
                    hasValidity = true;
                }
            }
        }

        credentialInfo.setPhone(name);
        credentialInfo.setAddress(validity);
        credentialInfo.setCardNumber(englishName);

        Logger2.debug(TAG, "index: " + nameIndex);
        // resolveNameLine may read the line two above the name, so indexes 0 and 1 return without
        // a name.
        if (nameIndex < 2) {
            return credentialInfo;
        }

        String nameLine = resolveNameLine(textArray, nameIndex, name);
        credentialInfo.setName(nameLine);
        return credentialInfo;
    }

    private String extractDate(String line) {
        // Whitespace runs collapse to one space before the filter keeps only digits and dashes;
        // e.g. 1234-56-78 has length ten and three parts.
        String date = removeMatches(correctToDigits(line).replaceAll("\\s{1,}", " "), "[^0-9-]");
        if (StringUtils3.isEmpty(date) || date.length() != ID_NUMBER_LENGTH) {
            return "";
        }
        if (date.split("-").length != MIN_PARTS) {
            return "";
        }
        return date;
    }

    private String extractIdLine(String line) {
        if (StringUtils3.isEmpty(line)) {
            return "";
        }

        String condensed = line.trim().toUpperCase(Locale.ROOT);
        condensed = removeMatches(condensed, "[^0-9a-zA-Z\\(.*\\)]");
        if (condensed.length() < MIN_TEXT_LENGTH) {
            return "";
        }

        // Parentheses are checked on the raw line, and the raw line is returned; convert filters
        // it afterwards.
        if (!line.contains("(") || !line.contains(")")) {
            return "";
        }

        return line;
    }

    private String extractEnglishName(String line) {
        if (StringUtils3.isEmpty(line)) {
            return "";
        }

        String condensed = line.trim().toUpperCase(Locale.ROOT);
        condensed = removeMatches(condensed, "[^A-Z.,]");
        // Accepted when splitting on dot or on comma gives exactly two parts, e.g. AB,CD; a
        // trailing separator as in AB, gives one part and fails.
        if (condensed.split("\\.").length != 2 && condensed.split(",").length != 2) {
            return "";
        }

        return condensed;
    }

    private String resolveNameLine(ArrayList<String> textArray, int nameIndex, String name) {
        String nameLine = textArray.get(nameIndex - 1);
        // The line above is swapped for the one two above when it is non-empty and either matches
        // the string from the identifier line or is not an English name.
        if (!StringUtils3.isEmpty(nameLine) && isNameMismatch(name, nameLine)) {
            nameLine = textArray.get(nameIndex - 2);
        }
        return nameLine;
    }

    @NonNull
    private String capitalizeFirst(String input) {
        // Only the first character goes through correctToLetters; the rest is appended unchanged.
        String head = StringUtils3.substringRange(input, 0, 1);
        String tail = StringUtils3.substringFrom(input, 1);
        head = correctToLetters(head);
        return head + tail;
    }

    private boolean isNameMismatch(String expected, String candidate) {
        boolean validCheckName = IdNumberChecker.isEnglishName(candidate);
        String rebuilt = capitalizeFirst(candidate);
        return expected.equalsIgnoreCase(rebuilt) || !validCheckName;
    }
}
