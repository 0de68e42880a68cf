/*
 * Stand-in for Column of xutils (org.xutilsfaqedition) (org.xutilsfaqedition.db.annotation), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package org.xutilsfaqedition.db.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Column {
    boolean isId() default false;
    java.lang.String name() default "";
}
