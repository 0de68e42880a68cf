package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * 用户账号接口
 *
 */
public interface UserAccountSource {
    /**
     * 获取登录后的uid
     *
     * @return 用户UID
     */
    String getUid();

    /**
     * 获取登录后的用户信息
     *
     * @param refreshToken 是否刷新
     * @return 用户信息
     */
    Task<TokenPayload> fetchUserInfo(boolean refreshToken);
}
