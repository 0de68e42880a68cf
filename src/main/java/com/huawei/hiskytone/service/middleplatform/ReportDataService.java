package com.huawei.hiskytone.service.middleplatform;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 中台数据上报服务；调用方经 Hive.INST.route 取得实现。
 *
 * @param <T> 上报数据类型
 */
public interface ReportDataService<T> extends IBaseHiveService {
    /**
     * 初始化
     *
     * @return 服务自身
     */
    ReportDataService<T> init();

    /**
     * 保存上报数据
     *
     * @param entity 上报数据
     * @param isUrgent 是否立即上报
     */
    void saveReportData(T entity, boolean isUrgent);

    /**
     * 延时启动上报
     *
     * @param delay 延时，毫秒
     */
    void startReport(long delay);
}
