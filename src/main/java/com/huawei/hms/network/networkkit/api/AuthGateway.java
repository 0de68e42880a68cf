package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * Auth Service Gateway
 *
 */
public interface AuthGateway {
    /**
     * Get auth service instance.
     *
     * @return auth gateway
     */
    static AuthGateway get() {
        // Resolves the implementation through ServiceLocator on every call.
        return ServiceLocator.getService(AuthGateway.class);
    }

    /**
     * Set whether login is required.
     *
     * @param auto flag.
     */
    void setLoginRequired(boolean auto);

    /**
     * Display login prompt.
     *
     * @param context  activity context.
     * @param callback login callback.
     */
    void showLoginPrompt(@NonNull Activity context,
                         @NonNull Action2 callback);

    /**
     * Query if a signed-in user.
     *
     * @return true if yes.
     */
    boolean isLoggedIn();

    /**
     * Check login status.
     *
     * @param viewModel viewModel instance.
     * @param handle    result handler.
     * @param guide     optional guide action.
     */
    void checkLoginStatus(@NonNull ViewModelEx viewModel,
                          @NonNull ResultCallback10<Boolean> handle,
                          @Nullable Action2 guide);

    /**
     * Request login by viewModel.
     *
     * @param viewModel viewModel instance.
     * @param handle    result handler.
     * @param guide     optional guide action.
     */
    void requestLogin(@NonNull ViewModelEx viewModel,
                      @NonNull ResultCallback10<Boolean> handle,
                      @Nullable Action2 guide);

    /**
     * Request login from an activity.
     *
     * @param context activity context.
     * @param handle  result handler.
     * @param guide   optional guide action.
     */
    void requestLoginFromActivity(@NonNull Activity context,
                                  @NonNull ResultCallback10<Boolean> handle,
                                  @Nullable Action2 guide);

    /**
     * Logout current signed-in account.
     */
    void logout();

    /**
     * Set auto login.
     *
     * @param auto flag
     */
    void setAutoLogin(boolean auto);
}
