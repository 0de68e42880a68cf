/*
 * Declares the link to the system VSim service: bind checks that either return an AsyncTasks or
 * block, a setter that feeds status changes in, and getters for the api and activation state. The
 * two defaults only forward, so the blocking bind-and-init wait and the status hand-off each live
 * in one abstract method.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * The link to the VSim service of the system app, registered in the service hub by region:
 * binding, the wait for the service's init, the status callback and the VSim api.
 */
public interface VSimStatusService {
    /**
     * Binds the VSim service and waits until its init completes.
     *
     * @return result of the bind, true when the service is bound and initialized
     */
    AsyncTasks<Boolean> checkVSimActivation();

    /**
     * Binds the VSim service.
     *
     * @return result of the bind, true when the service is bound
     */
    AsyncTasks<Boolean> queryVSimStatus();

    /**
     * Binds the VSim service and blocks until its init completes or the bind fails.
     *
     * @return true when the service is bound and initialized
     */
    boolean isRegistered();

    /**
     * Hands over a VSim status change sent by the service (a json of laststatus/newstatus).
     *
     * @param token the status change
     */
    void setToken(String token);

    /**
     * Binds the VSim service and blocks until it is bound or the bind fails.
     *
     * @return true when the service is bound
     */
    boolean isVSimSupported();

    /**
     * @return the VSim api of the bound service
     */
    SwitchHandler getApi();

    /**
     * @return whether the VSim is active
     */
    boolean isVSimActivate();

    /**
     * Brings the VSim status up to date before it is read: binds the VSim service and waits
     * until its init completes (see {@link #isRegistered()}).
     */
    default void refreshVSimStatus() {
        // Discards isRegistered's result, so the caller cannot tell whether binding or init
        // failed. As that method's contract says, the calling thread blocks until it ends, so this
        // should not run where blocking is not allowed.
        isRegistered();
    }

    /**
     * Same as setToken: the form the status broadcast handler uses.
     *
     * @param status the status change (a json of laststatus/newstatus)
     */
    default void handleVSimStatus(String status) {
        // Passes the text through unchanged; parsing it is left to setToken.
        setToken(status);
    }
}
