/*
 * Supplies the open ID token for China and Southeast Asia builds without VSIM support, as a
 * singleton TokenProvider in the service hub. getToken reads the open ID straight from the cached
 * HMS account. getTokenAsync returns that cached value when present and otherwise triggers a
 * silent HMS update before reading the cache again. The class keeps no state of its own; the
 * account cache is the only state it shares.
 */
package com.huawei.hiskytone.hms.openid;

import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 无VSIM版本openid实现
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false)
})
@HubService(group = TokenProvider.class, isSingleton = true)
public final class OpenIdServiceNoVSimImpl implements TokenProvider {
    private static final String NO_VSIM_LOG_TAG = "OpenIdServiceNoVSimImpl";

    // Nothing to set up in this flavor, so allowInit is ignored and the class subscribes to no
    // events.
    @Override
    public void init(boolean allowInit) {
        Logger2.debug(NO_VSIM_LOG_TAG, "init() no implements");
    }

    // Takes the fast path when getToken already yields a non-empty open ID, returning a completed
    // task with code 0. Otherwise the silent update runs first, so the cache is re-read only after
    // it finishes.
    @Override
    public AsyncTasks<CodeValue<String>> getTokenAsync() {
        String openId = getToken();
        if (!StringUtils3.isEmpty(openId)) {
            Logger2.debug(NO_VSIM_LOG_TAG, "getOpenIdFromCache() from cache");
            CodeValue<String> codeValue = new CodeValue<>();
            codeValue.withCode(0);
            codeValue.withValue(openId);
            return AsyncTasks.completed(codeValue);
        }

        return Hive.INST.route(HmsService.class).updateBySilent(StateEvent.DEFAULT).thenApply(
            new Function<AsyncTasks.TaskResult<Integer>, AsyncTasks.TaskResult<CodeValue<String>>>() {
                @Override
                public AsyncTasks.TaskResult<CodeValue<String>>
                    apply(AsyncTasks.TaskResult<Integer> taskResult) {
                    // If the update task yields no integer, code becomes -100. Because that is
                    // non-zero, the cache is not read and openId stays null.
                    int code = CallResults.getIntResult(taskResult, -100);

                    String openId = null;
                    if (code == 0) {
                        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
                        openId = (hwAccount != null) ? hwAccount.getOpenId() : null;
                    }

                    Logger2.info(NO_VSIM_LOG_TAG,
                        "getOpenIdFromCache() from HMS , openid:" + !StringUtils3.isEmpty(openId));
                    // The task itself always succeeds; the real status is carried in the CodeValue code,
                    // so callers must check it rather than the task code.
                    return new AsyncTasks.TaskResult<>(0,
                        new CodeValue().withCode(code).withValue(openId));
                }
            });
    }

    // Returns null for both a missing account and an empty open ID, so callers never receive an
    // empty string from here.
    @Override
    public String getToken() {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (hwAccount != null && !StringUtils3.isEmpty(hwAccount.getOpenId())) {
            Logger2.debug(NO_VSIM_LOG_TAG, "getOpenIdFromCache() from cache success");
            return hwAccount.getOpenId();
        }
        return null;
    }
}
