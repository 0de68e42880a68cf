/*
 * Maps BCP 47 language tags to the engine's language modes, and maps LANGUAGE_CODE values back to
 * tags. The two directions use different numbering. bcp47ToLanguageMode returns a mode (1, 4, 8, 9
 * or 10), while languageCodeToBcp47 expects a code, so the two methods are not inverses of each
 * other.
 */
package com.huawei.hms.mlkit.ocr.impl;

public class LanguageCode {
    public static final int LANGUAGE_CODE_DE = 6;
    public static final int LANGUAGE_CODE_EN = 3;
    public static final int LANGUAGE_CODE_ES = 2;
    public static final int LANGUAGE_CODE_FR = 7;
    public static final int LANGUAGE_CODE_IT = 5;
    public static final int LANGUAGE_CODE_JA = 9;
    public static final int LANGUAGE_CODE_KO = 10;
    public static final int LANGUAGE_CODE_PT = 4;
    public static final int LANGUAGE_CODE_RU = 8;
    public static final int LANGUAGE_CODE_ZH = 1;
    public static final int LANGUAGE_MODE_CN = 1;
    public static final int LANGUAGE_MODE_JA = 9;
    public static final int LANGUAGE_MODE_JK = 9;
    public static final int LANGUAGE_MODE_KO = 10;
    public static final int LANGUAGE_MODE_RM = 4;
    public static final int LANGUAGE_MODE_RU = 8;
    public static final String LANGUAGE_STRING_ZH = "zh";

    /**
     * Works in two steps: the tag becomes an internal index, then that index picks a mode.
     * Examples: zh gives index 0 and mode 1, en gives index 1 and mode 4, ru keeps the initial 8,
     * and an unknown tag gives index -1 and mode 4. The argument must be non-null, since a switch
     * on a null String throws NullPointerException.
     */
    public static int bcp47ToLanguageMode(String languageStr) {
        // The starting value 8 is what the ru index ends with, because case 8 breaks without
        // assigning a mode.
        int languageMode = 8;
        int languageIndex;
        switch (languageStr) {
            case "de":
                languageIndex = 6;
                break;
            case "en":
                languageIndex = 1;
                break;
            case "es":
                languageIndex = 3;
                break;
            case "fr":
                languageIndex = 7;
                break;
            case "it":
                languageIndex = 5;
                break;
            case "ja":
                languageIndex = 9;
                break;
            case "ko":
                languageIndex = 10;
                break;
            case "pt":
                languageIndex = 4;
                break;
            case "rm":
                languageIndex = 2;
                break;
            case "ru":
                languageIndex = 8;
                break;
            case LANGUAGE_STRING_ZH:
                languageIndex = 0;
                break;
            default:
                languageIndex = -1;
                break;
        }
        if (languageIndex != 0) {
            // Only Russian, Japanese and Korean have their own modes; every other language uses the Latin mode.
            switch (languageIndex) {
                case 8:
                    break;
                case 9:
                    languageMode = 9;
                    break;
                case 10:
                    languageMode = 10;
                    break;
                default:
                    languageMode = 4;
                    break;
            }
        } else {
            languageMode = 1;
        }
        return languageMode;
    }

    /**
     * Takes a LANGUAGE_CODE value, not a mode. Code 1 (Chinese) and every value outside 2 to 10
     * return zh. Example: 3 gives en, while passing the Latin mode 4 gives pt.
     */
    public static String languageCodeToBcp47(int languageMode) {
        switch (languageMode) {
            case 2:
                return "es";
            case 3:
                return "en";
            case 4:
                return "pt";
            case 5:
                return "it";
            case 6:
                return "de";
            case 7:
                return "fr";
            case 8:
                return "ru";
            case 9:
                return "ja";
            case 10:
                return "ko";
            default:
                return LANGUAGE_STRING_ZH;
        }
    }
}
