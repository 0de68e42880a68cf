/*
 * Stand-in for LruDiskCache of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.cache), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.cache;

public class LruDiskCache {
    public static Object getDiskCache(java.lang.Object a0) {
        return null;
    }
}
