/*
 * Pairs two DestinationQuery entries: the first can be replaced through setFirst, while the second
 * is final and fixed at construction. Updating the server destination therefore never touches the
 * recommended one.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * The two destination entries DestInfoMemoryCache keeps: the destination the server gives and the
 * default recommended destination (written from DestInfoMemoryCache).
 */
public class VxPair {
    private DestinationQuery destination;

    private final DestinationQuery recommend;

    /**
     * @param destination 服务端目的地
     * @param recommend 默认推荐目的地
     */
    public VxPair(DestinationQuery destination, DestinationQuery recommend) {
        // Either argument may be null; nothing here checks it.
        this.destination = destination;
        this.recommend = recommend;
    }

    /**
     * @return 服务端目的地
     */
    public DestinationQuery getFirst() {
        return destination;
    }

    /**
     * @return 默认推荐目的地
     */
    public DestinationQuery getSecond() {
        return recommend;
    }

    /**
     * @param destination 服务端目的地
     */
    public void setFirst(DestinationQuery destination) {
        this.destination = destination;
    }
}
