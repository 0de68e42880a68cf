/*
 * Immutable event carrying one integer code, set in the constructor and read by subscribers
 * through getCode; the class holds no other state.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * EventBus event for the destination tips pop of the home page (written from
 * DestinationRecommendFragment: code 10002 asks for the pop, 10004 re-checks a pending one).
 */
public class RecommendEvent {
    private final int code;

    /**
     * @param code 事件码
     */
    public RecommendEvent(int code) {
        this.code = code;
    }

    /**
     * @return 事件码
     */
    public int getCode() {
        return code;
    }
}
