package com.huawei.hiskytone.service.destination.mcc;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 目的地MCC服务；调用方经 Hive.INST.route 取得实现。
 */
public interface DestinationMccService extends IBaseHiveService {
    /**
     * 获取目的地MCC
     *
     * @return MCC
     */
    String getDestinationMcc();
}
