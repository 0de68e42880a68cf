package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.TopCountry;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.ImmediateFuture;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/**
 * 空实现服务
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = SkytoneDataService.class)
public class EmptyProductService implements SkytoneDataService {

    private static final String TAG = "ProductServiceEmptyImpl";

    @Override
    public AsyncTasks<CommonResult<ProductList>> queryCoverage(int saleType, boolean checkServer) {
        Logger2.warn(TAG, "getTagProducts is no implement");
        CommonResult<ProductList> result = new CommonResult<>();
        // The code is the only field set; every other result field keeps its CommonResult default.
        result.setCode(-1);
        return AsyncTasks.completed(result);
    }

    @Override
    public List<Product2> getServiceList(String countryCode) {
        Logger2.warn(TAG, "getProductsFromCache is no implement");
        // Returns null, whereas getCachedServices returns an empty list, so callers of this method
        // must handle null.
        return null;
    }

    @Override
    public void saveFlag(String tags, boolean flag) {
        // Nothing is stored; the tags and flag are dropped after logging.
        Logger2.warn(TAG,"updateProductList is no implement");
    }

    @Override
    public AsyncTasks<CommonResult<ProductList>> queryPackage(int saleType, String channelId, boolean checkServer) {
        Logger2.warn(TAG, "getAvailableProducts is no implement");
        CommonResult<ProductList> result = new CommonResult<>();
        result.setCode(-1);
        return AsyncTasks.completed(result);
    }

    @Override
    public AsyncTasks<CommonResult<List<TopCountry>>> queryPlans(boolean checkServer) {
        CommonResult<List<TopCountry>> result = new CommonResult<>();
        result.setCode(-1);
        Logger2.warn(TAG, "getTopCountries is no implement");
        return AsyncTasks.completed(result);
    }

    @Override
    public String getLastUpdate() {
        Logger2.warn(TAG,"getPayAfterUsePrice is no implement");
        // Both string getters answer with an empty string, not null.
        return "";
    }

    @Override
    public List<Product2> getCachedServices() {
        Logger2.warn(TAG,"getPayAfterUseProductsFromCache is no implement");
        return Collections.emptyList();
    }

    @Override
    public Future<CommonResult<List<Product2>>> fetchServices(String country, ResultCallback8<CommonResult<List<Product2>>> callback) {
        Logger2.warn(TAG, "getProducts is no implement");
        // The future is built with a null result and the callback wrapped in CallbackWrapper;
        // whether the callback fires depends on ImmediateFuture.
        return new ImmediateFuture<>(null, new CallbackWrapper<>(callback));
    }

    @Override
    public String getRegion() {
        Logger2.warn(TAG,"getPayAfterUseDiscountPrice is no implement");
        return "";
    }
}
