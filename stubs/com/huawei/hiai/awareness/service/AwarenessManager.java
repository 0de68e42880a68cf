/*
 * Stand-in for AwarenessManager of HiAI awareness (com.huawei.hiai.awareness.service), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hiai.awareness.service;

public class AwarenessManager {
    public AwarenessManager(android.content.Context a0) {
    }
    public AwarenessManager() {
    }
    public boolean bindService(com.huawei.hiai.awareness.service.AwarenessServiceConnection a0) {
        return false;
    }
    public com.huawei.hiai.awareness.service.RequestResult l0(int a0) {
        return null;
    }
    public com.huawei.hiai.awareness.service.RequestResult m0(int a0, boolean a1, android.os.Bundle a2) {
        return null;
    }
    public com.huawei.hiai.awareness.service.RequestResult request(int a0) {
        return null;
    }
    public com.huawei.hiai.awareness.service.RequestResult request(int a0, boolean a1, android.os.Bundle a2) {
        return null;
    }
}
