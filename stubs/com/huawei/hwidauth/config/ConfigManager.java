/*
 * Stand-in for ConfigManager of Huawei ID SDK (com.huawei.hwidauth.config), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.config;

public class ConfigManager {
    public static Object getInstance() {
        return null;
    }
}
