/*
 * Stand-in for DefaultParamsBuilder of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http.app), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http.app;

public abstract class DefaultParamsBuilder {
}
