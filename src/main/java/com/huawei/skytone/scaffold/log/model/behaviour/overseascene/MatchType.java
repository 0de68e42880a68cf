/*
 * Lists location match methods as code-name pairs from 0 (UNKNOWN) to 4 (network locate); the
 * package-private constructor keeps new values inside this package, and this class has no lookup
 * from code to constant.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public final class MatchType extends NameValueSimplePair {

    private static final long serialVersionUID = 4719324441956348978L;

    public static final MatchType UNKNOWN = new MatchType(0, "Unknown");

    public static final MatchType BSSID = new MatchType(1, "BSSID");

    public static final MatchType CELLID = new MatchType(2, "CELLID");

    public static final MatchType GPS_LOCATE = new MatchType(3, "GPS_LOCATE");

    public static final MatchType NETWORK_LOCATE = new MatchType(4, "Network Locate");

    MatchType(int value, String name) {
        super(value, name);
    }
}
