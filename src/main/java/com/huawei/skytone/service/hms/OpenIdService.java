package com.huawei.skytone.service.hms;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * Open Id获取类
 */
public interface OpenIdService extends IBaseHiveService {

    /**
     * 初始化
     */
    void init();

    /**
     * 获取openid
     */
    Promise<CommonResult<String>> getOpenId();

    /**
     * 直接从本地缓存读取OpenID结果
     */
    String getOpenIdFromCache();
}
