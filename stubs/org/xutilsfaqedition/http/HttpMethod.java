/*
 * Stand-in for HttpMethod of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http;

public class HttpMethod {
    /**
     * Both GET and POST are 0 in this stub, unlike xUtils, where they are distinct methods.
     */
    public static final int GET = 0;
    public static final int POST = 0;
    public static Object valueOf(java.lang.String a0) {
        return null;
    }
}
