package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * Service group of the launch target selectors: each one takes the launch actions it matches and
 * turns the action's extra data into the target to open.
 *
 * @param <T> type of the action's extra data
 */
public interface TargetSelector<T> {
    /**
     * Whether this selector handles the action.
     *
     * @param action launch action
     * @return true when handled here
     */
    boolean matches(String action);

    /**
     * Builds the launch target from the extra data.
     *
     * @param extraData extra data of the action
     * @param eventHolder entrance data of the launch
     * @return the target
     */
    Behaviour buildBehaviour(@Nullable T extraData, @NonNull EventHolder eventHolder);

    /**
     * Gets the class of the extra data.
     *
     * @return the class
     */
    Class<T> getArgumentsClass();

    /**
     * Handles the action with the view model of the entrance screen.
     *
     * @param action launch action
     * @param extraData extra data of the action
     * @param eventHolder entrance data of the launch
     * @param viewModelEx view model of the entrance screen
     * @return the handling result
     */
    Object createTarget(@NonNull String action, @Nullable T extraData, @NonNull EventHolder eventHolder,
        @NonNull ViewModelEx viewModelEx);
}
