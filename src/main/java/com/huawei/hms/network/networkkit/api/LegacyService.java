/*
 * Marker interface that adds no methods to BaseService.
 */
package com.huawei.hms.network.networkkit.api;

public interface LegacyService extends BaseService {

}
