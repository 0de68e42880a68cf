package com.huawei.hms.network.networkkit.api;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

/**
 * 执行登录和登出操作的接口
 *
 */
public interface SignInClient {
    /**
     * 获取登录Intent
     *
     * @return 可以用于拉起登录的Intent
     */
    Intent getSignInIntent();

    /**
     * 执行登出操作
     *
     * @return 登出任务
     */
    Task<Void> signOut();
}
