/*
 * Stand-in for LoaderFactory of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http.loader), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http.loader;

public class LoaderFactory {
    /**
     * Returns null in this stub, unlike xUtils, which picks a loader for the result type.
     */
    public static org.xutilsfaqedition.http.loader.Loader getLoader(Object a0, org.xutilsfaqedition.http.RequestParams a1) {
        return null;
    }
}
