package com.huawei.hiskytone.components.behaviour.operate;

import org.json.JSONObject;

/**
 * 行为信息
 *
 */
public class BehaviourInfo {
    /**
     *  FromType
     */
    private final int type;

    private final JSONObject param;

    /**
     * Holds a behaviour type and its JSON params as given; both are fixed after construction.
     */
    public BehaviourInfo(final int aType, final JSONObject aParam) {
        type = aType;
        param = aParam;
    }

    public int getType() {
        return type;
    }

    /**
     * Same as {@link #getType()}: the type is the behaviour's from.
     */
    public int getFrom() {
        return type;
    }

    public JSONObject getParam() {
        return param;
    }
}
