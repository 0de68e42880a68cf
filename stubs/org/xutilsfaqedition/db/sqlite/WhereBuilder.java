/*
 * Stand-in for WhereBuilder of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.db.sqlite), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.db.sqlite;

public class WhereBuilder {
    public static java.lang.String b() {
        return null;
    }
}
