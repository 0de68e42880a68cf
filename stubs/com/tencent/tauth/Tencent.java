/*
 * Stand-in for Tencent of Tencent QQ (com.tencent.tauth), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.tencent.tauth;

public class Tencent {
    public Object ˊ(Object a0, android.os.Bundle a1, com.tencent.tauth.IUiListener a2) {
        return null;
    }
    public java.lang.String ˏ(Object a0, android.os.Bundle a1, com.tencent.tauth.IUiListener a2) {
        return null;
    }
    public Object ॱ(Object a0, android.os.Bundle a1, com.tencent.tauth.IUiListener a2) {
        return null;
    }
    public static com.tencent.tauth.Tencent ˊ(java.lang.String a0, Object a1) {
        return null;
    }
    /** Hands a share activity's result to the SDK; with no QQ SDK nothing was sent, so nothing is handled. */
    public static boolean ˊ(int a0, int a1, android.content.Intent a2, com.tencent.tauth.IUiListener a3) {
        return false;
    }
}
