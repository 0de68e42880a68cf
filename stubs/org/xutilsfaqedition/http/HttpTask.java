/*
 * Stand-in for HttpTask of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http;

public class HttpTask {
    public static class FaqUtil {
    }

}
