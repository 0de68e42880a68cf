/*
 * Pairs a travel result with a flag that tells whether a usable data package exists; both are
 * plain fields serialized together.
 */
package com.huawei.skytone.support.data.model;

import java.io.Serializable;

public class TravelResultEx implements Serializable {
    /**
     * Fixed serial version, so stored instances stay readable as long as the fields are
     * compatible.
     */
    private static final long serialVersionUID = -7560721770250270330L;

    private TravelResult travelResult;

    /**
     * true:有可用流量包，false：无可用流量包
     */
    private boolean available;

    public void setTravelResult(final TravelResult travelResult) {
        this.travelResult = travelResult;
    }

    public void setAvailable(final boolean available) {
        this.available = available;
    }

    public TravelResult getTravelResult() {
        return this.travelResult;
    }

    public boolean isAvailable() {
        return this.available;
    }
}
