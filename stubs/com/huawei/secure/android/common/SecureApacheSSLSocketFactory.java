/*
 * Stand-in for SecureApacheSSLSocketFactory of Huawei SecureAndroid com.huawei.secure.* (com.huawei.secure.android.common), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.secure.android.common;

public class SecureApacheSSLSocketFactory {
}
