/*
 * Names the two fence schemes a decision can pick, as code 0 for the native scheme and 1 for the
 * Location Kit scheme.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class FenceDecisionResult extends NameValueSimplePair {

    private static final long serialVersionUID = -2691084087358316616L;

    public static final FenceDecisionResult NATIVE = new FenceDecisionResult(0, "使用Native方案");

    public static final FenceDecisionResult LOCATION_KIT = new FenceDecisionResult(1, "使用Location Kit方案");

    /**
     * Public, so callers can build pairs beyond these two.
     */
    public FenceDecisionResult(int value, String name) {
        super(value, name);
    }

}
