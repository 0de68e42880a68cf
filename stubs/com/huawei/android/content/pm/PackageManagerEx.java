/*
 * Stand-in for PackageManagerEx of EMUI framework ext com.huawei.android.* (com.huawei.android.content.pm), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.content.pm;

public class PackageManagerEx {
    /**
     * Installs nothing, never calls the observer, and returns null.
     */
    public static Object installPackage(android.content.pm.PackageManager a0, android.net.Uri a1, com.huawei.android.content.pm.IPackageInstallObserverEx a2, int a3, java.lang.String a4) {
        return null;
    }
}
