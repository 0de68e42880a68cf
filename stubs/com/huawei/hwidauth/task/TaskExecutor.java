/*
 * Stand-in for TaskExecutor of Huawei ID SDK (com.huawei.hwidauth.task), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.task;

public class TaskExecutor {
    public static Object getInstance() {
        return null;
    }
    public static class Callback {
    }

}
