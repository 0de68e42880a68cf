/*
 * Stand-in for x of xutils (org.xutilsfaqedition) (org.xutilsfaqedition), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition;

public class x {
    public static android.content.Context app() {
        return null;
    }
    public static org.xutilsfaqedition.DbManager getDb(Object a0) {
        return null;
    }
    private static final org.xutilsfaqedition.image.ImageManager IMAGE = new org.xutilsfaqedition.image.ImageManager();

    public static org.xutilsfaqedition.image.ImageManager image() {
        return IMAGE;
    }
    public static Object task() {
        return null;
    }
}
