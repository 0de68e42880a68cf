package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;

import java.util.List;

/**
 * Gateway interface for service parameters
 *
 */
public interface ServiceGateway {
    /**
     * Get service instance
     *
     * @return ServiceGateway instance
     */
    static ServiceGateway get() {
        // Resolves the implementation through ServiceLocator on every call.
        return ServiceLocator.getService(ServiceGateway.class);
    }

    /**
     * Query service parameters
     *
     * @param real query flag
     * @return query result
     */
    ServiceParams queryServiceParams(boolean real);

    /**
     * Get service parameters
     *
     * @return service parameters
     */
    ServiceParams getServiceParams2();

    /**
     * Refresh service parameters
     */
    void refresh();

    /**
     * Query switch key list
     *
     * @return key list
     */
    List<String> getKeys();
}
