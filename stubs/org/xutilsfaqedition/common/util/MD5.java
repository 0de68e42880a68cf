/*
 * Stand-in for MD5 of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.common.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.common.util;

public class MD5 {
    /**
     * Returns null in this stub, unlike xUtils, whose MD5.md5 returns the hex MD5 digest of the
     * string.
     */
    public static Object md5(java.lang.String a0) {
        return null;
    }
}
