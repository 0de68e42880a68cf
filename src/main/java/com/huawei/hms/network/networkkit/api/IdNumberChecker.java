package com.huawei.hms.network.networkkit.api;

/**
 * ID number checker for Skytone SDK.
 *
 */
public class IdNumberChecker {
    /**
     * check the given name is chinese name or not
     *
     * @param name Chinese name
     * @return true for chinese name
     */
    public static boolean isChineseName(String name) {
        if (StringUtils3.isEmpty(name)) {
            return false;
        }
        // The pattern accepts only CJK ideographs and '.', with at least one ideograph required
        // and no length limit.
        String reg = "^(?=.*[\u4E00-\u9FA5].*)[\u4E00-\u9FA5.]+$";
        return name.matches(reg);
    }

    /**
     * check the given number is valid or not
     *
     * @param number certificate number
     * @return true for valid number
     */
    public static boolean isCertificateNumber(String number) {
        if (StringUtils3.isEmpty(number)) {
            return false;
        }
        // The value must be 9 or 10 characters long, using ASCII letters and digits plus ASCII or
        // full-width parentheses, with at least one letter or digit. Possessive quantifiers are
        // used.
        String reg = "^(?=.*[0-9a-zA-Z].*)[0-9a-zA-Z()（）]{9,10}+$";
        return number.matches(reg);
    }

    /**
     * check the given name is short chinese name or not
     *
     * @param name short Chinese name
     * @return true for chinese name
     */
    public static boolean isShortChineseName(String name) {
        if (StringUtils3.isEmpty(name)) {
            return false;
        }
        // This is the same character set as isChineseName, but limited to 1 to 14 characters.
        String reg = "^(?=.*[\u4E00-\u9FA5].*)[\u4E00-\u9FA5.]{1,14}+$";
        return name.matches(reg);
    }

    /**
     * check the given name is English name or not
     *
     * @param name English name
     * @return true for English name
     */
    public static boolean isEnglishName(String name) {
        if (StringUtils3.isEmpty(name)) {
            return false;
        }
        // The value must be 1 to 100 characters long, using ASCII letters, spaces, and ASCII or
        // full-width comma and period, with at least one letter.
        String reg = "^(?=.*[a-zA-Z].*)[a-zA-Z,.，。 ]{1,100}+$";
        return name.matches(reg);
    }

    /**
     * check the given number is short number or not
     *
     * @param number short certificate number
     * @return true for valid short number
     */
    public static boolean isShortCertificateNumber(String number) {
        if (StringUtils3.isEmpty(number)) {
            return false;
        }
        // This is the same character set as isCertificateNumber, but allows 1 to 10 characters.
        String reg = "^(?=.*[0-9a-zA-Z].*)[0-9a-zA-Z()（）]{1,10}+$";
        return number.matches(reg);
    }
}
