/*
 * Stand-in for GET of HMS network kit / restclient (com.huawei.hms.network.restclient.anno), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.network.restclient.anno;

public @interface GET {
    java.lang.String value() default "";
}
