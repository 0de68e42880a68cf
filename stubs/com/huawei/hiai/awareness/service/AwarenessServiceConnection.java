/*
 * Stand-in for AwarenessServiceConnection of HiAI awareness (com.huawei.hiai.awareness.service), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hiai.awareness.service;

public abstract class AwarenessServiceConnection {
    public void onServiceConnected() {
    }
    public void onServiceDisconnected() {
    }
}
