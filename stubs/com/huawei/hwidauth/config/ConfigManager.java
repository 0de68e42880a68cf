/*
 * Stand-in for ConfigManager of the Huawei ID auth SDK (com.huawei.hwidauth.config), outside code that no
 * Maven registry serves. The SDK's server configuration (which hosts its sign-in web view may open) comes
 * from the ID server, which is not rebuilt here: the whitelist is empty, so the web view opens no page.
 */
package com.huawei.hwidauth.config;

import android.content.Context;
import java.util.ArrayList;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getWhiteList(Context context) {
        return new ArrayList<>();
    }
}
