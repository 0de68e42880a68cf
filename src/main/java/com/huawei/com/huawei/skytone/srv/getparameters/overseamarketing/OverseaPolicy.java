/*
 * Fastjson-mapped settings: a switch type that defaults to 1 and a location radius that defaults
 * to 1000. toString renders both values as text.
 */
package com.huawei.com.huawei.skytone.srv.getparameters.overseamarketing;

import com.alibaba.fastjson.annotation.JSONField;

public class OverseaPolicy {

    @JSONField(name = "switchType")
    private int switchType = 1;

    @JSONField(name = "locationRadius")
    private int locationRadius = 1000;

    @Override
    public String toString() {
        return "{switchType=" + this.switchType + "', locationRadius=" + this.locationRadius + '}';
    }
}
