/*
 * Wraps a ServiceStatus for the StatusProvider interface and exposes its enabled flag as isActive.
 */
package com.huawei.hms.network.networkkit.api;

public class StatusWrapper implements StatusProvider {

    private ServiceStatus status;


    public StatusWrapper(ServiceStatus status) {
        this.status = status;
    }

   
    /**
     * Throws NullPointerException if the wrapper was built with a null status.
     */
    public boolean isActive() {
        return status.isEnabled();
    }

   
    @Override
    public ServiceStatus getStatus() {
        return status;
    }

}
