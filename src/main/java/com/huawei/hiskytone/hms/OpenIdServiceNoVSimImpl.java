/*
 * Serves an open id from the account cached by HmsService, and on a miss triggers a silent account
 * update and reads the cache again if that update returns code 0. Failures are reported in the
 * code of the returned CommonResult, not by failing the promise. init only logs, and the class
 * keeps no state of its own.
 */
package com.huawei.hiskytone.hms;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.CommonResult;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.service.hms.OpenIdService;

/**
 * 不支持VSIM Open Id获取
 *
 */

final class OpenIdServiceNoVSimImpl implements OpenIdService {

    private static final String TAG = "OpenIdServiceNoVSimImpl";

    @Override
    public void init() {
        Logger.buildHeader(TAG, "init() no implements");
    }

    @Override
    public Promise<CommonResult<String>> getOpenId() {
        // A cache hit completes at once with code 0 and the cached id, without starting the
        // update.
        final String openId = getOpenIdFromCache();
        if (!StringUtils.isEmpty7(openId)) {
            Logger.buildHeader(TAG, "getOpenIdFromCache() from cache");
            CommonResult<String> result = new CommonResult<>();
            result.setCode(0);
            result.setValue(openId);
            return Promise.completed(result);
        }
        return Hive.INST.route(HmsService.class).updateBySilent(StateEvent.DEFAULT)
                .thenApply(new Function<Promise.Result<Integer>, Promise.Result<CommonResult<String>>>() {
                    @Override
                    public Promise.Result<CommonResult<String>> apply(
                            Promise.Result<Integer> result) {
                        // -100 is the fallback passed to getIntResult; any code other than 0 skips
                        // the cache read, so the result carries that code and a null id.
                        int code = PromiseUtils.getIntResult(result, -100);
                        String openId = null;
                        if (code == 0) {
                            HwAccount hwAccount =
                                    Hive.INST.route(HmsService.class).getHwAccountFromCache();
                            openId = hwAccount == null ? null : hwAccount.getOpenId();
                        }

                        // Only whether an id was found is logged, never the id itself.
                        Logger.info(TAG, "getOpenIdFromCache() from HMS , openid:"
                                + !StringUtils.isEmpty7(openId));
                        CommonResult<String> value = new CommonResult<String>().setCode(
                                code).setValue(openId);
                        // The outer result is built with 0 in every case, so callers must check
                        // the inner code and a null value to detect failure.
                        return new Promise.Result<CommonResult<String>>(0, value);
                    }
                });
    }

    @Override
    public String getOpenIdFromCache() {
        HwAccount hwAccount =
                Hive.INST.route(HmsService.class).getHwAccountFromCache();
        // A missing account and an id for which isEmpty7 is true both give null.
        if (hwAccount != null && !StringUtils.isEmpty7(hwAccount.getOpenId())) {
            Logger.buildHeader(TAG, "getOpenIdFromCache() from cache success");
            return hwAccount.getOpenId();
        }
        return null;
    }
}
