/*
 * Stand-in for IUiListener of Tencent QQ (com.tencent.tauth), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.tencent.tauth;

public abstract class IUiListener {
    public void onCancel() {
    }
    public void onComplete(java.lang.Object a0) {
    }
    public void onError(com.tencent.tauth.UiError a0) {
    }
}
