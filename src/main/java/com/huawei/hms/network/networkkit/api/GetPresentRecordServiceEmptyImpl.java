/*
 * PresentCardService fallback registered for the default region. Every method logs a warning and
 * returns a new CommonResult whose code is -1 and whose data is left unset, so callers get a
 * failure result rather than null. Arguments are ignored, so paging values and the request string
 * have no effect.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = PresentCardService.class)
public class GetPresentRecordServiceEmptyImpl implements PresentCardService {

    private static final String TAG = "GetPresentRecordServiceEmptyImpl";

    @Override
    public CommonResult<PresentCardRecord> queryPresentCards(String request) {
        // All four methods log this same text, so the log line alone does not show which method
        // ran.
        Logger2.warn(TAG, "getHistoryPresentCardRecords is no implement");
        CommonResult<PresentCardRecord> result = new CommonResult<>();
        // Code -1 is the only failure signal; callers should check the code before reading data.
        result.setCode(-1);
        return result;
    }

    @NonNull
    @Override
    public CommonResult<PresentCardResult> getAvailableCards(int pageSize, int pageNum) {
        Logger2.warn(TAG, "getHistoryPresentCardRecords is no implement");
        CommonResult<PresentCardResult> result = new CommonResult<>();
        result.setCode(-1);
        return result;
    }

    @NonNull
    @Override
    public CommonResult<PresentCardResult> getExpiredCards(int pageSize, int pageNum) {
        Logger2.warn(TAG, "getHistoryPresentCardRecords is no implement");
        CommonResult<PresentCardResult> result = new CommonResult<>();
        result.setCode(-1);
        return result;
    }

    @Override
    public CommonResult<PresentCardResult> getCards(int canUse, int pageNum) {
        Logger2.warn(TAG, "getHistoryPresentCardRecords is no implement");
        CommonResult<PresentCardResult> result = new CommonResult<>();
        result.setCode(-1);
        return result;
    }
}
