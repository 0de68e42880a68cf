package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * 认证类<br>
 *
 */
public interface AuthChecker {

    /**
     * 获取认证类实例
     *
     * @return 认证类实例 AuthChecker
     */
    static AuthChecker get() {
        // The instance comes from ServiceLocator, so this depends on an AuthChecker implementation
        // being registered.
        return ServiceLocator.getService(AuthChecker.class);
    }

    /**
     * 异步检测认证
     *
     * @param activity     Activity
     * @param showDialog  布尔 whether Show Dialog
     * @return 返回异步检测结果
     */
    AsyncTasks<Boolean> checkAuthAsync(Activity activity, boolean showDialog);
}
