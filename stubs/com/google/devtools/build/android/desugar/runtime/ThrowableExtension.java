/*
 * Stand-in for ThrowableExtension of desugar runtime (com.google.devtools.build.android.desugar.runtime), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {
    public static void printStackTrace(Object a0) {
    }
    public static void printStackTrace(java.io.FileNotFoundException a0) {
    }
    public static void printStackTrace(java.io.IOException a0) {
    }
    public static void printStackTrace(java.io.UnsupportedEncodingException a0) {
    }
    public static void printStackTrace(java.lang.Exception a0) {
    }
    public static void printStackTrace(java.lang.IllegalArgumentException a0) {
    }
    public static void printStackTrace(java.lang.reflect.InvocationTargetException a0) {
    }
    public static void printStackTrace(org.json.JSONException a0) {
    }
}
