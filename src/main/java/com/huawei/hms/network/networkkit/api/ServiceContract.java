package com.huawei.hms.network.networkkit.api;

/**
 * Service interface.
 *
 */
public interface ServiceContract extends BaseService {
}
