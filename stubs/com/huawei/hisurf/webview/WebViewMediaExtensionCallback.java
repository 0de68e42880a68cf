/*
 * Stand-in for WebViewMediaExtensionCallback of the HiSurf webview SDK (outside code that no Maven registry
 * serves): the engine media player's callback type; no code here calls a member of it.
 */
package com.huawei.hisurf.webview;

public abstract class WebViewMediaExtensionCallback {
}
