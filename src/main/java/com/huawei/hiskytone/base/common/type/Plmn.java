/*
 * Wraps a PLMN string. The constructor trims it, marks it valid when it has at least five
 * characters and is not one of the listed placeholder values, and takes its first three characters
 * as the MCC only when it is valid. Both results are fixed at construction, so a null or invalid
 * PLMN always gives a null MCC.
 */
package com.huawei.hiskytone.base.common.type;

/**
 * PLMN格式，PLMN是数字和mcc mnc直接拼接的字符串，例如：31026
 * 这个类维护和plmn组成部分相关的判断逻辑（目前只有mcc）
 */
public class Plmn {
    /**
     * Each entry is compared with exact, case-sensitive equality against the trimmed PLMN.
     */
    private static final String[] INVALID_PLMNS = {
            "null",
            "fffff",
            "FFFFFF",
            "00000",
            "99999",
            "999999"
    };

    /**
     * 当前plmn是否符合规格
     */
    private final boolean valid;

    /**
     * mcc是plmn的组成部分
     */
    private final String mcc;

    /**
     * 对plmn的格式进行抽象,plmn数值可以为null,此时valid=false
     *
     * @param plmn PLMN字符串
     */
    public Plmn(String plmn) {
        if (plmn == null) {
            // A null PLMN stays null, so isValid and parseMcc both short-circuit on it.
            this.plmn = null;
        } else {
            this.plmn = plmn.trim();
        }
        valid = isValid(this.plmn);
        mcc = parseMcc(this.plmn);
    }

    private final String plmn;

    /**
     * 获取mcc
     *
     * @return mcc数值
     */
    public String getMcc() {
        return mcc;
    }

    private static boolean isValid(String plmn) {
        if (plmn == null || plmn.isEmpty()) {
            return false;
        }
        if (plmn.trim().length() < 5) {
            return false;
        }

        for (String invalid : INVALID_PLMNS) {
            if (invalid.equals(plmn)) {
                return false;
            }
        }

        return true;
    }

    private static String parseMcc(String plmn) {
        if (!isValid(plmn)) {
            return null;
        }
        if (plmn.length() < 3) {
            return null;
        }
        // For example, "31026" gives the MCC "310".
        return plmn.substring(0, 3);
    }
}
