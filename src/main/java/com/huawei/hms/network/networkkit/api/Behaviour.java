/*
 * Holds a behaviour type code and its JSON parameters, both fixed at construction.
 */
package com.huawei.hms.network.networkkit.api;

import org.json.JSONObject;

/**
 * A behaviour record that a launch target selector makes for its action: the behaviour type and
 * its parameters.
 */
public class Behaviour {
    private final int type;

    private final JSONObject params;

    /**
     * Creates a behaviour record.
     *
     * @param type behaviour type
     * @param params behaviour parameters
     */
    public Behaviour(int type, JSONObject params) {
        this.type = type;
        // The JSONObject reference is kept as given, so later edits by the caller show through
        // here; null is accepted.
        this.params = params;
    }
}
