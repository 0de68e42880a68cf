/*
 * Promise stage that discards the CommonResult of available services it receives. It returns the
 * promise from TravelsMemoryCache.updateDefault, so the chain continues with the travel list
 * result.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

import java.util.List;

/**
 * Ignores the previous stage's value and starts a default, non-forced cache update.
 */
final class TravelsCacheFetcher implements Function {
    @Override
    public Object apply(Object obj) {
        return fetchTravelsFromCache((Promise.Result) obj);
    }

    public Promise<CommonResult<List<ComposeTravelInfo>>> fetchTravelsFromCache(Promise.Result<CommonResult<AvailableServices>> result) {
        // The incoming result, success or failure, is never read, so the update starts in every
        // case.
        return TravelsMemoryCache.getInstance().updateDefault();
    }
}
