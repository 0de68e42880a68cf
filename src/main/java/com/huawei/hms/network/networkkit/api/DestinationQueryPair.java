/*
 * Mutable holder for two DestinationQuery values. The constructor sets both and each setter
 * replaces one of them; neither checks for null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * define a pair of destination queries
 *
 */
public class DestinationQueryPair {
    private DestinationQuery first = null;
    private DestinationQuery second = null;

    public DestinationQueryPair(DestinationQuery first, DestinationQuery second) {
        this.first = first;
        this.second = second;
    }

    public DestinationQuery getFirst() {
        return this.first;
    }

    public DestinationQuery getSecond() {
        return this.second;
    }

    public void setFirst(DestinationQuery first) {
        this.first = first;
    }

    public void setSecond(DestinationQuery second) {
        this.second = second;
    }
}
