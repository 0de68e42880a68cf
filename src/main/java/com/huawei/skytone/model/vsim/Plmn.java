/*
 * Holds a private array of placeholder PLMN strings and nothing else.
 */
package com.huawei.skytone.model.vsim;

public class Plmn {

    private static final String[] placeholderPlmns =
        new String[] {"null", "fffff", "FFFFFF", "00000", "99999", "999999"};

}
