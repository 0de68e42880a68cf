package com.huawei.hive.service;

/**
 * the interface of ServiceInitializer.
 */
public interface ServiceInitializer {
    /**
     * Performs one-time setup of a service.
     */
    void init();
}
