package com.huawei.hiskytone.service.middleplatform;

import com.huawei.android.vsim.interfaces.model.middleplatform.CardExposureRule;
import com.huawei.android.vsim.interfaces.model.middleplatform.MiddleEndReportPolicy;
import com.huawei.hive.service.IBaseHiveService;

/**
 * 中台业务参数服务；调用方经 Hive.INST.route 取得实现。
 */
public interface ServiceParamsService extends IBaseHiveService {
    /**
     * 获取卡片曝光规则
     *
     * @return 曝光规则
     */
    CardExposureRule getCardExposureRule();

    /**
     * 获取中台上报策略
     *
     * @return 上报策略
     */
    MiddleEndReportPolicy getMiddleEndReportPolicy();
}
