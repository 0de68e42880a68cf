/*
 * Stand-in for UiError of Tencent QQ (com.tencent.tauth), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.tencent.tauth;

public class UiError {
}
