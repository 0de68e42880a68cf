/*
 * Promise stage that takes a Promise.Result holding a CommonResult of travel lists. It returns a
 * new resolved promise of just the list and logs the end of the core cache read. A missing
 * CommonResult gives a resolved null promise.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;

import java.util.List;

/**
 * Unwraps a cached result into its bare travel list. A missing result becomes a resolved null
 * rather than a failure.
 */
final class TravelListExtractor implements Function {
    @Override
    public Object apply(Object obj) {
        // Unchecked cast: any input that is not a Promise.Result fails here with a
        // ClassCastException instead of resolving.
        return extractTravelList((Promise.Result) obj);
    }

    public Promise<List<ComposeTravelInfo>> extractTravelList(Promise.Result<CommonResult<List<ComposeTravelInfo>>> result) {
        // The result may be absent, for example on failure. A null default keeps this from
        // throwing.
        CommonResult commonResult = PromiseUtils.getResult(result, null);
        if (commonResult == null) {
            Logger.info("TravelsAvailableGetter", "getFromCoreCache (end), commonResult is null. ");
            return Promise.resolved((Object) null);
        }
        Logger.info("TravelsAvailableGetter", "getFromCoreCache (end)");
        // The data is passed on as returned; if getData gives null, the promise also resolves to
        // null.
        return Promise.resolved((List) commonResult.getData());
    }
}
