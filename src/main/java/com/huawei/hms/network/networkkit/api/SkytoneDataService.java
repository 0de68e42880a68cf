/*
 * Declares the data operations for packages, coverage and plans, each returning an AsyncTasks of
 * CommonResult, alongside the region, a flag store and cached and per-region service lists. get
 * fetches the registered implementation from ServiceLocator.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import java.util.List;
import java.util.concurrent.Future;

public interface SkytoneDataService {
    static SkytoneDataService get() {
        return ServiceLocator.getService(SkytoneDataService.class);
    }

    String getRegion();

    void saveFlag(String key, boolean val);

    /**
     * pageSize together with pageToken picks the page to fetch; autoLoad is passed through to the
     * implementation.
     */
    AsyncTasks<CommonResult<ProductList>> queryPackage(int pageSize, String pageToken, boolean autoLoad);

    AsyncTasks<CommonResult<ProductList>> queryCoverage(int pageSize, boolean autoLoad);

    AsyncTasks<CommonResult<List<TopCountry>>> queryPlans(boolean autoLoad);

    List<Product2> getCachedServices();

    List<Product2> getServiceList(String region);

    String getLastUpdate();

    /**
     * Returns a Future and also takes a callback, so the result can either be awaited or received
     * through ResultCallback8.
     */
    Future<CommonResult<List<Product2>>> fetchServices(String serviceRegion, ResultCallback8<CommonResult<List<Product2>>> callback);
}
