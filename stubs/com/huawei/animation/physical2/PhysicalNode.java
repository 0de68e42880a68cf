/*
 * Stand-in for PhysicalNode of Huawei animation (com.huawei.animation.physical2), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.animation.physical2;

public class PhysicalNode {
    public Object getValue() {
        return null;
    }
    public Object getVelocity() {
        return null;
    }
    public void resetNode(java.lang.Object a0, float a1) {
    }
    public void resetNode(java.lang.Object a0, java.lang.Object a1) {
    }
}
