/*
 * Stand-in for BaseNodeChain of Huawei animation (com.huawei.animation.physical2), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.animation.physical2;

public class BaseNodeChain {
    public com.huawei.animation.physical2.ChainNode getCurrentNode() {
        return null;
    }
    public com.huawei.animation.physical2.ChainNode getNextNode(com.huawei.animation.physical2.ChainNode a0) {
        return null;
    }
    public int getNodeCount() {
        return 0;
    }
    public com.huawei.animation.physical2.ChainNode getNode(int a0) {
        return null;
    }
    public com.huawei.animation.physical2.ChainNode getPreviousNode(com.huawei.animation.physical2.ChainNode a0) {
        return null;
    }
}
