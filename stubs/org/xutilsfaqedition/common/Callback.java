/*
 * Stand-in for Callback of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.common;

public interface Callback {
    public static class Cancelable {
    }

    public static class CancelledException extends java.lang.Exception {
        public CancelledException() {
            super();
        }
        public CancelledException(java.lang.String a0) {
            super(a0);
        }
        public CancelledException(java.lang.String a0, java.lang.Throwable a1) {
            super(a0, a1);
        }
    }

    public static class ProgressCallback {
    }

    public static class ProxyCacheCallback {
    }

    public static class TypedCallback {
    }

}
