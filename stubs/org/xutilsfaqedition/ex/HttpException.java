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

    private int code;

    public HttpException(int code, java.lang.String msg) {
        super(msg);
        this.code = code;
    }

    /** The HTTP status code, 0 when none was given. */
    public int getCode() {
        return code;
    }
}
