/*
 * Stand-in for LogUtil of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.common.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.common.util;

public class LogUtil {
    /**
     * Logs nothing in this stub, unlike xUtils, whose LogUtil.w writes an Android warning log.
     */
    public static void w(java.lang.String a0) {
    }
}
