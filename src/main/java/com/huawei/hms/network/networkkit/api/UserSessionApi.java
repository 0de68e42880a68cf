package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

public interface UserSessionApi {
    /**
     * 查询UserSession
     * @param refresh refresh flag
     * @return Task<TokenPayload>
     */
    Task<TokenPayload> fetchUserInfo(boolean refresh);
    /**
     * Fetches the profile token payload asynchronously, with no refresh flag.
     */
    Task<TokenPayload> fetchProfile();

    /**
     * addListener
     * @param listener TokenListener
     */
    void addListener(TokenListener listener);

    /**
     * removeListener
     * @param listener TokenListener
     */
    void removeListener(TokenListener listener);

    /**
     * 获取 uid
     * @return  String
     */
    String getUid();
}
