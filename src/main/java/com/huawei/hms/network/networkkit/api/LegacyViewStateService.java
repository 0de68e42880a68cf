package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.skytone.framework.state.State;

/**
 * Legacy view state API.
 *
 */
@Deprecated
public interface LegacyViewStateService {
    /**
     * Obtain the view status.
     *
     * @return View status.
     */
    ViewStatus getStatus();

    /**
     * Checks whether the current view is available.
     *
     * @return {@code true} if the current page is available; {@code false} otherwise.
     */
    boolean isVisible();

    /**
     * Obtains the current state.
     *
     * @return Current state.
     */
    State getState();

    /**
     * Obtaining the View Status Message
     *
     * @param status View status.
     * @return Status text.
     */
    String getStatusText(ViewStatus status);

    /**
     * Set status information.
     *
     * @param message Prompt information in view status.
     */
    void setMessage(String message);

    /**
     * Obtaining the reload count
     *
     * @return RetryCount
     */
    int getRetryCount();

    /**
     * Reloading the View
     */
    void refresh();

    /**
     * Resets this module.
     */
    void reset();

    /**
     * Obtaining the View Status Code
     *
     * @param status View status.
     * @return Status code.
     */
    int getStatusCode(ViewStatus status);

    /**
     * Gets the status prompt message.
     *
     * @return Status information.
     */
    String getMessage();

    /**
     * Returns the instance registered with ServiceLocator.
     */
    public static LegacyViewStateService get() {
        return ServiceLocator.getService(LegacyViewStateService.class);
    }
}
