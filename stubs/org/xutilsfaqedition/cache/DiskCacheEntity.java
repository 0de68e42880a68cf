/*
 * Stand-in for DiskCacheEntity of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.cache), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.cache;

public class DiskCacheEntity {
}
