package com.huawei.hiskytone.base.common.type;

/**
 * plmn identity definition
 *
 */
public class PlmnIdentity {
    /**
     * Holds the trimmed value, or null when constructed with null; validity and MCC are both
     * derived from this trimmed form.
     */
    private final String plmn;
    private final String mcc;
    private final boolean valid;

    private static final String[] INVALID_PLMNS;
    private static final int MCC_LENGTH = 3;
    private static final int MIN_PLMN_LENGTH = 5;

    static {
        INVALID_PLMNS = new String[]{"null", "fffff", "FFFFFF", "00000", "99999", "999999"};
    }

    /**
     * <p>PlmnIdentity</p>
     *
     * @param plmn plmn
     */
    public PlmnIdentity(final String plmn) {
        if (plmn == null) {
            this.plmn = null;
        } else {
            this.plmn = plmn.trim();
        }
        // Validity must be computed after trimming so that " 46001 " is judged as "46001".
        this.valid = PlmnIdentity.isValidPlmn(this.plmn);
        // Null whenever the PLMN is invalid, so a non-null MCC implies isValid() is true.
        this.mcc = extractMcc(this.plmn);
    }

    /**
     * get plmn
     *
     * @return plmn
     */
    public String getPlmn() {
        return plmn;
    }

    /**
     * get plmn or default
     *
     * @param def default plmn
     * @return plmn or default
     */
    public String getPlmnOr(final String def) {
        // Returns the default for null, short or placeholder input, never an invalid PLMN.
        return valid ? plmn : def;
    }

    /**
     * get mcc
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * whether the plmn is valid or not
     *
     * @return true means valid
     */
    public boolean isValid() {
        return valid;
    }

    private static String extractMcc(final String plmn) {
        if (!isValidPlmn(plmn)) {
            return null;
        }
        // Unreachable after a passed validity check, since valid PLMNs have at least five
        // characters.
        if (plmn.length() < MCC_LENGTH) {
            return null;
        }
        // The first three characters, e.g. "46001" gives "460".
        return plmn.substring(0, MCC_LENGTH);
    }

    private static boolean isValidPlmn(final String plmn) {
        if ((plmn == null) || (plmn.isEmpty())) {
            return false;
        }
        // plmn length
        if (plmn.trim().length() < MIN_PLMN_LENGTH) {
            return false;
        }
        // reject known placeholder values
        for (final String invalid : INVALID_PLMNS) {
            // Comparison is case-sensitive, so "FFFFF" (five characters) is not rejected here
            // while "FFFFFF" is.
            if (invalid.equals(plmn)) {
                return false;
            }
        }
        return true;
    }
}
