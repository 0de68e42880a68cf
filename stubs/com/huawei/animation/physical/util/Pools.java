/*
 * Stand-in for Pools of Huawei animation (com.huawei.animation.physical.util), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.animation.physical.util;

public class Pools {
    public static class SimplePool {
    }

}
