/*
 * Stand-in for UPQuerySEPayInfoCallback of UnionPay (com.unionpay), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.unionpay;

public abstract class UPQuerySEPayInfoCallback {
    public void onError(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3) {
    }
    public void onResult(java.lang.String a0, java.lang.String a1, int a2, android.os.Bundle a3) {
    }
}
