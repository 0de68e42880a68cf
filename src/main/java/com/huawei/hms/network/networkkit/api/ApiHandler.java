package com.huawei.hms.network.networkkit.api;

/**
 * Service group of the calls of the exported data provider: each handler is marked with the
 * DataProviderApi method name it answers.
 *
 * @param <T> type of the call's extras
 * @param <R> type of the answer
 */
public interface ApiHandler<T, R> {
    /**
     * Handles one call.
     *
     * @param arg the call's argument
     * @param extras the call's extras
     * @return the answer, or null when there is none
     */
    R handle(String arg, T extras);
}
