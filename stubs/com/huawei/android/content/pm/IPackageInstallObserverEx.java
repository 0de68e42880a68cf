/*
 * Stand-in for IPackageInstallObserverEx of EMUI framework ext com.huawei.android.* (com.huawei.android.content.pm), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.content.pm;

public abstract class IPackageInstallObserverEx {
    public void packageInstalled(java.lang.String a0, int a1) throws android.os.RemoteException {
    }
}
