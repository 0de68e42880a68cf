/*
 * Submits an identity-check request and turns the server reply into an IdentityCheckResult.
 * checkIdentity first rejects a null request or one without a credential type or user id. It then
 * sends the request through SkytoneFacade, and resolveResult maps the response code. For code 0
 * the result comes from the auth state forced to reload from UserAuthStateMemoryCache. After the
 * call, whether it returns or throws, the user id is passed to FileUtils2.deleteFile.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.IdentityCheckResult;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.http.skytone.request.SkytoneRequest;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.log.setting.Level;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class IdentityChecker {
    private static final String TAG = "UploadController";

    /**
     * Both a non-null credential type and a non-empty user id are required; a null request also
     * counts as invalid.
     */
    private static boolean hasValidParams(final SkytoneRequest request) {
        if (request == null) {
            return false;
        }
        return request.getCredentialType() != null && !StringUtils3.isEmpty(request.getUserId());
    }

    public static IdentityCheckResult checkIdentity(@NonNull SkytoneRequest request) {
        // Returns PARAM_ERROR without any network call, so no file deletion happens on this path.
        if (!hasValidParams(request)) {
            Logger2.warn(TAG, "param is invalid!");
            return IdentityCheckResult.PARAM_ERROR;
        }

        Logger2.warn(TAG, "checkIdentity enter");
        try {
            VSimResponse submitRequest = SkytoneFacade.get().submitRequest(request);
            return resolveResult(submitRequest);
        } finally {
            Optional.ofNullable(request.getUserId()).ifPresent(FileUtils2::deleteFile);
        }
    }

    /**
     * A null response becomes code -1, which falls to the default branch and yields FAIL.
     */
    private static IdentityCheckResult resolveResult(VSimResponse submitRequest) {
        IdentityCheckResult result;
        final int responseCode =
                Optional.ofNullable(submitRequest)
                        .map(SkytoneResponse::getCode)
                        .orElse(-1);
        Logger2.startTiming();
        Logger2.debug(TAG, "updateUserAuthState ... code=" + responseCode);
        // loadForce reloads the cached state before the switch; the value may be null.
        final UserAuthState authState =
                UserAuthStateMemoryCache.getInstance().loadForce().get();
        switch (responseCode) {
            // Code 0 defers to the cached auth state: 1 gives UNDER_REVIEW, 2 gives FAIL, 3 gives
            // SUCCESS; a null state or any other value gives FAIL. Example: state 3 with code 0
            // returns SUCCESS.
            case 0:
                // map the cached auth state to a check result
                Map<Integer, IdentityCheckResult> map = new HashMap<>();
                map.put(2, IdentityCheckResult.FAIL);
                map.put(1, IdentityCheckResult.UNDER_REVIEW);
                map.put(3, IdentityCheckResult.SUCCESS);
                result =
                        Optional.ofNullable(authState)
                                .map(state -> lookupResult(map, state))
                                .orElse(IdentityCheckResult.FAIL);
                break;
            // These two codes decide the result without looking at the cached auth state.
            case 20002:
                result = IdentityCheckResult.UNDER_REVIEW;
                break;
            case 20001:
                result = IdentityCheckResult.HAS_AUTH;
                break;
            default:
                result = IdentityCheckResult.FAIL;
        }
        Logger2.logElapsed(Level.DEBUG, TAG, "updateUserAuthState .result=" + result);
        return result;
    }

    /**
     * Looks up the state's auth value in the map and falls back to FAIL for any unmapped value.
     */
    private static IdentityCheckResult lookupResult(
            Map<Integer, IdentityCheckResult> map, UserAuthState state) {
        return map.getOrDefault(state.getAuthState(), IdentityCheckResult.FAIL);
    }
}
