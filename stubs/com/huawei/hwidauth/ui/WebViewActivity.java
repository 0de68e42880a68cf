/*
 * Stand-in for WebViewActivity of Huawei ID SDK (com.huawei.hwidauth.ui), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.ui;

public class WebViewActivity extends android.app.Activity {
}
