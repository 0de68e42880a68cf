/*
 * Fetches the current account through a keyed task runner and yields a CodeValue whose code
 * reports the outcome and whose value holds the account. executeTask checks the package name,
 * privacy and login through the routed HmsService, in that order. Each failing check completes at
 * once. Once all three pass, it runs a silent sign-in through HmsApiFacade when VSim is supported,
 * or defers to the fallback getter otherwise. fetchHwAccount is the public entry: it starts the
 * runner with a null key and logs the outcome.
 */
package com.huawei.skytone.hms.hwid.service;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.KeyedTaskRunner;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.api.HmsApiFacade;
import com.huawei.skytone.hms.hwid.data.openid.OpenIdCache;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public class HwAccountFromHiSkyToneGetter extends KeyedTaskRunner<CodeValue<HwAccount>, Void> {

    private static final String TAG = "HwAccountFromHiSkyToneGetter";

    /**
     * Reached only when VSim is not supported and all earlier checks in executeTask have passed.
     */
    private final HwAccountFromServiceGetter fallbackGetter;

    static {
        Logger2.registerTag(TAG, "HmsModule");
    }

    public HwAccountFromHiSkyToneGetter(HwAccountFromServiceGetter fallbackGetter) {
        this.fallbackGetter = fallbackGetter;
    }

    /**
     * A null sign-in result gives code -100 and no value. Otherwise the code is copied, the value
     * is converted, and a non-null account's uid and openId are saved to OpenIdCache. The status
     * is 0 either way.
     */
    private static TaskResult<CodeValue<HwAccount>> parseResult(TaskResult r) {
        CodeValue result = new CodeValue<>();
        CodeValue authResult = (CodeValue) CallResults.getResult2(r, null);
        if (authResult == null) {
            Logger2.info(TAG, "run() end, CommonResult null.");
            result.withCode(-100);
        } else {
            result.withCode(authResult.getCode());
            HwAccount account = new HwAccountConverter().toHwAccount((AuthHuaweiId) authResult.getValue());
            result.withValue(account);
            // 保存OpenId到缓存
            if (account != null) {
                OpenIdCache.getInstance().save2(account.getUid(), account.getOpenId());
            }
        }
        Logger2.info(TAG, "support VSim AccountCode: " + result.getCode());
        return new TaskResult<CodeValue<HwAccount>>(0, result);
    }

    private static TaskResult<CodeValue<HwAccount>> logResult(TaskResult r) {
        // The -100 fallback exists only for logging; the incoming TaskResult is returned
        // unchanged.
        CodeValue result = CallResults.getResult2(r, new CodeValue<>().withCode(-100));
        Logger2.debug(TAG, "end, " + result.getCode());
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "end() :" + result.getValue());
        }
        return r;
    }

    @Override
    protected AsyncTasks<CodeValue<HwAccount>> executeTask(Void _void) {
        Logger2.debug(TAG, "run");
        // 仅该包名支持通过服务接口获取
        if (!"com.huawei.hiskytone".equals(ServiceConfig.getInstance().getPackageName())) {
            Logger2.error(TAG, "run() error, unSupport package :" + ServiceConfig.getInstance().getPackageName());
            AsyncTasks<CodeValue<HwAccount>> future = new AsyncTasks<>();
            future.complete(0, null);
            return future;
        }
        // Privacy that is neither accepted nor allowed completes with code -100 and no account.
        if (!ServiceConfig.getInstance().isPrivacyAccepted() && !ServiceConfig.getInstance().allowPrivacy()) {
            CodeValue<HwAccount> result = new CodeValue<>();
            result.withCode(-100);
            Logger2.warn(TAG, "run(fail) disagree privacy");
            return AsyncTasks.completed(result);
        }
        // Not logged in completes with code 9008 and no account.
        if (!Hive.INST.route(HmsService.class).isHwIDLogined()) {
            CodeValue<HwAccount> result = new CodeValue<>();
            result.withCode(9008);
            return AsyncTasks.completed(result);
        }
        if (ServiceConfig.getInstance().isSupportVSim()) {
            return new HmsApiFacade().silentSignIn().thenApply(HwAccountFromHiSkyToneGetter::parseResult);
        } else {
            return fallbackGetter.start();
        }
    }

    public AsyncTasks<CodeValue<HwAccount>> fetchHwAccount() {
        Logger2.debug(TAG, "start() ");
        // The null key matches the Void task parameter. logResult only logs and passes the result
        // through.
        return super.start2(null).thenApply(HwAccountFromHiSkyToneGetter::logResult);
    }
}
