/*
 * Gson model holding a switch type and a location radius whose initial values survive when the
 * JSON omits their keys.
 */
package com.huawei.skytone.server.getparameters.overseamarketing;

import com.google.gson.annotations.SerializedName;

/**
 * OverseaPolicy
 */
public class OverseaPolicy {

    /**
     * 开关类型，默认1
     */
    @SerializedName("switchType")
    private int switchType = 1;

    /**
     * 位置半径，默认1000
     */
    @SerializedName("locationRadius")
    private int locationRadius = 1000;

    @Override
    public String toString() {
        // With the default values this renders as {switchType=1', locationRadius=1000}, with a
        // quote after the switch type.
        return "{"
                +
                "switchType="
                + switchType
                + '\''
                +
                ", locationRadius="
                + locationRadius
                +
                '}';
    }
}
