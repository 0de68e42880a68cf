/*
 * Stand-in for CloudAccountManager of Huawei ID SDK (com.huawei.cloudservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.cloudservice;

public class CloudAccountManager {
    public static boolean checkIsInstallHuaweiAccount(android.content.Context a0) {
        return false;
    }
    public static void clearAccountData(android.content.Context a0) {
    }
    public static Object getAccountsByType(android.content.Context a0, java.lang.String a1, android.os.Bundle a2, Object a3) {
        return null;
    }
    public static com.huawei.cloudservice.CloudAccount getCloudAccountByUserId(android.content.Context a0, java.lang.String a1) {
        return null;
    }
    public static boolean isThirdAccount(java.lang.Object a0) {
        return false;
    }
}
