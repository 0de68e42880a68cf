/*
 * Stand-in for KeyValue of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.common.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.common.util;

public class KeyValue {
    public KeyValue(java.lang.String a0, java.lang.String a1) {
    }
    public KeyValue(java.lang.String a0, java.lang.Long a1) {
    }
    public KeyValue() {
    }
}
