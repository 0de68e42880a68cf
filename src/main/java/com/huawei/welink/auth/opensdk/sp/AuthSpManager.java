/*
 * Single shared preferences manager, created eagerly once and reached through getInstance. It
 * passes the store name auth_preferences and a true flag to BaseSpManager.
 */
package com.huawei.welink.auth.opensdk.sp;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

public class AuthSpManager extends BaseSpManager {
    private static final AuthSpManager instance = new AuthSpManager();

    public static AuthSpManager getInstance() {
        return instance;
    }

    private AuthSpManager() {
        super("auth_preferences", true);
    }
}
