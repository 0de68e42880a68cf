/*
 * Stand-in for HttpRetryHandler of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.http.app), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.http.app;

public abstract class HttpRetryHandler {
    /**
     * Always false in this stub, unlike xUtils, whose handler may retry until its maximum retry
     * count.
     */
    public boolean canRetry(org.xutilsfaqedition.http.request.UriRequest a0, java.lang.Throwable a1, int a2) {
        return false;
    }
}
