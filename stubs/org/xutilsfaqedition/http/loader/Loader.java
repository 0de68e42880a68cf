/*
 * Stand-in for Loader of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http.loader), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http.loader;

public class Loader {
}
