package com.huawei.hiskytone.service.destination.deduct;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.model.destination.MultipleDestInfo;

/**
 * 目的地推断服务；调用方经 Hive.INST.route 取得实现。
 */
public interface DestinationDeductService extends IBaseHiveService {
    /**
     * 推断目的地
     *
     * @param timeoutMillis 超时时间，毫秒
     * @return 目的地信息
     */
    MultipleDestInfo deduct(long timeoutMillis);
}
