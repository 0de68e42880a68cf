/*
 * Stand-in for UriRequest of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http.request), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http.request;

public class UriRequest {
}
