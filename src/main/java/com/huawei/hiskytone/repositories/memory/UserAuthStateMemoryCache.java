/*
 * Caches the user's auth state, which comes from the VSim API. The fetch is either direct or, when
 * forced, made through a callback that the fetch blocks on. In the Southeast Asia context,
 * getCached and fetchData both skip the API and return a newly built state for the current
 * account, with auth not needed and auth state 3. Otherwise getCached drops a stored state that
 * needs auth but belongs to a different encrypted uid. fetchData notifies event 154 when the new
 * state differs from the stored one.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * 用户认证缓存
 *
 */
public class UserAuthStateMemoryCache extends AbstractMemoryCache<UserAuthState, Boolean> {
    private static final String TAG = "UseAuthStateMemoryCache";
    /**
     * Built on the first getInstance call, through Lazy.
     */
    private static final Lazy<UserAuthStateMemoryCache> instanceHolder = new Lazy<UserAuthStateMemoryCache>() {
        @Override
        protected UserAuthStateMemoryCache create() {
            return new UserAuthStateMemoryCache();
        }
    };

    private UserAuthStateMemoryCache() {}

    /**
     * Uses super.getCached, so neither the region shortcut nor the uid check in this class's
     * getCached affects the comparison. A null old state with a null new state counts as
     * unchanged; a null old state with a non-null new state counts as changed.
     */
    private boolean isAuthStateChanged(final UserAuthState newState) {
        UserAuthState oldState = super.getCached();

        if (oldState == null) {
            // old has no value(null);
            return newState != null;
        }

        return !oldState.equals(newState);
    }

    public static UserAuthStateMemoryCache getInstance() {
        return instanceHolder.get();
    }

    private static void postResult(AsyncTasks<UserAuthState> future, final UserAuthState state) {
        future.setResult(0, state);
    }

    /**
     * Unforced, it returns what queryAuthState(null) returns synchronously. Forced, it passes a
     * callback that completes a future, then blocks on future.get until the callback runs.
     */
    private UserAuthState queryUserAuthState(final boolean isForce) {
        Logger2.info(TAG, "queryUserAuthState isForce: " + isForce);
        if (!isForce) {
            return VSimManager2.getApi().queryAuthState(null);
        }

        AsyncTasks<UserAuthState> future = new AsyncTasks<>();
        VSimManager2.getApi().queryAuthState((value) -> postResult(future, value));
        UserAuthState authState = future.get();

        Logger2.debug(TAG, "queryUserAuthState(force): " + authState);
        return authState;
    }

    @Override
    public UserAuthState getCached() {
        if (VSimContext.getInstance().isSoutheastAsia()) {
            UserAuthState result = new UserAuthState().setEncryptedUid(AccountService2.get().getEncryptUid())
                    .setNeedAuth(false)
                    .setAuthState(3);
            return result;
        }
        UserAuthState userAuthState = super.getCached();
        if (userAuthState != null) {
            // cached state belongs to another account, drop it.
            if (userAuthState.isNeedAuth()) {
                String encryptUid = AccountService2.get().getEncryptUid();
                if (!StringUtils3.equalsNullSafe(userAuthState.getEncryptedUid(), encryptUid)) {
                    clear();

                    Logger2.debug(TAG, "get: clearCache, uid changed," +
                            userAuthState.getEncryptedUid() + " -> " + encryptUid);
                    return null;
                }
            }
        }
        return userAuthState;
    }

    @Override
    protected UserAuthState fetchData(final Boolean isForce) {
        if (VSimContext.getInstance().isSoutheastAsia()) {
            UserAuthState result = new UserAuthState().setEncryptedUid(AccountService2.get().getEncryptUid())
                    .setNeedAuth(false)
                    .setAuthState(3);
            return result;
        }
        UserAuthState authState = queryUserAuthState(isForce);
        // 检查状态变化
        if (isAuthStateChanged(authState)) {
            Logger2.debug(TAG, "getData: state changed");
            EventDispatcher.getInstance().notifyEvent(154, null);
        }
        return authState;
    }

    public AsyncTasks<UserAuthState> loadWithoutForce() {
        return this.refreshAsync(false);
    }

    public AsyncTasks<UserAuthState> loadForce() {
        return this.refreshAsync(true);
    }
}
