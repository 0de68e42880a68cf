/*
 * Stand-in for HttpException of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.ex), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.ex;

public class HttpException extends java.lang.Exception {
    public HttpException() {
        super();
    }
    public HttpException(java.lang.String a0) {
        super(a0);
    }
    public HttpException(java.lang.String a0, java.lang.Throwable a1) {
        super(a0, a1);
    }
}
