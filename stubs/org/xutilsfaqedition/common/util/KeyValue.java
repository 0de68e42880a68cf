/*
 * Stand-in for KeyValue of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.common.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.common.util;

public class KeyValue {
    public final String key;

    public final Object value;

    public KeyValue(java.lang.String a0, java.lang.Object a1) {
        this.key = a0;
        this.value = a1;
    }

    public KeyValue() {
        this(null, null);
    }
}
