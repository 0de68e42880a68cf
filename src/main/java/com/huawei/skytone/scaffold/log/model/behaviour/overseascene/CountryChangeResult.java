/*
 * Holds the two shared outcomes of a country switch, each pairing a numeric code with a display
 * name.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 描述：  切换结果： 0 未切国； 1 切国 .
 */
public class CountryChangeResult extends NameValueSimplePair {
    private static final long serialVersionUID = 5928494502713324220L;
    public static final CountryChangeResult UNCHANGED = new CountryChangeResult(0, "未切国");
    public static final CountryChangeResult CHANGED = new CountryChangeResult(1, "切国");

    /**
     * Public, so callers can build pairs beyond the two constants.
     */
    public CountryChangeResult(int value, String name) {
        super(value, name);
    }
}
