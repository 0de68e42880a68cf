/*
 * Picks one OpenIdService implementation when the object is built, the VSim one if VSimContext
 * reports VSim support and the no-VSim one otherwise, and forwards init, getOpenId and
 * getOpenIdFromCache to it unchanged.
 */
package com.huawei.hiskytone.hms;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.service.hms.OpenIdService;

/**
 * 获取OpenId接口实现
 *
 */
@HiveService
public class OpenIdServiceImpl implements OpenIdService {
    /**
     * The choice is made once per instance, so a later change in VSim support is not reflected.
     */
    private final OpenIdService openIdService = VSimContext.getInstance().isSupportVSim() ? new OpenIdServiceVSimImpl() :
            new OpenIdServiceNoVSimImpl();

    @Override
    public void init() {
        openIdService.init();
    }

    @Override
    public Promise<CommonResult<String>> getOpenId() {
        return openIdService.getOpenId();
    }

    @Override
    public String getOpenIdFromCache() {
        return openIdService.getOpenIdFromCache();
    }

}
