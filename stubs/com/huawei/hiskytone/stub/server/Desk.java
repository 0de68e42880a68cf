/*
 * Part of the stand-in for the app's own server (SkytoneServer): what the desks of the jobs share.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A desk of the loopback server: the methods of one job, with the state they keep. SkytoneServer hands it each
 * request it does not answer itself.
 */
abstract class Desk {
    /**
     * Answers a request when its method is one of this desk's.
     *
     * @param method the request's method
     * @param param the request's JSON parameters
     * @param form the whole form the app posted
     * @param uid the account whose account token (uat) the request carries, or null when it carries none that login
     *     handed out
     * @return the answer, or null when the method is not this desk's
     * @throws JSONException when an answer can't be built
     */
    abstract JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid)
        throws JSONException;

    static JSONObject result(int code, String desc) throws JSONException {
        return new JSONObject().put("code", code).put("desc", desc);
    }

    /** An amount in the currency's smallest unit (cents) as units with two decimals. */
    static String units(long cents) {
        return String.format(java.util.Locale.ROOT, "%d.%02d", cents / 100, cents % 100);
    }
}
