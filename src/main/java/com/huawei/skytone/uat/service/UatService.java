/*
 * Hive service interface for the UAT: get and handleInvalid return a UatRsq and are marked for
 * worker threads, while isUatValid reports whether the stored UAT is valid.
 */
package com.huawei.skytone.uat.service;

import androidx.annotation.WorkerThread;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.UatRsq;

/**
 *  Uat对外接口
 */
public interface UatService extends IBaseHiveService {

    /**
     * 获取uat
     */
    @WorkerThread
    UatRsq get();

    @WorkerThread
    UatRsq handleInvalid(String uid);

    /**
     * 返回存储的uat是否有效
     *
     * @return uat 是否有效
     */
    boolean isUatValid();
}
