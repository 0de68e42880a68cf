/*
 * Eager singleton that reads the authorization state from UserAuthStateMemoryCache on every call
 * and keeps no copy of its own, so the answer changes as soon as the cache does.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;

/**
 * 当前用户授权状态：读取UserAuthStateMemoryCache中缓存的状态
 */
public final class AuthStateHolder {
    /**
     * 未知授权状态（尚无缓存时）
     */
    private static final int AUTH_STATE_UNKNOWN = 2;

    private static final AuthStateHolder INSTANCE = new AuthStateHolder();

    private AuthStateHolder() {
    }

    public static AuthStateHolder get() {
        return INSTANCE;
    }

    /**
     * 获取缓存的授权状态
     *
     * @return 缓存的授权状态；尚未查询过时为2（未知）
     */
    public int getAuthState() {
        UserAuthState state = UserAuthStateMemoryCache.getInstance().getCached();
        // A missing cache entry maps to 2 instead of reaching the caller as null.
        return state == null ? AUTH_STATE_UNKNOWN : state.getAuthState();
    }
}
