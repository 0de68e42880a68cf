/*
 * Returns two configuration items, the card exposure rule and the middle-end report policy, by
 * reading the currently valid ServiceParams from the ServiceParamsCache singleton on each call, so
 * no copy is kept in this class.
 */
package com.huawei.hiskytone.vsim.service.middleplatform;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.model.middleplatform.CardExposureRule;
import com.huawei.android.vsim.interfaces.model.middleplatform.MiddleEndReportPolicy;
import com.huawei.hiskytone.service.middleplatform.ServiceParamsService;
import com.huawei.hive.anno.HiveService;

/**
 * 获取 ServiceParamsCache 中的配置
 *
 */
@HiveService
public class ServiceParamsServiceImpl implements ServiceParamsService {
    @Override
    public CardExposureRule getCardExposureRule() {
        // The params are read again on every call, so a refreshed cache takes effect at once. When
        // the cache holds no valid params, null is returned rather than an exception.
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getValidParams();
        return serviceParams == null ? null : serviceParams.getCardExposureRule();
    }

    @Override
    public MiddleEndReportPolicy getMiddleEndReportPolicy() {
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getValidParams();
        return serviceParams == null ? null : serviceParams.getMiddleEndReportPolicy();
    }
}
