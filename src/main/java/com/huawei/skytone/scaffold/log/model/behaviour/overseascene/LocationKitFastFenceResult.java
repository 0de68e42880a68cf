/*
 * Gives the two outcomes of the quick-enable fence, 0 for not entered and 1 for entered, as
 * code-name pairs; the public constructor permits further values.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class LocationKitFastFenceResult extends NameValueSimplePair {
    private static final long serialVersionUID = -2240506711199040279L;

    public static final LocationKitFastFenceResult NOT_ENTER = new LocationKitFastFenceResult(0, "未进入");

    public static final LocationKitFastFenceResult ENTER = new LocationKitFastFenceResult(1, "进入");

    public LocationKitFastFenceResult(int value, String name) {
        super(value, name);
    }
}
