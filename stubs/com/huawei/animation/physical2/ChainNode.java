/*
 * Stand-in for ChainNode of Huawei animation (com.huawei.animation.physical2), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.animation.physical2;

public class ChainNode extends PhysicalNode {
    public Object getIndex() {
        return null;
    }
}
