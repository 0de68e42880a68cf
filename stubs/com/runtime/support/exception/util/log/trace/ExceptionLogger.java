/*
 * Stand-in for ExceptionLogger of other (com.runtime.support.exception.util.log.trace), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.runtime.support.exception.util.log.trace;

public class ExceptionLogger {
    public static void log(org.json.JSONException a0) {
    }
}
