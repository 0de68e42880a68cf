/*
 * Stand-in for DbException of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.ex), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.ex;

public class DbException extends java.lang.Exception {
    public DbException() {
        super();
    }
    public DbException(java.lang.String a0) {
        super(a0);
    }
    public DbException(java.lang.String a0, java.lang.Throwable a1) {
        super(a0, a1);
    }
}
