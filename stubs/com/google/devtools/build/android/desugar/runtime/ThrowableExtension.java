/*
 * Stand-in for ThrowableExtension of the desugar runtime
 * (com.google.devtools.build.android.desugar.runtime), which the code names where a desugaring
 * build rewrote Throwable calls; no Maven registry serves it. Only the members this app calls.
 */
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Null or self arguments are dropped silently, where Throwable.addSuppressed throws.
     */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != null && suppressed != null && target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }
}
